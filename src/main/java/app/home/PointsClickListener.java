/*
 * Handles a click on a MineFragment entry by its fixed id. Id 0 opens profile completion and any
 * other id opens the points screen through FormatUtils. Both use the fragment's context at the
 * moment of the click.
 */
package app.home;

import android.view.View;

import app.format.FormatUtils;

import com.dorlavel.sqnet.activity.CompleteProfileActivity;
import com.dorlavel.sqnet.activity.MinePointsActivity;

public final class PointsClickListener implements View.OnClickListener{
	public final int id;
	public final MineFragment fragment;
	public PointsClickListener(MineFragment fragment, int id){
		this.id = id;
		this.fragment = fragment;
	}
	@Override public final void onClick(View v) {
		switch (id){
			case 0:CompleteProfileActivity.start(fragment.requireContext());
				return;
			default:FormatUtils.startActivity(fragment.requireContext(), MinePointsActivity.class);
		}
	}
}
