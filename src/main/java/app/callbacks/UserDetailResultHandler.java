/*
 * Observer for an action result on a user detail screen. Once the screen accepts the result, the
 * action bar and the action button are hidden. Then a like raises the shared like count by one,
 * while any other action shows the retrieve view instead.
 */
package app.callbacks;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.dorlavel.sqnet.activity.UserDetailActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.model.vo.CensusVO;


public final class UserDetailResultHandler implements Observer {
  public final Object owner;
  public final boolean liked;

  public UserDetailResultHandler(Object owner, boolean liked) {
    this.owner = owner;
    this.liked = liked;
  }

  @Override
  public final void onChanged(Object obj) {
    UserDetailActivity activity = (UserDetailActivity) this.owner;
    ApiResult res = (ApiResult) obj;

    if (activity.checkResult(res)) {
      ((LinearLayout) activity.binding.actionBar.container).setVisibility(View.GONE);
      activity.binding.content.actionButton.setVisibility(View.GONE);

      if (liked) {
        CensusVO census = GlobalData.census;
        // The shared census is created when missing, and a null count is read as zero, so the
        // first like stores 1.
        if (census == null) {
          census = new CensusVO();
          GlobalData.census = census;
        }

        census.setLikeAmount(census.getLikeAmount() != null ? census.getLikeAmount() + 1 : 1);
      } else {
        activity.retrieveView.setVisibility(View.VISIBLE);
      }


    }
  }
}
