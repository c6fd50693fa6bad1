/*
 * Concrete binding for the step-name editing layout. mapBindings fills a four-slot array: slot 0
 * is the root LinearLayout, and VIEW_ID_MAP places edit_name at 1, step_previous at 2 and
 * step_next at 3. The constructor and invalidateAll set dirtyFlags to 1 and request a rebind.
 * executeBindings clears it and hasPendingBindings tests it for nonzero, each under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.components.TextIconView;

public final class EditStepBinding extends LinearEditBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Assigned -1 after the superclass constructor returns, then set to 1 in the constructor body.
     */
    public long dirtyFlags = -1;

    public EditStepBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, VIEW_ID_MAP));
    }

    private EditStepBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Only slot 0 and the EditText in slot 1 are kept by LinearEditBinding; slots 2 and 3 go
        // to unused locals.
        super(bindingComponent, view, (LinearLayout) bindings[0], (EditText) bindings[1]);
        TextView stepNext = (TextView) bindings[3];
        TextIconView stepPrevious = (TextIconView) bindings[2];
        linearLayout.setTag(null);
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
        VIEW_ID_MAP.put(R.id.edit_name, 1);
        VIEW_ID_MAP.put(R.id.step_previous, 2);
        VIEW_ID_MAP.put(R.id.step_next, 3);
    }

    @Override
    public final void executeBindings() {
        // With no variables to bind, only the dirty flag is cleared.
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
