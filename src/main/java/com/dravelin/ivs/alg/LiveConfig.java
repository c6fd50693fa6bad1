package com.dravelin.ivs.alg;

/** Face checks of a run (LiveDetector.setConfig): face size bounds, paddings and occlusion checks. */
public class LiveConfig {
    public int minFaceSize;
    public int maxFaceSize;
    public int leftPadding;
    public int topPadding;
    public int rightPadding;
    public int bottomPadding;
    public boolean checkOcclusion;
    public boolean checkMaskWear;
    public boolean checkMouthClose;
}
