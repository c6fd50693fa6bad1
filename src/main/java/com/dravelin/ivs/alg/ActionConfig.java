package com.dravelin.ivs.alg;

/** One action of a check: how long it may take and how long its prompt waits before it (ms). */
public class ActionConfig {
    public Action action;
    public int actionTimeout;
    public int prepareInterval;
}
