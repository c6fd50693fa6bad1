package com.dorlavel.sqnet.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.util.MemberUtils;
import com.flyjingfish.openimagelib.i_2;
import com.flyjingfish.openimagelib.j_2;

import app.ui.PopupDialog;
import app.util.StringUtils;

/**
 * 启动页：首次启动先同意用户协议与隐私政策，之后按登录状态进入主页或登录注册页
 */
public class StartActivity extends BaseTitleActivity {

    /** 同意协议的持久化键，值为 1 表示已同意 */
    public static final String AGREED_KEY = "DorsaRia_state_agree";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        if (MemberUtils.getInt(AGREED_KEY) == 1) {
            enter();
            return;
        }
        // Type 6 is the first-run agreement popup: its links read this activity from the link
        // listener, refusing runs the cancel listener and agreeing the confirm listener.
        PopupDialog popup = PopupDialog.create(this, 6);
        popup.cancelable = false;
        popup.linkListener = new i_2(0, this);
        popup.cancelListener = new j_2(0, this);
        popup.confirmListener = this::agree;
        popup.show();
    }

    /** 同意协议：记住后继续进入 */
    public final void agree() {
        MemberUtils.saveInt(1, AGREED_KEY);
        enter();
    }

    /**
     * 已登录进入主页（通知带来的 msgTid/msgType 一并转交），否则进入登录注册页；防护开启时先询问密码
     * (type 9): its password screen turns the lock off, and its answer comes back here.
     */
    public final void enter() {
        if (GlobalData.defendEnabled) {
            PopupDialog popup = PopupDialog.create(this, 9);
            popup.cancelable = false;
            popup.cancelListener = this::finish;
            popup.confirmListener = () -> startActivityForResult(new Intent(this, DefendPasswordActivity.class), 9);
            popup.show();
            return;
        }
        Intent intent;
        if (StringUtils.isNotBlank(GlobalData.sessionId)) {
            intent = new Intent(this, MainMenuActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
        } else {
            intent = new Intent(this, EnterActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /** Back from the lock's password screen: in once the lock is off, else asked again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        enter();
    }
}
