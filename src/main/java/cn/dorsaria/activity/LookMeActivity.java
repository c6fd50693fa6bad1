/*
 * Shows the users who viewed the current user, gated by a server check. On creation the activity
 * sends a doQueryOpenUserLook request. ResponseDeal then either sets openMode to 1 and loads the
 * first page from the application's message store through stopExitTimer, or, on code "940", keeps
 * the response and opens the unlock dialog through logout. Paging state (pageIndex,
 * lastPageReached) changes only inside stopExitTimer, which the list footer calls again for later
 * pages. Row clicks open PersonalDetailActivity once open and the unlock dialog otherwise; the
 * unlock dialogs lead to pay, invite or promotion screens and then finish this activity.
 */
package cn.dorsaria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.pay.activity.PayForTelSDKActivity;
import cn.dorsaria.pay.activity.PayPageHotActivity;
import cn.dorsaria.pay.activity.PayPageServerActivity;
import cn.dorsaria.util.DialogCallback;
import cn.dorsaria.util.DialogHelper;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;

import java.util.List;

import unnamed.BaseResponse;
import unnamed.DialogViews;
import unnamed.LookMeAdapter;
import unnamed.LookMeInfo;
import unnamed.PhonePayFlag;
import unnamed.QueryOpenUserLookRequest;
import unnamed.QueryOpenUserLookResponse;
import unnamed.SdkPayFlag;
import unnamed.SysParamData;
import unnamed.UserRelationStub;

public class LookMeActivity extends BasicActivity implements
		View.OnClickListener {

	private static final String TAG = LogUtil.makeLogTag(LookMeActivity.class);

	private ImageView backButton;

	private TextView promptView, moreView;
	private ProgressBar loadingView;

	private ListView listView;
	private LookMeAdapter adapter;

	/**
	 * Holds the page last returned by FindForLookMe; null or empty means that read produced no
	 * rows.
	 */
	private List<LookMeInfo> lookMeList = null;
	private RelativeLayout footerView;
	private String extraText = "";

	private int skipCount = 0;
	private int pageSize = 20; // 每页多少条数据
	/**
	 * Starts at 1 and moves forward only when a full page of pageSize rows comes back.
	 */
	private int pageIndex = 1; // 当前页号
	private boolean lastPageReached = false; // 是否最后一页
	private int retryCount = 0;
	private int extraCount = 0;
	private int totalCount = 0;

	/**
	 * Stays 0 until a "100" reply to doQueryOpenUserLook arrives, and nothing here sets it back to
	 * 0.
	 */
	public int openMode = 0;//是否在服务器上开放了（0 没开放 1 开放）
	/**
	 * Set only from a "940" reply; logout does nothing while this is null.
	 */
	private QueryOpenUserLookResponse openResponse = null;//查询开放状态返回的数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.look_me_list_page);

		backButton = (ImageView) findViewById(R.id.lmlpIvBack);
		backButton.setOnClickListener(this);

		promptView = (TextView) findViewById(R.id.lmlpTvPromp);
		promptView.setVisibility(View.GONE);

		listView = (ListView) findViewById(R.id.lmlpLv);
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setSelector(R.drawable.listitem_click);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions below adapter.getCount() are data rows and the footer comes right
				// after them, e.g. with 20 rows, 0–19 are rows and 20 is the footer.
				if (position < adapter.getCount()) {

					if(openMode  == 0) {//服务器未开放此功能
						logout();
					} else {

						// 查看用户信息,跳转到用戶详细信息页面

						((BasicApplication) getApplication())
								.SetUserNameList(adapter.getList());

						// The whole adapter list is stored on the application, and the detail
						// screen gets only the clicked index as "pos", so the two must stay in
						// step.
						Intent intent = new Intent(LookMeActivity.this,
								PersonalDetailActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("pos", position);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				} else if (!lastPageReached) {
					// 点击底部加载下一页
					moreView.setVisibility(View.GONE);
					// Footer clicks do nothing once lastPageReached is set; otherwise the spinner
					// replaces the footer text while stopExitTimer reads the next page.
					loadingView.setVisibility(View.VISIBLE);
					stopExitTimer();
				}
			}
		});

		adapter = new LookMeAdapter(this);
		footerView = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.frame_footer_line, null);

		// On older Android versions a ListView footer must be added before setAdapter, so this
		// order matters.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);

		// The footer text and spinner both start hidden; stopExitTimer decides which one shows.
		moreView = (TextView) footerView.findViewById(R.id.more);
		moreView.setVisibility(View.GONE);
		loadingView = (ProgressBar) footerView.findViewById(R.id.loading);
		loadingView.setVisibility(View.GONE);

		((BasicApplication) getApplication()).clearNotifation(3);

		//向服务器查询此功能是否已开放
		doDorsariaLogin();
	}

	@Override
	public void SetSysParamView() {

	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	/**
	 * 加载一页看过我的记录<br>
	 * 初始化或者点击底部时调用
	 */
	private void stopExitTimer() {

		((BasicApplication) getApplication()).SetUserNameList(null);
		((BasicApplication) getApplication()).SetUserInfoOtherList(null);

		((BasicApplication) getApplication()).getUserMsgContent()
				.UpdateForLookMe();
		((BasicApplication) getApplication()).SetUnReadLookMeCnt(0);

		// Before this read the application's cached user lists and unread look-me count are
		// cleared and UpdateForLookMe is called, so every page load resets them; FindForLookMe is
		// asked for page pageIndex of size pageSize.
		lookMeList = ((BasicApplication) getApplication()).getUserMsgContent()
				.FindForLookMe(pageIndex, pageSize);
		// An empty read means nobody has viewed the user if the adapter is still empty; otherwise
		// the previous page was the last one.
		if (lookMeList == null || lookMeList.size() == 0) {

			if (adapter.getCount() == 0) {
				adapter.notifyDataSetChanged();
				moreView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				promptView.setText("还没有人看过你！");
				promptView.setVisibility(ListView.VISIBLE);
			} else {
				moreView.setText("已到最后一页!");
				lastPageReached = true;

				moreView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
			}

		} else {
			// A full page may be followed by more, so pageIndex advances: with pageSize 20, a read
			// of 20 rows moves page 1 to 2, while a read of 7 marks the last page and leaves
			// pageIndex unchanged.
			if (lookMeList.size() >= pageSize) {
				pageIndex++;
			} else {
				moreView.setText("已到最后一页!");
				lastPageReached = true;
			}

			adapter.setLookMeDataList(lookMeList);
			adapter.notifyDataSetChanged();

			promptView.setVisibility(TextView.GONE);
			moreView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示解锁支付对话框<br>
	 * 服务器未开放此功能时使用
	 */
	private void logout() {

		// Nothing happens until a "940" reply has stored openResponse.
		if(openResponse != null){

			PhonePayFlag pMessagePayFlag = openResponse.getMessagePayFlag();
			SdkPayFlag pSdkPayFlag = openResponse.getSdkPayFlag();

			SysParamData pSysParamData = ((BasicApplication) getApplication())
					.getSysParam();

			// When the system parameter IsHasAction is 1 the promotion dialog comes first, and
			// declining it still leads to the pay dialog; otherwise the pay dialog opens directly.
			if (pSysParamData != null
					&& pSysParamData.getIsHasAction().intValue() == 1) {
				showFreeTrialDialog(pMessagePayFlag, pSdkPayFlag, "LookMeActivity");
			} else {
				PayDealLookMe(pMessagePayFlag, pSdkPayFlag, "LookMeActivity");
			}
		}

	}

	@Override
	protected void setTaggedImage(String url, String filename) {
		// Image views are looked up by a tag equal to the URL; if no current row holds that tag,
		// only the superclass handling runs.
		ImageView v = (ImageView) listView.findViewWithTag(url);
		if (v != null) {
			setCachedImage(v, filename, url);
		}
		super.setTaggedImage(url, filename);
	}

	// 支付处理
	public void PayDealLookMe(final PhonePayFlag pMessagePayFlag,
			final SdkPayFlag pSdkPayFlag, final String strFrontPage) {
		((BasicApplication) getApplication())
				.setActivityNameForPay(strFrontPage);
		// The callback builds the dialog in SetDialogView and receives clicks from each view given
		// pDialogMy as listener; holder carries those views from the first method to the second.
		DialogHelper pDialogMy = new DialogHelper(this);
		pDialogMy.InitDialog(new DialogCallback() {

			DialogViews.DialogListViewHolder holder = new DialogViews.DialogListViewHolder();

			@Override
			public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {
				pDialog.setContentView(R.layout.dialog_common_list);

				holder.titleView = (TextView) pDialog
						.findViewById(R.id.dialogpcomlistTvTitle);

				holder.item1View = (TextView) pDialog
						.findViewById(R.id.dialogpcomlistTv1);
				holder.item1View.setOnClickListener(pDialogMy);

				holder.line1View = pDialog.findViewById(R.id.dialogpcomlistViewLine1);

				holder.item2View = (TextView) pDialog
						.findViewById(R.id.dialogpcomlistTv2);
				holder.item2View.setOnClickListener(pDialogMy);

				holder.line2View = pDialog.findViewById(R.id.dialogpcomlistViewLine2);

				holder.item3View = (TextView) pDialog
						.findViewById(R.id.dialogpcomlistTv3);
				holder.item3View.setOnClickListener(pDialogMy);

				holder.line3View = pDialog.findViewById(R.id.dialogpcomlistViewLine3);

				holder.item4View = (TextView) pDialog
						.findViewById(R.id.dialogpcomlistTv4);
				holder.item4View.setOnClickListener(pDialogMy);

				holder.line4View = pDialog.findViewById(R.id.dialogpcomlistViewLine4);

				holder.item5View = (TextView) pDialog
						.findViewById(R.id.dialogpcomlistTv5);

				// The sixth, promotional entry gets its listener and becomes visible only when
				// IsHasAction is 1, so otherwise it can never be clicked.
				SysParamData pSysParamData = ((BasicApplication) getApplication())
						.getSysParam();
				if (pSysParamData != null
						&& pSysParamData.getIsHasAction().intValue() == 1) {
					holder.line5View = pDialog
							.findViewById(R.id.dialogpcomlistViewLine5);
					holder.item6Layout = (LinearLayout) pDialog
							.findViewById(R.id.dialogpcomlistLl6);
					holder.item6Layout.setOnClickListener(pDialogMy);
					holder.item6TextView = (TextView) pDialog
							.findViewById(R.id.dialogpcomlistTv6);// 标题
					holder.item6ImageView = (ImageView) pDialog
							.findViewById(R.id.dialogpcomlistIv6);// 图片
					holder.line5View.setVisibility(View.VISIBLE);
					holder.item6Layout.setVisibility(View.VISIBLE);
					holder.item6TextView.setText("0元享受会员待遇限时活动");
					holder.item6ImageView.setImageResource(R.drawable.dialog_hot);
				}

				holder.titleView.setText("请选择解锁方式");
				holder.item1View.setText("购买钻石会员（超值优惠推荐）");

				// The SDK flag takes priority over the message flag. If the YDMM_VERIFY meta-data
				// is missing it defaults to "NO", and then a SIM card type of 1 hides the second
				// entry; any other meta-data value shows the SDK memo whatever the SIM type.
				if (pSdkPayFlag != null) {
					int nSimCardType = getSimCardType();

					if (!getMetaDataValue("YDMM_VERIFY", "NO").equals("NO")) {

						holder.item2View.setText(pSdkPayFlag.getMemo());
					} else {

						if (nSimCardType == 1) {
							holder.line1View.setVisibility(View.GONE);
							holder.item2View.setVisibility(View.GONE);
						} else {
							holder.item2View.setText(pSdkPayFlag.getMemo());
						}
					}

				} else if (pMessagePayFlag != null) {
					// A message flag with showType 1 shows its description as the second entry;
					// any other showType hides that entry and its separator.
					int nShowType = pMessagePayFlag.getShowType();
					if (nShowType == 1) {
						holder.item2View.setText(pMessagePayFlag.getDesci());
					} else {
						holder.line1View.setVisibility(View.GONE);
						holder.item2View.setVisibility(View.GONE);
					}
				} else {
					holder.line1View.setVisibility(View.GONE);
					holder.item2View.setVisibility(View.GONE);
				}

				int nSex = ((BasicApplication) getApplication()).getUserInfoMy()
						.getSex();
				// A sex value of 0 shows the free-unlock entry; any other value hides it along
				// with its separator.
				if (nSex == 0) {
					holder.item3View.setText("免费解锁");
				} else {
					holder.line2View.setVisibility(View.GONE);
					holder.item3View.setVisibility(View.GONE);
				}

				// Entries 4 and 5 and their separators are always hidden here, even though entry 4
				// still has a listener.
				holder.line3View.setVisibility(View.GONE);
				holder.item4View.setVisibility(View.GONE);
				holder.line4View.setVisibility(View.GONE);
				holder.item5View.setVisibility(View.GONE);
			}

			@Override
			public void SetOnClickListener(View v, DialogHelper pDialogMy) {
				// Each branch destroys the dialog before starting the next screen; the first entry
				// opens PayPageServerActivity with frontpagetype -1.
				if (v == holder.item1View) {
					pDialogMy.Destroy();

					Bundle bundle = new Bundle();
					Intent intent = new Intent(LookMeActivity.this,
							PayPageServerActivity.class);
					bundle.putInt("frontpagetype", -1);
					intent.putExtras(bundle);
					startActivity(intent);

				} else if (v == holder.item2View) {
					pDialogMy.Destroy();
					// Follows the same priority as the label: SDK flag data is passed to
					// PayForTelSDKActivity as extras, otherwise the message flag goes to
					// PayPhoneDealForFlag.
					if (pSdkPayFlag != null) {
						Intent intent = new Intent(LookMeActivity.this,
								PayForTelSDKActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("transNo", pSdkPayFlag.getTransNo());
						bundle.putString("productName", pSdkPayFlag.getName());
						bundle.putString("feeCode", pSdkPayFlag.getFeeCode());
						bundle.putInt("rmb", pSdkPayFlag.getRmb());
						bundle.putInt("ucoin", pSdkPayFlag.getUcoin());

						intent.putExtras(bundle);

						startActivity(intent);
					} else if (pMessagePayFlag != null) {
						PayPhoneDealForFlag(pMessagePayFlag);
					}

				} else if (v == holder.item3View) {

					pDialogMy.Destroy();
					Intent intent = new Intent(LookMeActivity.this,
							InviteRcmdListActivity.class);
					startActivity(intent);

				} else if (v == holder.item6Layout) {
					pDialogMy.Destroy();
					((BasicApplication) getApplication())
							.setActivityNameForPay(strFrontPage);
					Intent intent = new Intent(LookMeActivity.this,
							PayPageHotActivity.class);
					startActivity(intent);
				}
				// Runs after any click that reaches this method, so the activity closes whichever
				// entry was chosen.
				finish();
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {
				// Dismissing with back closes the whole activity instead of returning to the list.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					finish();
				}
			}
		});
		pDialogMy.Show();
	}

	@Override
	public void updateActivity(Object pObj) {

	}

	private void showFreeTrialDialog(final PhonePayFlag pMessagePayFlag,
			final SdkPayFlag pSdkPayFlag, final String strFrontPage) {
		// Two-button promotion dialog: accepting records strFrontPage, opens PayPageHotActivity
		// and closes this activity, while declining reopens the regular unlock dialog with the
		// same flags.
		DialogHelper dialog = new DialogHelper(this);
		dialog.InitDialog(new DialogCallback() {
			DialogViews.DialogViewHolder2 holder = new DialogViews.DialogViewHolder2();

			@Override
			public void SetDialogView(Dialog pDialog, DialogHelper dialog) {
				pDialog.setContentView(R.layout.dialog_common_btn_two);
				holder.titleView = (TextView) pDialog
						.findViewById(R.id.dialogcombtn2TvTitle);
				holder.contentView = (TextView) pDialog
						.findViewById(R.id.dialogcombtn2TvContent);
				holder.firstButton = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn1);
				holder.firstButton.setOnClickListener(dialog);
				holder.secondButton = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn2);
				holder.secondButton.setOnClickListener(dialog);

				holder.titleView.setText("充话费免费谈恋爱");
				holder.contentView.setText("《1年最尊贵红钻会员身份》\n" + "《和所有人无限制聊天》\n"
						+ "《解锁谁看过我》\n" + "《所有收费项目享受半价》\n" + "《最后再送您100元手机话费》");
				holder.firstButton.setText("领取");
				holder.secondButton.setText("放弃");

			}

			@Override
			public void SetOnClickListener(View v, DialogHelper dialog) {

				if (v == holder.firstButton) {
					dialog.Destroy();

					((BasicApplication) getApplication())
							.setActivityNameForPay(strFrontPage);
					Intent intent = new Intent(LookMeActivity.this,
							PayPageHotActivity.class);
					startActivity(intent);
					finish();

				} else if (v == holder.secondButton) {
					dialog.Destroy();
					// Unlike the accept branch this does not finish, so the activity stays open
					// under the next dialog.
					PayDealLookMe(pMessagePayFlag, pSdkPayFlag, strFrontPage);
				}

			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					finish();
				}
			}
		});
		dialog.Show();
	}


	/**
	 * 查询服务器是否开放了看我的功能<br>
	 * 进入页面时使用
	 */
	private void doDorsariaLogin() {
		// The request id "doQueryOpenUserLook" is compared with the response id in ResponseDeal,
		// so both strings must stay equal.
		QueryOpenUserLookRequest req = new QueryOpenUserLookRequest();
		req.setSessionId(((BasicApplication) getApplication()).getUserInfoMy()
				.getSessionId());
		req.setRequestId("doQueryOpenUserLook");
		req.setClientId(((BasicApplication) getApplication()).getClientId());

		req.setClientVersion(((BasicApplication) getApplication()).getVersion());
		req.setSimCardType(getSimCardTypeForNotSDK());
		String strChannel = ((BasicApplication) getApplication()).getChannel();
		req.setChannel(strChannel);
		req.setPackageName(getPackageName());

		sendNetReq(req, new RequestCallback() {

			@Override
			public Object doRequest(Object request) {
				// doRequest makes the actual call through UserRelationStub, using the request
				// object that sendNetReq passes back in.
				UserRelationStub userRelationStub = new UserRelationStub();
				QueryOpenUserLookResponse response = userRelationStub
						.doQueryOpenUserLook((QueryOpenUserLookRequest) request);
				return response;
			}
		});
		// The loading indicator goes on here, and ResponseDeal turns it off before anything else,
		// whatever the result.
		toggleLoading(true, null);
	}

	@Override
	public void ResponseDeal(Object obj) {
		toggleLoading(false, null);
		// A null result is ignored apart from hiding the loader.
		if (obj != null) {
			BaseResponse res = (BaseResponse) obj;
			// For this response id, code "100" enables the list and loads page one and code "940"
			// keeps the response and shows the unlock choice; any other failure shows the server
			// message in a toast.
			if ("100".equals(res.getResponseCode())) {

				if ("doQueryOpenUserLook".equals(res.getResponseId())) {
					openMode = 1;
					stopExitTimer();
				}
			} else {

				if ("doQueryOpenUserLook".equals(res.getResponseId()) && "940".equals(res.getResponseCode())) {
					openResponse = (QueryOpenUserLookResponse)res;
					logout();
				} else {
					Toast.makeText(this, res.getResponseMessage(), 1).show();
				}
			}
		}
	}
}
