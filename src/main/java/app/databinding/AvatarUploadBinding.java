/*
 * Concrete binding for the avatar upload layout. The public constructor has mapBindings walk the
 * inflated tree into a seven-slot array using viewIdMap. The private constructor then hands the
 * typed views to the base, registers itself on the root and schedules a first bind. The layout has
 * no variables or observed fields, so a bind only clears dirtyFlags, and the flag just records
 * whether a bind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.components.TextIconView;

public final class AvatarUploadBinding extends AvatarUploadBaseBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is left for the root, which is why
   * the array size is 7.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.upload_div, 1);
    viewIdMap.put(R.id.back_avatar, 2);
    viewIdMap.put(R.id.edit_avatar, 3);
    viewIdMap.put(R.id.upload_front, 4);
    viewIdMap.put(R.id.step_previous, 5);
    viewIdMap.put(R.id.step_next, 6);
  }

  /**
   * The all-ones start value is replaced with 1 in the constructor before the first rebind
   * request.
   */
  public long dirtyFlags = -1L ;

  public AvatarUploadBinding(DataBindingComponent component, View rootView) {
    this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 7, null, viewIdMap));
  }

  private AvatarUploadBinding(DataBindingComponent component, View rootView, Object[] bindings) {
    // Arguments follow the base constructor's order, not the slot order. Each field holds the view
    // of its own id; the root, slot 0, is kept in no field.
    super(component, rootView, (ImageView) bindings[2], (RelativeLayout) bindings[1], (ImageView) bindings[3], (LinearLayout) bindings[4], (TextIconView) bindings[5]);
    // the next button is mapped but not kept in a field
    TextView stepNext = (TextView) bindings[6];
    LinearLayout mboundView0 = (LinearLayout) bindings[0];
    mboundView0.setTag(null);
    rootView.setTag(R.id.dataBinding, this);
    synchronized(this) {
      this.dirtyFlags = 1L;
    }

    // The flag is set to 1 before this call, so hasPendingBindings reports true until
    // executeBindings runs.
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
