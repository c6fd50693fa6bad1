/*
 * Behaves the same as AuthRealTextWatcher: every completed edit triggers
 * AuthRealActivity.updateSubmitState for the held activity, and the text passed in is not
 * inspected.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorlavel.sqnet.activity.AuthRealActivity;

public final class AuthRealWatcher implements TextWatcher {

	public final AuthRealActivity activity;

	public AuthRealWatcher(AuthRealActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		AuthRealActivity.updateSubmitState(activity);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
