/*
 * Withdrawal page. onCreate fetches and shows the withdrawable amounts ("GetDrawInfo"). The
 * confirm button asks the server for payment auth parameters for the chosen channel
 * ("GetPayAuthParam"), and for WeChat the reply's appId and appSecret go to the app's WeiXinAgent.
 * The public SendSubmitDrawReq submits the draw for drawChannel with a given open id
 * ("SubmitDraw"). ReqCallBack handles replies by branching on the response id, so each id set in a
 * request method must match its branch; a successful submit shows a result dialog whose dismissal
 * sets resultPending and leaves through goBack.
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
import com.dorlavel.sqnet.netif.GetDrawInfoRequest;
import com.dorlavel.sqnet.netif.GetDrawInfoResponse;
import com.dorlavel.sqnet.netif.GetPayAuthParamRequest;
import com.dorlavel.sqnet.netif.GetPayAuthParamResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.netif.SubmitDrawRequest;
import com.dorlavel.sqnet.netif.SubmitDrawResponse;

import unnamed.CustomDialog;
import unnamed.DialogListener;
import unnamed.NetRequestSender;
import com.dorlavel.sqnet.wxapi.WeiXinAgent;

public class GetMoneyActivity extends BasicActivity implements View.OnClickListener {
	/**
	 * Channel codes sent as drawChannel in the auth and submit requests and compared again in
	 * ReqCallBack.
	 */
	public static String alipayChannel="100";
	public static String weixinChannel="200";
	
	private ImageView goBackImage;
	private TextView titleText;
	private TextView canGetRoseText;
	private TextView canGetRmbText;
	private ImageView explainImage;
	private LinearLayout alipayLayout;
	private ImageView alipayCheckImage;
	private LinearLayout weixinLayout;
	private ImageView weixinCheckImage;
	private Button confirmButton;
	
	/**
	 * Defaults to WeChat; within this class it is only ever assigned weixinChannel, since tapping
	 * the Alipay row only shows a toast.
	 */
	private String drawChannel=weixinChannel;
	/**
	 * True only once the success dialog is dismissed; leaving by the top-bar back icon before that
	 * closes the page without setting a result.
	 */
	private boolean resultPending=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_money_page);
		
		goBackImage=(ImageView) findViewById(R.id.topbarIvGoBack);
		goBackImage.setOnClickListener(this);
		
		titleText=(TextView) findViewById(R.id.topbarTvTitle);
		
		canGetRoseText=(TextView) findViewById(R.id.getmoneyTvCanGetRoseCnt);
		canGetRmbText=(TextView) findViewById(R.id.getmoneyTvRmbCanGet);
		explainImage=(ImageView) findViewById(R.id.getmoneyIvGetMoneyExplain);
		explainImage.setOnClickListener(this);
		alipayLayout=(LinearLayout) findViewById(R.id.getmoneyLlGetToAlipay);
		alipayLayout.setOnClickListener(this);
		alipayCheckImage=(ImageView) findViewById(R.id.getmoneyIvChooseAlipay);
		weixinLayout=(LinearLayout) findViewById(R.id.getmoneyLlGetToWeiXin);
		weixinLayout.setOnClickListener(this);
		weixinCheckImage=(ImageView) findViewById(R.id.getmoneyIvChooseWinXxin);
		confirmButton=(Button) findViewById(R.id.getmoneyBtnConfirm);
		confirmButton.setOnClickListener(this);
		
		titleText.setText("申请提现");
		
		// Draw info is requested once the views are bound, because ReqCallBack writes straight
		// into canGetRoseText and canGetRmbText.
		requestDrawInfo();
	}

	@Override
	public void onClick(View v) {
		if (v==goBackImage)
		{
			goBack();
		}
		else if (v==explainImage)
		{
			ShowDailogForExplain();
		}
		else if (v==alipayLayout)
		{
			// Alipay is reported as under maintenance; this tap changes neither the check icons
			// nor drawChannel.
			Toast.makeText(GetMoneyActivity.this, "支付宝提现通道维护中，请耐心等待！", Toast.LENGTH_SHORT).show();
		}
		else if (v==weixinLayout)
		{
			// The check icons are swapped so only WeChat appears selected, and the choice is
			// recorded for the next request.
			alipayCheckImage.setImageResource(R.drawable.irli_choose_not);
			weixinCheckImage.setImageResource(R.drawable.irli_choose);
			drawChannel=weixinChannel;
		}
		else if (v==confirmButton)
		{
			// Confirm does not submit the draw directly; it first fetches auth parameters, and the
			// submit itself goes through SendSubmitDrawReq with an open id.
			requestPayAuthParam();
		}
	}
	
	// Closes the page; after a successful draw the caller gets result code 8
	private void goBack() {
		if(resultPending){
			setResult(8, new Intent());
		}
		finish();
	}

	/**
	 * Explanation popup built on the dialog_exit layout, with the confirm button, divider and
	 * picture hidden so only the text and one dismiss button show. Tapping the background or that
	 * button destroys the dialog; key events are ignored.
	 */
	public void ShowDailogForExplain() {
		CustomDialog cDialog= new CustomDialog(this);
		
		cDialog.SetStyle(R.style.myDialogTheme3);
		cDialog.InitDialog(new DialogListener() {
			DialogType.ViewDialogExit viewDialogExit=new DialogType.ViewDialogExit();

			@Override
			public void SetDialogView(Dialog dialog, CustomDialog cd) {
				//提现说明
				dialog.setContentView(R.layout.dialog_exit);
				viewDialogExit.dialogexitRlBckgrnd=(RelativeLayout) dialog.findViewById(R.id.dialogexitRlBckgrnd);
				viewDialogExit.dialogexitRlBckgrnd.setOnClickListener(cd);
				viewDialogExit.dialogexitTvContent=(TextView) dialog.findViewById(R.id.dialogexitTvContent);
				viewDialogExit.dialogexitTvCancel=(TextView) dialog.findViewById(R.id.dialogexitTvCancel);
				viewDialogExit.dialogexitTvCancel.setOnClickListener(cd);
				viewDialogExit.dialogexitTvConfirm=(TextView) dialog.findViewById(R.id.dialogexitTvConfirm);
				viewDialogExit.dialogexitTvConfirm.setOnClickListener(cd);
				viewDialogExit.dialogexitTvLine=(TextView) dialog.findViewById(R.id.dialogexitTvLine);
				viewDialogExit.dialogexitIvPic=(ImageView) dialog.findViewById(R.id.dialogexitIvPic);
				viewDialogExit.dialogexitTvContent.setText("礼品收益达到100元可申请提现，通过审核（24小时）并扣除服务费后打款到账");
				viewDialogExit.dialogexitTvCancel.setText("我知道了");
				viewDialogExit.dialogexitTvLine.setVisibility(View.GONE);
				viewDialogExit.dialogexitTvConfirm.setVisibility(View.GONE);
				viewDialogExit.dialogexitIvPic.setVisibility(View.GONE);
			}
			
			@Override
			public void SetOnClickListener(View v, CustomDialog cd) {
				//提现说明
				if (v==viewDialogExit.dialogexitRlBckgrnd) {
					cd.Destroy();
				} else if (v==viewDialogExit.dialogexitTvCancel) {
					cd.Destroy();
				} else if (v==viewDialogExit.dialogexitTvConfirm) {
					cd.Destroy();
				}
			}
			
			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {
				
			}
		});
		cDialog.Show();
	}

	/**
	 * Uses the same layout as the explanation popup but shows the given msg; isSuccess decides
	 * whether dismissing it also leaves the page.
	 */
	public void ShowDailogForDrawResult(boolean isSuccess, String msg) {
		CustomDialog cDialog= new CustomDialog(this);
		
		cDialog.SetStyle(R.style.myDialogTheme3);
		cDialog.InitDialog(new DialogListener() {
			DialogType.ViewDialogExit viewDialogExit=new DialogType.ViewDialogExit();

			@Override
			public void SetDialogView(Dialog dialog, CustomDialog cd) {
				dialog.setContentView(R.layout.dialog_exit);
				viewDialogExit.dialogexitRlBckgrnd=(RelativeLayout) dialog.findViewById(R.id.dialogexitRlBckgrnd);
				viewDialogExit.dialogexitRlBckgrnd.setOnClickListener(cd);
				viewDialogExit.dialogexitTvContent=(TextView) dialog.findViewById(R.id.dialogexitTvContent);
				viewDialogExit.dialogexitTvCancel=(TextView) dialog.findViewById(R.id.dialogexitTvCancel);
				viewDialogExit.dialogexitTvCancel.setOnClickListener(cd);
				viewDialogExit.dialogexitTvConfirm=(TextView) dialog.findViewById(R.id.dialogexitTvConfirm);
				viewDialogExit.dialogexitTvConfirm.setOnClickListener(cd);
				viewDialogExit.dialogexitTvLine=(TextView) dialog.findViewById(R.id.dialogexitTvLine);
				viewDialogExit.dialogexitIvPic=(ImageView) dialog.findViewById(R.id.dialogexitIvPic);
				
				viewDialogExit.dialogexitTvContent.setText(msg);
				viewDialogExit.dialogexitTvCancel.setText("我知道了");
					viewDialogExit.dialogexitTvLine.setVisibility(View.GONE);
					viewDialogExit.dialogexitTvConfirm.setVisibility(View.GONE);
					viewDialogExit.dialogexitIvPic.setVisibility(View.GONE);
			}
			
			@Override
			public void SetOnClickListener(View v, CustomDialog cd) {
				if (v==viewDialogExit.dialogexitRlBckgrnd) {
					cd.Destroy();
					// On success, resultPending is set before goBack so the caller receives the
					// result; with isSuccess false the page stays open.
					if(isSuccess){
						resultPending=true;
						goBack();
					}
				} else if (v==viewDialogExit.dialogexitTvCancel) {
					cd.Destroy();
					if(isSuccess){
						resultPending=true;
						goBack();
					}
				} else if (v==viewDialogExit.dialogexitTvConfirm) {
					// The confirm view is hidden in SetDialogView, so this branch only destroys
					// the dialog.
					cd.Destroy();
				}
			}
			
			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {
				
			}
		});
		cDialog.Show();
	}
	
	/**
	 * Each request method shows the progress dialog, tags its request with an id and hands it to
	 * NetRequestSender. doRequest calls NetIfStub.doNetSend with the matching interface constant
	 * and response class, and ReqCallBack hides the dialog again.
	 */
	private void requestDrawInfo(){
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
		
		GetDrawInfoRequest requestObj = new GetDrawInfoRequest();
		requestObj.setRequestId("GetDrawInfo");
		
		NetRequestSender sender = new NetRequestSender();
		sender.SendNetReq(requestObj, this, this, new NetRequestSender.RequestCallback() {
			@Override
			public Object doRequest(Object obj) {
				Object retObj = (Response)NetIfStub.doNetSend(obj, NetIfStub.GetDrawInfo, GetDrawInfoResponse.class);
				
				return retObj;
			}
		});
	}
	
	private void requestPayAuthParam(){
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
		
		GetPayAuthParamRequest requestObj = new GetPayAuthParamRequest();
		requestObj.setRequestId("GetPayAuthParam");
		// The current drawChannel goes with the request; ReqCallBack later branches on the same
		// field rather than on anything in the reply.
		requestObj.setDrawChannel(drawChannel);
		
		NetRequestSender sender = new NetRequestSender();
		sender.SendNetReq(requestObj, this, this, new NetRequestSender.RequestCallback() {
			@Override
			public Object doRequest(Object obj) {
				Object retObj = (Response)NetIfStub.doNetSend(obj, NetIfStub.GetPayAuthParam, GetPayAuthParamResponse.class);
				
				return retObj;
			}
		});
	}
	
	/**
	 * Public entry for the final submit: it sends drawChannel and the given openID under the
	 * "SubmitDraw" id.
	 */
	public void SendSubmitDrawReq(String openID){
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
		
		SubmitDrawRequest requestObj = new SubmitDrawRequest();
		requestObj.setRequestId("SubmitDraw");
		requestObj.setDrawChannel(drawChannel);
		requestObj.setOpenId(openID);
		
		NetRequestSender sender = new NetRequestSender();
		sender.SendNetReq(requestObj, this, this, new NetRequestSender.RequestCallback() {
			@Override
			public Object doRequest(Object obj) {
				Object retObj = (Response)NetIfStub.doNetSend(obj, NetIfStub.SubmitDraw, SubmitDrawResponse.class);
				
				return retObj;
			}
		});
	}
	
	@Override
	public void ReqCallBack(Object result) {
		// The progress dialog is closed first so it is hidden for every result, including a null
		// one, which is then dropped with no message.
		BasicApplication.GetInstance().ShowProgressDlg(false, null, this);
		
		if(result == null){
			return;
		}
		
		Response responseObj = (Response)result;
		String responseCode=responseObj.getResponseCode();
		if ("100".equals(responseCode)) {
			if("GetDrawInfo".equals(responseObj.getResponseId())){
				GetDrawInfoResponse response=(GetDrawInfoResponse) responseObj;
				String rose=response.getCanGetRoseCnt();
				String rmb=response.getCanDrawRmbCnt();
				// Values are shown as the server sends them, with a unit suffix after the rose
				// count and a yuan sign before the amount; for example, "12" becomes "¥12".
				canGetRoseText.setText(rose+"枝");
				canGetRmbText.setText("¥"+rmb);
			}
			else if("GetPayAuthParam".equals(responseObj.getResponseId())){
				GetPayAuthParamResponse response=(GetPayAuthParamResponse) responseObj;
				String appId=response.getAppId();
				String appSecret=response.getAppSecret();

				//支付宝提现暂不开放
				if(drawChannel.equals(alipayChannel)){
					
				}else if(drawChannel.equals(weixinChannel)){
					//支持微信提现
					WeiXinAgent wx = BasicApplication.GetInstance().GetWeiXinAgent();
					// The agent is initialised with this activity and the returned appId, then
					// Auth is called with the returned appSecret.
					wx.Init(this, appId);	
					wx.Auth(appSecret);
				}
			}
			else if("SubmitDraw".equals(responseObj.getResponseId())){
				SubmitDrawResponse response=(SubmitDrawResponse) responseObj;
				// Code "100" on a "SubmitDraw" reply alone opens the success dialog with a fixed
				// message.
				ShowDailogForDrawResult(true, "提现申请成功，我们会在24小时内处理，请耐心等待！");
			}
		}
		else {
			// Only a "SubmitDraw" failure with code "10101" gets the result dialog, and since
			// isSuccess is false the page stays open. Every other failure, for any request, shows
			// the server message as a short toast.
			if("SubmitDraw".equals(responseObj.getResponseId())&&
					responseObj.getResponseCode().equals("10101")){
				ShowDailogForDrawResult(false, responseObj.getResponseMessage());
			}
			else{
				String errMsg = responseObj.getResponseMessage();
				Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
