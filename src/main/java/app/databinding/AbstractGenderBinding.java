/*
 * Stores typed references to the views of a two-option screen: a male and a female option, each
 * with an icon and a label, the row that holds both options, and a next label. A subclass maps
 * these views from the inflated layout and passes them in. The constructor hands the root and
 * binding component to ViewDataBinding first, then keeps each view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractGenderBinding extends ViewDataBinding {

    /**
     * Passed to ViewDataBinding as the number of observable local fields. Zero means no observable
     * field is tracked.
     */
    public static final int defaultId = 0;

    @NonNull
    public final ImageView femaleIcon;

    @NonNull
    public final TextView femaleLabel;

    @NonNull
    public final LinearLayout femaleOption;

    @NonNull
    public final ImageView maleIcon;

    @NonNull
    public final TextView maleLabel;

    @NonNull
    public final LinearLayout maleOption;

    @NonNull
    public final TextView nextLabel;

    @NonNull
    public final LinearLayout optionRow;

    public AbstractGenderBinding(
            final Object o,
            final View view,
            final ImageView maleIcon,
            final ImageView femaleIcon,
            final LinearLayout maleOption,
            final LinearLayout femaleOption,
            final LinearLayout optionRow,
            final TextView maleLabel,
            final TextView femaleLabel,
            final TextView nextLabel) {
        // The parameter order differs from the field order, so callers must pass views by position
        // exactly as declared. Swapping two views of the same type compiles without error but
        // binds the wrong view.
        super(o, view, defaultId);
        this.maleIcon = maleIcon;
        this.femaleIcon = femaleIcon;
        this.maleOption = maleOption;
        this.femaleOption = femaleOption;
        this.optionRow = optionRow;
        this.maleLabel = maleLabel;
        this.femaleLabel = femaleLabel;
        this.nextLabel = nextLabel;
    }
}
