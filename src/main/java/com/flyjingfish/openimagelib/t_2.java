package com.flyjingfish.openimagelib;

import app.ui.PopupDialog;

/**
 * The app's own merged callback class (R8 merged several of the app's lambdas into it, under a
 * library package name): {@code a} picks the case, {@code b} is the captured object. Each area fills
 * the cases of its own call sites.
 */
public final class t_2 implements androidx.lifecycle.Observer, PopupDialog.OnResultListener {
    public final int a;
    public final Object b;

    public t_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onChanged(Object value) {
        // cases: 24 FetchHandler owner (prof), 23 AccessFragment (tabs), 18 RegisterMessageHandler activity (reg), 9 EditBaseInfoActivity (prof), 8 ChatSystemActivity (tabs)
        switch (a) {
            case 23:
                // AccessFragment: the visitors
                ((app.profile.AccessFragment) b).onUsersLoaded((com.dorlavel.sqnet.base.ApiResult) value);
                break;
            case 8:
                // ChatSystemActivity: the conversation is open, fetch its messages
                ((com.dorlavel.sqnet.activity.ChatSystemActivity) b).onConverseOpened((com.dorlavel.sqnet.base.ApiResult<?>) value);
                break;
            case 24:
                // FetchHandler: answer of updateSound for UserCardEditFragment
                ((app.profile.UserCardEditFragment) b).onUploadSaved((com.dorlavel.sqnet.base.ApiResult<?>) value);
                break;
            case 9:
                // EditBaseInfoActivity: a field was saved; the card's base tags follow (Tagged 120/4)
                if (((com.dorlavel.sqnet.activity.EditBaseInfoActivity) b).checkResult((com.dorlavel.sqnet.base.ApiResult<?>) value)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new app.ui.Tagged<>(120, 4));
                }
                break;
            case 18: {
                // RegisterActivity saveDynamic answer (the new id): the saved photo joins the list of the
                // dynamic step's second page
                com.dorlavel.sqnet.activity.RegisterActivity host = (com.dorlavel.sqnet.activity.RegisterActivity) b;
                com.dorlavel.sqnet.base.ApiResult<?> res = (com.dorlavel.sqnet.base.ApiResult<?>) value;
                if (host.checkResult(res)) {
                    com.dorlavel.sqnet.model.vo.UserDynamicVO saved = new com.dorlavel.sqnet.model.vo.UserDynamicVO();
                    saved.setId(((Number) res.getData()).longValue());
                    saved.setType(host.currentDynamic.type);
                    saved.setUrl(host.currentDynamic.url);
                    saved.setContent(host.currentDynamic.content);
                    host.selectedItems.add(saved);
                    host.uploadDialog.dialog.dismiss();
                    host.refreshDynamicList();
                }
                break;
            }
        }
    }

    @Override
    public void onResult(Object result) {
        // cases: 22 CardAnimEndListener (tabs)
        switch (a) {
            case 22: {
                // CardAnimEndListener: the message written for the liked card goes to that user
                app.home.CardAnimEndListener listener = (app.home.CardAnimEndListener) b;
                listener.home.sendMessage((String) result);
                break;
            }
        }
    }
}
