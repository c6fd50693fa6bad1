/*
 * Binds a layout with no variables to the header, body, footer and ScrollView of
 * AbstractScrollFormBinding. mapBindings fills a six-slot array from the root and the ids table.
 * The private constructor casts slots to LinearLayout or ScrollView. The dirty flag, guarded by
 * the instance lock, is set at construction and by invalidateAll, both of which request a rebind.
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlavel.sqnet.R;

public final class ScaleScrollBinding extends AbstractScrollFormBinding {
    /**
     * Maps five child ids to slots 1 to 5; slot 0 is the root.
     */
    public static final SparseIntArray ids;

    public long dirtyFlags;

    public ScaleScrollBinding(DataBindingComponent bindingComponent, View view) {
        // The array size is 6, one more than the ids entries because the root takes slot 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, ids));
    }

    // bindings holds the layout's views once mapped, indexed as in ids; index 0 is the root
    private ScaleScrollBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 (the root) becomes header, slot 3 (div_scale) body, slot 1 (div_scroll_height)
        // the ScrollView, and slot 2 (div_tile) footer, matching the superclass parameter order.
        super(bindingComponent, view,
                ((LinearLayout) bindings[0]),
                ((LinearLayout) bindings[3]),
                ((ScrollView) bindings[1]),
                ((LinearLayout) bindings[2]));

        dirtyFlags = -1;
        // The root's tag is cleared, and the binding is then stored on the view under
        // R.id.dataBinding.
        this.header.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // dirtyFlags stays nonzero after construction, so hasPendingBindings() reports pending work
            // until executeBindings() clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        ids = new SparseIntArray();

        ids.put(R.id.div_scroll_height, 1);
        ids.put(R.id.div_tile, 2);
        ids.put(R.id.div_scale, 3);
        ids.put(R.id.step_previous, 4);
        ids.put(R.id.step_next, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no bindings to run, executing only resets the flag to zero.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /** The layout declares no variables. */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returning false tells the data binding library that the variable id does not belong to
        // this layout.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
