package com.flyjingfish.openimagelib;

import app.ui.PhotoStylesDialog;
import com.dorlavel.sqnet.activity.StartActivity;
import app.ui.PopupDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * The app's own merged callback class (R8 merged several of the app's lambdas into it, under a
 * library package name): {@code a} picks the case, {@code b} is the captured object. Each area fills
 * the cases of its own call sites.
 */
public final class j_2 implements PopupDialog.OnCancelListener, PhotoStylesDialog.OnStyleSelectedListener, TabLayoutMediator.TabConfigurationStrategy {
    public final int a;
    public final Object b;

    public j_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onCancel() {
        // cases: 0 StartActivity (ui)
        switch (a) {
            case 0:
                // Refusing the first-run agreement leaves the app.
                ((StartActivity) b).finish();
                break;
        }
    }

    @Override
    public void onStyleSelected(int style) {
        // cases: 17 UserCardEditFragment via AudioClickListener (prof)
        switch (a) {
            case 17:
                // UserCardEditFragment: avatar from the camera (1) or the album (2)
                ((app.profile.UserCardEditFragment) b).choosePhoto(style);
                break;
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // cases: 13 MinePointsActivity (act)
        switch (a) {
            case 13:
                // MinePointsActivity: tab titles
                tab.setText(((com.dorlavel.sqnet.activity.MinePointsActivity) b).tagLabels[position]);
                break;
        }
    }
}
