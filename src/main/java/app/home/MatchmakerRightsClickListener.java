/*
 * Handles a click on a MineFragment entry by its fixed id. Id 0 opens the matchmaker screen and
 * any other id opens the rights screen. Both are started through FormatUtils with the fragment's
 * context, read when the click happens.
 */
package app.home;

import android.view.View;

import app.format.FormatUtils;

import com.dorlavel.sqnet.activity.MatchmakerActivity;
import com.dorlavel.sqnet.activity.RightsActivity;

public final class MatchmakerRightsClickListener implements View.OnClickListener{
	public final int id;
	public final MineFragment fragment;
	public MatchmakerRightsClickListener(MineFragment fragment, int id){
		this.id = id;
		this.fragment = fragment;
	}
	@Override public final void onClick(View v) {
		switch (id){
			case 0:FormatUtils.startActivity(fragment.requireContext(), MatchmakerActivity.class);
				return;
			default:FormatUtils.startActivity(fragment.requireContext(), RightsActivity.class);
		}
	}
}
