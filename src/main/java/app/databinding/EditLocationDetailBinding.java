/*
 * Concrete binding for the location-editing layout. The public constructor has
 * ViewDataBinding.mapBindings fill an eight-slot array, placing each child listed in VIEW_ID_MAP
 * at its slot and the root at 0, then hands the typed slots to EditLocationBinding. dirtyFlags is
 * the only binding state. The constructor and invalidateAll set it to 1 and request a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero, with each
 * access made under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.components.TextIconView;

public final class EditLocationDetailBinding extends EditLocationBinding {
    /**
     * Filled by the static block with id to slot; slot 0 is left for the root, and slots 6 and 7
     * are read into locals and not stored.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * The initializer value -1 is assigned after the superclass constructor returns; the
     * constructor body then replaces it with 1.
     */
    public long dirtyFlags = -1;

    public EditLocationDetailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, VIEW_ID_MAP));
    }

    private EditLocationDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1 to 5 follow the VIEW_ID_MAP entries, and slot 0 is the root that mapBindings
        // places there.
        super(bindingComponent, view, (RelativeLayout) bindings[2], (RelativeLayout) bindings[4], (LinearLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[5], (LinearLayout) bindings[1]);
        TextView stepNext = (TextView) bindings[7];
        TextIconView stepPrevious = (TextIconView) bindings[6];
        divEditAreaLayout.setTag(null);
        // Registers the binding on its root under R.id.dataBinding so it can be found again from
        // the view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Set to 1 under the lock before requestRebind() runs; executeBindings() clears it and
            // hasPendingBindings() reports any nonzero value.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        VIEW_ID_MAP.put(R.id.location_recall, 1);
        VIEW_ID_MAP.put(R.id.div_edit_area, 2);
        VIEW_ID_MAP.put(R.id.edit_area, 3);
        VIEW_ID_MAP.put(R.id.div_edit_jiguan, 4);
        VIEW_ID_MAP.put(R.id.edit_jiguan, 5);
        VIEW_ID_MAP.put(R.id.step_previous, 6);
        VIEW_ID_MAP.put(R.id.step_next, 7);
    }

    @Override
    public final void executeBindings() {
        // setVariable accepts no variables, so there is nothing to bind; only the dirty flag is
        // reset.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The rebind is requested after the lock is released.
        requestRebind();
    }

    /** The layout declares no variables. */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returning false tells the caller the variable id was not handled.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is reported.
        return false;
    }
}
