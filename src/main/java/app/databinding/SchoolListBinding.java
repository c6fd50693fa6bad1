/*
 * Binds the school list layout, which declares no variables, to the views of
 * AbstractListStepBinding. mapBindings collects eight views into an array using the ids table. The
 * private constructor casts each needed slot and passes the binding component last, as the
 * superclass expects. A dirty flag, guarded by the instance lock, is set at construction and by
 * invalidateAll, each followed by a rebind request. executeBindings clears the flag, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavel.sqnet.R;

public final class SchoolListBinding extends AbstractListStepBinding {
    /**
     * Maps seven child ids to slots 1 to 7, including step_previous at 6 and step_next at 7; the
     * root takes slot 0.
     */
    public static final SparseIntArray ids;

    public long dirtyFlags;

    public SchoolListBinding(DataBindingComponent bindingComponent, View view) {
        // The array size is 8: the root plus the seven ids entries.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, ids));
    }

    // bindings holds the layout's views once mapped, indexed as in ids; index 0 is the root
    private SchoolListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is the search field, 4 the option block, 0 the root layout, 3 the empty
        // container, 2 the school list and 5 the education list. The binding component goes last
        // because AbstractListStepBinding declares it last.
        super(view,
                ((EditText) bindings[1]),
                ((LinearLayout) bindings[4]),
                ((LinearLayout) bindings[0]),
                ((LinearLayout) bindings[3]),
                ((RecyclerView) bindings[2]),
                ((RecyclerView) bindings[5]),
                bindingComponent);

        dirtyFlags = -1;
        // The root's tag is cleared, and this binding is registered on the view under
        // R.id.dataBinding.
        this.schoolRoot.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // dirtyFlags stays nonzero after construction, so hasPendingBindings() reports pending work
        // until executeBindings() clears it.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        ids = new SparseIntArray();

        ids.put(R.id.edit_school, 1);
        ids.put(R.id.list_school, 2);
        ids.put(R.id.list_empty, 3);
        ids.put(R.id.div_edu_option, 4);
        ids.put(R.id.list_edu, 5);
        ids.put(R.id.step_previous, 6);
        ids.put(R.id.step_next, 7);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the pending flag.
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
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered in this class, so every change is reported as
        // unhandled.
        return false;
    }
}
