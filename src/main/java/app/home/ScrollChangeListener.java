/*
 * Calls PromptPopup.dismissAll on every scroll change of the view it is set on.
 */
package app.home;

import android.view.View;

import app.ui.PromptPopup;

public final class ScrollChangeListener implements View.OnScrollChangeListener{
	@Override public final void onScrollChange(View v,int scrollX,int scrollY,int oldScrollX,int oldScrollY){
		PromptPopup.dismissAll();
	}
}
