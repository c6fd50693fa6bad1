/*
 * Routes clicks for three screens by mode. Mode 0 switches the profile pager to position without
 * animation. Mode 1 asks for confirmation before deleting the media at position. Any other mode
 * selects item position on the InformActivity target.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dorlavel.sqnet.activity.CompleteProfileActivity;
import com.dorlavel.sqnet.activity.EditDynamicActivity;
import com.dorlavel.sqnet.activity.InformActivity;

import app.ui.PopupDialog;

public final class ProfileClickListener implements View.OnClickListener {

    public final int mode;

    public final Object target;

    public final int position;

    public ProfileClickListener(int position, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                ((ViewPager2) ((CompleteProfileActivity) target).binding.g).setCurrentItem(position, false);
                break;
            case 1:
                final EditDynamicActivity.MediaAdapter m = (EditDynamicActivity.MediaAdapter) target;
                // On confirm the dialog runs a DynamicItemDeleteCallback built from position and
                // the adapter target.
                final PopupDialog d = PopupDialog.create(m.activity, 1);
                d.message = "确定要删除生活照吗？";
                d.confirmListener = new DynamicItemDeleteCallback(position,
                        target);
                d.show();
                break;
            default:
                ((InformActivity) target).selectItem(position);
        }
    }
}
