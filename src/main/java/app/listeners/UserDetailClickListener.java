/*
 * Handles two clicks on the user detail screen: action 0 builds a bottom sheet menu, and any other
 * value opens an avatar popup. In the menu, the second item dismisses the sheet, the third goes to
 * an activity listener and the first to a multi-action listener, and all three share the one
 * dialog so each can close it. The popup path marks the activity as editing its avatar, passes the
 * head URL and sends the popup's result to UserDetailResultListener.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.TagItemBinding;
import app.ui.PopupDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorlavel.sqnet.activity.UserDetailActivity;

/**
 * 详情页中的点击事件监听器。
 *
 * 通过 {@code action} 区分：
 *   0 - 打开底部菜单弹窗
 *   其他 - 打开 PopupDialog（type=20）
 */
public final class UserDetailClickListener implements View.OnClickListener {

    public final int action;
    public final UserDetailActivity activity;

    public UserDetailClickListener(UserDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                // --------------------------------------------------------------------------
                // 0.打开底部菜单弹窗
                // --------------------------------------------------------------------------
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
                // Each menu item gets its own action code: 1 for the dismiss listener, 6 and 2 for
                // the other two.
                TagItemBinding menuBinding = TagItemBinding.inflateMenu(activity.inflater);
                bottomSheetDialog.setContentView((LinearLayout) menuBinding.root);
                ((TextView) menuBinding.second).setOnClickListener(new BottomSheetDismissListener(bottomSheetDialog, 1));
                ((TextView) menuBinding.third).setOnClickListener(new ActivityClickListener(6, activity, bottomSheetDialog));
                ((TextView) menuBinding.first).setOnClickListener(new MultiActionClickListener(2, activity, bottomSheetDialog));
                bottomSheetDialog.show();
                break;
            }
            default: {
                // --------------------------------------------------------------------------
                // 1.打开 PopupDialog（type=20），传入头像地址
                // --------------------------------------------------------------------------
                activity.setEditingAvatar(true);
                // The current user's head URL is set on the dialog before show(). The dialog's
                // result is routed back to this activity through UserDetailResultListener.
                PopupDialog dialog = PopupDialog.create(activity, 20);
                // userDetail and its base must already be set on the activity before this click,
                // since the head URL is read from them.
                dialog.avatarUrl = activity.userDetail.getBase().getHeadUrl();
                dialog.resultListener = new UserDetailResultListener(activity);
                dialog.show();
                break;
            }
        }
    }
}
