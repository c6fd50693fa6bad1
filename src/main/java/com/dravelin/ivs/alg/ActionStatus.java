package com.dravelin.ivs.alg;

/** The end of an action; the ordinals travel in LiveDetector's messages. */
public enum ActionStatus {
    Wait, Pass, Timeout
}
