package cn.dorsaria.util;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

/**
 * What a DialogHelper shows and does: SetDialogView sets the content view and hooks its buttons
 * (with the DialogHelper as their click listener), clicks come to SetOnClickListener and keys to
 * SetOnKeyListener.
 */
public interface DialogCallback {

    void SetDialogView(Dialog dialog, DialogHelper helper);

    void SetOnClickListener(View v, DialogHelper helper);

    void SetOnKeyListener(int keyCode, KeyEvent event);
}
