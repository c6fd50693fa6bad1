/*
 * Concrete binding for the tags step layout on top of FlexStepBinding. mapBindings fills four
 * slots: the root LinearLayout at 0, and through VIEW_ID_MAP tags_label at 1, step_next at 2 and
 * box_tags at 3. dirtyFlags is set to 1 with a rebind request by the constructor and
 * invalidateAll, cleared by executeBindings and tested for nonzero by hasPendingBindings, each
 * under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.components.TextIconView;

public final class FlexStepTagsBinding extends FlexStepBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Assigned -1 after the superclass constructor returns, then set to 1 in the constructor body.
     */
    public long dirtyFlags = -1;

    public FlexStepTagsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, VIEW_ID_MAP));
    }

    private FlexStepTagsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The FlexboxLayout comes from slot 3 and the root from slot 0; the label and next button
        // are read into locals and not stored.
        super(bindingComponent, view, (FlexboxLayout) bindings[3], (LinearLayout) bindings[0]);
        TextIconView stepNext = (TextIconView) bindings[2];
        TextView tagsLabel = (TextView) bindings[1];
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
        VIEW_ID_MAP.put(R.id.tags_label, 1);
        VIEW_ID_MAP.put(R.id.step_next, 2);
        VIEW_ID_MAP.put(R.id.box_tags, 3);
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
