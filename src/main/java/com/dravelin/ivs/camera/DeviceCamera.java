/*
 * Wraps the legacy android.hardware.Camera API as an AbstractCamera that streams NV21 preview
 * frames to a PreviewCallback. The constructor picks the device and works out three values once,
 * from the display rotation at that moment: the preview display orientation, and the rotation and
 * mirror flags that consumers read with each frame. createView sizes a SurfaceView and passes its
 * holder to the camera whenever the surface appears or goes away. start opens the device, applies
 * parameters and begins preview, and stop releases it. The surface holder and the open camera may
 * arrive in either order.
 */
package com.dravelin.ivs.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.dravelin.ivs.alg.LiveException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DeviceCamera extends AbstractCamera {
    /**
     * Index into Camera's device list; a constructed instance never holds -1 here, because the
     * constructor throws first.
     */
    private int cameraId;
    /**
     * Degrees given to setDisplayOrientation in start; createView also uses it to decide whether
     * to swap width and height.
     */
    private int displayOrientation;
    /**
     * Holder last reported by the view's surface callback; null while no surface exists.
     */
    private SurfaceHolder holder;
    /**
     * Open device between start and stop, otherwise null.
     */
    private Camera cam;
    private PreviewCallback previewCallback;

    public DeviceCamera() {
    }

    public DeviceCamera(Context context, CameraConfig config) throws LiveException {
        this.config = config;
        cameraId = ensureCameraId(config.camId);
        // ensureCameraId recognizes only "0" and "1", so any other id, or a device with no
        // matching camera, ends here.
        if (cameraId == -1) throw new LiveException("invalid camera id: " + config.camId);

        // Both helpers cast the context to Activity, so a non-Activity context fails here with
        // ClassCastException.
        displayOrientation = getPreviewOrientation(context, cameraId);
        videoRotation = getDataRotation(context, cameraId);
        CameraInfo info = new CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Every camera that is not back-facing is flagged mirrored, not only front-facing ones.
        videoMirrored = info.facing != CameraInfo.CAMERA_FACING_BACK;
    }

    /**
     * "0" prefers the back camera and "1" the front, each falling back to the other facing; these
     * are facing choices, not the indexes listed by getCameraIds, and any other string yields -1.
     */
    private static int ensureCameraId(String id) {
        int cameraId = -1;

        // 按请求的朝向查找，找不到则换另一朝向
        if (id.equals("0")) {
            cameraId = DeviceCamera.findBackCamera();
            if (cameraId == -1) {
                cameraId = DeviceCamera.findFrontCamera();
            }
        } else if (id.equals("1")) {
            cameraId = DeviceCamera.findFrontCamera();
            if (cameraId == -1) {
                cameraId = DeviceCamera.findBackCamera();
            }
        }

        return cameraId;
    }

    /**
     * Returns the lowest index whose facing is back, or -1 when none matches.
     */
    private static int findBackCamera() {
        CameraInfo cameraInfo = new CameraInfo();
        int N = Camera.getNumberOfCameras();
        for (int i = 0; i < N; ++i) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Same scan as findBackCamera, matching front-facing devices instead.
     */
    private static int findFrontCamera() {
        CameraInfo cameraInfo = new CameraInfo();
        int N = Camera.getNumberOfCameras();
        for (int i = 0; i < N; ++i) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }

        return -1;
    }

    // 算法输入图像方向
    private static int getDataRotation(Context context, int cameraId) {
        // degree stays 0 if getRotation reports a value outside the four Surface constants.
        int degree = 0;
        int rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
        }

        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);

        Log.i("DeviceCamera", "cameraInfo = " + info.orientation + "degree = " + degree);
        // Example: sensor orientation 90 with ROTATION_0 gives (90 + 0) % 360 = 90, then (360 -
        // 90) % 360 = 270; with ROTATION_270 it gives 0 and then 360 % 360 = 0, so the outer
        // modulo keeps the result within 0..359.
        int outRotation = (info.orientation + degree) % 360;

        outRotation = (360 - (outRotation)) % 360;

        return outRotation;
    }

    // 摄像头预览图像方向
    private static int getPreviewOrientation(Context context, int cameraId) {
        int degree = 0;
        int rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
        }

        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);

        int result;
        // Front cameras negate the sum, while back cameras subtract the display rotation. Example:
        // a front sensor at 270 with ROTATION_0 gives 270, then 90; a back sensor at 90 with
        // ROTATION_90 gives (90 - 90 + 360) % 360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degree) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degree + 360) % 360;
        }

        return result;
    }

    /**
     * Requires cam to be open. It needs an exact width-and-height match and has no nearest-size
     * fallback, and the exception aborts start before setParameters applies anything.
     */
    private void setParameter() throws Exception {
        Camera.Parameters parameter = cam.getParameters();
        parameter.setPreviewFormat(ImageFormat.NV21);
        List<String> focusModeS = parameter.getSupportedFocusModes();
        if (focusModeS.contains(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameter.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

        boolean sizeSupported = false;
        for (Camera.Size s : parameter.getSupportedPreviewSizes()) {
            if (s.width == config.previewWidth && s.height == config.previewHeight) {
                parameter.setPreviewSize(config.previewWidth, config.previewHeight);
                sizeSupported = true;
                break;
            }
        }
        if (!sizeSupported) {
            throw new Exception("invalid preview size");
        }

        cam.setParameters(parameter);
    }

    /**
     * The identity check skips repeated reports. The holder is stored before the cam check so that
     * start can attach it if the camera is not open yet.
     */
    private void setSurfaceHolder(SurfaceHolder holder) {
        if (this.holder == holder) return;

        this.holder = holder;
        if (cam == null) return;

        // A destroyed surface only stops preview; the device stays open until stop.
        if (holder == null) {
            cam.stopPreview();
            return;
        }

        // A failed setPreviewDisplay is only logged, and preview is still started.
        try {
            cam.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }

        cam.startPreview();
    }

    @Override
    public View createView(Context context) {
        SurfaceView view = new SurfaceView(context);
        // Sets the view's bounds to the preview size, swapped for orientations 90 and 270, so
        // getWidth and getHeight report it before any layout; MLiveView reads these as its aspect
        // source. Example: 640x480 with orientation 90 gives a view 480 wide and 640 tall.
        if (displayOrientation == 90 || displayOrientation == 270) {
            view.setRight(config.previewHeight);
            view.setBottom(config.previewWidth);
        } else {
            view.setRight(config.previewWidth);
            view.setBottom(config.previewHeight);
        }

        view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                setSurfaceHolder(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                setSurfaceHolder(null);
            }
        });

        return view;
    }

    /**
     * Returns "0" through count-1, one string per device index.
     */
    public List<String> getCameraIds() {
        int count = android.hardware.Camera.getNumberOfCameras();
        List<String> ret = new ArrayList<String>(0);
        for (int i = 0; i < count; i++) {
            ret.add(String.valueOf(i));
        }

        return ret;
    }

    @Override
    public void setPreviewCallback(PreviewCallback l) {
        previewCallback = l;
    }

    @Override
    public void start() throws LiveException {
        // Every failure, such as an open error or an unsupported preview size, is rethrown as a
        // LiveException carrying only the original message.
        try {
            cam = Camera.open(cameraId);
            cam.setDisplayOrientation(displayOrientation);

            setParameter();
            cam.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // previewCallback is read on each frame, so setPreviewCallback can swap or
                    // clear it while running; the offset is always 0 and the size is the
                    // configured one that setParameter enforced.
                    if (previewCallback != null) {
                        previewCallback.onPreviewFrame(data, 0, config.previewWidth, config.previewHeight);
                    }
                }
            });

            // If the surface already exists it is attached here; otherwise setSurfaceHolder
            // attaches it and starts preview when the surface appears.
            if (holder != null) {
                cam.setPreviewDisplay(holder);
            }
            cam.startPreview();
        } catch (Exception e) {
            throw new LiveException(e.getMessage());
        }
    }

    @Override
    public void stop() {
        // The callback is cleared first so no frame reaches the listener during teardown; nulling
        // cam makes repeated stop calls no-ops and stops setSurfaceHolder from touching a released
        // device.
        if (cam != null) {
            cam.setPreviewCallback(null);
            cam.stopPreview();
            cam.release();
            cam = null;
        }
    }
}
