package app.listeners;

import android.os.Handler;
import android.os.Message;

import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.common.UserApi;

import app.log.Logger;
import app.net.ApiClient;
import app.net.RequestBodies;

import java.util.HashMap;

/**
 * Only message 109 does anything; every other what value just returns false.
 */
public final class RegisterMessageHandler implements Handler.Callback {

    public final RegisterActivity activity;

    public RegisterMessageHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        final RegisterActivity a = activity;
        switch (msg.what) {
            case 109:
                final int step = a.step;
                final HashMap answers = a.answers;
                final String[][] fieldKeys = a.fieldKeys;
                // Steps above 8 save the current dynamic and record the item count under that
                // step's first key. Steps 8 and below upload the avatar stored under step 8's
                // first key.
                if (step > 8) {
                    ApiClient.create(UserApi.class)
                            .saveDynamic(RequestBodies.toJsonBody(a.currentDynamic))
                            .observe(a, new com.flyjingfish.openimagelib.t_2(18, a));
                    answers.put(fieldKeys[a.step][0], a.dynamicItems.size());

                } else {
                    final String avatarUrl = ((String) answers.get(fieldKeys[8][0]));
                    Logger.debug("**  updateAvatar", avatarUrl);
                    ApiClient.create(UserApi.class)
                            .updateAvatar(RequestBodies.toTextBody(avatarUrl))
                            .observe(a, new com.flyjingfish.openimageglidelib.a_2(12));
                }
                // The next button is refreshed in both branches.
                a.updateNextButton();
        }
        return false;
    }
}
