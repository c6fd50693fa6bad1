package com.dravelin.ivs.camera;

/** Receives each NV21 frame of a camera, w x h pixels from offset. */
public interface PreviewCallback {
    void onPreviewFrame(byte[] data, int offset, int w, int h);
}
