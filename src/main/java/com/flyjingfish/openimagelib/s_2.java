package com.flyjingfish.openimagelib;

import app.ui.PayDialogFragment;
import app.ui.PopupDialog;
import com.dorlavel.sqnet.common.LocationHelper;
import com.dorlavel.sqnet.common.enums.OrderEnum;

/**
 * The app's own merged callback class (R8 merged several of the app's lambdas into it, under a
 * library package name): {@code a} picks the case, {@code b} is the captured object. Each area fills
 * the cases of its own call sites.
 */
public final class s_2 implements androidx.lifecycle.Observer, PopupDialog.OnConfirmListener, PopupDialog.OnCancelListener, PayDialogFragment.OnPayOptionSelectedListener, LocationHelper.LocationCallback {
    public final int a;
    public final Object b;

    public s_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    // LocationCallback cases: MainMenuActivity (tabs) (no method; callers read b)

    @Override
    public void onChanged(Object value) {
        // cases: 17 LikeMeFragment (tabs), 9 ChatActivity (tabs), 11 EditTagTileActivity (prof), 8 ActivityUsersActivity (act)
        switch (a) {
            case 17:
                // LikeMeFragment: the latest likes
                ((app.profile.LikeMeFragment) b).onLastLikes((com.dorlavel.sqnet.base.ApiResult) value);
                break;
            case 9:
                // ChatActivity: the conversation's new messages from the server
                ((com.dorlavel.sqnet.activity.ChatActivity) b).onMessagesLoaded((com.dorlavel.sqnet.base.ApiResult) value);
                break;
            case 11: {
                // EditTagTileActivity: the tiles of the page's category
                com.dorlavel.sqnet.activity.EditTagTileActivity host = (com.dorlavel.sqnet.activity.EditTagTileActivity) b;
                com.dorlavel.sqnet.base.ApiResult<?> result = (com.dorlavel.sqnet.base.ApiResult<?>) value;
                if (host.checkResult(result) && result.getData() != null) {
                    host.tags = (java.util.List<com.dorlavel.sqnet.model.vo.TagsVO>) result.getData();
                    host.tags.forEach(new app.listeners.TagViewConsumer(host, 0));
                }
                break;
            }
            case 14: {
                // MinePointsActivity: the task pages show the new lists
                com.dorlavel.sqnet.activity.MinePointsActivity host = (com.dorlavel.sqnet.activity.MinePointsActivity) b;
                for (androidx.fragment.app.Fragment f : host.fragments) {
                    if (f instanceof app.profile.TaskListFragment && ((app.profile.TaskListFragment) f).adapter != null) {
                        ((app.profile.TaskListFragment) f).adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 8: {
                // ActivityUsersActivity: one page of signed-up users; offset 0 replaces the list
                com.dorlavel.sqnet.activity.ActivityUsersActivity host = (com.dorlavel.sqnet.activity.ActivityUsersActivity) b;
                com.dorlavel.sqnet.base.ApiResult<?> result = (com.dorlavel.sqnet.base.ApiResult<?>) value;
                if (host.pageStart == 0) {
                    host.users.clear();
                    host.binding.pageRefresh.finishRefresh();
                } else {
                    host.binding.pageRefresh.finishLoadMore();
                }
                if (host.checkResult(result) && result.getData() != null) {
                    com.dorlavel.sqnet.model.vo.PageVO<com.dorlavel.sqnet.model.vo.ActivitySignVO> page = (com.dorlavel.sqnet.model.vo.PageVO<com.dorlavel.sqnet.model.vo.ActivitySignVO>) result.getData();
                    if (page.getList() != null) host.users.addAll(page.getList());
                    host.pageStart = host.users.size();
                    host.hasMore = page.getTotal() != null && host.users.size() < page.getTotal();
                    host.binding.pageRefresh.setEnableLoadMore(host.hasMore);
                }
                host.binding.dataEmpty.setVisibility(host.users.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                host.userAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onConfirm() {
        // cases: 7 ActivityDetailActivity via ActivityJoinClickListener (act)
        switch (a) {
            case 7: {
                // ActivityDetailActivity: save the group QR picture (storage permission, request 1031)
                com.dorlavel.sqnet.activity.ActivityDetailActivity host = (com.dorlavel.sqnet.activity.ActivityDetailActivity) b;
                String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (app.permission.PermissionUtils.hasPermissions(host, permissions)) {
                    com.dorlavel.sqnet.common.ImagePicker.saveRemoteImage(host, host.activityData.getGroupQrPics());
                } else {
                    app.ui.TipsPopup tips = new app.ui.TipsPopup(host);
                    tips.setDefaultTitle();
                    tips.setContent(com.dorlavel.sqnet.R.string.auth_content_album);
                    tips.show();
                    app.permission.PermissionUtils.requestPermissions(host, host.getString(com.dorlavel.sqnet.R.string.auth_content_album), 1031, permissions);
                }
                break;
            }
        }
    }

    @Override
    public void onCancel() {
        // cases: 10 activity in app.listeners.SwitchClickListener (ui)
        switch (a) {
            case 10: {
                // The favorite popup was cancelled: the tag view goes back to unselected.
                com.dorlavel.sqnet.activity.EditTagFavoriteActivity activity = (com.dorlavel.sqnet.activity.EditTagFavoriteActivity) b;
                activity.setTagSelected(activity.selectedView, false);
                break;
            }
        }
    }

    @Override
    public void onSelected(OrderEnum payType) {
        // cases: 16 activity in app.listeners.SwitchClickListener (ui)
        switch (a) {
            case 16: {
                // The pay method picked in the pay dialog.
                com.dorlavel.sqnet.activity.RightsActivity activity = (com.dorlavel.sqnet.activity.RightsActivity) b;
                activity.payType = payType;
                activity.refreshPayState();
                break;
            }
        }
    }
    // Also: 14 MinePointsActivity (act), captured by h0_2(7).
}
