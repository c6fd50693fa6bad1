/*
 * Sends the activity's current dynamic item to the save endpoint when a message whose what is 109
 * reaches the handler. The reply is observed with the activity as owner.
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;

import com.dorlavel.sqnet.activity.EditDynamicActivity;
import com.dorlavel.sqnet.common.UserApi;

import app.log.Logger;
import app.net.ApiClient;
import app.net.RequestBodies;

public final class DynamicSaveHandler implements Handler.Callback {
    public final EditDynamicActivity activity;

    public DynamicSaveHandler(EditDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 109: save request
        if (msg.what == 109) {
            Logger.debug("**  saveDynamic", activity.dynamicItem);
            ApiClient.create(UserApi.class).saveDynamic(RequestBodies.toJsonBody(activity.dynamicItem))
                    .observe(activity, new com.flyjingfish.openimagelib.b_2(12, activity));
        }
        // Returning false lets the Handler's own handleMessage run as well, for every message
        // including 109.
        return false;
    }
}
