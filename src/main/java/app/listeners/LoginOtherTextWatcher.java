/*
 * Watches the login phone field and turns the action button blue when IdentityUtils.isValidPhone
 * accepts the current text, gray otherwise. The color is re-evaluated after every edit, including
 * when the field is cleared.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.util2.IdentityUtils;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.LoginOtherActivity;

public final class LoginOtherTextWatcher implements TextWatcher {

    private final LoginOtherActivity activity;

    public LoginOtherTextWatcher(LoginOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.binding.actionButton.setTextColor(activity.getColor(
                IdentityUtils.isValidPhone(editable.toString()) ? R.color.blue : R.color.gray_l));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int before) {
    }
}
