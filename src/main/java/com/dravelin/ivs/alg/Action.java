package com.dravelin.ivs.alg;

/**
 * The actions of a liveness check. The ordinals are the codes the caller's actionList digits and
 * the native library use: 0 Idle (the next-action prompt), 1 Still, 2 Nod, 3 Shake, 4 Blink,
 * 5 OpenMouth.
 */
public enum Action {
    Idle, Still, Nod, Shake, Blink, OpenMouth
}
