package items;

import android.view.View;
import android.widget.LinearLayout;

import com.dorlavel.sqnet.R;

import app.view.ViewFinder;

/**
 * Views of the included home float bar part_float_buttons (three buttons and the list footer).
 */
public final class ItemData {
    public final View root;
    public final LinearLayout buttonLeft;
    public final LinearLayout buttonCenter;
    public final LinearLayout buttonRight;
    public final LinearLayout listFooter;

    public ItemData(View root, LinearLayout buttonLeft, LinearLayout buttonCenter, LinearLayout buttonRight,
            LinearLayout listFooter) {
        this.root = root;
        this.buttonLeft = buttonLeft;
        this.buttonCenter = buttonCenter;
        this.buttonRight = buttonRight;
        this.listFooter = listFooter;
    }

    public static ItemData bind(View root) {
        int id = R.id.button_left;
        LinearLayout buttonLeft = ViewFinder.findChildViewById(root, id);
        if (buttonLeft != null) {
            id = R.id.button_center;
            LinearLayout buttonCenter = ViewFinder.findChildViewById(root, id);
            if (buttonCenter != null) {
                id = R.id.button_right;
                LinearLayout buttonRight = ViewFinder.findChildViewById(root, id);
                if (buttonRight != null) {
                    id = R.id.list_footer;
                    LinearLayout listFooter = ViewFinder.findChildViewById(root, id);
                    if (listFooter != null) {
                        return new ItemData(root, buttonLeft, buttonCenter, buttonRight, listFooter);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
