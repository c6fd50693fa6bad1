package app.footer;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * The included list footer part_list_footer (the like and visitor lists show it to members).
 */
public final class ImageItemBinding {
    public final RelativeLayout root;

    public ImageItemBinding(RelativeLayout root) {
        this.root = root;
    }

    public static ImageItemBinding bind(View root) {
        return new ImageItemBinding((RelativeLayout) root);
    }
}
