/*
 * Runs the phone-verification screen in one of three modes (bind, register, quick login), chosen
 * by the page_type int from the launching intent or from saved state. "Get code" starts a
 * one-second timer whose ticks go through the main-thread handler to run a 30-step resend
 * countdown. It also asks SmsSdk to send the code; SmsSdk results arrive in eventListener and are
 * forwarded to the same handler. A successful code check then sends either a BindTel or a
 * PhoneLogin request, whose reply ReqCallBack routes by response id. Submit is enabled only while
 * a TextChangeWatcher sees an 11-character phone and a non-empty code.
 */
package com.dorlavel.sqnet.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.OnekeyMessage;
import com.dorlavel.sqnet.datatype.SysMsgData;
import com.dorlavel.sqnet.datatype.DorsariaLoginRegistInfo;
import com.dorlavel.sqnet.datatype.UserInfoMy;
import com.dorlavel.sqnet.netif.BindTelRequest;
import com.dorlavel.sqnet.netif.BindTelResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.PhoneLoginRequest;
import com.dorlavel.sqnet.netif.PhoneLoginResponse;
import com.dorlavel.sqnet.netif.Response;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppUtil;
import unnamed.DateUtil;
import unnamed.EventCallback;
import unnamed.NetRequestSender;
import unnamed.NotifyHelper;
import unnamed.SmsSdk;

/**
 * 手机号验证页面
 */
public class TelVerifyActivity extends BasicActivity implements View.OnClickListener
{
    // 绑定手机号
    public static final int TYPE_BIND = 1;
    /**
     * Register mode: the back arrow is hidden, a skip action to MainActivity is shown, and the
     * agreement text is visible.
     */
    public static final int TYPE_REGISTER = 2;
    // 一键登录 > 手机号快捷登录
    public static final int TYPE_LOGIN = 3;

    /**
     * Key used both for the launching intent's extras and for the saved instance state.
     */
    public static final String PAGE_TYPE_KEY = "page_type";

    private ImageView goBackButton;
    private Button submitButton;

    private View telLineView;
    private Button getCodeButton;
    private View codeLineView;

    private TextView titleView;
    private TextView rightButton;
    private TextView pageTitleView;
    private EditText telEditText;
    private ImageView clearButton;
    private EditText codeEditText;
    private TextView agreementView;

    /**
     * Set only after a successful bind in bind mode, so closePage returns result code 6 to the
     * caller.
     */
    private boolean shouldReturnResult = false;

    /**
     * Stays 0 when neither extras nor saved state carry a type; then no mode branch in onCreate
     * runs and the layout keeps its defaults.
     */
    private int pageType = 0;

    /** 倒计时方法 */
    TimerTask timerTask = null;

    /**
     * Created anew on each code request and cancelled by the handler when the countdown reaches
     * zero.
     */
    public Timer timer = null;

    /**
     * Seconds shown on the resend button, counted down from 30 and reset to 30 when the button is
     * enabled again.
     */
    public int countdown = 30;

    /**
     * Cleared when a code is requested and set again only at the end of the countdown, so repeated
     * taps during it do nothing.
     */
    public boolean canSendCode = true;

    /**
     * Kept by TextChangeWatcher and read by the submit click; the button background is switched to
     * match it.
     */
    public boolean canSubmit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tel_verify_page);

        goBackButton = (ImageView) findViewById(R.id.topbarIvGoBack);
        goBackButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.topbarTvTitle);
        rightButton = (TextView) findViewById(R.id.topbarTvRightBtn);
        rightButton.setOnClickListener(this);

        pageTitleView = (TextView) findViewById(R.id.tvpTvTitle);

        telEditText = (EditText) findViewById(R.id.tvpEtTelephone);
        // Turns the underline below the phone field to the theme color while the field has focus;
        // telLineView is assigned a few lines later, before any focus change can occur.
        telEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus)
                {
                    telLineView.setBackgroundResource(R.color.dorsaria_color_theme);
                }
                else
                {
                    telLineView.setBackgroundResource(R.color.dorsaria_color_line_gray);
                }
            }
        });
        clearButton = (ImageView) findViewById(R.id.tvpIvClear);
        clearButton.setOnClickListener(this);
        telLineView = findViewById(R.id.tvpViewTelLine);

        codeEditText = (EditText) findViewById(R.id.tvpEtVerifyCode);
        codeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus)
                {
                    codeLineView.setBackgroundResource(R.color.dorsaria_color_theme);
                }
                else
                {
                    codeLineView.setBackgroundResource(R.color.dorsaria_color_line_gray);
                }
            }
        });
        getCodeButton = (Button) findViewById(R.id.tvpBtGetVerifyCode);
        getCodeButton.setOnClickListener(this);
        codeLineView = findViewById(R.id.tvpViewCodeLine);

        submitButton = (Button) findViewById(R.id.tvpBtSubmit);
        submitButton.setOnClickListener(this);

        agreementView = (TextView) findViewById(R.id.tvpTvAgreement);

        // 判断该页面类型
        Bundle bundle = getIntent().getExtras();
        // Intent extras take priority; saved state is used only when the activity is recreated
        // without extras.
        if (bundle == null && savedInstanceState != null)
        {
            pageType = savedInstanceState.getInt(PAGE_TYPE_KEY);
        }
        else if (bundle != null)
        {
            pageType = bundle.getInt(PAGE_TYPE_KEY);
        }

        // Both fields get their own watcher, so edits to either one recheck the submit rule.
        telEditText.addTextChangedListener(new TextChangeWatcher(telEditText));
        codeEditText.addTextChangedListener(new TextChangeWatcher(codeEditText));

        // 初始化页面
        if (pageType == TYPE_BIND)
        {
            rightButton.setVisibility(View.GONE);
            titleView.setText("手机号码验证");
            submitButton.setText("提交");

            agreementView.setVisibility(View.GONE);
        }
        else if (pageType == TYPE_REGISTER)
        {
            goBackButton.setVisibility(View.GONE);
            titleView.setText("新用户注册");

            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("跳过");
            submitButton.setText("立即注册");

            agreementView.setVisibility(View.VISIBLE);
        }
        else if (pageType == TYPE_LOGIN)
        {
            rightButton.setVisibility(View.GONE);
            titleView.setText("用户登录");
            pageTitleView.setText("手机号快捷登录");

            submitButton.setText("登录");

            agreementView.setVisibility(View.GONE);
        }

        SmsSdk.initSDK(this, "YOUR_SMS_APP_KEY", "YOUR_SMS_APP_SECRET");
        // Results of both SmsSdk calls come back through eventListener; onDestroy unregisters it.
        SmsSdk.registerEventHandler(eventListener);
    }

    @Override
    public void onClick(View v)
    {
        if (v == goBackButton)
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(goBackButton.getWindowToken(), 0);// 强制隐藏键盘

            closePage();
        }
        else if (v == rightButton)
        {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            closePage();
        }
        else if (v == clearButton)
        {
            // Clears both fields; the clear button is hidden only here, because the watcher only
            // ever shows it.
            telEditText.setText("");
            codeEditText.setText("");
            clearButton.setVisibility(View.GONE);
        }
        else if (v == getCodeButton)
        {
            // Ignores taps while a countdown is running.
            if (!canSendCode)
            {
                return;
            }

            String tel = telEditText.getText().toString().trim();
            // AppUtil.CheckPhone runs before the empty and digits-only checks below, so a number
            // it rejects never reaches them.
            if (!AppUtil.CheckPhone(this, tel))
            {
                return;
            }
            if (tel == null || tel.equals(""))
            {
                Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
            else if (!tel.matches("[0-9]+"))
            {
                Toast.makeText(this, "手机号码只能是数字!", Toast.LENGTH_SHORT).show();
                return;
            }
            else
            {
                // The countdown starts before the network check in sendVerifyCode, so it runs even
                // when that method finds no connection.
                canSendCode = false;
                getCodeButton.setBackgroundResource(R.drawable.button_bg_corner_unable_pressed);

                // TimerTask runs on the timer's own thread, so it only posts what=1 and leaves all
                // view changes to the handler.
                timerTask = new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                };

                // Daemon timer; the first tick comes 1 s after the tap and then every 1 s. Ticks
                // 1–30 show 30…1, and tick 31 re-enables the button, about 31 s in all.
                timer = new Timer(true);
                timer.schedule(timerTask, 1000, 1000);

                // 发送验证码
                BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
                sendVerifyCode(this, tel);
            }
        }
        else if (v == submitButton)
        {
            if (!canSubmit)
            {
                return;
            }

            // The submit path checks the phone again, because the field can change after the code
            // was sent.
            String tel = telEditText.getText().toString().trim();
            if (!AppUtil.CheckPhone(this, tel))
            {
                return;
            }

            String code = codeEditText.getText().toString().trim();
            if (code == null || code.equals(""))
            {
                Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
            else if (!code.matches("[0-9]+"))
            {
                Toast.makeText(this, "验证码只能是数字!", Toast.LENGTH_SHORT).show();
                return;
            }
            else
            {
                BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
                // Success is not handled here: SmsSdk reports it as event 3, and the handler then
                // runs phoneLogin or bindTel.
                submitVerifyCode(this, telEditText.getText().toString().trim(), code);
            }
        }
    }

    /**
     * Runs on the thread that created the activity, so the SmsSdk callbacks and timer ticks can
     * touch views here. what=0 is an SmsSdk result, 1 a countdown tick, and 2 the delayed system
     * message.
     */
    public Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                {
                    BasicApplication.GetInstance().ShowProgressDlg(false, null, TelVerifyActivity.this);
                    // 此方法是在main线程中执行的
                    // -1: 操作成功
                    if (msg.arg2 == -1)
                    {
                        // 3: 提交验证码
                        if (msg.arg1 == 3)
                        {// 提交验证码成功
                            if (pageType == TYPE_LOGIN)
                            {
                                phoneLogin(telEditText.getText().toString().trim());
                            }
                            else
                            {
                                bindTel(telEditText.getText().toString().trim());
                            }
                        }
                        // 2: 获取验证码
                        else if (msg.arg1 == 2)
                        {// 服务器验证码发送成功
                            Toast.makeText(TelVerifyActivity.this, "验证码已发出,请注意查收", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {// 根据服务器返回的网络错误,给toast提示
                        // On failure the toast shows only the numeric result code taken from arg2.
                        Toast.makeText(TelVerifyActivity.this, msg.arg2 + "", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                case 1:
                {
                    // setPadding takes (left, top, right, bottom), so dp15 goes to the sides and
                    // dp8 to top and bottom.
                    int bgPaddingLR = getResources().getDimensionPixelSize(R.dimen.dp8);
                    int bgPaddingTB = getResources().getDimensionPixelSize(R.dimen.dp15);
                    if (countdown > 0)
                    {
                        getCodeButton.setText(countdown + "秒后可重发");
                        getCodeButton.setPadding(bgPaddingTB, bgPaddingLR, bgPaddingTB, bgPaddingLR);
                        countdown--;
                    }
                    else
                    {
                        canSendCode = true;
                        getCodeButton.setText("获取验证码");

                        getCodeButton.setPadding(bgPaddingTB, bgPaddingLR, bgPaddingTB, bgPaddingLR);
                        getCodeButton.setBackgroundResource(R.drawable.button_bg_corner_color_theme_click);

                        // Reset before cancelling, so the next request starts again from 30.
                        countdown = 30;
                        timer.cancel();
                    }
                }
                break;
                case 2:
                {
                    // Builds an unread system message stamped with the current date, serializes it
                    // to JSON with fastjson, and hands it to NotifyHelper as type 4.
                    SysMsgData sysMsgData = new SysMsgData();

                    sysMsgData.setContent("恭喜您，您已进行实名认证-手机认证。祝您尽快找到您的有恋人！");

                    String currDate = DateUtil.GetCurrDate();
                    sysMsgData.setCreateTime(currDate);
                    sysMsgData.setIsUnRead(1);

                    String content = JSON.toJSONString(sysMsgData);

                    NotifyHelper.PushReceive(TelVerifyActivity.this, 4, content);
                }
                break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Carries the SmsSdk event in arg1 and its result in arg2 on a what=0 message.
     */
    EventCallback eventListener = new EventCallback()
    {
        @Override
        public void afterEvent(int event, int result, Object data)
        {
            Message msg = Message.obtain();
            msg.what = 0;
            msg.arg1 = event;
            msg.arg2 = result;
            handler.sendMessage(msg);
        }
    };

    private void sendVerifyCode(Context context, String phoneNumber)
    {
        if (isNetworkAvailable(context))
        {
            // Country code 86 is fixed, so only numbers under that prefix are requested.
            SmsSdk.getVerificationCode("86", phoneNumber);
        }
        else
        {
            BasicApplication.GetInstance().ShowProgressDlg(false, null, this);
            Toast.makeText(context, "请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    private void submitVerifyCode(Context context, String phoneNumber, String code)
    {
        // Sends without a network check; a failure comes back through eventListener as a non -1
        // result.
        SmsSdk.submitVerificationCode("86", phoneNumber, code);
    }

    private void unregisterSmsHandler()
    {
        SmsSdk.unregisterEventHandler(eventListener);
    }

    /**
     * Returns true as soon as any network reports CONNECTED, and false when the service or the
     * list is null.
     */
    private static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn == null)
        {
            return false;
        }
        NetworkInfo[] ns = conn.getAllNetworkInfo();
        if (ns != null)
        {
            for (int i = 0; i < ns.length; i++)
            {
                if (ns[i].getState() == NetworkInfo.State.CONNECTED)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /** 关闭页面 */
    private void closePage()
    {
        // setResult must come before finish for the caller to receive code 6; other modes close
        // without setting a result.
        if (shouldReturnResult)
        {
            setResult(6, new Intent());
        }
        finish();
    }

    /** 禁用返回键 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first back press is handled here; key repeats go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            if (pageType == TYPE_BIND)
            {
                closePage();
            }
            else
            {
                // In register and login modes this returns false without calling super, so the
                // base back handling is never reached and the page stays open.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        // Unregistering stops later SmsSdk events from reaching the handler of a destroyed
        // activity.
        unregisterSmsHandler();
        super.onDestroy();
    }

    /** Activity 是可能被收回的 */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Lets a recreated activity without intent extras restore its mode in onCreate.
        outState.putInt(PAGE_TYPE_KEY, pageType);
        super.onSaveInstanceState(outState);
    }

    /**
     * Request id "BindTel" is what ReqCallBack matches to choose the bind branch; the network call
     * runs in doRequest and the reply arrives in ReqCallBack.
     */
    private void bindTel(String tel)
    {
        BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
        BindTelRequest reqInfo = new BindTelRequest();
        reqInfo.setRequestId("BindTel");
        reqInfo.setTelNo(tel);
        NetRequestSender sender = new NetRequestSender();
        // The activity is passed as both context and callback target, which is why ReqCallBack is
        // overridden below.
        sender.SendNetReq(reqInfo, this, this, new NetRequestSender.RequestCallback()
        {
            @Override
            public Object doRequest(Object arg0)
            {
                Response resInfo = (Response) NetIfStub.doNetSend(arg0, NetIfStub.BindTel, BindTelResponse.class);
                return resInfo;
            }
        });
    }

    /**
     * Fills a PhoneLogin request with the number, package name, device type, IMSI/IMEI, location
     * and, if present, the registration code from the stored OnekeyMessage.
     */
    private void phoneLogin(String telNo)
    {
        BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
        PhoneLoginRequest reqInfo = new PhoneLoginRequest();
        reqInfo.setRequestId("PhoneLogin");
        reqInfo.setTelNo(telNo);
        reqInfo.setPackageName(this.getPackageName());
        reqInfo.setLoginMobileType(BasicApplication.GetInstance().GetMobileType());
        // The device token is the fixed string "DEFAULT".
        reqInfo.setDeviceToken("DEFAULT");

        OnekeyMessage m = BasicApplication.GetInstance().GetOnekeyMessage();
        if (m != null)
        {
            reqInfo.setRegistCode(m.getRegistCode());
        }

        String imsi = BasicApplication.GetInstance().GetIMSI(false);
        reqInfo.setImsi(imsi);
        String imei = BasicApplication.GetInstance().GetIMEI(false);
        reqInfo.setImei(imei);

        double lg = BasicApplication.GetInstance().GetLongitude();
        double lt = BasicApplication.GetInstance().GetLatitude();
        String address = BasicApplication.GetInstance().GetAddress();
        reqInfo.setLongitude(lg);
        reqInfo.setLatitude(lt);
        reqInfo.setDistrict(address);

        NetRequestSender sender = new NetRequestSender();
        sender.SendNetReq(reqInfo, this, this, new NetRequestSender.RequestCallback()
        {
            @Override
            public Object doRequest(Object arg0)
            {
                Response resInfo = (Response) NetIfStub.doNetSend(arg0, NetIfStub.PhoneLogin, PhoneLoginResponse.class);
                return resInfo;
            }
        });
    }

    /**
     * Hides the progress dialog first and then does nothing on a null reply. Code "100" is treated
     * as success and routed by response id, and any other code shows the server message.
     */
    @Override
    public void ReqCallBack(Object resData)
    {
        BasicApplication.GetInstance().ShowProgressDlg(false, null, this);
        if (resData != null)
        {
            Response response = (Response) resData;
            if ("100".equals(response.getResponseCode()))
            {
                if ("BindTel".equals(response.getResponseId()))
                {
                    // Only the stored user's phone is updated, with the field's current text;
                    // other profile data stays as it was.
                    BindTelResponse telRes = (BindTelResponse) response;
                    UserInfoMy userInfo = BasicApplication.GetInstance().GetUserInfoMy();
                    userInfo.setTelNo(telEditText.getText().toString().trim());
                    BasicApplication.GetInstance().SetUserInfoMy(userInfo);
                    // the oldest version's screens (its light page) read the verified phone here
                    BasicApplication.GetInstance().getSysParam().setIsVerifyPhone(1);

                    // 10秒后推送手机认证成功的系统消息
                    handler.sendEmptyMessageDelayed(2, 10000);

                    // Bind mode returns a result to its caller, register mode opens MainActivity,
                    // and login mode falls through to closePage.
                    if (pageType == TYPE_BIND)
                    {
                        shouldReturnResult = true;
                    }
                    else if (pageType == TYPE_REGISTER)
                    {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                    closePage();
                }
                else if ("PhoneLogin".equals(response.getResponseId()))
                {
                    // 保存登录信息
                    PhoneLoginResponse onekeyRes = (PhoneLoginResponse) response;
                    // The login reply replaces the stored user with a new UserInfoMy built from
                    // its fields, not merged with the old one.
                    DorsariaLoginRegistInfo userinfo = onekeyRes.getDorsariaLoginRegistInfo();
                    UserInfoMy userInfoMy = new UserInfoMy();
                    userInfoMy.setSessionId(onekeyRes.getSessionId());
                    userInfoMy.setUserName(userinfo.getUsername());
                    userInfoMy.setPassword(userinfo.getPassword());
                    userInfoMy.setNickName(userinfo.getNickName());
                    userInfoMy.setHeadUrl(userinfo.getHeadurl());
                    userInfoMy.setSex(userinfo.getSex());
                    userInfoMy.setTelNo(userinfo.getTelNo());
                    userInfoMy.setServerType(userinfo.getServerType());
                    userInfoMy.setIsNeedFree(userinfo.getIsNeedFree());
                    // Login status 2 is written for this phone-login path.
                    userInfoMy.setLoginStatus(2);

                    BasicApplication.GetInstance().SetUserInfoMy(userInfoMy);
                    BasicApplication.GetInstance().SetXmppPushInfo(onekeyRes.getXmppPushInfo());
                    // Push and upload settings from the reply are stored before MainActivity
                    // starts, so it can read them.
                    BasicApplication.GetInstance().SetUploadAddrInfo(onekeyRes.getUploadAddrInfo());

                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                    closePage();
                }
            }
            else
            {
                Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 登录默认情况下为表单验证模式，只有输入信息有效才可点击登录按钮
     */
    class TextChangeWatcher implements TextWatcher
    {
        /**
         * Only decides when the clear button appears; the submit rule always reads both fields.
         */
        private EditText editText;

        /**
         * Accepts any View but throws ClassCastException unless it is an EditText.
         */
        public TextChangeWatcher(View view)
        {
            if (!(view instanceof EditText))
            {
                throw new ClassCastException("view must be an instance Of EditText");
            }
            editText = (EditText) view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            if (editText != null)
            {
                // Shows the clear button when either watched field has text.
                if (editText.getText().toString().length() > 0)
                {
                    if (clearButton != null)
                    {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                }

                String tel = telEditText.getText().toString();
                String code = codeEditText.getText().toString();
                // Submit needs exactly 11 characters of phone and at least one code character. For
                // example, a 10-character phone disables it whatever the code holds, and digit
                // checks are left to the click handler.
                if (tel.length() == 11 && code.length() > 0)
                {
                    canSubmit = true;
                    submitButton.setBackgroundResource(R.drawable.btn_bg_common_click);
                }
                else
                {
                    canSubmit = false;
                    submitButton.setBackgroundResource(R.drawable.btn_bg_common_unable);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }

    }
}
