package com.flyjingfish.openimagelib;

import app.ui.ContentPopupWindow;
import app.ui.PopupDialog;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * The app's own merged callback class (R8 merged several of the app's lambdas into it, under a
 * library package name): {@code a} picks the case, {@code b} is the captured object. Each area fills
 * the cases of its own call sites.
 */
public final class i_2 implements BaseTitleActivity.ResultCallback, androidx.lifecycle.Observer, PopupDialog.OnResultListener, PopupDialog.OnConfirmListener, PopupDialog.OnLinkListener, ContentPopupWindow.OnKeyboardHeightListener, OnRefreshListener {
    public final int a;
    public final Object b;

    public i_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    // OnLinkListener cases: 0 StartActivity (no method; callers read b)

    @Override
    public void onChanged(Object value) {
        // cases: 25 FetchHandler owner (prof), 21 HomeFragment (tabs), 18 MineAuthSaveHandler activity (prof), 8 ActivityDetailActivity via ActivityJoinClickListener (act), 19 RightsActivity (act)
        switch (a) {
            case 21:
                // HomeFragment: answer of the message sent with a like
                ((app.home.HomeFragment) b).checkResponse((com.dorlavel.sqnet.base.ApiResult<?>) value);
                break;
            case 19: {
                // RightsActivity: the platform's VIP goods
                com.dorlavel.sqnet.activity.RightsActivity host = (com.dorlavel.sqnet.activity.RightsActivity) b;
                com.dorlavel.sqnet.base.ApiResult<?> result = (com.dorlavel.sqnet.base.ApiResult<?>) value;
                if (host.checkResult(result) && result.getData() != null) {
                    host.goodsList.clear();
                    host.goodsList.addAll((java.util.List<com.dorlavel.sqnet.model.vo.GoodsVO>) result.getData());
                    host.goodsAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 25:
                // FetchHandler: answer of updateAvatar for UserCardEditFragment
                ((app.profile.UserCardEditFragment) b).onUploadSaved((com.dorlavel.sqnet.base.ApiResult<?>) value);
                break;
            case 18:
                // MineAuthSaveHandler: answer of submitAuth
                ((com.dorlavel.sqnet.activity.MineAuthActivity) b).onAuthSubmitted((com.dorlavel.sqnet.base.ApiResult<?>) value);
                break;
            case 8: {
                // ActivityDetailActivity: sign-up answer; a paid activity goes on to its order, then the detail reloads
                com.dorlavel.sqnet.activity.ActivityDetailActivity host = (com.dorlavel.sqnet.activity.ActivityDetailActivity) b;
                if (host.checkResult((com.dorlavel.sqnet.base.ApiResult<?>) value)) {
                    host.signUp();
                    host.loadData();
                }
                break;
            }
        }
    }

    @Override
    public void onResult(Object result) {
        // cases: (BaseTitleActivity.ResultCallback) 13 EditBaseInfoActivity.loadAreas (prof); (PopupDialog) 24 profile.LikeFragment via DispatchClickListener (ui), 14 EditDynamicActivity (prof)
        switch (a) {
            case 24: {
                // The text typed in the like popup is sent to the liked user.
                app.profile.LikeFragment fragment = (app.profile.LikeFragment) b;
                java.util.HashMap<String, Object> body = new java.util.HashMap<>();
                body.put("to", fragment.userVo.getId());
                body.put("content", ((String) result).trim());
                app.net.ApiClient.create(com.dorlavel.sqnet.common.MessageApi.class).sendLike(app.net.RequestBodies.toJsonBody(body))
                        .observe(fragment, res -> app.toast.ToastUtils.show(fragment.requireContext(),
                                res != null && res.getCode() == 0 ? fragment.getString(com.dorlavel.sqnet.R.string.ui_send_done)
                                        : res == null ? "服务器错误!" : res.getMessage()));
                break;
            }
            case 13:
                // EditBaseInfoActivity: the area tree is loaded, so the field rows can be built
                ((com.dorlavel.sqnet.activity.EditBaseInfoActivity) b).buildRows();
                break;
            case 14: {
                // EditDynamicActivity: the picture's text from the preview popup; the picture goes up
                com.dorlavel.sqnet.activity.EditDynamicActivity host = (com.dorlavel.sqnet.activity.EditDynamicActivity) b;
                host.dynamicItem.content = (String) result;
                host.uploadRetries = 0;
                host.requestOssUpload(info -> {
                    host.ossInfo = (com.dorlavel.sqnet.model.vo.OssInfoVO) info;
                    host.uploadImage();
                });
                break;
            }
        }
    }

    @Override
    public void onConfirm() {
        // cases: 10 ActivityUsersActivity via ActivityUsersSignQrClickListener (act)
        switch (a) {
            case 10: {
                // ActivityUsersActivity: save the sign-in QR picture (storage permission, request 1031)
                com.dorlavel.sqnet.activity.ActivityUsersActivity host = (com.dorlavel.sqnet.activity.ActivityUsersActivity) b;
                String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (app.permission.PermissionUtils.hasPermissions(host, permissions)) {
                    // granted already: the screen's own 1031 answer saves the picture
                    host.onRequestPermissionsResult(1031, permissions, new int[permissions.length]);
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
    public void onHeightChanged(int height) {
        // cases: 12 ChatSystemActivity (tabs)
        switch (a) {
            case 12:
                // ChatSystemActivity: the measured keyboard height sizes the panels
                if (height > 0) {
                    ((com.dorlavel.sqnet.activity.ChatSystemActivity) b).keyboardHeight = height;
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // cases: 23 AccessFragment (tabs)
        switch (a) {
            case 23:
                // AccessFragment: pull to refresh reloads the visitors
                ((app.profile.AccessFragment) b).onReset();
                break;
        }
    }
}
