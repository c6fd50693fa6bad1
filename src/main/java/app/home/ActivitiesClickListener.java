/*
 * Handles a click on a MineFragment entry chosen by a fixed id. Id 0 opens profile completion, and
 * any other id opens ActivitiesActivity with isManage false. Both use the fragment's context, read
 * when the click happens.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorlavel.sqnet.activity.ActivitiesActivity;
import com.dorlavel.sqnet.activity.CompleteProfileActivity;

public final class ActivitiesClickListener implements View.OnClickListener{
	public final int id;
	public final MineFragment fragment;
	public ActivitiesClickListener(MineFragment fragment, int id){
		this.id = id;
		this.fragment = fragment;
	}
	@Override public final void onClick(View v) {
		switch (id){
			case 0:CompleteProfileActivity.start(fragment.requireContext());
				return;
			// requireContext throws IllegalStateException if the fragment is no longer attached
			// when the click arrives.
			default:Context context = fragment.requireContext();
				Intent intent = new Intent(context,ActivitiesActivity.class);
				intent.putExtra("isManage",false);
				context.startActivity(intent);
		}
	}
}
