package androidx.navigation;

import android.view.View;

/**
 * The app's own view binding of dialog_photo_styles (R8 put it under a library package name):
 * {@code b} is the root, {@code c} the album button, {@code d} the camera button.
 */
public final class i_2 {
    public final int a;
    public final View b;
    public final View c;
    public final View d;

    public i_2(View b, View c, View d, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
