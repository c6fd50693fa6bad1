/*
 * After each edit of the watched field, calls AuthRealActivity.updateSubmitState with the held
 * activity so the submit state follows the current input. The before and on-change callbacks do
 * nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorlavel.sqnet.activity.AuthRealActivity;

public final class AuthRealTextWatcher implements TextWatcher {

	public final AuthRealActivity activity;

	public AuthRealTextWatcher(AuthRealActivity activity) {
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
