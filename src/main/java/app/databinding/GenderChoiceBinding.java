/*
 * Binds the gender choice layout, which declares no variables, to the views exposed by
 * AbstractGenderBinding. The public constructor has ViewDataBinding.mapBindings collect eight
 * views into an array guided by the ids table. The private constructor then casts each slot to its
 * view type and passes it up. A dirty flag, guarded by the instance lock, is set at construction
 * and by invalidateAll, which both request a rebind. executeBindings clears the flag, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlavel.sqnet.R;

public final class GenderChoiceBinding extends AbstractGenderBinding {
    /**
     * Maps each child view id to its slot in the mapped array, from 1 to 7. Slot 0 is not listed
     * because it holds the root, which becomes optionRow.
     */
    public static final SparseIntArray ids;

    public long dirtyFlags;

    public GenderChoiceBinding(DataBindingComponent bindingComponent, View view) {
        // The array size is 8: the root plus the seven ids entries. The null argument supplies no
        // include information.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, ids));
    }

    // bindings holds the layout's views once mapped, indexed as in ids; index 0 is the root
    private GenderChoiceBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                ((ImageView) bindings[2]),
                ((ImageView) bindings[5]),
                ((LinearLayout) bindings[1]),
                ((LinearLayout) bindings[4]),
                ((LinearLayout) bindings[0]),
                ((TextView) bindings[3]),
                ((TextView) bindings[6]),
                ((TextView) bindings[7]));

        // The -1 is replaced by 1 inside the synchronized block below, before any rebind is
        // requested.
        dirtyFlags = -1;
        // Clears the root's tag, then registers this binding on the view under R.id.dataBinding so
        // it can be found from the view.
        this.optionRow.setTag(null);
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

        ids.put(R.id.div_choice_male, 1);
        ids.put(R.id.choice_gender_male, 2);
        ids.put(R.id.gender_male_radio, 3);
        ids.put(R.id.div_choice_female, 4);
        ids.put(R.id.choice_gender_female, 5);
        ids.put(R.id.gender_female_radio, 6);
        ids.put(R.id.step_next, 7);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The layout has nothing to bind, so executing only marks the binding clean.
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
        // No observable field is registered here, so every change is reported as unhandled.
        return false;
    }
}
