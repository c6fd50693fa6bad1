package androidx.fragment.app;

import android.view.View;

/**
 * The app's own view binding (R8 merged several generated bindings of the same shape into one class
 * under a library package name): {@code b} is the root, {@code c} and {@code d} the two child views,
 * {@code a} tells which layout (1 EditTagGradeActivity, 3 app.home.LikeFragment, 5 part_item_tile_image).
 */
public final class i0_2 {
    public final int a;
    public final View b;
    public final View c;
    public final View d;

    public i0_2(View b, View c, View d, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /** The root view. */
    public View getRoot() {
        return b;
    }
}
