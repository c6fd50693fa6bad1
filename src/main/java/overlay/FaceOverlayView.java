package overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A transparent surface over the camera preview on which MLiveView draws the face box with paint;
 * scale turns frame pixels into view pixels, strokeScale is the screen density.
 */
public class FaceOverlayView extends SurfaceView {
    public final SurfaceHolder surface;
    public final Paint paint = new Paint();
    public final float strokeScale;
    public float scale = 1f;

    public FaceOverlayView(Context context) {
        super(context);
        setZOrderOnTop(true);
        surface = getHolder();
        surface.setFormat(PixelFormat.TRANSPARENT);
        paint.setColor(Color.GREEN);
        strokeScale = context.getResources().getDisplayMetrics().density;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
