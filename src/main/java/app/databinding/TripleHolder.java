/*
 * Groups a ProfileCardBinding, an ItemData and an ItemMeta as the final fields first, second and
 * third, set once by the constructor.
 */
package app.databinding;

import android.widget.RelativeLayout;

import items.ItemData;

public final class TripleHolder {
  public final ProfileCardBinding first;

  public final ItemData second;

  public final ItemMeta third;

  public TripleHolder(RelativeLayout layout, ProfileCardBinding first, ItemData second,
      ItemMeta third) {
    super();
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
