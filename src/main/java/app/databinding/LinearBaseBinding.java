/*
 * Abstract data-binding base keeping five row layouts that a subclass resolves from its inflated
 * view tree. It registers zero observable fields with ViewDataBinding, so it has no bindable state
 * of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public final LinearLayout thirdRow;

  public final LinearLayout fourthRow;

  public final LinearLayout fifthRow;

  static {
    DEFAULT_VALUE = 0;
  }

  public LinearBaseBinding(Object _bindingComponent, View _root,
      LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow,
      LinearLayout fifthRow) {
    // Zero local fields means no observable-field listeners.
    super(_bindingComponent, _root, 0);
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
  }
}
