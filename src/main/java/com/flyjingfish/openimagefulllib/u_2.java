package com.flyjingfish.openimagefulllib;

import android.view.View;

/**
 * The app's own merged callback class (R8 merged several of the app's lambdas into it, under a
 * library package name): {@code a} picks the case, {@code b} is the captured object. Each area fills
 * the cases of its own call sites.
 */
public final class u_2 implements View.OnClickListener {
    public final int a;
    public final Object b;

    public u_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onClick(View v) {
        // cases: 19 profile.LikeFragment (tabs), 20 LikeMeFragment (tabs), 18 HomeFragment (tabs), 7 TagGradeBinder activity (prof), 13 RegisterActivity (reg), 4 ChatActivity (tabs), 1 ActivityUserInfoActivity (act), 12 MinePointsActivity (act), 11 MatchmakerActivity (act), 8 EditTagTileActivity (prof), 5 ChatSystemActivity (tabs), 6 EditNickNameActivity (prof), 2 ActivityUsersActivity (act)
        switch (a) {
            case 18:
                // HomeFragment: the card's like button
                new app.home.PageClickListener((app.home.HomeFragment) b, 0).onClick(v);
                break;
            case 4: {
                // ChatActivity: the plus button opens or closes the album/camera panel
                com.dorlavel.sqnet.activity.ChatActivity host = (com.dorlavel.sqnet.activity.ChatActivity) b;
                host.switchInputMode(host.currentPanel == 3 ? 0 : 3);
                break;
            }
            case 5: {
                // ChatSystemActivity: the plus button opens or closes the album/camera panel
                com.dorlavel.sqnet.activity.ChatSystemActivity host = (com.dorlavel.sqnet.activity.ChatSystemActivity) b;
                host.switchPanel(host.panelMode == 3 ? 0 : 3);
                break;
            }
            case 19:
                // profile.LikeFragment: nobody liked yet, go to the home cards
                ((com.dorlavel.sqnet.activity.MainMenuActivity) ((app.profile.LikeFragment) b).requireActivity()).switchTab(0);
                break;
            case 20:
                // LikeMeFragment: members see everyone who liked them
                com.dorlavel.sqnet.activity.RightsActivity.start(((app.profile.LikeMeFragment) b).requireContext(), com.dorlavel.sqnet.model.ConsParams.RIGHT_ENTER_LIKE_ME);
                break;
            case 7:
                // TagGradeBinder: a sub tag of the chosen grade toggles
                ((com.dorlavel.sqnet.activity.EditTagGradeActivity) b).toggleActivity(v);
                break;
            case 8:
                // EditTagTileActivity: save
                ((com.dorlavel.sqnet.activity.EditTagTileActivity) b).save();
                break;
            case 6:
                // EditNickNameActivity: clear the input
                ((com.dorlavel.sqnet.activity.EditNickNameActivity) b).binding.input.setText("");
                break;
            case 12: {
                // MinePointsActivity: today's sign-in, then everything reloads
                com.dorlavel.sqnet.activity.MinePointsActivity host = (com.dorlavel.sqnet.activity.MinePointsActivity) b;
                app.net.ApiClient.create(com.dorlavel.sqnet.common.PortalService.class).sign(app.net.RequestBodies.baseParamBody()).observe(host, answer -> {
                    if (answer != null) app.toast.ToastUtils.show(host, answer.isSuccess() ? host.getString(com.dorlavel.sqnet.R.string.label_sign_already) : answer.getMessage());
                    host.loadData();
                });
                break;
            }
            case 11: {
                // MatchmakerActivity: matchmaker services
                com.dorlavel.sqnet.activity.MatchmakerActivity host = (com.dorlavel.sqnet.activity.MatchmakerActivity) b;
                host.startActivity(new android.content.Intent(host, com.dorlavel.sqnet.activity.MatchmakerServiceActivity.class));
                break;
            }
            case 2:
                // ActivityUsersActivity "paid" tab
                ((com.dorlavel.sqnet.activity.ActivityUsersActivity) b).selectStatus(1);
                break;
            case 1: {
                // ActivityUserInfoActivity: take this user off the activity, then back to the refreshed list
                com.dorlavel.sqnet.activity.ActivityUserInfoActivity host = (com.dorlavel.sqnet.activity.ActivityUserInfoActivity) b;
                app.net.ApiClient.create(com.dorlavel.sqnet.common.ActivityApi.class).cancelSignUp(app.net.RequestBodies.toJsonBody(host.signInfo.getId())).observe(host, answer -> {
                    if (host.checkResult(answer)) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new app.ui.Tagged<>(203, host.signInfo));
                        host.finish();
                    }
                });
                break;
            }
            case 13:
                // RegisterActivity.DynamicAdapter: an empty row picks a photo of the row's type
                ((com.dorlavel.sqnet.activity.RegisterActivity.DynamicAdapter) b).activity
                        .pickDynamicImage((com.dorlavel.sqnet.model.uo.DynamicItem) v.getTag());
                break;
        }
    }
}
