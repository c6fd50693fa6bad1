/*
 * Abstract base that keeps a FlexboxLayout and the root LinearLayout for a data-bound tags layout;
 * the subclass supplies both from its mapped slots, and 0 local fields goes to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexTagsLayoutBinding extends ViewDataBinding {
    public static final int bindingFlags = 0;
    public final FlexboxLayout flexLayout;
    public final LinearLayout linearLayout;

    public FlexTagsLayoutBinding(Object obj, View view, FlexboxLayout flexboxLayout, LinearLayout linearLayout) {
        super(obj, view, 0);
        this.flexLayout = flexboxLayout;
        this.linearLayout = linearLayout;
    }
}
