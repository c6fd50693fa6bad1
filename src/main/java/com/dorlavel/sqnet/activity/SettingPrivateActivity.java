package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.util.MemberUtils;

import app.listeners.PrivateRecommendCheckListener;

/**
 * Privacy settings: the personalised-recommendation switch (stored by
 * PrivateRecommendCheckListener under dorsaria_recommend_individualize; a value never saved counts
 * as on).
 */
public class SettingPrivateActivity extends BaseTitleActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_private);
        setHeaderTitle(R.string.act_title_setting_private);
        CompoundButton recommend = findViewById(R.id.private_recommend);
        recommend.setChecked(!MemberUtils.prefs.contains("dorsaria_recommend_individualize")
                || MemberUtils.getInt("dorsaria_recommend_individualize") == 1);
        recommend.setOnCheckedChangeListener(new PrivateRecommendCheckListener(this));
    }
}
