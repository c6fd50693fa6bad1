/*
 * Observer that runs once the tag-tree editor accepts a save result. It writes the liked tags to
 * the shared user info, posts an event tagged 120 with value 7, and closes the editor.
 * selectedCodes and likedTags are parallel lists: the entry at each position belongs to the code
 * at the same position.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.dorlavel.sqnet.activity.EditTagTreeActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.vo.TagsVO;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import app.ui.Tagged;

public final class TagTreeResultCallback implements Observer {
  public final Object activity;
  public final Object selectedCodes;
  public final Object likedTags;

  public TagTreeResultCallback(
          Object activity, Object selectedCodes, Object likedTags) {
    this.activity = activity;
    this.selectedCodes = selectedCodes;
    this.likedTags = likedTags;
  }

  @Override
  public final void onChanged(Object obj) {
    EditTagTreeActivity activity = (EditTagTreeActivity) this.activity;
    List codes = (List) this.selectedCodes;
    List likedTags = (List) this.likedTags;
    ApiResult res = (ApiResult) obj;

    if (activity.checkResult(res)) {
      if (GlobalData.userInfo.getLikeTags() != null) {
        for (TagsVO tag : GlobalData.userInfo.getLikeTags()) {
          // An existing liked tag whose favorite passes allNonZero and whose code was selected
          // replaces the new entry at that code's position. If a code appears twice, indexOf picks
          // its first position.
          if (UserFieldUtils.allNonZero(tag.getFavorite()) && codes.contains(tag.getCode())) {
            likedTags.set(codes.indexOf(tag.getCode()), tag);
          }
        }
      }

      GlobalData.userInfo.setLikeTags(likedTags);

      EventBus.getDefault().post(new Tagged<>(120, Integer.valueOf(7)));
      activity.finish();
    }
  }
}
