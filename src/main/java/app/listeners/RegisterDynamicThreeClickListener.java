/*
 * Serves two RegisterActivity buttons chosen by type. Type 0 calls goToStep(false, false). Any
 * other type passes a new DynamicItem(3) to pickDynamicImage.
 */
package app.listeners;

import android.view.View;

import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.model.uo.DynamicItem;

/**
 * 点击事件
 *
 */
public final class RegisterDynamicThreeClickListener implements View.OnClickListener {
	public final int type;
	public final RegisterActivity activity;

	public RegisterDynamicThreeClickListener(RegisterActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (type){
			case 0:
				int code = RegisterActivity.DEFAULT_INDEX;
				activity.goToStep(false, false);
				break;
			default:
				code = RegisterActivity.DEFAULT_INDEX;
				activity.getClass();
				activity.pickDynamicImage(new DynamicItem(3));
				break;
		}

	}
}
