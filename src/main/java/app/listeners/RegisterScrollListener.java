package app.listeners;

import android.view.View;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.RegisterActivity;

public final class RegisterScrollListener implements View.OnScrollChangeListener {

	public final RegisterActivity activity;

	public RegisterScrollListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		// The first and last children are skipped and are never highlighted.
		for (int i = 1; i < activity.binding.stepList.stepContainer.getChildCount() - 1; i++) {
			int top = activity.binding.stepList.stepContainer.getChildAt(i).getTop() - scrollY;
			// A step strictly between scrollMin and scrollBase becomes highlighted; if several
			// qualify, the last one wins.
			if (activity.scrollMin < top && top < activity.scrollBase) {
				// Nothing is redrawn when this step is already the highlighted one.
				if (i != activity.selectedGenderIndex) {
					activity.binding.stepList.stepContainer.getChildAt(activity.selectedGenderIndex).setBackgroundResource(0);
					activity.binding.stepList.stepContainer.getChildAt(i).setBackgroundResource(R.drawable.back_pink2_20);
					activity.selectedGenderIndex = i;
				}
			}
		}
	}
}
