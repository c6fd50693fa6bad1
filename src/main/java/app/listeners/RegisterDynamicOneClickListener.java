/*
 * Serves two RegisterActivity buttons chosen by type. Type 0 passes a new DynamicItem(1) to
 * pickDynamicImage. Any other type opens the birthday picker.
 */
package app.listeners;

import android.view.View;

import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.model.uo.DynamicItem;

/**
 * 点击事件
 *
 */
public final class RegisterDynamicOneClickListener implements View.OnClickListener {
	public final int type;
	public final RegisterActivity activity;

	public RegisterDynamicOneClickListener(RegisterActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (type){
			case 0:
				int code = RegisterActivity.DEFAULT_INDEX;
				activity.getClass();
				activity.pickDynamicImage(new DynamicItem(1));
				break;
			default:
				code = RegisterActivity.DEFAULT_INDEX;
				activity.showBirthdayPicker();
				break;
		}

	}
}
