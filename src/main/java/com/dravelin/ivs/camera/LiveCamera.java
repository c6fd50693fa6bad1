/*
 * Connects a frame source to a LiveDetector for liveness actions. One constructor uses the device
 * camera and the other an ImageProducer. startLive sends every preview frame into the detector
 * with the source's rotation and mirror flags. It also relays detector events to a LiveCallback
 * and face boxes to the preview view, and face boxes appear only after getPreview has created that
 * view.
 */
package com.dravelin.ivs.camera;

import android.content.Context;

import com.dravelin.ivs.alg.Action;
import com.dravelin.ivs.alg.ActionConfig;
import com.dravelin.ivs.alg.ActionStatus;
import com.dravelin.ivs.alg.FaceQuality;
import com.dravelin.ivs.alg.LiveConfig;
import com.dravelin.ivs.alg.LiveDetector;
import com.dravelin.ivs.alg.LiveException;
import com.dravelin.ivs.alg.LiveStatus;

import java.util.ArrayList;

import listener.ActionListener;

public class LiveCamera {
    private AbstractCamera abCamera;
    private LiveDetector kernel;
    private MLiveView preview;

    /**
     * Static passthroughs to LiveDetector that need no camera instance.
     */
    public static String getExpireDate(String license) {
        return LiveDetector.checkLicense(license);
    }

    public static String getSDKInfo() {
        return LiveDetector.getSdkInfo();
    }

    public static String getVersion() {
        return LiveDetector.getVersion();
    }

    public LiveCamera() {
    }

    public LiveCamera(Context context, String license, CameraConfig config) throws LiveException {
        this.kernel = new LiveDetector(context, license);
        this.abCamera = new DeviceCamera(context, config);
    }

    public LiveCamera(Context context, String license, ImageProducer source) throws LiveException {
        this.kernel = new LiveDetector(context, license);
        this.abCamera = new ImageSourceCamera(source);
    }

    /**
     * Stops the detector and camera as stopLive does, without clearing the frame callback, and
     * also releases the detector.
     */
    public void destroy() {
        kernel.stop();
        kernel.release();
        abCamera.stop();
    }

    /**
     * Each call builds a new view and makes it the one receiving face updates; for DeviceCamera
     * this also registers a new surface callback.
     */
    public MLiveView getPreview(Context context) {
        preview = new MLiveView(context, abCamera.createView(context), abCamera.videoMirrored);
        return preview;
    }

    public void setLiveConfig(LiveConfig config) {
        kernel.setConfig(config);
    }

    public void startLive(ArrayList<ActionConfig> actions, final LiveCallback callback) throws LiveException {
        // The frame callback is installed before start so early frames are not lost; a camera
        // start failure propagates as a LiveException before any action begins.
        abCamera.setPreviewCallback(new PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, int offset, int w, int h) {
                kernel.pushFrame(data, w, h, offset, abCamera.videoRotation, abCamera.videoMirrored);
            }
        });
        abCamera.start();

        kernel.startAction(actions, new ActionListener() {
            @Override
            public void beginAction(Action action) {
                if (callback != null) callback.beginAction(action);
            }

            @Override
            public void endAction(Action action, ActionStatus status) {
                if (callback != null) callback.endAction(action, status);
            }

            @Override
            public void update(FaceQuality f, LiveStatus r) {
                if (callback != null) callback.update(f, r);
                // Face coordinates are in frame pixels; MLiveView scales them to the overlay.
                if (preview != null) preview.faceFound(f);
            }
        });
    }

    public void stopLive() {
        // The detector stops first, then clearing the callback stops further pushes, then the
        // camera halts.
        kernel.stop();
        abCamera.setPreviewCallback(null);
        abCamera.stop();
    }
}
