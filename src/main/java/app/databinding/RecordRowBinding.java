/*
 * Holds the views of one inflated part_row_record row. inflate creates the layout with no parent
 * and passes eleven ids in a fixed order to ViewFinder.L. Seven results are kept, while
 * row_avatar, row_avatar_dot, row_real and row_vip are only required to be non-null. The first
 * null result is reported by resource name in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.components.TextIconView;

import app.view.ViewFinder;

public final class RecordRowBinding {
    public final LinearLayout rootLayout;
    public final ImageView avatarImage;
    public final TextView lookButton, retrieveButton, subsText, timesText, titleText;
    public final TextIconView messageButton;

    /**
     * Takes the views in the order inflate finds them and stores each reference as given.
     */
    public RecordRowBinding(LinearLayout root, ImageView avatar, TextView look, TextIconView message, TextView retrieve, TextView subs, TextView times, TextView title) {
        this.rootLayout = root;
        this.avatarImage = avatar;
        this.lookButton = look;
        this.messageButton = message;
        this.retrieveButton = retrieve;
        this.subsText = subs;
        this.timesText = times;
        this.titleText = title;
    }

    public static RecordRowBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the returned root is not added to
        // any view group here.
        View root = inflater.inflate(R.layout.part_row_record, null, false);
        // missingId is set before each lookup, so when a lookup yields null it already names that
        // view for the exception message.
        int missingId = R.id.row_avatar;
        // The avatar container must exist but only its image child is kept.
        if ((RelativeLayout) ViewFinder.L(root, R.id.row_avatar) != null) {
            missingId = R.id.row_avatar_dot;
            if (ViewFinder.L(root, R.id.row_avatar_dot) != null) {
                missingId = R.id.row_avatar_img;
                ImageView avatar = (ImageView) ViewFinder.L(root, R.id.row_avatar_img);
                if (avatar != null) {
                    missingId = R.id.row_btn_look;
                    TextView look = (TextView) ViewFinder.L(root, R.id.row_btn_look);
                    if (look != null) {
                        missingId = R.id.row_btn_message;
                        TextIconView message = (TextIconView) ViewFinder.L(root, R.id.row_btn_message);
                        if (message != null) {
                            missingId = R.id.row_btn_retrieve;
                            TextView retrieve = (TextView) ViewFinder.L(root, R.id.row_btn_retrieve);
                            if (retrieve != null) {
                                missingId = R.id.row_real;
                                // row_real and, further on, row_vip are required to be present,
                                // yet the binding has no field for either.
                                if ((ImageView) ViewFinder.L(root, R.id.row_real) != null) {
                                    missingId = R.id.row_subs;
                                    TextView subs = (TextView) ViewFinder.L(root, R.id.row_subs);
                                    if (subs != null) {
                                        missingId = R.id.row_times;
                                        TextView times = (TextView) ViewFinder.L(root, R.id.row_times);
                                        if (times != null) {
                                            missingId = R.id.row_title;
                                            TextView title = (TextView) ViewFinder.L(root, R.id.row_title);
                                            if (title != null) {
                                                missingId = R.id.row_vip;
                                                if ((ImageView) ViewFinder.L(root, R.id.row_vip) != null) {
                                                    // The inflated root itself is cast to LinearLayout,
                                                    // so the layout's top element has to be one.
                                                    return new RecordRowBinding((LinearLayout) root, avatar, look, message, retrieve, subs, times, title);
                                                }
                                            }
                                        }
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
