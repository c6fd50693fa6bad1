package cn.dorsaria.util;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import unnamed.CustomDialog;
import unnamed.DialogListener;

/**
 * The oldest version's name of the dialog whose view and clicks a callback supplies (the older
 * version's CustomDialog): InitDialog(callback), Show, Destroy.
 */
public class DialogHelper extends CustomDialog {

    public DialogHelper(Context context) {
        super(context);
        // its layouts fill the dialog's width: wrapping them left the texts cut on a phone's screen
        SetWidthHeight(0.85, 0);
    }

    public void InitDialog(final DialogCallback callback) {
        InitDialog(new DialogListener() {
            @Override
            public void SetDialogView(Dialog dialog, CustomDialog custom) {
                callback.SetDialogView(dialog, DialogHelper.this);
            }

            @Override
            public void SetOnClickListener(View v, CustomDialog custom) {
                callback.SetOnClickListener(v, DialogHelper.this);
            }

            @Override
            public void SetOnKeyListener(int keyCode, KeyEvent event) {
                callback.SetOnKeyListener(keyCode, event);
            }
        });
    }
}
