/*
 * Drives the sign-in screen. The login button checks the trimmed name and password and makes sure
 * a location fix exists; if none exists it starts the location service and lets locationCallback
 * continue. logout then builds and sends a LoginRequest carrying device, location and registration
 * data. The Sina and QQ entries go through weiboHelper, and a successful authorization comes back
 * to weiboResponse, which asks for the user's sex before handleWeiboUser calls oauthLogin.
 * updateActivity hides the loading indicator and then either opens LoginRegisterActivity or shows
 * the server's message, while isKeyboardShown lets logout hide the soft keyboard.
 */
package cn.dorsaria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import cn.dorsaria.weibo.WeiboCallback;
import cn.dorsaria.weibo.WeiboHelper;
import cn.dorsaria.weibo.WeiboType;

import com.baidu.location.BDLocation;
import com.dorlavel.sqnet.R;

import unnamed.ActionCodes;
import unnamed.BaseResponse;
import unnamed.DialogViews;
import unnamed.ErrorCodes;
import unnamed.LoginRequest;
import unnamed.LoginResponse;
import unnamed.OauthLoginRequest;
import unnamed.OauthLoginResponse;
import unnamed.OnekeyMessage;
import unnamed.UserStub;
import unnamed.WeiboReqTypes;
import unnamed.WeiboResponse;

public class LoginActivity extends BasicActivity
	implements View.OnClickListener, WeiboCallback
{
	private static final String logTag = LogUtil.makeLogTag(LoginActivity.class);
	private ImageView backImage;
	private Button loginButton;
	private EditText userNameEdit;
	private EditText pwdEdit;
	private LinearLayout findIdPwdLayout;
	private LinearLayout sinaLoginLayout;
	private LinearLayout qqLoginLayout;
	private KeyBoardListenView keyboardListenView;
	
	/**
	 * Set only by the keyboard listener registered in onCreate and read only by stopExitTimer, so
	 * it must match the real keyboard state or the keyboard gets toggled the wrong way.
	 */
	private boolean isKeyboardShown = false;
	/**
	 * Created in onCreate and shared by both third-party logins. handleWeiboUser also reads each
	 * provider's appkey, token and expiry from it.
	 */
	public  WeiboHelper weiboHelper = null;

	
	@Override
	public void SetSysParamView()
	{
		return;
	}
	
	/**
	 * Used only when the login button is pressed before any location is cached; onClick has
	 * already turned the loading indicator on, so both branches must end by sending the login or
	 * clearing that indicator.
	 */
	LocationCallback locationCallback = new LocationCallback()
	{
		@Override
		public void UpdateLocation(boolean falg)
		{
			if(falg)
			{
				((BasicApplication)getApplication()).startLocationServe(null);
				// logout turns the indicator on itself when sending succeeds; if sending fails,
				// the indicator started by onClick is cleared here.
				if (!logout())
					toggleLoading(false, null);
			}
			else
			{
				// The toast reports that the user's location could not be obtained. The indicator
				// is removed so the button can be pressed again.
				Toast.makeText(LoginActivity.this, "获取位置您的位置信息失败", Toast.LENGTH_LONG).show();
				toggleLoading(false, null);
				return;
			}
		}
	};
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
		Log.d(logTag, "onCreate()...");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_page);
        weiboHelper = new WeiboHelper(this);
        
        //获得各个控件
        backImage = (ImageView) findViewById(R.id.lpIvBack);
        backImage.setOnClickListener(this);
        userNameEdit = (EditText) findViewById(R.id.lpEtUserName);
        pwdEdit = (EditText) findViewById(R.id.lpEtPwd);
        loginButton = (Button) findViewById(R.id.lpBtnLogin);
        loginButton.setOnClickListener(this);
        findIdPwdLayout = (LinearLayout) findViewById(R.id.lpLlFindIDPwd);
        findIdPwdLayout.setOnClickListener(this);
        sinaLoginLayout = (LinearLayout) findViewById(R.id.lpLlLoginSina);
        sinaLoginLayout.setOnClickListener(this);
        qqLoginLayout = (LinearLayout) findViewById(R.id.lpLlLoginQQ);
        qqLoginLayout.setOnClickListener(this);
        keyboardListenView = (KeyBoardListenView) findViewById(R.id.lpKblvKeyBoardListenView);
        // Only states -3 and -2 change the flag; every other state reported by the view is
        // ignored.
        keyboardListenView.setOnKeyboardStateChangedListener(new KeyBoardListenView.KeyboardStateListener()
        {
        	@Override
            public void onKeyboardStateChanged(int state)
        	{
                switch (state) 
                {
                    case -3://键盘弹出
                    	isKeyboardShown = true;
                        break;
                    case -2://键盘隐藏
                    	isKeyboardShown = false;
                        break;
                    default:
                        break;
                }
            }
        });
        return;
    }


	@Override
	public void onClick(View v)
	{		
		// Views are matched by identity, so each branch handles exactly one of the registered
		// controls.
		if (v == backImage)
		{
			finish();
		}
		else if (v == loginButton)
		{
			// Both fields are trimmed, so input made only of spaces counts as empty and is
			// rejected with the toast.
			userName = userNameEdit.getText().toString().trim();
			password = pwdEdit.getText().toString().trim();
			if (userName.equals("") || password.equals(""))//判空
			{
				Toast.makeText(this, R.string.user_info_null, Toast.LENGTH_LONG).show();
				return;
			}
			else
				if(((BasicApplication)getApplication()).GetCurLocation() != null)
			{
				logout();
			}
			else
			{
				boolean issuc = ((BasicApplication)getApplication()).startLocationServe(locationCallback);
				if(issuc)
				   toggleLoading(true, null);
			}
			
		}
		else if (v == findIdPwdLayout)
		{
			Intent intent = new Intent(this, FindIDPwdActivity.class);
			// 1042 is the request code that onActivityResult matches to copy the returned name and
			// password into the fields.
			startActivityForResult(intent, 1042);
		}
		else if (v == sinaLoginLayout)
		{
			// Starts the provider's authorization; the outcome arrives asynchronously in
			// weiboResponse.
			WeiboLoginSina(weiboHelper);
			return;
		}
		else if (v == qqLoginLayout)
		{
			WeiboLoginQq(weiboHelper);
			return;
		}

		return;
	}
	
	
	//键盘弹出时收起软键盘
	private void stopExitTimer()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (isKeyboardShown)
		{
			imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, InputMethodManager.HIDE_NOT_ALWAYS);
		}

		return;
	}
	
	//处理其他窗口的返回信息
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only RESULT_OK is used, and data is read without a null check, so the returning activity
		// must supply the "username" and "pwd" extras with that result.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case 1042:
				{
					String strUserName = data.getStringExtra("username");
					String strPwd = data.getStringExtra("pwd");
					userNameEdit.setText(strUserName);
					pwdEdit.setText(strPwd);
				}
				default:
				{
					break;
				}
			}
		}
	
		super.onActivityResult(requestCode, resultCode, data);
		return;
	}
	
	//向服务器发出登录请求
	private boolean logout()
	{
		String version = ((BasicApplication)getApplication()).getVersion();
		String clientId = ((BasicApplication)getApplication()).getClientId();
		final LoginRequest request = new LoginRequest("", "1", clientId, version);

		request.setUsername(userName);
		request.setPassword(password);
		
		BDLocation locinfo = ((BasicApplication)getApplication()).GetCurLocation();
		request.setLatitude(locinfo.getLatitude());
		request.setLongitude(locinfo.getLongitude());
		request.setDistrict(locinfo.getProvince() + ";" + locinfo.getCity() + ";"
							+ locinfo.getDistrict() + ";" + locinfo.getAddrStr());
		
		request.setLoginMobileType(((BasicApplication)getApplication()).getMobileType());
		request.setDeviceToken("DEFAULT");
	
		OnekeyMessage pOnekeyMessage = ((BasicApplication)getApplication()).getOnekeyMessage();
		// The registration code is added only when a OnekeyMessage exists and its code is
		// non-empty.
		if(pOnekeyMessage != null && !pOnekeyMessage.getRegistCode().equals(""))
		{
			request.setRegistCode(pOnekeyMessage.getRegistCode());
		}
		request.setImsi(getIMSI(false));
		request.setImei(getIMEI(false));
		request.setPackageName(getPackageName());

		// The callback performs the actual UserStub call, and its return value is the response
		// handed back through the request machinery.
		boolean result = sendRequestWithAction(
				ActionCodes.DO_DORSARIA_LOGIN, "cn.dorsaria.action.login",
				new RequestCallback()
				{
					@Override
					public Object doRequest(Object request)
					{
						final UserStub userStub = new UserStub();
						final LoginResponse response = userStub.doDorsariaLogin((LoginRequest) request);
						return response;
					}
				}, request);

		// On acceptance the indicator is shown and the keyboard hidden. On refusal nothing changes
		// here, and the caller decides whether to clear an indicator it started.
		if (result)
		{
			toggleLoading(true, null);
			stopExitTimer();
		}

		return result;
	}
	
	//登录
	private boolean oauthLogin(String strAppid, String strToken, String strOpenUid, int nType,
			long lExpireMills, String strNickName, int nSex)
	{
		final OauthLoginRequest request = new OauthLoginRequest();
		request.setSessionId("");
		request.setRequestId("2");
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
		request.setAppid(strAppid);
		request.setToken(strToken);
		request.setOpenUid(strOpenUid);
		request.setType(nType);
		request.setExpireMills(lExpireMills);
		request.setNickName(strNickName);
		request.setSex(nSex);
		
		BDLocation locinfo = ((BasicApplication)getApplication()).GetCurLocation();
		if (locinfo == null)
		{
			Toast.makeText(LoginActivity.this, "获取位置您的位置信息失败", Toast.LENGTH_LONG).show();
			return false;
		}
		request.setLongitude(locinfo.getLongitude());
		request.setLatitude(locinfo.getLatitude());
		request.setDistrict(locinfo.getProvince() + ";" + locinfo.getCity() + ";"
				+ locinfo.getDistrict() + ";" + locinfo.getAddrStr());
	
		OnekeyMessage pOnekeyMessage = ((BasicApplication)getApplication()).getOnekeyMessage();
		// Unlike the password path, the registration code is copied whenever a OnekeyMessage
		// exists, even if the code is empty.
		if(pOnekeyMessage != null)
		{
			request.setRegistCode(pOnekeyMessage.getRegistCode());
		}
		request.setImsi(getIMSI(false));
		request.setImei(getIMEI(false));
		request.setPackageName(getPackageName());
		request.setChannel(((BasicApplication)getApplication()).getChannel());
		request.setRegMobileType(((BasicApplication)getApplication()).getMobileType());
		request.setDeviceToken("DEFAULT");
		request.setActiveCode(((BasicApplication)getApplication()).getDevUnikey());

		boolean result = sendRequestWithAction(
				ActionCodes.DO_DORSARIA_OAUTH_LOGIN, "cn.dorsaria.action.LoginRegister",
				new RequestCallback()
				{
					@Override
					public Object doRequest(Object request)
					{
						final UserStub userStub = new UserStub();
						final OauthLoginResponse response = userStub.doDorsariaOauthLogin((OauthLoginRequest) request);
						return response;
					}
				}, request);


		// Only the loading indicator is shown; unlike logout, the keyboard is left untouched.
		if (result)
		{
			toggleLoading(true, null);
		}

		return result;
	}

	
	//响应微博的授权
	@Override
	public void weiboResponse(final WeiboType type ,final WeiboResponse response)
	{
		// On success nothing is sent until the user picks a sex in a two-button dialog. Any other
		// error code only shows the provider's error text.
		if(response.getErrCode() == ErrorCodes.SUCCESS)
		{
			final WeiboType pWeiboType = type;
			final WeiboResponse pDataWeiboResponse = response;
			final DialogHelper pDialogMy = new DialogHelper(LoginActivity.this);		
	    	pDialogMy.InitDialog(new DialogCallback()
	    	{
	    		DialogViews.DialogViewHolder2 views = new DialogViews.DialogViewHolder2();
	    		
				@Override
				public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy)
				{
					pDialog.setContentView(R.layout.dialog_common_btn_two);
					views.title = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvTitle);
					views.content = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvContent);
					views.button1 = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn1);
					views.button1.setOnClickListener(pDialogMy);
					views.button2 = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn2);
					views.button2.setOnClickListener(pDialogMy);
					views.title.setText("请选择性别");
					views.content.setText("一旦注册成功，性别将不可修改！");
					views.button1.setText("我是男孩");
					views.button2.setText("我是女孩");
					// The provider's reported sex only chooses which button is highlighted: "男"
					// highlights the first, and anything else, null included, highlights the
					// second. The user's tap decides the value actually sent.
					String strSex = pDataWeiboResponse.getSexStr();
					if(strSex != null && strSex.equals("男"))
					{
						views.button1.setTextColor(-4517693);
						views.button2.setTextColor(-8355712);
					}
					else
					{
						views.button1.setTextColor(-8355712);
						views.button2.setTextColor(-4517693);
					}
				}
					
				@Override
				public void SetOnClickListener(View v, DialogHelper pDialogMy)
				{
					// button1 sends nSex 1 and button2 sends nSex 0; in both cases the dialog is
					// destroyed before the login starts.
					if(v == views.button1)
					{
						pDialogMy.Destroy();
						handleWeiboUser(pWeiboType, pDataWeiboResponse, 1);
					}
					else if(v == views.button2)
					{
						pDialogMy.Destroy();
						handleWeiboUser(pWeiboType, pDataWeiboResponse, 0);
					}
				}

				@Override
				public void SetOnKeyListener(int keyCode, KeyEvent event)
				{}

			});
			pDialogMy.Show();
		}
		else
		{
			Toast.makeText(this,response.getErrInfo(), Toast.LENGTH_LONG).show();
		}
}
	
	/**
	 * For login-type responses it first posts the share text to the same provider and then calls
	 * oauthLogin with that provider's appkey, token and expiry from weiboHelper. The share result
	 * does not affect the login. Share-type responses and any other provider do nothing.
	 */
	private void handleWeiboUser(WeiboType type ,WeiboResponse response, int nSex)
	{
		String strUid = response.getUid();
		String strNickName = response.getNickName();
		String strShare = "我正在使用约会派对的应用--有恋（免费婚恋），单身朋友们，赶紧来吧~ http://www.app.example";
		if(type.equals(WeiboType.WB_SINA))
		{
			String strAppkeySina = weiboHelper.getAppkey(WeiboType.WB_SINA);
			String strTokenSina = weiboHelper.getToken(WeiboType.WB_SINA);
			long lOutDateSina = weiboHelper.getOutDate(WeiboType.WB_SINA);
			if(response.getWeiboReqType().equals(WeiboReqTypes.LOGIN_TYPE))
			{
				weiboHelper.weiboShare(WeiboType.WB_SINA, strShare, "");
				oauthLogin(strAppkeySina,strTokenSina,strUid, 1, lOutDateSina, strNickName, nSex);
				
			}
			else if(response.getWeiboReqType().equals(WeiboReqTypes.SHARE_TYPE))
			{
			}
		}
		else if(type.equals(WeiboType.WB_QQ))
		{
			String strAppkeyQq = weiboHelper.getAppkey(WeiboType.WB_QQ);
			String strTokenQq = weiboHelper.getToken(WeiboType.WB_QQ);
			long lOutDateQq = weiboHelper.getOutDate(WeiboType.WB_QQ);
			if(response.getWeiboReqType().equals(WeiboReqTypes.LOGIN_TYPE))
			{
				weiboHelper.weiboShare(WeiboType.WB_QQ, strShare, "");
				oauthLogin(strAppkeyQq,strTokenQq,strUid, 0, lOutDateQq, strNickName, nSex);
			}
			else if(response.getWeiboReqType().equals(WeiboReqTypes.SHARE_TYPE))
			{
			}
		}
		
	}

	@Override
	public void ResponseDeal(Object reuslt)
	{
		return;
	}

	@Override
	public void updateActivity(Object data)
	{
		// The indicator is cleared first whatever the outcome, including when data is null.
		toggleLoading(false, null);
		
		if (data != null)
		{
			BaseResponse response = (BaseResponse) data;
			// With code "100", response id "1" or "2" opens LoginRegisterActivity and any other id
			// does nothing. Every other code shows the server's message in a one-button dialog.
			if (response.getResponseCode().equals("100"))
			{
				if("1".equals(response.getResponseId()))
				{
					Intent intent = new Intent(this, LoginRegisterActivity.class);
					// If a LoginRegisterActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP
					// clears the activities above it, this one included.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				else if("2".equals(response.getResponseId()))
				{
					Intent intent = new Intent(this, LoginRegisterActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
			else
			{
			    // Copied into a final local so the anonymous dialog callback can read it after
			    // this method returns.
			    final String strErrMsg = response.getResponseMessage();
				final DialogHelper pDialogMy = new DialogHelper(LoginActivity.this);		
			    pDialogMy.InitDialog(new DialogCallback()
			    {
			    	DialogViews.DialogViewHolder views = new DialogViews.DialogViewHolder();
			    	
					@Override
					public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy)
					{
						pDialog.setContentView(R.layout.dialog_common_btn_one);
						views.title = (TextView) pDialog.findViewById(R.id.dialogcombtn1TvTitle);
						views.icon = (ImageView) pDialog.findViewById(R.id.dialogcomIvWarnIcon);
						views.content = (TextView) pDialog.findViewById(R.id.dialogcombtn1TvContent);
						views.button = (Button) pDialog.findViewById(R.id.dialogcombtn1Btn1);
						views.button.setOnClickListener(pDialogMy);
						views.title.setText("登陆失败");
						// The warning icon is hidden, so only the title, the message and the
						// dismiss button are shown.
						views.icon.setVisibility(View.GONE);
						views.content.setText(strErrMsg);
						views.button.setText("我知道了");
					}
						
					@Override
					public void SetOnClickListener(View v, DialogHelper pDialogMy)
					{
						if(v == views.button)
						{
							pDialogMy.Destroy();
						}
					}

					@Override
					public void SetOnKeyListener(int keyCode, KeyEvent event)
					{}

				});
		    pDialogMy.Show(); 
				
			}
		
		}

		return;
	}

}
