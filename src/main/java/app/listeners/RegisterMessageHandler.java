/*
 * Handles message 109 on the registration screen and ignores every other message. Past step 8 it
 * saves the current dynamic entry and records how many entries exist under the current step's
 * answer key. At step 8 or below it sends the avatar URL stored under step 8's key. In both cases
 * the next button is refreshed afterwards.
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;

import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.common.UserApi;

import app.log.Logger;
import app.net.ApiClient;
import app.net.RequestBodies;

import java.util.HashMap;

public final class RegisterMessageHandler implements Handler.Callback {

    public final RegisterActivity activity;

    public RegisterMessageHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 109:
                final int step = activity.step;
                final HashMap answers = activity.answers;
                final String[][] fieldKeys = activity.fieldKeys;
                if (step > 8) {
                    ApiClient.create(UserApi.class)
                            .saveDynamic(RequestBodies.toJsonBody(activity.currentDynamic))
                            .observe(activity, new com.flyjingfish.openimagelib.t_2(18, activity));
                    // The count is written at once, before the save call replies, so it reflects
                    // the list as it stands now.
                    answers.put(fieldKeys[activity.step][0], activity.dynamicItems.size());

                } else {
                    final String avatarUrl = ((String) answers.get(fieldKeys[8][0]));
                    Logger.debug("**  updateAvatar", avatarUrl);
                    ApiClient.create(UserApi.class)
                            .updateAvatar(RequestBodies.toTextBody(avatarUrl))
                            .observe(activity, new com.flyjingfish.openimageglidelib.a_2(12));
                }
                activity.updateNextButton();
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
