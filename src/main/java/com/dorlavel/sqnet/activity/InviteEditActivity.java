/*
 * Lets the user compose a date invitation to another user and send it to the server. onCreate
 * binds the views and reads the target user's account, head URL and nickname from the launching
 * intent or from saved state. It then fills in defaults: tomorrow at 18:00, a placeholder place, a
 * pay type chosen from the build channel and the user's sex, the user's own phone and a default
 * message. onClick sends each tap to a dialog that writes both a field and its label. Submit
 * validates the form and opens a confirm dialog whose confirm button calls sendInvite, and
 * ReqCallBack handles the server reply, closing the page on success.
 */
package com.dorlavel.sqnet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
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
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.netif.SendInviteRequest;
import com.dorlavel.sqnet.netif.SendInviteResponse;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.CustomDialog;
import unnamed.DateSelectDialog;
import unnamed.DateSelectListener;
import unnamed.DialogListener;
import unnamed.EditTextDialog;
import unnamed.EditTextListener;
import unnamed.ImageLoader;
import unnamed.NetRequestSender;
import unnamed.DateUtil;
import unnamed.PayStatistics;
import unnamed.PicUrlUtil;
import unnamed.AppUtil;

public class InviteEditActivity extends BasicActivity implements View.OnClickListener{
	//Layout
	private ImageView goBackView;//返回
	private TextView titleView;//标题栏标题
	private TextView rightBtnView;//标题栏右按钮
	private ImageView headView;//头像
	private TextView nickNameView;//昵称
	private LinearLayout inviteDirectionsLayout;//约会流程
	private TextView inviteDirectionsView;
	private LinearLayout dateLayout;//约会日期
	private TextView dateView;
	private LinearLayout spaceLayout;//约会地点
	private TextView spaceView;
	private LinearLayout payTypeAllLayout;
	private LinearLayout payTypeLayout;//支付类型
	private TextView payTypeView;
	private LinearLayout telNoLayout;//电话号码
	private TextView telNoView;
	private LinearLayout avowalsLayout;//约会留言
	private TextView avowalsView;
	private Button submitBtn;//提交按钮
	//数据
	DateFormat dateFormat = DateFormat.getDateTimeInstance();
	Calendar calendar = Calendar.getInstance(Locale.CHINA);//得到一个Android日历
	/**
	 * Starts empty but becomes null if the bundle read in onCreate lacks the key, since
	 * Bundle.getString returns null for a missing key.
	 */
	private String targetUserName="";//对接用户账号
	private String targetHeadUrl="";//对接用户头像
	private String targetNickName="";//对接用户昵称
	/**
	 * Holds the picked date string plus a fixed " 18:00" suffix. Only the date part is shown in
	 * dateView, and this full value is what sendInvite sends.
	 */
	private String inviteTime="";//邀约日期
	private String space="";//邀约地点
	/**
	 * Only 0 and 1 are ever assigned here. The payTypeView label is always set together with it so
	 * the two stay in step.
	 */
	private int payType = 0;//支付类型：0是我请客；1是求请客
	private String telNo="";//联系电话
	private String desci="";//留言
	//常量
	public static final String EXTRA_TARGET_USER_NAME="target_user_name";
	public static final String EXTRA_TARGET_HEAD_URL="target_head_url";
	public static final String EXTRA_TARGET_NICK_NAME="target_nick_name";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_edit_page);

		//初始化布局//////////////////////////////////////////////////////////////
		goBackView = (ImageView) findViewById(R.id.topbarIvGoBack);
		goBackView.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.topbarTvTitle);
		rightBtnView = (TextView) findViewById(R.id.topbarTvRightBtn);
		headView = (ImageView) findViewById(R.id.ieIvHead);
		nickNameView = (TextView) findViewById(R.id.ieTvNickName);
		inviteDirectionsLayout = (LinearLayout) findViewById(R.id.ieLlInviteUseDirections);
		inviteDirectionsLayout.setOnClickListener(this);
		inviteDirectionsView = (TextView) findViewById(R.id.ieTvInviteUseDirections);
		inviteDirectionsView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		dateLayout = (LinearLayout) findViewById(R.id.ieLlDate);
		dateLayout.setOnClickListener(this);
		dateView = (TextView) findViewById(R.id.ieTvDates);
		spaceLayout = (LinearLayout) findViewById(R.id.ieLlSpace);
		spaceLayout.setOnClickListener(this);
		spaceView = (TextView) findViewById(R.id.ieTvSpaces);
		payTypeAllLayout = (LinearLayout) findViewById(R.id.ieLlPayTypeAll);
		payTypeLayout = (LinearLayout) findViewById(R.id.ieLlPayType);
		payTypeLayout.setOnClickListener(this);
		payTypeView = (TextView) findViewById(R.id.ieTvPayType);
		telNoLayout = (LinearLayout) findViewById(R.id.ieLlTelNo);
		telNoView = (TextView) findViewById(R.id.ieTvTelNo);
		avowalsLayout = (LinearLayout) findViewById(R.id.ieLlAvowals);
		avowalsLayout.setOnClickListener(this);
		avowalsView = (TextView) findViewById(R.id.ieTvAvowals);
		submitBtn = (Button) findViewById(R.id.ieBtnSubmit);
		submitBtn.setOnClickListener(this);
		//读取数据////////////////////////////////////////////////////////////////
		//如果有Bundle，优先读取bundle中的值
		Bundle extras = getIntent().getExtras();
		// Extras take priority, and saved state is read only when the intent carries none. If
		// neither exists, the three target fields stay "".
		if (null == extras && null != savedInstanceState){//有sevedInstanceState，取出bundle相应值
			targetUserName = savedInstanceState.getString(EXTRA_TARGET_USER_NAME);
			targetHeadUrl = savedInstanceState.getString(EXTRA_TARGET_HEAD_URL);
			targetNickName = savedInstanceState.getString(EXTRA_TARGET_NICK_NAME);
		}else if (null != extras){//有extras，放入界面初始值
			targetUserName = extras.getString(EXTRA_TARGET_USER_NAME);
			targetHeadUrl = extras.getString(EXTRA_TARGET_HEAD_URL);
			targetNickName = extras.getString(EXTRA_TARGET_NICK_NAME);
		}

		//初始化特定内容/////////////////////////////////////////////////////////////
		titleView.setText("发起约会");
		rightBtnView.setVisibility(View.GONE);
		// Loads the square variant of the target's head picture, with the default head drawable as
		// the fallback image.
		ImageLoader.LoadPic(headView,
				R.drawable.default_head_home_item,
				PicUrlUtil.GetPicUrlSquare(targetHeadUrl),
				-1);
		nickNameView.setText(targetNickName);
		// The default date is one day ahead, the same value the date picker uses as its minimum.
		// For a returned date string D, inviteTime becomes "D 18:00" while the label shows only D.
		String datestr = DateUtil.getDateForAdd(1);
		inviteTime = datestr+" 18:00";
		dateView.setText(datestr);
		spaceView.setText("联系后再确定");
		
		//判定渠道并确定sex，给payType赋值
		String mychennel = AppUtil.GetManifestDataForDef(InviteEditActivity.this,"UMENG_CHANNEL", "other");
		int sex =BasicApplication.GetInstance().GetUserInfoMy().getSex();
		//nearme渠道不允许付U币
		if(mychennel.equals("nearme")){
			payTypeAllLayout.setVisibility(View.GONE);
			payType = 1;
			payTypeView.setText("求请客");
		}else{
			payTypeAllLayout.setVisibility(View.VISIBLE);
			//男性默认 我请客  女性默认 求请客
			if(sex ==1){
				
				payType=0;
				payTypeView.setText("我请客(预付1000U币)");
			}else{
				payType=1;
				payTypeView.setText("求请客");
			}
		}
		
		telNo = BasicApplication.GetInstance().GetUserInfoMy().getTelNo();
		// The phone row gets a click listener only when no phone is stored. With a stored phone,
		// tapping the row does nothing.
		if (null == telNo || telNo.equals("")){
			telNoLayout.setOnClickListener(this);
			telNoView.setText("未验证（点击验证）");
		}else{
			telNoView.setText(telNo);
		}
		avowalsView.setText("看你人不错，希望能和你见面聊一下");
	}

	@Override
	public void onClick(View view) {
		// Views are matched by identity against the fields bound in onCreate.
		if (view==goBackView){//后退
			InviteEditActivity.this.finish();
		}else if (view==inviteDirectionsLayout){//跳转约会流程页面
			Intent intent=new Intent(InviteEditActivity.this,InviteDirectionsActivity.class);
			startActivity(intent);
		}else if (view==dateLayout){//修改日期
			showDatePickerDialog();
		}else if (view==spaceLayout){//修改地点
			showEditSpaceDialog();
		}else if (view==payTypeLayout){//修改支付类型
			showPayTypeDialog();
		}else if (view==telNoLayout){//跳转验证电话页面
			Intent intent=new Intent(InviteEditActivity.this,TelVerifyActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("page_type", 1);
			intent.putExtras(bundle);
			// Request code 6 with page_type 1. The result is handled in onActivityResult, which
			// tests for resultCode 6.
			InviteEditActivity.this.startActivityForResult(intent,6);
		}else if (view==avowalsLayout){//跳转留言编辑
			showEditDescDialog();
		}else if (view==submitBtn){//提交
			// The place label starts with placeholder text, so this check only trips if an edit
			// emptied the date or place label.
			if(dateView.getText().equals("")||spaceView.getText().equals("")){
				Toast.makeText(InviteEditActivity.this, "约会日期和地点不能为空！", Toast.LENGTH_LONG).show();
				return;
			}
			// telNo is refreshed in onActivityResult after verification. While it is empty,
			// submitting is blocked and the unverified-phone dialog opens instead.
			if (null == telNo || telNo.equals("")){
				//联系电话未验证，提示去验证
				InviteEditActivity.this.showTelUnverifiedDialog();
				return;
			}
			String tmp = payTypeView.getText().toString();
			if(tmp==null || tmp.equals("")){
				Toast.makeText(InviteEditActivity.this, "还未选择邀请类型！", Toast.LENGTH_SHORT).show();
				return;
			}
			//去请求发起对接.......................................
			space = spaceView.getText().toString();
			desci = avowalsView.getText().toString();
			InviteEditActivity.this.showConfirmInviteDialog();
			return;
		}
	}
	
	//弹出联系电话未验证对话框
	private void showTelUnverifiedDialog(){
		CustomDialog dialog = new CustomDialog(InviteEditActivity.this);
		dialog.SetStyle(R.style.myDialogTheme3);
		dialog.InitDialog(new DialogListener() {
			// Each dialog listener keeps its own view holder, filled in SetDialogView and compared
			// in SetOnClickListener. The click handler therefore relies on SetDialogView having
			// run first.
			DialogType.ViewDialogBtn2 views = new DialogType.ViewDialogBtn2();
			@Override
			public void SetDialogView(Dialog dialog,
					CustomDialog able) {
				dialog.setContentView(R.layout.dialog_btn_2);
				
				views.dialogbtn2RlBckgrnd = ((RelativeLayout) dialog.findViewById(R.id.dialogbtn2RlBckgrnd));
				// The background and both buttons send clicks to the CustomDialog, which hands
				// them to SetOnClickListener below.
				views.dialogbtn2RlBckgrnd.setOnClickListener(able);
				views.dialogbtn2TvTitle = ((TextView) dialog.findViewById(R.id.dialogbtn2TvTitle));
				views.dialogbtn2TvContent = ((TextView) dialog.findViewById(R.id.dialogbtn2TvContent));
				views.dialogbtn2BtnCancel = ((Button) dialog.findViewById(R.id.dialogbtn2BtnCancel));
				views.dialogbtn2BtnCancel.setOnClickListener(able);
				views.dialogbtn2BtnConfirm = ((Button) dialog.findViewById(R.id.dialogbtn2BtnConfirm));
				views.dialogbtn2BtnConfirm.setOnClickListener(able);
				
				views.dialogbtn2TvTitle.setText("联系电话未验证");
				views.dialogbtn2TvContent.setText("联系电话是《发起约会》的必备条件\n邀约成功后，将收到对方电话方便联系");
				// With Cancel hidden, the only ways out are tapping the background or the confirm
				// button, which opens phone verification.
				views.dialogbtn2BtnCancel.setVisibility(View.GONE);
				views.dialogbtn2BtnConfirm.setText("现在就去验证");
			}

			@Override
			public void SetOnClickListener(View view,
					CustomDialog able) {
				if (view==views.dialogbtn2RlBckgrnd){
					able.Destroy();
				}
				else if (view==views.dialogbtn2BtnConfirm){
					able.Destroy();
					// This is the same launch as tapping the phone row, so the result arrives
					// through the same onActivityResult path.
					Intent intent=new Intent(InviteEditActivity.this,TelVerifyActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("page_type", 1);
					intent.putExtras(bundle);
					InviteEditActivity.this.startActivityForResult(intent,6);
				}
			}

			@Override
			public void SetOnKeyListener(int keyCode,
					KeyEvent event) {			
			}
		});
		dialog.Show();
	}

	//弹出约会确认对话框
	private void showConfirmInviteDialog(){
		CustomDialog dialog = new CustomDialog(InviteEditActivity.this);
		dialog.SetStyle(R.style.myDialogTheme3);
		dialog.InitDialog(new DialogListener() {
			DialogType.ViewDialogBtn2 views = new DialogType.ViewDialogBtn2();
			@Override
			public void SetDialogView(Dialog dialog,
					CustomDialog able) {
				dialog.setContentView(R.layout.dialog_btn_2);
				
				views.dialogbtn2RlBckgrnd = ((RelativeLayout) dialog.findViewById(R.id.dialogbtn2RlBckgrnd));
				views.dialogbtn2RlBckgrnd.setOnClickListener(able);
				views.dialogbtn2TvTitle = ((TextView) dialog.findViewById(R.id.dialogbtn2TvTitle));
				views.dialogbtn2TvContent = ((TextView) dialog.findViewById(R.id.dialogbtn2TvContent));
				views.dialogbtn2BtnCancel = ((Button) dialog.findViewById(R.id.dialogbtn2BtnCancel));
				views.dialogbtn2BtnCancel.setOnClickListener(able);
				views.dialogbtn2BtnConfirm = ((Button) dialog.findViewById(R.id.dialogbtn2BtnConfirm));
				views.dialogbtn2BtnConfirm.setOnClickListener(able);
				
				views.dialogbtn2TvTitle.setText("约会确认");
				String tmpDate = dateView.getText().toString();
				String payTypeStr="";
				// The pay-type line depends on payType. Type 0 adds a second line noting that the
				// prepayment returns to the account if the invitation fails.
				if(payType==0){
					payTypeStr="■ 邀请类型：我请客(预付1000U币)\n    若邀约失败会返还到您的账户\n";
				}else{
					payTypeStr="■ 邀请类型：求请客\n";
				}
				// The phone is read again from the user info rather than taken from the telNo
				// field.
				String tmpTel = BasicApplication.GetInstance().GetUserInfoMy().getTelNo();
				String showStr = "■ 约会对象："+targetNickName
						+"\n■ 约会时间："+tmpDate
						+"\n■ 约会地点："+space
						+"\n"+payTypeStr
						+"■ 联系电话："+tmpTel
						+"\n    若对方应约，将与其交换\n■ 约会留言：\n    "+desci;
				views.dialogbtn2TvContent.setText(showStr);
			}

			@Override
			public void SetOnClickListener(View view,
					CustomDialog able) {
				// Background taps do nothing here, so the summary closes only through Cancel or
				// Confirm.
				if (view==views.dialogbtn2RlBckgrnd){
					//点击背景不关闭
				}else if (view==views.dialogbtn2BtnCancel){
					able.Destroy();
				}else if (view==views.dialogbtn2BtnConfirm){
					// The dialog is destroyed before sendInvite shows its progress dialog.
					able.Destroy();
					//去请求发起对接.......................................
					InviteEditActivity.this.sendInvite();
				}
			}

			@Override
			public void SetOnKeyListener(int keyCode,
					KeyEvent event) {			
			}
		});
		dialog.Show();
	}
	
	//弹出支付类型选择对话框
	private void showPayTypeDialog(){
		CustomDialog dialog = new CustomDialog(InviteEditActivity.this);
		dialog.SetStyle(R.style.myDialogTheme3);
		dialog.InitDialog(new DialogListener() {
			DialogType.DialogView13 views = new DialogType.DialogView13();
			@Override
			public void SetDialogView(Dialog dialog,
					CustomDialog able) {
				dialog.setContentView(R.layout.dialog_13);
				
				views.dialog13LlBckgrnd = ((LinearLayout) dialog.findViewById(R.id.dialog13LlBckgrnd));
				views.dialog13LlBckgrnd.setOnClickListener(able);
				views.dialog13TvContent = ((TextView) dialog.findViewById(R.id.dialog13TvContent));
				views.dialog13Btn1 = ((Button) dialog.findViewById(R.id.dialog13Btn1));
				views.dialog13Btn1.setOnClickListener(able);
				views.dialog13Btn2 = ((Button) dialog.findViewById(R.id.dialog13Btn2));
				views.dialog13Btn2.setOnClickListener(able);
				
				views.dialog13TvContent.setText("■服务费用支付方式类型。\n"
						+"—我请客：由发起方预先垫付\n"
						+"—求请客：由接受方预先垫付\n"
						+"—服务费用为1000U币。\n"
						+"详情请阅读《约会流程、规则说明》。");
				
				views.dialog13Btn1.setText("我请客");
				views.dialog13Btn2.setText("求请客");
			}

			@Override
			public void SetOnClickListener(View view,
					CustomDialog able) {
				// A background tap closes the dialog and leaves payType unchanged. Each button
				// sets payType and the label together.
				if (view==views.dialog13LlBckgrnd){
					able.Destroy();
				}else if (view==views.dialog13Btn1){
					able.Destroy();
					payType=0;
					payTypeView.setText("我请客(预付1000U币)");
				}else if (view==views.dialog13Btn2){
					able.Destroy();
					payType=1;
					payTypeView.setText("求请客");
				}
			}

			@Override
			public void SetOnKeyListener(int keyCode,
					KeyEvent event) {			
			}
		});
		dialog.Show();
	}
	

	//弹出日期选择对话框
	private void showDatePickerDialog(){
		// The current label is passed in as the initial value. The selectable range runs from one
		// to seven days ahead, from the DateUtil offsets 1 and 7.
		String old = dateView.getText().toString().trim();
		String min = DateUtil.getDateForAdd(1);//明天
		String max = DateUtil.getDateForAdd(7);//七天后
		DateSelectDialog dateSelectDialog = new DateSelectDialog(InviteEditActivity.this, "约会日期", old, min, max);
		dateSelectDialog.InitDialog(new DateSelectListener() {		
			@Override
			public void SetDataView(String dateStr) {
				// Each pick rebuilds inviteTime with the fixed 18:00 time, discarding any earlier
				// value.
				inviteTime = dateStr+" 18:00";
				dateView.setText(dateStr);
			}
		});
	}
	
	//弹出地点编辑对话框
	private void showEditSpaceDialog(){
		// Input is capped at 50 characters, with the hint text shown in the dialog.
		EditTextDialog dialog = new EditTextDialog(InviteEditActivity.this,"编辑约会地点",50,"限制50个字 禁止使用非法信息");
		dialog.InitDialog(new EditTextListener() {
			@Override
			public void SetDataView(String content) {
				// Updates the field and the label together. The submit path later copies the label
				// back into space anyway.
				space = content;
				spaceView.setText(space);
			}
		});
	}

	//弹出留言编辑对话框
	private void showEditDescDialog(){
		EditTextDialog dialog = new EditTextDialog(InviteEditActivity.this,"编辑约会留言",50,"限制50个字 禁止使用非法信息");
		dialog.InitDialog(new EditTextListener() {
			@Override
			public void SetDataView(String content) {
				desci = content;
				avowalsView.setText(desci);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This branches on resultCode rather than requestCode. When a phone is now stored, the row
		// is disabled and shows the number; otherwise it stays clickable.
		if (6==resultCode){//联系电话修改或验证成功，更新telNo信息，更新telNoLayout信息
			telNo = BasicApplication.GetInstance().GetUserInfoMy().getTelNo();
			if (null == telNo || telNo.equals("")){
				telNoLayout.setOnClickListener(this);
				telNoView.setText("未验证（点击验证）");
			}else{
				telNoLayout.setEnabled(false);
				telNoView.setText(telNo);
			}
		}
		// The superclass call runs after the phone refresh for every result, including ones that
		// are not 6.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// Only the target user fields are saved. After recreation, the date, place, pay type and
		// message are rebuilt from the defaults in onCreate.
		savedInstanceState.putString(EXTRA_TARGET_USER_NAME, targetUserName);
		savedInstanceState.putString(EXTRA_TARGET_HEAD_URL, targetHeadUrl);
		savedInstanceState.putString(EXTRA_TARGET_NICK_NAME, targetNickName);
		super.onSaveInstanceState(savedInstanceState);
	}
	
	//向服务器请求发起邀约
	private void sendInvite(){
    	// The progress dialog shown here is hidden at the start of ReqCallBack.
    	BasicApplication.GetInstance().ShowProgressDlg(true,null,this);
		SendInviteRequest req = new SendInviteRequest();
		//请求ID
		req.setRequestId("SendInvite");
		//对接用户账号
		req.setTargetUserName(targetUserName);
		//支付类型
		req.setPayType(payType);
		//邀约时间
		req.setInviteTime(inviteTime);
		//邀约地点
		req.setSpace(space);
		//邀约留言
		req.setDesci(desci);

        NetRequestSender netTask = new NetRequestSender();
        // doRequest makes the blocking NetIfStub call and parses into SendInviteResponse. The
        // Response it returns is what ReqCallBack receives as its result.
        netTask.SendNetReq(req,this,this,new NetRequestSender.RequestCallback(){
				@Override
				public Object doRequest(Object request) {
					Response resp =(Response)NetIfStub.doNetSend(
									request,
									NetIfStub.SendInvite,
									SendInviteResponse.class);	
					return resp;
				}
		});		
	}

	@Override
	public void ReqCallBack(final Object result) {
		BasicApplication.GetInstance().ShowProgressDlg(false,null,this);
		// A null result returns after only hiding the progress dialog, with no message to the
		// user.
		if (null == result)	return;
		Response resp = (Response)result;
		// "100" is the only code treated as success, and any other code takes the failure path.
		if (!("100".equals(resp.getResponseCode()))){//请求不成功
            // Code "700" on a SendInvite reply records the activity name and calls
            // AppUtil.PayDeal1 with 1000, the same amount as the prepay label. Every other failure
            // shows the server's message in a toast.
            if (("SendInvite").equals(resp.getResponseId())
                    && "700".equals(resp.getResponseCode())){
            	PayStatistics.SetActivityNameForPay("发送约会");
            	AppUtil.PayDeal1(InviteEditActivity.this,1000);
            }else{
            	Toast.makeText(this,resp.getResponseMessage(), Toast.LENGTH_SHORT).show(); 
            }
            return;
		}
		// On success the user sees a confirmation toast and the page finishes. Successful replies
		// with any other id are ignored.
		if (("SendInvite").equals(resp.getResponseId())){//邀约回复
			SendInviteResponse sendInviteResponse = (SendInviteResponse)resp;
			Toast.makeText(this,"约会邀请发送成功，请耐心等待Ta的回应", Toast.LENGTH_SHORT).show();
			InviteEditActivity.this.finish();//退出此页面
		}
	}

}
