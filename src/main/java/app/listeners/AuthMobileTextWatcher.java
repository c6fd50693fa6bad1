/*
 * Re-evaluates the mobile sign-in screen's submit state after each edit of the watched field by
 * calling AuthMobileActivity.updateSubmitState with the held activity. The edited text itself is
 * not read here.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorlavel.sqnet.activity.AuthMobileActivity;

public final class AuthMobileTextWatcher implements TextWatcher {

	public final AuthMobileActivity activity;

	public AuthMobileTextWatcher(AuthMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		AuthMobileActivity.updateSubmitState(activity);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
