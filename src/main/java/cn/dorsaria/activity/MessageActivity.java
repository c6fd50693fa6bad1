/*
 * Runs a one-to-one chat screen. It loads the stored conversation with one target user from the
 * application's message store and lets the user type text or pick emoticons and quick phrases,
 * sending each message through sendNetReq. Every outgoing message is first copied into
 * pendingMsgs; when ResponseDeal gets the reply, registerLoginReceiver stamps each pending copy
 * "1" or "2", writes it to the store and redraws the list. ResponseDeal branches on the response
 * id to handle message sends, gift-setting queries, avatar uploads and permission updates, and
 * opens a dialog for each known failure code. The emoticon panel and the quick-phrase panel are
 * toggled by doDorsariaLogin and ensureLocationThenLogin, which keep at most one of them open.
 * giftSetting is fetched only when first needed, before the contact menu built in logout is shown.
 */
package cn.dorsaria.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.pay.activity.PayForTelSDKActivity;
import cn.dorsaria.pay.activity.PayPageHotActivity;
import cn.dorsaria.pay.activity.PayPageServerActivity;
import cn.dorsaria.tools.RTPullListView;
import cn.dorsaria.util.DialogCallback;
import cn.dorsaria.util.DialogHelper;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseResponse;
import unnamed.DialogViews;
import unnamed.GiftService;
import unnamed.GiftSetting;
import unnamed.GiftType;
import unnamed.MessageReportRequest;
import unnamed.MessageReportResponse;
import unnamed.MessageStub;
import unnamed.MsgDetailAdapter;
import unnamed.PhonePayFlag;
import unnamed.QueryGiftSettingRequest;
import unnamed.QueryGiftSettingResponse;
import unnamed.QuicklyMsgAdapter;
import unnamed.QuicklyPicAdapter;
import unnamed.QuicklyPicData;
import unnamed.SdkPayFlag;
import unnamed.SendMessageRequest;
import unnamed.SendMessageResponse;
import unnamed.SendType;
import unnamed.SysParamData;
import unnamed.UpdateMessagePermissionRequest;
import unnamed.UpdateMessagePermissionResponse;
import unnamed.UploadIconResponse;
import unnamed.UserCoreInfo;
import unnamed.UserMsgDetail;

/**
 * The activity is its own click, touch and item-click listener, so onClick, onTouch and
 * onItemClick compare the incoming view or parent against the fields below to tell which control
 * fired.
 */
public class MessageActivity extends BasicActivity implements View.OnClickListener,
		View.OnTouchListener, AdapterView.OnItemClickListener {

	private static final String LOG_TAG = LogUtil
			.makeLogTag(MessageActivity.class);

	private ImageView backView;
	private TextView titleTextView;

	private ImageButton detailButton;
	private ImageButton moreOpButton;

	private RTPullListView msgListView;
	public TextView helpTextView;
	private LinearLayout remindLayout;
	private TextView remindTextView;
	private ImageButton quicklyPicButton;
	private EditText sendEditText;
	private ImageButton quicklyMsgButton;
	private FrameLayout sendLayout;

	private LinearLayout quicklyPicLayout;
	private GridView quicklyPicGrid;
	private QuicklyPicAdapter emoticonConfig;

	private LinearLayout quicklyMsgLayout;
	private ListView quicklyMsgListView;
	private QuicklyMsgAdapter quicklyMsgAdapter;

	/**
	 * Only its window token is used, to hide the soft keyboard whenever a panel opens or a quick
	 * phrase is sent.
	 */
	private KeyBoardListenView keyboardListenView;
	private MsgDetailAdapter msgDetailAdapter;

	/**
	 * Normalized through MakeStringToLowerCase in onCreate before any lookup. Store queries,
	 * outgoing messages and the equals checks in SetCurMessage and SetCurOfflineMessage all use
	 * this value.
	 */
	private String targetUsername;
	/**
	 * Read from the launch extras or saved state and written back in onSaveInstanceState; nothing
	 * else here reads it.
	 */
	private boolean isUnRead = false;
	/**
	 * Handed to setResult in onBackPressed; nothing here changes it from 1.
	 */
	private int resultCode = 1;
	/**
	 * Set by onNewIntent and SetCurOfflineMessage. onResume consumes it: it clears the
	 * notification and unread count, then redraws the list.
	 */
	private boolean needRefresh = false;
	/**
	 * True while the emoticon panel is open. Only doDorsariaLogin flips it.
	 */
	private boolean morePanelShown = false;
	/**
	 * True while the quick-phrase panel is open. Only ensureLocationThenLogin flips it.
	 */
	private boolean quicklyPanelShown = false;
	private String headUrl;
	private String nickname;
	/**
	 * Rebuilt by SetMsgDetailData for every send, so it always describes the most recent outgoing
	 * message.
	 */
	private UserMsgDetail currentMsg = null;
	/**
	 * Text of the last message sent. ResponseDeal also appends it to the application's
	 * chat-content log when pendingChatTip is set.
	 */
	private String msgContent = "";
	private String msgTime = "";
	/**
	 * Set when the help text is tapped before giftSetting is known. The doQueryGiftSetting branch
	 * of ResponseDeal then applies the same phone test as onClick instead of always opening the
	 * contact menu.
	 */
	private boolean pendingTelCheck = false;
	/**
	 * Stays null until a doQueryGiftSetting reply arrives. Its IsVerifyPhone, IsPhone and
	 * IsMessage values decide which contact-menu rows appear.
	 */
	private GiftSetting giftSetting = null;
	/**
	 * The opposite of the user's own sex as the code maps it: own sex 1 gives 0, and any other
	 * value gives 1. It is sent with the gift-setting query.
	 */
	private Integer giftSex;
	/**
	 * Queue of copies of sent messages that are still waiting for a reply. It is null when empty,
	 * and registerLoginReceiver flushes it and resets it to null.
	 */
	private List<UserMsgDetail> pendingMsgs = null;
	private InputMethodManager inputMethodManager = null;
	/**
	 * When true, the next successful send appends its text to the chat-content log. onCreate sets
	 * it from that log's current value.
	 */
	private boolean pendingChatTip = false;

	/**
	 * Wires every view, recovers the conversation target from the launch extras or saved state,
	 * marks the conversation read and draws it. The activity registers itself with setMsgActObj as
	 * the last step, and onDestroy clears that registration.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(LOG_TAG, "onCreate()...");
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.message);

		this.backView = (ImageView) findViewById(R.id.messageIvBack);
		this.backView.setOnClickListener(this);
		this.titleTextView = (TextView) findViewById(R.id.messageTvTopTitle);

		this.detailButton = (ImageButton) findViewById(R.id.messageIbDetail);
		this.detailButton.setOnClickListener(this);
		this.moreOpButton = (ImageButton) findViewById(R.id.messageIbMoreOp);
		this.moreOpButton.setOnClickListener(this);

		this.msgListView = (RTPullListView) findViewById(R.id.messageLvMsgContent);
		this.msgListView.setOnItemClickListener(this);
		this.msgListView.setSelector(R.drawable.ltgray);//去除lsitview的黄色选择条
		// Any touch on the list reaches onTouch, which closes an open panel but returns false so
		// scrolling and item clicks still work.
		this.msgListView.setOnTouchListener(this);

		this.helpTextView = (TextView) findViewById(R.id.messageTvHelp);
		this.helpTextView.setOnClickListener(this);
		this.remindLayout = (LinearLayout) findViewById(R.id.messageLlRemind);
		this.remindLayout.setOnClickListener(this);
		this.remindTextView = (TextView) findViewById(R.id.messageTvRemind);

		this.quicklyPicButton = (ImageButton) findViewById(R.id.messageIbQuicklyPic);
		this.quicklyPicButton.setOnClickListener(this);

		this.sendEditText = (EditText) this.findViewById(R.id.messageEtSend);
		// Re-renders the whole input through ParseBiaoQText when an edit lands where the remaining
		// text starts with "<", then puts the caret back after the edit.
		this.sendEditText.addTextChangedListener(new TextWatcher() {
			private int cursorPos;
			private boolean needsReplace = false;
			private boolean allowCheck = true;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// The check runs only when the edit starts before the end of the old text, so
				// typing at the very end (start equals length) never triggers a re-render.
				// allowCheck is false only during the watcher's own setText.
				if (start < s.length() && allowCheck) {
					CharSequence sub = s.subSequence(start, s.length());

					if (sub.toString().startsWith("<")) {
						// Caret target is the end of the newly inserted text. For example, an edit
						// at start 2 that inserts 4 characters gives cursorPos 6.
						this.cursorPos = start + after;
						this.needsReplace = true;
					}
				}

				// Re-arms the check, so only the single beforeTextChanged caused by the watcher's
				// own setText is skipped.
				allowCheck = true;
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (this.needsReplace) {
					this.needsReplace = false;
					// Cleared before setText because setText fires beforeTextChanged again.
					// Without this flag the re-rendered text would be flagged and replaced in a
					// loop.
					this.allowCheck = false;
					
					String temptext = s.toString();
					// Uses the same conversion and argument as the emoticon grid, so typed and
					// picked emoticon keys render alike.
					MessageActivity.this.sendEditText.setText(ParseBiaoQText(
							temptext, 32));
					// setText moves the caret, so the remembered position is restored afterward to
					// keep the caret just after the edited characters.
					MessageActivity.this.sendEditText
							.setSelection(this.cursorPos);
				}
			}
		});

		this.quicklyMsgButton = (ImageButton) findViewById(R.id.messageIbQuicklyMsg);
		this.quicklyMsgButton.setOnClickListener(this);
		this.sendLayout = (FrameLayout) findViewById(R.id.messageFlSend);
		this.sendLayout.setOnClickListener(this);
		this.sendLayout.setOnTouchListener(this);

		this.quicklyPicLayout = (LinearLayout) findViewById(R.id.messageLlQuicklyPic);
		this.quicklyPicLayout.setVisibility(View.GONE);

		// 初始化颜表情列表
		this.quicklyPicGrid = (GridView) findViewById(R.id.messageGvQuicklyPic);
		// Inserts the parsed emoticon at the cursor. doDorsariaLogin then toggles the emoticon
		// panel; it is open while its grid is clickable, so the toggle closes it.
		this.quicklyPicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 将表情字符串插入到输入之后
				QuicklyPicData quicklyPicData = MessageActivity.this.emoticonConfig
						.getItem(position);
				// The parsed emoticon goes in at the selection start, so it lands at the caret
				// rather than at the end of the text.
				MessageActivity.this.sendEditText
						.getEditableText()
						.insert(MessageActivity.this.sendEditText
								.getSelectionStart(),
								ParseBiaoQText(quicklyPicData.getKey(),
										32));
				
				MessageActivity.this.doDorsariaLogin();
			}
		});

		// The grid listener reads emoticonConfig only at click time, so the adapter can be created
		// after the listener is attached.
		this.emoticonConfig = new QuicklyPicAdapter(MessageActivity.this);
		this.quicklyPicGrid.setAdapter(emoticonConfig);
		this.quicklyPicGrid.setSelector(R.drawable.grid_item_background);

		this.quicklyMsgLayout = (LinearLayout) findViewById(R.id.messageLlQuicklyMsg);
		this.quicklyMsgLayout.setVisibility(View.GONE);

		// 快捷短语列表
		this.quicklyMsgListView = (ListView) findViewById(R.id.messageLvQuicklyMsg);
		this.quicklyMsgListView.setOnItemClickListener(this);
		// The quick-phrase adapter takes the user's own sex, so the phrase list it offers can
		// depend on it.
		this.quicklyMsgAdapter = new QuicklyMsgAdapter(MessageActivity.this,
				((BasicApplication) getApplication()).getUserInfoMy().getSex());
		this.quicklyMsgListView.setAdapter(this.quicklyMsgAdapter);
		this.quicklyMsgListView
				.setSelector(R.drawable.quickly_listitem_click);//用图片去除焦点虚线框

		// 软键盘输入状态监听
		this.keyboardListenView = (KeyBoardListenView) findViewById(R.id.messageKblvMsg);
		this.keyboardListenView
				.setOnKeyboardStateChangedListener(new KeyBoardListenView.KeyboardStateListener() {
					@Override
					public void onKeyboardStateChanged(int state) {
						switch (state) {
						default:
							break;
						}
					}
				});

		this.setKeepReceiver(true);
		
		// 获取页面跳转传递的参数
		Bundle bundle = this.getIntent().getExtras();
		// With no extras, the target is read from the saved state using the same four keys that
		// onSaveInstanceState writes.
		if (bundle == null) {
			this.isUnRead = savedInstanceState.getBoolean("isUnRead");
			this.headUrl = savedInstanceState.getString("headurl");
			this.targetUsername = savedInstanceState.getString("username");
			this.nickname = savedInstanceState.getString("nickname");
		} else {
			this.isUnRead = bundle.getBoolean("isUnRead");
			this.headUrl = bundle.getString("headurl");
			this.targetUsername = bundle.getString("username");
			this.nickname = bundle.getString("nickname");
		}
		
		// Normalized before the title is set and before any store lookup, so every later
		// comparison uses the same form of the name.
		this.targetUsername = MakeStringToLowerCase(this.targetUsername);
		this.titleTextView.setText(this.nickname);
		// Example: the own sex value 1 sends giftSex 0 in the gift-setting query, and 0 or any
		// other value sends 1.
		if (((BasicApplication) getApplication()).getUserInfoMy().getSex() == 1) {
			this.giftSex = 0;
		} else {
			this.giftSex = 1;
		}
		((BasicApplication) getApplication()).clearNotifation(0);	//清除通知
		((BasicApplication) getApplication()).setUnReadMsgCount(0);	//总未读消息数清零
		
		this.inputMethodManager = (InputMethodManager) this
				.getSystemService(Activity.INPUT_METHOD_SERVICE);

		// 设置用户消息阅读状态为已读
		new Thread(new Runnable() {
			@Override
			public void run() {
				((BasicApplication) getApplication()).getUserMsgContent()
						.UpdateForUserMsgDetail(
								MessageActivity.this.targetUsername, true);
			}
		}).start();
		
		//没有和指定某人对话过
		if ((((BasicApplication) getApplication()).getUserInfoMy().getSex() == 0)
				&& (((BasicApplication) getApplication()).getUserMsgContent()
						.FindForUserMsg(
								this.targetUsername) == null)) {
			String strTimeNowYMD = ((BasicApplication) getApplication())
					.GetCurrDateForYMD();// 当前天
			
			String strChatContent = ((BasicApplication) getApplication())
					.getChatContent();
			// The log holds either "@"-joined message texts or a day stamp. An empty log, or one
			// still collecting texts, keeps tips on.
			if ((strChatContent.equals(""))
					|| strChatContent.contains("@")) {
				this.pendingChatTip = true;
			} else {
				//strChatContent包含strTimeNowYMD，不进行聊天提示，否则进行聊天提示，并清空strChatContent
				if (strChatContent.contains(strTimeNowYMD)) {
					this.pendingChatTip = false;
				} else {
					((BasicApplication) getApplication()).setChatContent("");
					this.pendingChatTip = true;
				}
			}
		}
		
		// The flag is cleared before the notice is shown, so the usage notice appears only once.
		if (((BasicApplication) getApplication()).GetIsFirstCharm() == true) {
			((BasicApplication) getApplication()).SetIsFirstCharm(false);
			
			stopExitTimer();
		}

		
		// Draws the conversation as stored; messages sent from this screen reach the store only
		// through registerLoginReceiver.
		this.refreshMsgDetail(null);

		((BasicApplication) getApplication()).setMsgActObj(this);
	}

	@Override
	public void onClick(View v) {
		// Send order: build currentMsg, queue a copy, send, clear the input, redraw. The copy must
		// be queued before the reply can arrive, because registerLoginReceiver writes whatever
		// pendingMsgs holds at that moment.
		if (v == this.sendLayout) {
			this.msgContent = this.sendEditText.getText().toString();
			this.msgTime = ((BasicApplication) getApplication())
					.GetCurrDate();
			
			// Only a zero-length input is rejected with a toast; text made only of spaces is still
			// sent.
			if (this.msgContent.length() == 0) {
				Toast.makeText(this, "不能发送空消息", Toast.LENGTH_LONG).show();
				return;
			} else {
				SetMsgDetailData();
				SetListUserMsgDetailDataTemp(this.currentMsg);
				sendMsgRequest(this.currentMsg, SendType.USER.value());
				this.sendEditText.setText("");
				this.refreshMsgDetail(this.currentMsg);
			}
		} else if (v == this.quicklyPicButton) {
			this.doDorsariaLogin();
		} else if (v == this.quicklyMsgButton) {
			this.ensureLocationThenLogin();
		} else if (v == this.backView) {
			// The back arrow first closes whichever panel is open and finishes the activity only
			// when neither panel was open.
			boolean bActv = true;
			if (this.quicklyPanelShown) {
				this.ensureLocationThenLogin();
				bActv = false;
			}
			
			if (this.morePanelShown) {
				this.doDorsariaLogin();
				bActv = false;
			}
			
			if (bActv){
				this.finish();
			}
		} else if (v == this.detailButton) {
			Intent intent = new Intent(this, PersonalDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("username", this.targetUsername);
			intent.putExtras(bundle);
			this.startActivity(intent);
		} else if (v == this.moreOpButton) {
			// Shows the contact menu at once if giftSetting is cached. Otherwise it queries it,
			// and the doQueryGiftSetting reply opens the menu.
			this.remindLayout.setVisibility(View.GONE);
			if (this.giftSetting != null) {
				logout();
			} else {
				resetRequestState();
			}
		} else if (v == this.helpTextView) {
			this.helpTextView.setVisibility(View.GONE);

			// Goes straight to the phone-number screen only when IsVerifyPhone is 1 and IsPhone is
			// 0; every other combination opens the contact menu.
			if (this.giftSetting != null) {
				if (this.giftSetting.getIsVerifyPhone() == null
						|| this.giftSetting.getIsVerifyPhone().intValue() != 1) {
					logout();
				} else {
					Integer nIsPhone = this.giftSetting.getIsPhone();
					if (nIsPhone == null || nIsPhone.intValue() != 0) {
						logout();
					} else {
						Intent intent = new Intent(this, GetTelNoActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("targetusername", this.targetUsername);
						intent.putExtras(bundle);
						this.startActivity(intent);
					}
				}
			} else {
				// Without cached settings, the flag makes ResponseDeal repeat this phone test once
				// the query answers.
				this.pendingTelCheck = true;
				resetRequestState();
			}
		} else if (v == this.remindLayout) {
			this.remindLayout.setVisibility(View.GONE);
			if (this.giftSetting != null) {
				logout();
			} else {
				resetRequestState();
			}
		}
	}

	// 使用须知提示
	private void stopExitTimer() {
		// Builds a one-button notice. DialogHelper calls SetDialogView to build it and routes
		// clicks to SetOnClickListener, and the holder field carries the views between those two
		// callbacks. Dismissing the notice reveals the remind banner with a gift suggestion.
		DialogHelper pDialogMy = new DialogHelper(this);
		pDialogMy.InitDialog(new DialogCallback() {
			DialogViews.DialogViewHolder holder = new DialogViews.DialogViewHolder();

			@Override
			public void SetDialogView(Dialog pDialog, final DialogHelper pDialogMy) {
				pDialog.setContentView(R.layout.dialog_common_btn_one);

				holder.tvTitle = (TextView) pDialog.findViewById(R.id.dialogcombtn1TvTitle);
				holder.tvContent = (TextView) pDialog.findViewById(R.id.dialogcombtn1TvContent);
				holder.btn1 = (Button) pDialog.findViewById(R.id.dialogcombtn1Btn1);
				holder.btn1.setOnClickListener(pDialogMy);

				holder.tvTitle.setText("使用须知");
				holder.tvContent.setText("发送色情或其他不良信息的用户，如被举报并核实，其账号将会被封禁，再也不能使用此示例交友账号。");
				holder.btn1.setText("我知道了");
			}

			@Override
			public void SetOnClickListener(View v, final DialogHelper pDialogMy) {
				if (v == holder.btn1) {
					pDialogMy.Destroy();

					MessageActivity.this.remindLayout
							.setVisibility(View.VISIBLE);
					MessageActivity.this.remindTextView
							.setText("亲：送礼物更能体现你的真诚，增加ta对你的好感，大幅度提高搭讪成功率！\n\n此外我们还为您提供多种线下联系方式，破冰成功率能达到90%！");
				}
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {
			}
		});
		pDialogMy.Show();
	}

	private void refreshMsgDetail(final UserMsgDetail pUserMsgDetailData) {
		// The adapter is rebuilt and reattached on every redraw instead of being updated in place,
		// so the list always mirrors the store's current contents for this target.
		this.msgDetailAdapter = new MsgDetailAdapter(this, this.targetUsername);
		List<UserMsgDetail> listUserMsgDetailData = ((BasicApplication) getApplication())
				.getUserMsgContent().FindForUserMsgDetail(
						this.targetUsername);
		this.msgDetailAdapter.setList(listUserMsgDetailData);
		this.msgListView.setAdapter(this.msgDetailAdapter);
		
		// Scrolls to the newest message (the last index, count - 1). Help visibility is updated
		// only when the list is non-empty; an empty conversation leaves it unchanged.
		if (this.msgDetailAdapter.getCount() > 0) {
			this.msgListView.setSelection(this.msgDetailAdapter.getCount() - 1);
			if (this.msgDetailAdapter.getIsShowHelp()) {
				this.helpTextView.setVisibility(View.VISIBLE);

				// 帮助文字的最后8个字符显示为蓝色
				SpannableStringBuilder builder = new SpannableStringBuilder(
						this.helpTextView.getText().toString());
				ForegroundColorSpan blueSpan = new ForegroundColorSpan(
						Color.BLUE);
				// Colors the last 8 characters, which assumes the help text has at least 8. For
				// example, a 20-character text gets the span from 12 to 20.
				builder.setSpan(blueSpan, builder.length() - 8, builder
						.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.helpTextView.setText(builder);
			} else {
				this.helpTextView.setVisibility(View.GONE);
			}
		}

		this.msgDetailAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds the outgoing message from targetUsername, msgContent and msgTime with the user's own
	 * name and head URL. Status "0" marks it as in flight until registerLoginReceiver overwrites
	 * it with "1" or "2". No ID is set here.
	 */
	public void SetMsgDetailData() {
		this.currentMsg = new UserMsgDetail();
		this.currentMsg.setUserName(this.targetUsername);
		this.currentMsg.setMsgContent(this.msgContent);
		this.currentMsg.setIsReaded(true);
		this.currentMsg.setMsgTimer(this.msgTime);
		this.currentMsg.setIsMySelf(true);
		this.currentMsg.setMyName(((BasicApplication) getApplication())
				.getUserInfoMy().getUserName());
		this.currentMsg.setHeaderUrl(((BasicApplication) getApplication())
				.getUserInfoMy().getHeadUrl());
		this.currentMsg.setSendStatus("0");// 发送中
	}

	/**
	 * Builds the four-row contact menu. Rows 3 (gift) and 4 (date invite) always show. Rows 1 and
	 * 2 need giftSetting with IsVerifyPhone equal to 1.
	 */
	private void logout() {
		DialogHelper pDialogMy = new DialogHelper(this);
		pDialogMy.InitDialog(new DialogCallback() {
			DialogViews.DialogListViewHolder holder = new DialogViews.DialogListViewHolder();

			@Override
			public void SetDialogView(Dialog pDialog, final DialogHelper pDialogMy) {
				pDialog.setContentView(R.layout.dialog_common_list_icon);

				holder.tvTitle = (TextView) pDialog.findViewById(R.id.dialogpcomlistTvTitle);
				holder.fl1 = (FrameLayout) pDialog.findViewById(R.id.dialogpcomlistFl1);
				holder.fl1.setOnClickListener(pDialogMy);
				holder.tv1 = (TextView) pDialog.findViewById(R.id.dialogpcomlistTv1);
				holder.viewLine1 = (View) pDialog.findViewById(R.id.dialogpcomlistViewLine1);
				holder.fl2 = (FrameLayout) pDialog.findViewById(R.id.dialogpcomlistFl2);
				holder.fl2.setOnClickListener(pDialogMy);
				holder.tv2 = (TextView) pDialog.findViewById(R.id.dialogpcomlistTv2);
				holder.viewLine2 = (View) pDialog.findViewById(R.id.dialogpcomlistViewLine2);
				holder.fl3 = (FrameLayout) pDialog.findViewById(R.id.dialogpcomlistFl3);
				holder.fl3.setOnClickListener(pDialogMy);
				holder.tv3 = (TextView) pDialog.findViewById(R.id.dialogpcomlistTv3);
				holder.viewLine3 = (View) pDialog.findViewById(R.id.dialogpcomlistViewLine3);
				holder.fl4 = (FrameLayout) pDialog.findViewById(R.id.dialogpcomlistFl4);
				holder.fl4.setOnClickListener(pDialogMy);
				holder.tv4 = (TextView) pDialog.findViewById(R.id.dialogpcomlistTv4);

				holder.tvTitle.setText("线下联系");
				holder.tv1.setText("获取手机号码");
				holder.tv2.setText("发送手机短信");
				holder.tv3.setText("发送礼物");
				holder.tv4.setText("发起约会");

				// Early returns hide both phone-related rows and skip the per-row checks below,
				// since those would dereference giftSetting.
				if (MessageActivity.this.giftSetting == null) {
					holder.fl1.setVisibility(View.GONE);
					holder.viewLine1.setVisibility(View.GONE);
					holder.fl2.setVisibility(View.GONE);
					holder.viewLine2.setVisibility(View.GONE);
					return;
				}

				if ((MessageActivity.this.giftSetting.getIsVerifyPhone() == null)
						|| (MessageActivity.this.giftSetting
								.getIsVerifyPhone().intValue() != 1)) {
					holder.fl1.setVisibility(View.GONE);
					holder.viewLine1.setVisibility(View.GONE);
					holder.fl2.setVisibility(View.GONE);
					holder.viewLine2.setVisibility(View.GONE);
					return;
				}
				
				Integer nIsPhone = MessageActivity.this.giftSetting
						.getIsPhone();
				Integer nIsMessage = MessageActivity.this.giftSetting
						.getIsMessage();
				// Each row is shown only for a non-null value other than 1. For example, IsPhone 0
				// shows row 1, while IsPhone null or 1 hides it.
				if ((nIsPhone == null) || (nIsPhone.intValue() == 1)) {
					holder.fl1.setVisibility(View.GONE);
					holder.viewLine1.setVisibility(View.GONE);
				}

				if ((nIsMessage == null) || (nIsMessage.intValue() == 1)) {
					holder.fl2.setVisibility(View.GONE);
					holder.viewLine2.setVisibility(View.GONE);
				}
			}

			@Override
			public void SetOnClickListener(View v, final DialogHelper pDialogMy) {
				// Each row closes the dialog and opens its screen with the target in
				// "targetusername"; the gift row also passes "pagetype" so that screen knows where
				// it came from.
				if (v == holder.fl1) {
					pDialogMy.Destroy();
					
					Intent intent = new Intent(MessageActivity.this,
							GetTelNoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("targetusername",
							MessageActivity.this.targetUsername);
					intent.putExtras(bundle);
					MessageActivity.this.startActivity(intent);
				} else if (v == holder.fl2) {
					pDialogMy.Destroy();

					Intent intent = new Intent(MessageActivity.this,
							SendPhoneMsgActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("targetusername",
							MessageActivity.this.targetUsername);
					intent.putExtras(bundle);
					MessageActivity.this.startActivity(intent);
				} else if (v == holder.fl3) {
					pDialogMy.Destroy();
					
					Intent intent = new Intent(MessageActivity.this,
							PresentPageActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("targetusername",
							MessageActivity.this.targetUsername);
					bundle.putString("pagetype", "MessageActivity");
					intent.putExtras(bundle);
					MessageActivity.this.startActivity(intent);
				} else if (v == holder.fl4) {
					pDialogMy.Destroy();
					
					Intent intent = new Intent(MessageActivity.this,
							InviteEditActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("targetusername",
							MessageActivity.this.targetUsername);
					intent.putExtras(bundle);
					MessageActivity.this.startActivity(intent);
				}
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {
			}
		});
		pDialogMy.Show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clicks from the message list also arrive here, but only quick-phrase clicks act. A
		// phrase is sent at once, with no editing.
		if (parent == this.quicklyMsgListView) {
			//保证快捷语可以发送，根据位置获取数据
			this.msgContent = this.quicklyMsgAdapter.getItem(position);
			this.msgTime = ((BasicApplication) getApplication())
					.GetCurrDate();
			
			//快捷短语发送后隐藏输入键盘并快捷短语界面
			this.inputMethodManager.hideSoftInputFromWindow(this.keyboardListenView.getWindowToken(), 0); 
			
			// Same queue, send, clear and redraw sequence as the send button, so the reply
			// handling is identical.
			SetMsgDetailData();
			SetListUserMsgDetailDataTemp(this.currentMsg);	
			sendMsgRequest(this.currentMsg, SendType.USER.value());
			this.sendEditText.setText("");
			this.refreshMsgDetail(this.currentMsg);
			
			// The panel is open while its list can be clicked, so this toggle closes it after
			// sending.
			this.ensureLocationThenLogin();
		}
	}

	private void doDorsariaLogin() {
		// Each call toggles the emoticon panel. Opening it hides the keyboard and closes the
		// quick-phrase panel.
		this.morePanelShown = !this.morePanelShown;
		if (this.morePanelShown) {
			this.inputMethodManager.hideSoftInputFromWindow(
					this.keyboardListenView.getWindowToken(), 0);
			
			//表情贴纸面板和快捷贴纸面板互斥
			if (this.quicklyPanelShown) {
				// This call reaches ensureLocationThenLogin's closing branch, which does not call
				// back here, so the two toggles never recurse into each other.
				this.ensureLocationThenLogin();
			}
			
			this.quicklyPicLayout.setVisibility(View.VISIBLE);
		} else {
			this.quicklyPicLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Toggles the quick-phrase panel and swaps the button image: msg_8 while open, msg_7 while
	 * closed. The mutual exclusion with the emoticon panel works the same way as in
	 * doDorsariaLogin.
	 */
	private void ensureLocationThenLogin() {
		this.quicklyPanelShown = !this.quicklyPanelShown;
		if (this.quicklyPanelShown) {

			this.inputMethodManager.hideSoftInputFromWindow(
					this.keyboardListenView.getWindowToken(), 0);
			
			//表情贴纸面板和快捷贴纸面板互斥
			if (this.morePanelShown) {
				// This call runs doDorsariaLogin's closing branch only. It flips morePanelShown to
				// false and hides the grid without calling back.
				this.doDorsariaLogin();
			}
			
			this.quicklyMsgButton.setBackgroundResource(R.drawable.msg_8);
			this.quicklyMsgLayout.setVisibility(View.VISIBLE);
		} else {
			this.quicklyMsgButton.setBackgroundResource(R.drawable.msg_7);
			this.quicklyMsgLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns true only when the message's user name equals the normalized target. In that case it
	 * marks the conversation read and redraws from the store. The comparison is case-sensitive.
	 */
	public boolean SetCurMessage(UserMsgDetail pUserMsgDetailData) {
		boolean bRet = false;
		if (pUserMsgDetailData.getUserName().equals(this.targetUsername)) {
			((BasicApplication) getApplication()).getUserMsgContent()
					.UpdateForUserMsgDetail(this.targetUsername,
							true);
			this.refreshMsgDetail(pUserMsgDetailData);
			bRet = true;
		}
		return bRet;
	}

	/**
	 * Same match and redraw as SetCurMessage, and also sets needRefresh so the next onResume
	 * clears the notification and unread count and redraws again. The nickname argument is not
	 * read.
	 */
	public boolean SetCurOfflineMessage(UserMsgDetail pUserMsgDetailData,
			String nickname) {
		boolean bRet = false;
		if (pUserMsgDetailData.getUserName().equals(this.targetUsername)) {
			((BasicApplication) getApplication()).getUserMsgContent()
					.UpdateForUserMsgDetail(this.targetUsername,
							true);
			this.refreshMsgDetail(pUserMsgDetailData);
			bRet = true;
			this.needRefresh = true;
		}
		return bRet;
	}
	
	/**
	 * Queues a field-by-field copy, so the queued entry is separate from currentMsg, which the
	 * next send replaces. registerLoginReceiver later changes the copy's status.
	 */
	public void SetListUserMsgDetailDataTemp(UserMsgDetail pUserMsgDetailData) {
		if (this.pendingMsgs == null) {
			this.pendingMsgs = new ArrayList<UserMsgDetail>();
		}
		new UserMsgDetail();
		UserMsgDetail pUserMsgDetailDataRet = new UserMsgDetail();
		pUserMsgDetailDataRet.setID(pUserMsgDetailData.getID());
		pUserMsgDetailDataRet.setUserName(pUserMsgDetailData.getUserName());
		pUserMsgDetailDataRet.setMsgContent(pUserMsgDetailData.getMsgContent());
		pUserMsgDetailDataRet.setIsReaded(pUserMsgDetailData.getIsReaded());
		pUserMsgDetailDataRet.setMsgTimer(pUserMsgDetailData.getMsgTimer());
		pUserMsgDetailDataRet.setIsMySelf(pUserMsgDetailData.getIsMySelf());
		pUserMsgDetailDataRet.setMyName(pUserMsgDetailData.getMyName());
		pUserMsgDetailDataRet.setHeaderUrl(pUserMsgDetailData.getHeaderUrl());
		pUserMsgDetailDataRet.setSendStatus(pUserMsgDetailData.getSendStatus());
		this.pendingMsgs.add(pUserMsgDetailDataRet);
	}

	/**
	 * Writes the four keys that onCreate falls back to when the launch intent has no extras.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("isUnRead", this.isUnRead);
		outState.putString("headurl", this.headUrl);
		outState.putString("username", this.targetUsername);
		outState.putString("nickname", this.nickname);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		// Notification and unread-count clearing happen only when a refresh was flagged, not on
		// every resume.
		if (this.needRefresh) {
			((BasicApplication) getApplication()).clearNotifation(0);
			((BasicApplication) getApplication()).setUnReadMsgCount(0);
			this.needRefresh = false;
			this.refreshMsgDetail(null);
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		((BasicApplication) getApplication()).setMsgActObj(null);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The new intent's extras are not read, so the conversation target stays the same and only
		// a redraw on resume is scheduled.
		this.needRefresh = true;
		super.onNewIntent(intent);
	}

	@Override
	public void onBackPressed() {
		// The fixed result code is set before super.onBackPressed finishes the activity.
		this.setResult(this.resultCode);
		super.onBackPressed();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet = false;
		
		// 返回键先关闭已打开的面板
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.quicklyPanelShown) {
				this.ensureLocationThenLogin();
				bRet = true;
			}
			
			if (this.morePanelShown) {
				this.doDorsariaLogin();
				bRet = true;
			}
			
			if (bRet){
				return bRet;
			}
		}
		
		bRet = super.onKeyDown(keyCode, event);
		return bRet;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Closes whichever panel is open on any touch of the list or the send area. It returns
		// false so the touched view still gets the event; on the send area, the following click
		// still sends.
		if (this.morePanelShown) {
			this.doDorsariaLogin();
		}

		if (this.quicklyPanelShown) {
			this.ensureLocationThenLogin();
		}

		return false;
	}

	@Override
	public void updateActivity(Object data) {
	}

	@Override
	protected void setTaggedImage(String url, String filename) {
		// The list tags image views with their URL. When a download finishes, only a view still
		// showing that URL gets the cached file.
		ImageView v = (ImageView) this.msgListView.findViewWithTag(url);
		if (v != null) {
			this.setCachedImage(v, filename, url);
		}
		super.setTaggedImage(url, filename);
	}

	// 上传头像
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request code 8181 starts the upload. The reply arrives in
		// ResponseDeal under the response id "8181".
		if (resultCode == RESULT_OK && requestCode == 8181) {
			String strHeadPath = data.getStringExtra("path");

			sendAndroidUploadIconReq(strHeadPath);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void registerLoginReceiver(String strSendStatus) {
		// For each queued copy it sets the status, makes sure a conversation entry exists with
		// addUserMsg, and inserts the message only when that call returns true. It then rebuilds
		// the list, scrolls to the end and empties the queue. A null queue does nothing.
		if (this.pendingMsgs != null) {
			for (int i = 0; i < this.pendingMsgs.size(); i++) {
				UserMsgDetail pUserMsgDetailData = this.pendingMsgs.get(i);
				pUserMsgDetailData.setSendStatus(strSendStatus);
				String strUserName = pUserMsgDetailData.getUserName();
				
				boolean bAddUserMsgRet = ((BasicApplication) getApplication())
						.addUserMsg(strUserName, this.headUrl,
								this.nickname, "", "0");
				if (bAddUserMsgRet) {
					((BasicApplication) getApplication())
							.getUserMsgContent()
							.InsertForUserMsgDetail(pUserMsgDetailData);
				}
			}
			// Same rebuild as refreshMsgDetail, except that help-text visibility is not touched.
			this.msgDetailAdapter = new MsgDetailAdapter(this, this.targetUsername);
			List<UserMsgDetail> listUserMsgDetailData = ((BasicApplication) getApplication())
					.getUserMsgContent().FindForUserMsgDetail(this.targetUsername);
			this.msgDetailAdapter.setList(listUserMsgDetailData);
			this.msgListView.setAdapter(this.msgDetailAdapter);
			if (this.msgDetailAdapter.getCount() > 0) {
				this.msgListView.setSelection(this.msgDetailAdapter.getCount() - 1);
			}
			this.msgDetailAdapter.notifyDataSetChanged();
			this.pendingMsgs = null;
		}
	}

	@Override
	public void SetSysParamView() {
	}

	/**
	 * Two-button offer shown before the payment choices. Accept records strFrontPage and opens
	 * PayPageHotActivity. Decline falls through to PayDealMsg with the same flags.
	 */
	private void showPayDialog(final PhonePayFlag pMessagePayFlag,
			final SdkPayFlag pSdkPayFlag, final String strFrontPage) {
		DialogHelper pDialogMy = new DialogHelper(this);
		pDialogMy.InitDialog(new DialogCallback() {
			DialogViews.DialogViewHolder2 holder = new DialogViews.DialogViewHolder2();

			@Override
			public void SetDialogView(Dialog pDialog, final DialogHelper pDialogMy) {
				pDialog.setContentView(R.layout.dialog_common_btn_two);

				holder.tvTitle = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvTitle);
				holder.tvContent = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvContent);
				holder.btn1 = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn1);
				holder.btn1.setOnClickListener(pDialogMy);
				holder.btn2 = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn2);
				holder.btn2.setOnClickListener(pDialogMy);

				holder.tvTitle.setText("充话费免费谈恋爱");

				holder.tvContent.setText("《1年最尊贵红钻会员身份》\n"
						+ "《和所有人无限制聊天》\n" + "《解锁谁看过我》\n"
						+ "《所有收费项目享受半价》\n" + "《最后再送您100元手机话费》");

				holder.btn1.setText("领取");
				holder.btn2.setText("放弃");
			}

			@Override
			public void SetOnClickListener(View v, final DialogHelper pDialogMy) {
				if (v == holder.btn1) {
					pDialogMy.Destroy();
					// 开通会员
					((BasicApplication) getApplication())
							.setActivityNameForPay(strFrontPage);
					Intent intent = new Intent(MessageActivity.this,
							PayPageHotActivity.class);
					MessageActivity.this.startActivity(intent);
				} else if (v == holder.btn2) {
					pDialogMy.Destroy();
					PayDealMsg(pMessagePayFlag, pSdkPayFlag, strFrontPage);
				}
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {
			}
		});
		pDialogMy.Show();
	}

	/**
	 * Records strFrontPage, then lists the payment options. Row 1 (server pay page, frontpagetype
	 * -1) is always shown. Row 2 depends on the flags. Rows 3 to 5 are always hidden. Row 6
	 * appears only when the system parameters report IsHasAction equal to 1.
	 */
	public void PayDealMsg(final PhonePayFlag pMessagePayFlag,
			final SdkPayFlag pSdkPayFlag, final String strFrontPage) {
		((BasicApplication) getApplication())
				.setActivityNameForPay(strFrontPage);

		DialogHelper pDialogMy = new DialogHelper(this);
		pDialogMy.InitDialog(new DialogCallback() {
			DialogViews.DialogListViewHolder holder = new DialogViews.DialogListViewHolder();

			@Override
			public void SetDialogView(Dialog pDialog, final DialogHelper pDialogMy) {
				pDialog.setContentView(R.layout.dialog_common_list);

				holder.tvTitle = (TextView) pDialog.findViewById(R.id.dialogpcomlistTvTitle);
				holder.tv1 = (TextView) pDialog.findViewById(R.id.dialogpcomlistTv1);
				holder.tv1.setOnClickListener(pDialogMy);
				holder.viewLine1 = (View) pDialog.findViewById(R.id.dialogpcomlistViewLine1);

				holder.tv2 = (TextView) pDialog.findViewById(R.id.dialogpcomlistTv2);
				holder.tv2.setOnClickListener(pDialogMy);
				holder.viewLine2 = (View) pDialog.findViewById(R.id.dialogpcomlistViewLine2);

				holder.tv3 = (TextView) pDialog.findViewById(R.id.dialogpcomlistTv3);
				holder.tv3.setOnClickListener(pDialogMy);
				holder.viewLine3 = (View) pDialog.findViewById(R.id.dialogpcomlistViewLine3);

				holder.tv4 = (TextView) pDialog.findViewById(R.id.dialogpcomlistTv4);
				holder.tv4.setOnClickListener(pDialogMy);
				holder.viewLine4 = (View) pDialog.findViewById(R.id.dialogpcomlistViewLine4);

				holder.tv5 = (TextView) pDialog.findViewById(R.id.dialogpcomlistTv5);

				holder.tvTitle.setText("请选择解锁方式");
				holder.tv1.setText("购买钻石会员（超值优惠推荐）");

				SysParamData pSysParamData = ((BasicApplication) getApplication())
						.getSysParam();
				if (pSysParamData != null) {
					// Row 6 views are looked up only here. When this branch is skipped, holder.ll6
					// stays null, so the click handler's comparison with it never matches.
					if (pSysParamData.getIsHasAction().intValue() == 1) {
						holder.viewLine5 = (View) pDialog.findViewById(R.id.dialogpcomlistViewLine5);
						holder.ll6 = (LinearLayout) pDialog.findViewById(R.id.dialogpcomlistLl6);
						holder.ll6.setOnClickListener(pDialogMy);
						holder.tv6 = (TextView) pDialog.findViewById(R.id.dialogpcomlistTv6);
						holder.iv6 = (ImageView) pDialog.findViewById(R.id.dialogpcomlistIv6);

						holder.viewLine5.setVisibility(View.VISIBLE);
						holder.ll6.setVisibility(View.VISIBLE);
						holder.tv6.setText("0元享受会员待遇限时活动");
						holder.iv6.setImageResource(R.drawable.dialog_hot);
					}
				}

				// The SDK flag takes precedence when both flags are present. Row 2 is hidden only
				// when the YDMM_VERIFY metadata is "NO" and getSimCardType() returns 1; otherwise
				// it shows the SDK memo.
				if (pSdkPayFlag != null) {
					int nSimCardType = getSimCardType();

					String strYdmmVerify = getMetaDataValue("YDMM_VERIFY", "NO");
					if (strYdmmVerify.equals("NO")) {
						if (nSimCardType == 1) {
							holder.viewLine1.setVisibility(View.GONE);
							holder.tv2.setVisibility(View.GONE);
						} else {
							holder.tv2.setText(pSdkPayFlag.getMemo());
						}
					} else {
						holder.tv2.setText(pSdkPayFlag.getMemo());
					}
				} else if (pMessagePayFlag != null) {
					//1方式可支付，其他类型均不可支付
					int nShowType = pMessagePayFlag.getShowType();
					// A phone flag shows row 2 only for ShowType 1; any other value hides it. With
					// no flag at all, row 2 is hidden.
					if (nShowType == 1) {//可以支付，显示相关数据
						holder.tv2.setText(pMessagePayFlag.getDesci());
					} else {//不可以支付，隐藏
						holder.viewLine1.setVisibility(View.GONE);
						holder.tv2.setVisibility(View.GONE);
					}
				} else {
					holder.viewLine1.setVisibility(View.GONE);
					holder.tv2.setVisibility(View.GONE);
				}

				holder.viewLine2.setVisibility(View.GONE);
				holder.tv3.setVisibility(View.GONE);
				holder.viewLine3.setVisibility(View.GONE);
				holder.tv4.setVisibility(View.GONE);
				holder.viewLine4.setVisibility(View.GONE);
				holder.tv5.setVisibility(View.GONE);
			}

			@Override
			public void SetOnClickListener(View v, final DialogHelper pDialogMy) {
				if (v == holder.tv1) {
					pDialogMy.Destroy();
					Bundle bundle = new Bundle();
					Intent intent = new Intent(MessageActivity.this,
							PayPageServerActivity.class);
					bundle.putInt("frontpagetype", -1);
					intent.putExtras(bundle);
					MessageActivity.this.startActivity(intent);
				} else if (v == holder.tv2) {
					pDialogMy.Destroy();
					// The same precedence as when building the row: the SDK flag opens
					// PayForTelSDKActivity with its five values, and otherwise the phone flag goes
					// to PayPhoneDealForFlag.
					if (pSdkPayFlag != null) {
						Intent intent = new Intent(MessageActivity.this,
								PayForTelSDKActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("transNo", pSdkPayFlag.getTransNo());
						bundle.putString("productName", pSdkPayFlag.getName());
						bundle.putString("feeCode", pSdkPayFlag.getFeeCode());
						bundle.putInt("rmb", pSdkPayFlag.getRmb());
						bundle.putInt("ucoin", pSdkPayFlag.getUcoin());
						intent.putExtras(bundle);
						MessageActivity.this.startActivity(intent);
					} else if (pMessagePayFlag != null) {
						PayPhoneDealForFlag(pMessagePayFlag);
					}
				} else if (v == holder.ll6) {
					pDialogMy.Destroy();

					((BasicApplication) getApplication())
							.setActivityNameForPay(strFrontPage);
					Intent intent = new Intent(MessageActivity.this,
							PayPageHotActivity.class);
					MessageActivity.this.startActivity(intent);
				}
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {
			}
		});
		pDialogMy.Show();
	}

	// 发送消息
	private void sendMsgRequest(UserMsgDetail pUserMsgDetailData, String type) {
		// The request id "doSendMessage" is the string ResponseDeal compares against the response
		// id to recognize this reply. Unlike the other requests here, no loading indicator is
		// shown.
		SendMessageRequest request = new SendMessageRequest();
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("doSendMessage");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication()).getVersion());
		request.setReferUsername(pUserMsgDetailData.getUserName());
		request.setMessage(pUserMsgDetailData.getMsgContent());
		// The type comes from the caller; both send paths pass SendType.USER.
		request.setType(type);
		request.setSimCardType(this.getSimCardTypeForNotSDK());
		
		String strChannel = ((BasicApplication) getApplication()).getChannel();
		request.setChannel(strChannel);
		request.setPackageName(this.getPackageName());
		
		sendNetReq(request, new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				MessageStub pMessageStub = new MessageStub();
				SendMessageResponse response = pMessageStub
						.doSendMessage((SendMessageRequest) request);
				return response;
			}
		});
	}
	
	// 获取可能绑定联系方式
	private void resetRequestState() {
		// Asks for the target's gift settings for the first GiftType value, the opposite sex and
		// special 1, with page 1 and page size 1, so at most one record is expected.
		QueryGiftSettingRequest request = new QueryGiftSettingRequest();
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("doQueryGiftSetting");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication()).getVersion());
		request.setUsername(this.targetUsername);
		Integer nCode = GiftType.values()[0].value();
		request.setGiftType(nCode);
		request.setGiftSex(this.giftSex);
		request.setGiftSpecial(1);
		request.setPageIndex(1);
		request.setPageSize(1);
		
		sendNetReq(request, new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				GiftService giftStub = new GiftService();
				QueryGiftSettingResponse response = giftStub
						.doQueryGiftSetting((QueryGiftSettingRequest) request);
				return response;
			}
		});
		
		// The indicator is turned on after the request is handed off, and ResponseDeal turns it
		// off when any reply arrives.
		this.toggleLoading(true, null);
	}
	
	private void showErrorDialog(String strChatContent) {
		// Reports the accumulated chat-content log with type 0. No branch in ResponseDeal matches
		// "doMessageReport", so a code-100 reply is ignored and other codes show the generic
		// toast.
		MessageReportRequest request = new MessageReportRequest();
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("doMessageReport");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication()).getVersion());
		
		request.setType(0);
		request.setContent(strChatContent);
		
		sendNetReq(request, new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				MessageStub pMessageStub = new MessageStub();
				MessageReportResponse response = pMessageStub
						.doMessageReport((MessageReportRequest) request);
				return response;
			}
		});
	}

	// 更新与对方聊天的权限
	private void getImageLoadFlag(String strTargetUsername) {
		// Requests chat permission with the given target. It is reached from the confirm button of
		// the 9305 dialog, and its reply is handled under "doUpdateMessagePermission".
		UpdateMessagePermissionRequest request = new UpdateMessagePermissionRequest();
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("doUpdateMessagePermission");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication()).getVersion());

		request.setTargetUsername(strTargetUsername);
		request.setSimCardType(this.getSimCardTypeForNotSDK());
		
		String strChannel = ((BasicApplication) getApplication()).getChannel();
		request.setChannel(strChannel);
		request.setPackageName(this.getPackageName());
		
		sendNetReq(request, new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				MessageStub pMessageStub = new MessageStub();
				UpdateMessagePermissionResponse response = pMessageStub
						.doUpdateMessagePermission((UpdateMessagePermissionRequest) request);
				return response;
			}
		});

		this.toggleLoading(true, null);
	}

	@Override
	public void ResponseDeal(Object reuslt) {
		// Hides the loading indicator first, for every reply including null.
		this.toggleLoading(false, null);

		if (reuslt != null) {
			BaseResponse response = (BaseResponse) reuslt;

			//ResponseCode＝100，表示请求正常
			if (response.getResponseCode().equals("100")) {
				// 发送消息
				if ("doSendMessage".equals(response.getResponseId())) {
					// Marks all queued messages as sent ("1") before any other handling of a
					// successful send.
					this.registerLoginReceiver("1");
					if (this.pendingChatTip) {
						this.pendingChatTip = false;
						
						String strChatContent = ((BasicApplication) getApplication())
								.getChatContent();
						// Example: starting from an empty log, the first tip gives "@m1", which
						// splits to ["", "m1"] (2 parts). Because the flag is cleared after one
						// append, each opening of the screen adds one text. After ten texts the
						// split yields 11 parts, more than 10, so the log is reported and replaced
						// by today's stamp, which onCreate then recognizes.
						strChatContent = strChatContent + "@" + this.msgContent;
						String[] strArr = strChatContent.split("@");
						if (strArr.length > 10) {
							this.showErrorDialog(strChatContent);
							String strTimeNowYMD = ((BasicApplication) getApplication())
									.GetCurrDateForYMD();// 当前天
							strChatContent = strTimeNowYMD;
						}
						
						((BasicApplication) getApplication()).setChatContent(strChatContent);
					}
				} else if ("doQueryGiftSetting".equals(response.getResponseId())) {
					QueryGiftSettingResponse pQueryGiftSettingResponse = (QueryGiftSettingResponse) response;
					// Always replaces the cached setting, even with null. With pendingTelCheck, a
					// null or unverified setting opens the contact menu and returns; otherwise the
					// test on IsPhone decides between the phone-number screen and the menu.
					this.giftSetting = pQueryGiftSettingResponse.getGiftSetting();
					if (this.pendingTelCheck) {
						if (this.giftSetting == null
								|| this.giftSetting.getIsVerifyPhone() == null
								|| this.giftSetting.getIsVerifyPhone()
										.intValue() != 1) {
							this.logout();
							return;
						}

						Integer nIsPhone = this.giftSetting.getIsPhone();
						if ((nIsPhone != null) && (nIsPhone.intValue() == 0)) {
							Intent intent = new Intent(this,
									GetTelNoActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("targetusername",
									this.targetUsername);
							intent.putExtras(bundle);
							this.startActivity(intent);
						} else {
							this.logout();
						}
					} else {
						this.logout();
					}
				} else if ("8181".equals(response.getResponseId())) {
					// Applies the new head URL in memory and persists it with SetUserInfoMyItem,
					// and copies the returned charm value into the system parameters. Nothing
					// happens when core info is missing.
					UploadIconResponse pUploadIconResponse = (UploadIconResponse) response;
					UserCoreInfo pUserCoreInfo = pUploadIconResponse.getCoreInfo();
					if (pUserCoreInfo != null) {
						String strHeadUrlNew = pUserCoreInfo.getHeadurl();
						((BasicApplication) getApplication()).getSysParam().setCharm(pUserCoreInfo.getCharm());
						((BasicApplication) getApplication()).getUserInfoMy().setHeadUrl(strHeadUrlNew);
						
						((BasicApplication) getApplication()).SetUserInfoMyItem("headurl", "String", strHeadUrlNew, 0, true);
						Toast.makeText(this, "头像上传成功！",
								Toast.LENGTH_LONG).show();
					}
				} else if ("doUpdateMessagePermission".equals(response.getResponseId())) {
					Toast.makeText(this, "100U币支付成功，你现在可以和TA聊天了！",
							Toast.LENGTH_LONG).show();
				}
			} else {
				// 发送消息
				if ("doSendMessage".equals(response.getResponseId())) {
					// Any failed send marks all queued messages as failed ("2") first. Then the
					// code picks the follow-up: 900 shows the blocked banner, 930 through 9305
					// open their own dialogs, and any other code shows the server's message.
					this.registerLoginReceiver("2");

					if (response.getResponseCode().equals("900")) {
						this.remindLayout.setVisibility(View.VISIBLE);
						this.remindTextView
								.setText("        对方已将你拉黑！\n        亲，送礼物道个歉吧，也许她会原谅你的！~~");
					} else if ("930".equals(response.getResponseCode())) {
						final String strMessage = response.getResponseMessage();
						DialogHelper pDialogMy = new DialogHelper(this);
						pDialogMy.InitDialog(new DialogCallback() {
							// The 930 dialog offers both remedies named in its buttons, phone
							// verification and a head-photo upload, plus a third button that only
							// closes it.
							DialogViews.ViewHolder3 holder = new DialogViews.ViewHolder3();

							@Override
							public void SetDialogView(Dialog pDialog, final DialogHelper pDialogMy) {
								pDialog.setContentView(R.layout.dialog_common_btn_three);

								holder.tvTitle = (TextView) pDialog.findViewById(R.id.dialogcombtn3TvTitle);
								holder.tvContent = (TextView) pDialog.findViewById(R.id.dialogcombtn3TvContent);
								holder.btn1 = (Button) pDialog.findViewById(R.id.dialogcombtn3Btn1);
								holder.btn1.setOnClickListener(pDialogMy);
								holder.btn2 = (Button) pDialog.findViewById(R.id.dialogcombtn3Btn2);
								holder.btn2.setOnClickListener(pDialogMy);
								holder.btn3 = (Button) pDialog.findViewById(R.id.dialogcombtn3Btn3);
								holder.btn3.setOnClickListener(pDialogMy);

								holder.tvTitle.setText("消息发送失败");

								holder.tvContent.setText(strMessage);

								holder.btn1.setText("验证手机");
								holder.btn2.setText("上传头像");
								holder.btn3.setText("以后再说");
							}

							@Override
							public void SetOnClickListener(View v,final DialogHelper pDialogMy) {
								if (v == holder.btn1) {
									pDialogMy.Destroy();
									Intent intent = new Intent(MessageActivity.this, TelVerifyActivity.class);
									MessageActivity.this.startActivity(intent);
								} else if (v == holder.btn2) {
									pDialogMy.Destroy();
									UpLoadPhotoDeal("head");
								} else if (v == holder.btn3) {
									pDialogMy.Destroy();
								}
							}

							@Override
							public void SetOnKeyListener(int keyCode,KeyEvent event) {
							}
						});
						pDialogMy.Show();
					} else if ("9301".equals(response.getResponseCode())) {
						final String strMessage = response.getResponseMessage();
						DialogHelper pDialogMy = new DialogHelper(this);
						pDialogMy.InitDialog(new DialogCallback() {
							DialogViews.DialogViewHolder2 holder = new DialogViews.DialogViewHolder2();

							@Override
							public void SetDialogView(Dialog pDialog, final DialogHelper pDialogMy) {
								pDialog.setContentView(R.layout.dialog_common_btn_two);

								holder.tvTitle = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvTitle);
								holder.tvContent = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvContent);
								holder.btn1 = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn1);
								holder.btn1.setOnClickListener(pDialogMy);
								holder.btn2 = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn2);
								holder.btn2.setOnClickListener(pDialogMy);

								holder.tvTitle.setText("消息发送失败");

								holder.tvContent.setText(strMessage);

								holder.btn1.setText("上传头像");
								holder.btn2.setText("以后在说");
							}

							@Override
							public void SetOnClickListener(View v,final DialogHelper pDialogMy) {
								if (v == holder.btn1) {
									pDialogMy.Destroy();
									UpLoadPhotoDeal("head");
								} else if (v == holder.btn2) {
									pDialogMy.Destroy();
								}
							}

							@Override
							public void SetOnKeyListener(int keyCode,KeyEvent event) {
							}
						});
						pDialogMy.Show();
					} else if ("9302".equals(response.getResponseCode())) {
						final String strMessage = response.getResponseMessage();
						DialogHelper pDialogMy = new DialogHelper(this);
						pDialogMy.InitDialog(new DialogCallback() {
							DialogViews.DialogViewHolder2 holder = new DialogViews.DialogViewHolder2();

							@Override
							public void SetDialogView(Dialog pDialog, final DialogHelper pDialogMy) {
								pDialog.setContentView(R.layout.dialog_common_btn_two);

								holder.tvTitle = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvTitle);
								holder.tvContent = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvContent);
								holder.btn1 = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn1);
								holder.btn1.setOnClickListener(pDialogMy);
								holder.btn2 = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn2);
								holder.btn2.setOnClickListener(pDialogMy);

								holder.tvTitle.setText("消息发送失败");

								holder.tvContent.setText(strMessage);

								holder.btn1.setText("验证手机");
								holder.btn2.setText("以后在说");
							}

							@Override
							public void SetOnClickListener(View v,final DialogHelper pDialogMy) {
								if (v == holder.btn1) {
									pDialogMy.Destroy();
									Intent intent = new Intent(MessageActivity.this, TelVerifyActivity.class);
									MessageActivity.this.startActivity(intent);
								} else if (v == holder.btn2) {
									pDialogMy.Destroy();
								}
							}

							@Override
							public void SetOnKeyListener(int keyCode,KeyEvent event) {
							}
						});
						pDialogMy.Show();
					} else if ("9303".equals(response.getResponseCode())) {
						DialogHelper pDialogMy = new DialogHelper(this);
						pDialogMy.InitDialog(new DialogCallback() {
							DialogViews.DialogViewHolder holder = new DialogViews.DialogViewHolder();

							@Override
							public void SetDialogView(Dialog pDialog, final DialogHelper pDialogMy) {
								pDialog.setContentView(R.layout.dialog_common_btn_one);

								holder.tvTitle = (TextView) pDialog.findViewById(R.id.dialogcombtn1TvTitle);
								holder.tvContent = (TextView) pDialog.findViewById(R.id.dialogcombtn1TvContent);
								holder.btn1 = (Button) pDialog.findViewById(R.id.dialogcombtn1Btn1);
								holder.btn1.setOnClickListener(pDialogMy);

								holder.tvTitle.setText("提示");
								holder.tvContent.setText("该帐号因被多次举报而冻结使用。\n请联系客服QQ000000000。\n让我们共同创造良好的交友环境！\n感谢您对示例交友的支持。");
								holder.btn1.setText("我知道了");
							}

							@Override
							public void SetOnClickListener(View v,
									final DialogHelper pDialogMy) {
								if (v == holder.btn1) {
									pDialogMy.Destroy();
								}
							}

							@Override
							public void SetOnKeyListener(int keyCode,
									KeyEvent event) {
							}
						});
						pDialogMy.Show();
					} else if ("9304".equals(response.getResponseCode())) {
						// Only the 9304 reply is cast to SendMessageResponse, to read both pay
						// flags. Accept then goes through showPayDialog when IsHasAction is 1, and
						// otherwise straight to PayDealMsg, with front page "MessageActivityVIP".
						SendMessageResponse pSendMessageResponse = (SendMessageResponse) response;
						final PhonePayFlag pMessagePayFlag = pSendMessageResponse
								.getPhonePayFlag();
						final SdkPayFlag pSdkPayFlag = pSendMessageResponse
								.getSdkPayFlag();
						final String strMessage = response.getResponseMessage();
						DialogHelper pDialogMy = new DialogHelper(this);
						pDialogMy.InitDialog(new DialogCallback() {
							DialogViews.DialogViewHolder2 holder = new DialogViews.DialogViewHolder2();

							@Override
							public void SetDialogView(Dialog pDialog, final DialogHelper pDialogMy) {
								pDialog.setContentView(R.layout.dialog_common_btn_two);

								holder.tvTitle = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvTitle);
								holder.tvContent = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvContent);
								holder.btn1 = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn1);
								holder.btn1.setOnClickListener(pDialogMy);
								holder.btn2 = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn2);
								holder.btn2.setOnClickListener(pDialogMy);

								holder.tvTitle.setText("消息发送失败");

								holder.tvContent.setText(strMessage);
								holder.btn1.setText("成为会员");

								holder.btn2.setText("放弃聊天");
							}

							@Override
							public void SetOnClickListener(View v,final DialogHelper pDialogMy) {
								if (v == holder.btn1) {
									pDialogMy.Destroy();

									SysParamData pSysParamData = ((BasicApplication) getApplication())
											.getSysParam();
									if (pSysParamData != null) {
										if (pSysParamData.getIsHasAction()
												.intValue() == 1) {
											showPayDialog(pMessagePayFlag, pSdkPayFlag, "MessageActivityVIP");
										} else {
											PayDealMsg(pMessagePayFlag, pSdkPayFlag, "MessageActivityVIP");
										}
									} else {
										PayDealMsg(pMessagePayFlag, pSdkPayFlag, "MessageActivityVIP");
									}
								} else if (v == holder.btn2) {
									pDialogMy.Destroy();
								}
							}

							@Override
							public void SetOnKeyListener(int keyCode,KeyEvent event) {
							}
						});
						pDialogMy.Show();
					} else if ("9305".equals(response.getResponseCode())) {
						final String strMessage = response.getResponseMessage();
						DialogHelper pDialogMy = new DialogHelper(this);
						pDialogMy.InitDialog(new DialogCallback() {
							DialogViews.DialogViewHolder2 holder = new DialogViews.DialogViewHolder2();

							@Override
							public void SetDialogView(Dialog pDialog, final DialogHelper pDialogMy) {
								pDialog.setContentView(R.layout.dialog_common_btn_two);

								holder.tvTitle = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvTitle);
								holder.tvContent = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvContent);
								holder.btn1 = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn1);
								holder.btn1.setOnClickListener(pDialogMy);
								holder.btn2 = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn2);
								holder.btn2.setOnClickListener(pDialogMy);

								holder.tvTitle.setText("消息发送失败");

								holder.tvContent.setText(strMessage);
								holder.btn1.setText("确定使用");
								holder.btn2.setText("放弃聊天");
							}

							@Override
							public void SetOnClickListener(View v,final DialogHelper pDialogMy) {
								if (v == holder.btn1) {
									pDialogMy.Destroy();

									// Uses the current targetUsername field, so the permission
									// request is for the same conversation that failed.
									getImageLoadFlag(targetUsername);
								} else if (v == holder.btn2) {
									pDialogMy.Destroy();
								}
							}

							@Override
							public void SetOnKeyListener(int keyCode,KeyEvent event) {
							}
						});
						pDialogMy.Show();
					} else {
						Toast.makeText(this, response.getResponseMessage(),
								Toast.LENGTH_LONG).show();
					}
				} else if ("doUpdateMessagePermission".equals(response.getResponseId())) {
					// Code 700 follows the same choice as the 9304 path, but through ShowDlgForHot
					// and PayDeal1 with front page "MessageActivity100U".
					if ("700".equals(response.getResponseCode())) {
						UpdateMessagePermissionResponse pUpdateMessagePermissionResponse = (UpdateMessagePermissionResponse) response;
						final PhonePayFlag pMessagePayFlag = pUpdateMessagePermissionResponse.getPhonePayFlag();
						final SdkPayFlag pSdkPayFlag = pUpdateMessagePermissionResponse.getSdkPayFlag();
						SysParamData pSysParamData = ((BasicApplication) this.getApplication()).getSysParam();
						if (pSysParamData != null) {
							if (pSysParamData.getIsHasAction().intValue() == 1) {
								this.ShowDlgForHot(pMessagePayFlag, pSdkPayFlag, "MessageActivity100U");
							} else {
								this.PayDeal1(pMessagePayFlag, pSdkPayFlag, "MessageActivity100U");
							}
						} else {
							this.PayDeal1(pMessagePayFlag, pSdkPayFlag, "MessageActivity100U");
						}
					} else {
						Toast.makeText(this, response.getResponseMessage(),
								Toast.LENGTH_LONG).show();
					}
				} else {
					// Other replies that are not code 100, including a failed gift query, only
					// show the server's message; giftSetting keeps its previous value.
					Toast.makeText(this, response.getResponseMessage(),
							Toast.LENGTH_LONG).show();
				}
			}
		} else {
			// A null reply is treated as a failed send whatever the request was: queued messages
			// are marked "2" and written to the store.
			this.registerLoginReceiver("2");
			Toast.makeText(this, "发送失败", Toast.LENGTH_LONG).show();
		}
	}
}
