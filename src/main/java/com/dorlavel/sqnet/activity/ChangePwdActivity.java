/*
 * Lets the signed-in user change their password. onCreate prefills the old-password field from the
 * UserInfoMy held by BasicApplication, and onClick validates both fields. requestChangePwd then
 * sends a "ChangePwd" request through NetRequestSender, with NetIfStub doing the send. ReqCallBack
 * handles the reply: on code "100" it stores the new password in the shared UserInfoMy, broadcasts
 * a notification message inside this app and closes the page. The accepted password waits in
 * newPassword between the click and the reply, because ReqCallBack never reads the request object
 * back.
 */
package com.dorlavel.sqnet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.UserInfoMy;
import com.dorlavel.sqnet.netif.ChangePwdRequest;
import com.dorlavel.sqnet.netif.ChangePwdResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;

import unnamed.DateUtil;
import unnamed.NetRequestSender;

public class ChangePwdActivity extends BasicActivity implements View.OnClickListener {
	private ImageView goBackImage;
	private TextView titleText;
	private EditText oldPwdInput;
	private EditText newPwdInput;
	private Button submitButton;
	/**
	 * Set only after validation passes and just before sending; ReqCallBack copies it into the
	 * user record on success, so until a valid submit it stays empty.
	 */
	private String newPassword="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_pwd_page);

		goBackImage=(ImageView) findViewById(R.id.topbarIvGoBack);
		goBackImage.setOnClickListener(this);

		titleText=(TextView) findViewById(R.id.topbarTvTitle);
		
		oldPwdInput=(EditText) findViewById(R.id.changepwdEtPwdOld);
		newPwdInput=(EditText) findViewById(R.id.changepwdEtPwdNew);
		// The old-password field starts filled with the password stored in the shared UserInfoMy,
		// so normally only the new one has to be typed.
		UserInfoMy userInfo=BasicApplication.GetInstance().GetUserInfoMy();
		String old=userInfo.getPassword();
		oldPwdInput.setText(old);
		
		submitButton=(Button) findViewById(R.id.changepwdBtnSubmit);
		submitButton.setOnClickListener(this);

		titleText.setText("修改密码");
	}

	@Override
	public void onClick(View v) {
		if (v==goBackImage)
		{
			InputMethodManager imm = 
					(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
			// The soft keyboard is hidden using the back icon's window token before the page
			// finishes.
			imm.hideSoftInputFromWindow(goBackImage.getWindowToken(), 0);
			finish();
		}
		else if (v==submitButton)
		{
			// Both values are trimmed, so input of only spaces counts as empty. Checks run in
			// order: missing old, missing new, characters other than digits and ASCII letters,
			// then same as old. For example, new "abc_1" fails the pattern, while new "abc1" with
			// old "abc1" is rejected as unchanged. The pattern also accepts an empty string, but
			// empty input is already caught above.
			String old=oldPwdInput.getText().toString().trim();
			String pwd=newPwdInput.getText().toString().trim();
			if (old.equals(""))
			{
				Toast.makeText(this, "请输入旧密码", Toast.LENGTH_LONG).show();
			}
			else if(pwd.equals(""))
			{
				Toast.makeText(this, "请输入新密码", Toast.LENGTH_LONG).show();
			}
			else if(!pwd.matches("[0-9a-zA-Z]*"))
			{
				Toast.makeText(this, "密码只能使用数字和大小写字母", Toast.LENGTH_LONG).show();
			}
			else if(pwd.equals(old))
			{
				Toast.makeText(this, "和旧密码一致!", Toast.LENGTH_LONG).show();
			}
			else
			{
				newPassword = pwd;
				requestChangePwd(pwd);
			}
		}
	}

	private void requestChangePwd(String pwd) {
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
		
		ChangePwdRequest requestObj = new ChangePwdRequest();
		// ReqCallBack compares the response id against this same "ChangePwd" string, so the two
		// must stay in step.
		requestObj.setRequestId("ChangePwd");
		requestObj.setPassword(pwd);
		
		NetRequestSender sender = new NetRequestSender();
		sender.SendNetReq(requestObj, this, this, new NetRequestSender.RequestCallback() {
			@Override
			public Object doRequest(Object obj) {
				Object retObj = (Response)NetIfStub.doNetSend(obj, NetIfStub.ChangePwd, ChangePwdResponse.class);
				
				return retObj;
			}
		});
	}
	
	@Override
	public void ReqCallBack(Object result) {
		// The progress dialog opened in requestChangePwd is closed before the null check, so it is
		// dismissed even when the result is null.
		BasicApplication.GetInstance().ShowProgressDlg(false, null, this);
		
		if(result == null){
			return;
		}
		
		Response responseObj = (Response)result;
		String responseCode=responseObj.getResponseCode();
		if ("100".equals(responseCode)) {
			if("ChangePwd".equals(responseObj.getResponseId())){
				ChangePwdResponse response=(ChangePwdResponse) responseObj;
				
	    		// The shared user record is updated and stored back, so later calls to
	    		// GetUserInfoMy see the new password.
	    		UserInfoMy user=BasicApplication.GetInstance().GetUserInfoMy();
	    		user.setPassword(newPassword);
				BasicApplication.GetInstance().SetUserInfoMy(user);
				
				String msg="密码修改成功\n账号："+BasicApplication.GetInstance().GetUserInfoMy().getUserName();
				Intent intent=new Intent("org.androidpn.client.SHOW_NOTIFICATION");
				intent.putExtra("NOTIFICATION_ID", "");
				intent.putExtra("NOTIFICATION_API_KEY", "");
				intent.putExtra("NOTIFICATION_TITLE", "SYSTEM");
				intent.putExtra("NOTIFICATION_MESSAGE", msg);
				intent.putExtra("NOTIFICATION_URI", "");
				intent.putExtra("NOTIFICATION_FROMUSER", "");
				intent.putExtra("NOTIFICATION_HEADERURI", "");
				intent.putExtra("NOTIFICATION_FROMNICKNAME", "");
				intent.putExtra("NOTIFICATION_FROMTIME", DateUtil.GetCurrDate());
				// setPackage limits the broadcast to receivers in this app; the message names the
				// account taken from the just-updated user info.
				intent.setPackage(getPackageName());
				sendBroadcast(intent);
				
				finish();
			}
		} else {
			// Any code other than "100" shows the server's message as a toast and leaves the page
			// open for another try.
			String errMsg = responseObj.getResponseMessage();
			Toast.makeText(this, errMsg, Toast.LENGTH_LONG).show();
		}
	}
}
