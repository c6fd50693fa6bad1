package app.tags;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.R;

import app.view.ViewFinder;

/**
 * Views of part_item_recommend_tag, a tag tile of the card's top box: the text and a small icon
 * in its corner.
 */
public final class IconTagBinding {
    public final View root;

    public final View text;

    public final View icon;

    public IconTagBinding(RelativeLayout root, TextView text, ImageView icon) {
        this.root = root;
        this.text = text;
        this.icon = icon;
    }

    public static IconTagBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.part_item_recommend_tag, parent, false);
        int id = R.id.tag_text;
        TextView text = ViewFinder.findChildViewById(view, id);
        if (text != null) {
            id = R.id.tag_icon;
            ImageView icon = ViewFinder.findChildViewById(view, id);
            if (icon != null) {
                return new IconTagBinding((RelativeLayout) view, text, icon);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
