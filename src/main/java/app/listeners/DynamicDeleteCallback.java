/*
 * Handles deleting one life-photo entry in two roles. As a confirm listener it looks up the item
 * at position through the adapter's activity and shows a loading state. It then sends the item's
 * id to the remove call, and a separate observer tied to the activity's lifecycle handles the
 * reply. As an observer it checks a result and completes the step at position.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.model.uo.DynamicItem;

import app.callbacks.DynamicRemovedObserver;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.ui.PopupDialog;

public final class DynamicDeleteCallback implements Observer, PopupDialog.ConfirmListener {

    public final Object target;

    public final int position;

    public DynamicDeleteCallback(int position, Object target) {
        this.target = target;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        final RegisterActivity activity = ((RegisterActivity.DynamicAdapter) target).activity;
        final DynamicItem item = activity.dynamicItems.get(position);
        activity.showLoading(0);
        ApiClient.create(UserApi.class)
                .removeDynamic(RequestBodies.toJsonBody(item.id))
                .observe(activity, new DynamicRemovedObserver(position, activity));
    }

    @Override
    public void onChanged(Object o) {
        // This role needs target to be the RegisterActivity itself, while onConfirm needs the
        // adapter, so one instance can serve only one of the two roles.
        final RegisterActivity a = (RegisterActivity) target;
        final ApiResult r = (ApiResult) o;
        if (a.checkResult(r)) {
            a.onCompletedStep(position);
        }
    }

}
