package com.flyjingfish.openimagelib;

import app.ui.PhotoStylesDialog;
import app.ui.PopupDialog;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * The app's own merged callback class (R8 merged several of the app's lambdas into it, under a
 * library package name): {@code a} picks the case, {@code b} is the captured object. Each area fills
 * the cases of its own call sites.
 */
public final class k_2 implements BaseTitleActivity.ResultCallback, androidx.lifecycle.Observer, PopupDialog.OnResultListener, PopupDialog.OnConfirmListener, PhotoStylesDialog.OnStyleSelectedListener, OnRefreshListener, com.dorlavel.lib.view.WheelView.OnItemSelectedListener, app.picker.PickerListener {
    public final int a;
    public final Object b;

    public k_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onChanged(Object value) {
        // cases: 20 profile.LikeFragment (tabs), 18 HomeFragment (tabs), 19 MineFragment (tabs), 11 EditTagGradeActivity (prof)
        switch (a) {
            case 18:
                // HomeFragment: the recommended users
                ((app.home.HomeFragment) b).onUsersLoaded((com.dorlavel.sqnet.base.ApiResult) value);
                break;
            case 19:
                // MineFragment: the user's own info
                ((app.home.MineFragment) b).onMineInfo((com.dorlavel.sqnet.base.ApiResult) value);
                break;
            case 20:
                // profile.LikeFragment: the users I like
                ((app.profile.LikeFragment) b).onUsersLoaded((com.dorlavel.sqnet.base.ApiResult) value);
                break;
            case 11: {
                // EditTagGradeActivity: the meeting grades, one row each
                com.dorlavel.sqnet.activity.EditTagGradeActivity host = (com.dorlavel.sqnet.activity.EditTagGradeActivity) b;
                com.dorlavel.sqnet.base.ApiResult<?> result = (com.dorlavel.sqnet.base.ApiResult<?>) value;
                if (host.checkResult(result) && result.getData() != null) {
                    ((java.util.List<?>) result.getData()).forEach(new app.listeners.TagItemConsumer(host, 1));
                }
                break;
            }
        }
    }

    @Override
    public void onResult(Object result) {
        // cases: (BaseTitleActivity.ResultCallback) 15 RegisterActivity.requestOssUpload (reg), 8 ChatSystemActivity.requestOssUpload (tabs); (PopupDialog) 22 UserCardEditFragment (prof; also via AudioClickListener)
        switch (a) {
            case 8: {
                // ChatSystemActivity: OSS credentials arrived, upload the queued files from the first
                com.dorlavel.sqnet.activity.ChatSystemActivity host = (com.dorlavel.sqnet.activity.ChatSystemActivity) b;
                host.ossInfo = (com.dorlavel.sqnet.model.vo.OssInfoVO) result;
                host.currentTag = 0;
                host.uploadNextMedia();
                break;
            }
            case 22: {
                // UserCardEditFragment: the recorded voice file goes up, with its length
                app.profile.UserCardEditFragment fragment = (app.profile.UserCardEditFragment) b;
                com.dorlavel.sqnet.common.VoiceRecorder recorder = (com.dorlavel.sqnet.common.VoiceRecorder) result;
                fragment.soundUri = recorder.outputFile.getPath();
                fragment.uploadStartTime = recorder.duration;
                fragment.uploadType = 1;
                fragment.showUploading();
                break;
            }
            case 15: {
                // RegisterActivity: the OSS credentials arrived, so the picked image goes up
                com.dorlavel.sqnet.activity.RegisterActivity host = (com.dorlavel.sqnet.activity.RegisterActivity) b;
                host.ossInfo = (com.dorlavel.sqnet.model.vo.OssInfoVO) result;
                host.uploadImage();
                break;
            }
        }
    }

    @Override
    public void onConfirm() {
        // cases: 10 activity in app.listeners.SwitchClickListener (ui)
        switch (a) {
            case 10: {
                // Confirmed: the selected favorite tag is un-marked on the server, then in the list.
                com.dorlavel.sqnet.activity.EditTagFavoriteActivity activity = (com.dorlavel.sqnet.activity.EditTagFavoriteActivity) b;
                com.dorlavel.sqnet.model.vo.TagsVO tag = activity.selectedTag;
                android.view.View view = activity.selectedView;
                app.net.ApiClient.create(com.dorlavel.sqnet.common.UserApi.class).cancelFavoriteTag(app.net.RequestBodies.singletonBody("code", tag.getCode()))
                        .observe(activity, res -> {
                            if (activity.checkResult(res)) {
                                tag.setFavorite(0);
                                tag.setContent(null);
                                activity.setTagSelected(view, false);
                            }
                        });
                break;
            }
        }
    }

    @Override
    public void onStyleSelected(int style) {
        // cases: 12 activity in app.listeners.SwitchClickListener (ui)
        switch (a) {
            case 12: {
                // 2 = album, 1 = camera; the photo comes back to MineAuthActivity (request codes 1009 / 1008).
                com.dorlavel.sqnet.activity.MineAuthActivity activity = (com.dorlavel.sqnet.activity.MineAuthActivity) b;
                boolean camera = style == 1;
                String[] permissions = {camera ? android.Manifest.permission.CAMERA : android.Manifest.permission.READ_EXTERNAL_STORAGE};
                if (app.permission.PermissionUtils.hasPermissions(activity, permissions)) {
                    if (camera) {
                        activity.imageUri = new com.dorlavel.sqnet.common.ImagePicker(activity).takePhoto();
                    } else {
                        new com.dorlavel.sqnet.common.ImagePicker(activity).pickImage();
                    }
                } else {
                    app.ui.TipsPopup tips = new app.ui.TipsPopup(activity);
                    tips.setDefaultTitle();
                    tips.setContent(camera ? com.dorlavel.sqnet.R.string.auth_content_camera : com.dorlavel.sqnet.R.string.auth_content_album);
                    tips.show();
                    app.permission.PermissionUtils.requestPermissions(activity, camera ? "申请相机权限" : "申请相册读取权限", camera ? 1008 : 1009, permissions);
                }
                break;
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // cases: 21 LikeMeFragment (tabs)
        switch (a) {
            case 21:
                // LikeMeFragment: pull to refresh reloads both lists
                ((app.profile.LikeMeFragment) b).onReset();
                break;
        }
    }

    @Override
    public void onItemSelected(int index) {
        // cases: 4 OptionsPickerView wheel 1 (found)
        switch (a) {
            case 4:
                // wheel 1 came to rest: wheels 2 and 3 follow it
                ((com.dorlavel.lib.view.OptionsWheels<?>) b).onFirstSelected(index);
                break;
        }
    }

    @Override
    public void onPicked(int option1, int option2, int option3) {
        // cases: 9 EditBaseInfoActivity options-select listener (prof)
        switch (a) {
            case 9:
                // EditBaseInfoActivity: the wheel's option for the current field
                ((com.dorlavel.sqnet.activity.EditBaseInfoActivity) b).onOptionPicked(option1);
                break;
        }
    }
}
