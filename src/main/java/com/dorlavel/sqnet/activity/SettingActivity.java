package com.dorlavel.sqnet.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;

import app.listeners.SettingCacheClearClickListener;
import app.listeners.SettingItemClickListener;
import app.listeners.SettingLogoutClickListener;
import app.picker.SwitchClickListener;

/**
 * Settings: account security, privacy, teen mode, the agreements, feedback, cache, about and
 * log out.
 */
public class SettingActivity extends BaseTitleActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setHeaderTitle(R.string.act_title_setting);
        findViewById(R.id.setting_secure).setOnClickListener(new SwitchClickListener(14, this));
        findViewById(R.id.setting_private).setOnClickListener(v -> startActivity(new Intent(this, SettingPrivateActivity.class)));
        findViewById(R.id.setting_defend).setOnClickListener(v -> startActivity(new Intent(this, DefendActivity.class)));
        findViewById(R.id.setting_user_proxy).setOnClickListener(new SettingItemClickListener(this, 0));
        findViewById(R.id.setting_feedback).setOnClickListener(new SettingItemClickListener(this, 1));
        findViewById(R.id.setting_vip_proxy).setOnClickListener(new SettingCacheClearClickListener(this, 0));
        findViewById(R.id.setting_cache).setOnClickListener(new SettingCacheClearClickListener(this, 1));
        findViewById(R.id.setting_privacy).setOnClickListener(new SettingLogoutClickListener(this, 0));
        findViewById(R.id.setting_about).setOnClickListener(v -> startActivity(new Intent(this, AboutActivity.class)));
        findViewById(R.id.setting_logout).setOnClickListener(new SettingLogoutClickListener(this, 1));
    }
}
