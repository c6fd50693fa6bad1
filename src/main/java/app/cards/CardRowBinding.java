package app.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.R;

import app.view.ViewFinder;

/**
 * Views of part_row_card, one favorite tag shown as a card row: icon, name and the quoted note.
 */
public final class CardRowBinding {
    public final View root;

    public final View icon;

    public final View name;

    public final View content;

    public CardRowBinding(LinearLayout root, ImageView icon, TextView name, TextView content) {
        this.root = root;
        this.icon = icon;
        this.name = name;
        this.content = content;
    }

    /** Inflated against parent without attaching; the caller adds root. */
    public static CardRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.part_row_card, parent, false);
        int id = R.id.card_icon;
        ImageView icon = ViewFinder.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.card_name;
            TextView name = ViewFinder.findChildViewById(view, id);
            if (name != null) {
                id = R.id.card_content;
                TextView content = ViewFinder.findChildViewById(view, id);
                if (content != null) {
                    return new CardRowBinding((LinearLayout) view, icon, name, content);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
