package com.flyjingfish.openimagelib;

import android.view.View;

/**
 * The app's own merged callback class (R8 merged several of the app's lambdas into it, under a
 * library package name): {@code a} picks the case, {@code b} is the captured object. Each area fills
 * the cases of its own call sites.
 */
public final class e implements View.OnClickListener {
    public final int a;
    public final Object b;

    public e(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onClick(View v) {
        // cases: 6 TagViewConsumer activity (prof), 2 ActivityUserInfoActivity (act), 10 MinePointsActivity (act), 8 MatchmakerActivity (act), 13 RightsActivity (act)
        switch (a) {
            case 13: {
                // RightsActivity: buy the selected VIP goods with the chosen pay type
                com.dorlavel.sqnet.activity.RightsActivity host = (com.dorlavel.sqnet.activity.RightsActivity) b;
                if (host.goodsList.isEmpty()) break;
                com.dorlavel.sqnet.model.vo.GoodsVO goods = host.goodsList.get(host.selectedIndex);
                Integer price = com.dorlavel.sqnet.common.UserFieldUtils.isNullOrZero(goods.getDiscountAmount()) ? goods.getAmount() : goods.getDiscountAmount();
                host.submitOrder(goods.getType() != null ? goods.getType() : 0, price, host.payType.code, goods.getCode() != null ? goods.getCode() : 0, 0L);
                break;
            }
            case 6:
                // EditTagTileActivity: a tile toggles
                ((com.dorlavel.sqnet.activity.EditTagTileActivity) b).toggleTag(v);
                break;
            case 10: {
                // MinePointsActivity: points records in a bottom sheet
                com.dorlavel.sqnet.activity.MinePointsActivity host = (com.dorlavel.sqnet.activity.MinePointsActivity) b;
                app.net.ApiClient.create(com.dorlavel.sqnet.common.PortalService.class).queryRecordList(app.net.RequestBodies.baseParamBody()).observe(host, answer -> {
                    if (answer == null || !answer.isSuccess()) {
                        if (answer != null) app.toast.ToastUtils.show(host, answer.getMessage());
                        return;
                    }
                    android.widget.LinearLayout list = new android.widget.LinearLayout(host);
                    list.setOrientation(android.widget.LinearLayout.VERTICAL);
                    int pad = app.display.DisplayUtils.dp2px(15);
                    list.setPadding(pad, pad, pad, pad);
                    android.widget.TextView title = new android.widget.TextView(host);
                    title.setText(com.dorlavel.sqnet.R.string.act_points_record);
                    list.addView(title);
                    if (answer.getRecordList() != null) {
                        for (com.dorlavel.sqnet.model.dto.PointsRecordDTO record : answer.getRecordList()) {
                            android.widget.TextView row = new android.widget.TextView(host);
                            row.setPadding(0, pad / 2, 0, 0);
                            row.setText(record.getRecordTime() + "  " + (record.getTitle() != null ? record.getTitle() : "") + "  "
                                    + (record.getPoints() != null && record.getPoints() > 0 ? "+" : "") + record.getPoints());
                            list.addView(row);
                        }
                    }
                    com.google.android.material.bottomsheet.BottomSheetDialog sheet = new com.google.android.material.bottomsheet.BottomSheetDialog(host);
                    sheet.setContentView(list);
                    sheet.show();
                });
                break;
            }
            case 8: {
                // MatchmakerActivity: my users
                com.dorlavel.sqnet.activity.MatchmakerActivity host = (com.dorlavel.sqnet.activity.MatchmakerActivity) b;
                host.startActivity(new android.content.Intent(host, com.dorlavel.sqnet.activity.MatchmakerUserActivity.class));
                break;
            }
            case 2: {
                // ActivityUserInfoActivity: edit the memo of this sign-up and save it
                com.dorlavel.sqnet.activity.ActivityUserInfoActivity host = (com.dorlavel.sqnet.activity.ActivityUserInfoActivity) b;
                app.ui.PopupDialog dialog = app.ui.PopupDialog.create(host, 1);
                dialog.editMode = true;
                dialog.message = host.signInfo.getMemo();
                dialog.setTitleText(com.dorlavel.sqnet.R.string.act_memo_title);
                dialog.resultListener = result -> {
                    java.util.HashMap<String, Object> params = new java.util.HashMap<>();
                    params.put("id", host.signInfo.getId());
                    params.put("memo", String.valueOf(result));
                    // ActionCallback case 3 takes the answer: memo shown, event 207, toast
                    app.net.ApiClient.create(com.dorlavel.sqnet.common.ActivityApi.class).updateUser(app.net.RequestBodies.toJsonBody(params))
                            .observe(host, new app.callbacks.ActionCallback(3, host, String.valueOf(result)));
                };
                dialog.show();
                break;
            }
        }
    }
}
