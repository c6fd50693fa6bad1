/*
 * Observer for a profile action result on the home screen. When the fragment accepts the response
 * and the action was a like, the shared like count goes up by one.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.model.vo.CensusVO;

import app.home.HomeFragment;

public final class ProfileUpdateCallback implements Observer {
  public final Object owner;
  public final boolean liked;

  public ProfileUpdateCallback(Object owner, boolean liked) {
    this.owner = owner;
    this.liked = liked;
  }

  @Override
  public final void onChanged(Object obj) {
    HomeFragment fragment = (HomeFragment) this.owner;
    ApiResult userResponse = (ApiResult) obj;

    if (fragment.checkResponse(userResponse)) {
      if (this.liked) {
        CensusVO census = GlobalData.census;
        // The shared census is created on first use, and a null count is read as zero, so the
        // first like stores 1.
        if (census == null){
          census = new CensusVO();
          GlobalData.census = census;
        }
        census.setLikeAmount(census.getLikeAmount() != null ? census.getLikeAmount() + 1 : 1);
      }
    }
  }
}
