/*
 * Observer that handles an API result for one of two screens, chosen by the type code given at
 * construction. When a value arrives, host and payload are cast according to that code. Code 3
 * saves a memo on a user-info screen. Every other code hands the result's data to a callback on a
 * title screen.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ActivityUserInfoActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.model.vo.OssInfoVO;

import org.greenrobot.eventbus.EventBus;
import app.ui.Tagged;
import app.toast.ToastUtils;

/**
 * As an observer, type 3 means ActivityUserInfoActivity with a memo string; any other type means
 * BaseTitleActivity with a ResultCallback.
 */
public final class ActionCallback implements Observer {

  /**
   * Fixes the types that host and payload must have; if they do not match, the casts in onChanged
   * throw ClassCastException.
   */
  public final int type;
  public final Object host;
  public final Object payload;

  public ActionCallback(int type, Object host, Object payload) {
    this.type = type;
    this.host = host;
    this.payload = payload;
  }

  @Override
  public final void onChanged(Object obj) {
    switch (type) {
      case 3: {
        ActivityUserInfoActivity activity = (ActivityUserInfoActivity) host;
        String memo = (String) payload;
        ApiResult result = (ApiResult) obj;
        if (activity.checkResult(result)) {
          // Runs only after checkResult accepts the result, so the local memo, the text shown and
          // the event tagged 207 all change together.
          activity.signInfo.setMemo(memo);
          activity.binding.userNote.setText(activity.signInfo.getMemo());
          activity.binding.userNote.setTextColor(activity.getColor(R.color.black_g_s));
          EventBus.getDefault().post(new Tagged<>(207, activity.signInfo));
          ToastUtils.showMessage(activity, "\u5907\u6ce8\u5b8c\u6210");
        }
        return;
      }
      default: {
        BaseTitleActivity activity = (BaseTitleActivity) host;
        BaseTitleActivity.ResultCallback callback = (BaseTitleActivity.ResultCallback) payload;
        ApiResult result = (ApiResult) obj;
        // A null callback is allowed: the result is still checked, but nothing is delivered. The
        // data must be an OssInfoVO for the cast to hold.
        if (activity.checkResult(result) && callback != null) {
          callback.onResult((OssInfoVO) result.getData());
        }
        return;
      }
    }
  }
}
