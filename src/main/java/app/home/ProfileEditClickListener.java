/*
 * Sends a click on a MineFragment profile entry to the screen that matches the owner's guide
 * state. Because guideState is read from the fragment during onClick, the same listener follows
 * any later change to that state.
 */
package app.home;

import android.view.View;

import app.format.FormatUtils;

import com.dorlavel.sqnet.activity.CompleteProfileActivity;
import com.dorlavel.sqnet.activity.EditBaseInfoActivity;
import com.dorlavel.sqnet.activity.EditIntroduceActivity;
import com.dorlavel.sqnet.activity.EditTagGradeActivity;
import com.dorlavel.sqnet.activity.EditTagListActivity;
import com.dorlavel.sqnet.activity.MineAuthActivity;

/**
 * Id 0 always opens profile completion. Any other id routes on the owner's guideState, read at
 * click time.
 */
public final class ProfileEditClickListener implements View.OnClickListener{
	public final int id;
	public final MineFragment fragment;
	public ProfileEditClickListener(MineFragment fragment, int id){
		this.id = id;
		this.fragment = fragment;
	}
	@Override public final void onClick(View v) {
		MineFragment owner = fragment;
		switch(id){
			case 0:CompleteProfileActivity.start(owner.requireContext());
				return;
			// A negative guideState ends the click with nothing opened.
			default:final int guideState = owner.guideState;
				if(guideState >= 0){
					// 1 and 2 lead to verification, the other states to their edit screens
					if(guideState != 1 && guideState != 2){
						// States 5, 6, 7 and 9 open their own edit screens, while 0, 3, 4, 8 and
						// anything above 9 fall back to profile completion. For example, 6 opens
						// tag grade editing and 3 opens completion.
						if(guideState == 5) FormatUtils.startActivity(owner.requireContext(), EditBaseInfoActivity.class);
						else if(guideState == 6) FormatUtils.startActivity(owner.requireContext(), EditTagGradeActivity.class);
						else if(guideState == 7) FormatUtils.startActivity(owner.requireContext(), EditTagListActivity.class);
						else if(guideState == 9) FormatUtils.startActivity(owner.requireContext(), EditIntroduceActivity.class);
						else CompleteProfileActivity.start(owner.requireContext());
					}
					else FormatUtils.startActivity(owner.requireContext(), MineAuthActivity.class);
				}
		}
	}
}
