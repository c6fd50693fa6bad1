/*
 * Shows one date invitation and lets the user accept or refuse it. For a received invite (the
 * default), onCreate clears the application's cached invite and queries the details over the
 * network; for a sent invite it only displays the strings passed in the extras. Clicking accept or
 * refuse sends an update request with status 1 or 2, and requestStatus keeps that value so the
 * reply handler knows which outcome to report. Replies arrive in updateActivity, which dispatches
 * on response id ("1" detail, "2" update, "8181") and on response code to fill the views, cache
 * the invite in the application, or open dialogs for fee, avatar and phone-verification outcomes.
 */
package cn.dorsaria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.util.DialogCallback;
import cn.dorsaria.util.DialogHelper;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;

import unnamed.ActionCodes;
import unnamed.DialogViews;
import unnamed.InviteApiStub;
import unnamed.SysParamData;
import unnamed.UserMsgDetail;
import unnamed.PhonePayFlag;
import unnamed.SdkPayFlag;
import unnamed.BaseResponse;
import unnamed.UserInvite;
import unnamed.FeeMessage;
import unnamed.InviteDetailRequest;
import unnamed.InviteDetailResponse;
import unnamed.UpdateInviteRequest;
import unnamed.UpdateInviteResponse;
import unnamed.UploadIconResponse;
import unnamed.UserCoreInfo;

public class InviteDetailActivity extends BasicActivity implements View.OnClickListener {
	private static final String logTag = LogUtil.makeLogTag(InviteDetailActivity.class);// 定义TAG

	/** View变量 */
	private ImageView ivBack;// 返回键
	private Button btnFriendInfo;// 好友信息
	private TextView tvTimes;// 约会时间
	private TextView tvSpaces;// 约会空间
	private TextView tvAvowals;// 承若
	private LinearLayout llAcceptRefuse;// 接受、拒绝按钮
	private Button btnAccept;// 接受按钮
	private Button btnRefuse;// 拒绝按钮
	private TextView tvFromTo;// FROM TO
	private TextView tvCreateTime;// 约会创建时间

	/**
	 * Only "RECIEVE" and "SEND" are acted on in onCreate; any other value leaves the views empty
	 * and sends no query.
	 */
	private String inviteType = "RECIEVE";// 约会类型
	/**
	 * Stays null until onCreate reads it from the extras or the saved state; both network requests
	 * send it as the invite to query or update.
	 */
	private Long inviteId = null;// 约会ID
	private String inviteTime = "";// 约会时间
	private String inviteSpace = "";// 约会空间
	private String inviteDescription = "";// 约会描述
	private String nickname = "";// 约会关联人昵称
	private String createTime = "";// 约会创建时间
	/**
	 * Opened by the friend-info button; for received invites it is overwritten with the source
	 * username from the detail reply.
	 */
	private String username = "";// 约会关联人username
	/**
	 * Set just before the update request is sent and read back when reply id "2" arrives: 1 means
	 * accepted, 2 means refused.
	 */
	private int requestStatus = 1;// 请求状态，开始为1（接收前提下）
	/**
	 * Filled only by a successful detail reply; the back button hands it to the application, so
	 * for sent invites it hands over null.
	 */
	private UserInvite userInvite = null;// 设置当前邀约对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.invite_detail);// 缺省activity布局

		/*
		 * 获取View句柄
		 */
		ivBack = (ImageView) findViewById(R.id.idIvBack);
		ivBack.setOnClickListener(this);
		btnFriendInfo = (Button) findViewById(R.id.idBtnFriendInfo);
		btnFriendInfo.setOnClickListener(this);
		tvTimes = (TextView) findViewById(R.id.idTvTimes);
		tvSpaces = (TextView) findViewById(R.id.idTvSpaces);
		tvAvowals = (TextView) findViewById(R.id.idTvAvowals);
		llAcceptRefuse = (LinearLayout) findViewById(R.id.idLlAcceptRefuse);
		btnAccept = (Button) findViewById(R.id.idBtnAccept);
		btnAccept.setOnClickListener(this);
		btnRefuse = (Button) findViewById(R.id.idBtnRefuse);
		btnRefuse.setOnClickListener(this);
		tvFromTo = (TextView) findViewById(R.id.idTvFromTo);
		tvCreateTime = (TextView) findViewById(R.id.idTvCreateTime);

		Bundle bundle = getIntent().getExtras();
		// The saved state is used only when there are no intent extras; if extras exist they win,
		// even when the activity is recreated.
		if ((bundle == null) && (savedInstanceState != null)) {
			inviteType = savedInstanceState.getString("invitetype");
			// Bundle.getLong returns 0 when the key is absent, which happens when inviteId was
			// null at save time (see onSaveInstanceState).
			inviteId = savedInstanceState.getLong("inviteid");
			inviteTime = savedInstanceState.getString("invitetime");
			inviteSpace = savedInstanceState.getString("invitespace");
			inviteDescription = savedInstanceState.getString("invitedesci");
			nickname = savedInstanceState.getString("nickname");
			createTime = savedInstanceState.getString("createtime");
			username = savedInstanceState.getString("username");
		} else if (bundle != null) {
			inviteType = bundle.getString("invitetype");
			inviteId = bundle.getLong("inviteid");
			inviteTime = bundle.getString("invitetime");
			inviteSpace = bundle.getString("invitespace");
			inviteDescription = bundle.getString("invitedesci");
			nickname = bundle.getString("nickname");
			createTime = bundle.getString("createtime");
			username = bundle.getString("username");
		}

		// 通过邀约类型进行数据加载
		if (inviteType.equals("RECIEVE")) {
			// 收到的邀约需从网络查询明细
			((BasicApplication) getApplication()).setUserInvite(null);
			// Clears the cached invite before querying, so the application holds no stale invite
			// while the detail request is in flight.
			stopExitTimer();
		} else if (inviteType.equals("SEND")) {
			// Sent invites need no query, so the values from the extras are shown directly,
			// prefixed "to：" rather than "from：".
			tvTimes.setText(inviteTime);
			tvSpaces.setText(inviteSpace);
			tvAvowals.setText(inviteDescription);
			tvFromTo.setText("to：" + nickname);
			tvCreateTime.setText(createTime);
		}
	}

	/**
	 * 构造Onclick监听事件
	 * 
	 * @param View
	 *            v
	 */
	@Override
	public void onClick(View v) {
		if (v == ivBack) {
			((BasicApplication) getApplication()).setUserInvite(userInvite);
			finish();
		} else if (v == btnFriendInfo) {
			// 查看个人信息
			Intent intent = new Intent(this, PersonalDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("username", username);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (v == btnAccept) {
			// Accept and refuse share one request path and differ only in the status sent: 1 for
			// accept, 2 for refuse.
			requestStatus = 1;
			this.startExitTimer(requestStatus);
		} else if (v == btnRefuse) {
			requestStatus = 2;
			this.startExitTimer(requestStatus);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("invitetype", inviteType);
		// putLong takes a primitive, so the null check keeps the unboxing from throwing; the key
		// is simply left out instead.
		if (inviteId != null) {
			outState.putLong("inviteid", inviteId);
		}
		outState.putString("invitetime", inviteTime);
		outState.putString("invitespace", inviteSpace);
		outState.putString("invitedesci", inviteDescription);
		outState.putString("nickname", nickname);
		outState.putString("createtime", createTime);
		outState.putString("username", username);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 选择头像返回后上传头像
		if (resultCode == RESULT_OK && requestCode == 8181) {
			// Runs only for request code 8181 with RESULT_OK; the returned "path" extra is passed
			// on to the inherited upload call.
			String strHeadPath = data.getStringExtra("path");
			sendAndroidUploadIconReq(strHeadPath);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Empty override; this screen does not react to system parameter changes.
	 */
	@Override
	public void SetSysParamView() {
	}

	/**
	 * 查询用户约会明细(邀约处理前的初始化)
	 * 
	 */
	private boolean stopExitTimer() {
		// 构造请求
		InviteDetailRequest request = new InviteDetailRequest();
		// Every request carries the session id, client id and version from the application, so
		// getUserInfoMy() must be non-null here.
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		// Request id "1" comes back as the response id, which updateActivity uses to pick the
		// detail branch.
		request.setRequestId("1");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication()).getVersion());
		request.setInviteId(this.inviteId);
		request.setSimCardType(this.getSimCardTypeForNotSDK());// SIM卡类型
		String strChannel = ((BasicApplication) getApplication()).getChannel(); // 渠道号
		request.setChannel(strChannel);
		// The detail query additionally sends SIM card type, channel and package name; the update
		// request does not.
		request.setPackageName(this.getPackageName());

		// 并发送请求
		boolean result = sendRequestWithAction(ActionCodes.DO_QUERY_USER_INVITE_DETAIL,
				"cn.dorsaria.action.InviteDetail", new RequestCallback() {
					// doRequest builds a new API stub on each call and returns the typed response,
					// which later reaches updateActivity.
					@Override
					public Object doRequest(Object obj_request) {
						InviteApiStub pInviteStub = new InviteApiStub();
						InviteDetailResponse response = pInviteStub
								.doQueryUserInviteDetail((InviteDetailRequest) obj_request);
						return response;
					}
				}, request);

		// 网络处理中
		if (result) {
			// The loading indicator is shown only when sending succeeded; both reply handlers hide
			// it first.
			toggleLoading(true, null);
		}
		return result;
	}

	/**
	 * 更新用户邀约(进行邀约接受、拒绝处理)
	 * 
	 */
	private boolean startExitTimer(int nStatus) {
		// 构造请求
		UpdateInviteRequest request = new UpdateInviteRequest();
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		// Request id "2" marks the update reply; the action code and action string are the same as
		// for the detail query, so only this id tells the two apart.
		request.setRequestId("2");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication()).getVersion());
		request.setInviteId(this.inviteId);
		// nStatus is sent unchanged: 1 or 2, as set in onClick.
		request.setStatus(nStatus);

		// 并发送请求
		boolean result = sendRequestWithAction(ActionCodes.DO_QUERY_USER_INVITE_DETAIL,
				"cn.dorsaria.action.InviteDetail", new RequestCallback() {
					@Override
					public Object doRequest(Object obj_request) {
						InviteApiStub pInviteStub = new InviteApiStub();
						UpdateInviteResponse response = pInviteStub
								.doUpdateUserInvite((UpdateInviteRequest) obj_request);
						return response;
					}
				}, request);

		// 网络处理中
		if (result) {
			toggleLoading(true, null);
		}
		return result;
	}

	/**
	 * 显示单按钮提示对话框，点击按钮后关闭页面
	 * 
	 * @param strTitle
	 *            对话框标题
	 * @param strMsg
	 *            要显示的描述信息
	 */
	private void loadBitmapFromFile(final String strTitle, final String strMsg) {
		// A one-button dialog whose only button destroys it and then finishes the activity, so
		// every caller leaves the screen once the message has been read.
		DialogHelper pDialogMy = new DialogHelper(this);
		pDialogMy.InitDialog(new DialogCallback() {
			DialogViews.DialogViewHolder viewHolder = new DialogViews.DialogViewHolder();

			@Override
			public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {
				pDialog.setContentView(R.layout.dialog_common_btn_one);
				viewHolder.title = (TextView) pDialog.findViewById(R.id.dialogcombtn1TvTitle);
				viewHolder.icon = (ImageView) pDialog.findViewById(R.id.dialogcomIvWarnIcon);
				viewHolder.content = (TextView) pDialog.findViewById(R.id.dialogcombtn1TvContent);
				viewHolder.button = (Button) pDialog.findViewById(R.id.dialogcombtn1Btn1);
				viewHolder.button.setOnClickListener(pDialogMy);

				viewHolder.title.setText(strTitle);
				viewHolder.icon.setVisibility(View.GONE);
				viewHolder.content.setText(strMsg);
				viewHolder.button.setText("我知道了");
			}

			@Override
			public void SetOnClickListener(View v, DialogHelper pDialogMy) {
				if (v == viewHolder.button) {
					pDialogMy.Destroy();
					InviteDetailActivity.this.finish();
				}
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {
			}
		});
		pDialogMy.Show();
	}

	@Override
	public void ResponseDeal(Object reuslt) {
		// 网络处理完毕
		toggleLoading(false, null);

		// A null result only hides the loading indicator.
		if (reuslt != null) {
			BaseResponse response = (BaseResponse) reuslt;
			// 返回成功
			if ("100".equals(response.getResponseCode())) {
				// On success this handler acts only on response id "8181"; other successful ids
				// are ignored here.
				if ("8181".equals(response.getResponseId())) {
					UploadIconResponse pUploadIconResponse = (UploadIconResponse) response;
					UserCoreInfo pUserCoreInfo = pUploadIconResponse.getCoreInfo();
					// The avatar URL is saved in memory and through SetUserInfoMyItem, and charm
					// in the system parameters, only when the reply contains core info.
					if (pUserCoreInfo != null) {
						String strHeadUrlNew = pUserCoreInfo.getHeadurl();
						((BasicApplication) this.getApplication()).getSysParam().setCharm(pUserCoreInfo.getCharm());
						// 将新的头像URL写入用户信息
						((BasicApplication) this.getApplication()).getUserInfoMy().setHeadUrl(strHeadUrlNew);
						((BasicApplication) this.getApplication()).SetUserInfoMyItem("headurl", "String", strHeadUrlNew,
								0, true);
						Toast.makeText(this, "头像上传成功！", Toast.LENGTH_LONG).show();
					}
				}
			} else {
				// Any code other than "100" shows the server message as a toast.
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void updateActivity(Object data) {
		// 网络处理完毕
		toggleLoading(false, null);

		// Object data为BasicReponse或者为其子类
		if (data != null) {
			// Success branches dispatch on response id; failure branches mostly on response code,
			// so codes 8001 to 8004 are handled whatever request produced them.
			BaseResponse response = (BaseResponse) data;

			// 返回成功
			if ("100".equals(response.getResponseCode())) {
				// 查询邀约明细回调
				if ("1".equals(response.getResponseId())) {
					InviteDetailResponse pQueryUserInviteDetailResponse = (InviteDetailResponse) response;
					// 设置页面数据
					userInvite = pQueryUserInviteDetailResponse.getUserInvite();
					// A null invite leaves the views unchanged, yet the null is still stored in
					// the application below.
					if (userInvite != null) {
						tvTimes.setText(userInvite.getInvitetime());
						tvSpaces.setText(userInvite.getContent());
						tvAvowals.setText(userInvite.getDesci());
						Integer nStatus = userInvite.getStatus();
						// The accept/refuse bar is shown only when the status is exactly 0; null
						// or any other value hides it.
						if ((nStatus != null) && (nStatus.intValue() == 0)) {
							llAcceptRefuse.setVisibility(android.view.View.VISIBLE);
						} else {
							llAcceptRefuse.setVisibility(android.view.View.GONE);
						}
						String strNickName = "";
						UserCoreInfo pUserCoreInfo = userInvite.getUserCoreInfo();
						if (pUserCoreInfo != null) {
							strNickName = pUserCoreInfo.getNickName();
						}
						tvFromTo.setText("from：" + strNickName);
						tvCreateTime.setText(userInvite.getCreatetime());

						// Points the friend-info button at the sender of the received invite.
						this.username = userInvite.getSourceUsername();
					}
					((BasicApplication) getApplication()).setUserInvite(userInvite);
				}
				// 更新邀约回调
				else if ("2".equals(response.getResponseId())) {
					((BasicApplication) getApplication()).setUserInvite(null);
					// Stays empty if requestStatus is neither 1 nor 2, and the dialog then shows
					// an empty message.
					String strMsg = "";
					// 接受了邀约
					if (requestStatus == 1) {
						// On accept, the fee message, if present, is copied into local chat
						// storage as a message already sent by this user.
						UpdateInviteResponse pUpdateUserInviteResponse = (UpdateInviteResponse) response;
						// FeeMessage对象
						FeeMessage pFeeMessage = pUpdateUserInviteResponse.getFeeMessage();
						if (pFeeMessage != null) {
							String strSourceUsername = pFeeMessage.getSourceUsername();
							String strTargetUsername = pFeeMessage.getTargetUsername();
							String strTargetNikeName = pFeeMessage.getTargetNickname();
							String strTargetHeadUrl = pFeeMessage.getTargetHeadurl();
							String strContext = pFeeMessage.getContext();
							String strCreateTime = pFeeMessage.getCreatetime();
							// The message detail is inserted only when addUserMsg returns true for
							// the target user.
							if (((BasicApplication) getApplication()).addUserMsg(strTargetUsername, strTargetHeadUrl,
									strTargetNikeName, "", "1")) {
								UserMsgDetail pUserMsgDetailData = new UserMsgDetail();
								pUserMsgDetailData.setUserName(strTargetUsername);
								pUserMsgDetailData.setMsgContent(strContext);
								pUserMsgDetailData.setIsReaded(true);
								pUserMsgDetailData.setMsgTimer(strCreateTime);
								pUserMsgDetailData.setIsMySelf(true);
								pUserMsgDetailData.setMyName(strSourceUsername);
								pUserMsgDetailData.setHeaderUrl(((BasicApplication) getApplication()).getUserInfoMy()
										.getHeadUrl());
								// Marked as read, from self and with send status "1", so it shows
								// as an outgoing message that has already been sent.
								pUserMsgDetailData.setSendStatus("1");
								((BasicApplication) getApplication()).getUserMsgContent().InsertForUserMsgDetail(
										pUserMsgDetailData);
							}
						}
						strMsg = "您已接受了邀请，请按时赴约哦！~~\n系统已将对方的手机号码以短信、系统消息的形式发送给您，请注意查收；\n如有问题请反馈给我们。 \n预祝您们的约会浪漫愉快！";
					} else if (requestStatus == 2) {
						strMsg = "您已经拒绝了TA的约会邀请！~~";
					}
					// 设置刷新页面标记
					((BasicApplication) getApplication()).setInviteRecieve(true);
					// Sets the received-invites refresh flag first, then shows a dialog whose
					// button closes this screen.
					this.loadBitmapFromFile("邀请处理成功", strMsg);
				} else if ("8181".equals(response.getResponseId())) {
					// Same avatar handling as in ResponseDeal, applied when this callback receives
					// a successful "8181" reply.
					UploadIconResponse pUploadIconResponse = (UploadIconResponse) response;
					UserCoreInfo pUserCoreInfo = pUploadIconResponse.getCoreInfo();
					if (pUserCoreInfo != null) {
						String strHeadUrlNew = pUserCoreInfo.getHeadurl();
						((BasicApplication) this.getApplication()).getSysParam().setCharm(pUserCoreInfo.getCharm());
						// 将新的头像URL写入用户信息
						((BasicApplication) this.getApplication()).getUserInfoMy().setHeadUrl(strHeadUrlNew);
						((BasicApplication) this.getApplication()).SetUserInfoMyItem("headurl", "String", strHeadUrlNew,
								0, true);
						Toast.makeText(this, "头像上传成功！", Toast.LENGTH_LONG).show();
					}
				}
			}
			// 显示计费通知
			else if (("1".equals(response.getResponseId())) && ("700".equals(response.getResponseCode()))) {
				// Code "700" is handled only for the detail query (id "1"); from any other request
				// it falls through to the later branches.
				InviteDetailResponse pQueryUserInviteDetailResponse = (InviteDetailResponse) response;
				// 获取短信计费相关信息
				PhonePayFlag pMessagePayFlag = pQueryUserInviteDetailResponse.getPhonePayFlag();
				// 获取SDK计费相关信息
				SdkPayFlag pSdkPayFlag = pQueryUserInviteDetailResponse.getSdkPayFlag();
				// 获取系统参数是否启动热点活动
				SysParamData pSysParamData = ((BasicApplication) this.getApplication()).getSysParam();
				// When the system parameters flag an active promotion (value 1), the promotion
				// dialog is shown instead of the plain payment flow.
				if ((pSysParamData != null) && (pSysParamData.getIsHasAction().intValue() == 1)) {
					this.ShowDlgForHot(pMessagePayFlag, pSdkPayFlag, "InviteDetailActivity");
				} else {
					this.PayDeal1(pMessagePayFlag, pSdkPayFlag, "InviteDetailActivity");
				}
			}
			// 需要上传头像
			else if ("8001".equals(response.getResponseCode())) {
				// Captured as final so the anonymous dialog callback can read the server message.
				final String strMessage = response.getResponseMessage();

				final DialogHelper pDialogMy = new DialogHelper(this);
				pDialogMy.InitDialog(new DialogCallback() {
					DialogViews.DialogViewHolder2 viewHolder = new DialogViews.DialogViewHolder2();

					@Override
					public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {
						pDialog.setContentView(R.layout.dialog_common_btn_two);
						viewHolder.title = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvTitle);
						viewHolder.content = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvContent);
						viewHolder.btn1 = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn1);
						viewHolder.btn1.setOnClickListener(pDialogMy);
						viewHolder.btn2 = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn2);
						viewHolder.btn2.setOnClickListener(pDialogMy);

						viewHolder.title.setText("邀请处理失败");
						viewHolder.content.setText(strMessage);
						viewHolder.btn1.setText("上传头像");
						viewHolder.btn2.setText("以后在说");
					}

					@Override
					public void SetOnClickListener(View v, DialogHelper pDialogMy) {
						if (v == viewHolder.btn1) {
							pDialogMy.Destroy();
							// The first button closes the dialog and hands over to the inherited
							// photo upload flow with "head".
							InviteDetailActivity.this.UpLoadPhotoDeal("head");
						} else if (v == viewHolder.btn2) {
							pDialogMy.Destroy();
						}
					}

					@Override
					public void SetOnKeyListener(int keyCode, KeyEvent event) {
					}
				});
				pDialogMy.Show();
			}
			else if ("8002".equals(response.getResponseCode())) {
				// Codes 8002, 8004 and, for update replies only, 8008 all show the closing
				// one-button dialog with the server message.
				this.loadBitmapFromFile("邀请处理失败", response.getResponseMessage());
			}
			// 需要电话认证
			else if ("8003".equals(response.getResponseCode())) {
				final String strMessage = response.getResponseMessage();
				final DialogHelper pDialogMy = new DialogHelper(this);
				pDialogMy.InitDialog(new DialogCallback() {
					DialogViews.DialogViewHolder2 viewHolder = new DialogViews.DialogViewHolder2();

					@Override
					public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {
						pDialog.setContentView(R.layout.dialog_common_btn_two);
						viewHolder.title = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvTitle);
						viewHolder.content = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvContent);
						viewHolder.btn1 = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn1);
						viewHolder.btn1.setOnClickListener(pDialogMy);
						viewHolder.btn2 = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn2);
						viewHolder.btn2.setOnClickListener(pDialogMy);

						viewHolder.title.setText("邀请处理失败");
						viewHolder.content.setText(strMessage);
						viewHolder.btn1.setText("去验证");
						viewHolder.btn2.setText("以后在说");
					}

					@Override
					public void SetOnClickListener(View v, DialogHelper pDialogMy) {
						if (v == viewHolder.btn1) {
							pDialogMy.Destroy();
							// Opens phone verification without finishing this screen, so the user
							// can come back to the invite.
							Intent intent = new Intent(InviteDetailActivity.this, TelVerifyActivity.class);
							InviteDetailActivity.this.startActivity(intent);
						} else if (v == viewHolder.btn2) {
							pDialogMy.Destroy();
						}
					}

					@Override
					public void SetOnKeyListener(int keyCode, KeyEvent event) {
					}
				});
				pDialogMy.Show();
			}
			else if ("8004".equals(response.getResponseCode())) {
				// Same closing dialog as for 8002.
				this.loadBitmapFromFile("邀请处理失败", response.getResponseMessage());
			}
			else if (("2".equals(response.getResponseId())) && ("8008".equals(response.getResponseCode()))) {
				// Code 8008 gets the dialog only for update replies; from the detail query it
				// falls to the toast below.
				this.loadBitmapFromFile("邀请处理失败", response.getResponseMessage());
			} else {
				// Any other failure code shows only a toast and keeps the screen open.
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
