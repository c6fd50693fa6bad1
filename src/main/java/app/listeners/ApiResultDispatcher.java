/*
 * Routes the result of one of three API calls back into the screen that started it. The branch is
 * chosen by the action code fixed at construction. SignClickListener builds it with code 0 after a
 * sign-in request. DynamicItemDeleteCallback builds it with code 2 after a removal, and that code
 * lands in the default branch. Each branch casts host to its own activity type, so the host passed
 * in must match the code or a ClassCastException follows. Every branch acts only when the host's
 * checkResult accepts the result.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.dorlavel.sqnet.activity.ActivityUsersActivity;
import com.dorlavel.sqnet.activity.BigDataActivity;
import com.dorlavel.sqnet.activity.EditDynamicActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.model.vo.UserIntroduceVO;

import app.ui.Tagged;
import app.log.Logger;
import app.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public final class ApiResultDispatcher implements Observer {
    public final BaseTitleActivity host;
    /**
     * Row index for codes 0 and 2, pointing into the users or dynamic lists; for code 1 it is the
     * display flag value to store.
     */
    public final int param;
    public final int action;

    public ApiResultDispatcher(BaseTitleActivity host, int param, int code) {
        action = code; this.host = host; this.param = param;
    }

    @Override
    public void onChanged(Object data) {
        // 0: activity sign-in, 1: introduce display flag, other: dynamic removed
        switch (action) {
            case 0:
                ActivityUsersActivity u = (ActivityUsersActivity) host;
                ApiResult<?> signInfo = (ApiResult<?>) data;
                if (u.checkResult(signInfo)) {
                    // Marks the row at param as signed, then redraws the whole list so the new
                    // state shows.
                    u.users.get(param).setIsSign(1);
                    u.userAdapter.notifyDataSetChanged();
                    ToastUtils.show(u, "签到成功");
                }
                break;
            case 1:
                BigDataActivity b = (BigDataActivity) host;
                ApiResult<?> result = (ApiResult<?>) data;
                if (b.checkResult(result)) {
                    // The introduce object may be missing, so it is created first; otherwise the
                    // setDisplay call below would fail on null.
                    if (GlobalData.userInfo.getIntroduce() == null) {
                        UserIntroduceVO introduceVO = new UserIntroduceVO();
                        GlobalData.userInfo.setIntroduce(introduceVO);
                    }
                    GlobalData.userInfo.getIntroduce().setDisplay(param);
                }
                break;
            default:
                EditDynamicActivity activity = (EditDynamicActivity) host;
                ApiResult<?> res = (ApiResult<?>) data;
                // Called before the result check so the loading indicator closes even when the
                // removal failed.
                activity.dismissLoading();
                if (activity.checkResult(res)) {
                    Logger.debug(activity, "removeDynamic   444444444444444444444");
                    // param is an int, so both calls remove by position, and the same index is
                    // assumed to point at the same entry in both lists.
                    activity.dynamicItems.remove(param);
                    GlobalData.userInfo.getLives().remove(param);
                    activity.buildDynamicItems();
                    // The rebuilt list is handed back to the adapter before the redraw so the
                    // adapter shows the new contents.
                    activity.adapter.items = activity.dynamicItems;
                    activity.adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new Tagged<>(120, 6));
                }
        }
    }
}
