package com.flyjingfish.openimagelib;

/**
 * The app's own merged callback class (R8 merged several of the app's lambdas into it, under a
 * library package name): {@code a} picks the case, {@code b} is the captured object. Each area fills
 * the cases of its own call sites.
 */
public final class n0_2 implements Runnable {
    public final int a;
    public final Object b;

    public n0_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        // cases: 8 HomeFragment (tabs), 9 MineFragment (tabs), 7 SettingActivity via SettingCacheClearClickListener (act), 5 ChatSystemActivity (tabs), 6 RightsActivity (act), 10 VoiceRecorder (found)
        switch (a) {
            case 7: {
                // SettingActivity: the cache is cleared
                com.dorlavel.sqnet.activity.SettingActivity host = (com.dorlavel.sqnet.activity.SettingActivity) b;
                host.dismissLoading();
                app.toast.ToastUtils.show(host, com.dorlavel.sqnet.R.string.act_cache_cleared);
                break;
            }
            case 8:
                // HomeFragment: the next card may be swiped or tapped again
                ((app.home.HomeFragment) b).animEndCount = -1;
                break;
            case 9:
                // MineFragment: refresh the page
                ((app.home.MineFragment) b).refreshMineInfo();
                break;
            case 5: {
                // ChatSystemActivity: scroll to the newest message
                com.dorlavel.sqnet.activity.ChatSystemActivity host = (com.dorlavel.sqnet.activity.ChatSystemActivity) b;
                if (!host.messages.isEmpty()) {
                    host.binding.pageRecyclerview.scrollToPosition(host.messages.size() - 1);
                }
                break;
            }
            case 6: {
                // RightsActivity after event 600 (order paid): user info again, then the VIP state
                com.dorlavel.sqnet.activity.RightsActivity host = (com.dorlavel.sqnet.activity.RightsActivity) b;
                host.loadUserInfo(result -> host.refreshVipState(), true);
                break;
            }
            case 10:
                // VoiceRecorder: next progress tick while recording or playing
                ((com.dorlavel.sqnet.common.VoiceRecorder) b).scheduleProgressUpdate();
                break;
        }
    }
}
