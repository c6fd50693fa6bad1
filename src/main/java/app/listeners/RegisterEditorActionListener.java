/*
 * Reacts to the keyboard's done action in the registration name field by clearing that field's
 * focus and checking the next button again.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorlavel.sqnet.activity.RegisterActivity;

/**
 * 注册页输入框编辑动作监听器。
 * <p>监听软键盘的完成操作。</p>
 */
public final class RegisterEditorActionListener implements TextView.OnEditorActionListener {

    public final RegisterActivity activity;

    public RegisterEditorActionListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other editor action is ignored.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // 清除输入框焦点并更新下一步按钮
            activity.binding.nameStep.editText.clearFocus();
            activity.updateNextButton();
        }
        // Returns false even for done, so the TextView's own handling of the action still runs.
        return false;
    }
}
