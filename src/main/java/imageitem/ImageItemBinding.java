package imageitem;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;

/**
 * Views of layout part_block_image_rect (a card holding one image).
 */
public final class ImageItemBinding {
    public final CardView root;
    public final ImageView image;

    public ImageItemBinding(CardView root, ImageView image) {
        this.root = root;
        this.image = image;
    }
}
