/*
 * Lets the signed-in user change their password. onClick checks the two fields, stores the new
 * value in the inherited password field and sends an update request. On success, updateActivity
 * writes that value into the shared user info, broadcasts a notification to this app's own package
 * and closes the screen.
 */
package cn.dorsaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;

import unnamed.ActionCodes;
import unnamed.BaseResponse;
import unnamed.UpdatePasswordRequest;
import unnamed.UpdatePasswordResponse;
import unnamed.UserInfo;
import unnamed.UserStub;

public class ChangePwdActivity extends BasicActivity implements View.OnClickListener {
	private static final String TAG = LogUtil.makeLogTag(ChangePwdActivity.class);
		
	private ImageView backButton = null;
	private Button submitButton = null;
	private EditText oldPwdEdit = null, newPwdEdit = null;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG,"onCreate()...");
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_pwd_page);
		backButton = (ImageView)findViewById(R.id.cppIvBack);
		backButton.setOnClickListener(ChangePwdActivity.this);
		submitButton = (Button)findViewById(R.id.cppBtnSubmit);
		submitButton.setOnClickListener(ChangePwdActivity.this);
		// The old-password field is pre-filled from the stored user info, so it is normally
		// already non-empty when the screen opens.
		oldPwdEdit = (EditText)findViewById(R.id.cppEtPwdOld);
		newPwdEdit = (EditText)findViewById(R.id.cppEtPwdNew);
		
		// 设置密码
		oldPwdEdit.setText(((BasicApplication)getApplication()).getUserInfoMy().getPassword());		
	}
	
	@Override
	public void onClick(View v) {
		// 后退
		if (v == backButton) {
			finish();
		} else if (v == submitButton) {
			// Both values are trimmed, so input made only of spaces counts as empty, and leading
			// or trailing spaces are never sent.
			String strPwdOld = oldPwdEdit.getText().toString().trim();
			String strPwdNew = newPwdEdit.getText().toString().trim();
			
			// The checks run in order (old empty, new empty, characters, same as old), and the
			// first failure shows a toast and sends nothing; for example "abc 12" keeps its inner
			// space after trimming and is rejected by the pattern.
			if (strPwdOld.equals("")) {
				Toast.makeText(this, "请输入旧密码", Toast.LENGTH_LONG).show();
			} else if (strPwdNew.equals("")) {
				Toast.makeText(this, "请输入新密码", Toast.LENGTH_LONG).show();
			} else if (!strPwdNew.matches("[0-9a-zA-Z]*")) {// 只能输入数字和字母
				Toast.makeText(this, "密码只能使用数字和大小写字母", Toast.LENGTH_LONG).show();
			}  else if (strPwdNew.equals(strPwdOld)) {
				Toast.makeText(this, "和旧密码一致!", Toast.LENGTH_LONG).show();
			} else {
				// 在父类申明
				password = strPwdNew;
				// 发送请求
				requestUpdatePassword(strPwdNew);
			}
		}
		
	}
	
	@Override
	public void SetSysParamView() {
		
	}
	
	// 修改密码
	private boolean requestUpdatePassword(String strPwd) {
		// 封装要传的数据
		UpdatePasswordRequest request= new UpdatePasswordRequest();
        // Request id "1" is the only id that updateActivity acts on for a successful reply.
        request.setRequestId("1");
        request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
        request.setClientId(((BasicApplication)getApplication()).getClientId());
        request.setClientVersion(((BasicApplication)getApplication()).getVersion());
        request.setPassword(strPwd);
		
		boolean result = sendRequestWithAction(
				ActionCodes.DO_UPDATE_PASSWORD,	"cn.dorsaria.action.ChangePwd",
				new RequestCallback() {
					@Override
					public Object doRequest(Object request) {
						UserStub userStub = new UserStub();
						UpdatePasswordResponse response = userStub.doUpdatePassword((UpdatePasswordRequest) request);
						return response;
					}
				}, request);

		// If sending fails, the method returns false without showing any loading indicator, and
		// the screen stays as it was.
		if (result == true) {
			// 显示加载提示
			toggleLoading(true, null);
		}

		return result;
	}
	
	@Override
	public void ResponseDeal(Object reuslt) {
		
	}
	
	@Override
	public void updateActivity(Object data) {
		// 关闭加载提示
		toggleLoading(false, null);
		// The loading indicator has already been hidden, so a null reply leaves the screen usable
		// with no message.
		if (data == null)
			return;
		BaseResponse response = (BaseResponse)data;
		if (response.getResponseCode().equals("100")) {
			if ("1".equals(response.getResponseId())) {
				// 1.保存新密码
				UserInfo pUserInfoMy = ((BasicApplication)getApplication()).getUserInfoMy();
				// password still holds the value set in onClick, which is the same string that was
				// sent in the request.
				pUserInfoMy.setPassword(password);
				((BasicApplication)getApplication()).setUserInfoMy(pUserInfoMy);
				
				// 2.通知提示下
				String strUserName;
				strUserName = ((BasicApplication)getApplication()).getUserInfoMy().getUserName();
		        String strMsg = "密码修改成功\n"+"账号："+strUserName;
		        // 显示通知
		        Intent intent = new Intent("org.androidpn.client.SHOW_NOTIFICATION");
		        // setPackage restricts the broadcast to receivers inside this app's package.
		        intent.setPackage(getPackageName());
		        intent.putExtra("NOTIFICATION_ID", "");
		        intent.putExtra("NOTIFICATION_API_KEY", "");
		        intent.putExtra("NOTIFICATION_TITLE", "SYSTEM");
		        intent.putExtra("NOTIFICATION_MESSAGE", strMsg);
		        intent.putExtra("NOTIFICATION_URI", "");
		        intent.putExtra("NOTIFICATION_FROMUSER", "");
		        intent.putExtra("NOTIFICATION_HEADERURI", "");
		        intent.putExtra("NOTIFICATION_FROMNICKNAME", "");
		        // The empty extras are still put into the intent; only the title, message and time
		        // carry values.
		        intent.putExtra("NOTIFICATION_FROMTIME", ((BasicApplication)getApplication()).GetCurrDate());
		        sendBroadcast(intent);
		        
		        // 3.退回之前界面
				finish();
			}		
		} else {
			// 错误描述
	        Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG)
	                .show();			
		}
		
	}
	
	
}
