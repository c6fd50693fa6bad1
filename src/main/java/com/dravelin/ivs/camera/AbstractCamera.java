package com.dravelin.ivs.camera;

import android.content.Context;
import android.view.View;

import com.dravelin.ivs.alg.LiveException;

/**
 * A source of frames for LiveCamera: its preview view, its frames, and how they are turned
 * (clockwise degrees) and mirrored against what the user sees.
 */
public abstract class AbstractCamera {
    protected CameraConfig config;
    public int videoRotation;
    public boolean videoMirrored;

    public abstract View createView(Context context);

    public abstract void setPreviewCallback(PreviewCallback l);

    public abstract void start() throws LiveException;

    public abstract void stop();
}
