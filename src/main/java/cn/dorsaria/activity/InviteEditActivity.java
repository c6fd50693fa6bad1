/*
 * Collects the details of a date invitation to one target user and sends them to the server. Taps
 * on the form rows open a date picker, a time picker, a merchant chooser started for a result, a
 * payment-type list and an SMS opt-in toggle, and each writes its choice into a label or a field.
 * The send button checks those labels, builds a SendUserInviteRequest with request id "1" and
 * hands it to sendRequestWithAction; the reply comes back through updateActivity. Reply codes then
 * lead to a success dialog that closes the screen, a payment flow, or dialogs for head-photo
 * upload, phone verification or the present page.
 */
package cn.dorsaria.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.util.DialogCallback;
import cn.dorsaria.util.DialogHelper;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.ActionCodes;
import unnamed.BaseResponse;
import unnamed.DialogViews;
import unnamed.InviteApiStub;
import unnamed.PhonePayFlag;
import unnamed.SdkPayFlag;
import unnamed.SendUserInviteRequest;
import unnamed.SendUserInviteResponse;
import unnamed.SysParamData;
import unnamed.UploadIconResponse;
import unnamed.UserCoreInfo;

/**
 * 公用创建或编辑约会界面
 * @ClassName: InviteEditActivity
 */
public class InviteEditActivity extends BasicActivity implements View.OnClickListener{
	private static final String logTag = LogUtil.makeLogTag(InviteEditActivity.class);
	
	private ImageView backImage;
	private Button sendButton;
	private LinearLayout useDirectionsLayout;
	private TextView useDirectionsText;
	private LinearLayout dateLayout;
	private TextView dateText;
	private LinearLayout timeLayout;
	private TextView timeText;
	private LinearLayout spaceLayout;
	private TextView spaceText;
	private LinearLayout payTypeLayout;
	private TextView payTypeText;
	private LinearLayout telephoneMsgLayout;
	private ImageButton telephoneMsgButton;
	private EditText  avowalsEdit;
	DateFormat dateFormat = DateFormat.getDateTimeInstance();
	/**
	 * Shared by both pickers: the date listener writes year, month and day, and the time listener
	 * writes hour and minute. Each picker therefore reopens at the last value chosen, and starts
	 * from the current time on first use.
	 */
	Calendar calendar = Calendar.getInstance(Locale.CHINA);   
	
	/**
	 * Receiver of the invitation, read in onCreate and saved in onSaveInstanceState under
	 * "targetusername". It is also forwarded to the merchant and present pages and sent in the
	 * request.
	 */
	private String targetUsername = "";
	/**
	 * Built on send from the date label, a space and the time label, e.g. "yyyy-MM-dd HH:mm:00",
	 * and sent as the invitation time.
	 */
	private String inviteTime = "";
	/**
	 * Place text. It is set from the merchant result and read again from spaceText just before
	 * sending.
	 */
	private String businessInfo = "";
	
	private int payType = 0;		//0-我请客  1-求请客
	private int isSendMessage = 0;	//0-不发送   1-发送
	/**
	 * Each flag makes the first tap on its row show an explanation instead of acting, and later
	 * taps act directly. They live only in this instance and are not written in
	 * onSaveInstanceState.
	 */
	private boolean payTypeTipShown = false;
	private boolean telephoneMsgTipShown = false;
	/**
	 * Binds every clickable row to this activity's onClick, so all clicks are told apart there by
	 * comparing the view with the stored fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.invite_edit);
		
		backImage = (ImageView)findViewById(R.id.ieIvBack);
		backImage.setOnClickListener(this);
		
		sendButton = (Button)findViewById(R.id.ieBtnSend);
		sendButton.setOnClickListener(this);
		
		useDirectionsLayout = (LinearLayout)findViewById(R.id.ieLlInviteUseDirections);
		useDirectionsLayout.setOnClickListener(this);
		
		useDirectionsText = (TextView)findViewById(R.id.ieTvInviteUseDirections);
		useDirectionsText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		dateLayout = (LinearLayout)findViewById(R.id.ieLlDate);
		dateLayout.setOnClickListener(this);
		
		dateText = (TextView)findViewById(R.id.ieTvDates);
		
		timeLayout = (LinearLayout)findViewById(R.id.ieLlTime);
		timeLayout.setOnClickListener(this);
		
		timeText = (TextView)findViewById(R.id.ieTvTimes);
		
		spaceLayout = (LinearLayout)findViewById(R.id.ieLlSpace);
		spaceLayout.setOnClickListener(this);
		
		spaceText = (TextView)findViewById(R.id.ieTvSpaces);
		
		payTypeLayout = (LinearLayout)findViewById(R.id.ieLlPayType);
		payTypeLayout.setOnClickListener(this);
		
		payTypeText = (TextView)findViewById(R.id.ieTvPayType);
		
		telephoneMsgLayout = (LinearLayout)findViewById(R.id.ieLlSendTelephoneMsg);
		telephoneMsgLayout.setOnClickListener(this);
		
		telephoneMsgButton = (ImageButton)findViewById(R.id.ieIbSendTelephoneMsg);
		telephoneMsgButton.setOnClickListener(this);
		
		avowalsEdit = (EditText)findViewById(R.id.ieEtAvowals);
		
		// Intent extras take priority for targetUsername. Saved state is read only when the intent
		// carries no extras, and with neither, targetUsername stays "".
		Bundle bundle= getIntent().getExtras();
		if((bundle == null) && (savedInstanceState != null))
			targetUsername = savedInstanceState.getString("targetusername");
		else if (bundle != null)
			targetUsername = bundle.getString("targetusername");
	}
	
	/**
	 * Dispatches on the identity of the clicked view: each stored field is compared in turn, and a
	 * view matching none is ignored.
	 */
	@Override
	public void onClick(View v) {
		if(v == backImage)
			finish();
		else if(v == useDirectionsLayout){
			Intent intent = new Intent(InviteEditActivity.this, InviteUseDirectionsActivity.class);
			startActivity(intent);
		}
		else if(v == dateLayout){
			// The dialog opens at the calendar's current fields. Only the date fields change on
			// set, so a time picked earlier is kept.
			DatePickerDialog dialog = new DatePickerDialog(InviteEditActivity.this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear,
						int dayOfMonth) {
					calendar.set(Calendar.YEAR, year);
					calendar.set(Calendar.MONTH, monthOfYear);
					calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					// Rewrites the date label from the calendar just updated.
					stopExitTimer();
				}
			}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			dialog.show();
		}
		else if(v == timeLayout){
			// The final true selects 24-hour mode, matching the HH hour format written by logout.
			TimePickerDialog dialog  = new TimePickerDialog(InviteEditActivity.this, 
									                        new TimePickerDialog.OnTimeSetListener(){
					    @Override
					    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
					    	calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
					    	calendar.set(Calendar.MINUTE, minute);
							// Rewrites the time label from the calendar just updated.
							logout();
					    }
			       }
					, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
			dialog.show();
		}
		else if(v == spaceLayout){
			Intent intent = new Intent(InviteEditActivity.this, MerchantActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("targetusername", targetUsername);
			intent.putExtras(bundle);
			// 2100 is matched in onActivityResult, which fills the place label from the
			// "businessinfo" extra.
			startActivityForResult(intent, 2100);
		}
		else if(v == payTypeLayout){
			// The first tap only explains the payment types and sets the flag; the chooser opens
			// from the second tap on.
			if(payTypeTipShown)
				ShowDialogPayType();
			else{
				payTypeTipShown = true;
				showMessageDialog("提示", "■服务费用支付方式类型。\n—我请客：由发起方预先垫付\n—求请客：由接受方预先垫付\n—服务费用为1000U币。\n详情请仔细阅读《约会流程、规则说明》。", false);
			}
		}
		else if(v == telephoneMsgLayout
				|| v == telephoneMsgButton){
			// Turning the option off never asks. Turning it on asks once through a confirm dialog,
			// and after that the row toggles without asking.
			if(isSendMessage == 1){
				isSendMessage = 0;
				telephoneMsgButton.setImageResource(R.drawable.login_cho_0);
			}
			else{
				if(telephoneMsgTipShown){
					isSendMessage = 1;
					telephoneMsgButton.setImageResource(R.drawable.login_cho_1);
				}
				else{
					// Set before the dialog shows, so even if the dialog closes without either
					// button, the next tap switches the option on directly.
					telephoneMsgTipShown = true;
					DialogHelper pDialogMy = new DialogHelper(InviteEditActivity.this);
					pDialogMy.InitDialog(new DialogCallback() {
						private DialogViews.DialogViewHolder2 holder = new DialogViews.DialogViewHolder2();
						
						@Override
						public void SetOnKeyListener(int keyCode, KeyEvent event) {}
						
						@Override
						public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {
							pDialog.setContentView(R.layout.dialog_common_btn_two);
							holder.title = (TextView)pDialog.findViewById(R.id.dialogcombtn2TvTitle);
							holder.content = (TextView)pDialog.findViewById(R.id.dialogcombtn2TvContent);
							holder.button1 = (Button)pDialog.findViewById(R.id.dialogcombtn2Btn1);
							holder.button1.setOnClickListener(pDialogMy);
							holder.button2 = (Button)pDialog.findViewById(R.id.dialogcombtn2Btn2);
							holder.button2.setOnClickListener(pDialogMy);
							
							holder.title.setText("提示");
							holder.content.setText("—把您的邀请以手机短信的方式发送到TA手机里。\n—为此我们会收取200U币作为通讯服务费。");
							holder.button1.setText("确定");
							holder.button2.setText("取消");
						}
						@Override
						public void SetOnClickListener(View v, DialogHelper pDialogMy) {
							// Confirm switches SMS on and cancel switches it off; both close the
							// dialog through Destroy before changing the state.
							if(v == holder.button1){
								pDialogMy.Destroy();					//退出
								isSendMessage = 1;
								telephoneMsgButton.setImageResource(R.drawable.login_cho_1);
							}
							else if(v == holder.button2){
								pDialogMy.Destroy();					//退出
								isSendMessage = 0;
								telephoneMsgButton.setImageResource(R.drawable.login_cho_0);
							}
						}
					});
					pDialogMy.Show();
				}
			}
		}
		else if(v == sendButton)
		{
			// The three labels are filled only by the pickers and the merchant result, so an empty
			// one means that step was skipped.
			if(dateText.getText().equals("") 
					|| timeText.getText().equals("")
					|| spaceText.getText().equals("")){
				Toast.makeText(InviteEditActivity.this, "约会日期时间和地点不能为空！", Toast.LENGTH_LONG).show();
				return;
			}
			
			//判断时间是否过期
			String dateTime = ((BasicApplication)getApplication()).GetCurrDate();
			// With the labels "yyyy-MM-dd" and "HH:mm:00" this string is 19 characters long.
			// Cutting it to 16 leaves "yyyy-MM-dd HH:mm" for the comparison.
			inviteTime = dateText.getText()+" "+timeText.getText();
			
			String strTmp = inviteTime.substring(0, 16);	//去掉秒数
			// This is a plain string comparison. When both strings share the same zero-padded
			// layout, string order equals time order. A result of 0 means the chosen minute equals
			// the current string exactly, and it is rejected too, so the invitation must lie
			// strictly after now.
			if(dateTime.compareTo(strTmp) >= 0){
				Toast.makeText(InviteEditActivity.this, "约会日期时间不能过期！", Toast.LENGTH_LONG).show();
				return;
			}
			
			// The check rests on the label text, not on payType. The default payType of 0
			// therefore does not count as a choice until the chooser has set the label.
			String strPayType = payTypeText.getText().toString();
			if(strPayType == null || strPayType.equals(""))
			{
				Toast.makeText(InviteEditActivity.this, "还未选择邀请类型！", Toast.LENGTH_LONG).show();
				return;
			}
			businessInfo = spaceText.getText().toString();
			// Counts the characters of the declaration text: 50 is allowed and 51 is refused.
			if(avowalsEdit.getText().length() > 50)
			{
				Toast.makeText(InviteEditActivity.this, "告白不能超过50个字！", Toast.LENGTH_LONG).show();
				return;
			}
			
			// Reached only after every check passes. The send and the reply handling continue in
			// doDorsariaLogin and updateActivity.
			doDorsariaLogin();
		}
	}
	/**
	 * 请求支付类型
	 * @方法名称: ShowDialogPayType 
	 * @返回类型 void
	 */
	public void ShowDialogPayType(){
		// Reuses a five-row list layout, shows only the first two rows and hides the rest with
		// their dividers. Picking a row sets payType (0 or 1) and the label together, so the value
		// sent and the text checked on send agree.
		DialogHelper pDialogMy = new DialogHelper(InviteEditActivity.this);
		pDialogMy.InitDialog(new DialogCallback() {
			private DialogViews.DialogListViewHolder holder = new DialogViews.DialogListViewHolder();
			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {

			}
			
			@Override
			public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {
				pDialog.setContentView(R.layout.dialog_common_list);
				
				holder.title = (TextView)pDialog.findViewById(R.id.dialogpcomlistTvTitle);
				holder.tv1 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv1);
				holder.tv1.setOnClickListener(pDialogMy);
				holder.line1 = (View)pDialog.findViewById(R.id.dialogpcomlistViewLine1);
				holder.tv2 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv2);
				holder.tv2.setOnClickListener(pDialogMy);
				holder.line2 = (View)pDialog.findViewById(R.id.dialogpcomlistViewLine2);
				holder.tv3 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv3);
				holder.tv3.setOnClickListener(pDialogMy);
				holder.line3 = (View)pDialog.findViewById(R.id.dialogpcomlistViewLine3);
				holder.tv4 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv4);
				holder.tv4.setOnClickListener(pDialogMy);
				holder.line4 = (View)pDialog.findViewById(R.id.dialogpcomlistViewLine4);
				holder.tv5 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv5);
				
				holder.title.setText("请选择服务费支付方式");
				holder.tv1.setText("我请客");
				holder.tv2.setText("求请客");
				
				// line1 stays visible as the divider between the two remaining choices.
				holder.line2.setVisibility(View.GONE);
				holder.tv3.setVisibility(View.GONE);
				holder.line3.setVisibility(View.GONE);
				holder.tv4.setVisibility(View.GONE);
				holder.line4.setVisibility(View.GONE);
				holder.tv5.setVisibility(View.GONE);
			}
			@Override
			public void SetOnClickListener(View v, DialogHelper pDialogMy) {
				if(v == holder.tv1){
					pDialogMy.Destroy();					//退出
					payType = 0;
					payTypeText.setText("我请客");
				}
				else if(v== holder.tv2){
					pDialogMy.Destroy();					//退出
					payType = 1;
					payTypeText.setText("求请客");
				}
			}
		});
		pDialogMy.Show();
	}
	//计算时间
    private void stopExitTimer(){
    	// Formats the calendar's date as "yyyy-MM-dd" into the date label. Calendar.MONTH is
    	// zero-based, so 1 is added: a month index of 2 with day 5 becomes "03" and "05". The zero
    	// padding keeps the label a fixed width, which the 16-character cut and the string
    	// comparison on send rely on.
    	int nYear = calendar.get(Calendar.YEAR);
		int nMonth = calendar.get(Calendar.MONTH);
		int nDate = calendar.get(Calendar.DATE);
		
		String strMonth = nMonth + 1 + "";
		String strDate = nDate + "";
		if(nMonth + 1 < 10)
			strMonth = "0"+(nMonth + 1);
		if(nDate < 10)
			strDate = "0"+nDate;
		String logDate = nYear + "-" + strMonth+ "-" + strDate ;
		dateText.setText(logDate);
    }
    /**
     * Formats the calendar's hour and minute as "HH:mm:00" into the time label, with seconds fixed
     * at zero; hour 9 and minute 5 give "09:05:00".
     */
    private void logout(){
    	int nHour = calendar.get(Calendar.HOUR_OF_DAY);
		int nMinute = calendar.get(Calendar.MINUTE);
		String strHour = nHour + "";
		String strMinute = nMinute + "";
		if(nHour < 10)
			strHour = "0" + nHour;
		if(nMinute < 10)
			strMinute = "0"+ nMinute;
		
		String logTime = strHour+ ":" + strMinute + ":00" ;
		
		timeText.setText(logTime);
    }
    
    
	/**
	 * Acts only on RESULT_OK, so a cancelled pick leaves the form unchanged. 2100 is the merchant
	 * pick from onClick. 8181 carries a picked image path that is uploaded, and the upload reply
	 * is handled under response id "8181".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if(requestCode == 2100)
			{
				businessInfo = data.getStringExtra("businessinfo");
				spaceText.setText(businessInfo);
			}
			else if(requestCode == 8181)
			{
				String strHeadPath = data.getStringExtra("path");
		    	sendAndroidUploadIconReq(strHeadPath);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved so the fallback in onCreate can restore the receiver when the screen is recreated
		// without extras.
		outState.putString("targetusername", targetUsername);
		super.onSaveInstanceState(outState);
	}
	@Override
	public void SetSysParamView() {
		
	}
	
	/**
	 * 发出邀请
	 * @方法名称: doDorsariaLogin 
	 * @返回类型 boolean
	 */
	private boolean doDorsariaLogin(){
		// Fills the request from application session data and this screen's fields; the request id
		// "1" is what updateActivity matches to recognise the invitation reply. The network call
		// runs in the RequestCallback given to sendRequestWithAction. Loading is shown only when
		// that call returns true, and updateActivity or ResponseDeal hides it again.
		SendUserInviteRequest request = new SendUserInviteRequest();
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("1");
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
		
		request.setTargetUsername(targetUsername);
		request.setType(payType);
		
		request.setInvitetime(inviteTime);
		request.setContent(businessInfo);
		request.setDesci(avowalsEdit.getText().toString());
		request.setIsSendMessage(isSendMessage);
		request.setSimCardType(getSimCardTypeForNotSDK());
		
		//渠道名
		String strChannel = ((BasicApplication)getApplication()).getChannel();
		request.setChannel(strChannel);
		request.setPackageName(getPackageName());
		boolean result = sendRequestWithAction(ActionCodes.DO_SEND_USER_INVITE, "cn.dorsaria.action.InviteEdit", new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				InviteApiStub inviteStub = new InviteApiStub();
				SendUserInviteResponse response = inviteStub.doSendUserInvite((SendUserInviteRequest)request);
				return response;
			}
		}, request);

		if (result)
			toggleLoading(true, null);
		return result;
	}
	/**
	 * 上传头像弹框
	 * @方法名称: ShowUnUpHeadDialog 
	 * @返回类型 void
	 */
	public void ShowUnUpHeadDialog(String strMsg){
		// Shown for reply code 8001. The first button leads to UpLoadPhotoDeal with "head" and the
		// second only closes the dialog; both buttons close the dialog before acting.
		DialogHelper pDialogMy = new DialogHelper(InviteEditActivity.this);
		pDialogMy.InitDialog(new DialogCallback() {
			private DialogViews.DialogViewHolder2 holder = new DialogViews.DialogViewHolder2();
			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {

			}
			
			@Override
			public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {
				pDialog.setContentView(R.layout.dialog_common_btn_two);
				holder.title = (TextView)pDialog.findViewById(R.id.dialogcombtn2TvTitle);
				holder.content = (TextView)pDialog.findViewById(R.id.dialogcombtn2TvContent);
				holder.button1 = (Button)pDialog.findViewById(R.id.dialogcombtn2Btn1);
				holder.button1.setOnClickListener(pDialogMy);
				holder.button2 = (Button)pDialog.findViewById(R.id.dialogcombtn2Btn2);
				holder.button2.setOnClickListener(pDialogMy);
				
				holder.title.setText("邀请处理失败");
				holder.content.setText(strMsg);
				holder.button1.setText("上传头像");
				holder.button2.setText("以后在说");
			}
			@Override
			public void SetOnClickListener(View v, DialogHelper pDialogMy) {
				if(v == holder.button1){
					pDialogMy.Destroy();					//退出
					//跳到上传图片
					UpLoadPhotoDeal("head");
				}
				else if(v== holder.button2){
					pDialogMy.Destroy();					//退出
				}
			}
		});
		pDialogMy.Show();
	}
	/**
	 * 该手机邀请需验证该弹框
	 * @方法名称: ShowUnVerifyPhoneDialog 
	 * @返回类型 void
	 */
	public void ShowUnVerifyPhoneDialog(String strMsg){
		// Shown for reply code 8003. The first button opens TelVerifyActivity and the second only
		// closes the dialog; neither button resends the invitation.
		DialogHelper pDialogMy = new DialogHelper(InviteEditActivity.this);
		pDialogMy.InitDialog(new DialogCallback() {
			private DialogViews.DialogViewHolder2 holder = new DialogViews.DialogViewHolder2();
			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {

			}
			
			@Override
			public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {
				pDialog.setContentView(R.layout.dialog_common_btn_two);
				holder.title = (TextView)pDialog.findViewById(R.id.dialogcombtn2TvTitle);
				holder.content = (TextView)pDialog.findViewById(R.id.dialogcombtn2TvContent);
				holder.button1 = (Button)pDialog.findViewById(R.id.dialogcombtn2Btn1);
				holder.button1.setOnClickListener(pDialogMy);
				holder.button2 = (Button)pDialog.findViewById(R.id.dialogcombtn2Btn2);
				holder.button2.setOnClickListener(pDialogMy);
				
				holder.title.setText("邀请发送失败");
				holder.content.setText(strMsg);
				holder.button1.setText("验证手机");
				holder.button2.setText("以后在说");
			}
			@Override
			public void SetOnClickListener(View v, DialogHelper pDialogMy) {
				if(v == holder.button1){
					pDialogMy.Destroy();					//退出
					//验证手机
					Intent intent = new Intent(InviteEditActivity.this, TelVerifyActivity.class);				
					startActivity(intent);
				}
				else if(v== holder.button2){
					pDialogMy.Destroy();					//退出
				}
			}
		});
		pDialogMy.Show();
	}
	/**
	 * 邀请设置处理返回弹框
	 * @param strTitle
	 * @param strMsg
	 */
	private void showMessageDialog(String strTitle, String strMsg, boolean bIsFinsh){
		// Held in a local that the anonymous callback reads. When true, both the button and any
		// key event passed to SetOnKeyListener close the whole activity. This is used after a sent
		// invitation and after some failures.
		final boolean bIsFinishClose = bIsFinsh;
		DialogHelper pDialogMy = new DialogHelper(InviteEditActivity.this);
		pDialogMy.InitDialog(new DialogCallback() {
			private DialogViews.DialogViewHolder holder = new DialogViews.DialogViewHolder();
			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {
				if(bIsFinishClose){
					finish();
				}
			}
			
			@Override
			public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {
				pDialog.setContentView(R.layout.dialog_common_btn_one);
				holder.title = (TextView)pDialog.findViewById(R.id.dialogcombtn1TvTitle);
				holder.icon = (ImageView)pDialog.findViewById(R.id.dialogcomIvWarnIcon);
				holder.content = (TextView)pDialog.findViewById(R.id.dialogcombtn1TvContent);
				holder.button1 = (Button)pDialog.findViewById(R.id.dialogcombtn1Btn1);
				holder.button1.setOnClickListener(pDialogMy);
				
				holder.title.setText(strTitle);
				holder.icon.setVisibility(View.GONE);
				holder.content.setText(strMsg);
				holder.button1.setText("我知道了");
			}
			@Override
			public void SetOnClickListener(View v, DialogHelper pDialogMy) {
				if(v == holder.button1){
					pDialogMy.Destroy();					//退出
					if(bIsFinishClose){
						finish();
					}
				}
			}
		});
		pDialogMy.Show();
	}
	/*
	 * get post请求返回内容处理
	 * @方法名称: ResponseDeal 
	 * @返回类型 void
	 */
	@Override
	public void ResponseDeal(Object reuslt){
		// Hides the loading indicator first in every case. A code "100" reply with id "8181"
		// copies the new head URL and charm into application state and stores the URL through
		// SetUserInfoMyItem. Other "100" replies do nothing, any other code shows the server
		// message as a toast, and a null result is ignored.
		toggleLoading(false, null);
		
		//处理返回事件
		if (reuslt != null) {
			BaseResponse response = (BaseResponse) reuslt;
			if("100".equals(response.getResponseCode())){
				if("8181".equals(response.getResponseId())){
					//头像上传成功
					UploadIconResponse pUploadIconResponse = (UploadIconResponse) response;
			    	// A null core info skips both the state update and the success dialog.
			    	UserCoreInfo pUserCoreInfo = pUploadIconResponse.getCoreInfo();
			    	if(pUserCoreInfo != null){
			    		String strHeadUrlNew = pUserCoreInfo.getHeadurl();
			    		((BasicApplication)getApplication()).getSysParam().setCharm(pUserCoreInfo.getCharm());
			    		((BasicApplication)getApplication()).getUserInfoMy().setHeadUrl(strHeadUrlNew);
						((BasicApplication)getApplication()).SetUserInfoMyItem("headurl", "String", strHeadUrlNew, 0, true);
				    	
			    		showMessageDialog("提示", "头像上传成功！", false);
			    	}
				}
			}
			else
				Toast.makeText(InviteEditActivity.this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
		} 
	}
	/*
	 * get post请求返回内容处理
	 * @方法名称: updateActivity 
	 * @返回类型 void
	 */
	@Override
	public void updateActivity(Object data) {
		// Splits on code "100" in the same way as ResponseDeal, and also handles the invitation
		// reply. Id "1" with code "100" marks the invite as sent in the application and shows a
		// dialog that closes this screen when dismissed.
		toggleLoading(false, null);

		if (data != null) {
			BaseResponse response = (BaseResponse) data;
			
			//处理rc=100的情况
			if(response.getResponseCode().equals("100")){
				if("1".equals(response.getResponseId())){
					((BasicApplication)getApplication()).setInviteSend(true);
					showMessageDialog("约会邀请发送成功", "请耐心等待TA的回应，您可以到约会列表里去查看邀请的状态。", true);
				}
				else if("8181".equals(response.getResponseId())){
					//头像上传成功
					UploadIconResponse pUploadIconResponse = (UploadIconResponse) response;
			    	UserCoreInfo pUserCoreInfo = pUploadIconResponse.getCoreInfo();
			    	if(pUserCoreInfo != null){
			    		String strHeadUrlNew = pUserCoreInfo.getHeadurl();
			    		((BasicApplication)getApplication()).getSysParam().setCharm(pUserCoreInfo.getCharm());
			    		((BasicApplication)getApplication()).getUserInfoMy().setHeadUrl(strHeadUrlNew);
						((BasicApplication)getApplication()).SetUserInfoMyItem("headurl", "String", strHeadUrlNew, 0, true);
				    	
			    		showMessageDialog("提示", "头像上传成功！", false);
			    	}
				}
			}
			else{
				// Failure codes are read only for the invitation reply id "1"; for other ids the
				// server message is shown as a toast. A code for id "1" that is not listed below
				// gives no feedback.
				if("1".equals(response.getResponseId())){
					if("7001".equals(response.getResponseCode())){
						SendUserInviteResponse pSendUserInviteResponse = (SendUserInviteResponse)response;
						PhonePayFlag pMessagePayFlag = pSendUserInviteResponse.getPhonePayFlag();
						SdkPayFlag pSdkPayFlag = pSendUserInviteResponse.getSdkPayFlag();
						
						SysParamData pSysParamData = ((BasicApplication)getApplication()).getSysParam();
						// For 7001 the reply carries phone and SDK payment flags. When the system
						// parameters have their action flag at 1, ShowDlgForHot handles them;
						// otherwise, including when no parameters are loaded, PayDeal1 does. Both
						// receive this screen's name.
						if(pSysParamData != null && (pSysParamData.getIsHasAction().intValue()==1))
			    		{
							ShowDlgForHot(pMessagePayFlag, pSdkPayFlag, "InviteEditActivity");
			    		}
			    		else{
			    			PayDeal1(pMessagePayFlag, pSdkPayFlag, "InviteEditActivity");
			    		}
			    		
					}
					else if("8001".equals(response.getResponseCode())){
						ShowUnUpHeadDialog(response.getResponseMessage());
					}
					else if("8002".equals(response.getResponseCode())){
						// 8002, 8004 and 8005 close the screen after the message; 8006 and 8007
						// leave it open so the form can be changed.
						showMessageDialog("约会邀请发送失败", response.getResponseMessage(), true);
					}
					else if("8003".equals(response.getResponseCode())){
						ShowUnVerifyPhoneDialog(response.getResponseMessage());						
					}
					else if("8004".equals(response.getResponseCode())){
						showMessageDialog("约会邀请发送失败", response.getResponseMessage(), true);
					}
					else if("8005".equals(response.getResponseCode())){
						showMessageDialog("约会邀请发送失败", response.getResponseMessage(), true);
					}
					else if("8006".equals(response.getResponseCode())){
						showMessageDialog("约会邀请发送失败", response.getResponseMessage(), false);
					}
					else if("8007".equals(response.getResponseCode())){
						showMessageDialog("约会邀请发送失败", response.getResponseMessage(), false);
					}
					else if("900".equals(response.getResponseCode())){
						// For 900, the message is copied to a final local for the callback.
						// Confirm opens PresentPageActivity for the same receiver with pagetype
						// "InviteEditActivity", and cancel only closes the dialog.
						final String strMessage = response.getResponseMessage();
						DialogHelper pDialogMy = new DialogHelper(InviteEditActivity.this);
						pDialogMy.InitDialog(new DialogCallback() {
							private DialogViews.DialogViewHolder2 holder = new DialogViews.DialogViewHolder2();
							@Override
							public void SetOnKeyListener(int keyCode, KeyEvent event) {

							}
							
							@Override
							public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {
								pDialog.setContentView(R.layout.dialog_common_btn_two);
								holder.title = (TextView)pDialog.findViewById(R.id.dialogcombtn2TvTitle);
								holder.content = (TextView)pDialog.findViewById(R.id.dialogcombtn2TvContent);
								holder.button1 = (Button)pDialog.findViewById(R.id.dialogcombtn2Btn1);
								holder.button1.setOnClickListener(pDialogMy);
								holder.button2 = (Button)pDialog.findViewById(R.id.dialogcombtn2Btn2);
								holder.button2.setOnClickListener(pDialogMy);
								
								holder.title.setText("邀请发送失败");
								holder.content.setText(strMessage);
								holder.button1.setText("确定");
								holder.button2.setText("取消");
							}
							@Override
							public void SetOnClickListener(View v, DialogHelper pDialogMy) {
								if(v == holder.button1){
									pDialogMy.Destroy();					//退出
									Intent intent = new Intent(InviteEditActivity.this, PresentPageActivity.class);				
									Bundle bundle = new Bundle();
									bundle.putString("targetusername", targetUsername);
									bundle.putString("pagetype", "InviteEditActivity");
									intent.putExtras(bundle);
									startActivity(intent);
								}
								else if(v== holder.button2){
									pDialogMy.Destroy();					//退出
								}
							}
						});
						pDialogMy.Show();
					}
				}
				else
					Toast.makeText(InviteEditActivity.this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
