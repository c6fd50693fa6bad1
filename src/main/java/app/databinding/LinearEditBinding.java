/*
 * Abstract base that keeps the root LinearLayout and an EditText for a data-bound edit layout.
 * EditStepBinding supplies both from its mapped slots 0 and 1, and 0 local fields goes to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

  public abstract class LinearEditBinding extends ViewDataBinding {
    public static final int bindingFlags = 0;
    public final LinearLayout linearLayout;
    public final EditText editText;

    public LinearEditBinding(Object obj, View view, LinearLayout linearLayout, EditText text) {
        super(obj, view, 0);
        this.linearLayout = linearLayout;
        this.editText = text;
    }
  }
