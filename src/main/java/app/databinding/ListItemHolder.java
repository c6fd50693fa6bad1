/*
 * Holder for a list item's container, label and one child view. One constructor is for a linear
 * row with an image, the other for a relative row with a nested list.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListItemHolder {
  public final ViewGroup container;

  public final View child;

  public final TextView label;

  public ListItemHolder(LinearLayout container, ImageView child,
      TextView label) {
    super();
    this.container = container;
    this.child = child;
    this.label = label;
  }

  /**
   * Parameter order differs from the first constructor: label comes before child.
   */
  public ListItemHolder(RelativeLayout container, TextView label,
      RecyclerView child) {
    super();
    this.container = container;
    this.label = label;
    this.child = child;
  }
}
