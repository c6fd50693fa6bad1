/*
 * Abstract base for a data-bound tags layout that also exposes a title. It keeps the
 * FlexboxLayout, the root LinearLayout and a TextView, all supplied by the subclass, and passes 0
 * local fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexTagsTitleBinding extends ViewDataBinding {
    public static final int bindingFlags = 0;
    public final FlexboxLayout flexLayout;
    public final LinearLayout linearLayout;
    public final TextView titleText;

    public FlexTagsTitleBinding(Object obj, View view, FlexboxLayout flexboxLayout, LinearLayout linearLayout, TextView textView) {
        super(obj, view, 0);
        this.flexLayout = flexboxLayout;
        this.linearLayout = linearLayout;
        this.titleText = textView;
    }
}
