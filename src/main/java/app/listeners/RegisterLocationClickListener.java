/*
 * Handles three registration clicks: step back, step forward after adding 2 to the current step's
 * field type, or open the area picker. The picker is seeded with the answer already saved for the
 * area key.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.dorlavel.sqnet.activity.LocationActivity;
import com.dorlavel.sqnet.activity.RegisterActivity;

/**
 * 注册页面点击监听器，处理步骤切换与地区选择。
 */
public final class RegisterLocationClickListener implements View.OnClickListener {

    public final int mode; public final RegisterActivity activity;

    public RegisterLocationClickListener(RegisterActivity activity, int mode) {
        this.mode = mode; this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0: {
                this.activity.goToStep(false, false);
                break;
            }
            case 1: {
                RegisterActivity activity = this.activity;
                // The current step's field type is raised by 2 before goToStep runs.
                activity.fieldTypes[activity.step] += 2;
                activity.goToStep(true, true);
                break;
            }
            default: {
                RegisterActivity activity = this.activity;
                String key = activity.fieldKeys[5][0];
                TextView nickName = activity.binding.addressStep.editAreaText;
                activity.inEditMode = false;
                activity.lastAreaNo = key;
                activity.nickNameView = nickName;
                // Passes the area already saved under the key, so answers must hold a String or
                // null there or the cast fails.
                LocationActivity.start(activity, (String) activity.answers.get(key));
                break;
            }
        }
    }
}
