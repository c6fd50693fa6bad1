/*
 * Deletes one dynamic item once the user confirms a popup. It also forwards a list result, with
 * the same position, to the base activity's item handler.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.dorlavel.sqnet.activity.EditDynamicActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.model.uo.DynamicItem;

import app.net.ApiClient;
import app.net.RequestBodies;
import app.ui.PopupDialog;

public final class DynamicItemDeleteCallback implements PopupDialog.ConfirmListener, Observer<ApiResult<?>> {
    public final int position;
    public final Object target;

    public DynamicItemDeleteCallback(int i, Object t) {
        target = t; position = i;
    }

    @Override
    public void onConfirm() {
        // Here target must be the media adapter. position indexes the activity's dynamicItems and
        // must still be in range when the confirm fires.
        EditDynamicActivity.MediaAdapter m = (EditDynamicActivity.MediaAdapter) target;
        EditDynamicActivity activity = m.activity;
        DynamicItem item = activity.dynamicItems.get(position);
        activity.showLoading(0);
        // The loading shown above is closed by ApiResultDispatcher's default branch through code
        // 2. That branch also removes the item at position once the server accepts.
        ApiClient.create(UserApi.class).removeDynamic(RequestBodies.toJsonBody(item.id)).observe(activity, new ApiResultDispatcher(activity, position, 2));
    }
    @Override
    public void onChanged(ApiResult<?> result) {
        BaseTitleActivity.handleItemResult((BaseTitleActivity) target, position, result);
    }
}
