/*
 * Observes a registration API result and, when the activity's check passes, completes the step
 * given by index. Both modes cast the value to ApiResult and take the same action, so mode only
 * picks which branch runs.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.base.ApiResult;

public final class RegisterResultObserver implements Observer {

    public final int mode;

    public final RegisterActivity activity;

    public final int index;

    public RegisterResultObserver(RegisterActivity activity, int index, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onChanged(Object o) {
        switch (mode) {
            case 0:
                final ApiResult r1 = (ApiResult) o;
                if (activity.checkResult(r1)) {
                    activity.onCompletedStep(index);
                }
                break;
            default:
                final ApiResult r = (ApiResult) o;
                if (activity.checkResult(r)) {
                    activity.onCompletedStep(index);
                }
        }
    }
}
