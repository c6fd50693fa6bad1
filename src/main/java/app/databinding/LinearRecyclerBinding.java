/*
 * Abstract base that keeps a LinearLayout and a RecyclerView for a data-bound list layout. Both
 * references come from the subclass constructor, and 0 local fields goes to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LinearRecyclerBinding extends ViewDataBinding {
    public static final int bindingFlags = 0;
    public final LinearLayout linearLayout;
    public final RecyclerView recyclerView;

    public LinearRecyclerBinding(Object obj, View view, LinearLayout linearLayout, RecyclerView recyclerView) {
        super(obj, view, 0);
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
    }
}
