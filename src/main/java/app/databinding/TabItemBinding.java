/*
 * Holds a tab item's container, text and indicator views, plus a variant number recording how it
 * was built. inflate uses 1, the Flexbox constructor uses 2, and the general constructor takes the
 * variant from the caller. inflate builds the page_tab_item layout with no parent and finds the
 * text and indicator by id. If a lookup fails, it throws a NullPointerException naming the first
 * id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.dorlavel.sqnet.R;

import app.view.ViewFinder;

public final class TabItemBinding {

    public final int variant;

    public final ViewGroup container;

    public final TextView content;

    public final View indicator;

    public TabItemBinding(ViewGroup root, TextView tv, View indicator2, int variant) {
        this.variant = variant;
        container = root;
        content = tv;
        indicator = indicator2;
    }

    /**
     * The FlexboxLayout is stored as the indicator, and the variant is fixed at 2.
     */
    public TabItemBinding(LinearLayout root, FlexboxLayout indicator2, TextView tv) {
        variant = 2;
        container = root;
        indicator = indicator2;
        content = tv;
    }

    public static TabItemBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.page_tab_item, null, false);
        // missingId is advanced before each lookup, so the error names whichever child was absent
        // first.
        int missingId = R.id.tab_content;
        TextView text = ((TextView) ViewFinder.findChildView(rootView, R.id.tab_content));
        if (text != null) {
            missingId = R.id.tab_indicator;
            View indicator = ViewFinder.findChildView(rootView, R.id.tab_indicator);
            if (indicator != null) {
                return new TabItemBinding((LinearLayout) rootView, text, indicator, 1);
            }
        }
        final String name = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Both branches cast the container to LinearLayout, so any other container type fails with
     * ClassCastException whatever the variant.
     */
    public final LinearLayout getContainer() {
        switch (variant) {
            case 1: {
                return (LinearLayout) container;
            }
            default: {
                return (LinearLayout) container;
            }
        }
    }
}
