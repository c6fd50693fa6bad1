/*
 * Handles IME actions for two screens chosen by kind. Kind 0 casts the activity to
 * AuthRealActivity and submits on Done. Any other kind casts it to MatchmakerUserActivity and runs
 * a keyword search on the Search action. All other action IDs do nothing.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorlavel.sqnet.activity.AuthRealActivity;
import com.dorlavel.sqnet.activity.MatchmakerUserActivity;
import com.dorlavel.sqnet.base.BaseTitleActivity;

public final class EditorActionListener2 implements TextView.OnEditorActionListener {
	public final BaseTitleActivity activity;
	public final int kind;

	public EditorActionListener2(BaseTitleActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (kind) {
			case 0:
				if (true) {
					AuthRealActivity host = (AuthRealActivity) this.activity;
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						host.submit();
					} else {
						host.getClass();
					}
				}
				break;
			default:
				if (true) {
					MatchmakerUserActivity host = (MatchmakerUserActivity) this.activity;
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						host.hideKeyboard();
						host.keyword = host.binding.keywordInput.getText().toString();
						// Paging is reset before search and reload so that results for the new
						// keyword start from page 0.
						host.page = 0;
						host.search();
						host.reload();
					} else {
						host.getClass();
					}
				}
				break;
		}

		// Always returns false, so the action is never reported as consumed and the editor's
		// default handling still runs.
		return false;
	}
}
