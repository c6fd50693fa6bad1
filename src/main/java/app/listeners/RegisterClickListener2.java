/*
 * Handles clicks on the registration screen by action. Action 0 moves to another step, 1 and 2 set
 * gender 0 or 1, and any other value opens the location picker for the address field.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.dorlavel.sqnet.activity.LocationActivity;
import com.dorlavel.sqnet.activity.RegisterActivity;

public final class RegisterClickListener2 implements View.OnClickListener {

    public final int action;

    public final RegisterActivity activity;

    public RegisterClickListener2(RegisterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.goToStep(true, false);
                break;
            case 1:
                activity.onGenderChanged(0);
                break;
            case 2:
                activity.onGenderChanged(1);
                break;
            default:
                // Before the picker opens, the activity records which answer key and text view
                // should receive the result, and it leaves edit mode. The picker starts from the
                // current answer under that key, which must be a String or null for the cast.
                final RegisterActivity a = this.activity;
                final String inputNo = a.fieldKeys[5][2];
                final TextView tv = a.binding.addressStep.editJiguanText;
                a.inEditMode = false;
                a.lastAreaNo = inputNo;
                a.nickNameView = tv;
                LocationActivity.start(a, (String) a.answers.get(inputNo));
        }
    }
}
