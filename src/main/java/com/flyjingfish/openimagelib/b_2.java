package com.flyjingfish.openimagelib;

import app.ui.ContentPopupWindow;

/**
 * The app's own merged callback class (R8 merged several of the app's lambdas into it, under a
 * library package name): {@code a} picks the case, {@code b} is the captured object. Each area fills
 * the cases of its own call sites.
 */
public final class b_2 implements androidx.lifecycle.Observer, ContentPopupWindow.OnKeyboardHeightListener {
    public final int a;
    public final Object b;

    public b_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onChanged(Object value) {
        // cases: 24 UserCardEditFragment (prof), 23 LikeMeFragment (tabs), 8 ActivityUserInfoActivity via app.picker.SwitchClickListener (ui), 12 DynamicSaveHandler activity (prof), 7 ActivitiesActivity (act), 11 ChatSystemActivity (tabs)
        switch (a) {
            case 23:
                // LikeMeFragment: everyone who liked me
                ((app.profile.LikeMeFragment) b).onLikeMeAll((com.dorlavel.sqnet.base.ApiResult) value);
                break;
            case 11:
                // ChatSystemActivity: answer of the read receipt
                ((com.dorlavel.sqnet.activity.ChatSystemActivity) b).checkResult((com.dorlavel.sqnet.base.ApiResult<?>) value);
                break;
            case 8: {
                // Sign-in answered: mark the attendee signed and refresh its label and button.
                com.dorlavel.sqnet.activity.ActivityUserInfoActivity activity = (com.dorlavel.sqnet.activity.ActivityUserInfoActivity) b;
                if (activity.checkResult((com.dorlavel.sqnet.base.ApiResult<?>) value)) {
                    activity.signInfo.setIsSign(1);
                    activity.updateSignState();
                }
                break;
            }
            case 24: {
                // UserCardEditFragment: OSS credentials for the avatar / voice upload
                app.profile.UserCardEditFragment fragment = (app.profile.UserCardEditFragment) b;
                com.dorlavel.sqnet.base.ApiResult<?> result = (com.dorlavel.sqnet.base.ApiResult<?>) value;
                if (fragment.checkResponse(result)) {
                    fragment.ossInfo = (com.dorlavel.sqnet.model.vo.OssInfoVO) result.getData();
                    fragment.retryCount = 0;
                    fragment.uploadFile();
                } else {
                    fragment.dismissLoadingDialog();
                }
                break;
            }
            case 12: {
                // EditDynamicActivity (DynamicSaveHandler): the dynamic is saved; the list and the card are read back
                com.dorlavel.sqnet.activity.EditDynamicActivity host = (com.dorlavel.sqnet.activity.EditDynamicActivity) b;
                host.dismissLoading();
                if (host.checkResult((com.dorlavel.sqnet.base.ApiResult<?>) value)) {
                    host.loadUserInfo(info -> {
                        host.buildDynamicItems();
                        host.adapter.notifyDataSetChanged();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new app.ui.Tagged<>(120, 6));
                    }, true);
                }
                break;
            }
            case 7: {
                // ActivitiesActivity: one page of the activity list; offset 0 replaces the list
                com.dorlavel.sqnet.activity.ActivitiesActivity host = (com.dorlavel.sqnet.activity.ActivitiesActivity) b;
                com.dorlavel.sqnet.base.ApiResult<?> result = (com.dorlavel.sqnet.base.ApiResult<?>) value;
                if (host.start == 0) {
                    host.activities.clear();
                    host.binding.pageRefresh.finishRefresh();
                } else {
                    host.binding.pageRefresh.finishLoadMore();
                }
                if (host.checkResult(result)) {
                    com.dorlavel.sqnet.model.vo.PageVO<?> page = (com.dorlavel.sqnet.model.vo.PageVO<?>) result.getData();
                    if (page.getList() != null) host.activities.addAll(page.getList());
                    host.start = host.activities.size();
                    host.hasMore = page.getTotal() != null && host.activities.size() < page.getTotal();
                    host.binding.pageRefresh.setEnableLoadMore(host.hasMore);
                }
                host.binding.dataEmpty.setVisibility(host.activities.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                host.adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onHeightChanged(int height) {
        // cases: 10 ChatActivity (tabs)
        switch (a) {
            case 10:
                // ChatActivity: the measured keyboard height sizes the panels
                if (height > 0) {
                    ((com.dorlavel.sqnet.activity.ChatActivity) b).keyboardHeight = height;
                }
                break;
        }
    }
}
