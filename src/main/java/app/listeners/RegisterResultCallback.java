package app.listeners;

import androidx.lifecycle.Observer;

import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.base.ApiResult;

/**
 * The end of registration: once the new member's own info is loaded (BaseTitleActivity.loadUserInfo),
 * the wizard closes and the verification screen opens. Not app.callbacks.RegisterResultCallback,
 * which observes the answer of one step.
 */
public final class RegisterResultCallback implements Observer {
    public final RegisterActivity activity;

    public RegisterResultCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        activity.dismissLoading();
        if (activity.checkResult((ApiResult<?>) o)) {
            RegisterActivity.openAuthAndFinish(activity);
        }
    }
}
