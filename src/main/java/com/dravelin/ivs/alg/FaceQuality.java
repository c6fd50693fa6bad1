package com.dravelin.ivs.alg;

import android.graphics.Bitmap;

/**
 * The face of one frame: its type, how many faces were seen and its box in frame pixels; the
 * frame's image, and on a pass the signed result (LiveDetector.buildResult).
 */
public class FaceQuality {
    public FaceType faceType = FaceType.HS_FACE_TYPE_NULL;
    public int faceNum;
    public int x;
    public int y;
    public int width;
    public int height;
    public Bitmap faceImage;
    public String signImage;
}
