/*
 * Handler callback that, on message 109, sends the fragment's uploaded file URL to the server.
 * When uploadType is 0 it is sent as an avatar update; otherwise it is sent as a sound update with
 * a duration. The owner's upload fields are read only when the message is handled, so they must be
 * set before it is sent.
 */
package app.profile;

import android.os.Handler;
import android.os.Message;

import app.net.ApiClient;
import app.net.RequestBodies;

import com.dorlavel.sqnet.common.UserApi;

import com.flyjingfish.openimagelib.t_2;

import java.util.HashMap;

public final class FetchHandler implements Handler.Callback {

    public final UserCardEditFragment owner;

    public FetchHandler(UserCardEditFragment owner) {

        this.owner = owner;
    }

    // 处理消息
    @Override
    public final boolean handleMessage(Message msg) {

        if (msg.what == 109) {

            if (owner.uploadType == 0) {

                ApiClient.create(UserApi.class).updateAvatar(RequestBodies.toTextBody(owner.uploadedUrl))
                        .observe(owner, new com.flyjingfish.openimagelib.i_2(25, owner));

            } else {

                HashMap<String, Object> post = new HashMap<>();
                post.put("url", owner.uploadedUrl);
                // The duration entry is taken from owner.uploadStartTime as it stands when the
                // message arrives.
                post.put("duration", owner.uploadStartTime);

                ApiClient.create(UserApi.class).updateSound(RequestBodies.toJsonBody(post))
                        .observe(owner, new t_2(24, owner));
            }
        }

        // Returning false leaves every message unconsumed, so the Handler's own handleMessage
        // still runs after this one.
        return false;
    }
}
