/*
 * Validates a sign-up form and sends a registration request once the application holds a current
 * location. A tap on submit runs the checks in a fixed order. If the application already has a
 * location it calls doRegister at once; otherwise it starts the location service with
 * locationListener3, whose success branch calls doRegister. doRegister builds a RegisterRequest
 * from the inputs, the stored location and device values, and passes sendRequestWithAction a
 * callback that calls the user stub. updateActivity takes a response object, clears the loading
 * state, and either marks the app as registered and returns to LoginRegisterActivity or toasts the
 * message.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.LocationCallback;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.util.DialogCallback;
import cn.dorsaria.util.DialogHelper;
import cn.dorsaria.util.LogUtil;

import com.baidu.location.BDLocation;
import com.dorlavel.sqnet.R;

import unnamed.ActionCodes;
import unnamed.BaseResponse;
import unnamed.DialogViews;
import unnamed.RegisterRequest;
import unnamed.RegisterResponse;
import unnamed.UserStub;

/**
 * 功能描述：注册页面 填完信息，点击下一步，获取坐标后自动注册<br>
 */

public class RegisterActivity extends BasicActivity implements View.OnClickListener
{

    /**
     * Tag built from this class, used for the debug log in onCreate.
     */
    private static final String logTag = LogUtil.makeLogTag(RegisterActivity.class);

    private ImageView backIcon;
    private Button submitButton;
    private EditText userNameInput;//用户名
    private EditText passwordInput;//密码
    private EditText passwordAgainInput;//再次输入一次密码
    private LinearLayout manLayout;
    private ImageView manIcon;
    private LinearLayout womanLayout;
    private ImageView womanIcon;
    private EditText nickNameInput;//昵称
    private ImageButton agreeButton;
    private TextView agreementText;
    private KeyBoardListenView keyboardListenView;
    /**
     * Set by the keyboardListenView callback; toggleKeyboard acts only while this is true.
     */
    private boolean keyboardShown = false;
    /**
     * Null until a gender row is tapped; the man row sets 1 and the woman row sets 0. Submit stops
     * while it is null, and the value is passed unchanged to setSex.
     */
    private Integer sex = null;
    /**
     * Starts true, so the agreement box counts as ticked by default; each tap on agreeButton flips
     * it and its icon, and submit is blocked while it is false.
     */
    private boolean agreed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.d(logTag, "onCreate()...");
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which look up views inside this layout.
        setContentView(R.layout.register_page);

        //返回图标
        backIcon = (ImageView) findViewById(R.id.rpIvBack);
        backIcon.setOnClickListener(this);

        //提交按钮
        submitButton = (Button) findViewById(R.id.rpBtnSubmit);
        submitButton.setOnClickListener(this);

        userNameInput = (EditText) findViewById(R.id.rpEtUserName);

        passwordInput = (EditText) findViewById(R.id.rpEtPwd);

        passwordAgainInput = (EditText) findViewById(R.id.rpEtPwdAgain);

        //男
        manLayout = (LinearLayout) findViewById(R.id.rpLlMan);
        manLayout.setOnClickListener(this);
        manIcon = (ImageView) findViewById(R.id.rpIvMan);

        //女
        womanLayout = (LinearLayout) findViewById(R.id.rpLlWoman);
        womanLayout.setOnClickListener(this);
        womanIcon = (ImageView) findViewById(R.id.rpIvWoman);

        //昵称，超过10个字符时删掉新输入的字符
        nickNameInput = (EditText) findViewById(R.id.rpEtNickName);
        // Caps the nickname at 10 characters: when an edit leaves more than 10, one character is
        // removed just before the cursor.
        nickNameInput.addTextChangedListener(new TextWatcher()
        {
            CharSequence lastText;
            int selectionStart;
            int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Keeps the current text so afterTextChanged can test its length.
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                selectionStart = nickNameInput.getSelectionStart();
                selectionEnd = nickNameInput.getSelectionEnd();

                if (lastText.length() > 10)
                {
                    // Deletes from one before the selection start to the selection end, so a plain
                    // cursor loses the character just typed and a selection loses its span plus
                    // one character to the left.
                    s.delete(selectionStart - 1, selectionEnd);
                    // The cursor offset is saved first because setText replaces the content and
                    // resets the selection.
                    int tempSelection = selectionStart;
                    nickNameInput.setText(s);
                    nickNameInput.setSelection(tempSelection);
                }
            }
        });

        //同意勾选框
        agreeButton = (ImageButton) findViewById(R.id.rpIbAgree);
        agreeButton.setOnClickListener(this);
        agreementText = (TextView) findViewById(R.id.rpTvContent);
        agreementText.setOnClickListener(this);
        // setFlags replaces all of the paint's flags with the underline flag, so the agreement
        // text is drawn underlined like a link.
        agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        //键盘状态变化
        keyboardListenView = (KeyBoardListenView) findViewById(R.id.parentLineLayout);
        keyboardListenView.setOnKeyboardStateChangedListener(new KeyBoardListenView.KeyboardStateListener()
        {
            @Override
            public void onKeyboardStateChanged(int state)
            {
                // Only states -3 and -2 change keyboardShown; any other state leaves the last
                // value in place.
                switch (state)
                {
                    case -3:
                        //显示
                        keyboardShown = true;
                        break;
                    case -2:
                        //隐藏
                        keyboardShown = false;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches by comparing the clicked view with the stored fields, so every listener set
        // in onCreate has to point at one of these views.
        if (v == backIcon)
        {
            finish();
        }
        else if (v == submitButton)
        {
            // Stored in the userName and password fields rather than in locals because doRegister
            // reads them later, possibly from the location callback.
            userName = userNameInput.getText().toString().trim();
            password = passwordInput.getText().toString().trim();
            String strPasswordAgain = passwordAgainInput.getText().toString().trim();
            String strNickName = nickNameInput.getText().toString().trim();

            // The first failed check shows one toast and returns, so each tap reports at most one
            // problem.
            if (!agreed)
            {
                //勾选同意 是否注册
                Toast.makeText(RegisterActivity.this, "请确定已阅读免责说明", Toast.LENGTH_LONG).show();
                return;
            }

            if(sex==null)
            {
                Toast.makeText(RegisterActivity.this, "请选择性别", Toast.LENGTH_LONG).show();
                return;
            }

            //不能使用手机号码做为用户名
            if (userName.length() == 11 && userName.matches("[0-9]*"))
            {
                Toast.makeText(RegisterActivity.this, "注册普通用户请不要使用手机号码", Toast.LENGTH_LONG).show();
                return;
            }

            //用户密码不能为空
            if (userName.equals("") || password.equals(""))
            {
                Toast.makeText(RegisterActivity.this, "用户名和密码不能为空", Toast.LENGTH_LONG).show();
                return;
            }

            //用户密码只能是数字或者大小写字母
            if (!userName.matches("[0-9a-zA-Z]*") || !password.matches("[0-9a-zA-Z]*"))
            {
                Toast.makeText(RegisterActivity.this, "用户名和密码只能使用数字和大小写字母", Toast.LENGTH_LONG).show();
                return;
            }

            //两次输入的密码必须一致
            if (!password.equals(strPasswordAgain))
            {
                Toast.makeText(RegisterActivity.this, "您输入的密码不一致", Toast.LENGTH_LONG).show();
                return;
            }

            //用户昵称不能为空
            if (strNickName.equals(""))
            {
                Toast.makeText(RegisterActivity.this, "昵称不能为空", Toast.LENGTH_LONG).show();
                return;
            }

            //用户昵称只能是汉字、字母
            if (!strNickName.matches("[\u4e00-\u9fa5_a-zA-Z]*"))
            {
                Toast.makeText(RegisterActivity.this, "昵称只能使用汉字和大小写字母", Toast.LENGTH_LONG).show();
                return;
            }

            //已有位置信息时直接进行注册
            if (((BasicApplication) getApplication()).GetCurLocation() != null)
            {
                doRegister(strNickName,sex);
            }
            else
            {
                //先启动定位，定位完成后在回调中注册
                if (((BasicApplication) getApplication()).startLocationServe(locationListener3))
                {
                    toggleLoading(true, null);
                }
            }
        }
        else if (v == manLayout)
        {
            // Tapping the row that is already selected does nothing, so the warning dialog appears
            // only on a first choice or a change.
            if(sex==null||sex==0)
            {
                manIcon.setImageResource(R.drawable.checked);
                womanIcon.setImageResource(R.drawable.checked_not);
                sex = 1;
                ShowDlgSex("您选择了自己的性别为：男\n一旦注册成功，性别将不可修改！");
            }
        }
        else if (v == womanLayout)
        {
            // Mirrors the man row: acts only when nothing or the man row is selected.
            if(sex==null || sex ==1)
            {
                manIcon.setImageResource(R.drawable.checked_not);
                womanIcon.setImageResource(R.drawable.checked);
                sex =0;
                ShowDlgSex("您选择了自己的性别为：女\n一旦注册成功，性别将不可修改！");
            }
        }
        else if (v == agreeButton)
        {
            // Flips the agreement state and keeps the icon in step with it.
            if (agreed)
            {
                agreeButton.setImageResource(R.drawable.checked_not);
                agreed = false;
            }
            else
            {
                agreeButton.setImageResource(R.drawable.checked);
                agreed = true;
            }
        }
        else if (v == agreementText)
        {
            Intent intent = new Intent(this, AgreementActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Shows a one-button notice with the given message. The DialogHelper is set as the button's
     * listener, and SetOnClickListener destroys the dialog when that button is the clicked view.
     */
    public void ShowDlgSex(String strMsg)
    {
        DialogHelper pDialogMy = new DialogHelper(RegisterActivity.this);
        pDialogMy.InitDialog(
                           new DialogCallback() {
                               // Shared by SetDialogView and SetOnClickListener so the click
                               // handler can compare against the same button instance.
                               DialogViews.DialogViewHolder dialogViews = new DialogViews.DialogViewHolder();
                               @Override
                               public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy)
                               {
                                   pDialog.setContentView(R.layout.dialog_common_btn_one);
                                   dialogViews.title=(TextView) pDialog.findViewById(R.id.dialogcombtn1TvTitle);
                                   dialogViews.icon = (ImageView) pDialog.findViewById(R.id.dialogcomIvWarnIcon);
                                   dialogViews.content = (TextView) pDialog.findViewById(R.id.dialogcombtn1TvContent);
                                   dialogViews.button =(Button) pDialog.findViewById(R.id.dialogcombtn1Btn1);
                                   dialogViews.button.setOnClickListener(pDialogMy);
                                   dialogViews.title.setText("提示");
                                   dialogViews.content.setText(strMsg);
                                   dialogViews.button.setText("我知道了");
                                   // The warning icon is hidden in this notice.
                                   dialogViews.icon.setVisibility(View.GONE);
                               }

                               @Override
                               public void SetOnClickListener(View v, DialogHelper pDialogMy)
                               {
                                   if (v == dialogViews.button)
                                   {
                                       //我知道了
                                       pDialogMy.Destroy();
                                   }
                               }

                               // Key events are ignored for this dialog.
                               @Override
                               public void SetOnKeyListener(int keyCode, KeyEvent event)
                               {
                               }
                           }
        );
        pDialogMy.Show();
    }

    /**
     * Handles the result of the location request started from submit. On success it reads the
     * nickname from the field again instead of using the value checked on submit, checks sex
     * again, and registers; on failure it toasts and clears the loading shown when the service
     * started.
     */
    LocationCallback locationListener3 = new LocationCallback()
    {
        @Override
        public void UpdateLocation(boolean result) {

            if (result) {

                String strNickName = nickNameInput.getText().toString().trim();

                if (sex == null) {
                    Toast.makeText(RegisterActivity.this, "请选择性别", Toast.LENGTH_LONG).show();
                    return;
                }

                ((BasicApplication) getApplication()).startLocationServe(null);
                doRegister(strNickName, sex);
            }
            else {
                //获取位置您的位置信息失败
                Toast.makeText(RegisterActivity.this, "获取位置您的位置信息失败", Toast.LENGTH_LONG).show();
                toggleLoading(false, null);
            }
        }
    };

    /**
     * Nothing to set up for this screen.
     */
    @Override
    public void SetSysParamView()
    {

    }

    @Override
    public void updateActivity(Object data)
    {
        // Loading is cleared before the null check, so a null result still ends it.
        toggleLoading(false, null);

        if (data == null)
        {
            return;
        }

        BaseResponse response = (BaseResponse) data;

        // Only code "100" sets the registered flag and opens LoginRegisterActivity; with
        // CLEAR_TOP, if that activity is already in the task, the activities above it, this one
        // included, are closed. Any other code shows the response message.
        if (response.getResponseCode().equals("100"))
        {
            ((BasicApplication) getApplication()).setIsRegister(true);
            Intent intent = new Intent(this, LoginRegisterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else
        {
            Toast.makeText(RegisterActivity.this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void ResponseDeal(Object reuslt)
    {

    }

    /**
     * Joins the disclaimer paragraphs with newlines and shows them in a platform AlertDialog whose
     * single button just dismisses it.
     */
    private void showAgreementDialog()
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(RegisterActivity.this);

        String strTmp = "有恋手机客户端是免费软件，针对年满18周岁的未婚人士使用，使用该软件需要接入网络。我们不以任何形式售卖该软件以及软件中的会员资料。\n";

        strTmp += "我们在保证会员资料真实方面做了严格的审核工作，但是不排除有个别人员利用该软件做违法的事情，并由此产生欺诈行为，有恋对此不负任何责任，请自行辨别对方资料的真实性，谨慎交友。\n";

        strTmp += "该软件需要使用您的位置功能，请选择开启或者关闭，部分功能需要位置功能支持，如查找附近的会员。我们只利用位置功能为你匹配合适的会员，并不记录和利用您的位置做任何用户允许范围外的事情。\n";

        strTmp += "用户需要对自己资料真实性负责，禁止利用该软件做违法活动，禁止上传淫秽图片，禁止发布政治、反动、色情、种族歧视等内容，一经发现会立即删除，严重者终身禁用账号并移交公安机关处理。\n";

        strTmp += "我们会对注册会员的资料进行严格的保密，不会以任何目的和形式出售给第三方公司或者个人。但是不排除个别公司利用互联网技术抓取有恋会员基本资料。\n";

        strTmp += "示例软件工作室对该软件有唯一的修改升级权限，并有权终止一部分版本的使用。请及时更新最新版本。";

        dialog.setTitle("免责说明");

        dialog.setMessage(strTmp);

        dialog.setPositiveButton("我知道了", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        }).show();
    }

    /**
     * Acts only when keyboardShown is true, because toggleSoftInput flips the current state;
     * without the flag, a call while the keyboard is hidden could open it.
     */
    private void toggleKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboardShown)
        {
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns whether sendRequestWithAction accepted the request, and shows loading and adjusts
     * the keyboard only in that case. The stored location is used without a null check, so it must
     * already be set when this is called.
     */
    private boolean doRegister(String nikename,int sex)
    {
        String version = ((BasicApplication) getApplication()).getVersion();
        String clientId = ((BasicApplication) getApplication()).getClientId();

        RegisterRequest request = new RegisterRequest("","",clientId,version);
        request.setUsername(userName);
        request.setPassword(password);
        request.setSex(sex);
        request.setNickName(nikename);

        BDLocation locinfo = ((BasicApplication)getApplication()).GetCurLocation();
        request.setLatitude(locinfo.getLatitude());
        request.setLongitude(locinfo.getLongitude());
        // Joins province, city, district and full address with semicolons in that order; a null
        // part becomes the text "null" through string concatenation.
        request.setDistrict(locinfo.getProvince() + ";" + locinfo.getCity() + ";" + locinfo.getDistrict() + ";" + locinfo.getAddrStr());

        request.setPackageName(getPackageName());
        request.setChannel(((BasicApplication) getApplication()).getChannel());
        request.setRegMobileType(((BasicApplication) getApplication()).getMobileType());
        request.setDeviceToken("DEFAULT");

        request.setImsi(getIMSI(false));
        request.setImei(getIMEI(false));
        request.setActiveCode(((BasicApplication) getApplication()).getDevUnikey());

        // doRequest receives the request object passed as the last argument, casts it back and
        // calls the user stub; its return value is the RegisterResponse.
        boolean result = sendRequestWithAction(ActionCodes.DO_DORSARIA_REGISTER, "cn.dorsaria.action.reg", new RequestCallback() {
            @Override
            public Object doRequest(Object request) {
                UserStub userStub = new UserStub();
                RegisterResponse response = userStub.doDorsariaRegist((RegisterRequest)request);
                return response;
            }
        },request);

        if (result) {
            toggleLoading(true, null);
            // Called after loading is shown so that, if the keyboard is up, it is hidden.
            toggleKeyboard();
        }

        return result;
    }
}
