/*
 * Builds a tag-style binding from one of two layouts, each with a RelativeLayout root holding one
 * text view. inflateTileTag inflates the tile tag layout with no parent. inflateSelection inflates
 * a selection row against the given parent without attaching it. In either case, a missing text
 * child raises a NullPointerException naming its resource id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.view.ViewGroup;

import com.dorlavel.sqnet.R;

import app.view.ViewFinder;

public final class TagItemBinding {

    public final RelativeLayout layout;

    public final TextView text;

    /**
     * Stores the root and the text view; both factories call this only after their lookup
     * succeeds.
     */
    public TagItemBinding(RelativeLayout param1, TextView param2, int param3) {
        layout = param1;
        text = param2;
    }

    public static TagItemBinding inflateTileTag(final LayoutInflater inflater) {
        final View inflate = inflater.inflate(R.layout.part_item_tile_tag, null, false);
        final TextView text = (TextView) ViewFinder.findChildView(inflate, R.id.tag_text);
        if (text == null) {
            final String name = inflate.getResources().getResourceName(R.id.tag_text);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return new TagItemBinding((RelativeLayout) inflate, text, 1);
    }

    public static TagItemBinding inflateSelection(final LayoutInflater inflater, final ViewGroup recyclerView) {
        // Inflating against the parent lets the row take that parent's layout parameters.
        // attachToRoot is false, so the caller adds the view itself.
        final View inflate = inflater.inflate(R.layout.part_row_selection, recyclerView, false);
        final TextView text = (TextView) ViewFinder.findChildView(inflate, R.id.row_label);
        if (text == null) {
            final String name = inflate.getResources().getResourceName(R.id.row_label);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return new TagItemBinding((RelativeLayout) inflate, text, 2);
    }

    /**
     * Returns the same RelativeLayout the constructor received.
     */
    public final RelativeLayout getLayout() {
        return layout;
    }
}
