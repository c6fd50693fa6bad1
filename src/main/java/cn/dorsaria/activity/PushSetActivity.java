/*
 * Shows three on/off switches for push-message settings, keeps their flags in a PushSetData object
 * taken from the application, and syncs the settings with the server. onCreate draws the switches
 * from the local flags and then calls stopExitTimer, which sends a query request. Clicks toggle
 * flags in memory, and the submit button calls logout, which sends an update request. Both
 * requests run through sendRequestWithAction with a callback that calls UserStub. Replies arrive
 * in updateActivity, which tells the query reply from the update reply by response id "1" or "2".
 */
package cn.dorsaria.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;

import unnamed.ActionCodes;
import unnamed.BaseResponse;
import unnamed.PushSetData;
import unnamed.QueryUserSettingRequest;
import unnamed.QueryUserSettingResponse;
import unnamed.UpdateUserSettingRequest;
import unnamed.UpdateUserSettingResponse;
import unnamed.UserSetting;
import unnamed.UserStub;

/**
 * push message settings...
 */
public class PushSetActivity extends BasicActivity implements 
		View.OnClickListener {
	private static final String TAG = LogUtil.makeLogTag(PushSetActivity.class);
	
	private ImageView backView; //the return button for returning previously page...
	private TextView submitView3;
    private LinearLayout soundRow; //第1个开关的单元项...
    private ImageView soundSwitch; //开关...
    private LinearLayout shakeRow; //第2个开关的单元项...
    private ImageView shakeSwitch; //开关...
    private LinearLayout notVipRow; //第3个开关的单元项...
    private ImageView notVipSwitch; //开关...
    /**
     * Flags read 1 for the switch_on image and 0 for switch_off; this object is written back to
     * the application with setPushSet after a successful reply.
     */
    PushSetData pushSetting = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		Log.d(TAG,"onCreate()...");
				
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_set_page);
				
		//get id number of components...
		backView = (ImageView)findViewById(R.id.pspIvBack);
		
		//register a click event for the returned button...
		backView.setOnClickListener(this);
		
		submitView3 = (TextView)findViewById(R.id.pspTvSubmit);
		
		//register a click event for the submit button...
		submitView3.setOnClickListener(this);
		
		soundRow = (LinearLayout)findViewById(R.id.gspLlCloseMsgSound);
        soundRow.setOnClickListener(this);
        soundSwitch = (ImageView)findViewById(R.id.gspIvCloseMsgSound);
        soundSwitch.setOnClickListener(this);
        shakeRow = (LinearLayout)findViewById(R.id.gspLlCloseMsgShake);
        shakeRow.setOnClickListener(this);
        shakeSwitch = (ImageView)findViewById(R.id.gspIvCloseMsgShake);
        shakeSwitch.setOnClickListener(this);
        notVipRow = (LinearLayout)findViewById(R.id.gspLlCloseMsgNotVip);
        notVipRow.setOnClickListener(this);
        notVipSwitch = (ImageView)findViewById(R.id.gspIvCloseMsgNotVip);
        notVipSwitch.setOnClickListener(this);
        	
        pushSetting = ((BasicApplication) this.getApplication()).getPushSet();
        
        // Each switch shows switch_on only for a flag of exactly 1; any other value, such as 0 or
        // 2, draws switch_off.
        if (pushSetting.getCloseMsgSoundFlag() == 1)
        	soundSwitch.setImageResource(R.drawable.switch_on);
        else
        	soundSwitch.setImageResource(R.drawable.switch_off);
        
        if (pushSetting.getCloseMsgShakeFlag() == 1)
        	shakeSwitch.setImageResource(R.drawable.switch_on);
        else
        	shakeSwitch.setImageResource(R.drawable.switch_off);
        
        if (pushSetting.getCloseMsgNotVipFlag() == 1)
        	notVipSwitch.setImageResource(R.drawable.switch_on);
        else
        	notVipSwitch.setImageResource(R.drawable.switch_off);
        
		// The query is sent after the switches are drawn, so the not-VIP switch is first drawn
		// from the local flag and may be redrawn when the reply reaches updateActivity.
		stopExitTimer();
	}
	
	/**
	 * Handles the return button, the three switches and the submit button.
	 */
	@Override
	public void onClick(View v){
		//close the current page of activity...
		if(v == backView){
			finish();
		}
		else if (v == soundRow || v == soundSwitch) {
			// A flag of 0 becomes 1, and any other value becomes 0; for example, a stored 2 is
			// toggled to 0 and shows switch_off.
			if (pushSetting.getCloseMsgSoundFlag() == 0) {
				pushSetting.setCloseMsgSoundFlag(1);
				soundSwitch.setImageResource(R.drawable.switch_on);
			}
			else {
				pushSetting.setCloseMsgSoundFlag(0);
				soundSwitch.setImageResource(R.drawable.switch_off);
			}
		}
		else if (v == shakeRow || v == shakeSwitch) {
			if (pushSetting.getCloseMsgShakeFlag() == 0) {
				pushSetting.setCloseMsgShakeFlag(1);
				shakeSwitch.setImageResource(R.drawable.switch_on);
			}
			else {
				pushSetting.setCloseMsgShakeFlag(0);
				shakeSwitch.setImageResource(R.drawable.switch_off);
			}
		}
		else if (v == notVipRow || v == notVipSwitch) {
			if (pushSetting.getCloseMsgNotVipFlag() == 0) {
				pushSetting.setCloseMsgNotVipFlag(1);
				notVipSwitch.setImageResource(R.drawable.switch_on);
			}
			else {
				pushSetting.setCloseMsgNotVipFlag(0);
				notVipSwitch.setImageResource(R.drawable.switch_off);
			}
		}
		else if (v == submitView3) {				
			// Submitting sends only the not-VIP flag to the server; the sound and shake flags are
			// saved to the application only when the update succeeds.
			logout();
		}
	}
	
	@Override
	public void SetSysParamView() {
		
	}
	
	/*
	 * query the user's settings...
	 */
	private boolean stopExitTimer(){
		//request object...
		QueryUserSettingRequest request = new QueryUserSettingRequest();
		
		//property assignment...
		request.setSessionId(((BasicApplication) this.getApplication()).getUserInfoMy().getSessionId()); 
		// updateActivity treats a successful reply with response id "1" as the answer to this
		// query.
		request.setRequestId("1"); //the identifier of this requesting...
		request.setClientId(((BasicApplication) this.getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) this.getApplication()).getVersion());

		//submit the request...
        boolean result = sendRequestWithAction(ActionCodes.DO_QUERY_USER_SETTING, "cn.dorsaria.action.PushSet", new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				//call the stub(doQueryUserSetting)...
				UserStub userStub = new UserStub();
				QueryUserSettingResponse response = userStub.doQueryUserSetting((QueryUserSettingRequest)request);
				
				return response;
			}
        }, request);
        
    	//submit...
        if (result) {
        	// The loading indicator is shown only when sendRequestWithAction returns true;
        	// updateActivity hides it on any reply.
        	toggleLoading(true, null);
        }
        
        return result;
	}
	
	/*****************************************
	 * 函数:提交用户设置
	 ******************************************/
	private boolean logout() {
		//request object...
		UpdateUserSettingRequest request = new UpdateUserSettingRequest();
		
		//property assignment...
		request.setSessionId(((BasicApplication) this.getApplication()).getUserInfoMy().getSessionId()); 
		// Id "2" lets updateActivity recognise the update reply, store the settings and close the
		// page.
		request.setRequestId("2"); //the identifier of this requesting...
		request.setClientId(((BasicApplication) this.getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) this.getApplication()).getVersion());
		
		 UserSetting userSetting = new UserSetting();
		 // The not-VIP flag travels in the isMember field; the query reply is mapped back the same
		 // way in updateActivity.
		 userSetting.setIsMember(pushSetting.getCloseMsgNotVipFlag());
		 request.setUserSetting(userSetting);
		
		//submit the request...
        boolean result = sendRequestWithAction(ActionCodes.DO_UPDATE_USER_SETTING, "cn.dorsaria.action.PushSet", new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				//call the stub(doUpdateUserSetting)...
				UserStub userStub = new UserStub();
				UpdateUserSettingResponse response = userStub.doUpdateUserSetting((UpdateUserSettingRequest)request);
				
				return response;
			}
        }, request);
    	//submit...
        if (result) {
        	toggleLoading(true, null);
        }
        
        return result;
	}
	
	@Override
	public void ResponseDeal(Object reuslt) {
		
	}

	@Override
	public void updateActivity(Object data) {
		// Loading is hidden before any checks, so a null reply still clears the indicator and
		// changes nothing else.
		toggleLoading(false, null);
		
		if (data != null) {
			BaseResponse response = (BaseResponse)data;
			
			// Only code "100" counts as success; any other code shows the server's message and
			// leaves the local flags and the page as they are.
			if (response.getResponseCode().equals("100")) {
				if (response.getResponseId().equals("1")) {
					QueryUserSettingResponse pQueryUserSettingResponse = (QueryUserSettingResponse)response;
					
					UserSetting pUserSetting = pQueryUserSettingResponse.getUserSetting();
					if (pUserSetting != null) {
						// Only the not-VIP flag is taken from the server; the sound and shake
						// flags keep their local values. Its switch uses the reverse test, so 0
						// shows switch_off and any other value shows switch_on.
						pushSetting.setCloseMsgNotVipFlag(pUserSetting.getIsMember());
						
						if (pushSetting.getCloseMsgNotVipFlag() == 0)
				        	notVipSwitch.setImageResource(R.drawable.switch_off);
				        else
				        	notVipSwitch.setImageResource(R.drawable.switch_on);
						
						((BasicApplication) this.getApplication()).setPushSet(pushSetting);
					}
				}
				else if (response.getResponseId().equals("2")) {
					((BasicApplication) this.getApplication()).setPushSet(pushSetting);
					
					// The page closes only after the update succeeds, so a failed submit leaves
					// the user here with the toggled switches still showing.
					Toast.makeText(this, "设置成功！", Toast.LENGTH_LONG).show();
					finish();
				}
			}
			else {
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
