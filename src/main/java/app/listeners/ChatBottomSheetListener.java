/*
 * Handles a click on the chat screen using the action fixed at construction. Action 0 builds and
 * shows a bottom sheet menu. Any other value asks the chat activity to open the other user's
 * detail page. The menu's second item gets a dismiss listener and its first item an activity
 * listener, and both are given the same dialog so either one can close it.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.TagItemBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorlavel.sqnet.activity.ChatActivity;

/**
 * 聊天页的点击事件监听器（底部面板 / 信息跳转）。
 * <p>与 {@link ChatClickListener} 一样，
 * 通过 {@code action} 参数区分具体操作。</p>
 *
 * <p>支持的 action 值：</p>
 * <ul>
 *   <li>0 - 显示底部菜单</li>
 *   <li>其他 - 打开用户详情</li>
 * </ul>
 */
public final class ChatBottomSheetListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; only 0 is handled on its own, and every other value falls to
     * the default branch.
     */
    public final int action;
    public final ChatActivity activity;

    public ChatBottomSheetListener(ChatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                // A new dialog is built on every click, so repeated taps each create and show a
                // separate sheet.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
                TagItemBinding binging = TagItemBinding.inflateMenu(activity.inflater);
                ((TextView) binging.second).setOnClickListener(new BottomSheetDismissListener(bottomSheetDialog, 0));
                ((TextView) binging.first).setOnClickListener(new ActivityClickListener(0, activity, bottomSheetDialog));
                // The content view is set only after both item listeners are attached, and the
                // sheet is shown right after.
                bottomSheetDialog.setContentView((LinearLayout) binging.root);
                bottomSheetDialog.show();
                break;
            }
            default: {
                activity.openUserDetail();
                break;
            }
        }
    }
}
