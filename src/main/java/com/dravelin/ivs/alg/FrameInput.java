package com.dravelin.ivs.alg;

/**
 * The latest camera frame (NV21) handed to the detect thread, copied, since the camera reuses its
 * buffer for the next frame.
 */
class FrameInput {
    byte[] data;
    int width;
    int height;
    int rotation;
    boolean flip;

    void pushFrame(byte[] bytes, int width, int height, int format, int rotation, boolean flip) {
        if (data == null || data.length != bytes.length) {
            data = new byte[bytes.length];
        }
        System.arraycopy(bytes, 0, data, 0, bytes.length);
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.flip = flip;
    }
}
