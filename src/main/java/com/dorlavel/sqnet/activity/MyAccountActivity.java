/*
 * Shows the account page: a header filled from the locally cached user info, then a balance and
 * service section filled from a GetMyAccount server request sent in onCreate. GetMyAccount and
 * GetActionMoney share ReqCallBack, which hides the progress dialog and routes on the response id,
 * treating code "100" as success. The serviceType stored from the account response decides whether
 * tapping the phone-credit view sends GetActionMoney or shows a dialog leading to PayHotActivity.
 */
package com.dorlavel.sqnet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.DialogType;
import com.dorlavel.sqnet.datatype.UserInfoMy;
import com.dorlavel.sqnet.netif.GetActionMoneyRequest;
import com.dorlavel.sqnet.netif.GetActionMoneyResponse;
import com.dorlavel.sqnet.netif.GetMyAccountRequest;
import com.dorlavel.sqnet.netif.GetMyAccountResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;

import unnamed.CustomDialog;
import unnamed.DialogListener;
import unnamed.ImageLoader;
import unnamed.NetRequestSender;
import unnamed.PicUrlUtil;

public class MyAccountActivity extends BasicActivity implements View.OnClickListener{
	private ImageView		headImage;
	private TextView		nickNameView;
	private TextView		userNameView;
	private TextView		payUMoneyView;
	private TextView		uMoneyCountView;
	private LinearLayout	serverLayout;
	private TextView		payServerView;
	private ImageView		serverImage;
	private TextView		serverNameView;
	private TextView		serverDateView;
	private LinearLayout	unsubscribeLayout;
	private TextView		unsubscribeView;
	private LinearLayout	noServerLayout;
	private TextView		getTelMoneyView;

	private TextView		titleView;
	private ImageView		backIcon;
	
	
	/**
	 * Stays 0 until a successful GetMyAccount reply arrives, so a phone-credit tap before that
	 * always shows the no-activity dialog.
	 */
	private int				serviceType			= 0;	//用户服务类型


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.my_account_page);
		backIcon		= (ImageView)findViewById(R.id.topbarIvGoBack);
		backIcon.setOnClickListener(this);
		titleView		= (TextView)findViewById(R.id.topbarTvTitle);
		
		headImage		= (ImageView)findViewById(R.id.myaccountIvHead);
		nickNameView	= (TextView)findViewById(R.id.myaccountTvNickName);
		userNameView	= (TextView)findViewById(R.id.myaccountTvUserName);
		payUMoneyView	= (TextView)findViewById(R.id.myaccountTvPayUMoney);
		payUMoneyView.setOnClickListener(this);
		uMoneyCountView	= (TextView)findViewById(R.id.myaccountTvUMoneyCnt);
		
		serverLayout	= (LinearLayout)findViewById(R.id.myaccountLLServer);
		payServerView	= (TextView)findViewById(R.id.myaccountTvPayServer);
		payServerView.setOnClickListener(this);
		serverImage		= (ImageView)findViewById(R.id.myaccountIvServerImg);
		serverNameView	= (TextView)findViewById(R.id.myaccountTvServerName);
		serverDateView	= (TextView)findViewById(R.id.myaccountTvServerDate);
		unsubscribeLayout	= (LinearLayout)findViewById(R.id.myaccountLlUnsubscribe);
		unsubscribeView	= (TextView)findViewById(R.id.myaccountTvUnsubscribe);
		
		noServerLayout	= (LinearLayout)findViewById(R.id.myaccountLlServerNot);
		getTelMoneyView	= (TextView)findViewById(R.id.myaccountTvGetTelMoney);
		getTelMoneyView.setOnClickListener(this);
		
		
		titleView.setText("我的账户");
		// SetView reads only cached user data, so the header is filled before the network reply
		// comes back.
		SetView();
		
		// 请求账户信息
		requestMyAccount();
	}
	
	@Override
	public void onClick(View v) {
		if(v == backIcon){
			finish();
		}else if(v == payUMoneyView){
			Intent intent = new Intent(MyAccountActivity.this, PayUMoneyActivity.class);
			MyAccountActivity.this.startActivity(intent);
		}else if(v == payServerView){
			Intent intent = new Intent(MyAccountActivity.this, PayServerActivity.class);
			MyAccountActivity.this.startActivity(intent);
		}else if(v == getTelMoneyView){
			// Only service type 5 claims the reward; every other value, including the initial 0,
			// shows the dialog instead.
			if(serviceType==5){
				requestActionMoney();
			}else{
				showNoActivityDialog();
			}
		}
	}

	
	/**
	 * Loads the head image by passing the default_head resource and the square-variant URL of the
	 * cached head URL to ImageLoader, then sets the nickname and user name.
	 */
	public void SetView(){
		UserInfoMy userInfoMy	= BasicApplication.GetInstance().GetUserInfoMy();
		ImageLoader.LoadPic(headImage, R.drawable.default_head, PicUrlUtil.GetPicUrlSquare(userInfoMy.getHeadUrl()), -1);
		
		nickNameView.setText(userInfoMy.getNickName());
		userNameView.setText(userInfoMy.getUserName());
	}
	
	
	// 未参与活动提示弹窗
	private void showNoActivityDialog(){
		CustomDialog custDlg	= new CustomDialog(this);
		custDlg.SetStyle(R.style.myDialogTheme3);
		custDlg.InitDialog(new DialogListener(){
			DialogType.DialogView11 dialogViews	= new DialogType.DialogView11();
			
			public void SetDialogView(Dialog dlg, CustomDialog custDlg){
				dlg.setContentView(R.layout.dialog_11);
				
				dialogViews.dialog11RlBckgrnd 			= (RelativeLayout) dlg.findViewById(R.id.dialog11RlBckgrnd);
				dialogViews.dialog11RlBckgrnd.setOnClickListener(custDlg);
				
				dialogViews.dialog11TvTitle				= (TextView) dlg.findViewById(R.id.dialog11TvTitle);
				dialogViews.dialog11TvContent			= (TextView) dlg.findViewById(R.id.dialog11TvContent);
				
				dialogViews.dialog11BtnConfirm			= (Button) dlg.findViewById(R.id.dialog11BtnConfirm);
				dialogViews.dialog11BtnConfirm.setOnClickListener(custDlg);
				dialogViews.dialog11BtnCancel			= (Button) dlg.findViewById(R.id.dialog11BtnCancel);
				dialogViews.dialog11BtnCancel.setOnClickListener(custDlg);
				
				dialogViews.dialog11TvTitle.setText("提示");
				dialogViews.dialog11TvContent.setText("您目前还未参与任何活动。"+"\n"+"现在就去参与吗？");
				dialogViews.dialog11BtnConfirm.setText("确认");
				dialogViews.dialog11BtnCancel.setText("取消");
			}
			
			public void SetOnClickListener(View v, CustomDialog custDlg){
				// Unlike the chat pay dialog, a tap on the background closes this dialog.
				if(v==dialogViews.dialog11RlBckgrnd){
					custDlg.Destroy();
				}else if(v==dialogViews.dialog11BtnConfirm){
					custDlg.Destroy();
					
					Intent intent = new Intent(MyAccountActivity.this, PayHotActivity.class);
					MyAccountActivity.this.startActivity(intent);
				}else if(v==dialogViews.dialog11BtnCancel){
					custDlg.Destroy();
				}
			}
			
			public void SetOnKeyListener(int keyCode, KeyEvent event){
			}
		});
		custDlg.Show();
	}
	
	
	// 消息提示窗
	private void showMessageDialog(String title, String content){
		CustomDialog custDlg	= new CustomDialog(this);
		custDlg.SetStyle(R.style.myDialogTheme3);
		custDlg.InitDialog(new DialogListener(){
			DialogType.DialogView10 dialogViews	= new DialogType.DialogView10();
			
			public void SetDialogView(Dialog dlg, CustomDialog custDlg){
				dlg.setContentView(R.layout.dialog_10);
				
				dialogViews.dialog10RlBckgrnd 			= (RelativeLayout) dlg.findViewById(R.id.dialog10RlBckgrnd);
				dialogViews.dialog10RlBckgrnd.setOnClickListener(custDlg);
				
				dialogViews.dialog10TvTitle				= (TextView) dlg.findViewById(R.id.dialog10TvTitle);
				dialogViews.dialog10TvContent			= (TextView) dlg.findViewById(R.id.dialog10TvContent);
				
				dialogViews.dialog10BtnCancel			= (Button) dlg.findViewById(R.id.dialog10BtnCancel);
				dialogViews.dialog10BtnCancel.setOnClickListener(custDlg);
				
				dialogViews.dialog10TvTitle.setText(title);
				dialogViews.dialog10TvContent.setText(content);
				dialogViews.dialog10BtnCancel.setText("知道了");
			}
			
			public void SetOnClickListener(View v, CustomDialog custDlg){
				if(v==dialogViews.dialog10RlBckgrnd){
					custDlg.Destroy();
				}else if(v==dialogViews.dialog10BtnCancel){
					custDlg.Destroy();
				}
			}
			
			public void SetOnKeyListener(int keyCode, KeyEvent event){
			}
		});
		custDlg.Show();
	}
	
	
	private void requestMyAccount(){
		// A progress dialog is shown for each request, and ReqCallBack hides it before any other
		// step.
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
		// 发送数据
		GetMyAccountRequest req		= new GetMyAccountRequest();
		// ReqCallBack routes on this same id string to treat the reply as GetMyAccountResponse.
		req.setRequestId("GetMyAccount");
		NetRequestSender sender		= new NetRequestSender();
		sender.SendNetReq(req, this, this, new NetRequestSender.RequestCallback(){
			public Object doRequest(Object ansReq){
				// doRequest sends through NetIfStub with the GetMyAccount endpoint and
				// GetMyAccountResponse as the class to build, so the cast in ReqCallBack matches.
				Response ansRes		= (Response)NetIfStub.doNetSend(ansReq, NetIfStub.GetMyAccount, GetMyAccountResponse.class);
            	return ansRes;
			}	
		});
	}
	
	
	private void requestActionMoney(){
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
		// 发送数据
		GetActionMoneyRequest req		= new GetActionMoneyRequest();
		// This id must match the GetActionMoney branch in ReqCallBack, otherwise the success
		// dialog is never shown.
		req.setRequestId("GetActionMoney");
		NetRequestSender sender		= new NetRequestSender();
		sender.SendNetReq(req, this, this, new NetRequestSender.RequestCallback(){
			public Object doRequest(Object ansReq){
				Response ansRes		= (Response)NetIfStub.doNetSend(ansReq, NetIfStub.GetActionMoney, GetActionMoneyResponse.class);
            	return ansRes;
			}	
		});
	}
	

	@Override
	public void ReqCallBack(Object obj) {
		// The progress dialog is hidden first so that it also closes when obj is null or the
		// response code reports failure.
		BasicApplication.GetInstance().ShowProgressDlg(false, null, this);
		if(obj != null){
        	Response res = (Response)obj;
        	// A response code other than "100" skips both branches and toasts the server's message
        	// instead.
        	if("100".equals(res.getResponseCode())){
        		if("GetMyAccount".equals(res.getResponseId())){
        			GetMyAccountResponse rsp = (GetMyAccountResponse)res;
        			uMoneyCountView.setText(""+rsp.getUmoneyCnt());
        			
        			serviceType				= rsp.getServiceType();
        			
        			// Type 0 means no service: the service block is hidden and the no-service
        			// block is shown.
        			if(serviceType==0){
        				serverLayout.setVisibility(View.GONE);
        				noServerLayout.setVisibility(View.VISIBLE);
        			}else{
        				serverLayout.setVisibility(View.VISIBLE);
        				noServerLayout.setVisibility(View.GONE);
        				
    					// Types 10 and 11 get the blue image, and types 12, 13 and 20 get the red
    					// one. Every other non-zero type, including 5, gets light_vip_no.
    					if(serviceType==10 || serviceType==11){
    						serverImage.setImageResource(R.drawable.srv_type_diamond_blue);
    					}else if(serviceType==12 || serviceType==13 || serviceType==20){
    						serverImage.setImageResource(R.drawable.srv_type_diamond_red);
    					}else{
    						serverImage.setImageResource(R.drawable.light_vip_no);
    					}
    					
    					serverNameView.setText(rsp.getServiceName());
    					serverDateView.setText(rsp.getServiceTime());
        				
        				String srvText			= rsp.getServiceContent();
        				// The unsubscribe row appears only when the service content is non-null
        				// and non-empty, and the label gets a fixed contact text rather than that
        				// content. Nothing on this page hides the row again once it is shown.
        				if(srvText!=null && !srvText.equals("")){
        					unsubscribeLayout.setVisibility(View.VISIBLE);
        					
        					unsubscribeView.setText("客服QQ：123456789");
        				}
        			}
            	}else if("GetActionMoney".equals(res.getResponseId())){
					// On success only this dialog is shown; the account figures are not requested
					// again afterwards.
					showMessageDialog("领取成功", "本次福利领取成功，话费会在月末前返还到您验证的手机号中，请注意查收！");
            	}
        	}else{
        		Toast.makeText(MyAccountActivity.this, res.getResponseMessage(), Toast.LENGTH_SHORT).show();
        	}
		}
	}

}
