/*
 * Serves two registration callbacks. onResult takes the text entered in a popup, stores it as the
 * current dynamic's content and requests an upload. onChanged shows the data of a successful API
 * result as the age step's note.
 */
package app.listeners;

import androidx.lifecycle.Observer;
import app.ui.PopupDialog;
import com.flyjingfish.openimagelib.k_2;
import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.base.ApiResult;

/**
 * 注册页的对话框结果与数据回调监听器。
 */
public final class RegisterResultListener implements PopupDialog.ResultListener, Observer {

    public final RegisterActivity activity;

    public RegisterResultListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object content) {
        // 保存输入内容后执行上传
        activity.currentDynamic.content = (String) content;
        // currentDynamic must be non-null, and the popup must return a String, or the cast and the
        // assignment above fail.
        activity.hideKeyboard();
        activity.requestOssUpload(new k_2(15, activity));
    }

    @Override
    public void onChanged(Object data) {
        // --------------------------------------------------------------------------
        // 请求成功时显示返回的文本
        // --------------------------------------------------------------------------
        ApiResult<String> result = (ApiResult<String>) data;
        // A null result or any nonzero code leaves the note unchanged; only code 0 counts as
        // success.
        if (result != null && result.getCode() == 0) {
            activity.binding.ageStep.starNote.setText(result.getData());
        }
    }
}
