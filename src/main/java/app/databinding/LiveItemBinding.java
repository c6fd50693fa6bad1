/*
 * Wraps one of two layouts behind the same root, text and icon fields. One is a live item: a
 * RelativeLayout with an image and a text. The other is a label/value row: a LinearLayout with two
 * text views. Each static factory looks up its required children by id and builds the binding only
 * when all are found. Otherwise it throws a NullPointerException naming the first id that came
 * back missing. inflateLive inflates its own layout, while bindRow works on a view the caller has
 * already inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlavel.sqnet.R;

import app.view.ViewFinder;

public final class LiveItemBinding {
    @NonNull
    public final ViewGroup root;

    public final TextView text;

    public final View icon;

    public LiveItemBinding(
            @NonNull
            final RelativeLayout root,
            final ImageView imageView,
            final TextView text) {
        this.root = root;
        this.icon = imageView;
        this.text = text;
    }

    public LiveItemBinding(
            @NonNull
            final LinearLayout root,
            final TextView rowLabel,
            final View rowValue) {
        this.root = root;
        this.text = rowLabel;
        this.icon = rowValue;
    }

    /**
     * missingId follows the lookup in progress, so the error names the first absent child. The
     * view passed in must be a LinearLayout, or the cast on success fails.
     */
    public static LiveItemBinding bindRow(
            @NonNull
            final View view) {
        int missingId = R.id.row_label;
        final TextView rowLabel = (TextView) ViewFinder.findChildView(view, R.id.row_label);
        if (rowLabel != null) {
            missingId = R.id.row_value;
            final TextView rowValue = (TextView) ViewFinder.findChildView(view, R.id.row_value);
            if (rowValue != null) {
                return new LiveItemBinding((LinearLayout) view, rowLabel, rowValue);
            }
        }
        // Reached when either lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        final String name = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static LiveItemBinding inflateLive(
            @NonNull
            final LayoutInflater inflater) {
        // Inflated with no parent, so the root's XML layout parameters are not applied until it is
        // added to a container.
        final View view2 = inflater.inflate(R.layout.part_item_live, null, false);
        int n = R.id.live_pic;
        final ImageView icon = (ImageView) ViewFinder.findChildView(view2, R.id.live_pic);
        if (icon != null) {
            n = R.id.live_text;
            final TextView text = (TextView) ViewFinder.findChildView(view2, R.id.live_text);
            if (text != null) {
                // The root must be a RelativeLayout. The ImageView is stored in the View-typed
                // icon field.
                return new LiveItemBinding((RelativeLayout) view2, icon, text);
            }
        }
        final String name = view2.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
