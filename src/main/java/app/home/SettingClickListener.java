/*
 * Handles a click on a MineFragment entry by its fixed id. Id 0 opens settings and any other id
 * opens MineAuthActivity. Each goes through FormatUtils with the fragment's context, taken when
 * the click happens.
 */
package app.home;

import android.view.View;

import app.format.FormatUtils;

import com.dorlavel.sqnet.activity.MineAuthActivity;
import com.dorlavel.sqnet.activity.SettingActivity;

public final class SettingClickListener implements View.OnClickListener{
	public final int id;
	public final MineFragment fragment;
	public SettingClickListener(MineFragment fragment, int id){
		this.id = id;
		this.fragment = fragment;
	}
	@Override public final void onClick(View v) {
		switch(id){
			case 0:FormatUtils.startActivity(fragment.requireContext(), SettingActivity.class);
				return;
			default:FormatUtils.startActivity(fragment.requireContext(), MineAuthActivity.class);
		}
	}
}
