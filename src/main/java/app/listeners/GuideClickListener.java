/*
 * Handles clicks for two screens, chosen by mode. Mode 0 opens the guide viewer with extra passed
 * as its title id. Any other mode asks for confirmation before deleting the life photo at position
 * extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dorlavel.sqnet.activity.GuideActivity;
import com.dorlavel.sqnet.activity.GuideViewActivity;
import com.dorlavel.sqnet.activity.RegisterActivity;

import app.ui.PopupDialog;

public final class GuideClickListener implements View.OnClickListener {

    public final int mode;

    public final Object target;

    public final int extra;

    public GuideClickListener(int extra, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                final GuideActivity a = (GuideActivity) target;
                a.startActivity(new Intent(a, GuideViewActivity.class)
                        .putExtra("titleId", extra));
                break;
            default:
                final RegisterActivity a1 = ((RegisterActivity.DynamicAdapter) target).activity;
                // On confirm the dialog hands extra and the adapter to a DynamicDeleteCallback,
                // whose confirm path needs the adapter as its target.
                final PopupDialog d = PopupDialog.create(a1, 1);
                d.message = "确定要删除生活照吗？";
                d.confirmListener = new DynamicDeleteCallback(extra,
                        target);
                d.show();

        }
    }
}
