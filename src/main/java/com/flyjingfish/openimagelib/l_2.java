package com.flyjingfish.openimagelib;

import app.ui.PayDialogFragment;
import app.ui.PopupDialog;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.enums.OrderEnum;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * The app's own merged callback class (R8 merged several of the app's lambdas into it, under a
 * library package name): {@code a} picks the case, {@code b} is the captured object. Each area fills
 * the cases of its own call sites.
 */
public final class l_2 implements BaseTitleActivity.ResultCallback, androidx.lifecycle.Observer, PayDialogFragment.OnPayOptionSelectedListener, PopupDialog.OnResultListener, OnRefreshListener, com.dorlavel.lib.view.WheelView.OnItemSelectedListener, app.config.PickerOptions.OnInputSubmitListener {
    public final int a;
    public final Object b;

    public l_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onChanged(Object value) {
        // cases: 28 FragmentWrapper in app.picker.SwitchClickListener (ui), 11 ChatActivity (tabs)
        switch (a) {
            case 11:
                // ChatActivity: answer of the read receipt
                ((com.dorlavel.sqnet.activity.ChatActivity) b).checkResult((com.dorlavel.sqnet.base.ApiResult<?>) value);
                break;
            case 28: {
                // Upgrade check on the About page: a newer build opens its download page.
                androidx.fragment.app.FragmentActivity activity = ((com.dorlavel.sqnet.common.FragmentWrapper) b).fragment;
                com.dorlavel.sqnet.model.response.App_UpgradeResponse res = (com.dorlavel.sqnet.model.response.App_UpgradeResponse) value;
                com.dorlavel.sqnet.model.dto.AppUpgradeDTO info = res == null ? null : res.getAppUpgradeInfo();
                if (info != null && info.getVercode() != null && info.getVercode() > 637 && info.getUrl() != null) {
                    app.toast.ToastUtils.show(activity, activity.getString(com.dorlavel.sqnet.R.string.ui_upgrade_new, info.getVername()));
                    activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(info.getUrl())));
                } else {
                    app.toast.ToastUtils.show(activity, com.dorlavel.sqnet.R.string.ui_upgrade_latest);
                }
                break;
            }
        }
    }

    @Override
    public void onSelected(OrderEnum payType) {
        // cases: 7 ActivityDetailActivity via ActivityJoinClickListener (act)
        switch (a) {
            case 7: {
                // ActivityDetailActivity: pay the fee with the chosen pay type
                com.dorlavel.sqnet.activity.ActivityDetailActivity host = (com.dorlavel.sqnet.activity.ActivityDetailActivity) b;
                host.submitOrder(2, host.activityData.getFee(), payType.code, 11, host.activityId);
                break;
            }
        }
    }

    @Override
    public void onResult(Object result) {
        // cases: (BaseTitleActivity.ResultCallback) 20 RegisterActivity.loadDicts (reg); (PopupDialog) 16 activity in app.listeners.SwitchClickListener (ui)
        switch (a) {
            case 16: {
                // The favorite popup's text: the selected tag becomes a favorite with that content.
                com.dorlavel.sqnet.activity.EditTagFavoriteActivity activity = (com.dorlavel.sqnet.activity.EditTagFavoriteActivity) b;
                com.dorlavel.sqnet.model.vo.TagsVO tag = activity.selectedTag;
                String content = (String) result;
                java.util.HashMap<String, Object> body = new java.util.HashMap<>();
                body.put("code", tag.getCode());
                body.put("content", content);
                app.net.ApiClient.create(com.dorlavel.sqnet.common.UserApi.class).saveFavoriteTag(app.net.RequestBodies.toJsonBody(body))
                        .observe(activity, res -> {
                            if (activity.checkResult(res)) {
                                tag.setFavorite(1);
                                tag.setContent(content);
                                activity.tagAdapter.dialog.dismiss();
                            }
                        });
                break;
            }
            case 20: {
                // RegisterActivity.loadDicts: the single-choice lists of education, income and marriage
                com.dorlavel.sqnet.activity.RegisterActivity host = (com.dorlavel.sqnet.activity.RegisterActivity) b;
                com.dorlavel.sqnet.activity.RegisterActivity.TagAdapter edu = host.new TagAdapter(3, 1);
                edu.items = com.dorlavel.sqnet.common.GlobalData.getOptionList(host.fieldKeys[3][1]);
                host.setupTagRecycler(host.binding.eduStep.eduList, edu);
                com.dorlavel.sqnet.activity.RegisterActivity.TagAdapter income = host.new TagAdapter(4, 1);
                income.items = com.dorlavel.sqnet.common.GlobalData.getOptionList(host.fieldKeys[4][1]);
                host.setupTagRecycler(host.binding.jobStep.eduList, income);
                com.dorlavel.sqnet.activity.RegisterActivity.TagAdapter wedding = host.new TagAdapter(6, 0);
                wedding.items = com.dorlavel.sqnet.common.GlobalData.getOptionList(host.fieldKeys[6][0]);
                host.setupTagRecycler(host.binding.weddingStep.recyclerView, wedding);
                break;
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // cases: 6 ActivitiesActivity (act), 8 ActivityUsersActivity (act)
        switch (a) {
            case 8: {
                // ActivityUsersActivity pull-down: first page and counts again
                com.dorlavel.sqnet.activity.ActivityUsersActivity host = (com.dorlavel.sqnet.activity.ActivityUsersActivity) b;
                host.pageStart = 0;
                host.loadUsers();
                host.loadCount();
                break;
            }
            case 6: {
                // ActivitiesActivity pull-down: first page and counts again
                com.dorlavel.sqnet.activity.ActivitiesActivity host = (com.dorlavel.sqnet.activity.ActivitiesActivity) b;
                host.start = 0;
                host.loadActivities();
                host.loadCensus();
                break;
            }
        }
    }
    // Also: 14 EditBaseInfoActivity picker text-mode listener (prof; PickerOptions.OnInputSubmitListener
    // has no method: OptionsPickerView reads b).

    @Override
    public void onItemSelected(int index) {
        // cases: 5 OptionsPickerView wheel 2 (found)
        switch (a) {
            case 5:
                // wheel 2 came to rest: wheel 3 follows it
                ((com.dorlavel.lib.view.OptionsWheels<?>) b).onSecondSelected(index);
                break;
        }
    }
}
