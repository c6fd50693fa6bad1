package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.components.TextIconView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Views of one grade row from part_block_tags_meet: the clickable header (icon, name, check corner,
 * arrow) and the flex box of its sub tags below it.
 */
public final class GradeTagBinding {
  public final View root;

  public final View tagsBox;

  public final View header;

  public final View arrowIcon;

  public final View checkIcon;

  public final View icon;

  public final View titleText;

  public GradeTagBinding(LinearLayout root, FlexboxLayout subTags, RelativeLayout item, TextIconView arrow,
      ImageView corner, ImageView icon, TextView value, int layout) {
    this.root = root;
    this.tagsBox = subTags;
    this.header = item;
    this.arrowIcon = arrow;
    this.checkIcon = corner;
    this.icon = icon;
    this.titleText = value;
  }
}
