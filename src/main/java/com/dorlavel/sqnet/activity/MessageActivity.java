/*
 * Shows one chat conversation with a target user. It loads that user's stored messages from the
 * application database into a list, lets the user type text or insert quick-pic items, and sends
 * text over the network. A send fills the shared msgType and content fields and issues a request.
 * ReqCallBack then posts to the handler, whose SendMsgSuccess stores the message and the
 * conversation summary and reloads the list. An empty history triggers an automatic greeting.
 * onResume registers the activity with the application and exitPage clears it, so code outside
 * this class can call SetCurMessage or RefreshForPush to reload.
 */
package com.dorlavel.sqnet.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.BiaoQingRes;
import com.dorlavel.sqnet.datatype.DialogType;
import com.dorlavel.sqnet.datatype.MsgInfo;
import com.dorlavel.sqnet.datatype.MsgMemInfo;
import com.dorlavel.sqnet.datatype.QuicklyPicData;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.netif.SayHelloRequest;
import com.dorlavel.sqnet.netif.SayHelloResponse;
import com.dorlavel.sqnet.netif.SendMsgRequest;
import com.dorlavel.sqnet.netif.SendMsgResponse;
import com.dorlavel.sqnet.util.KeyBoardListenView;

import java.io.File;
import java.util.Collections;
import java.util.List;

import unnamed.CustomDialog;
import unnamed.DialogListener;
import unnamed.MsgDetailAdapter;
import unnamed.QuicklyPicAdapter;
import unnamed.NetRequestSender;
import unnamed.DateUtil;
import unnamed.PayStatistics;
import unnamed.PhotoPicker;
import unnamed.AppUtil;
import unnamed.UserMsgDetail;

public class MessageActivity extends BasicFragmentActivity implements View.OnClickListener
{
	public static final String MSG_TYPE_KEY = "msgType";
	public static final String CONTENT_KEY = "content";
	public static final String CREATE_TIME_KEY = "createTime";
	public static final int PAGE_REQUEST_CODE = 11;
	/**
	 * These three keys are read from the launching intent's extras, or from saved state when there
	 * are no extras, and onSaveInstanceState writes them back under the same names.
	 */
	public static final String TARGET_USER_NAME_KEY = "target_user_name";
	public static final String TARGET_NICK_NAME_KEY = "target_nick_name";
	public static final String TARGET_HEAD_URL_KEY = "target_head_url";
	public static final String USER_NAME_KEY = "userNAME";
	public static final String NICK_NAME_KEY = "nickName";
	public static final String HEAD_URL_KEY = "headUrl";

	private ImageView goBackIcon;
	private TextView titleText;
	private ListView messageList;

	private Button voiceButton;
	private Button keyboardButton;
	private LinearLayout pressSpeakLayout;

	private RelativeLayout inputBarLayout;
	private EditText sendEditText;
	private ImageView emojiIcon;
	private Button moreOptButton;
	private Button sendButton;

	/**
	 * Tracks whether quicklyPicLayout is open; the emoji click, edit-text focus and back key read
	 * it to decide whether to close the panel and reset the emoji icon.
	 */
	private boolean quicklyPicShown = false;
	private LinearLayout quicklyPicLayout;
	private GridView quicklyPicGrid;
	private QuicklyPicAdapter quicklyPicAdapter = null;

	private LinearLayout moreOptLayout;
	private ImageView photoIcon;
	private ImageView albumIcon;

	private RelativeLayout recordingLayout;
	private ImageView micImage;
	private TextView recordingHintText;

	private MsgDetailAdapter messageAdapter;
	private Drawable[] recordAnimFrames;

	private InputMethodManager inputMethodManager = null;
	private KeyBoardListenView keyboardListenView;

	private String targetUserName = "";
	private String targetNickName = "";
	private String targetHeadUrl = "";

	/**
	 * Passed as the last argument of FindForLastMsgInfoListTB and lifted to at least pageSize
	 * before each query. After a short result it drops to the row count. Example: it starts at 1
	 * and is lifted to 10; if 4 rows return it becomes 4, and the next send's increment to 5 is
	 * lifted back to 10.
	 */
	private int pageNumber = 1;
	private int pageSize = 10;
	/**
	 * Chooses where loadMessages leaves the list: 1 selects the last row, 2 uses previousCount to
	 * stay near the rows shown before older ones were added.
	 */
	private int scrollMode = 1;
	private int previousCount = 0;
	private int pendingCount = 1;

	/**
	 * Shared between the send path and SendMsgSuccess, which reads these fields and not the
	 * response, so they must still hold the sent message when the handler runs.
	 */
	private int msgType = 0;
	private String content = "";

	private boolean exitRequested = false;

	/**
	 * greetingMsgPending marks that the outstanding SendMsg carries the automatic greeting;
	 * greetingStored lets the greeting be written once even when both of its requests succeed.
	 */
	private boolean greetingMsgPending = false;
	private boolean greetingStored = false;

	private PhotoPicker voiceRecorder = null;
	private File voiceFile = null;
	/**
	 * Created in onCreate; released only on finger-up over the press-to-speak area, and only if
	 * held.
	 */
	private PowerManager.WakeLock recordWakeLock = null;

	private String draftContent = "";
	private String draftHeadUrl = "";
	private int lastCount = 0;

	/**
	 * Created with the activity, so posted work runs on the thread that built it whatever thread
	 * posts: what 0 stores a sent message, what 1 reloads after a push refresh.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 0:
				// Arguments come from the fields, so they must not change between the post and
				// this call.
				SendMsgSuccess(msgType, content);
				break;
			case 1:
				// Grows the query by one for the new message; loadMessages still lifts it to at
				// least pageSize.
				pageNumber++;
				scrollMode = 1;
				loadMessages();
				break;
			case 2:
				Toast.makeText(MessageActivity.this, "\u6d88\u606f\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	@SuppressLint("InvalidWakeLockTag")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Views are wired first, the target is read next, and loadMessages runs last because it
		// needs both the adapter and targetUserName.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message);

		goBackIcon = (ImageView) findViewById(R.id.topbarIvGoBack);
		goBackIcon.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.topbarTvTitle);

		messageList = (ListView) findViewById(R.id.messageLvMsgContent);
		messageList.setSelector(R.color.ltgray);
		messageList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				String userName = messageAdapter.getItem(position).getUserName();
				// an item without a user name loads earlier messages
				if (userName == null || userName.equals(""))
				{
					// Remembers the current row count so loadMessages can keep the view position,
					// and widens the query by a full page. Example: 10 rows shown gives
					// previousCount 10 and pageNumber 20.
					scrollMode = 2;
					previousCount = messageAdapter.getCount();
					pageNumber += pageSize;
					loadMessages();
				}
			}
		});

		sendEditText = (EditText) this.findViewById(R.id.messageEtSend);
		sendEditText.setOnClickListener(this);
		sendEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					inputBarLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
				}
				else
				{
					inputBarLayout.setBackgroundResource(R.drawable.input_bar_bg_normal);
				}

				// Focus change in either direction closes the more-options and quick-pic panels.
				if (moreOptLayout.getVisibility() == View.VISIBLE)
				{
					moreOptLayout.setVisibility(View.GONE);
				}

				if (quicklyPicShown)
				{
					emojiIcon.setImageResource(R.drawable.msg_biaoqing_btn_normal);
					quicklyPicLayout.setVisibility(View.GONE);
					quicklyPicShown = false;
				}
			}
		});
		sendEditText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// The send button shows only while the input has text, so clearing the text after
				// a send hides it again.
				if (TextUtils.isEmpty(s))
				{
					sendButton.setVisibility(View.GONE);
				}
				else
				{
					sendButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		});

		voiceButton = (Button) findViewById(R.id.messageBtnVoice);
		voiceButton.setOnClickListener(this);

		keyboardButton = (Button) findViewById(R.id.messageBtnKeyboard);
		keyboardButton.setOnClickListener(this);

		pressSpeakLayout = (LinearLayout) findViewById(R.id.messageLlPressSpeak);
		pressSpeakLayout.setOnClickListener(this);
		pressSpeakLayout.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction())
				{
				case MotionEvent.ACTION_DOWN:
					// Without external storage the touch is refused and no recording UI appears.
					if (!AppUtil.IsExitsSdcard())
					{
						Toast.makeText(MessageActivity.this, "\u53d1\u9001\u8bed\u97f3\u9700\u8981sdcard\u652f\u6301", Toast.LENGTH_SHORT).show();

						return false;
					}

					break;
				case MotionEvent.ACTION_MOVE:
					// getY is relative to the view's top edge, so a negative value means the
					// finger slid above the press-to-speak area and the highlighted cancel hint is
					// shown.
					if (event.getY() < 0)
					{
						recordingHintText.setText("\u677e\u5f00\u624b\u6307\uff0c\u53d6\u6d88\u53d1\u9001");
						recordingHintText.setBackgroundResource(R.drawable.recording_text_hint_bg);
					}
					else
					{
						recordingHintText.setText("\u624b\u6307\u4e0a\u6ed1\uff0c\u53d6\u6d88\u53d1\u9001");
						recordingHintText.setBackgroundColor(Color.TRANSPARENT);
					}

					return true;
				case MotionEvent.ACTION_UP:
					// Release is guarded by isHeld because releasing an unheld reference-counted
					// wake lock throws.
					v.setPressed(false);
					recordingLayout.setVisibility(View.INVISIBLE);
					if (recordWakeLock.isHeld())
					{
						recordWakeLock.release();
					}

					return true;

				default:
					// Any other action, such as a cancel, also hides the recording overlay.
					recordingLayout.setVisibility(View.INVISIBLE);

					return false;
				}

				return false;
			}
		});

		inputBarLayout = (RelativeLayout) this.findViewById(R.id.messageRlMsgContent);
		emojiIcon = (ImageView) this.findViewById(R.id.messageIvBiaoQing);
		emojiIcon.setOnClickListener(this);
		moreOptButton = (Button) findViewById(R.id.messageBtnMoreOpt);
		moreOptButton.setOnClickListener(this);
		sendButton = (Button) findViewById(R.id.messageBtnSend);
		sendButton.setOnClickListener(this);

		quicklyPicLayout = (LinearLayout) findViewById(R.id.messageLlQuicklyPic);
		quicklyPicGrid = (GridView) findViewById(R.id.messageGvQuicklyPic);
		quicklyPicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				QuicklyPicData qpd = quicklyPicAdapter.getItem(position);
				// Inserts the parsed text for the chosen item at the cursor; the toggle that
				// follows closes the panel, since it was open when the grid was tapped.
				sendEditText.getEditableText().insert(sendEditText.getSelectionStart(), BiaoQingRes.ParseBiaoQText(MessageActivity.this, qpd.getKey(), 50));
				toggleQuicklyPicPanel();
			}
		});
		quicklyPicAdapter = new QuicklyPicAdapter(this);
		quicklyPicGrid.setAdapter(quicklyPicAdapter);

		moreOptLayout = (LinearLayout) findViewById(R.id.messageLlMoreOpt);
		photoIcon = (ImageView) findViewById(R.id.messageIvPhoto);
		photoIcon.setOnClickListener(this);
		albumIcon = (ImageView) findViewById(R.id.messageIvAlbum);
		albumIcon.setOnClickListener(this);

		recordingLayout = (RelativeLayout) findViewById(R.id.messageRlRecordingContainer);
		micImage = (ImageView) findViewById(R.id.messageIvMicImage);
		recordingHintText = (TextView) findViewById(R.id.messageTvRecordingHint);

		keyboardListenView = (KeyBoardListenView) findViewById(R.id.messageKblvMsg);
		keyboardListenView.setOnKeyboardStateChangedListener(new KeyBoardListenView.KeyboardStateListener()
		{
			@Override
			public void onKeyboardStateChanged(int state)
			{
				// Every state reaches default and returns, so keyboard changes trigger nothing.
				switch (state)
				{
				default:
					return;
				}
			}
		});

		Bundle extras = getIntent().getExtras();

		// Extras take priority over saved state. With neither, the three target fields keep their
		// empty defaults; if a key is missing from the extras, getString yields null.
		if ((extras == null) && (savedInstanceState != null))
		{
			targetUserName = savedInstanceState.getString(TARGET_USER_NAME_KEY);
			targetNickName = savedInstanceState.getString(TARGET_NICK_NAME_KEY);
			targetHeadUrl = savedInstanceState.getString(TARGET_HEAD_URL_KEY);
		}
		else if (extras != null)
		{
			targetUserName = extras.getString(TARGET_USER_NAME_KEY);
			targetNickName = extras.getString(TARGET_NICK_NAME_KEY);
			targetHeadUrl = extras.getString(TARGET_HEAD_URL_KEY);
		}

		// Voice and more-options buttons start hidden, leaving only text input and the emoji
		// panel.
		voiceButton.setVisibility(View.GONE);
		moreOptButton.setVisibility(View.GONE);

		titleText.setText(targetNickName);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		voiceRecorder = new PhotoPicker(MessageActivity.this, 1);
		messageAdapter = new MsgDetailAdapter(this);

		// Screen-dim lock used during recording; SuppressLint covers the tag string.
		recordWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
		messageList.setAdapter(messageAdapter);
		recordAnimFrames = new Drawable[]
		{
			getResources().getDrawable(R.drawable.record_animate_01),
			getResources().getDrawable(R.drawable.record_animate_02),
			getResources().getDrawable(R.drawable.record_animate_03),
			getResources().getDrawable(R.drawable.record_animate_04),
			getResources().getDrawable(R.drawable.record_animate_05),
			getResources().getDrawable(R.drawable.record_animate_06),
			getResources().getDrawable(R.drawable.record_animate_07),
			getResources().getDrawable(R.drawable.record_animate_08),
			getResources().getDrawable(R.drawable.record_animate_09),
			getResources().getDrawable(R.drawable.record_animate_10),
			getResources().getDrawable(R.drawable.record_animate_11),
			getResources().getDrawable(R.drawable.record_animate_12),
			getResources().getDrawable(R.drawable.record_animate_13),
			getResources().getDrawable(R.drawable.record_animate_14) };

		// These run before the first loadMessages, so the query sees this target's rows after the
		// updates; RefreshForPush repeats the same two updates.
		BasicApplication.GetInstance().GetPushAgent().ClearNotifications(1);

		BasicApplication.GetInstance().GetDBAgent().UpdateForMsgInfo(targetUserName, 0);
		BasicApplication.GetInstance().GetDBAgent().UpdateForMsgMemInfo(targetUserName, 0);
		// The flag is cleared before the dialog shows, so the usage notice appears only on the
		// first chat opened.
		if (BasicApplication.GetInstance().GetIsFirstChart())
		{
			BasicApplication.GetInstance().SetIsFirstChart(false);
			
			showUsageNoticeDialog();
		}

		loadMessages();
	}

	@Override
	public void onClick(View v)
	{
		// Dispatch compares the clicked view by identity against the stored widgets.
		if (v == goBackIcon) {
			exitPage();
		} else if (v == voiceButton) {
			switchToVoiceInput();
		} else if (v == keyboardButton) {
			switchToTextInput();
		} else if (v == emojiIcon) {
			// Toggles the panel and its icon; either way the more-options panel closes and the
			// keyboard is hidden.
			if (quicklyPicShown) {
				emojiIcon.setImageResource(R.drawable.msg_biaoqing_btn_normal);
				quicklyPicLayout.setVisibility(View.GONE);
				quicklyPicShown = false;
			} else {
				emojiIcon.setImageResource(R.drawable.msg_biaoqing_btn_enable);
				quicklyPicLayout.setVisibility(View.VISIBLE);
				hideKeyboard();
				quicklyPicShown = true;
			}

			if (moreOptLayout.getVisibility() == View.VISIBLE) {
				moreOptLayout.setVisibility(View.GONE);
			}

			hideKeyboard();
		} else if (v == moreOptButton) {
			// Toggles more-options and closes the quick-pic panel if open.
			if (moreOptLayout.getVisibility() == View.VISIBLE) {
				moreOptLayout.setVisibility(View.GONE);
			} else {
				moreOptLayout.setVisibility(View.VISIBLE);
			}

			if (quicklyPicShown) {
				emojiIcon.setImageResource(R.drawable.msg_biaoqing_btn_normal);
				quicklyPicLayout.setVisibility(View.GONE);
				quicklyPicShown = false;
			}

			hideKeyboard();
		} else if (v == photoIcon) {
			// Photo and album taps only close the options panel here.
			moreOptLayout.setVisibility(View.GONE);
		} else if (v == albumIcon) {
			moreOptLayout.setVisibility(View.GONE);
		} else if (v == sendButton) {
			// The text goes into the shared content field. msgType 0 and a cleared
			// greetingMsgPending mark it as an ordinary message, so its reply is not taken for the
			// greeting.
			content = sendEditText.getText().toString();
			if (content.length() == 0) {
				Toast.makeText(this, "\u4e0d\u80fd\u53d1\u9001\u7a7a\u6d88\u606f", Toast.LENGTH_SHORT).show();
			} else {
				msgType = 0;
				greetingMsgPending = false;
				sendMessageOfType(msgType);
			}
		} else if (v == sendEditText) {
			if (moreOptLayout.getVisibility() == View.VISIBLE) {
				moreOptLayout.setVisibility(View.GONE);
			}

			if (quicklyPicShown) {
				emojiIcon.setImageResource(R.drawable.msg_biaoqing_btn_normal);
				quicklyPicLayout.setVisibility(View.GONE);
				quicklyPicShown = false;
			}
		}
	}

	private void showUsageNoticeDialog()
	{
		// The listener fills the one-button layout with title, body and button text; the button
		// click reaches SetOnClickListener through customDialog, which destroys the dialog.
		CustomDialog dialog1 = new CustomDialog(this);
		dialog1.SetWidthHeight(0.9, 0.0);
		dialog1.InitDialog(new DialogListener()
		{
			DialogType.ViewDialogComBtn1 dialogViews = new DialogType.ViewDialogComBtn1();

			@Override
			public void SetDialogView(Dialog dialog, CustomDialog customDialog)
			{
				dialog.setContentView(R.layout.dialog_common_btn_one);

				dialogViews.dialogcombtn1TvTitle = (TextView) dialog.findViewById(R.id.dialogcombtn1TvTitle);
				dialogViews.dialogcombtn1TvContent = (TextView) dialog.findViewById(R.id.dialogcombtn1TvContent);
				dialogViews.dialogcombtn1Btn1 = (Button) dialog.findViewById(R.id.dialogcombtn1Btn1);
				dialogViews.dialogcombtn1Btn1.setOnClickListener(customDialog);

				dialogViews.dialogcombtn1TvTitle.setText("\u4f7f\u7528\u987b\u77e5");
				dialogViews.dialogcombtn1TvContent.setText("\u53d1\u9001\u8272\u60c5\u6216\u5176\u4ed6\u4e0d\u826f\u4fe1\u606f\u7684\u7528\u6237\uff0c\u5982\u88ab\u4e3e\u62a5\u5e76\u6838\u5b9e\uff0c\u5176\u8d26\u53f7\u5c06\u4f1a\u88ab\u5c01\u7981\uff0c\u518d\u4e5f\u4e0d\u80fd\u4f7f\u7528\u6b64\u6709\u604b\u8d26\u53f7\u3002");
				dialogViews.dialogcombtn1Btn1.setText("\u6211\u77e5\u9053\u4e86");
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event)
			{
			}

			@Override
			public void SetOnClickListener(View v, CustomDialog customDialog)
			{
				if (v == dialogViews.dialogcombtn1Btn1)
				{
					customDialog.Destroy();
				}
			}
		});
		dialog1.Show();
	}

	/**
	 * Voice mode hides the text bar and shows the press-to-speak area, closing both panels and
	 * resetting the emoji icon.
	 */
	private void switchToVoiceInput() {
		hideKeyboard();
		voiceButton.setVisibility(View.GONE);
		keyboardButton.setVisibility(View.VISIBLE);
		inputBarLayout.setVisibility(View.GONE);
		pressSpeakLayout.setVisibility(View.VISIBLE);
		sendButton.setVisibility(View.GONE);
		moreOptButton.setVisibility(View.VISIBLE);
		moreOptLayout.setVisibility(View.GONE);
		quicklyPicLayout.setVisibility(View.GONE);
		emojiIcon.setImageResource(R.drawable.msg_biaoqing_btn_normal);
	}

	/**
	 * Text mode restores and focuses the bar; send and more-options swap visibility depending on
	 * whether the input already holds text.
	 */
	private void switchToTextInput() {
		voiceButton.setVisibility(View.VISIBLE);
		keyboardButton.setVisibility(View.GONE);
		inputBarLayout.setVisibility(View.VISIBLE);
		pressSpeakLayout.setVisibility(View.GONE);
		sendEditText.requestFocus();

		if (TextUtils.isEmpty(sendEditText.getText())) {
			sendButton.setVisibility(View.GONE);
			moreOptButton.setVisibility(View.VISIBLE);
		} else {
			sendButton.setVisibility(View.VISIBLE);
			moreOptButton.setVisibility(View.GONE);
		}

		moreOptLayout.setVisibility(View.GONE);
	}

	/**
	 * Only type 0 has a send path; other values do nothing.
	 */
	private void sendMessageOfType(int msgTypex) {
		switch (msgTypex) {
		case 0:
			sendMessageRequest();
			break;
		default:
			break;
		}
	}

	/**
	 * Runs from the handler after a successful reply. It stores the message as sent by the current
	 * user to the target, then updates or creates the target's summary row with the same text and
	 * time. The parameter shadows the field, so the escaping does not alter the content field.
	 */
	public void SendMsgSuccess(int msgType, String content)
	{
		// escape single quotes for the database
		content = content.replaceAll("'", "''");
		String currDate = DateUtil.GetCurrDate();

		MsgInfo msgInfo = new MsgInfo();
		msgInfo.setUserName(BasicApplication.GetInstance().GetUserInfoMy().getUserName());
		msgInfo.setNickName(BasicApplication.GetInstance().GetUserInfoMy().getNickName());
		msgInfo.setHeadUrl(BasicApplication.GetInstance().GetUserInfoMy().getHeadUrl());
		msgInfo.setMsgType(msgType);
		msgInfo.setContent(content);
		msgInfo.setCreateTime(currDate);
		msgInfo.setTargetUserName(targetUserName);
		msgInfo.setIsUnRead(0);
		BasicApplication.GetInstance().GetDBAgent().InsertForMsgInfo(msgInfo);
		
		// An existing summary row is updated in place; otherwise a new one is built from the nick
		// name and head URL read at launch.
		MsgMemInfo memInfo = BasicApplication.GetInstance().GetDBAgent().FindForMsgMemInfoTB(targetUserName);
		if (memInfo != null)
		{
			memInfo.setMemType(1);
			memInfo.setLastMsgType(msgType);
			memInfo.setLastContent(content);
			memInfo.setLastCreateTime(currDate);
			memInfo.setUnReadCnt(0);
			BasicApplication.GetInstance().GetDBAgent().UpdateForMsgMemInfo(memInfo, 0);
		}
		else
		{
			memInfo = new MsgMemInfo();
			memInfo.setUserName(targetUserName);
			memInfo.setNickName(targetNickName);
			memInfo.setHeadUrl(targetHeadUrl);
			memInfo.setMemType(1);
			memInfo.setLastMsgType(msgType);
			memInfo.setLastContent(content);
			memInfo.setLastCreateTime(currDate);
			memInfo.setUnReadCnt(0);
			BasicApplication.GetInstance().GetDBAgent().InsertForMsgMemInfo(memInfo);
		}
	    
		// Grows the query by one, scrolls to the bottom and reloads; clearing the input last hides
		// the send button through the TextWatcher.
		pageNumber++;
		scrollMode = 1;
		loadMessages();

		sendEditText.setText("");
	}

	private void loadMessages()
	{
		// The adapter is emptied and refilled from the database on every call, so the list always
		// mirrors the stored rows.
		messageAdapter.Clear();
		if (pageNumber < pageSize)
		{
			pageNumber = pageSize;
		}
		List<MsgInfo> msgInfoList = BasicApplication.GetInstance().GetDBAgent().FindForLastMsgInfoListTB(targetUserName, 0, pageNumber);
		// With no stored history a greeting goes out twice, as a normal message and as a say-hello
		// request. Setting the content field first matters, because the first successful reply of
		// the two posts what 0, and SendMsgSuccess then stores this same field.
		if (msgInfoList == null || msgInfoList.size() == 0)
		{
			greetingMsgPending = true;
			greetingStored = false;
			msgType = 0;
			content = "\u6211\u89c9\u5f97\u4f60\u5f88\u8d5e\uff0c\u8ba9\u6211\u4eec\u5f00\u59cb\u804a\u5929\u5427";
			sendMessageOfType(msgType);
			
			sendSayHelloRequest(content);
		}

		// Rows are reversed before display; scroll mode 1 then selects the final row of the
		// reversed list.
		Collections.reverse(msgInfoList);
		boolean isUnReadVisible = false;
		// A result shorter than requested shrinks pageNumber to the row count and leaves
		// isUnReadVisible false; a full result sets it true. Example: asking for 10 and getting 7
		// gives pageNumber 7 and false.
		if (msgInfoList != null && msgInfoList.size() < pageNumber)
		{
			pageNumber = msgInfoList.size();
		}
		else
		{
			isUnReadVisible = true;
		}

		messageAdapter.setList(msgInfoList, isUnReadVisible);
		messageAdapter.notifyDataSetChanged();

		if (messageAdapter.getCount() > 0)
		{
			if (scrollMode == 1)
			{
				messageList.setSelection(messageAdapter.getCount() - 1);
			}
			else if (scrollMode == 2)
			{
				// Example: 10 rows before loading older ones and 20 after gives selection 11.
				messageList.setSelection(messageAdapter.getCount() - previousCount + 1);
			}
		}
	}

	private void toggleQuicklyPicPanel()
	{
		// Flips the flag first, then shows the panel with the keyboard hidden, or hides it; the
		// emoji icon image is left unchanged.
		quicklyPicShown = !quicklyPicShown;

		if (quicklyPicShown)
		{
			inputMethodManager.hideSoftInputFromWindow(keyboardListenView.getWindowToken(), 0);
			quicklyPicLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			quicklyPicLayout.setVisibility(View.GONE);
		}
	}

	private void hideKeyboard()
	{
		// Hides the keyboard only when the window's soft input mode is not STATE_HIDDEN and some
		// view holds focus; keyboardListenView's token identifies the window.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
		{
			if (getCurrentFocus() != null)
			{
				inputMethodManager.hideSoftInputFromWindow(keyboardListenView.getWindowToken(), 0);
			}
		}
	}
	
	/**
	 * Repeats the onCreate database updates, then posts what 1 so the reload runs through the
	 * handler.
	 */
	public void RefreshForPush()
	{
		BasicApplication.GetInstance().GetDBAgent().UpdateForMsgInfo(targetUserName, 0);
		BasicApplication.GetInstance().GetDBAgent().UpdateForMsgMemInfo(targetUserName, 0);
		this.handler.sendEmptyMessage(1);
	}
	
	public String GetTargetUserName()
	{
		return targetUserName;
	}

	/**
	 * A message the oldest version's push hands over (cn.dorsaria BasicApplication.UserMsgDeal):
	 * true when it is from the member of this chat, whose messages are then shown again.
	 */
	public boolean SetCurMessage(UserMsgDetail msg)
	{
		// Case-insensitive match on user name; a message from anyone else returns false without a
		// refresh.
		if (!targetUserName.equalsIgnoreCase(msg.getUserName()))
		{
			return false;
		}
		RefreshForPush();
		return true;
	}

	/**
	 * The nick name argument is ignored; the result is the same as SetCurMessage.
	 */
	public boolean SetCurOfflineMessage(UserMsgDetail msg, String nickName)
	{
		return SetCurMessage(msg);
	}

	private void exitPage()
	{
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(goBackIcon.getWindowToken(), 0);
		exitRequested = true;
		if (exitRequested)
		{
			// With a non-empty head URL, the registered message list activity is refreshed
			// directly; otherwise result code 4 goes back to the caller.
			if (targetHeadUrl != null && !targetHeadUrl.equals(""))
			{
				MessageListActivity msgListAct = BasicApplication.GetInstance().GetMessageListPageActObj();

				if (msgListAct != null)
				{
					msgListAct.RefreshForPush();
				}	
			}
			else
			{
				setResult(4, new Intent());	
			}
		}
		
		// Unregisters before finishing, the counterpart of the registration in onResume.
		BasicApplication.GetInstance().SetMessagePageActObj(null);
		
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back first closes an open quick-pic panel and consumes the key; otherwise exitPage
		// finishes the activity and the key still passes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			boolean isToggled = false;

			if (quicklyPicShown)
			{
				toggleQuicklyPicPanel();
				isToggled = true;
			}
			else
			{
				exitPage();
			}

			if (isToggled)
			{
				return isToggled;
			}
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume()
	{
		// Registers before super.onResume so application-level code can reach this page.
		BasicApplication.GetInstance().SetMessagePageActObj(this);
		
		super.onResume();
	}

	@Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putString(TARGET_USER_NAME_KEY, targetUserName);
        outState.putString(TARGET_NICK_NAME_KEY, targetNickName);
        outState.putString(TARGET_HEAD_URL_KEY, targetHeadUrl);
        super.onSaveInstanceState(outState);
    }
	
	private void sendMessageRequest()
	{
		// Shows the progress dialog that ReqCallBack hides; ReqCallBack matches the reply on the
		// id "SendMsg" set below.
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
		PayStatistics.SetActivityNameForPay("\u53d1\u9001\u804a\u5929");
		
		SendMsgRequest sendMsgRequest = new SendMsgRequest();
		sendMsgRequest.setRequestId("SendMsg");
		sendMsgRequest.setMsgType(msgType);
		sendMsgRequest.setContent(content);
		sendMsgRequest.setTargetUserName(targetUserName);
		// The channel comes from manifest meta-data UMENG_CHANNEL, defaulting to "other".
		sendMsgRequest.setChannel(AppUtil.GetManifestDataForDef(this, "UMENG_CHANNEL", "other"));

		new NetRequestSender().SendNetReq(sendMsgRequest, this, this, new NetRequestSender.RequestCallback() {
			@Override
			public Object doRequest(Object request)
			{
				Response response = (Response)NetIfStub.doNetSend(request, NetIfStub.SendMsg, SendMsgResponse.class);
				return response;
			}
		});
	}
	
	private void sendSayHelloRequest(String sayHelloMsg)
	{
		// Same pattern as sendMessageRequest, with id "SayHello" and the greeting carried as
		// sayHelloMsg.
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
		
		SayHelloRequest sayHelloRequest = new SayHelloRequest();
		sayHelloRequest.setRequestId("SayHello");
		sayHelloRequest.setTargetUserName(targetUserName);
		sayHelloRequest.setSayHelloMsg(sayHelloMsg);
		
		new NetRequestSender().SendNetReq(sayHelloRequest, this, this, new NetRequestSender.RequestCallback() {
			@Override
			public Object doRequest(Object request)
			{
				Response response = (Response)NetIfStub.doNetSend(request, NetIfStub.SayHello, SayHelloResponse.class);
				return response;
			}
		});	
	}
	
	@Override
	public void ReqCallBack(Object response)
	{
		// The progress dialog is hidden for every reply, including null, which otherwise does
		// nothing.
		BasicApplication.GetInstance().ShowProgressDlg(false, null, this);
		
		if (response != null)
		{
			Response response1 = (Response) response;
			// Code "100" is success. On failure only SendMsg replies act, clearing
			// greetingMsgPending and showing a service dialog for code 700; failed SayHello
			// replies are dropped.
			if ("100".equals(response1.getResponseCode()) == false)
			{
				if ("SendMsg".equals(response1.getResponseId()))
				{
					greetingMsgPending = false;
					if ("700".equals(response1.getResponseCode()))
					{
						AppUtil.DlgForService(this, "\u53d1\u6d88\u606f\u662f\u4f1a\u5458\u7279\u6743\u529f\u80fd\uff0c\u4f60\u8fd8\u4e0d\u662f\u4f1a\u5458", "\u653e\u5f03\u53d1\u9001");
					}
				}

				return;
			}
			
			// Both request kinds end in SendMsgSuccess. It records whatever msgType and content
			// hold at that moment, not anything read from the response. The greeting is recorded
			// only once, for the first successful reply of its pair.
			if ("SendMsg".equals(response1.getResponseId()))
			{
				SendMsgResponse sendMsgResponse = (SendMsgResponse) response1;
				// Greeting trace: SendMsg succeeding first finds pending true and stored false, so
				// it sets stored and posts; the later SayHello sees stored and returns. In the
				// reverse order SayHello posts and SendMsg returns at the stored check.
				if (greetingMsgPending)
				{
					greetingMsgPending = false;
					if (greetingStored)
					{
						return;
					}
					greetingStored = true;
				}
				this.handler.sendEmptyMessage(0);
			}
			else if ("SayHello".equals(response1.getResponseId()))
			{
				SayHelloResponse sayHelloResponse = (SayHelloResponse) response1;
				if (greetingStored)
				{
					return;
				}
				greetingStored = true;
				this.handler.sendEmptyMessage(0);
			}
		}
	}
}
