/*
 * Holds the search field, school and education RecyclerViews, option block, empty-state container
 * and root layout of a step that lists entries. A subclass passes in views it has already found,
 * with the binding component as the trailing argument. Only after ViewDataBinding is constructed
 * with that component and zero observable fields are the view fields assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractStepListBinding extends ViewDataBinding {

    /**
     * Zero observable local fields are reported to the base class.
     */
    public static final int defaultId = 0;

    @NonNull
    public final RecyclerView eduList;

    @NonNull
    public final LinearLayout eduOptions;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final RecyclerView schoolList;

    @NonNull
    public final LinearLayout schoolRoot;

    public AbstractStepListBinding(
            final View view,
            final EditText searchEdit,
            final LinearLayout eduOptions,
            final LinearLayout schoolRoot,
            final LinearLayout emptyContainer,
            final RecyclerView recyclerView,
            final RecyclerView recyclerView2,
            final Object o) {
        super(o, view, defaultId);
        this.eduOptions = eduOptions;
        this.schoolRoot = schoolRoot;
        this.searchEdit = searchEdit;
        this.emptyContainer = emptyContainer;
        // The parameter named recyclerView fills schoolList and recyclerView2 fills eduList, so
        // argument order decides which list is which.
        this.schoolList = recyclerView;
        this.eduList = recyclerView2;
    }
}
