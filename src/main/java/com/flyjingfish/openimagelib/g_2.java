package com.flyjingfish.openimagelib;

import android.view.View;

/**
 * The app's own merged callback class (R8 merged several of the app's lambdas into it, under a
 * library package name): {@code a} picks the case, {@code b} is the captured object. Each area fills
 * the cases of its own call sites.
 */
public final class g_2 implements View.OnClickListener {
    public final int a;
    public final Object b;

    public g_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onClick(View v) {
        // cases: 21 HomeFragment (tabs), 10 EditTagListActivity (prof), 3 ActivityUserInfoActivity (act), 15 MatchmakerActivity (act), 1 ActivitiesActivity (act), 2 ActivityDetailActivity (act), 7 ChatSystemActivity (tabs), 9 EditNickNameActivity (prof), 4 ActivityUsersActivity (act); 8 EditBaseInfoActivity is a picker dismiss listener (prof: add that interface)
        switch (a) {
            case 2: {
                // ActivityDetailActivity: share the activity card (system share sheet in place of the WeChat mini program)
                com.dorlavel.sqnet.activity.ActivityDetailActivity host = (com.dorlavel.sqnet.activity.ActivityDetailActivity) b;
                String text = host.activityData.getTitle() + " " + com.dorlavel.sqnet.model.ConsParams.ShareType.activity.getCode() + ":" + host.activityId;
                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND).putExtra(android.content.Intent.EXTRA_TEXT, text).setType("text/plain");
                android.graphics.Bitmap card = com.dorlavel.sqnet.base.ViewUtils.captureView(host.binding.shareCard);
                String uri = card == null ? null : android.provider.MediaStore.Images.Media.insertImage(host.getContentResolver(), card, text, text);
                if (uri != null) intent.putExtra(android.content.Intent.EXTRA_STREAM, android.net.Uri.parse(uri)).setType("image/*");
                host.startActivity(android.content.Intent.createChooser(intent, host.activityData.getTitle()));
                break;
            }
            case 15: {
                // MatchmakerActivity: share the info-collecting card of this matchmaker
                com.dorlavel.sqnet.activity.MatchmakerActivity host = (com.dorlavel.sqnet.activity.MatchmakerActivity) b;
                String text = host.getString(com.dorlavel.sqnet.R.string.act_mm_collect) + " " + com.dorlavel.sqnet.model.ConsParams.ShareType.invite.getCode() + ":" + com.dorlavel.sqnet.common.GlobalData.getUserBaseInfo().getUserid();
                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND).putExtra(android.content.Intent.EXTRA_TEXT, text).setType("text/plain");
                android.graphics.Bitmap card = com.dorlavel.sqnet.base.ViewUtils.captureView(host.binding.shareCard);
                String uri = card == null ? null : android.provider.MediaStore.Images.Media.insertImage(host.getContentResolver(), card, text, text);
                if (uri != null) intent.putExtra(android.content.Intent.EXTRA_STREAM, android.net.Uri.parse(uri)).setType("image/*");
                host.startActivity(android.content.Intent.createChooser(intent, text));
                break;
            }
            case 21:
                // HomeFragment: the no-avatar hint opens the avatar verification
                app.format.FormatUtils.startActivity(((app.home.HomeFragment) b).requireContext(), com.dorlavel.sqnet.activity.MineAuthActivity.class);
                break;
            case 7:
                // ChatSystemActivity: tapping the input brings up the keyboard
                ((com.dorlavel.sqnet.activity.ChatSystemActivity) b).switchPanel(0);
                break;
            case 10:
                // EditTagListActivity: save
                ((com.dorlavel.sqnet.activity.EditTagListActivity) b).save();
                break;
            case 9:
                // EditNickNameActivity: save
                ((com.dorlavel.sqnet.activity.EditNickNameActivity) b).save();
                break;
            case 8: {
                // EditBaseInfoActivity picker "cancel": skip this field for the next blank one
                com.dorlavel.sqnet.activity.EditBaseInfoActivity host = (com.dorlavel.sqnet.activity.EditBaseInfoActivity) b;
                if (!host.editNextItem()) {
                    host.optionDialog.dismiss();
                }
                break;
            }
            case 4:
                // ActivityUsersActivity "unpaid" tab
                ((com.dorlavel.sqnet.activity.ActivityUsersActivity) b).selectStatus(2);
                break;
            case 3: {
                // ActivityUserInfoActivity: call the signed-up user
                com.dorlavel.sqnet.activity.ActivityUserInfoActivity host = (com.dorlavel.sqnet.activity.ActivityUserInfoActivity) b;
                app.util2.UserProfileViews.dialPhone(host, host.signInfo.getPhone());
                break;
            }
            case 1: {
                // ActivitiesActivity search button
                com.dorlavel.sqnet.activity.ActivitiesActivity host = (com.dorlavel.sqnet.activity.ActivitiesActivity) b;
                host.hideKeyboard();
                host.keyword = host.binding.searchInput.getText().toString();
                host.start = 0;
                host.loadCensus();
                host.loadActivities();
                break;
            }
        }
    }
}
