package com.flyjingfish.openimagefulllib;

import android.view.View;

/**
 * The app's own merged callback class (R8 merged several of the app's lambdas into it, under a
 * library package name): {@code a} picks the case, {@code b} is the captured object. Each area fills
 * the cases of its own call sites.
 */
public final class m_2 implements View.OnClickListener {
    public final int a;
    public final Object b;

    public m_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onClick(View v) {
        // cases: 18 Context in UserProfileViews (ui), 16 HomeFragment (tabs), 2 ActivitiesActivity (act), 3 ActivityDetailActivity (act), 6 ChatSystemActivity (tabs), 1 AboutActivity (act)
        switch (a) {
            case 1:
                // AboutActivity: user agreement
                com.dorlavel.sqnet.activity.CommonWebViewActivity.open((com.dorlavel.sqnet.activity.AboutActivity) b, com.dorlavel.sqnet.R.string.label_set_user_proxy, null, null);
                break;
            case 16:
                // HomeFragment: the float bar's pass button
                new app.home.PageClickListener((app.home.HomeFragment) b, 1).onClick(v);
                break;
            case 6:
                // ChatSystemActivity: send the typed text
                ((com.dorlavel.sqnet.activity.ChatSystemActivity) b).sendText();
                break;
            case 18: {
                // The personality card's button opens the big-data personality page.
                android.content.Context context = (android.content.Context) b;
                context.startActivity(new android.content.Intent(context, com.dorlavel.sqnet.activity.BigDataActivity.class));
                break;
            }
            case 3: {
                // ActivityDetailActivity (manage mode): the join row opens the signed-up users
                com.dorlavel.sqnet.activity.ActivityDetailActivity host = (com.dorlavel.sqnet.activity.ActivityDetailActivity) b;
                com.dorlavel.sqnet.common.GlobalData.activity = host.activityData;
                android.content.Intent intent = new android.content.Intent(host, com.dorlavel.sqnet.activity.ActivityUsersActivity.class);
                intent.putExtra("id", host.activityId);
                host.startActivity(intent);
                break;
            }
            case 2:
                // ActivitiesActivity "all" tab
                ((com.dorlavel.sqnet.activity.ActivitiesActivity) b).selectTab(0);
                break;
        }
    }
}
