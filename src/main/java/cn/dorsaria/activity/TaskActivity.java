/*
 * Shows a task page where the user claims U-coin rewards for profile steps, sharing and app
 * downloads. onCreate binds the views and sends the reward query. ResponseDeal is the single
 * handler for every network answer, and it branches on the response id: the query result labels
 * and enables each reward button, and a successful claim marks the matching button as claimed.
 * Claim buttons store requestType before sending, and ResponseDeal reads it back to pick the
 * button. When a claim fails with codes 8001, 8009, 8010 or 8011, a dialog offers to open the
 * missing profile step.
 */
package cn.dorsaria.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import cn.dorsaria.weibo.WeiboCallback;
import cn.dorsaria.weibo.WeiboHelper;
import cn.dorsaria.weibo.WeiboType;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.InviteRcmdListActivity;
import com.dorlavel.sqnet.activity.MyHeartDescribeActivity;
import com.dorlavel.sqnet.wxapi.WeiXinAgent;

import java.util.List;

import unnamed.BaseResponse;
import unnamed.DialogViews;
import unnamed.QueryUserExciteRequest;
import unnamed.QueryUserExciteResponse;
import unnamed.Spread360Agent;
import unnamed.Spread91Agent;
import unnamed.SpreadCensusReportRequest;
import unnamed.SpreadCensusReportResponse;
import unnamed.UpdateUserExciteRequest;
import unnamed.UpdateUserExciteResponse;
import unnamed.UploadIconResponse;
import unnamed.UserCoreInfo;
import unnamed.UserExcite;
import unnamed.UserStub;
import unnamed.WeiboErrorCode;
import unnamed.WeiboRequestType;
import unnamed.WeiboResponse;

/**
 * Because it implements WeiboCallback, weiboResponse receives login and share results for both
 * Weibo types and can chain a share after a login.
 */
public class TaskActivity extends BasicActivity implements View.OnClickListener,
		WeiboCallback
{
	private static final String logTag = LogUtil.makeLogTag(TaskActivity.class);

	/**
	 * Each view is looked up once in onCreate; the reward buttons get their final labels and
	 * enabled state only when the query response arrives in ResponseDeal.
	 */
	private ImageView backIcon;
	private TextView newTaskText;
	private LinearLayout newTaskLayout;
	private TextView headTitle;
	private TextView confessionTitle;
	private TextView percentageTitle;
	private TextView albumTitle;
	private TextView inviteTitle;
	private TextView sayHelloTitle;
	private TextView headButton;
	private TextView confessionButton;
	private TextView percentageButton;
	private TextView albumButton;
	private LinearLayout sayHelloLayout;
	private TextView sayHelloButton;
	private LinearLayout inviteLayout;
	private TextView inviteButton;
	private ImageView weiXinFriendIcon;
	private ImageView weiXinGroupIcon;
	private ImageView sinaIcon;
	private ImageView qqIcon;
	private ImageView phoneMsgIcon;
	private TextView shareCodeText;
	private EditText shareCodeInput;
	private TextView shareCodeButton;
	private TextView shareRuleText;
	private LinearLayout shareCodeLayout;
	
	private LinearLayout downloadLayout;
	private TextView downloadTitle;
	private TextView downloadButton;
	/**
	 * Replaced on each successful query response; it stays null until the first one arrives.
	 */
	private List<UserExcite> userExcites = null;
	/**
	 * Filled from the query response and embedded in every share text, WeiXin share and SMS body.
	 */
	private String shareCode = "";
	
	/**
	 * Set by a claim click before sendUpdateUserExcite, which sends it, and read again in
	 * ResponseDeal when the update answer arrives. It must therefore be assigned before each send,
	 * and the answer is matched against its most recent value.
	 */
	private String requestType = "";
	
	/**
	 * Created in onCreate; the Sina and QQ click branches still check it for null before asking
	 * about login state.
	 */
	private WeiboHelper weiboHelper = null;
	/**
	 * Taken from the S360 or S91 entry of the query response, whichever comes last in the list.
	 * For example, a list holding S360 and then S91 leaves "S91". If it stays empty, the download
	 * button does nothing.
	 */
	private String spreadType = "";
	/**
	 * Coin amount of that same spread entry, handed to Spread360Agent when the download button is
	 * pressed.
	 */
	private int ucoin = 0;
	/**
	 * This class only reads it, in the toast shown when a spread census report succeeds.
	 */
	public String message = "";

	/**
	 * Holds at most the latest 360 agent. Its receiver is unregistered before a replacement is
	 * made and on each exit path: the back icon, the back key and the invite button.
	 */
	private Spread360Agent s360Agent = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById call below, or every lookup would return
		// null.
		setContentView(R.layout.task_list_page);

		// 获得界面控件
		backIcon = (ImageView) findViewById(R.id.tlpIvBack);
		backIcon.setOnClickListener(this);
		newTaskText = (TextView) findViewById(R.id.tlpTvTaskForNew);
		newTaskLayout = (LinearLayout) findViewById(R.id.tlpLLTaskForNew);
		
		headTitle = (TextView) findViewById(R.id.tlpTvGetForHeadTittle);
		headButton = (TextView) findViewById(R.id.tlpTvGetForHead);
		headButton.setOnClickListener(this);
		confessionTitle = (TextView) findViewById(R.id.tlpTvGetForConfessionTittle);
		confessionButton = (TextView) findViewById(R.id.tlpTvGetForConfession);
		confessionButton.setOnClickListener(this);
		percentageTitle = (TextView) findViewById(R.id.tlpTvGetForPercentageTittle);
		percentageButton = (TextView) findViewById(R.id.tlpTvGetForPercentage);
		percentageButton.setOnClickListener(this);
		albumTitle = (TextView) findViewById(R.id.tlpTvGetForAlbumTittle);
		albumButton = (TextView) findViewById(R.id.tlpTvGetForAlbum);
		albumButton.setOnClickListener(this);
		sayHelloLayout = (LinearLayout) findViewById(R.id.tlpLlGetForSayHello);
		sayHelloTitle = (TextView) findViewById(R.id.tlpTvGetForSayHelloTittle);
		sayHelloButton = (TextView) findViewById(R.id.tlpTvGetForSayHello);
		sayHelloButton.setOnClickListener(this);
		inviteLayout = (LinearLayout) findViewById(R.id.tlpLlGetForInvite);
		inviteTitle = (TextView) findViewById(R.id.tlpTvGetForInviteTittle);
		inviteButton = (TextView) findViewById(R.id.tlpTvGetForInvite);
		inviteButton.setOnClickListener(this);
		shareCodeLayout = (LinearLayout) findViewById(R.id.tlpLlGetForShareCode);
		shareCodeText = (TextView) findViewById(R.id.tlpTvShareCode);
		shareCodeText.setOnClickListener(this);
		shareCodeInput = (EditText) findViewById(R.id.tlpEtGetForShareCode);
		shareCodeButton = (TextView) findViewById(R.id.tlpTvGetForShareCode);
		shareCodeButton.setOnClickListener(this);
		shareRuleText = (TextView) findViewById(R.id.tlpTvShareRule);
		shareRuleText.setOnClickListener(this);
		weiXinFriendIcon = (ImageView) findViewById(R.id.tlpIvWeiXinFriend);
		weiXinFriendIcon.setOnClickListener(this);
		weiXinGroupIcon = (ImageView) findViewById(R.id.tlpIvWeiXinGroup);
		weiXinGroupIcon.setOnClickListener(this);
		sinaIcon = (ImageView) findViewById(R.id.tlpIvSina);
		sinaIcon.setOnClickListener(this);
		qqIcon = (ImageView) findViewById(R.id.tlpIvQQ);
		qqIcon.setOnClickListener(this);
		phoneMsgIcon = (ImageView) findViewById(R.id.tlpIvPhoneMsg);
		phoneMsgIcon.setOnClickListener(this);

		downloadLayout = (LinearLayout) findViewById(R.id.tlpLlGetForDownLoad);
		downloadTitle = (TextView) findViewById(R.id.tlpTvGetForDownLoadTittle);
		downloadButton = (TextView) findViewById(R.id.tlpTvGetForDownLoad);
		downloadButton.setOnClickListener(this);

		// Only a sex value of 0 reveals the new-task section; for any other value it keeps the
		// visibility set in the layout.
		int nSex = ((BasicApplication) getApplication()).getUserInfoMy().getSex();
		if(nSex == 0)
		{
			newTaskText.setVisibility(View.VISIBLE);
			newTaskLayout.setVisibility(View.VISIBLE);
		}
		
		weiboHelper = new WeiboHelper(this);
		
		// 异步任务查询
		loadUserExcites();
	}

	@Override
	public void onClick(View v)
	{
		// Views are matched by identity against the stored fields, so only the views registered in
		// onCreate reach a branch; any other view falls through without effect.
		if (v == backIcon)
		{
			// The receiver held by s360Agent is released on every exit, here, in onKeyDown and on
			// the invite button, because finish() from this icon does not pass through onKeyDown.
			if(s360Agent != null)
			{
				s360Agent.unregisterMy1Receiver();
			}
			finish();
		}
		else if (v == headButton)
		{
			// Each profile reward has its own type string and sends an empty share code; the
			// string must match the one ResponseDeal checks when the answer returns.
			requestType = "HEADURL";
			sendUpdateUserExcite("");
		}
		else if (v == confessionButton)
		{
			requestType = "CONFESSION";
			sendUpdateUserExcite("");
		}
		else if (v == percentageButton)
		{
			requestType = "USERDATA";
			sendUpdateUserExcite("");
		}
		else if (v == albumButton)
		{
			requestType = "ALBUM";
			sendUpdateUserExcite("");
		}
		else if (v == sayHelloButton)
		{
			sendSayHello4GirlReq();
		}
		else if (v == inviteButton)
		{
			Intent intent = new Intent(TaskActivity.this,
					InviteRcmdListActivity.class);
			startActivity(intent);
			if(s360Agent != null)
			{
				s360Agent.unregisterMy1Receiver();
			}
			finish();
		}
		else if (v == shareCodeText)
		{
			showMessageDialog("","别人通过短信、微信、微博等分享给您的时候，会有一个分享编号，请输入正确的分享编号即可领取；无分享编号无法领取。");
		}
		else if (v == shareCodeButton)
		{
			// The input is trimmed, so a code made only of spaces counts as blank: it shows a
			// toast and sends no request.
			String strShareCode = shareCodeInput.getText().toString().trim();
			if(strShareCode.equals(""))
			{
				Toast.makeText(this, "请输入分享编码！",Toast.LENGTH_LONG)
					.show();
			}
			else
			{
				requestType = "SHARE";
				sendUpdateUserExcite(strShareCode);
			}
		}
		else if (v == shareRuleText)
		{
			showMessageDialog("", "您通过短信，微信、微博分享给朋友的时候，会带上您的分享编号，只要您的朋友注册并领取，即可获得200U币。分享越多，获得U币越多。");
		}
		else if (v == weiXinFriendIcon)
		{
			// The two WeiXin icons differ only in the boolean passed to ShareUrl, false here and
			// true for the group icon; both pass the current shareCode.
			WeiXinAgent pWeiXinAgent = new WeiXinAgent(this);
			pWeiXinAgent.ShareUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorlavel.sqnet",false,shareCode);
		}
		else if (v == weiXinGroupIcon)
		{
			WeiXinAgent pWeiXinAgent = new WeiXinAgent(this);
			pWeiXinAgent.ShareUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorlavel.sqnet",true,shareCode);
		}
		else if (v == sinaIcon)
		{
			// If already logged in, the text is shared at once. Otherwise a login is started, and
			// on login success weiboResponse shares the same text, so a single tap covers both
			// steps.
			if(weiboHelper != null && weiboHelper.isLogined(WeiboType.WB_SINA))
			{
				String strShare = "星缘社区找对象，就是快，注册就送钱，你想要的这里都有哦，快快加入吧~ " + "http://www.share.example:8080/dl.jsp?fx=" + shareCode;
				weiboHelper.weiboShare(WeiboType.WB_SINA, strShare, "");
			}
			else
			{
				WeiboLoginSina(weiboHelper);
			}

		}
		else if (v == qqIcon)
		{
			// Same flow as the Sina branch, using the QQ Weibo type and WeiboLoginQq.
			if(weiboHelper != null && weiboHelper.isLogined(WeiboType.WB_QQ))
			{
				String strShare = "星缘社区找对象，就是快，注册就送钱，你想要的这里都有哦，快快加入吧~ " + "http://www.share.example:8080/dl.jsp?fx=" + shareCode;
				weiboHelper.weiboShare(WeiboType.WB_QQ, strShare, "");
			}
			else
			{
				WeiboLoginQq(weiboHelper);
			}
		}
		else if (v == phoneMsgIcon)
		{
			TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// The SMS composer opens only when the SIM state is READY; any other state, such as
			// absent or locked, shows a toast instead.
			if (mTelephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW); 
				intent.setType("vnd.android-dir/mms-sms");                                               
				intent.putExtra("sms_body", "星缘社区找对象，就是快~，推荐给你，注册就送钱，用分享码" + shareCode + "填入就能领取，" +
						" http://www.share.example/fx.apk 下载安装"); 
				startActivity(intent);
			}
			else
			{
				Toast.makeText(this, "没有找到SIM卡，无法使用短信分享功能！",Toast.LENGTH_LONG)
				.show();
			}
		}
		else if (v == downloadButton)
		{
			// For S360 the old agent's receiver is unregistered before a new agent replaces it, so
			// repeated taps leave only the newest receiver registered from here. The S91 agent is
			// created and not kept.
			if(spreadType.equals("S360"))
			{
				if(s360Agent != null)
				{
					s360Agent.unregisterMy1Receiver();
				}
				s360Agent = new Spread360Agent(this, ucoin);
			}
			else if(spreadType.equals("S91"))
			{
				new Spread91Agent(this);
			}
		}
	}

	@Override
	public void weiboResponse(WeiboType type, WeiboResponse response)
	{
		// Only a SUCCESS code is split by Weibo type and request type; any failure, whether from
		// login or share, shows the helper's error text as a toast.
		if(response.getErrCode() == WeiboErrorCode.SUCCESS)
		{
			// Built the same way as the share text in onClick, so a share chained after login
			// posts identical content.
			String strShare = "星缘社区找对象，就是快，注册就送钱，你想要的这里都有哦，快快加入吧~ " + "http://www.share.example:8080/dl.jsp?fx=" + shareCode;

			if(type.equals(WeiboType.WB_SINA))
			{
				if(response.getWeiboReqType().equals(WeiboRequestType.LOGIN_TYPE))
				{
					Toast.makeText(this, "新浪微博登录成功！",Toast.LENGTH_LONG)
					.show();
					// A successful login goes straight on to sharing; the later SHARE_TYPE
					// callback then shows the share-success toast.
					weiboHelper.weiboShare(WeiboType.WB_SINA, strShare, "");
				}
				else if(response.getWeiboReqType().equals(WeiboRequestType.SHARE_TYPE))
				{
					Toast.makeText(this, "新浪微博分享成功！",Toast.LENGTH_LONG)
					.show();
				}
			}
			else if(type.equals(WeiboType.WB_QQ))
			{
				if(response.getWeiboReqType().equals(WeiboRequestType.LOGIN_TYPE))
				{
					Toast.makeText(this, "腾讯微博登录成功！",Toast.LENGTH_LONG)
					.show();
					weiboHelper.weiboShare(WeiboType.WB_QQ, strShare, "");
				}
				else if(response.getWeiboReqType().equals(WeiboRequestType.SHARE_TYPE))
				{
					Toast.makeText(this, "腾讯微博分享成功！",Toast.LENGTH_LONG)
					.show();
				}
			}
		}
		else
		{
			Toast.makeText(this, response.getErrInfo(),Toast.LENGTH_LONG)
			.show();
		}
	}
	
	/**
	 * Two-button prompt used for failed claims. Confirm closes the dialog and opens the step named
	 * by strErrCode: 8001 uploads a head photo, 8009 opens the heart description, 8010 opens basic
	 * personal info and 8011 opens the photo album. Any other code just closes. Cancel only
	 * closes.
	 */
	private void showConfirmDialog(final String strErrCode, String strMsg)
	{
		DialogHelper pDialogMy = new DialogHelper(this);
		pDialogMy.InitDialog(new DialogCallback()
		{
			// Kept in the anonymous callback so that SetOnClickListener can compare the clicked
			// view with the buttons created in SetDialogView.
			DialogViews.TwoButton views = new DialogViews.TwoButton();

			@Override
			public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy)
			{
				pDialog.setContentView(R.layout.dialog_common_btn_two);
				views.title = (TextView) pDialog
						.findViewById(R.id.dialogcombtn2TvTitle);
				views.content = (TextView) pDialog
						.findViewById(R.id.dialogcombtn2TvContent);
				views.confirmButton = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn1);
				views.confirmButton.setOnClickListener(pDialogMy);
				views.cancelButton = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn2);
				views.cancelButton.setOnClickListener(pDialogMy);

				// 界面初始化
				views.title.setText("提示");
				views.content.setText(strMsg);
				views.confirmButton.setText("确认");
				views.cancelButton.setText("取消");
			}

			@Override
			public void SetOnClickListener(View v, DialogHelper pDialogMy)
			{
				if (v == views.confirmButton)
				{
					// The dialog is destroyed before any navigation, so it does not stay open
					// behind the next screen.
					pDialogMy.Destroy();
					if (strErrCode.equals("8001"))
					{
						// 上传头像
						UpLoadPhotoDeal("head");
					}
					else if (strErrCode.equals("8009"))
					{
						// 内心独白
						Intent intent = new Intent(TaskActivity.this,
								MyHeartDescribeActivity.class);
						startActivity(intent);
					}
					else if (strErrCode.equals("8010"))
					{
						// 个人资料
						Intent intent = new Intent(TaskActivity.this,
								PersonalInfoBasicActivity.class);
						startActivity(intent);
					}
					else if (strErrCode.equals("8011"))
					{
						Intent intent = new Intent(TaskActivity.this,
								PersonalInfoPhotoAlbumActivity.class);
						startActivity(intent);
					}
				}
				else if (v == views.cancelButton)
				{
					pDialogMy.Destroy();
				}
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event)
			{
			}
		});

		pDialogMy.Show();
	}
	
	/**
	 * One-button notice with the warning icon hidden; the OK button is its only way to close from
	 * this callback, since SetOnKeyListener does nothing.
	 */
	private void showMessageDialog(String strErrCode, String strMsg)
	{
		DialogHelper pDialogMy = new DialogHelper(this);
		pDialogMy.InitDialog(new DialogCallback()
		{
			DialogViews.OneButton views = new DialogViews.OneButton();

			@Override
			public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy)
			{
				pDialog.setContentView(R.layout.dialog_common_btn_one);
				views.title = (TextView) pDialog
						.findViewById(R.id.dialogcombtn1TvTitle);
				views.warnIcon = (ImageView) pDialog
						.findViewById(R.id.dialogcomIvWarnIcon);
				views.content = (TextView) pDialog
						.findViewById(R.id.dialogcombtn1TvContent);
				views.okButton = (Button) pDialog.findViewById(R.id.dialogcombtn1Btn1);
				views.okButton.setOnClickListener(pDialogMy);

				// 界面初始化
				views.title.setText("提示");
				views.warnIcon.setVisibility(View.GONE);
				views.content.setText(strMsg);
				views.okButton.setText("我知道了");
			}

			@Override
			public void SetOnClickListener(View v, DialogHelper pDialogMy)
			{
				if (v == views.okButton)
				{
					pDialogMy.Destroy();
				}
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event)
			{
			}
		});

		pDialogMy.Show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		// Only a RESULT_OK result with request code 8181 is handled here; it passes the returned
		// "path" extra to the head-icon upload. ResponseDeal recognises that upload's answer by
		// the response id "8181".
		if (resultCode == RESULT_OK)
		{
			if (requestCode == 8181)
			{
				String strHeadPath = data.getStringExtra("path");
				sendAndroidUploadIconReq(strHeadPath);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// On the back key the 360 receiver is released, but the event still goes to super, so
		// normal back handling continues.
		if (keyCode == KeyEvent.KEYCODE_BACK && s360Agent != null)
		{
			s360Agent.unregisterMy1Receiver();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void updateActivity(Object data)
	{
	}

	/**
	 * Builds the reward query from the session id, client id, version, sex and channel. doRequest
	 * runs the stub call, and ResponseDeal recognises the answer by the same "doQueryUserExcite"
	 * string.
	 */
	private void loadUserExcites()
	{
		QueryUserExciteRequest request = new QueryUserExciteRequest();
		request.setSessionId(((BasicApplication) getApplication())
				.getUserInfoMy().getSessionId());
		request.setRequestId("doQueryUserExcite");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication())
				.getVersion());
		
		request.setSex(((BasicApplication) getApplication()).getUserInfoMy().getSex());
		request.setChannel(((BasicApplication) getApplication()).getChannel());

		sendNetReq(request, new RequestCallback()
		{
			@Override
			public Object doRequest(Object request)
			{
				UserStub pUserStub = new UserStub();
				QueryUserExciteResponse response = pUserStub
						.doQueryUserExcite((QueryUserExciteRequest) request);
				return response;
			}
		});
		// The loading indicator stays on until ResponseDeal switches it off as its first step.
		toggleLoading(true, null);
	}
	
	/**
	 * requestType must already hold the reward type; strShareCode is non-empty only for the SHARE
	 * claim.
	 */
	private void sendUpdateUserExcite(String strShareCode)
	{
		UpdateUserExciteRequest request = new UpdateUserExciteRequest();
		request.setSessionId(((BasicApplication) getApplication())
				.getUserInfoMy().getSessionId());
		request.setRequestId("doUpdateUserExcite");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication())
				.getVersion());
		
		request.setType(requestType);
		request.setShareCode(strShareCode);

		sendNetReq(request, new RequestCallback()
		{
			@Override
			public Object doRequest(Object request)
			{
				UserStub pUserStub = new UserStub();
				UpdateUserExciteResponse response = pUserStub
						.doUpdateUserExcite((UpdateUserExciteRequest) request);
				return response;
			}
		});
		toggleLoading(true, null);
	}
	
	/**
	 * Reports a spread result together with the current spreadType, the coin amount, the memo and
	 * this app's package name. Its answer, "doSpreadCensusReport", shows the message field as a
	 * toast.
	 */
	public void sendSpreadCensusReportReq(int nResult, int nUcoin, String strMemo)
	{
		SpreadCensusReportRequest request = new SpreadCensusReportRequest();
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("doSpreadCensusReport");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication()).getVersion());
		request.setChannel(((BasicApplication) getApplication()).getChannel());
		request.setPackageName(getPackageName());
		request.setSpreadType(spreadType);
		request.setUcoin(nUcoin);
		request.setResult(nResult);
		request.setMemo(strMemo);
		sendNetReq(request, new RequestCallback()
		{
			@Override
			public Object doRequest(Object request)
			{
				UserStub pUserStub = new UserStub();
				
				SpreadCensusReportResponse response = pUserStub.doSpreadCensusReport((SpreadCensusReportRequest) request);
				
				return response;
			}
		});
		toggleLoading(true, null);
	}
	
	@Override
	public void ResponseDeal(Object reuslt)
	{
		// Loading is turned off before the null check, so even a null result clears the indicator.
		toggleLoading(false, null);

		if (reuslt == null)
		{
			return;
		}
		BaseResponse response = (BaseResponse) reuslt;
		// "100" is the only success code checked here; every other code goes to the error branch
		// below.
		if ("100".equals(response.getResponseCode()) == true)
		{
			// 请求成功
			if ("8181".equals(response.getResponseId()))
			{
				// 响应用户头像上传请求
				UploadIconResponse pUploadIconResponse = (UploadIconResponse) response;

				// If the response has no core info, nothing changes and the page stays open.
				UserCoreInfo pUserCoreInfo = pUploadIconResponse.getCoreInfo();
				if (pUserCoreInfo != null)
				{
					String strHeadUrlNew = pUserCoreInfo.getHeadurl();

					((BasicApplication) getApplication()).getSysParam()
							.setCharm(pUserCoreInfo.getCharm());

					((BasicApplication) getApplication()).getUserInfoMy()
							.setHeadUrl(strHeadUrlNew);

					((BasicApplication) getApplication()).SetUserInfoMyItem(
							"headurl",
							"String",
							strHeadUrlNew, 0, true);

					// 操作成功
					Toast.makeText(TaskActivity.this, "头像上传成功！",
							Toast.LENGTH_LONG).show();

					// The page closes only after a successful upload that carried core info.
					finish();
				}
			}
			else if("doQueryUserExcite".equals(response.getResponseId()))
			{
				QueryUserExciteResponse pQueryUserExciteResponse = (QueryUserExciteResponse) response;
				if(pQueryUserExciteResponse != null)
				{
					// Each entry is matched by its type string, and unknown types are skipped. A
					// non-zero status shows the claimed label and disables the button; status 0
					// shows the coin amount, for example ucoin 50 gives "领取50U币".
					shareCode = pQueryUserExciteResponse.getShareCode();
					userExcites = pQueryUserExciteResponse.getUserExcites();
					if(userExcites != null)
					{
						for(int i = 0; i < userExcites.size(); i++)
						{
							UserExcite pUserExcite = userExcites.get(i);
							if(pUserExcite.getType().equals("HEADURL"))
							{
								headTitle.setText(pUserExcite.getTitle());
								
								if(pUserExcite.getStatus() != 0)
								{
									headButton.setText("已领取");
									headButton.setEnabled(false);
								}
								else
								{
									headButton.setText("领取" + pUserExcite.getUcoin() + "U币");
								}
							}
							else if(pUserExcite.getType().equals("CONFESSION"))
							{
								confessionTitle.setText(pUserExcite.getTitle());
								
								if(pUserExcite.getStatus() != 0)
								{
									confessionButton.setText("已领取");
									confessionButton.setEnabled(false);
								}
								else
								{
									confessionButton.setText("领取" + pUserExcite.getUcoin() + "U币");
								}
							}
							else if(pUserExcite.getType().equals("USERDATA"))
							{
								percentageTitle.setText(pUserExcite.getTitle());
								
								if(pUserExcite.getStatus() != 0)
								{
									percentageButton.setText("已领取");
									percentageButton.setEnabled(false);
								}
								else
								{
									percentageButton.setText("领取" + pUserExcite.getUcoin() + "U币");
								}
							}
							else if(pUserExcite.getType().equals("ALBUM"))
							{
								albumTitle.setText(pUserExcite.getTitle());
								
								if(pUserExcite.getStatus() != 0)
								{
									albumButton.setText("已领取");
									albumButton.setEnabled(false);
								}
								else
								{
									albumButton.setText("领取" + pUserExcite.getUcoin() + "U币");
								}
							}
							else if(pUserExcite.getType().equals("SAYHELLO"))
							{
								// The say-hello and invite rows are hidden until their entries
								// appear; here they are made visible before being labelled.
								sayHelloLayout.setVisibility(View.VISIBLE);
								sayHelloTitle.setText(pUserExcite.getTitle());
								
								if(pUserExcite.getStatus() != 0)
								{
									sayHelloButton.setText("已领取");
									sayHelloButton.setEnabled(false);
								}
								else
								{
									sayHelloButton.setText("领取" + pUserExcite.getUcoin() + "U币");
								}
							}
							else if(pUserExcite.getType().equals("INIVET"))
							{
								// The invite entry has no unclaimed label, so the button keeps its
								// layout text until its status becomes non-zero.
								inviteLayout.setVisibility(View.VISIBLE);
								inviteTitle.setText(pUserExcite.getTitle());
								
								if(pUserExcite.getStatus() != 0)
								{
									inviteButton.setText("已完成");
									inviteButton.setEnabled(false);
								}
							}
							else if(pUserExcite.getType().equals("SHARE"))
							{
								shareCodeText.setText(pUserExcite.getTitle());
								
								if(pUserExcite.getStatus() != 0)
								{
									shareCodeButton.setText("已领取");
									shareCodeButton.setEnabled(false);
									shareCodeInput.setEnabled(false);
									// Once claimed, the whole share-code row is hidden, not only
									// disabled.
									shareCodeLayout.setVisibility(View.GONE);
								}
								else
								{
									shareCodeButton.setText("领取" + pUserExcite.getUcoin() + "U币");
								}
							}
							else if(pUserExcite.getType().equals("S360"))
							{
								downloadLayout.setVisibility(View.VISIBLE);
								spreadType = pUserExcite.getType();
								ucoin = pUserExcite.getUcoin();
							}
							else if(pUserExcite.getType().equals("S91"))
							{
								downloadLayout.setVisibility(View.VISIBLE);
								spreadType = pUserExcite.getType();
								ucoin = pUserExcite.getUcoin();
							}
						}
					}
				}
			}
			else if("doUpdateUserExcite".equals(response.getResponseId()))
			{
				// Marks only the button named by requestType. Say-hello is absent here because its
				// answer arrives under its own response id below.
				if(requestType.equals("HEADURL"))
				{
					headButton.setText("已领取");
					headButton.setEnabled(false);
				}
				else if(requestType.equals("CONFESSION"))
				{
					confessionButton.setText("已领取");
					confessionButton.setEnabled(false);
				}
				else if(requestType.equals("USERDATA"))
				{
					percentageButton.setText("已领取");
					percentageButton.setEnabled(false);
				}
				else if(requestType.equals("ALBUM"))
				{
					albumButton.setText("已领取");
					albumButton.setEnabled(false);
				}
				else if(requestType.equals("SHARE"))
				{
					shareCodeButton.setText("已领取");
					shareCodeButton.setEnabled(false);
					shareCodeInput.setEnabled(false);
				}
			}
			else if("doSayHello4Girl".equals(response.getResponseId()))
			{
				sayHelloButton.setText("已完成");
				sayHelloButton.setEnabled(false);
			}
			else if("doSpreadCensusReport".equals(response.getResponseId()))
			{
				Toast.makeText(this, message,Toast.LENGTH_LONG)
				.show();
			}
		}
		else
		{
			// Codes 8001, 8009, 8010 and 8011 open a confirm dialog that leads to the missing
			// step; 8002 is informational only. Any other code shows the server's message as a
			// toast.
			if ("8001".equals(response.getResponseCode()))
			{
				showConfirmDialog("8001", "你还没有头像，现在就去上传吗？");
			}
			// 8002表示用户头像还在审核中
			else if ("8002".equals(response.getResponseCode()))
			{
				String message = "您的头像还在审核中，请耐心等待。";
				showMessageDialog("8002", message);
			}
			else if ("8009".equals(response.getResponseCode()))
			{
				showConfirmDialog("8009", "你还没有内心独白，现在就去填写吗？");
			}
			else if ("8010".equals(response.getResponseCode()))
			{
				showConfirmDialog("8010", "你的资料完整度不到90%，现在就去完善吗？");
			}
			// 8011表示还没有个人相册
			else if ("8011".equals(response.getResponseCode()))
			{
				showConfirmDialog("8011", "你还没有个人相册，现在就去上传吗？");
			}
			else
			{
				Toast.makeText(TaskActivity.this,
						response.getResponseMessage(), Toast.LENGTH_LONG)
						.show();
			}
		}
	}
}
