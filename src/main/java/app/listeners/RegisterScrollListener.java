/*
 * On each scroll, checks the footer's children except the first and last. Any child whose top,
 * shifted by scrollY, lies in the open range between scrollOffset and scrollBase takes the pink
 * highlight. selectedGenderIndex records the highlighted child, and that child's background is
 * cleared before the new one is set.
 */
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
		for (int i = 1; i < activity.binding.heightStep.footer.getChildCount() - 1; i++) {
			// Example: a child top of 600 with scrollY 450 gives 150, which qualifies when
			// scrollOffset is 100 and scrollBase is 300.
			int top = activity.binding.heightStep.footer.getChildAt(i).getTop() - scrollY;
			// A step strictly between scrollOffset and scrollBase becomes highlighted; if several
			// qualify, the last one wins.
			if (activity.scrollOffset < top && top < activity.scrollBase) {
				// Skipping the current index avoids clearing and re-setting the same background
				// when the highlight has not moved.
				if (i != activity.selectedGenderIndex) {
					activity.binding.heightStep.footer.getChildAt(activity.selectedGenderIndex).setBackgroundResource(0);
					activity.binding.heightStep.footer.getChildAt(i).setBackgroundResource(R.drawable.back_pink2_20);
					activity.selectedGenderIndex = i;
				}
			}
		}
	}
}
