/*
 * Handles the user detail screen: each result that passes checkResult adds one send to the shared
 * census, and a popup result string is passed to UserDetailActivity.onDialogResult.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.dorlavel.sqnet.activity.UserDetailActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.model.vo.CensusVO;

import app.ui.PopupDialog;

public final class UserDetailCallbacks implements PopupDialog.ResultListener, Observer {
    public final UserDetailActivity activity;

    public UserDetailCallbacks(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        ApiResult res = (ApiResult) o;
        if (!activity.checkResult(res)) {
            return;
        }
        // The census is created on first use, and a null send amount counts as 0, so the first
        // send sets it to 1.
        CensusVO c = GlobalData.census;
        if (c == null) {
            c = new CensusVO();
            GlobalData.census = c;
        }
        c.setSendAmount(c.getSendAmount() == null ? 1 : c.getSendAmount() + 1);
    }

    @Override
    public final void onResult(Object o) {
        UserDetailActivity.onDialogResult(activity, (String) o);
    }
}
