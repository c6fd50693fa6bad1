/*
 * Base fragment that stores the resumed fragment's simple class name in GlobalData.userToken and
 * keeps a handler with a timeout task. It offers helpers to dismiss the loading dialog and to
 * check API results.
 */
package com.dorlavel.sqnet.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.flyjingfish.openimagelib.o;
import com.dorlavel.sqnet.common.GlobalData;

import app.toast.ToastUtils;

public class BaseFragment extends Fragment {

    /**
     * Static, so every fragment shares one dialog.
     */
    public static AlertDialog loadingDialog;

    public int currentIndex = 0;

    public final Handler handler = new Handler();

    @Override
    public void onResume() {
        super.onResume();
        GlobalData.userToken = this.getClass().getSimpleName();
    }

    public final o timeoutTask = new o(3, this);

    /**
     * 隐藏加载动画
     */
    public final void dismissLoadingDialog() {
        // The timeout task is removed first, so it cannot run after the dialog is dismissed.
        handler.removeCallbacks(timeoutTask);
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void onReset() {
    }

    /**
     * Returns true only for a non-null result with code 0. A null result toasts a server error,
     * and a code such as 5 toasts the result's message; both return false.
     */
    public final boolean checkResponse(ApiResult<?> result) {

        if (result == null) {
            ToastUtils.show(getActivity(), "服务器错误!");
            return false;
        }

        if (result.getCode() != 0) {
            ToastUtils.show(getActivity(), result.getMessage());
            return false;
        }

        return true;

    }

}
