package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.components.TextIconView;

public final class EditLocationDetailBinding extends EditLocationBinding {
    /**
     * location_recall goes to slot 1, div_edit_area 2, edit_area 3, div_edit_jiguan 4, edit_jiguan
     * 5, step_previous 6 and step_next 7. Slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags = -1;

    public EditLocationDetailBinding(androidx.databinding.c_2 bindingComponent, View view) {
        // Eight slots: slot 0 plus the seven mapped ids.
        this(bindingComponent, view, ViewDataBinding.e(view, 8, VIEW_ID_MAP));
    }

    private EditLocationDetailBinding(androidx.databinding.c_2 bindingComponent, View view, Object[] bindings) {
        // Slot 0 goes to divEditAreaLayout and slot 2 (div_edit_area) to editAreaLayout, so these
        // field names do not follow the ids.
        super(bindingComponent, view, (RelativeLayout) bindings[2], (RelativeLayout) bindings[4], (LinearLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[5], (LinearLayout) bindings[1]);
        TextView stepNext = (TextView) bindings[7];
        TextIconView stepPrevious = (TextIconView) bindings[6];
        divEditAreaLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Set to 1 under the lock before f() runs; b() clears it and c() reports any nonzero
            // value.
            dirtyFlags = 1;
        }
        f();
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
    public final void b() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean c() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
