package com.dravelin.ivs.camera;

/** Which camera to open ("0" back, "1" front) and the preview size it must deliver. */
public class CameraConfig {
    public String camId;
    public int previewWidth;
    public int previewHeight;
}
