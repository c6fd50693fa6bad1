/*
 * Runs the login screen: two input fields whose text decides whether the login button is enabled,
 * a clear control, a show-password toggle, and links back to the welcome page, to registration and
 * to phone verification. On a login press the trimmed input is checked, a progress dialog is shown
 * and a request is sent through NetRequestSender. ReqCallBack then hides the dialog and takes one
 * of two paths. On success it stores the returned user, push and upload data in the application
 * object and opens the main page. On failure it shows the server's message in a dialog.
 */
package com.dorlavel.sqnet.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.DialogType;
import com.dorlavel.sqnet.datatype.OnekeyMessage;
import com.dorlavel.sqnet.datatype.DorsariaLoginRegistInfo;
import com.dorlavel.sqnet.datatype.UserInfoMy;
import com.dorlavel.sqnet.netif.LoginRequest;
import com.dorlavel.sqnet.netif.LoginResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;

import unnamed.CustomDialog;
import unnamed.DialogListener;
import unnamed.NetRequestSender;

public class LoginActivity extends BasicActivity implements View.OnClickListener {
    private ImageView goBackIv;
    private TextView titleTv, rightBtnTv;//顶部导航栏
    private EditText userNameEt1, pwdEt1;
    private ImageView clearIv, lookPwdIv;
    private View userNameLine, pwdLine;
    private Button loginBtn;
    private TextView telQuicklyTv;
    /**
     * Records which input type the password field currently has, so each tap on the eye icon flips
     * it.
     */
    private boolean pwdVisible = false;//密码是否可见

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_page);

        goBackIv = (ImageView) findViewById(R.id.topbarIvGoBack);
        goBackIv.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.topbarTvTitle);
        rightBtnTv = (TextView) findViewById(R.id.topbarTvRightBtn);
        rightBtnTv.setOnClickListener(this);

        userNameEt1 = (EditText) findViewById(R.id.loginEtUserName);
        //焦点监听接口，监听控件是否获取焦点
        userNameEt1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //判断当前焦点是否在输入框上，如果在，下划线变色
                if (hasFocus) {
                    // userNameLine is looked up later in onCreate. This listener reads it only
                    // when focus changes, and by then the field has been set.
                    userNameLine.setBackgroundResource(R.color.dorsaria_color_theme);
                } else {//反之变回灰色
                    userNameLine.setBackgroundResource(R.color.dorsaria_color_line_gray);
                }
            }
        });
        clearIv = (ImageView) findViewById(R.id.loginIvClear);
        clearIv.setOnClickListener(this);

        // Assigned after the focus listener that uses it is registered. That order works because
        // the listener runs only on a later focus change.
        userNameLine = findViewById(R.id.loginViewUserNameLine);

        pwdEt1 = (EditText) findViewById(R.id.loginEtPwd);
        pwdEt1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    pwdLine.setBackgroundResource(R.color.dorsaria_color_theme);
                } else {
                    pwdLine.setBackgroundResource(R.color.dorsaria_color_line_gray);
                }
            }
        });
        lookPwdIv = (ImageView) findViewById(R.id.loginIvLook);
        lookPwdIv.setOnClickListener(this);

        // Same order as userNameLine: the password focus listener reads this only after onCreate
        // has finished.
        pwdLine = findViewById(R.id.loginViewPwdLine);

        loginBtn = (Button) findViewById(R.id.loginBtnLogin);
        loginBtn.setOnClickListener(this);

        telQuicklyTv = (TextView) findViewById(R.id.loginTvTelQuickly);
        telQuicklyTv.setOnClickListener(this);

        // Both watchers are added before the prefill below. The prefill text therefore already
        // fires them, which sets the clear icon and the login button to match the stored values.
        userNameEt1.addTextChangedListener(new InputWatcher(userNameEt1));
        pwdEt1.addTextChangedListener(new InputWatcher(pwdEt1));

        titleTv.setText("用户登录");
        rightBtnTv.setText("注册");

        //自动补全上次登录的信息（输入框内）
        UserInfoMy userInfoMy = BasicApplication.GetInstance().GetUserInfoMy();
        userNameEt1.setText(userInfoMy.getUserName());
        // Prefills with the user data held by the application object, e.g. the user stored after
        // the last successful login.
        pwdEt1.setText(userInfoMy.getPassword());

    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard using this view's window token before leaving. CLEAR_TOP removes any
        // activities stacked above an existing welcome page.
        if (v == goBackIv) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(goBackIv.getWindowToken(), 0);
            Intent intent1 = new Intent(this, LoadingActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//在界面清除关联Activity
            startActivity(intent1);
            finish();
        } else if (v == rightBtnTv) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(rightBtnTv.getWindowToken(), 0);
            // Registration also finishes this page, so back from there does not return to login.
            Intent intent2 = new Intent(this, RegistActivity1.class);
            startActivity(intent2);
            finish();
        } else if (v == clearIv) {
            // Empties both fields and clears the stored user info, so the previous login data is
            // not reused. The clear icon must be hidden here because the watcher only ever shows
            // it.
            userNameEt1.setText("");
            pwdEt1.setText("");
            clearIv.setVisibility(View.GONE);
            //清掉原来的用户信息，以免操作混乱
            BasicApplication.GetInstance().SetUserInfoMy(null);
        } else if (v == lookPwdIv) {
            if (pwdVisible) {
                //密码不可见
                pwdEt1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                lookPwdIv.setImageResource(R.drawable.login_look_unable);
                pwdVisible = false;
            } else {
                //密码可见
                pwdEt1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                lookPwdIv.setImageResource(R.drawable.login_look_able);
                pwdVisible = true;
            }
        } else if (v == loginBtn) {
            //获取输入框内的用户名及密码（String型）
            String userName = userNameEt1.getText().toString().trim();
            // Both values are checked after trimming, but the watcher enables the button on raw
            // length. A username of three spaces therefore enables the button and still ends in
            // the empty-input toast.
            String pwd = pwdEt1.getText().toString().trim();
            //判断各种情况的输入
            if (userName.equals("") || pwd.equals("")) {
                Toast.makeText(this, "用户名或密码为空！", Toast.LENGTH_LONG).show();
            } else {
                doLogin(userName, pwd);
            }
        } else if (v == telQuicklyTv) {
            // Opens phone verification with page_type 3 in the extras. This page is not finished,
            // so back returns to it.
            Intent intent1 = new Intent(this, TelVerifyActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putInt("page_type", 3);
            intent1.putExtras(bundle1);
            startActivity(intent1);
        }
    }

    /**
     * 登录不成功提示
     *
     * @param message 对应的提示内容
     */
    private void showLoginFailDialog(final String message) {
        // Each call builds a new dialog. The listener keeps the looked-up views in its
        // DialogView10, so the click handler can compare the clicked view with the cancel button.
        CustomDialog dialog = new CustomDialog(this);
        dialog.SetStyle(R.style.myDialogTheme3);
        dialog.InitDialog(new DialogListener() {
            DialogType.DialogView10 dialogView = new DialogType.DialogView10();

            @Override
            public void SetDialogView(Dialog dialog, CustomDialog customDialog) {
                dialog.setContentView(R.layout.dialog_10);
                dialogView.dialog10RlBckgrnd = (RelativeLayout) dialog.findViewById(R.id.dialog10RlBckgrnd);
                dialogView.dialog10TvTitle = (TextView) dialog.findViewById(R.id.dialog10TvTitle);
                dialogView.dialog10TvContent = (TextView) dialog.findViewById(R.id.dialog10TvContent);
                dialogView.dialog10BtnCancel = (Button) dialog.findViewById(R.id.dialog10BtnCancel);

                // Clicks go to customDialog, which passes them to SetOnClickListener below, where
                // the cancel button destroys the dialog.
                dialogView.dialog10BtnCancel.setOnClickListener(customDialog);

                dialogView.dialog10TvTitle.setText("登陆失败");
                dialogView.dialog10TvContent.setText(message);
                dialogView.dialog10BtnCancel.setText("我知道了");
            }

            @Override
            public void SetOnClickListener(View view, CustomDialog customDialog) {
                if (view == dialogView.dialog10BtnCancel) {
                    customDialog.Destroy();
                }
            }

            @Override
            public void SetOnKeyListener(int keyCode, KeyEvent event) {
            }
        });
        dialog.Show();
    }

    /**
     * 按返回键时关闭当前页面
     *
     * @param keyCode 键盘码
     * @param event   事件处理
     * @return 父类的处理结果
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event, with repeat count 0, finishes the page. Every event is
        // still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 用户登录
     */
    private void doLogin(String userName, String pwd) {
        //显示出进度条（等待框）
        BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
        LoginRequest loginRequest = new LoginRequest();
        // The id "Login" is what ReqCallBack compares against the response id before treating the
        // reply as a login result.
        loginRequest.setRequestId("Login");
        loginRequest.setUsername(userName);
        loginRequest.setPassword(pwd);
        loginRequest.setPackageName(this.getPackageName());
        loginRequest.setLoginMobileType(BasicApplication.GetInstance().GetMobileType());
        loginRequest.setDeviceToken("DEFAULT");
        //有一键注册信息时附带注册码
        OnekeyMessage onekeyMessage = BasicApplication.GetInstance().GetOnekeyMessage();
        // A registration code is attached only when a one-key message is stored; otherwise the
        // request goes without one.
        if (onekeyMessage != null) {
            loginRequest.setRegistCode(onekeyMessage.getRegistCode());
        }
        //将位置信息打包传送
        double longitude = BasicApplication.GetInstance().GetLongitude();
        double latitude = BasicApplication.GetInstance().GetLatitude();
        String address = BasicApplication.GetInstance().GetAddress();
        // Coordinates and address are read from the application object when the request is built,
        // not when the reply arrives.
        loginRequest.setLongitude(longitude);
        loginRequest.setLatitude(latitude);
        loginRequest.setDistrict(address);
        //与服务器进行网络通信
        NetRequestSender netRequestSender = new NetRequestSender();
        netRequestSender.SendNetReq(loginRequest, this, this, new NetRequestSender.RequestCallback() {
            @Override
            public Object doRequest(Object request) {
                // Sends to the Login endpoint constant and parses the reply as a LoginResponse,
                // which ReqCallBack later casts back from Response.
                Response response = (Response) NetIfStub.doNetSend(request, NetIfStub.Login, LoginResponse.class);
                return response;
            }
        });
    }


    @Override
    public void ReqCallBack(Object retInfo) {
        // The progress dialog is hidden first, so it closes on every outcome. A null result does
        // nothing beyond that.
        BasicApplication.GetInstance().ShowProgressDlg(false, null, this);
        if (retInfo != null) {
            Response response = (Response) retInfo;
            // Only code "100" counts as success. Any other code shows the failure dialog with the
            // server's message.
            if ("100".equals(response.getResponseCode())) {
                // A "100" reply with any id other than "Login" only hides the progress dialog.
                if ("Login".equals(response.getResponseId())) {
                    LoginResponse loginResponse = (LoginResponse) response;
                    DorsariaLoginRegistInfo loginRegistInfo = loginResponse.getDorsariaLoginRegistInfo();

                    //拿到了服务器处理后返回的信息，因此应该填写到用户信息中
                    UserInfoMy userInfoMy = new UserInfoMy();
                    userInfoMy.setSessionId(loginResponse.getSessionId());
                    userInfoMy.setUserName(loginRegistInfo.getUsername());
                    userInfoMy.setPassword(loginRegistInfo.getPassword());
                    userInfoMy.setNickName(loginRegistInfo.getNickName());
                    userInfoMy.setHeadUrl(loginRegistInfo.getHeadurl());
                    userInfoMy.setSex(loginRegistInfo.getSex());
                    userInfoMy.setTelNo(loginRegistInfo.getTelNo());
                    userInfoMy.setServerType(loginRegistInfo.getServerType());
                    userInfoMy.setIsNeedFree(loginRegistInfo.getIsNeedFree());
                    String address = BasicApplication.GetInstance().GetAddress();
                    userInfoMy.setLocation(address);
                    userInfoMy.setLoginStatus(2);

                    // The user is stored before the push and upload settings and before the main
                    // page starts.
                    BasicApplication.GetInstance().SetUserInfoMy(userInfoMy);
                    //设置推送相关参数
                    BasicApplication.GetInstance().SetXmppPushInfo(loginResponse.getXmppPushInfo());
                    //设置上传地址参数
                    BasicApplication.GetInstance().SetUploadAddrInfo(loginResponse.getUploadAddrInfo());

                    Intent intent2 = new Intent(this, MainActivity.class);
                    // CLEAR_TOP together with finish leaves neither this page nor anything stacked
                    // above an existing main page behind it.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//在界面清除关联Activity
                    startActivity(intent2);
                    finish();
                }
            } else {
                //显示登陆失败
                String responseMessage = response.getResponseMessage();
                showLoginFailDialog(responseMessage);
            }
        }
    }

    /**
     * 内部类，自定义事件监听器
     */
    class InputWatcher implements TextWatcher {
        /**
         * The field this watcher is attached to; it decides only whether the clear icon is shown.
         */
        private EditText editText;

        public InputWatcher(View v) {
            // A null view also fails this check, because instanceof is false for null, so the
            // constructor throws for it too.
            if (!(v instanceof EditText)) {
                throw new ClassCastException("view must be an instance Of EditText");
            }
            this.editText = (EditText) v;
        }

        //文本改变监听器
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (editText != null) {
                //当输入框中有内容时，设置清空按钮可见
                if (editText.getText().toString().length() > 0 && clearIv != null) {
                    clearIv.setVisibility(View.VISIBLE);
                }
                //判断用的文本输入框是否都有输入内容
                String userNameTxt = userNameEt1.getText().toString();
                String pwdTxt = pwdEt1.getText().toString();
                //当两个都有输入时，将按钮设为可用，反之设为不可用
                if (userNameTxt.length() > 0 && pwdTxt.length() > 0) {
                    loginBtn.setEnabled(true);
                    loginBtn.setBackgroundResource(R.drawable.btn_bg_common_click);
                } else {
                    loginBtn.setEnabled(false);
                    loginBtn.setBackgroundResource(R.drawable.btn_bg_common_unable);
                }
            }
        }

        //在字符数改变之前实施监听
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        //在字符数改变之后实施监听
        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
