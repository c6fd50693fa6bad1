/*
 * Concrete binding for a page list layout whose root is the page header. mapBindings fills a
 * five-slot array, and the constructor casts the slots into the base fields, tags the root with
 * the binding and asks for a first bind, which only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.components.TextIconView;

public final class PageListBinding extends PageHeaderBaseBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.step_previous, 1);
    viewIdMap.put(R.id.step_icon, 2);
    viewIdMap.put(R.id.div_list, 3);
    viewIdMap.put(R.id.step_next, 4);
  }

  public long dirtyFlags = -1L ;

  public PageListBinding(DataBindingComponent component, View rootView) {
    this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 5, null, viewIdMap));
  }

  private PageListBinding(DataBindingComponent component, View rootView, Object[] bindings) {
    // Slot 0, the root, becomes pageHeader. Slots 1 to 4 go to stepPrevious, stepIcon, divList and
    // stepNext by the ids in viewIdMap, passed in the base constructor's order.
    super(component, rootView, (RecyclerView) bindings[3], (RelativeLayout) bindings[0], (RelativeLayout) bindings[1], (TextView) bindings[4], (TextIconView) bindings[2]);
    // Since pageHeader is the root, this clears the root's tag after mapping has used it.
    this.pageHeader.setTag(null);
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
