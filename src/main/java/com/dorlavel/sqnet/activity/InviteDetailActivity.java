/*
 * Shows one date invitation and lets the receiver accept or refuse it. onCreate binds the views
 * and reads the invite id and page type from the launching Intent, or from the saved state after a
 * restore, then asks the server for the invite's detail. Both network calls come back through
 * ReqCallBack, which tells them apart by response id. The detail reply fills the page and is kept
 * in inviteDetail. The status reply reuses inviteDetail and pendingStatus to reveal the contact
 * fields or to leave the page. The inviteUpdated flag decides whether goBack reports a result to
 * the caller.
 */
package com.dorlavel.sqnet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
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
import com.dorlavel.sqnet.datatype.Age;
import com.dorlavel.sqnet.datatype.DialogType;
import com.dorlavel.sqnet.netif.GetInviteDetailRequest;
import com.dorlavel.sqnet.netif.GetInviteDetailResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.netif.UpdateInviteStatusRequest;
import com.dorlavel.sqnet.netif.UpdateInviteStatusResponse;

import java.util.HashMap;
import java.util.Map;

import unnamed.CustomDialog;
import unnamed.DialogListener;
import unnamed.ImageLoader;
import unnamed.NetRequestSender;
import unnamed.PayStatistics;
import unnamed.PicUrlUtil;
import unnamed.AppUtil;

public class InviteDetailActivity extends BasicActivity implements View.OnClickListener {

	/**
	 * Extra keys used by the launching Intent, and reused as keys in the saved-instance Bundle so
	 * one lookup scheme serves both sources.
	 */
	public static final String		EXTRA_INVITE_ID				= "inviteid";
	public static final String		EXTRA_INVITE_PAGE_TYPE		= "invite_page_type";
	/* 约会页面的显示类型 */
	public static final String		PAGE_TYPE_ALL				= "ALL";
	/**
	 * Only PAGE_TYPE_RECEIVE turns on the status-dependent contact fields and the accept/refuse
	 * buttons; any other value just hides the buttons.
	 */
	public static final String		PAGE_TYPE_SEND				= "SEND";
	public static final String		PAGE_TYPE_RECEIVE			= "RECIEVE";

	private ImageView				topbarBack;
	private TextView				topbarTitle;
	private TextView				topbarRightBtn;

	private ImageView				headImage;
	private TextView				nickNameText;
	private TextView				ageText;
	private TextView				areaText;
	private ImageView				matchingImage;
	private TextView				matchingText;
	private TextView				timesText;
	private TextView				spacesText;
	private TextView				telNoText;
	private TextView				avowalsText;
	private LinearLayout			acceptRefuseLayout;
	private Button					acceptBtn;
	private Button					refuseBtn;

	private long					inviteId					= 0;
	private String					targetUserName				= "";
	/* 1: 接受, 2: 拒绝 */
	private int						pendingStatus				= 1;
	private String					invitePageType				= PAGE_TYPE_RECEIVE;
	/* 表示邀请是否有所更新 */
	private boolean					inviteUpdated				= false;

	/**
	 * Maps a matching bucket (10, 20 … 100) to its drawable, filled once by initMatchingIcons
	 * before the first detail reply can arrive.
	 */
	private Map<Integer, Integer>	matchingIconMap				= null;

	/**
	 * Last successful detail reply, or null until one arrives; the accept branch of ReqCallBack
	 * and the phone-number click read contact data from it.
	 */
	private GetInviteDetailResponse	inviteDetail				= null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.invite_detail_page);

		/* 初始化顶部导航栏 */
		topbarBack = (ImageView) this.findViewById(R.id.topbarIvGoBack);
		topbarBack.setOnClickListener(this);
		topbarTitle = (TextView) this.findViewById(R.id.topbarTvTitle);
		topbarRightBtn = (TextView) this.findViewById(R.id.topbarTvRightBtn);
		topbarRightBtn.setOnClickListener(this);

		headImage = (ImageView) this.findViewById(R.id.invitedetailIvHead);
		nickNameText = (TextView) this.findViewById(R.id.invitedetailTvNickName);
		ageText = (TextView) this.findViewById(R.id.invitedetailTvAge);
		areaText = (TextView) this.findViewById(R.id.invitedetailTvArea);
		matchingImage = (ImageView) this.findViewById(R.id.invitedetailIvMatching);
		matchingText = (TextView) this.findViewById(R.id.invitedetailTvMatching);
		timesText = (TextView) this.findViewById(R.id.invitedetailTvTimes);
		spacesText = (TextView) this.findViewById(R.id.invitedetailTvSpaces);
		telNoText = (TextView) this.findViewById(R.id.invitedetailTvTelNo);
		avowalsText = (TextView) this.findViewById(R.id.invitedetailTvAvowals);
		acceptRefuseLayout = (LinearLayout) this.findViewById(R.id.invitedetailLlAcceptRefuse);
		acceptBtn = (Button) this.findViewById(R.id.invitedetailBtnAccept);
		acceptBtn.setOnClickListener(this);
		refuseBtn = (Button) this.findViewById(R.id.invitedetailBtnRefuse);
		refuseBtn.setOnClickListener(this);

		Bundle bundle = this.getIntent().getExtras();
		// Extras win when present; the saved Bundle is used only when the Intent carries none,
		// using the keys written by onSaveInstanceState.
		if (bundle == null && savedInstanceState != null) {
			/* 如果bundle为空，尝试从savedInstanceState中恢复数据 */
			inviteId = savedInstanceState.getLong(EXTRA_INVITE_ID);
			invitePageType = savedInstanceState.getString(EXTRA_INVITE_PAGE_TYPE);
		} else if (bundle != null) {
			inviteId = bundle.getLong(EXTRA_INVITE_ID);
			invitePageType = bundle.getString(EXTRA_INVITE_PAGE_TYPE);
		}

		topbarTitle.setText("约会");
		topbarRightBtn.setText("资料");
		// Hidden here, so the profile shortcut in onClick is unreachable through this button
		// unless it is made visible again.
		topbarRightBtn.setVisibility(View.GONE);

		// Must run before requestInviteDetail, because the reply handler looks icons up in this
		// map.
		initMatchingIcons();
		requestInviteDetail();
	}

	@Override
	public void onClick(View v) {

		if (v == topbarBack) {
			goBack();
		} else if (v == topbarRightBtn) {
			// The profile page is opened with the other user's name taken from the detail reply,
			// so before that reply arrives it gets the empty default.
			Intent intent = new Intent(this, PersonalDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("target_user_name", targetUserName);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (v == headImage) {
			Intent intent = new Intent(this, PersonalDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("target_user_name", targetUserName);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (v == telNoText) {
			// The number comes from inviteDetail; this view only gets a click listener once
			// contact data is visible, so inviteDetail is set by then.
			String telNo = inviteDetail.getTelNo();
			// ACTION_DIAL opens the dialer with the number filled in and does not place the call
			// itself.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			Uri data = Uri.parse("tel:" + telNo);
			intent.setData(data);
			startActivity(intent);
		} else if (v == refuseBtn) {
			// pendingStatus must be set before the request, because updateInviteStatus sends it
			// and ReqCallBack reads it again to pick the follow-up UI.
			pendingStatus = 2;
			updateInviteStatus();
		} else if (v == acceptBtn) {
			pendingStatus = 1;
			updateInviteStatus();
		}
	}

	private void showAcceptDialog() {
		CustomDialog customDialog = new CustomDialog(this);
		customDialog.SetStyle(R.style.myDialogTheme3);
		customDialog.InitDialog(new DialogListener() {
			DialogType.ViewDialogBtn2	dialogHolder	= new DialogType.ViewDialogBtn2();

			@Override
			public void SetDialogView(Dialog dialog, CustomDialog customDialog) {
				dialog.setContentView(R.layout.dialog_btn_2);
				dialogHolder.dialogbtn2RlBckgrnd = (RelativeLayout) dialog.findViewById(R.id.dialogbtn2RlBckgrnd);
				dialogHolder.dialogbtn2RlBckgrnd.setOnClickListener(customDialog);
				dialogHolder.dialogbtn2TvTitle = (TextView) dialog.findViewById(R.id.dialogbtn2TvTitle);
				dialogHolder.dialogbtn2TvContent = (TextView) dialog.findViewById(R.id.dialogbtn2TvContent);
				dialogHolder.dialogbtn2BtnCancel = (Button) dialog.findViewById(R.id.dialogbtn2BtnCancel);
				dialogHolder.dialogbtn2BtnCancel.setOnClickListener(customDialog);
				dialogHolder.dialogbtn2BtnConfirm = (Button) dialog.findViewById(R.id.dialogbtn2BtnConfirm);
				dialogHolder.dialogbtn2BtnConfirm.setOnClickListener(customDialog);
				dialogHolder.dialogbtn2TvTitle.setText("提示");
				/* 提示接受后才能看相关联系信息 */
				dialogHolder.dialogbtn2TvContent.setText("接受本次约会才能查看相关联系信息");
				dialogHolder.dialogbtn2BtnCancel.setText("取消");
				dialogHolder.dialogbtn2BtnConfirm.setText("接受");
			}

			@Override
			public void SetOnClickListener(View v, CustomDialog customDialog) {
				if (v == dialogHolder.dialogbtn2RlBckgrnd) {
				} else if (v == dialogHolder.dialogbtn2BtnCancel) {
					customDialog.Destroy();
				} else if (v == dialogHolder.dialogbtn2BtnConfirm) {
					/* 点击同意按钮时的处理。 */
					customDialog.Destroy();
					pendingStatus = 1;
					updateInviteStatus();
				}
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {
			}
		});
		customDialog.Show();
	}

	private void initMatchingIcons() {
		// Keys are multiples of ten so the bucket computed in ReqCallBack times ten finds an
		// entry; each of buckets 1 to 10 has a drawable.
		matchingIconMap = new HashMap<Integer, Integer>();
		matchingIconMap.put(10, R.drawable.matching_1);
		matchingIconMap.put(20, R.drawable.matching_2);
		matchingIconMap.put(30, R.drawable.matching_3);
		matchingIconMap.put(40, R.drawable.matching_4);
		matchingIconMap.put(50, R.drawable.matching_5);
		matchingIconMap.put(60, R.drawable.matching_6);
		matchingIconMap.put(70, R.drawable.matching_7);
		matchingIconMap.put(80, R.drawable.matching_8);
		matchingIconMap.put(90, R.drawable.matching_9);
		matchingIconMap.put(100, R.drawable.matching_10);
	}

	private void goBack() {
		if (inviteUpdated) {
			// Result code 5 tells the caller the invite changed; if nothing changed the activity
			// finishes without setting a result.
			setResult(5, new Intent());
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			/* 返回键的处理 */
			goBack();
		}
		// The back key still goes to the default handling after goBack has called finish.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// Keeps the two launch values across process death so onCreate can rebuild the request
		// without the original extras.
		outState.putLong(EXTRA_INVITE_ID, inviteId);
		outState.putString(EXTRA_INVITE_PAGE_TYPE, invitePageType);
		super.onSaveInstanceState(outState);
	}

	private void requestInviteDetail() {

		// A progress dialog opens here and is closed at the start of ReqCallBack, whatever the
		// outcome.
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
		GetInviteDetailRequest req = new GetInviteDetailRequest();
		// ReqCallBack routes on this same string, compared against the response id.
		req.setRequestId("GetInviteDetail");
		req.setInviteId(inviteId);

		NetRequestSender reqSender = new NetRequestSender();
		reqSender.SendNetReq(req, this, this, new NetRequestSender.RequestCallback() {
			@Override
			public Object doRequest(Object obj) {
				// Runs the blocking send through NetRequestSender and parses the reply as
				// GetInviteDetailResponse; the result is handed to ReqCallBack.
				return (Response) NetIfStub.doNetSend(obj, NetIfStub.GetInviteDetail, GetInviteDetailResponse.class);
			}
		});
	}

	private void updateInviteStatus() {

		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
		UpdateInviteStatusRequest req = new UpdateInviteStatusRequest();
		req.setRequestId("UpdateInviteStatus");
		req.setInviteId(inviteId);
		// 1 accepts and 2 refuses, as set by onClick or the accept dialog.
		req.setStatus(pendingStatus);

		NetRequestSender reqSender = new NetRequestSender();
		reqSender.SendNetReq(req, this, this, new NetRequestSender.RequestCallback() {
			@Override
			public Object doRequest(Object obj) {

				return (Response) NetIfStub.doNetSend(obj, NetIfStub.UpdateInviteStatus,
						UpdateInviteStatusResponse.class);
			}
		});
	}

	@Override
	public void ReqCallBack(Object obj) {

		// A null obj ends handling right after the dialog is closed, with no message shown.
		BasicApplication.GetInstance().ShowProgressDlg(false, null, this);

		if (obj != null) {
			Response response = (Response) obj;

			// "100" marks success. Any other code falls to the error branches after the
			// detail/update dispatch.
			if ("100".equals(response.getResponseCode())) {

				if ("GetInviteDetail".equals(response.getResponseId())) {
					inviteDetail = (GetInviteDetailResponse) response;

					targetUserName = inviteDetail.getTargetUserName();
					String headUrl = inviteDetail.getHeadUrl();
					String nickName = inviteDetail.getNickName();
					Integer age = inviteDetail.getAge();
					String address = inviteDetail.getAddress();
					int matching = inviteDetail.getMatching();
					String telNo = inviteDetail.getTelNo();
					String times = inviteDetail.getInviteTime();
					String spaces = inviteDetail.getInviteSpace();
					String avowals = inviteDetail.getDesci();
					int status = inviteDetail.getStatus();
					inviteDetail.getCreateTime();

					// Loads the square variant of the head picture, with the default head drawable
					// as placeholder.
					ImageLoader.LoadPic(headImage, R.drawable.default_head_home_item,
							PicUrlUtil.GetPicUrlSquare(headUrl), -1);

					nickNameText.setText(nickName);
					ageText.setText(Age.valueof(age).getDisplay());
					areaText.setText(address);

					/* 匹配度按每10%一档，限制在1到10档之间 */
					int matchingIcon = (matching / 10) > 0 ? ((matching / 10) > 10 ? 10 : (matching / 10)) : 1;
					// Worked examples: matching 47 gives bucket 4, key 40, drawable matching_4;
					// matching 5 gives bucket 0, raised to 1; matching 120 gives 12, capped at 10.
					matchingIcon = matchingIconMap.get(matchingIcon * 10);
					matchingImage.setImageResource(matchingIcon);
					// The current user's sex picks the pronoun: 1 uses the "他" wording, any other
					// value the "她" wording, followed by the percentage.
					String matchingTextString = (BasicApplication.GetInstance().GetUserInfoMy().getSex() == 1) ? ("他与你的匹配度  "
							+ matching + "%") : ("她与你的匹配度  " + matching + "%");
					matchingText.setText(matchingTextString);
					// Only the first ten characters are shown; a shorter value leaves the field at
					// its layout text.
					if (times.length() >= 10) {
						timesText.setText(times.substring(0, 10));
					}

					/* 只有收到的邀请才根据状态显示联系信息和接受/拒绝按钮 */
					if (invitePageType.equals(InviteDetailActivity.PAGE_TYPE_RECEIVE)) {

						if (status == 0) {
							/* 待处理状态，不能看到对方的约会地点等 */
							spacesText.setGravity(Gravity.RIGHT);
							spacesText.setText("不可见(接受约会后可见)");
							telNoText.setText("不可见(接受约会后可见)");
							telNoText.setEnabled(false);
							avowalsText.setGravity(Gravity.RIGHT);
							avowalsText.setText("不可见(接受约会后可见)");

							acceptRefuseLayout.setVisibility(View.VISIBLE);
						} else if (status == 1) {
							spacesText.setText(spaces);
							telNoText.setText(telNo);
							telNoText.setOnClickListener(this);
							avowalsText.setText(avowals);

							acceptRefuseLayout.setVisibility(View.GONE);
						} else if (status == 2) {
							spacesText.setText("不可见(已拒绝)");
							telNoText.setText("不可见(已拒绝)");
							telNoText.setEnabled(false);
							avowalsText.setText("不可见(已拒绝)");

							acceptRefuseLayout.setVisibility(View.GONE);
						} else {
							spacesText.setText("不可见(已过期)");
							telNoText.setText("不可见(已过期)");
							telNoText.setEnabled(false);
							avowalsText.setText("不可见(已过期)");

							acceptRefuseLayout.setVisibility(View.GONE);
						}
					} else {
						acceptRefuseLayout.setVisibility(View.GONE);
					}
				}

				else if ("UpdateInviteStatus".equals(response.getResponseId())) {

					@SuppressWarnings("unused")
					UpdateInviteStatusResponse sub_response = (UpdateInviteStatusResponse) response;
					// Hiding the buttons prevents a second status update for the same invite on
					// this page.
					acceptRefuseLayout.setVisibility(View.GONE);
					inviteUpdated = true;
					/* 邀请已被刷新，再次返回的时候需要作刷新处理 */
					if (pendingStatus == 1) {

						// Reveals the fields that status 0 had masked, undoing the right gravity
						// and disabled state set there, and makes the head picture open the
						// profile.
						if (inviteDetail != null) {
							headImage.setOnClickListener(this);
							spacesText.setGravity(Gravity.LEFT);
							spacesText.setText(inviteDetail.getInviteSpace());
							telNoText.setText(inviteDetail.getTelNo());
							telNoText.setOnClickListener(this);
							telNoText.setEnabled(true);
							avowalsText.setGravity(Gravity.LEFT);
							avowalsText.setText(inviteDetail.getDesci());
						}
					} else if (pendingStatus == 2) {
						// A refusal leaves at once; inviteUpdated is already true, so the caller
						// receives result code 5.
						goBack();
					}
				}

			} else if ("UpdateInviteStatus".equals(response.getResponseId())) {
				// "700" on a status update starts the payment flow with 1000 after tagging the pay
				// source; other failures just show the server message.
				if ("700".equals(response.getResponseCode())) {
					PayStatistics.SetActivityNameForPay("接受约会");
					AppUtil.PayDeal1(this, 1000);
				} else {
					Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_SHORT).show();
			}

		}

	}
}
