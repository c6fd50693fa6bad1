// Stand-in for the liveness kit's native library (see THIDLiveDetectLibrary): the face checks of a
// run, 1/0 flags and sizes in pixels.
package com.dravelin.live.vl.sdk;

public class THIDLiveParam {
    public final int checkMaskWear;
    public final int checkOcclusion;
    public final int checkMouthClose;
    public final int minFaceSize;
    public final int maxFaceSize;
    public final int leftPadding;
    public final int topPadding;
    public final int rightPadding;
    public final int bottomPadding;

    public THIDLiveParam(int checkMaskWear, int checkOcclusion, int checkMouthClose, int minFaceSize,
                         int maxFaceSize, int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        this.checkMaskWear = checkMaskWear;
        this.checkOcclusion = checkOcclusion;
        this.checkMouthClose = checkMouthClose;
        this.minFaceSize = minFaceSize;
        this.maxFaceSize = maxFaceSize;
        this.leftPadding = leftPadding;
        this.topPadding = topPadding;
        this.rightPadding = rightPadding;
        this.bottomPadding = bottomPadding;
    }
}
