/*
 * Observer that reports the step index fixed at construction as completed, once the registration
 * screen accepts a result. A rejected result calls nothing further.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.base.ApiResult;


public final class RegisterResultCallback implements Observer {
  public final Object activity;
  public final int index;

  public RegisterResultCallback(int index, Object activity) {
    this.activity = activity;
    this.index = index;
  }

  @Override
  public final void onChanged(Object obj) {
    RegisterActivity activity = (RegisterActivity) this.activity;
    ApiResult res = (ApiResult) obj;

    if (activity.checkResult(res)) {
      activity.onCompletedStep(this.index);

    }
  }
}
