/*
 * Binds a layout with no variables to five LinearLayouts held by LinearBaseBinding. mapBindings
 * fills an eight-slot array from the root and the seven ids entries. The private constructor
 * passes slots 0 to 4 in order. A dirty flag, guarded by the instance lock, is set at construction
 * and by invalidateAll, each followed by a rebind request. executeBindings clears the flag, and
 * hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlavel.sqnet.R;

public final class UploadStepBinding extends LinearBaseBinding {
    /**
     * Maps upload_1 to upload_4, popup_cancel and the two step buttons to slots 1 to 7; the root
     * is slot 0.
     */
    public static final SparseIntArray ids;

    public long dirtyFlags;

    public UploadStepBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, ids));
    }

    // bindings holds the layout's views once mapped, indexed as in ids; index 0 is the root
    private UploadStepBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root, and slots 1 to 4 hold upload_1 to upload_4, passed in that order.
        super(bindingComponent, view,
                ((LinearLayout) bindings[0]),
                ((LinearLayout) bindings[1]),
                ((LinearLayout) bindings[2]),
                ((LinearLayout) bindings[3]),
                ((LinearLayout) bindings[4])
        );
        dirtyFlags = -1;
        // firstRow is a superclass field. Its tag is cleared before this binding is registered on
        // the view under R.id.dataBinding.
        this.firstRow.setTag(null);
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

        ids.put(R.id.upload_1, 1);
        ids.put(R.id.upload_2, 2);
        ids.put(R.id.upload_3, 3);
        ids.put(R.id.upload_4, 4);
        ids.put(R.id.popup_cancel, 5);
        ids.put(R.id.step_previous, 6);
        ids.put(R.id.step_next, 7);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
            // Setting the flag to 1 marks the binding stale. requestRebind then schedules a pass
            // that runs executeBindings, which resets it to zero.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /** The layout declares no variables. */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
