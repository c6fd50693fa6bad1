/*
 * Abstract base that keeps the six views of the location-editing layout for its concrete data
 * binding. The constructor passes 0 as the local field count to ViewDataBinding and stores each
 * view reference in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditLocationBinding extends ViewDataBinding {
    public static final int bindingFlags = 0;
    public final RelativeLayout editAreaLayout, editJiguanLayout;
    public final LinearLayout divEditAreaLayout;
    public final TextView editAreaText, editJiguanText;
    public final LinearLayout locationRecallLayout;

    public EditLocationBinding(Object bindingComponent, View root, RelativeLayout areaLayout, RelativeLayout jiguanLayout, LinearLayout rootLayout, TextView areaText, TextView jiguanText, LinearLayout recallLayout) {
        super(bindingComponent, root, 0);
        this.editAreaLayout = areaLayout;
        this.editJiguanLayout = jiguanLayout;
        // The parameter named rootLayout is stored as divEditAreaLayout; the concrete subclass
        // passes the mapped root view, slot 0, here.
        this.divEditAreaLayout = rootLayout;
        this.editAreaText = areaText;
        this.editJiguanText = jiguanText;
        this.locationRecallLayout = recallLayout;
    }
}
