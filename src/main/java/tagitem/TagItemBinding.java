package tagitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.R;

import app.view.ViewFinder;

/**
 * Views of layout part_item_icon_tag (a tag with an icon and a title, as in the chat profile's
 * meeting row).
 */
public final class TagItemBinding {
    public final RelativeLayout root;
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView title;

    public TagItemBinding(RelativeLayout root, LinearLayout container, ImageView icon, TextView title) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.title = title;
    }

    public static TagItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.part_item_icon_tag, parent, false);
        int id = R.id.tag_container;
        LinearLayout container = ViewFinder.findChildViewById(view, id);
        if (container != null) {
            id = R.id.tag_icon;
            ImageView icon = ViewFinder.findChildViewById(view, id);
            if (icon != null) {
                id = R.id.tag_title;
                TextView title = ViewFinder.findChildViewById(view, id);
                if (title != null) {
                    return new TagItemBinding((RelativeLayout) view, container, icon, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
