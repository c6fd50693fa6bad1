/*
 * Concrete binding for the birthday form layout. mapBindings fills an eleven-slot array from
 * viewIdMap, and the private constructor casts the slots into the base fields, tags the root with
 * this binding and requests a first bind. The bind itself does no work beyond clearing dirtyFlags,
 * since the layout has no variables and no observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.components.TextIconView;

public final class BirthdayFormBinding extends BirthdayBaseBinding {
  /**
   * Ten ids take slots 1 to 10 and slot 0 belongs to the root, giving the array size of 11 passed
   * below. A mapped view whose type differs from its cast fails with ClassCastException in the
   * constructor.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.birth_year, 1);
    viewIdMap.put(R.id.birth_month, 2);
    viewIdMap.put(R.id.birth_day, 3);
    viewIdMap.put(R.id.div_star_note, 4);
    viewIdMap.put(R.id.star_ico, 5);
    viewIdMap.put(R.id.star_ico_b, 6);
    viewIdMap.put(R.id.div_note, 7);
    viewIdMap.put(R.id.star_note, 8);
    viewIdMap.put(R.id.step_previous, 9);
    viewIdMap.put(R.id.step_next, 10);
  }

  public long dirtyFlags = -1L ;

  public BirthdayFormBinding(DataBindingComponent component, View rootView) {
    this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 11, null, viewIdMap));
  }

  private BirthdayFormBinding(DataBindingComponent component, View rootView, Object[] bindings) {
    // Arguments follow the base constructor's order (day, month, year), not the slot order. Slot 7,
    // div_note, becomes divNote; the root, slot 0, is kept in no field.
    super(component, rootView, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (RelativeLayout) bindings[7], (RelativeLayout) bindings[4], (TextIconView) bindings[5], (TextIconView) bindings[6], (TextView) bindings[8]);
    // step buttons are mapped but not kept in fields
    LinearLayout mboundView0 = (LinearLayout) bindings[0];
    TextView stepNext = (TextView) bindings[10];
    TextIconView stepPrevious = (TextIconView) bindings[9];
    // The root's tag is cleared only after mapBindings has already walked the tree.
    mboundView0.setTag(null);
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
    // The flag is set inside the lock first, so a concurrent hasPendingBindings sees the pending
    // bind before it is scheduled.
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
