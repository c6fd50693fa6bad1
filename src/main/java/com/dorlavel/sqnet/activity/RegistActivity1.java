/*
 * First registration step: the user picks a sex and an age value, then confirms to register in one
 * request. Tapping a sex row sets selectedSex, swaps the two choice icons and enables the confirm
 * button, while the age wheel updates selectedAge. oneKeyRegist sends both with device, channel
 * and location data. On a successful "OnekeyRegist" response, ReqCallBack builds the user's
 * profile from the reply, stores it with the push and upload settings on the application object,
 * and moves on to phone verification, closing this page. The top bar's left and right controls
 * leave for the loading and login pages.
 */
package com.dorlavel.sqnet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.Age;
import com.dorlavel.sqnet.datatype.OnekeyMessage;
import com.dorlavel.sqnet.datatype.DorsariaLoginRegistInfo;
import com.dorlavel.sqnet.datatype.UserInfoMy;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.OnekeyRegistRequest;
import com.dorlavel.sqnet.netif.OnekeyRegistResponse;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.view.WheelViewHorizontal;

import java.util.List;

import unnamed.AppUtil;
import unnamed.NetRequestSender;

public class RegistActivity1 extends BasicActivity implements View.OnClickListener {

	private ImageView goBackButton;
	private TextView titleView;
	private TextView rightButton;
	private LinearLayout manLayout;
	private ImageView manChooseIcon;
	private LinearLayout womanLayout;
	private ImageView womanChooseIcon;
	private WheelViewHorizontal ageWheel;
	private Button confirmButton;

	/**
	 * Sent as the request's age; the default of 8 matches the index passed to setSeletion, so an
	 * untouched wheel still sends a value.
	 */
	private int selectedAge = 8;
	/**
	 * 1 after the man row is tapped, 0 after the woman row; it starts at 0, but this code enables
	 * the confirm button only after a row is tapped.
	 */
	private int selectedSex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_page1);

		goBackButton = (ImageView)findViewById(R.id.topbarIvGoBack);
		goBackButton.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.topbarTvTitle);
		rightButton = (TextView)findViewById(R.id.topbarTvRightBtn);
		rightButton.setOnClickListener(this);
		manLayout = (LinearLayout)findViewById(R.id.registLlRegistMan);
		manLayout.setOnClickListener(this);
		manChooseIcon = (ImageView)findViewById(R.id.registIvRegistManChoose);
		womanLayout = (LinearLayout)findViewById(R.id.registLlRegistWoman);
		womanLayout.setOnClickListener(this);
		womanChooseIcon = (ImageView)findViewById(R.id.registIvRegistWomanChoose);
		ageWheel = (WheelViewHorizontal)findViewById(R.id.registWvAge);
		confirmButton = (Button)findViewById(R.id.registBtConfirm);
		confirmButton.setOnClickListener(this);

		titleView.setText("新用户注册");
		rightButton.setText("登录");

		// The same offset of 2 is subtracted in onSelected, so changing one means changing the
		// other.
		ageWheel.setOffset(2);
		List<String> ageList = Age.getList();
		// Drops the last entry of the age list, so it can never be picked.
		ageList.remove(Age.getList().size() - 1);
		ageWheel.setItems(ageList);
		ageWheel.setSeletion(8);
		ageWheel.setOnWheelViewListener(new WheelViewHorizontal.OnWheelViewListener () {
			@Override
			public void onSelected(int selectedIndex, String item) {
				// the wheel's offset of 2 pads the index
				selectedAge = selectedIndex - 2;
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == goBackButton) {
			// If LoadingActivity is already in the task, CLEAR_TOP closes the activities above it
			// instead of stacking another copy on top.
			Intent intent = new Intent(this, LoadingActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else if (v == rightButton) {
			// Login replaces this page; finishing keeps the user from returning here with back.
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		} else if (v == manLayout) {
			selectedSex = 1;
			manChooseIcon.setImageResource(R.drawable.irli_choose);
			womanChooseIcon.setImageResource(R.drawable.irli_choose_not);

			// Confirm becomes usable only through a sex choice; both branches set it up the same
			// way.
			confirmButton.setEnabled(true);
			confirmButton.setBackgroundResource(R.drawable.btn_bg_common_click);
		} else if (v == womanLayout) {
			selectedSex = 0;
			manChooseIcon.setImageResource(R.drawable.irli_choose_not);
			womanChooseIcon.setImageResource(R.drawable.irli_choose);

			confirmButton.setEnabled(true);
			confirmButton.setBackgroundResource(R.drawable.btn_bg_common_click);
		} else if (v == confirmButton) {
			oneKeyRegist (selectedSex);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a back press finishes the page; repeats from a held key go only
		// to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void ReqCallBack(Object obj) {
		BasicApplication.GetInstance().ShowProgressDlg(false, null, this);

		if (null != obj) {
			Response response = (Response)obj;
			if ("100".equals(response.getResponseCode())) {
				if ("OnekeyRegist".equals(response.getResponseId())) {
					OnekeyRegistResponse onekeyRegistResponse = (OnekeyRegistResponse)response;
					DorsariaLoginRegistInfo dorsariaLoginRegistInfo = onekeyRegistResponse.getDorsariaLoginRegistInfo();

					// Builds the local profile from the reply's registration info plus its session
					// id; the location comes from the address the application already holds, not
					// from the reply.
					UserInfoMy userInfoMy = new UserInfoMy();
					userInfoMy.setSessionId(onekeyRegistResponse.getSessionId());
					userInfoMy.setUserName(dorsariaLoginRegistInfo.getUsername());
					userInfoMy.setPassword(dorsariaLoginRegistInfo.getPassword());
					userInfoMy.setNickName(dorsariaLoginRegistInfo.getNickName());
					userInfoMy.setHeadUrl(dorsariaLoginRegistInfo.getHeadurl());
					userInfoMy.setSex(dorsariaLoginRegistInfo.getSex());
					userInfoMy.setTelNo(dorsariaLoginRegistInfo.getTelNo());
					userInfoMy.setServerType(dorsariaLoginRegistInfo.getServerType());
					userInfoMy.setIsNeedFree(dorsariaLoginRegistInfo.getIsNeedFree());
					userInfoMy.setLocation(BasicApplication.GetInstance().GetAddress());
					// Marks the new user as logged in.
					userInfoMy.setLoginStatus(1);

					// Stored on the application object so other pages can read the new user, push
					// and upload settings.
					BasicApplication.GetInstance().SetUserInfoMy (userInfoMy);
					BasicApplication.GetInstance().SetXmppPushInfo(onekeyRegistResponse.getXmppPushInfo());
					BasicApplication.GetInstance().SetUploadAddrInfo(onekeyRegistResponse.getUploadAddrInfo());

					Intent gotoTelVerify = new Intent (this, TelVerifyActivity.class);
					Bundle bundle = new Bundle ();
					// page_type 2 is the value TelVerifyActivity receives on this registration
					// path.
					bundle.putInt("page_type", 2);
					gotoTelVerify.putExtras(bundle);
					startActivity(gotoTelVerify);
					// Finishing keeps the registration page out of the back stack.
					finish();
				}
			} else {
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	private void oneKeyRegist (int sex) {
		// Hidden again at the start of ReqCallBack, whatever the result.
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);

		OnekeyRegistRequest onekeyRegistRequest = new OnekeyRegistRequest();
		onekeyRegistRequest.setRequestId("OnekeyRegist");
		OnekeyMessage onekeyMessage = BasicApplication.GetInstance().GetOnekeyMessage();
		// Without a stored one-key message the registration code is left unset.
		if (onekeyMessage != null) {
			onekeyRegistRequest.setRegistCode(onekeyMessage.getRegistCode());
		}
		onekeyRegistRequest.setSex (sex);
		// selectedAge holds the wheel index minus its offset of 2.
		onekeyRegistRequest.setAge(selectedAge);
		onekeyRegistRequest.setPackageName(getPackageName());
		// Passes the manifest key "UMENG_CHANNEL" and the default "other" to AppUtil for the
		// channel value.
		onekeyRegistRequest.setChannel(AppUtil.GetManifestDataForDef(this, "UMENG_CHANNEL", "other"));
		onekeyRegistRequest.setRegMobileType(BasicApplication.GetInstance().GetMobileType());
		onekeyRegistRequest.setDeviceToken("DEFAULT");

		// Location values come from what the application object already holds; no lookup happens
		// here.
		double longitude = BasicApplication.GetInstance().GetLongitude();
		double latitude = BasicApplication.GetInstance().GetLatitude();
		String district = BasicApplication.GetInstance().GetAddress();

		onekeyRegistRequest.setLongitude(longitude);
		onekeyRegistRequest.setLatitude(latitude);
		onekeyRegistRequest.setDistrict(district);

		NetRequestSender netRequestSender = new NetRequestSender();
		netRequestSender.SendNetReq(onekeyRegistRequest, this, this, new NetRequestSender.RequestCallback() {
			@Override
			public Object doRequest(Object requestData) {
				return (Response)NetIfStub.doNetSend(requestData, NetIfStub.OnekeyRegist, OnekeyRegistResponse.class);
			}
		});
	}
}
