package com.dorlavel.sqnet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;

import app.login.LoginManager;
import app.picker.SwitchClickListener;

/**
 * Where a logged-out user starts (StartActivity, and log-out): one-key log-in with this phone's
 * number when the carrier finds it, log-in or sign-up with another number and a text-message code
 * (LoginOtherActivity), and the privacy policy.
 */
public class EnterActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.activity_enter);

        TextView oneKey = findViewById(R.id.enter_one_key);
        oneKey.setVisibility(LoginManager.getInstance(this).tokenVerified ? View.VISIBLE : View.GONE);
        oneKey.setOnClickListener(v -> LoginManager.getInstance(this).startOneKeyLogin());
        findViewById(R.id.enter_other).setOnClickListener(v ->
                startActivity(new Intent(this, LoginOtherActivity.class)));
        findViewById(R.id.enter_privacy).setOnClickListener(new SwitchClickListener(9, this));
    }
}
