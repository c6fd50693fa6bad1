/*
 * Concrete binding for a list layout with a RecyclerView and two step controls. mapBindings fills
 * a four-slot array, and the root and list go to the base constructor. The binding then tags the
 * root with itself and schedules a first bind, which only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.components.TextIconView;

public final class WeddingListBinding extends LinearRecyclerBinding {
  /**
   * Three ids fill slots 1 to 3 and the root takes slot 0, hence the size 4 passed to mapBindings.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.list_wedding, 1);
    viewIdMap.put(R.id.step_previous, 2);
    viewIdMap.put(R.id.step_next, 3);
  }

  public long dirtyFlags = -1L ;

  public WeddingListBinding(DataBindingComponent component, View rootView) {
    this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 4, null, viewIdMap));
  }

  private WeddingListBinding(DataBindingComponent component, View rootView, Object[] bindings) {
    // Slot 0 is the root cast to LinearLayout and slot 1 the list; a root of another type throws
    // ClassCastException.
    super(component, rootView, (LinearLayout) bindings[0], (RecyclerView) bindings[1]);
    // step buttons are mapped but not kept in fields
    TextView stepNext = (TextView) bindings[3];
    TextIconView stepPrevious = (TextIconView) bindings[2];
    this.linearLayout.setTag(null);
    rootView.setTag(R.id.dataBinding, this);
    synchronized(this) {
      this.dirtyFlags = 1L;
    }

    this.requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    // Called after the lock is released with the flag already set, so any bind it triggers sees
    // pending work.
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
