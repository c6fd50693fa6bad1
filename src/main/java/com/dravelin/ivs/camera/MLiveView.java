/*
 * Stacks the camera preview and a FaceOverlayView, both centred, and scales them together to the
 * largest size that fits the container while keeping the preview's aspect. The preview dimensions
 * are read once from the child's bounds in the constructor. onMeasure recomputes both child
 * layouts from them, and faceFound draws the face rectangle on the overlay at the same scale.
 */
package com.dravelin.ivs.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.widget.RelativeLayout;

import com.dravelin.ivs.alg.FaceQuality;
import com.dravelin.ivs.alg.FaceType;

import overlay.FaceOverlayView;

public class MLiveView extends RelativeLayout {
    private RelativeLayout.LayoutParams faceLayout;
    private RelativeLayout.LayoutParams previewLayout;

    private FaceOverlayView faceView;
    /**
     * False by default, so faceFound draws nothing until a caller sets it.
     */
    public boolean showFaceLocation;
    /**
     * Set for non-back cameras so boxes flip horizontally to match the mirrored preview.
     */
    private boolean mirrorView;
    private int previewWidth, previewHeight;

    public MLiveView(Context context) {
        super(context);
    }

    public MLiveView(Context context, View preview, boolean mirror) {
        super(context);
        // These come from the bounds set in createView, because the preview has not been laid out
        // yet.
        previewWidth = preview.getWidth();
        previewHeight = preview.getHeight();

        // Both children start at 0x0 and get their real size in onMeasure.
        previewLayout = new LayoutParams(0, 0);
        previewLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(preview, previewLayout);

        faceView = new FaceOverlayView(context);
        faceLayout = new RelativeLayout.LayoutParams(0, 0);
        faceLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(faceView, faceLayout);

        mirrorView = mirror;
    }

    /**
     * Example: a 480x640 preview in a 1080x1920 container gives scaleW 2.25 and scaleH 3.0; the
     * smaller, 2.25, yields 1080x1440, and the overlay keeps 2.25 to convert face coordinates.
     */
    private void layoutFaceView(int w, int h) {
        float scaleW = w * 1.0f / previewWidth;
        float scaleH = h * 1.0f / previewHeight;
        float scale = Math.min(scaleW, scaleH);

        faceLayout.width = (int) (previewWidth * scale);
        faceLayout.height = (int) (previewHeight * scale);
        faceView.setScale(scale);
    }

    /**
     * Same fit computation as layoutFaceView, so both children always end up the same size.
     */
    private void layoutRgbView(int w, int h) {
        float scaleW = w * 1.0f / previewWidth;
        float scaleH = h * 1.0f / previewHeight;

        float scale = Math.min(scaleW, scaleH);
        previewLayout.width = (int) (previewWidth * scale);
        previewLayout.height = (int) (previewHeight * scale);
    }

    private void updateView(int w, int h) {
        if (w * h == 0) { // 经验教训：长或宽为0，即显示不出来
            return;
        }

        layoutRgbView(w, h);
        layoutFaceView(w, h);
    }

    public void faceFound(FaceQuality result) {
        if (!showFaceLocation) return;

        Canvas canvas = null;
        try {
            canvas = faceView.surface.lockCanvas();
            if (canvas != null) {
                // 清空上一帧的人脸框
                canvas.drawColor(0);
                // CLEAR wipes every pixel to transparent, then SRC makes the stroke overwrite the
                // pixels instead of blending with them.
                faceView.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawPaint(faceView.paint);
                faceView.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                faceView.paint.setStrokeWidth(faceView.strokeScale * 2.0f);
                faceView.paint.setStyle(Paint.Style.STROKE);
                faceView.paint.setAntiAlias(true);
                // With HS_FACE_TYPE_NULL only the clear runs, so a lost face erases the previous
                // box.
                if (result.faceType != FaceType.HS_FACE_TYPE_NULL) {
                    float left = result.x * faceView.scale;
                    float top = result.y * faceView.scale;
                    float right = result.width * faceView.scale + left;
                    float bottom = result.height * faceView.scale + top;
                    // Reflects the box around the canvas width. Example: width 1080, x 100, face
                    // width 200, scale 2.25 gives left 1080 - 675 = 405 and right 1080 - 225 =
                    // 855.
                    if (mirrorView) {
                        left = canvas.getWidth() - (result.width + result.x) * faceView.scale;
                        right = canvas.getWidth() - result.x * faceView.scale;
                    }
                    canvas.drawRect(left, top, right, bottom, faceView.paint);
                }
            }
            faceView.surface.unlockCanvasAndPost(canvas);
        } catch (Exception e) {
            // After a failure the canvas is still posted if it was locked, so the surface is
            // released.
            if (canvas != null) {
                faceView.surface.unlockCanvasAndPost(canvas);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Runs on every measure, before the children are measured, so the layouts follow size
        // changes.
        updateView(w, h);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
