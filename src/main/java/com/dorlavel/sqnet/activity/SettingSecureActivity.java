package com.dorlavel.sqnet.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserApi;

import app.listeners.SwitchClickListener;
import app.net.ApiClient;
import app.ui.PopupDialog;

/**
 * Account security: bind the mobile number, real-name verification, close the account.
 */
public class SettingSecureActivity extends BaseTitleActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_secure);
        setHeaderTitle(R.string.act_title_setting_secure);
        findViewById(R.id.secure_mobile).setOnClickListener(new SwitchClickListener(14, this));
        findViewById(R.id.secure_real).setOnClickListener(v -> AuthRealActivity.start(this));
        findViewById(R.id.secure_logoff).setOnClickListener(v -> {
            PopupDialog dialog = PopupDialog.create(this, 1);
            dialog.setTitleText(R.string.act_logoff_title);
            dialog.setContentText(R.string.act_logoff_content);
            dialog.confirmListener = this::logoff;
            dialog.show();
        });
    }

    /** Closes the account on the server, then ends the session like logging out does. */
    public final void logoff() {
        ApiClient.create(UserApi.class).logoff().observe(this, result -> {
            if (checkResult(result)) {
                GlobalData.setSessionId("");
                GlobalData.setUserInfo(null);
                GlobalData.census = null;
                startActivity(new Intent(this, EnterActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
    }
}
