/*
 * Recolours the phone field after every edit: blue when IdentityUtils.isValidPhone accepts the
 * whole text, gray otherwise. It then calls AuthMobileActivity.updateSubmitState, so the submit
 * button is re-evaluated against the same latest text. Only afterTextChanged acts; the other two
 * callbacks are empty.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.util2.IdentityUtils;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.AuthMobileActivity;

public final class AuthMobileColorWatcher implements TextWatcher {

	public final AuthMobileActivity activity;

	public AuthMobileColorWatcher(AuthMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.binding.phoneView.setTextColor(activity.getColor(IdentityUtils.isValidPhone(s.toString()) ? R.color.blue : R.color.gray_l));
		AuthMobileActivity.updateSubmitState(activity);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
