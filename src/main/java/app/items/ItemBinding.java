package app.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.R;

import app.view.ViewFinder;

/**
 * Views of part_item_intro, one line of a self-introduction between the life pictures.
 */
public final class ItemBinding {
    public final LinearLayout root;

    public final View text;

    public ItemBinding(LinearLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /** Inflated without a parent; the caller adds the root. */
    public static ItemBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.part_item_intro, null, false);
        TextView text = ViewFinder.findChildViewById(view, R.id.intro_text);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.intro_text)));
        }
        return new ItemBinding((LinearLayout) view, text);
    }
}
