package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorlavel.sqnet.activity.RegisterActivity;

/**
 * Watches one registration field; only afterTextChanged acts, the other callbacks are empty.
 */
public final class RegisterFieldWatcher implements TextWatcher {
    public final RegisterActivity activity;

    public RegisterFieldWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // stores the trimmed text under the key of the eighth form field
        activity.answers.put(activity.fieldKeys[7][0], editable.toString().trim());
        // updateNextButton runs after the store so it sees the updated value.
        activity.updateNextButton();
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) { }
}
