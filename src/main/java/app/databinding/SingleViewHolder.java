/*
 * Holds a single view reference. The first constructor receives it as an EditText among other row
 * views, the second as any View along with a layout and a type.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.components.TextIconView;

public final class SingleViewHolder {
  public final View view;

  public SingleViewHolder(LinearLayout layout, EditText view,
      ImageView image, TextIconView icon, TextView firstText,
      TextView secondText) {
    super();
    this.view = view;
  }

  public SingleViewHolder(RelativeLayout layout, View view, int type) {
    super();
    this.view = view;
  }
}
