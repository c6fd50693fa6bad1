/*
 * Holds the views of one inflated part_row_dynamic row. inflate creates the layout and passes each
 * required id to ViewFinder.L in a fixed order. The first null result ends the chain and is
 * reported by resource name in a NullPointerException. A binding is built only when all eight
 * lookups return non-null, with the root cast to LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.view.ViewGroup;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.components.TextIconView;

import app.view.ViewFinder;

public final class DynamicRowBinding {
    public final LinearLayout rootLayout, viewDivider, addDivider;
    public final TextIconView removeButton;
    public final TextView rowText, addTextView, addTitleView;
    public final ImageView rowPicture;

    /**
     * Takes the views in the order inflate finds them and stores each reference as given.
     */
    public DynamicRowBinding(LinearLayout root, TextView addText, TextView addTitle, LinearLayout addDiv, LinearLayout viewDiv, TextIconView remove, ImageView picture, TextView text) {
        this.rootLayout = root;
        this.addTextView = addText;
        this.addTitleView = addTitle;
        this.addDivider = addDiv;
        this.viewDivider = viewDiv;
        this.removeButton = remove;
        this.rowPicture = picture;
        this.rowText = text;
    }

    public static DynamicRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the view is not added to parent here; parent is only passed to
        // the inflater.
        View root = inflater.inflate(R.layout.part_row_dynamic, parent, false);
        // missingId is set before each lookup, so when a lookup yields null it already names that
        // view for the exception message.
        int missingId = R.id.add_text;
        TextView addText = (TextView) ViewFinder.L(root, R.id.add_text);
        if (addText != null) {
            missingId = R.id.add_title;
            TextView addTitle = (TextView) ViewFinder.L(root, R.id.add_title);
            if (addTitle != null) {
                missingId = R.id.div_add;
                LinearLayout addDiv = (LinearLayout) ViewFinder.L(root, R.id.div_add);
                if (addDiv != null) {
                    missingId = R.id.div_view;
                    LinearLayout viewDiv = (LinearLayout) ViewFinder.L(root, R.id.div_view);
                    if (viewDiv != null) {
                        missingId = R.id.item_remove;
                        TextIconView remove = (TextIconView) ViewFinder.L(root, R.id.item_remove);
                        if (remove != null) {
                            missingId = R.id.popup_cancel;
                            // popup_cancel must be present but is not kept; the binding has no
                            // field for it.
                            if ((TextIconView) ViewFinder.L(root, R.id.popup_cancel) != null) {
                                missingId = R.id.row_pic;
                                ImageView picture = (ImageView) ViewFinder.L(root, R.id.row_pic);
                                if (picture != null) {
                                    missingId = R.id.row_text;
                                    TextView text = (TextView) ViewFinder.L(root, R.id.row_text);
                                    if (text != null) {
                                        // The inflated root itself is cast to LinearLayout, so the
                                        // layout's top element has to be one.
                                        return new DynamicRowBinding((LinearLayout) root, addText, addTitle, addDiv, viewDiv, remove, picture, text);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id of the first missing view into its full resource
        // name for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
