/*
 * Lets the user switch two push options, sound and vibration, each kept as a "0" or "1" string.
 * onCreate reads both values from the map returned by PayStatistics.GetSetting, and each tap on an
 * option row flips its string and its icon in memory only. Nothing is stored until the save button
 * passes both strings to PayStatistics.SetSetting; the back button closes the page without saving.
 * updatePushViews runs after loading and after every click to show off icons and the push-set
 * layout.
 */
package com.dorlavel.sqnet.activity;

import android.app.Service;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;

import java.util.HashMap;

import unnamed.PayStatistics;

public class SetMsgActivity extends BasicActivity implements View.OnClickListener {
    private ImageView   goBackBtn;                               // 返回按钮
    private TextView    titleText;                               // 标题文字
    private TextView    saveBtn;                                 // 保存按钮
    private LinearLayout pushSetLayout;
    private RelativeLayout  pushVoiceLayout;                     // 收到推送时有声音
    private ImageView       pushVoiceIcon;                       // 收到推送时有声音图标
    private RelativeLayout  pushShakeLayout;                     // 收到推送时振动
    private ImageView       pushShakeIcon;                       // 收到推送时振动图标
    private String      pushVoiceValue;                          // 收到推送时有声音状态
    private String      pushShakeValue;                          // 收到推送时振动状态
    
    /**
     * Starts as an empty map that onCreate replaces with the result of PayStatistics.GetSetting;
     * only its "pushVoice" and "pushShake" entries are read.
     */
    HashMap<String, String> settings = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_msg_page);
        
        saveBtn = (TextView) findViewById(R.id.topbarTvRightBtn);
        saveBtn.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.topbarTvTitle);
        goBackBtn = (ImageView) findViewById(R.id.topbarIvGoBack);
        goBackBtn.setOnClickListener(this);
        pushSetLayout = (LinearLayout) findViewById(R.id.setmsgLlPushSet);
        pushSetLayout.setOnClickListener(this);
        pushVoiceLayout = (RelativeLayout) findViewById(R.id.setmsgRlPushVoice);
        pushVoiceLayout.setOnClickListener(this);
        pushVoiceIcon = (ImageView) findViewById(R.id.setmsgIvPushVoice);
        pushShakeLayout = (RelativeLayout) findViewById(R.id.setmsgRlPushShake);
        pushShakeLayout.setOnClickListener(this);
        pushShakeIcon = (ImageView) findViewById(R.id.setmsgIvPushShake);
        
        // Both flags must be loaded before updatePushViews runs, because it compares them with
        // "0" and "1".
        settings = PayStatistics.GetSetting();
        pushVoiceValue = settings.get("pushVoice");
        pushShakeValue = settings.get("pushShake");
        
        titleText.setText("应用设置");
        saveBtn.setText("保存");
        
        updatePushViews();
    }

    @Override
    public void onClick(View view) {
        if (view == goBackBtn) {
            finish();
        } else if (view == saveBtn) {
            // Turning vibration off also cancels any vibration the system Vibrator service is
            // running, before the new values are written.
            if(pushShakeValue.equals("0")) {
                Vibrator vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
                vibrator.cancel();
            } 
            PayStatistics.SetSetting(pushVoiceValue, pushShakeValue);
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            finish();
        } else if (view == pushVoiceLayout){
            // Any value other than "1", including one that is neither "0" nor "1", flips to "1"
            // with the on icon; "1" flips to "0" with the off icon.
            if(pushVoiceValue.equals("1")) {
                pushVoiceValue = "0";
                pushVoiceIcon.setImageResource(R.drawable.login_cho_0);
            } else {
                pushVoiceValue = "1";
                pushVoiceIcon.setImageResource(R.drawable.login_cho_1);
            }
        } else if (view == pushShakeLayout){
            if(pushShakeValue.equals("1")) {
                pushShakeValue = "0";
                pushShakeIcon.setImageResource(R.drawable.login_cho_0);
            } else {
                pushShakeValue = "1";
                pushShakeIcon.setImageResource(R.drawable.login_cho_1);
            }
        } 
        // Runs after every click, including back and save, where finish has already been called,
        // so the icons and the push-set layout follow the current flags.
        updatePushViews();
    }
    
    // 根据状态处理界面
    private void updatePushViews() {
        // Only ever sets off icons and shows the push-set layout; icons for "1" values are left as
        // the toggle set them. With both flags "1" nothing changes, and a flag that is neither "0"
        // nor "1" matches no branch, so the views stay as they are.
        if(pushVoiceValue.equals("1") && pushShakeValue.equals("1")) {
            return;
        } else if(pushVoiceValue.equals("1") && pushShakeValue.equals("0")) {
            pushShakeIcon.setImageResource(R.drawable.login_cho_0);
            pushSetLayout.setVisibility(View.VISIBLE);
        } else if(pushVoiceValue.equals("0") && pushShakeValue.equals("1")) {
            pushVoiceIcon.setImageResource(R.drawable.login_cho_0);
            pushSetLayout.setVisibility(View.VISIBLE);
        } else if(pushVoiceValue.equals("0") && pushShakeValue.equals("0")){
            pushShakeIcon.setImageResource(R.drawable.login_cho_0);
            pushVoiceIcon.setImageResource(R.drawable.login_cho_0);
            pushSetLayout.setVisibility(View.VISIBLE);
        } 
    }
}
