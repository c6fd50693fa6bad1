/*
 * On every change, marks the nickname as edited and sets the save button background: pink when the
 * trimmed text is non-blank, gray otherwise. For example, typing only spaces keeps it gray but
 * still sets edited to true.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.StringUtils;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.EditNickNameActivity;

public final class NickNameTextWatcher implements TextWatcher {
	public final EditNickNameActivity activity;

	public NickNameTextWatcher(EditNickNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.edited = true;
		activity.saveView.setBackgroundResource(StringUtils.isBlank(s.toString().trim()) ? R.drawable.rect_back_gray_22 : R.drawable.rect_back_pink_22);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
