/*
 * LiveData observer for registration that dispatches on mode. Mode 0 takes a non-empty list from a
 * successful result, passes each item to a TagItemConsumer and then fills three tag steps. Any
 * other mode, on success, moves the device id into the session id, clears it and reloads user
 * info.
 */
package app.listeners;

import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.common.GlobalData;

import java.util.List;

public final class RegisterResultObserver2 implements androidx.lifecycle.Observer {
    private final RegisterActivity activity;
    private final int mode;

    public RegisterResultObserver2(RegisterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        switch (mode) {
            case 0:
                ApiResult result = (ApiResult) o;
                // Nothing is filled when checkResult fails or the data is null or empty. The data
                // must be a List, or the cast throws.
                if (activity.checkResult(result) && result.getData() != null && !((List) result.getData()).isEmpty()) {
                    ((List) result.getData()).forEach(new TagItemConsumer(activity, 2));
                    // The tags are filled only after the whole list has been consumed, in the
                    // order 1, 0, 2, each into its own step's flex layout.
                    activity.fillTags(1, activity.binding.tags1Step.flexLayout);
                    activity.fillTags(0, activity.binding.tags0Step.flexLayout);
                    activity.fillTags(2, activity.binding.tags2Step.flexLayout);
                }
                break;
            default:
                ApiResult res = (ApiResult) o;
                if (activity.checkResult(res)) {
                    // The device id is copied into the session before it is set to null; in the
                    // reverse order the session would receive null.
                    GlobalData.setSessionId(GlobalData.deviceId);
                    GlobalData.deviceId = null;
                    // The user info load starts only after the session id has been set.
                    activity.loadUserInfo(new RegisterResultCallback(activity), true);
                }
                break;
        }
    }
}
