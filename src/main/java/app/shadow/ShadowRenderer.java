/*
 * Holds shared gradient stop arrays and the paints used to draw shadows, with three colour values
 * derived from one base colour.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowRenderer {

    public static final int[] colors = new int[3];
    public static final float[] colorPositions = new float[] {0, .5f, 1f};
    public static final int[] sweepColors = new int[4];
    public static final float[] sweepPositions = new float[] {0, 0, .5f, 1f};

    public final Path path = new Path();
    public final Paint clearPaint = new Paint();//去除阴影
    public final Paint blurPaint;
    public final Paint copyPaint;
    public final Paint tintPaint = new Paint();

    public int startAlpha;
    public int midAlpha;
    public int endAlpha;

    public ShadowRenderer() {
        // Field initializers run before this body, so tintPaint already exists here; blurPaint is
        // not yet assigned, and setBaseColor does not touch it.
        setBaseColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);
        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);
        // The copy starts with the same flags and fill style as blurPaint.
        copyPaint = new Paint(blurPaint);

    }

    public final void setBaseColor(int baseColor) {
        startAlpha = c0.a_2.c(baseColor, 68);
        midAlpha = c0.a_2.c(baseColor, 20);
        endAlpha = c0.a_2.c(baseColor, 0);
        tintPaint.setColor(startAlpha);
    }


}
