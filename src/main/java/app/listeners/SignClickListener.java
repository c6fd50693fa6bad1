/*
 * Sends a sign-in request for one activity user row when its button is tapped, unless the row was
 * built locked.
 */
package app.listeners;

import android.view.View;

import com.dorlavel.sqnet.activity.ActivityUsersActivity;
import com.dorlavel.sqnet.common.ActivityApi;
import com.dorlavel.sqnet.model.vo.ActivitySignVO;

import app.net.ApiClient;
import app.net.RequestBodies;

public final class SignClickListener implements View.OnClickListener {
    public final ActivityUsersActivity.UserAdapter clickHandler;
    public final boolean locked;
    public final int position;
    public final ActivitySignVO sign;

    public SignClickListener(ActivityUsersActivity.UserAdapter u, boolean lock, int i, ActivitySignVO item) {
        clickHandler = u; locked = lock; position = i; sign = item;
    }

    @Override
    public void onClick(View v) {
        if (!locked) {
            long id = sign.getId();
            ActivityUsersActivity activity = clickHandler.activity;
            // The reply goes to ApiResultDispatcher with code 0. On success, that marks the row at
            // position as signed and shows a toast.
            ApiClient.create(ActivityApi.class).signIn(RequestBodies.toJsonBody(id))
                    .observe(activity, new ApiResultDispatcher(activity, position, 0));
        }
    }
}
