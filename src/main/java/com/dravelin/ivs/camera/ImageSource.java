package com.dravelin.ivs.camera;

/** Frames of a given size that ImageSourceCamera reads instead of a camera's. */
public abstract class ImageSource {
    public int width;
    public int height;

    /** Copies the next frame into data, waiting up to timeout ms; false when none came. */
    public abstract boolean pollData(byte[] data, long timeout);

    public abstract void start();

    public abstract void stop();
}
