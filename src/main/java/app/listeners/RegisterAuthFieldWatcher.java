/*
 * Re-evaluates whether the registration auth form can be submitted after every edit to the watched
 * field. It does so through the activity's static updateSubmitState; the other two hooks do
 * nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorlavel.sqnet.activity.RegisterAuthActivity;

public final class RegisterAuthFieldWatcher implements TextWatcher {
    public final RegisterAuthActivity activity;

    public RegisterAuthFieldWatcher(RegisterAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        RegisterAuthActivity.updateSubmitState(activity);
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) { }
}
