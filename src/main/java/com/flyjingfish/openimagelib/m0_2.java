package com.flyjingfish.openimagelib;

import android.view.View;

/**
 * The app's own merged callback class (R8 merged several of the app's lambdas into it, under a
 * library package name): {@code a} picks the case, {@code b} is the captured object. Each area fills
 * the cases of its own call sites.
 */
public final class m0_2 implements View.OnClickListener {
    public final int a;
    public final Object b;

    public m0_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onClick(View v) {
        // cases: 16 PayDialogFragment (act), 14 UserCardEditFragment (prof), 13 MineFragment (tabs), 8 MinePointsActivity (act), 4 EditIntroduceActivity (prof), 1 ActivitiesActivity (act), 10 RightsActivity (act), 5 EditTagGradeActivity (prof)
        switch (a) {
            case 16: {
                // PayDialogFragment: confirm hands the chosen pay type to the caller and closes the sheet
                app.ui.PayDialogFragment dialog = (app.ui.PayDialogFragment) b;
                for (app.ui.PayDialogFragment.PayOption option : dialog.options) {
                    if (dialog.callback != null && option.payType.code == dialog.selectedPayType) {
                        dialog.callback.onSelected(option.payType);
                        break;
                    }
                }
                dialog.dismiss();
                break;
            }
            case 13:
                // MineFragment: the life photos
                app.format.FormatUtils.startActivity(((app.home.MineFragment) b).requireContext(), com.dorlavel.sqnet.activity.EditDynamicActivity.class);
                break;
            case 10:
                // RightsActivity: VIP service agreement
                com.dorlavel.sqnet.activity.CommonWebViewActivity.open((com.dorlavel.sqnet.activity.RightsActivity) b, com.dorlavel.sqnet.R.string.label_set_vip_proxy, null, null);
                break;
            case 14: {
                // UserCardEditFragment: edit the personality tiles
                app.profile.UserCardEditFragment fragment = (app.profile.UserCardEditFragment) b;
                com.dorlavel.sqnet.activity.EditTagTileActivity.start(fragment.getActivity(), 1);
                break;
            }
            case 4:
                // EditIntroduceActivity: save
                ((com.dorlavel.sqnet.activity.EditIntroduceActivity) b).save();
                break;
            case 5:
                // EditTagGradeActivity: save
                ((com.dorlavel.sqnet.activity.EditTagGradeActivity) b).save();
                break;
            case 8: {
                // MinePointsActivity: upload life photos (earns points)
                com.dorlavel.sqnet.activity.MinePointsActivity host = (com.dorlavel.sqnet.activity.MinePointsActivity) b;
                host.startActivity(new android.content.Intent(host, com.dorlavel.sqnet.activity.EditDynamicActivity.class));
                break;
            }
            case 1:
                // ActivitiesActivity "over" tab
                ((com.dorlavel.sqnet.activity.ActivitiesActivity) b).selectTab(4);
                break;
        }
    }
}
