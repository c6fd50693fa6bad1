/*
 * Measures the soft keyboard on a global layout pass. The keyboard height is taken as the screen
 * height in pixels plus the visible frame's top minus its bottom, using the decor view's visible
 * display frame. That height is then applied to the divActives panel.
 */
package app.listeners;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import app.display.DisplayUtils;
import com.dorlavel.sqnet.activity.ChatSystemActivity;

public final class ChatSystemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final ChatSystemActivity activity;

	public ChatSystemLayoutListener(ChatSystemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.getClass();
		Rect r = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		int rect = DisplayUtils.displayMetrics.heightPixels;
		// Example: heightPixels 2400, frame top 80 and frame bottom 1500 give 2400 + 80 - 1500 =
		// 980.
		int screenHeight = (rect) + (r.top) - (r.bottom);
		// Only the first positive result is stored. Once keyboardHeight is non-zero, later layouts
		// never change it, and zero or negative results are ignored.
		if ((screenHeight) > 0 && 0 == (activity.keyboardHeight)) {
			activity.keyboardHeight = screenHeight;
			activity.binding.divActives.getLayoutParams().height = activity.keyboardHeight;
			// Setting the same params object again makes the view request a new layout with the
			// changed height.
			activity.binding.divActives.setLayoutParams(activity.binding.divActives.getLayoutParams());
		}
	}
}
