package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Views of activity_edit_tag_tile: the tile box and the tips row above it.
 */
public final class TagTileBinding {
  public final RelativeLayout root;

  public final FlexboxLayout tagLayout;

  public final TextView tipsMax;

  public final TextView tipsMaxTxt;

  public final TextView tipsPreTxt;

  public final TextView tipsSelect;

  public final TextView tipsTitle;

  public final View topBack;

  public TagTileBinding(RelativeLayout root, FlexboxLayout divTags, TextView tipsMax, TextView tipsMaxTxt,
      TextView tipsPreTxt, TextView tipsSelect, TextView tipsTitle, View topBack) {
    this.root = root;
    this.tagLayout = divTags;
    this.tipsMax = tipsMax;
    this.tipsMaxTxt = tipsMaxTxt;
    this.tipsPreTxt = tipsPreTxt;
    this.tipsSelect = tipsSelect;
    this.tipsTitle = tipsTitle;
    this.topBack = topBack;
  }
}
