package holders;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Views of activity_edit_tag_favorite: the flex box holding one block per liked tag.
 */
public final class TagFavoriteBinding {
  public final View root;

  public final View tagContainer;

  public TagFavoriteBinding(int layout, RelativeLayout root, FlexboxLayout divTags) {
    this.root = root;
    this.tagContainer = divTags;
  }
}
