/*
 * Exposes the views of a list step: a search field, a school RecyclerView, an education
 * RecyclerView, the root layout, an option block and an empty-state container. Each is stored once
 * in a final field. A subclass resolves the views from the inflated layout and forwards them here.
 * The binding component arrives last in the parameter list but is passed first to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractListStepBinding extends ViewDataBinding {

    /**
     * Handed to ViewDataBinding as the observable field count; zero tracks none.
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

    public AbstractListStepBinding(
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
        // The first RecyclerView argument becomes schoolList and the second becomes eduList.
        // Swapping them at the call site would quietly swap which list each field refers to.
        this.schoolList = recyclerView;
        this.emptyContainer = emptyContainer;
        this.eduList = recyclerView2;
    }
}
