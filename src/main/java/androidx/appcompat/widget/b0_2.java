package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.dorlavel.sqnet.R;

/**
 * The app's own view binding of part_block_image (R8 put it under a library package name):
 * {@code root} is the root RelativeLayout, {@code blockImage} the block_image ImageView.
 */
public final class b0_2 {
    public final View root;
    public final View blockImage;

    public b0_2(RelativeLayout root, ImageView blockImage) {
        this.root = root;
        this.blockImage = blockImage;
    }

    /** Inflates part_block_image into parent (not attached). */
    public static b0_2 inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.part_block_image, parent, false);
        ImageView blockImage = ViewBindings.findChildViewById(view, R.id.block_image);
        if (blockImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.block_image)));
        }
        return new b0_2((RelativeLayout) view, blockImage);
    }

    /** The root view. */
    public RelativeLayout getRoot() {
        return (RelativeLayout) root;
    }
}
