// Stand-in for the liveness kit's native library (see THIDLiveDetectLibrary): what one checked frame
// gives: the face found, the check's state (0 running, 1 and 2 passed, 3 undecided), whether the
// current action passed, and on a pass the RGB image (data, width x height) with its score.
package com.dravelin.live.vl.sdk;

import com.sun.jna.Pointer;

public class THIDFaceLiveResult {
    public static class FaceRect {
        public int x;
        public int y;
        public int width;
        public int height;
    }

    public static class FaceInspector {
        public int faceType;
        public int faceNum;
        public final FaceRect faceRect = new FaceRect();
    }

    public final FaceInspector faceInspector = new FaceInspector();
    public int liveState;
    public boolean actionIsPass;
    public Pointer data;
    public int width;
    public int height;
    public float liveScore;
}
