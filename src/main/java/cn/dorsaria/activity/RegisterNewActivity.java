/*
 * Drives a two-step phone sign-up screen: step one checks an 11-digit phone number, requests an
 * SMS code and accepts a 4-digit code, and step two collects nickname, password and sex before
 * sending the registration. Both steps are layouts on one page, swapped by onClick, with inStepTwo
 * recording which one is visible so the back arrow can return to step one instead of closing. Both
 * network calls go through sendRequestWithAction with request ids "1" and "2", and updateActivity
 * uses the response id to choose between starting the resend countdown and opening the login page.
 * A Timer thread posts ticks to countdownHandler, which updates the code button and re-enables it
 * when the count runs out. keyboardShown is kept current by the keyboard listener and decides
 * whether stopExitTimer toggles the soft keyboard away.
 */
package cn.dorsaria.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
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
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.util.DialogCallback;
import cn.dorsaria.util.DialogHelper;
import cn.dorsaria.util.LogUtil;

import com.baidu.location.BDLocation;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.util.KeyBoardListenView;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActionCodes;
import unnamed.BaseResponse;
import unnamed.DialogViews;
import unnamed.PhoneRegisterRequest;
import unnamed.PhoneRegisterResponse;
import unnamed.QueryRegisterCodeRequest;
import unnamed.QueryRegisterCodeResponse;
import unnamed.UserStub;

public class RegisterNewActivity extends BasicActivity implements View.OnClickListener {

	private static final String logTag = LogUtil.makeLogTag(RegisterNewActivity.class);

	// 输入法开启标记
	private boolean keyboardShown = false;

	
	/**
	 * Stays null until a sex option is tapped, and submit refuses to send while it is null.
	 */
	private Integer sex = null; // 1为男、0为女
	/**
	 * phone and verifyCode are read from the fields when step one is passed, and they are the
	 * values submitRegister later sends.
	 */
	public String phone = "";// 用户输入的电话号码
	public String password2 = "";// 输入的密码
	public String verifyCode = "";// 验证码
	public String nickName = "";// 昵称

	/** 是否可以获取验证码 */
	public boolean canGetVerifyCode = true;
	// 计时器
	TimerTask countdownTask = null;
	/**
	 * A new daemon Timer is created for each successful code request and cancelled when the count
	 * reaches zero.
	 */
	public Timer countdownTimer = null;
	/**
	 * Seconds shown on the code button; it counts from 179 down to 1, then the next tick resets it
	 * to 179.
	 */
	public int countdown = 179;
	
	// 是否进入手机注册第二步（修改昵称密码）
	public boolean inStepTwo = false;
	
	
	/** 成员控件 **/
	// 标题栏
	private ImageView ivBack;
	// 手机注册第一步（主要为手机验证码输入）
	private LinearLayout llRegister1;
	private EditText etTelephone;
	private EditText etVerifyCode;
	private Button btGetVerifyCode; // 倒计时
	private Button btnGeneral;
	private Button btnNext1;
	// 手机注册第二步（平常的注册）
	private LinearLayout llRegister2;
	private EditText etNickName;
	private EditText etPwd;
	private LinearLayout llMan;
	private ImageView ivMan;
	private LinearLayout llWoman;
	private ImageView ivWoman;
	private Button btnSubmit;
	// 输入法监听控件
	private KeyBoardListenView keyBoardListenView;
	
	//============================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_new_page);

		// 标题栏
		ivBack = (ImageView) findViewById(R.id.rnpIvBack); // 返回
		ivBack.setOnClickListener(this);
		
		// 手机注册第一步（验证码等内容）
			llRegister1 = (LinearLayout) findViewById(R.id.rnpLlRegister1);
			etTelephone=(EditText) findViewById(R.id.rnpEtTelephone);
			
			etVerifyCode = (EditText) findViewById(R.id.rnpEtVerifyCode);
			etVerifyCode.addTextChangedListener(new TextWatcher() {
				private CharSequence lastText;

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					lastText = s;
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					lastText.length();
				}
			});// 验证码
			
			btGetVerifyCode = (Button) findViewById(R.id.rnpBtGetVerifyCode);
			btGetVerifyCode.setOnClickListener(this);
			
			btnGeneral=(Button) findViewById(R.id.rnpBtnGeneral);
			btnGeneral.setOnClickListener(this);
			
			btnNext1=(Button) findViewById(R.id.rnpBtnNext1);
			btnNext1.setOnClickListener(this);
			
			
			
		
		// 手机注册第二步（平常的注册）
			llRegister2 = (LinearLayout) findViewById(R.id.rnpLlRegister2);
			
			etNickName = (EditText) findViewById(R.id.rnpEtNickName);
			etNickName.addTextChangedListener(new TextWatcher() {
				private CharSequence lastText;
				private int selectionStart;
				private int selectionEnd;

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					lastText = s;
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					selectionStart = etNickName.getSelectionStart();
					selectionEnd = etNickName.getSelectionEnd();
					// When the nickname passes 10 characters, this removes the character before
					// the cursor (with any selected range), writes the shortened text back and
					// restores the cursor position saved before the edit. For example, typing an
					// 11th letter at the end deletes that letter and leaves 10.
					if (lastText.length() > 10) {
						s.delete(selectionStart - 1, selectionEnd);
						int tempSelection = selectionStart;
						etNickName.setText(s);
						etNickName.setSelection(tempSelection);
					}
				}
			});// 昵称
			
			etPwd = (EditText) findViewById(R.id.rnpEtPwd); // 密码

			llMan = (LinearLayout) findViewById(R.id.rnpLlMan);
			llMan.setOnClickListener(this);
			ivMan = (ImageView) findViewById(R.id.rnpIvMan); // 男性选择

			llWoman = (LinearLayout) findViewById(R.id.rnpLlWoman);
			llWoman.setOnClickListener(this);
			ivWoman = (ImageView) findViewById(R.id.rnpIvWoman); // 女性选择
			
			btnSubmit=(Button) findViewById(R.id.rnpBtnSubmit);
			btnSubmit.setOnClickListener(this);
		
		keyBoardListenView = (KeyBoardListenView) findViewById(R.id.rnpKblvKeyBoardListenView); // 输入法监听器
		// Tracks keyboard visibility so that stopExitTimer only toggles the input method while it
		// is up, because a toggle while the keyboard is hidden would show it instead.
		keyBoardListenView.setOnKeyboardStateChangedListener(new KeyBoardListenView.KeyboardStateListener() {
			@Override
			public void onKeyboardStateChanged(int state) {
				switch (state) {
				case -3: // 输入法显示
					keyboardShown = true;
					break;
				case -2: // 输入法隐藏
					keyboardShown = false;
					break;
				}
			}
		});

	}

	//============================================================
	/** 点击事件处理 **/
	@Override
	public void onClick(View v) {
		
		if (v==ivBack) { // 处理顶部返回键
			// In step two the back arrow swaps back to step one without clearing the entered
			// values, so Next can be pressed again; in step one it closes the screen.
			if(inStepTwo){// 在第二步
				// 显示注册表第一步（验证码等信息）
				llRegister1.setVisibility(View.VISIBLE);
				llRegister2.setVisibility(View.GONE);
				inStepTwo=false;
				// 收起输入法
				stopExitTimer();
			}else{// 在第一步
				finish();
			}
		} else if (v == btGetVerifyCode) { // 获取验证码按钮
			// While the countdown runs, canGetVerifyCode is false, so taps on the code button are
			// ignored until countdownHandler re-enables it.
			if (canGetVerifyCode) {
				phone = etTelephone.getText().toString().trim();
				if (phone == null || phone.equals("")) {
					Toast.makeText(this, "请填写自己的手机号码", Toast.LENGTH_LONG).show();
					return;
				}
				// Accepts exactly 11 ASCII digits; trim only removes outer spaces, so a 10-digit
				// entry or one with an inner space is rejected.
				if (phone.length() == 11 && phone.matches("[0-9]+")) {// 手机号正确
					registerLoginReceiver(phone);
				} else {
					Toast.makeText(this, "请正确填写手机号码", Toast.LENGTH_LONG).show();
					return;
				}
			}
		} else if(v==btnGeneral){// 普通注册
			// Switches to the ordinary registration screen and closes this one, so pressing back
			// there does not return here.
			Intent intent=new Intent(this,RegisterActivity.class);
			startActivity(intent);
			finish();
		}else if (v==btnNext1){ // 验证码后执行下一步
			phone = etTelephone.getText().toString().trim();
			verifyCode = etVerifyCode.getText().toString().trim();
			// 检验手机号是否合法
			if (phone == null || phone.equals("")) {
				Toast.makeText(this, "请填写自己的手机号码", Toast.LENGTH_LONG).show();
			} else if (phone.length() != 11 || !phone.matches("[0-9]*")) {
				// Uses the same 11-digit rule as the code button; with the length fixed at 11,
				// [0-9]* behaves like [0-9]+.
				Toast.makeText(this, "请正确填写手机号码", Toast.LENGTH_LONG).show();
			} else if (verifyCode == null || verifyCode.length()!=4 || !verifyCode.matches("[0-9]*")) { // 检验验证码
				// The code must be exactly 4 digits; only its format is checked here, and the
				// value itself is sent later with the registration request.
				Toast.makeText(this, "请正确填写验证码", Toast.LENGTH_LONG).show();
			} else {
				// 替换显示（显示正常的注册表单）
				llRegister1.setVisibility(View.GONE);
				llRegister2.setVisibility(View.VISIBLE);
				inStepTwo=true;
			}
			// 收起输入法
			stopExitTimer();
		} else if (v == llMan) { // 选择男性
			// Tapping the option that is already selected does nothing, so the warning dialog
			// appears only when the choice changes.
			if (sex == null || sex==0) {// 从无选择或者女改为选择男
				ivMan.setImageResource(R.drawable.checked);
				ivWoman.setImageResource(R.drawable.checked_not);
				sex = 1;
				ShowDlgSex("您选择了自己的性别为：男\n一旦注册成功，性别将不可修改！");// 提示性别将不可改（错选）
			}
		} else if (v == llWoman) { // 选择女性
			if (sex == null || sex==1) {// 从无选择或者男改为选择女
				ivMan.setImageResource(R.drawable.checked_not);
				ivWoman.setImageResource(R.drawable.checked);
				sex = 0;
				ShowDlgSex("您选择了自己的性别为：女\n一旦注册成功，性别将不可修改！");// 提示性别将不可改（错选）
			}
		} else if (v == btnSubmit) {// 手机注册提交按钮
			nickName = etNickName.getText().toString().trim();
			password2 = etPwd.getText().toString().trim();
			// 检验昵称是否合法
			if (nickName.equals("")) {
				Toast.makeText(this, "昵称不能为空", Toast.LENGTH_LONG).show();
				return;
			} else if (password2.equals("")) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
				return;
			} else if (!nickName.matches("[一-龥_a-zA-Z]*")) { // 正则表达式过滤，仅允许汉字、下划线、字母
				// The class covers the CJK ideograph range 一 to 龥 plus underscore and ASCII
				// letters, so digits, spaces and punctuation fail; empty input was already
				// rejected above.
				Toast.makeText(this, "昵称只能使用汉字和大小写字母", Toast.LENGTH_LONG).show();
				return;
			}
			// 检验性别选择
			if (sex == null) {
				Toast.makeText(this, "请选择性别", Toast.LENGTH_LONG).show();
				return;
			}
			// sex is unboxed into the int parameter here, and the null check above keeps that from
			// failing.
			submitRegister(nickName, sex);
		}
		
	}

	/** 性别选择 dialog **/
	public void ShowDlgSex(String strMsg) {
		// Builds a one-button notice through DialogHelper: SetDialogView fills the common
		// one-button layout with the message and hides the warning icon. The confirm button's
		// clicks are handed to the helper, and SetOnClickListener destroys the dialog when the
		// clicked view is that button.
		DialogHelper pDialogMy = new DialogHelper(this);
		pDialogMy.InitDialog(new DialogCallback() {

			DialogViews.DialogViewHolder holder = new DialogViews.DialogViewHolder();

			@Override
			public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {
				pDialog.setContentView(R.layout.dialog_common_btn_one);
				holder.titleText = (TextView) pDialog.findViewById(R.id.dialogcombtn1TvTitle);
				holder.warnIcon = (ImageView) pDialog.findViewById(R.id.dialogcomIvWarnIcon);
				holder.contentText = (TextView) pDialog.findViewById(R.id.dialogcombtn1TvContent);
				holder.confirmButton = (Button) pDialog.findViewById(R.id.dialogcombtn1Btn1);
				holder.confirmButton.setOnClickListener(pDialogMy);
				holder.titleText.setText("提示");
				holder.contentText.setText(strMsg);
				holder.confirmButton.setText("我知道了");
				holder.warnIcon.setVisibility(View.GONE);
			}

			@Override
			public void SetOnClickListener(View v, DialogHelper pDialogMy) {
				if (v == holder.confirmButton) {
					pDialogMy.Destroy();
				}
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {
			}
		});
		pDialogMy.Show();
	}

	//============================================================
	/** 收起键盘 **/
	private void stopExitTimer() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the current keyboard state, which is why it is guarded by
		// keyboardShown.
		if (keyboardShown) {
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/** (预留父类方法不做处理) **/
	@Override
	public void SetSysParamView() {
	}
	
	//============================================================
	/** 发起验证消息 (获取验证码)**/
	private boolean registerLoginReceiver(String phone){
		QueryRegisterCodeRequest request = new QueryRegisterCodeRequest();
		// Id "1" marks this as the code request; updateActivity matches it against the response id
		// to start the countdown.
		request.setRequestId("1");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication()).getVersion());
		request.setPhone(phone);
		// The callback makes the actual UserStub call on the request it is handed. The loading
		// layer and keyboard dismissal follow only when sendRequestWithAction returns true.
		boolean result = sendRequestWithAction(ActionCodes.DO_QUERY_REGISTER_CODE, "cn.dorsaria.action.RegisterNew",
				new RequestCallback() {
					@Override
					public Object doRequest(Object request) {
						UserStub userStub = new UserStub();
						QueryRegisterCodeResponse response = userStub.doQueryRegistCode((QueryRegisterCodeRequest) request);
						return response;
					}
				}, request);
		if (result) {
			toggleLoading(true, null);
			stopExitTimer();
		}
		return result;
	}

	/** 发起注册消息 **/
	private boolean submitRegister(String nickName, int sex) { 
		PhoneRegisterRequest request = new PhoneRegisterRequest();
		// Id "2" routes the response to the branch that opens the login page.
		request.setRequestId("2");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication()).getVersion());
		// The validated phone number doubles as the username; password2 and verifyCode come from
		// the fields read earlier in onClick.
		request.setUsername(phone);
		request.setPassword(password2);
		request.setSex(sex);
		request.setNickName(nickName);
		// Latitude and longitude come from the application's current location at the moment of
		// submitting.
		BDLocation locinfo = ((BasicApplication) getApplication()).GetCurLocation();
		request.setLatitude(locinfo.getLatitude());
		request.setLongitude(locinfo.getLongitude());
		request.setPackageName(getPackageName());
		request.setChannel(((BasicApplication) getApplication()).getChannel()); // 渠道
		request.setRegMobileType(((BasicApplication) getApplication()).getMobileType()); // 手机类型
		request.setDeviceToken("DEFAULT");// 预留
		request.setVerifyCode(verifyCode); // 验证码

		boolean result = sendRequestWithAction(ActionCodes.DO_PHONE_REGISTER, "cn.dorsaria.action.RegisterNew",
				new RequestCallback() {
					@Override
					public Object doRequest(Object request) {
						UserStub userStub = new UserStub();
						PhoneRegisterResponse response = userStub.doPhoneRegist((PhoneRegisterRequest) request);
						return response;
					}
				}, request);
		if (result) {
			toggleLoading(true, null); // 发送请求后打开载入层
			stopExitTimer(); // 收起输入法
		}
		return result;
	}

	//============================================================
	/** 回调结果处理（预留父类） **/
	@Override
	public void ResponseDeal(Object reuslt) {
	}

	/**
	 * Hides the loading layer first for every call, including null data, which does nothing more.
	 * Otherwise the data is read as a BaseResponse: code "100" means success and the response id
	 * picks the branch, while any other code just shows the server message.
	 */
	@Override
	public void updateActivity(Object data) {
		toggleLoading(false, null); // 状态：恢复
		if (data != null) { // 消息不为空
			BaseResponse response = (BaseResponse) data;
			if (response.getResponseCode().equals("100")) { // 成功标志为100
				if("1".equals(response.getResponseId())){ // 来源为获得验证码请求
					// Blocks further code requests and greys the button until the countdown ends.
					canGetVerifyCode=false;
					btGetVerifyCode.setBackgroundResource(R.drawable.button_grey_bg_pressed);
					// 定时器
					countdownTimer = new Timer(true);
					countdownTask = new TimerTask() {
						@Override
						public void run() {
							Message message = new Message();
							message.what = 1;
							countdownHandler.sendMessage(message);
						}
					};
					// The first tick comes after 1 s and then every second. Ticks run on the Timer
					// thread, so they only post a message and leave the button update to
					// countdownHandler.
					countdownTimer.schedule(countdownTask, 1000L, 1000L);
					
					Toast.makeText(this, "发送成功，请查收短信，请将短信中的验证码填写在验证输入处", Toast.LENGTH_LONG).show();
				}else if("2".equals(response.getResponseId())){ // 来源为注册请求
					Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
					// 将全局是否为注册标识设为真
					((BasicApplication) getApplication()).setIsRegister(true);
					Intent intent = new Intent(this, LoginRegisterActivity.class); // 跳转到登录界面
					// 清除任务栈中位于该 Activity 之上的 Activity
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				
			} else { // 消息结果不为100
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show(); // 给出提示
			}
		}		
	}

	/** 获取验证码倒计时处理 **/
	public Handler countdownHandler = new Handler() {
		// Example: the first tick shows 179 and leaves 178, and the tick at 180 s shows 1 and
		// leaves 0. The tick at 181 s restores the button, resets the count to 179 and cancels the
		// timer, so the next code request needs the fresh Timer that updateActivity creates.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (countdown>0){
					btGetVerifyCode.setText(countdown+"秒后可重新获取");
					btGetVerifyCode.setPadding(15, 0, 15, 0);
					countdown--;
				}else{
					canGetVerifyCode=true;
					btGetVerifyCode.setText("获取验证码");
					btGetVerifyCode.setPadding(15, 0, 15, 0);
					btGetVerifyCode.setBackgroundResource(R.drawable.button_yellow_bg_click);
					countdown=179;
					// 停止定时器
					countdownTimer.cancel();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};
	
}
