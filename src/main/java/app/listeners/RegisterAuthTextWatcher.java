/*
 * After each change to the field it watches, asks RegisterAuthActivity.updateSubmitState to
 * recompute the submit state, so the check sees the text as it now stands. The before and during
 * hooks are empty.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorlavel.sqnet.activity.RegisterAuthActivity;

public final class RegisterAuthTextWatcher implements TextWatcher {
    public final RegisterAuthActivity activity;

    public RegisterAuthTextWatcher(RegisterAuthActivity activity) {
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
