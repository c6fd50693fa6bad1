/*
 * Presents an ImageSource as an AbstractCamera. start launches a PreviewThread that polls NV21
 * frames from the source and forwards each one to the PreviewCallback. Once createView has run,
 * the thread also draws each frame, scaled, onto a TextureView. stop halts the source and joins
 * the thread, and frames pass through unrotated and unmirrored.
 */
package com.dravelin.ivs.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.TextureView;
import android.view.View;

import com.dravelin.ivs.alg.ImageTranslator;

public class ImageSourceCamera extends AbstractCamera {
    private TextureView view;
    private PreviewCallback previewCallback;
    private ImageSource source;
    private PreviewThread previewThread; // 预览线程

    public ImageSourceCamera() {
    }

    public ImageSourceCamera(ImageSource source) {
        this.source = source;
        this.config = new CameraConfig();
        this.videoRotation = 0;
        this.videoMirrored = false;
    }

    public class PreviewThread extends Thread {
        private volatile boolean stop = false;

        private PreviewThread() {
        }

        @Override
        public void run() {
            super.run();

            // Buffers are sized once from the source dimensions, so those must not change while
            // the thread runs.
            byte[] nv21 = new byte[source.width * source.height * 3 / 2];
            int[] argb = new int[source.width * source.height];

            while (!stop) {
                // The 40 ms timeout makes the loop recheck the stop flag regularly even when no
                // frames arrive.
                if (!source.pollData(nv21, 40)) continue;

                if (previewCallback != null) {
                    previewCallback.onPreviewFrame(nv21, 0, source.width, source.height);
                }

                if (view != null) {
                    ImageTranslator.yuv2argb(nv21, source.width, source.height, argb);
                    // While lockCanvas returns null the frame still reaches the callback but is
                    // not drawn.
                    Canvas c = view.lockCanvas();
                    if (c != null) {
                        // A new bitmap is built for each frame, stretched over the whole canvas
                        // without keeping aspect, and recycled right after drawing.
                        Bitmap b = Bitmap.createBitmap(argb, source.width, source.height, Bitmap.Config.ARGB_8888);
                        c.drawBitmap(b, null, new Rect(0, 0, c.getWidth(), c.getHeight()), null);
                        b.recycle();
                        view.unlockCanvasAndPost(c);
                    }
                }
            }
        }

        public void setStop(boolean stop) {
            this.stop = stop;
        }
    }

    @Override
    public View createView(Context context) {
        view = new TextureView(context);
        // Bounds are set to the source size so MLiveView reads them as the preview dimensions.
        view.setRight(source.width);
        view.setBottom(source.height);

        return view;
    }

    @Override
    public void setPreviewCallback(PreviewCallback l) {
        previewCallback = l;
    }

    @Override
    public void start() {
        source.start();

        previewThread = new PreviewThread();
        previewThread.setStop(false);
        previewThread.start();
    }

    @Override
    public void stop() {
        source.stop();
        // join waits for the current poll or draw to finish, so unless the caller is interrupted,
        // no callback runs after stop returns.
        if (previewThread != null) {
            previewThread.setStop(true);

            try {
                previewThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            previewThread = null;
        }
    }
}
