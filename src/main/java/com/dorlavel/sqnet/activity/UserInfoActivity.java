/*
 * Shows the current user's login name and stored password, read once from the app-wide UserInfoMy
 * in onCreate. Tapping the password row or its text opens ChangePwdActivity, and the back arrow
 * finishes the page.
 */
package com.dorlavel.sqnet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.UserInfoMy;

/**
 * 用户信息页面
 */
public class UserInfoActivity extends BasicActivity implements View.OnClickListener
{
    private ImageView goBackButton;
    private TextView titleView;
    private TextView loginIdView;
    private LinearLayout pwdLayout;
    private TextView pwdView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_info_page);

        goBackButton = (ImageView) findViewById(R.id.topbarIvGoBack);
        goBackButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.topbarTvTitle);

        loginIdView = (TextView) findViewById(R.id.userinfoTvLoginID);
        loginIdView.setOnClickListener(this);

        pwdLayout = (LinearLayout) findViewById(R.id.userinfoLlPwd);
        pwdLayout.setOnClickListener(this);

        pwdView = (TextView) findViewById(R.id.userinfoTvPwd);
        pwdView.setOnClickListener(this);

        titleView.setText("用户信息");

        // Values are read only in onCreate, so a password changed in ChangePwdActivity appears
        // here only after the page is created again.
        UserInfoMy userInfoMy = BasicApplication.GetInstance().GetUserInfoMy();
        String userName = userInfoMy.getUserName();
        loginIdView.setText(userName);
        String pwdStatic = userInfoMy.getPassword();
        pwdView.setText(pwdStatic);
    }

    @Override
    public void onClick(View v)
    {
        if (v == goBackButton)
        {
            finish();
        }
        else if (v == pwdLayout || v == pwdView)
        {
            Intent intent = new Intent(this, ChangePwdActivity.class);
            startActivity(intent);
        }
    }
}
