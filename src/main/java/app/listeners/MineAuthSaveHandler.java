/*
 * Submits the activity's avatar url to the auth endpoint, as a plain text body, when a message
 * whose what is 109 arrives. The reply is observed with the activity as owner.
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;

import com.dorlavel.sqnet.activity.MineAuthActivity;
import com.dorlavel.sqnet.common.UserApi;

import app.net.ApiClient;
import app.net.RequestBodies;

public final class MineAuthSaveHandler implements Handler.Callback {
    public final MineAuthActivity activity;

    public MineAuthSaveHandler(MineAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 109: save request
        if (msg.what == 109) {
            ApiClient.create(UserApi.class).submitAuth(RequestBodies.toTextBody(activity.avatarUrl))
                    .observe(activity, new com.flyjingfish.openimagelib.i_2(18, activity));
        }
        // Returning false lets the Handler's own handleMessage run too, for every message.
        return false;
    }
}
