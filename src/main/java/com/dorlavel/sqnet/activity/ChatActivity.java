/*
 * Runs a one-to-one chat screen. It binds the layout's views by id, shows the conversation's
 * locally stored messages in a RecyclerView, fetches new ones from the server and, when the
 * conversation tid is above 1, queries the peer's profile detail. Every outgoing text, image or
 * voice message first goes through sendMessage, which stores it with a sending status and shows it
 * at once. Media files are then uploaded one at a time by uploadNextImage, whose callbacks hand
 * results to the main thread through uiHandler. The inputMode and currentPanel fields coordinate
 * the keyboard, voice, emoji and extra panels with animated height changes, and EventBus notices
 * for this peer reload the list and send a receipt.
 */
package com.dorlavel.sqnet.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.flyjingfish.openimagelib.m_2;
import com.google.android.flexbox.FlexboxLayout;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.ChatDatabase;
import com.dorlavel.sqnet.common.EmojiUtils;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.ImagePicker;
import com.dorlavel.sqnet.common.MessageApi;
import com.dorlavel.sqnet.common.NotificationHelper;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.common.VoiceRecorder;
import com.dorlavel.sqnet.common.enums.MessageEnum;
import com.dorlavel.sqnet.components.TextIconView;
import com.dorlavel.sqnet.model.message.Converse;
import com.dorlavel.sqnet.model.message.Message;
import com.dorlavel.sqnet.model.message.Notice;
import com.dorlavel.sqnet.model.vo.OssInfoVO;
import com.dorlavel.sqnet.model.vo.TagsVO;
import com.dorlavel.sqnet.model.vo.UserDetailVO;
import com.dorlavel.sqnet.model.vo.UserDynamicVO;

import app.net.ApiClient;
import app.net.ServerAddress;
import app.net.RequestBodies;
import app.callbacks.ActivityResultCallback;
import app.databinding.ChatBinding;
import app.databinding.PartRowMessageBinding;
import app.display.DisplayUtils;
import imageitem.ImageItemBinding;
import app.listeners.ActivityTouchListener;
import app.listeners.ChatActionListener;
import app.listeners.AnimatedCurveListener;
import app.listeners.ChatAnimationListener;
import app.listeners.ChatAudioClickListener;
import app.listeners.ChatBottomSheetListener;
import app.listeners.ChatCameraClickListener;
import app.listeners.ChatClickListener;
import app.listeners.ChatClickListener2;
import app.listeners.ChatDataObserver;
import app.listeners.ChatHeightAnimatorListener;
import app.listeners.ChatImageClickListener;
import app.listeners.ChatImagePreviewClickListener;
import app.listeners.ChatInputActionListener;
import app.listeners.ChatMessageHandlerCallback;
import app.listeners.ChatTextWatcher;
import app.listeners.DispatchClickListener;
import app.listeners.LayoutChangeListener;
import app.listeners.SwitchFocusListener;
import app.listeners.SwitchLongClickListener;
import app.log.Logger;
import app.picker.SwitchClickListener;
import tagitem.TagItemBinding;
import app.toast.ToastUtils;
import app.util2.DateUtils;
import app.util2.UserProfileViews;
import app.ui.AttachStateListener;
import app.ui.ContentPopupWindow;
import app.ui.Tagged;
import app.ui.TipsPopup;
import app.util.RandomDigits;
import app.util.StringUtils;
import app.view.ViewFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onCreate must run before any other member touches binding, messageStore, conversation or the
 * adapters, because all of them are assigned there rather than at construction.
 */
public class ChatActivity extends BaseTitleActivity {
	/*********************************** system ***********************************/
	public LayoutInflater inflater;
	/**
	 * Assigned in onCreate only after every required view has been found, so it stays null if
	 * inflation or binding fails.
	 */
	public ChatBinding binding;
	/**
	 * Created in onCreate. It keeps both the message rows and the conversation summaries, each
	 * keyed by the logged-in user's id and the conversation tid.
	 */
	public ChatDatabase messageStore;

	/**
	 * openUserDetail returns early while this is null, but toggleLives and TagAdapter dereference
	 * it directly, so they should only run once it has been set.
	 */
	public UserDetailVO userDetail;
	public DynamicImageAdapter dynamicAdapter;
	public TagAdapter tagAdapter;
	/**
	 * Taken from GlobalData.converse in onCreate. Its tid names the peer in every store query and
	 * API call, and tid 1 is handled as a special case with the app icon and no detail query.
	 */
	public Converse conversation;
	/**
	 * Raw list read directly by MessageAdapter. reloadMessages and onMessageEvent replace it, and
	 * sendMessage appends to it, so every change must be followed by a notify call before the
	 * RecyclerView lays out again.
	 */
	public ArrayList messages = new ArrayList();
	public MessageAdapter messageAdapter;
	/**
	 * sendMessage stamps each new message with this value, so callers set it before calling
	 * sendMessage: to image for picked or captured photos, and to audio for recordings.
	 */
	public int messageType = MessageEnum.TYPE_TEXT.value;
	// 0: keyboard; 1: voice; 2: emoji; 3: other
	public int inputMode = 0;
	// -1: closed; 0: keyboard; 2: emoji; 3: other
	public int currentPanel = -1;
	/**
	 * Remembers whether the send button is currently showing, so updateSendButton only swaps the
	 * two buttons when the state actually changes.
	 */
	public boolean sendButtonShown = false;
	public Vibrator vibrator;

	/*********************************** media ***********************************/
	public ContentPopupWindow mediaPopup;
	/**
	 * Set when the camera is launched after permission request 1008 is granted, and read back when
	 * result 11100 arrives.
	 */
	public Uri cameraUri;

	/*********************************** upload ***********************************/
	public List<String> selectedPaths;
	/**
	 * Supplies the bucket, temporary credentials and region for every upload, so it must be
	 * populated before uploadNextImage runs.
	 */
	public OssInfoVO ossInfo;
	/**
	 * Two fifths of the screen width, used to cap the longer side of image bubbles; on a 1080 px
	 * screen this is 432 px.
	 */
	public int imageMaxSize = 0;
	/**
	 * Screen width minus 84dp, split into three. At 1080 px and density 3 this is (1080 - 252) / 3
	 * = 276 px, which is used for the square image cells and for livesOffset.
	 */
	public int gridCellSize = 0;
	/**
	 * Half the screen width; voice bubbles grow toward this width. On a 1080 px screen it is 540
	 * px.
	 */
	public int maxBubbleWidth = 0;
	/**
	 * Width of each emoji cell: the screen width minus 30dp, divided by 8. At 1080 px and density
	 * 3 this is (1080 - 90) / 8 = 123 px after integer division.
	 */
	public int tagItemWidth = 0;
	/**
	 * Width of the shortest voice bubble; at density 3 this is 240 px.
	 */
	public final int minBubbleWidth = DisplayUtils.dp2px(80.0F);

	/*********************************** voice ***********************************/
	public boolean recordCanceled = false;
	/**
	 * Updated by the recorder's progress callback, then compared with 1000 ms and stored on the
	 * message when recording finishes.
	 */
	public long recordDuration = 0;
	public final VoiceRecorder recorder;

	/*********************************** emoji ***********************************/
	public int panelHeight = 0;
	/**
	 * Once this is positive, panel open and close animations use it instead of panelHeight, so the
	 * panels match the keyboard's height.
	 */
	public int keyboardHeight = 0;
	public float touchStartX = -1;
	public float touchStartY = -1;

	/*********************************** dynamic ***********************************/
	public boolean livesExpanded = false;
	/**
	 * Cleared when a lives animation starts and restored in onAnimationEnd, so taps during the 240
	 * ms animation are ignored.
	 */
	public boolean canToggleLives = true;
	public boolean livesToggled = false;
	/**
	 * Full travel of the lives strip: one grid cell plus 15dp. For example, 276 + 45 = 321 px at
	 * density 3.
	 */
	public int livesOffset = 0;

	/**
	 * Builds the recorder here, before onCreate, so its listener can only rely on fields that are
	 * set during construction. Those include the handlers and tipStrings, but not binding.
	 */
	public ChatActivity() {
		VoiceRecorder recorder = VoiceRecorder.createInSoundDir();
		recorder.listener = new VoiceRecorder.VoiceRecorderListener() {
			// Stores only the latest elapsed time; onRecordingFinished uses it as the recording
			// length.
			@Override
			public void onProgress(final long millis) {
				Logger.log(this, "*****************   onProcess " + millis);
				recordDuration = millis;
			}

			// Decides what happens to a finished recording. A cancelled recording is discarded
			// silently, and one shorter than 1000 ms is discarded with a toast; for example, an
			// 800 ms take is dropped. Anything else becomes an audio message whose content is the
			// local file path.
			@Override
			public void onRecordingFinished() {
				Logger.log(this, "*****************   onRecordStop ");
				if (recordCanceled) {
					recorder.discardRecording();
					Logger.log(this, "xxxxxxxx yyyyyyyyy  record cancel");
					return;
				}
				if (recordDuration < 1000) {
					ToastUtils.show(ChatActivity.this, "录制的时间过短");
					recorder.discardRecording();
					return;
				}
				String filePath = recorder.outputFile.getPath();
				Logger.log(this, "xxxxxxxx yyyyyyyyy  record over  " + filePath);
				// Must come before sendMessage, which copies messageType into the new message.
				messageType = MessageEnum.TYPE_AUDIO.value;
				Message message = sendMessage(filePath, null, null, recordDuration);
				Logger.log(this, message);
				// A single-element path list plus the path-to-message entry is the same input
				// shape the image flow gives startUploads.
				selectedPaths = Collections.singletonList(filePath);
				pendingMessages.put(filePath, message);
				startUploads();
			}

			// Stops the icon cycling by removing the pending tipRunnable, leaves the view on the
			// third icon, and clears recordTipView so any later run exits at once.
			@Override
			public void onPlaybackStopped() {
				tipHandler.removeCallbacks(tipRunnable);
				if (recordTipView != null) {
					recordTipView.setText(tipStrings[2]);
				}
				recordTipView = null;
			}
		};
		this.recorder = recorder;
	}

	/**
	 * Creates an outgoing message with the current time and a sending status. It persists the
	 * message, makes it the conversation's latest summary, appends it to the visible list and
	 * scrolls to it. The message is returned so upload callers can key it by its local path.
	 */
	@SuppressLint("NotifyDataSetChanged")
	public final Message sendMessage(
			String content,
			Integer width,
			Integer height,
			Long duration
	) {
		// The sender is the logged-in user and the recipient is the conversation tid. For media
		// messages, content is a local file path until the upload finishes.
		Message message = new Message(GlobalData.getUserBaseInfo().getUserid(), conversation.getTid(), messageType, content);
		message.setWidth(width);
		message.setHeight(height);
		message.setDuration(duration);
		message.setDirection(MessageEnum.DIRECTION_SEND.value);
		message.setStime(System.currentTimeMillis());
		message.setStatus(MessageEnum.STATUS_SENDING.value);
		// Written to the store before the list changes, so a later reloadMessages from the store
		// still contains this message.
		messageStore.appendMessage(message);
		conversation.setType(message.getType());
		conversation.setContent(message.getContent());
		conversation.setDuration(message.getDuration());
		conversation.setStime(message.getStime());
		messageStore.saveConversation(GlobalData.getUserBaseInfo().getUserid(), conversation, false);
		messages.add(message);
		messageAdapter.notifyDataSetChanged();
		scrollToLatest();

		// Indexes the message by its send time in milliseconds; a second message stamped in the
		// same millisecond replaces the earlier entry.
		messagesByTime.put(message.getStime(), message);
		return message;
	}

	/**
	 * Switches the input area to mode 0 (keyboard), 1 (voice), 2 (emoji) or 3 (extras). Voice mode
	 * closes any panel. For the other modes, the panel area is grown from 0 only when no panel was
	 * open, so moving between emoji and extras just swaps content without re-animating.
	 */
	public final void switchInputMode(int newMode) {
		inputMode = newMode;
		Logger.log(this, "--- enter  " + newMode + " + " + currentPanel);
		// Emoji mode keeps focus on the text field so the chosen emoji are inserted there while
		// the keyboard is hidden.
		if (newMode == 2) {
			binding.messageContent.requestFocus();
		}
		// Voice mode swaps the text field for the hold-to-talk view; every other mode shows the
		// text field.
		binding.messageContent.setVisibility(newMode == 1 ? View.GONE : View.VISIBLE);
		binding.messageSound.setVisibility(newMode == 1 ? View.VISIBLE : View.GONE);

		if (newMode == 1) {
			closePanel(2);
		} else {
			if (currentPanel < 0) {
				if (newMode > 0) {
					binding.divFaces.setVisibility(newMode == 2 ? View.VISIBLE : View.GONE);
					binding.divPlus.setVisibility(newMode == 3 ? View.VISIBLE : View.GONE);
				}
				// Prefers the measured keyboard height. Before it is known, panelHeight is used;
				// for example, a 72 px status bar gives 72 + 719 = 791 px.
				int actualHeight = keyboardHeight > 0 ? keyboardHeight : panelHeight;
				ValueAnimator animator = ValueAnimator.ofInt(0, actualHeight);
				animator.addUpdateListener(
						new ChatHeightAnimatorListener(this, actualHeight, newMode)
				);
				animator.setDuration(200).start();
			}
			// Modes 2 and 3 show their own panel and hide the soft keyboard, while mode 0 focuses
			// the field and asks for the keyboard instead.
			if (newMode > 0) {
				binding.divFaces.setVisibility(newMode == 2 ? View.VISIBLE : View.GONE);
				binding.divPlus.setVisibility(newMode == 3 ? View.VISIBLE : View.GONE);
				hideKeyboard();
			} else {
				binding.messageContent.setFocusable(true);
				binding.messageContent.requestFocus();
				InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (im != null) {
					im.showSoftInput(binding.messageContent, InputMethodManager.SHOW_IMPLICIT);
				}
			}
			// Recorded after the animation decision above, because that decision depends on the
			// old value.
			currentPanel = newMode;
		}
		updateSendButton();
	}

	/**
	 * The argument is only logged. This hides the keyboard, resets the face button icon, animates
	 * the panel down only if one was open, and then marks the panel as closed with -1.
	 */
	public final void closePanel(int newMode) {
		Logger.log(this, "kkkkkkkkkkkkkkkkkkkkkkkkkkkkk  " + newMode);
		hideKeyboard();
		binding.buttonFace.setText(R.string.font_face_mail_line);
		// animation to hide view
		if (currentPanel >= 0) {
			int actualHeight = keyboardHeight > 0 ? keyboardHeight : panelHeight;
			ValueAnimator animator = ValueAnimator.ofInt(actualHeight, 0);
			animator.addUpdateListener(new ChatAnimationListener(this));
			animator.setDuration(100).start();
		}
		currentPanel = -1;
	}

	/**
	 * Replaces the in-memory list with the store's copy for this conversation, so sent, received
	 * and status-updated rows all come from one source.
	 */
	@SuppressLint("NotifyDataSetChanged")
	public final void reloadMessages() {
		messages = messageStore.getMessages(GlobalData.getUserBaseInfo().getUserid(), conversation.getTid());
		messageAdapter.notifyDataSetChanged();
		scrollToLatest();
	}

	/**
	 * The conversation's new messages from the server are stored, shown, and receipted so the
	 * server does not send them again.
	 */
	public final void onMessagesLoaded(com.dorlavel.sqnet.base.ApiResult<List<com.dorlavel.sqnet.model.vo.MessageVO>> result) {
		// A failed result returns before anything is stored, reloaded or receipted.
		if (!checkResult(result)) {
			return;
		}
		messageStore.saveMessages(GlobalData.getUserBaseInfo().getUserid(), result.getData());
		reloadMessages();
		ApiClient.create(MessageApi.class)
				.markReceipt(RequestBodies.toJsonBody(conversation.getTid()))
				.observe(this, new com.flyjingfish.openimagelib.l_2(11, this));
	}

	/**
	 * Posting defers the work until after the RecyclerView has processed any pending layout from
	 * the preceding notify call.
	 */
	public final void scrollToLatest() {

		binding.pageRecyclerview.post(new m_2(3, this));
	}

	/**
	 * Builds a JSON body with recipient, type, content and duration. Exceptions thrown while
	 * building or sending are only printed, so the message keeps whatever status it already had.
	 */
	@SuppressLint("NotifyDataSetChanged")
	public final void postMessageToServer(Message message) {
		try {
			Map<String, Object> payload = new HashMap<>();
			payload.put("to", conversation.getTid());
			payload.put(
					"type",
					message.getType()
			);
			// Text messages send their own text. Other types send the object name recorded in
			// uploadedUrls for the local path, which is null if no upload for that path has
			// succeeded.
			payload.put(
					"content",
					MessageEnum.TYPE_TEXT.value.equals(message.getType()) ? message.getContent() : uploadedUrls.get(message.getContent())
			);
			payload.put("duration", message.getDuration());

			ApiClient.create(MessageApi.class)
					.sendMessage(RequestBodies.toJsonBody(payload))
					.observe(this, new ActivityResultCallback(1, this, message));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called once pendingMessages and selectedPaths hold the batch of messages to upload.
	 */
	public final void startUploads(){
		requestOssUpload(new ChatDataObserver(this));
	}

	/**
	 * Does nothing until the peer detail has loaded. Otherwise it hands the detail over through
	 * GlobalData and passes the peer's user id as an extra.
	 */
	public final void openUserDetail() {
		if (userDetail == null) {
			return;
		}
		GlobalData.userDetail = userDetail;
		startActivity(
				new Intent(
						this,
						UserDetailActivity.class
				).putExtra("userId", userDetail.getBase().getUserid())
		);
	}

	// lives
	// 动画切换逻辑
	public final void toggleLives() {
		// Returns when there are no lives or when a toggle animation is still running.
		if (userDetail.getLives() == null || userDetail.getLives().isEmpty()) return;
		if (!canToggleLives) return;
		canToggleLives = false;
		// Animates between 0 and livesOffset in whichever direction the current state requires.
		// livesExpanded only flips when the animation ends, so the arrow below is chosen from the
		// pre-toggle state and shows the state being moved to.
		ValueAnimator animator = ValueAnimator.ofInt(
				livesExpanded ? livesOffset : 0,
				livesExpanded ? 0 : livesOffset
		).setDuration(240);

		animator.addUpdateListener(new AnimatedCurveListener(this, 0));
		// Clears the busy guard and flips the expanded flag only on completion, so another toggle
		// cannot start from a half-finished state.
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation, boolean isReverse) {
				canToggleLives = true;
				livesExpanded = !livesExpanded;
				if (!livesToggled) {
					livesToggled = true;
				}
			}
		});
		animator.start();

		// 更新按钮图标
		binding.titleArrow.setText(!livesExpanded ? R.string.font_arrow_top_line : R.string.font_arrow_bottom_line);
	}

	/**
	 * The send button appears once the field holds non-blank text outside voice mode, and the
	 * action button returns in voice mode or when the text becomes blank again. For example,
	 * typing "a" shows send; deleting it restores the action button.
	 */
	public final void updateSendButton() {
		// Whitespace-only input counts as empty.
		boolean isGuest = StringUtils.isBlank(binding.messageContent.getText().toString().trim());
		binding.buttonKeyboardL.setVisibility(inputMode == 1 ? View.VISIBLE : View.GONE);
		binding.buttonRecord.setVisibility(inputMode == 1 ? View.GONE : View.VISIBLE);
		binding.buttonFace.setText(currentPanel == 2 ? R.string.font_keyboard_line : R.string.font_face_mail_line);

		// When the text is blank and send is already hidden, or non-blank and send is already
		// shown, neither branch changes anything.
		if (inputMode == 1 || (isGuest && sendButtonShown)) {
			binding.buttonSend.setVisibility(View.GONE);
			binding.buttonActive.setVisibility(View.VISIBLE);
			sendButtonShown = false;
		} else if (isGuest || sendButtonShown) {
		} else {
			binding.buttonSend.setVisibility(View.VISIBLE);
			binding.buttonActive.setVisibility(View.GONE);
			sendButtonShown = true;
		}
	}


	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so no message is created.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			// Camera capture: the photo's path and dimensions are read from the uri saved when the
			// camera was launched, and that single file becomes one image message.
			case 11100: {
				messageType = MessageEnum.TYPE_IMAGE.value;
				String filePath = ImagePicker.getPathFromUri(this, cameraUri);
				selectedPaths = Collections.singletonList(filePath);
				ImagePicker.ImageSize size = ImagePicker.getImageSize(this, cameraUri);
				pendingMessages.put(filePath, sendMessage(filePath, size.width, size.height, null));
				break;
			}
			// Gallery pick: the path list and the uri list are read in parallel by index, so entry
			// i of each must describe the same image.
			case 11101: {
				if (data == null) {
					return;
				} else {
					closePanel(6);
					selectedPaths = data.getStringArrayListExtra("extra_result_selection_path");
					List<Uri> selectedUris = data.getParcelableArrayListExtra("extra_result_selection");
					messageType = MessageEnum.TYPE_IMAGE.value;
					for (int i = 0; i < selectedPaths.size(); i++) {
						String filePath = selectedPaths.get(i);
						ImagePicker.ImageSize size = ImagePicker.getImageSize(this, selectedUris.get(i));
						pendingMessages.put(filePath, sendMessage(filePath, size.width, size.height, null));
					}
				}
				break;
			}
			// Any other request code returns before startUploads, so only the two image flows
			// trigger an upload.
			default:
				return;
		}
		// Both image cases reach here with selectedPaths and pendingMessages filled.
		startUploads();
	}

	@Override
	public final void onBackPressed() {
		// With a panel open, back first closes it; only with no panel open does it leave the
		// screen.
		if (currentPanel != -1)
			closePanel(-1);
		else
			super.onBackPressed();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unregistered in onDestroy, so this registration lasts for the activity's lifetime.
		EventBus.getDefault().register(this);
		vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);

		setTransparentStatusBar();
		inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.activity_chat, null, false);

		// bind every required view, remembering the id of the first one that is missing
		int id;
		// Each lookup stores its id before searching, so breaking out of the labelled block leaves
		// id pointing at the first missing view. The exception below then names it.
		ChatBinding chatBinding = null;
		findViews:
		{
			id = R.id.active_album;
			LinearLayout activeAlbum = (LinearLayout) ViewFinder.findChildViewById(view, id);
			if (activeAlbum == null) break findViews;
			id = R.id.active_camera;
			LinearLayout activeCamera = (LinearLayout) ViewFinder.findChildViewById(view, id);
			if (activeCamera == null) break findViews;
			id = R.id.box_faces;
			FlexboxLayout boxFaces = (FlexboxLayout) ViewFinder.findChildViewById(view, id);
			if (boxFaces == null) break findViews;
			id = R.id.button_active;
			TextIconView buttonActive = (TextIconView) ViewFinder.findChildViewById(view, id);
			if (buttonActive == null) break findViews;
			id = R.id.button_face;
			TextIconView buttonFace = (TextIconView) ViewFinder.findChildViewById(view, id);
			if (buttonFace == null) break findViews;
			id = R.id.button_face_del;
			TextIconView buttonFaceDel = (TextIconView) ViewFinder.findChildViewById(view, id);
			if (buttonFaceDel == null) break findViews;
			id = R.id.button_keyboard_l;
			TextIconView buttonKeyboardL = (TextIconView) ViewFinder.findChildViewById(view, id);
			if (buttonKeyboardL == null) break findViews;
			id = R.id.button_record;
			TextIconView buttonRecord = (TextIconView) ViewFinder.findChildViewById(view, id);
			if (buttonRecord == null) break findViews;
			id = R.id.button_send;
			TextView buttonSend = (TextView) ViewFinder.findChildViewById(view, id);
			if (buttonSend == null) break findViews;
			id = R.id.div_actives;
			RelativeLayout divActives = (RelativeLayout) ViewFinder.findChildViewById(view, id);
			if (divActives == null) break findViews;
			id = R.id.div_activity;
			if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break findViews;
			id = R.id.div_detail;
			LinearLayout divDetail = (LinearLayout) ViewFinder.findChildViewById(view, id);
			if (divDetail == null) break findViews;
			id = R.id.div_faces;
			RelativeLayout divFaces = (RelativeLayout) ViewFinder.findChildViewById(view, id);
			if (divFaces == null) break findViews;
			id = R.id.div_lives;
			RecyclerView divLives = (RecyclerView) ViewFinder.findChildViewById(view, id);
			if (divLives == null) break findViews;
			id = R.id.div_main;
			RelativeLayout divMain = (RelativeLayout) ViewFinder.findChildViewById(view, id);
			if (divMain == null) break findViews;
			id = R.id.div_meet_act;
			RecyclerView divMeetAct = (RecyclerView) ViewFinder.findChildViewById(view, id);
			if (divMeetAct == null) break findViews;
			id = R.id.div_meeting;
			LinearLayout divMeeting = (LinearLayout) ViewFinder.findChildViewById(view, id);
			if (divMeeting == null) break findViews;
			id = R.id.div_plus;
			FlexboxLayout divPlus = (FlexboxLayout) ViewFinder.findChildViewById(view, id);
			if (divPlus == null) break findViews;
			id = R.id.info_meeting;
			TextView infoMeeting = (TextView) ViewFinder.findChildViewById(view, id);
			if (infoMeeting == null) break findViews;
			id = R.id.layer_record;
			RelativeLayout layerRecord = (RelativeLayout) ViewFinder.findChildViewById(view, id);
			if (layerRecord == null) break findViews;
			id = R.id.layer_tips_cancel;
			TextIconView layerTipsCancel = (TextIconView) ViewFinder.findChildViewById(view, id);
			if (layerTipsCancel == null) break findViews;
			id = R.id.layer_tips_txt;
			TextView layerTipsTxt = (TextView) ViewFinder.findChildViewById(view, id);
			if (layerTipsTxt == null) break findViews;
			id = R.id.message_content;
			EditText messageContent = (EditText) ViewFinder.findChildViewById(view, id);
			if (messageContent == null) break findViews;
			id = R.id.message_sound;
			TextView messageSound = (TextView) ViewFinder.findChildViewById(view, id);
			if (messageSound == null) break findViews;
			id = R.id.page_back;
			TextIconView pageBack = (TextIconView) ViewFinder.findChildViewById(view, id);
			if (pageBack == null) break findViews;
			id = R.id.page_header;
			if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break findViews;
			id = R.id.page_more;
			RelativeLayout pageMore = (RelativeLayout) ViewFinder.findChildViewById(view, id);
			if (pageMore == null) break findViews;
			id = R.id.page_nav_status;
			View pageNavStatus = ViewFinder.findChildViewById(view, id);
			if (pageNavStatus == null) break findViews;
			id = R.id.page_recyclerview;
			RecyclerView pageRecyclerview = (RecyclerView) ViewFinder.findChildViewById(view, id);
			if (pageRecyclerview == null) break findViews;
			id = R.id.title_arrow;
			TextIconView titleArrow = (TextIconView) ViewFinder.findChildViewById(view, id);
			if (titleArrow == null) break findViews;
			id = R.id.title_avatar;
			ImageView titleAvatar = (ImageView) ViewFinder.findChildViewById(view, id);
			if (titleAvatar == null) break findViews;
			id = R.id.title_nick;
			TextView titleNick = (TextView) ViewFinder.findChildViewById(view, id);
			if (titleNick == null) break findViews;
			chatBinding = new ChatBinding((RelativeLayout) view, activeAlbum, activeCamera,
					boxFaces, buttonActive, buttonFace, buttonFaceDel, buttonKeyboardL,
					buttonRecord, buttonSend, divActives, divDetail, divFaces,
					divLives, divMain, divMeetAct, divMeeting, divPlus,
					infoMeeting, layerRecord, layerTipsCancel, layerTipsTxt, messageContent,
					messageSound, pageBack, pageMore, pageNavStatus,
					pageRecyclerview, titleArrow, titleAvatar, titleNick);
		}
		if (chatBinding == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		}
		binding = chatBinding;
		setContentView(view);

		// Sizes the status-bar spacer to the status bar height and derives the fallback panel
		// height from that value plus 719 px.
		panelHeight = ((binding.pageNavStatus.getLayoutParams().height = GlobalData.statusBarHeight) + 719);
		conversation = GlobalData.converse;
		messageStore = new ChatDatabase(this);
		// These layout sizes all come from the display width in pixels, so each of them scales
		// with the screen.
		gridCellSize = (DisplayUtils.displayMetrics.widthPixels - DisplayUtils.dp2px(84.0F)) / 3;
		imageMaxSize = DisplayUtils.displayMetrics.widthPixels * 2 / 5;
		maxBubbleWidth = (DisplayUtils.displayMetrics.widthPixels / 2);
		tagItemWidth = (DisplayUtils.displayMetrics.widthPixels - DisplayUtils.dp2px(30.0F)) / 8;
		livesOffset = gridCellSize + DisplayUtils.dp2px(15.0F);

		binding.divMain.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this, 0));

		mediaPopup = new ContentPopupWindow(this);
		mediaPopup.listener = new com.flyjingfish.openimagelib.b_2(10, this);

		AttachStateListener listener = new AttachStateListener(mediaPopup);
		mediaPopup.parentView.addOnAttachStateChangeListener(listener);

		binding.pageBack.setOnClickListener(new ChatClickListener(this, 0));

		// One horizontal 8-unit gap decoration is shared by both horizontal lists below.
		DividerItemDecoration spacingDivide = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
		Drawable gap8 = getDrawable(R.drawable.gap_8);
		Objects.requireNonNull(gap8);
		spacingDivide.setDrawable(gap8);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

		dynamicAdapter = new DynamicImageAdapter();
		binding.divLives.setAdapter(dynamicAdapter);
		binding.divLives.setLayoutManager(layoutManager);
		binding.divLives.addItemDecoration(spacingDivide);

		LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
		layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
		tagAdapter = new TagAdapter();
		binding.divMeetAct.setAdapter(tagAdapter);
		binding.divMeetAct.setLayoutManager(layoutManager2);
		binding.divMeetAct.addItemDecoration(spacingDivide);

		// load
		conversation.setUnread(0);
		// Conversation tid 1 shows the bundled app icon; every other peer shows their avatar, with
		// the placeholder chosen by gender.
		if (1L == conversation.getTid()) {
			com.bumptech.glide.Glide.with(this).load(R.mipmap.ico_app).centerCrop().into(binding.titleAvatar);
		} else {
			UserProfileViews.loadAvatar(this, conversation.getAvatar(), binding.titleAvatar, UserFieldUtils.isZeroValue(conversation.getGender()));
		}
		binding.titleNick.setText(conversation.getName());
		// The hint's pronoun is chosen by whether the peer's gender is the zero value.
		binding.messageContent.setHint(getString(R.string.hint_input_message,
				getString(UserFieldUtils.isZeroValue(conversation.getGender()) ? R.string.hint_his : R.string.hint_her)
		));
		messageAdapter = new MessageAdapter();
		binding.pageRecyclerview.setAdapter(messageAdapter);
		DividerItemDecoration spacingDivide2 = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
		Drawable gap16 = getDrawable(R.drawable.gap_16);
		Objects.requireNonNull(gap16);
		spacingDivide2.setDrawable(gap16);
		binding.pageRecyclerview.addItemDecoration(spacingDivide2);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		binding.pageRecyclerview.setLayoutManager(linearLayoutManager);
		// Stacking from the end keeps a short conversation pinned to the bottom, next to the input
		// bar.
		linearLayoutManager.setStackFromEnd(true);

		// Builds one tappable cell per emoji, each tagItemWidth wide, and each cell carries its
		// own emoji string to its click listener.
		for (String emoji : EmojiUtils.emojis) {
			androidx.appcompat.widget.m_2 face = androidx.appcompat.widget.m_2.inflate(inflater);
			View faceView = (RelativeLayout) face.root;
			binding.boxFaces.addView(faceView);
			faceView.getLayoutParams().width = tagItemWidth;
			((TextView) face.faceText).setText(emoji);
			faceView.setOnClickListener(new DispatchClickListener(0, this, emoji));
		}

		binding.buttonFaceDel.setOnClickListener(new ChatInputActionListener(this, 0));
		binding.pageMore.setOnClickListener(new ChatBottomSheetListener(this, 0));
		binding.pageRecyclerview.setOnClickListener(new ChatClickListener(this, 1));

		binding.messageContent.setOnFocusChangeListener(new SwitchFocusListener(this, 0));
		binding.messageContent.setOnClickListener(new ChatClickListener2(this, 1));
		binding.messageContent.setOnLongClickListener(new SwitchLongClickListener(0));
		binding.messageContent.addTextChangedListener(new ChatTextWatcher(this));

		binding.messageSound.setOnTouchListener(new ActivityTouchListener(this, 0));

		binding.buttonKeyboardL.setOnClickListener(new ChatActionListener(this, 1));
		binding.buttonRecord.setOnClickListener(new ChatCameraClickListener(this, 2));
		binding.buttonFace.setOnClickListener(new ChatClickListener(this, 2));
		binding.buttonActive.setOnClickListener(new com.flyjingfish.openimagefulllib.u_2(4, this));
		binding.buttonSend.setOnClickListener(new ChatInputActionListener(this, 1));

		binding.activeAlbum.setOnClickListener(new ChatActionListener(this, 0));
		binding.activeCamera.setOnClickListener(new ChatCameraClickListener(this, 1));

		// fetch messages
		ApiClient.create(MessageApi.class)
				.listMessages(RequestBodies.toJsonBody(conversation.getTid()))
				.observe(this, new com.flyjingfish.openimagelib.s_2(9, this));

		// Profile detail is only requested for tids above 1, so userDetail stays unset for tid 1.
		if (conversation.getTid() > 1) {
			ApiClient.create(UserApi.class)
					.queryDetail(RequestBodies.toJsonBody(conversation.getTid()))
					.observe(this, new ChatDataObserver(this));
		}

	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Any permission tip popup tied to this activity is dismissed, whatever the outcome.
		TipsPopup.dismiss(hashCode());
		switch (requestCode) {
			// The camera only opens when the first two results are both granted; otherwise the
			// user sees a refusal toast.
			case 1008 -> {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
					cameraUri = new ImagePicker(this).takePhoto();
				} else {
					ToastUtils.show(this, "拍摄权限已拒绝");
				}
			}
			// Gallery access needs only the first result to be granted.
			case 1009 -> {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					new ImagePicker(this).pickImage();
				} else {
					ToastUtils.show(this, "读取相册权限已拒绝");
				}
			}
			// For voice, a grant does nothing further here; only a refusal is reported with a
			// toast.
			case 1010 -> {
				if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
					ToastUtils.show(this, "语音权限已拒绝");
				}
			}
		}
	}

	@Override
	public final void onDestroy() {
		EventBus.getDefault().unregister(this);
		vibrator.cancel();
		// The listener is cleared before dismissing, so the dismissal cannot call back into this
		// activity through it.
		mediaPopup.listener = null;
		mediaPopup.dismiss();
		super.onDestroy();
	}

	@Override
	public final void onResume() {
		// Focus is cleared on every return to the screen, so the keyboard does not pop up on its
		// own.
		binding.messageContent.clearFocus();
		super.onResume();
		// Marks this conversation as read in the store and removes its system notification.
		messageStore.clearUnread(GlobalData.getUserBaseInfo().getUserid(), conversation.getTid());
		NotificationHelper.cancelNotification(this, conversation.getTid());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@SuppressLint("NotifyDataSetChanged")
	public void onMessageEvent(Tagged<Notice> tag) {
		// Only notice code 101 from this conversation's peer is handled; notices from other
		// senders are ignored.
		if (tag.code == 101) {
			if (!conversation.getTid().equals(tag.value.getFrom())) {
				return;
			}
			if (vibrator.hasVibrator()) {
				vibrator.vibrate(VibrationEffect.createWaveform(vibratePattern(), -1));
			}
			// Measured before the reload. If the list was already at the bottom it scrolls to the
			// new message; if the user was reading older rows, their position is kept.
			boolean scrollNext = binding.pageRecyclerview.canScrollVertically(1);
			messages = messageStore.getMessages(GlobalData.getUserBaseInfo().getUserid(), conversation.getTid());
			messageAdapter.notifyDataSetChanged();

			if (!scrollNext) {
				scrollToLatest();
			}
			// Acknowledges receipt so the server does not deliver these messages again.
			ApiClient.create(MessageApi.class)
					.markReceipt(RequestBodies.toJsonBody(conversation.getTid()))
					.observe(this, new com.flyjingfish.openimagelib.l_2(11, this));
		}
	}

	/**
	 * Maps a local file path to the Message created for it, so upload callbacks can find the row
	 * to update.
	 */
	public final HashMap pendingMessages = new HashMap();
	/**
	 * Maps a local file path to the object name it was uploaded under; postMessageToServer sends
	 * this name as the content.
	 */
	public final HashMap uploadedUrls = new HashMap();
	/**
	 * Index of the next path in selectedPaths to upload; it only ever increases here.
	 */
	public int uploadIndex = 0;

	/**
	 * Uploads files strictly one after another. Each success or failure callback starts the next
	 * file, and the chain stops once uploadIndex reaches the size of selectedPaths.
	 */
	public final void uploadNextImage() {
		if (uploadIndex >= selectedPaths.size()) return;
		String filePath = selectedPaths.get(uploadIndex++);
		Message messageEntity = (Message) pendingMessages.get(filePath);

		Date now = new Date();
		// The extension keeps its dot, so "/a/b.jpg" gives ".jpg". A path with no dot makes
		// lastIndexOf return -1, and substring(-1) throws.
		String ext = filePath.substring(filePath.lastIndexOf("."));
		// The object name combines a date folder, a millisecond timestamp and a random digit,
		// which keeps files sent in the same moment apart.
		String objName = "message/" + DateUtils.slashDateFormat.format(now) + "/msg_" +
				DateUtils.millisDateFormat.format(now) +
				RandomDigits.nextDigit() + ext;
		PutObjectRequest put = new PutObjectRequest(ossInfo.getBucket(), objName, filePath);

		// Uses temporary security-token credentials taken from ossInfo rather than long-lived
		// keys.
		OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
				ossInfo.getAccessKeyId(),
				ossInfo.getAccessKeySecret(),
				ossInfo.getSecurityToken()
		);
		String endpoint = ServerAddress.resolve(ossInfo.getRegion() + ".aliyuncs.com");

		ClientConfiguration conf = new ClientConfiguration();
		// A fresh client is built for each file from the current ossInfo values.
		OSSClient client = new OSSClient(this, endpoint, credentialProvider, conf);
		showLoading(0);
		client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				dismissLoading();
				Logger.log(this, "Result: " + ToastUtils.toJson(result));
				// Records the object name rather than a full URL; postMessageToServer sends
				// exactly this value.
				uploadedUrls.put(filePath, objName);
				// UI work goes through uiHandler. It was created with the activity on the main
				// thread, so its callback runs there.
				android.os.Message msg = android.os.Message.obtain();
				// Code 109 carries the uploaded message to the handler on the main thread.
				msg.what = 109;
				msg.obj = messageEntity;
				uiHandler.sendMessage(msg);
				// The next upload starts from this callback's thread, not from the main thread.
				uploadNextImage();
			}

			@Override
			public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
				if (clientException != null) {
					clientException.printStackTrace();
				}
				if (serviceException != null) {
					serviceException.printStackTrace();
				}
				// A failed upload marks the message as failed, signals the UI with code 110, and
				// still moves on to the next file.
				messageEntity.setStatus(MessageEnum.STATUS_FAIL.value);
				uiHandler.sendEmptyMessage(110);
				uploadNextImage();
			}
		});
	}

	/**
	 * Receives upload outcomes: 109 with the uploaded Message, and 110 after a failure.
	 */
	public final Handler uiHandler = new Handler(new ChatMessageHandlerCallback(this, 0));
	/**
	 * Keyed by send time in milliseconds; filled by sendMessage.
	 */
	public final HashMap messagesByTime = new HashMap();

	/******************* record ******************/


	public final int[] tipStrings = {R.string.font_play_1_line, R.string.font_play_2_line, R.string.font_play_3_line};
	/**
	 * Only used modulo 3, so it cycles through the three icons.
	 */
	public int tipIndex = 0;
	/**
	 * Created during construction on the main thread, so its posted runnables run there.
	 */
	public final Handler tipHandler = new Handler();
	/**
	 * The icon view currently animating; setting it to null stops the loop at its next run.
	 */
	public TextIconView recordTipView;
	/**
	 * Every 500 ms this shows the next of the three icons and reschedules itself. For example,
	 * tipIndex 4 shows icon 1.
	 */
	public final Runnable tipRunnable = new Runnable() {
		@Override
		public void run() {
			if (recordTipView == null) return;
			recordTipView.setText(tipStrings[tipIndex++ % 3]);
			tipHandler.postDelayed(this, 500);
		}
	};


	/**
	 * Renders the messages list in order, one row per Message, using text, image or voice layouts.
	 */
	public final class MessageAdapter extends RecyclerView.Adapter {

		@Override
		public int getItemCount() {
			return messages.size();
		}

		@Override
		@SuppressLint({"CheckResult", "SetTextI18n"})
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			Message messageEntity = (Message) messages.get(position);
			// Direction 1 marks a message this user sent; those rows are right-aligned with the
			// user's own avatar and colours.
			boolean isSelf = messageEntity.getDirection().intValue() == 1;
			PartRowMessageBinding binding = ((MessageViewHolder) holder).binding;

			// The time header is hidden when a message follows the previous one within 10 minutes.
			// For example, a 9-minute gap hides it and an 11-minute gap shows it; the first row
			// always shows it.
			if (position != 0 && (messageEntity.getStime() - ((Message) messages.get(position - 1)).getStime() <= 600000)) {
				((TextView) binding.rowTime).setVisibility(View.GONE);
			} else {
				((TextView) binding.rowTime).setVisibility(View.VISIBLE);
				((TextView) binding.rowTime).setText(DateUtils.formatTimestamp(messageEntity.getStime()));
			}

			// Only the first row carries the note text.
			binding.rowNote.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
			if (position == 0) {
				binding.rowNote.setText(R.string.tips_like_message);
			}

			// INVISIBLE rather than GONE keeps both avatar slots' space, so bubbles line up the
			// same way on either side.
			ImageView avatarSelf = (ImageView) binding.rowAvatarImgR;
			avatarSelf.setVisibility(isSelf ? View.VISIBLE : View.INVISIBLE);
			ImageView avatarOther = (ImageView) binding.rowAvatarImgL;
			avatarOther.setVisibility(!isSelf ? View.VISIBLE : View.INVISIBLE);
			if (isSelf) {
				UserProfileViews.loadAvatar(ChatActivity.this, GlobalData.getUserBaseInfo().getHeadUrl(), avatarSelf, UserFieldUtils.isMaleUser());
			} else {
				UserProfileViews.loadAvatar(ChatActivity.this, ChatActivity.this.conversation.getAvatar(), avatarOther, UserFieldUtils.isZeroValue(ChatActivity.this.conversation.getGender()));
			}
			avatarOther.setOnClickListener(new ChatCameraClickListener(ChatActivity.this, 0));

			// Anything that is neither audio nor image is shown as text.
			boolean isAudio = Objects.equals(messageEntity.getType(), MessageEnum.TYPE_AUDIO.value);
			boolean isImage = Objects.equals(messageEntity.getType(), MessageEnum.TYPE_IMAGE.value);
			(binding.divImage).setVisibility(isImage ? View.VISIBLE : View.GONE);
			(binding.divSound).setVisibility(isAudio ? View.VISIBLE : View.GONE);
			(binding.divText).setVisibility((!isAudio && !isImage) ? View.VISIBLE : View.GONE);

			if (isImage) {
				// A square image counts as landscape. For a 300 x 800 portrait image with a 432 px
				// cap, height becomes min(432, 800) = 432 and width wraps its content.
				boolean isPortrait = messageEntity.getHeight() > messageEntity.getWidth();
				ImageView image = (ImageView) binding.msgImage;
				ViewGroup.LayoutParams layoutParams2 = image.getLayoutParams();
				layoutParams2.width = isPortrait ? ViewGroup.LayoutParams.WRAP_CONTENT : Math.min(imageMaxSize, messageEntity.getWidth());
				layoutParams2.height = isPortrait ? Math.min(imageMaxSize, messageEntity.getHeight()) : ViewGroup.LayoutParams.WRAP_CONTENT;
				image.setLayoutParams(layoutParams2);
				// Sent images load from their local path with Glide; received ones go through the
				// sized image loader.
				if (isSelf) {
					com.bumptech.glide.Glide.with(ChatActivity.this).load(messageEntity.getContent()).into(image);
				} else {
					UserProfileViews.loadImageWithSize(ChatActivity.this, messageEntity.getContent(), image, 1, false);
				}
				(binding.divImage).setOnClickListener(new ChatImagePreviewClickListener(ChatActivity.this, isSelf, messageEntity));
			} else if (isAudio) {
				(binding.divSound).setBackgroundResource(isSelf ? R.color.pink : R.color.white);
				(binding.infoLenL).setTextColor(getColor(isSelf ? R.color.white : R.color.font_black_n));
				(binding.infoLenR).setTextColor(getColor(isSelf ? R.color.white : R.color.font_black_n));
				(binding.infoSound).setTextColor(getColor(isSelf ? R.color.white : R.color.font_black_n));
				int audioLength = minBubbleWidth;
				// Seconds past 10 widen the bubble, up to the widest at 60 (the recorder's limit).
				if (messageEntity.getDuration() != null && messageEntity.getDuration() / 1000 > 10) {
					// For 35000 ms and bubbles of 240 to 540 px: (35 - 10) * 300 = 7500, divided
					// by 50 gives 150, plus 240 gives 390 px. At 60 s it reaches 540 px.
					audioLength = (int) ((messageEntity.getDuration() / 1000 - 10) * (maxBubbleWidth - minBubbleWidth)) / 50 + minBubbleWidth;
				}
				// -2 is WRAP_CONTENT, so only the width is fixed.
				binding.divSound.setLayoutParams(new FrameLayout.LayoutParams(audioLength, -2));
				(binding.infoLenL).setVisibility(isSelf ? View.GONE : View.VISIBLE);
				(binding.infoLenR).setVisibility(isSelf ? View.VISIBLE : View.GONE);
				// The length label shows whole seconds, on the right for sent messages and on the
				// left for received ones.
				if (isSelf) {
					(binding.infoLenR).setText((messageEntity.getDuration() / 1000) + getString(R.string.label_symbol_double_e));
				} else {
					(binding.infoLenL).setText((messageEntity.getDuration() / 1000) + getString(R.string.label_symbol_double_e));
				}
				(binding.infoSound).setRotation(isSelf ? 180 : 0);
				(binding.divSound).setGravity(isSelf ? Gravity.END : Gravity.START);

				// Each bind attaches a new playback listener tied to this row's binding and
				// message.
				binding.divSound.setOnClickListener(new ChatAudioClickListener(ChatActivity.this, binding, messageEntity));
			} else {
				binding.divText.setBackgroundResource(isSelf ? R.color.pink : R.color.white);
				binding.msgText.setTextColor(getColor(isSelf ? R.color.white : R.color.font_black_n));
				binding.msgText.setText(messageEntity.getContent());
			}
			// Sent rows align to the end and received rows to the start.
			binding.rowContent.setGravity(isSelf ? Gravity.END : Gravity.START);
			ChatClickListener2 chatClickListener = new ChatClickListener2(ChatActivity.this, 0);
			binding.root.setOnClickListener(chatClickListener);

		}

		/**
		 * Every row uses the same inflated message layout; the type only decides which parts are
		 * shown.
		 */
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			return new ChatActivity.MessageViewHolder(PartRowMessageBinding.inflate(inflater, viewGroup));
		}
	}

	/**
	 * Keeps the row binding so binding a row does not repeat view lookups.
	 */
	public static final class MessageViewHolder extends RecyclerView.ViewHolder {
		public final PartRowMessageBinding binding;

		public MessageViewHolder(PartRowMessageBinding binding) {
			super(binding.root);
			this.binding = binding;
		}
	}

	/**
	 * Shows the peer's images as square cells in the horizontal lives strip; a null images list
	 * shows nothing.
	 */
	public final class DynamicImageAdapter extends RecyclerView.Adapter {
		public final ChatActivity activity = ChatActivity.this;
		public List<UserDynamicVO> images = null;

		@Override
		public int getItemCount() {
			return (this.images != null) ? this.images.size() : 0;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			UserDynamicVO model = this.images.get(position);
			ImageItemBinding binding = ((ImageViewHolder) holder).binding;

			UserProfileViews.loadImageWithSize(ChatActivity.this, model.getUrl(), binding.image, 1, false);
			// The click listener receives the adapter and the tapped position.
			binding.root.setOnClickListener(new ChatImageClickListener(this, position));
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Checks the item layout for its image view and throws naming the missing id, the same
			// check onCreate uses.
			View itemView = inflater.inflate(R.layout.part_block_image_rect, parent, false);
			ImageView blockImage = (ImageView) ViewFinder.findChildViewById(itemView, R.id.block_image);
			if (blockImage == null) {
				String resourceName = itemView.getResources().getResourceName(R.id.block_image);
				throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
			}
			CardView card = (CardView) itemView;
			ImageItemBinding binding = new ImageItemBinding(card, blockImage);
			// Each cell is sized to a square of gridCellSize, which matches the livesOffset
			// travel.
			card.setLayoutParams(new ViewGroup.LayoutParams(gridCellSize, gridCellSize));
			return new ImageViewHolder(binding);
		}
	}

	/**
	 * Shows the peer's tags as a horizontal list; a null tags list shows nothing.
	 */
	public final class TagAdapter extends RecyclerView.Adapter {
		public final ChatActivity activity = ChatActivity.this;
		public List<TagsVO> tags = null;

		@Override
		public int getItemCount() {
			return (this.tags != null) ? this.tags.size() : 0;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			TagsVO model = this.tags.get(position);
			TagItemBinding binding = ((TagViewHolder) holder).binding;
			boolean ok;
			// The icon loader is chosen by whether the peer detail has meeting data, so userDetail
			// must be set before binding.
			if (userDetail.getMeeting() != null)
				ok = UserProfileViews.loadImageWithSize(ChatActivity.this, model.getIcon(), binding.icon, 0, false);
			else
				ok = UserProfileViews.loadImage(ChatActivity.this, model.getIcon(), binding.icon);
			// The icon is only made visible when its loader reports true.
			if (ok) {
				binding.icon.setVisibility(View.VISIBLE);
			}
			binding.title.setText(model.getName());
			binding.root.setOnClickListener(new SwitchClickListener(5, this));
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			TagItemBinding binding = TagItemBinding.inflate(inflater, parent);
			// Every tag gets the same rounded white background.
			binding.container.setBackgroundResource(R.drawable.rect_back_white_20);
			return new TagViewHolder(binding);
		}
	}

	/**
	 * Keeps the tag binding for reuse across binds.
	 */
	public static final class TagViewHolder extends RecyclerView.ViewHolder {
		public final TagItemBinding binding;

		public TagViewHolder(TagItemBinding binding) {
			super(binding.root);
			this.binding = binding;
		}
	}

	/**
	 * Keeps the image binding for reuse across binds.
	 */
	public static final class ImageViewHolder extends RecyclerView.ViewHolder {
		public final ImageItemBinding binding;

		public ImageViewHolder(ImageItemBinding binding) {
			super(binding.root);
			this.binding = binding;
		}
	}
}
