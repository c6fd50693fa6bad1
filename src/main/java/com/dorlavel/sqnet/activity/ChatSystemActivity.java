/*
 * Runs the chat screen for the conversation held in GlobalData.converse, keeping an in-memory
 * message list in step with a ChatDatabase and the message API. Every outgoing message is first
 * appended locally with status sending, keyed by its local send time. Text goes straight to
 * sendMessage, while images and voice clips are uploaded to Alibaba Cloud OSS one file at a time
 * through startUpload and uploadNextMedia, and upMessages maps each local path to its uploaded
 * object key. onMessageSent later swaps in the server id and time, or marks the message failed.
 * Incoming notices for this conversation arrive over EventBus and cause a reload from the database
 * and a read receipt, while inputMode, panelMode and sendButtonShown hold the input-bar state that
 * switchPanel, closePanel and updateInputState keep consistent.
 */
package com.dorlavel.sqnet.activity;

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

import androidx.appcompat.widget.m_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.flyjingfish.openimagelib.i_2;
import com.flyjingfish.openimagelib.k_2;
import com.flyjingfish.openimagelib.n0_2;
import com.flyjingfish.openimagelib.t_2;
import com.google.android.flexbox.FlexboxLayout;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.ChatDatabase;
import com.dorlavel.sqnet.common.EmojiUtils;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.ImagePicker;
import com.dorlavel.sqnet.common.MessageApi;
import com.dorlavel.sqnet.common.NotificationHelper;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.common.VoiceRecorder;
import com.dorlavel.sqnet.common.enums.MessageEnum;
import com.dorlavel.sqnet.components.TextIconView;
import com.dorlavel.sqnet.model.message.Converse;
import com.dorlavel.sqnet.model.message.Message;
import com.dorlavel.sqnet.model.message.Notice;
import com.dorlavel.sqnet.model.vo.OssInfoVO;

import app.callbacks.ActivityResultCallback;

import app.databinding.ActivityChatBinding;
import app.databinding.PartRowMessageBinding;


import app.display.DisplayUtils;

import app.util2.DateUtils;
import app.util2.UserProfileViews;

import app.listeners.ActivityClickListener;
import app.listeners.ChatMessageHandlerCallback;
import app.listeners.ChatSystemActionListener;
import app.listeners.ChatSystemAnimListener;
import app.listeners.ChatSystemClickListener;
import app.listeners.ChatSystemClickListener2;
import app.listeners.ChatSystemLayoutListener;
import app.listeners.ChatSystemTextWatcher;
import app.listeners.HeightAnimationListener;
import app.listeners.ImagePreviewClickListener;
import app.listeners.MessageTextClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.SwitchClickListener;
import app.listeners.SwitchFocusListener;
import app.listeners.SwitchLongClickListener;
import app.listeners.SwitchTouchListener;

import app.log.Logger;

import app.net.ApiClient;
import app.net.RequestBodies;
import app.net.ServerAddress;

import app.util.RandomDigits;
import app.util.StringUtils;

import app.toast.ToastUtils;

import app.ui.AttachStateListener;
import app.ui.ContentPopupWindow;
import app.ui.Tagged;
import app.ui.TipsPopup;

import app.view.ViewFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chat screen for the conversation in GlobalData.converse. It handles the message list,
 * text and emoji input, voice recording, picking or taking images, uploading media to OSS, and
 * sending.
 */
public class ChatSystemActivity extends BaseTitleActivity {
    public static final int NONE = 0;
    public ChatDatabase database;
    public LayoutInflater inflater;
    public MessageAdapter adapter;
    public ActivityChatBinding binding;
    /**
     * Raw list of Message objects. loadMessages replaces it wholesale, and the adapter reads this
     * field on every call, so swapping the reference and then notifying is enough to refresh the
     * list.
     */
    public ArrayList messages = new ArrayList<>();
    public Converse converse;
    /**
     * Type given to the next appendLocalMessage call; every caller sets it just before appending.
     */
    public int messageType = MessageEnum.TYPE_TEXT.value;
    /**
     * Input mode as switchPanel uses it: 0 typed text with keyboard, 1 voice (messageSound
     * replaces the text box), 2 emoji panel, 3 plus panel.
     */
    public int inputMode = 0;
    /**
     * Panel currently open below the input bar, or -1 when closed; closePanel and onBackPressed
     * test it against -1.
     */
    public int panelMode = -1;
    /**
     * True while buttonSend is visible instead of buttonActive; updateInputState swaps the two
     * buttons only when this flag disagrees with the text state.
     */
    public boolean sendButtonShown = false;
    public OssInfoVO ossInfo;

    /**
     * Set when the camera is launched after the permission grant, and read back on result 11100 to
     * find the photo's file path and size.
     */
    public Uri cameraUri;
    /**
     * Local files of the current upload batch, in upload order; currentTag indexes into it.
     */
    public List<String> pendingPaths;
    public boolean recordingCancelled = false;
    /**
     * Last elapsed time in milliseconds reported by the recorder; on finish it decides whether the
     * clip is long enough and becomes the message duration.
     */
    public long recordDuration = 0;
    public final VoiceRecorder voiceRecorder = VoiceRecorder.createInSoundDir();

    /**
     * Local file path to the locally appended Message, so an upload callback can find the message
     * its file belongs to.
     */
    public final HashMap pendingMessages = new HashMap<>();
    /**
     * Local file path to the OSS object key, filled once an upload succeeds; sendMessage sends
     * this key as the content of non-text messages.
     */
    public final HashMap upMessages = new HashMap<>();
    /**
     * Index of the next path in pendingPaths to upload, advanced as each upload starts.
     */
    public int currentTag = 0;
    /**
     * Upload callbacks send what 109 (success, with the message as obj) and 110 (failure) here;
     * Handler(Callback) binds to the looper of the constructing thread, so these are handled
     * there.
     */
    public final Handler handler = new Handler(new ChatMessageHandlerCallback(this, 1));

    /**
     * Local send time to Message for locally appended messages; onMessageSent drops the entry once
     * the server time replaces the local one.
     */
    public final HashMap messageByTime = new HashMap<>();

    /**
     * Pixel sizes are computed in onCreate from the screen width and stay 0 until then.
     */
    public int maxImageSize = 0;
    public int maxAudioWidth = 0;
    public int faceItemWidth = 0;
    public final int minAudioWidth = DisplayUtils.dp(80.0F);
    /**
     * Fallback height for the panel animations whenever keyboardHeight is still 0.
     */
    public int panelHeight = 0;
    public int keyboardHeight = 0;
    public ContentPopupWindow contentPopup;
    public Vibrator vibrator;

    public TextIconView tipView;
    /**
     * Three icon-font tips cycled while recording; the third is also the final tip left on screen
     * when playback stops.
     */
    public final int[] recordingTips = {
            R.string.font_play_1_line,
            R.string.font_play_2_line,
            R.string.font_play_3_line
    };
    public int tipIndex = 0;
    public final Handler tipHandler = new Handler();
    /**
     * Each run shows recordingTips[tipIndex % 3], then increments, and reposts itself after 500
     * ms, so tips go 0, 1, 2, 0 and so on. It stops rescheduling as soon as tipView is null.
     */
    public final Runnable tipRunnable = new Runnable() {
        @Override
        public void run() {
            if (tipView == null) return;
            tipView.setText(recordingTips[(tipIndex++) % 3]);
            tipHandler.postDelayed(this, 500);
        }
    };

    /**
     * Wires the recorder listener at construction, so it is in place before any recording can
     * start.
     */
    public ChatSystemActivity() {
        voiceRecorder.listener = new VoiceRecorder.VoiceRecorderListener() {
            @Override
            public final void onPlaybackStopped() {
                // Pending runs are removed before tipView is cleared, so no queued tick can
                // overwrite the final tip set below.
                tipHandler.removeCallbacks(tipRunnable);
                TextView tip = tipView;
                if (tip != null) {
                    tip.setText(recordingTips[2]);
                }
                tipView = null;
            }

            @Override
            public final void onProgress(long duration) {
                recordDuration = duration;
            }

            @Override
            public final void onRecordingFinished() {
                // Cancellation is checked before length, so a cancelled clip is dropped silently
                // without the too-short toast.
                if (recordingCancelled) {
                    voiceRecorder.discardRecording();
                    return;
                }
                // Clips under one second are discarded with a toast saying the recording is too
                // short; for example 800 ms is dropped while exactly 1000 ms is sent.
                if (recordDuration < 1000L) {
                    ToastUtils.show(ChatSystemActivity.this, "录制的时间过短");
                    voiceRecorder.discardRecording();
                    return;
                }
                String path = voiceRecorder.outputFile.getPath();
                // Set before appendLocalMessage, which stamps the message with the current
                // messageType.
                messageType = MessageEnum.TYPE_AUDIO.value;
                Message message = appendLocalMessage(path, null, null, recordDuration);
                Logger.debug(this, message);
                // A voice clip is an upload batch of one: its path is the only pending path and
                // maps to its message, so the upload callback can find it.
                pendingPaths = Collections.singletonList(path);
                pendingMessages.put(path, message);
                startUpload();
            }
        };
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void loadMessages() {
        messages = database.getMessages(GlobalData.getUserBaseInfo().getUserid(), converse.getTid());
        adapter.notifyDataSetChanged();
        Logger.debug(this, messages);
        binding.pageRecyclerview.post(new n0_2(5, this));
    }

    @SuppressLint("NotifyDataSetChanged")
    public final Message appendLocalMessage(String content, Integer width, Integer height, Long duration) {
        // Builds an outgoing message from the current user to converse's tid, typed by
        // messageType. Width and height are passed only for images and duration only for voice,
        // null otherwise. The message is stored first, the conversation preview is updated and
        // saved, and then the message is shown and scrolled into view.
        Message message = new Message(GlobalData.getUserBaseInfo().getUserid(), converse.getTid(), messageType, content);
        message.setWidth(width);
        message.setHeight(height);
        message.setDuration(duration);
        message.setDirection(MessageEnum.DIRECTION_SEND.value);
        // This local time is the message's key until the server answers: onMessageSent passes it
        // to updateMessage to find the stored row and uses it to drop the messageByTime entry.
        message.setStime(System.currentTimeMillis());
        message.setStatus(MessageEnum.STATUS_SENDING.value);
        database.appendMessage(message);

        // The stored conversation mirrors its newest outgoing message: type, content, duration and
        // time.
        converse.setType(message.getType());
        converse.setContent(message.getContent());
        converse.setDuration(message.getDuration());
        converse.setStime(message.getStime());
        database.saveConversation(GlobalData.getUserBaseInfo().getUserid(), converse, false);

        messages.add(message);
        adapter.notifyDataSetChanged();
        binding.pageRecyclerview.getLayoutManager().scrollToPosition(messages.size() - 1);
        messageByTime.put(message.getStime(), message);

        return message;
    }

    /** The secretary conversation is open: its messages are fetched, stored, shown and receipted. */
    public final void onConverseOpened(com.dorlavel.sqnet.base.ApiResult<?> opened) {
        // Cached history is shown before the open result is checked, so local messages appear even
        // when opening fails.
        loadMessages();
        if (!checkResult(opened)) {
            return;
        }
        // On success the fetched messages are saved and the list is reloaded from storage rather
        // than from the raw result; the receipt is sent only after a successful fetch.
        ApiClient.create(MessageApi.class).listMessages(RequestBodies.toJsonBody(converse.getTid())).observe(this, result -> {
            if (checkResult(result)) {
                database.saveMessages(GlobalData.getUserBaseInfo().getUserid(), result.getData());
                loadMessages();
                ApiClient.create(MessageApi.class).markReceipt(RequestBodies.toJsonBody(converse.getTid())).observe(this, new com.flyjingfish.openimagelib.b_2(11, this));
            }
        });
    }

    /**
     * The server's answer to a sent message: the local copy takes the server's id and send time
     * (and, for voice, the stored content), or is marked failed.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void onMessageSent(Message message, com.dorlavel.sqnet.base.ApiResult<com.dorlavel.sqnet.model.vo.MessageVO> result) {
        // On failure only the in-memory message is marked failed; the stored row is not touched
        // here.
        if (!checkResult(result)) {
            message.setStatus(MessageEnum.STATUS_FAIL.value);
            adapter.notifyDataSetChanged();
            return;
        }
        // The stored row is found by the local stime, so this update must run before that time is
        // overwritten with the server's below.
        database.updateMessage(GlobalData.getUserBaseInfo().getUserid(), converse.getTid(), message.getStime(), result.getData());
        message.setId(result.getData().getId());
        // Voice messages take the server's content in place of the local file path. Images keep
        // their local path, which the adapter loads for sent images.
        if (MessageEnum.TYPE_AUDIO.value.equals(message.getType())) {
            message.setContent(result.getData().getContent());
        }
        // Removed under the old key, because the next line changes stime.
        messageByTime.remove(message.getStime());
        message.setStime(result.getData().getSendTime());
        message.setStatus(MessageEnum.STATUS_SUCCESS.value);
        adapter.notifyDataSetChanged();
    }

    /** Sends the typed text; blank input sends nothing. */

    public final void sendText() {
        String content = binding.messageContent.getText().toString();
        if (!StringUtils.isBlank(content)) {
            messageType = MessageEnum.TYPE_TEXT.value;
            sendMessage(appendLocalMessage(content, null, null, null));
            // Cleared only after the message is appended, and focus is kept on the box for the
            // next message.
            binding.messageContent.setText("");
            binding.messageContent.requestFocus();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void sendMessage(Message message) {

        try {
            HashMap map = new HashMap<>();
            map.put("to", converse.getTid());
            map.put("type", message.getType());
            map.put("content", !MessageEnum.TYPE_TEXT.value.equals(message.getType()) ? upMessages.get(message.getContent()) : message.getContent());
            map.put("duration", message.getDuration());
            ApiClient.create(MessageApi.class).sendMessage(RequestBodies.toJsonBody(map)).observe(this, new ActivityResultCallback(3, this, message));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Moves the input bar to the given mode. Mode 1 shows the hold-to-talk view and closes any
     * panel. Any other mode opens the panel if none is open, shows the emoji or plus content for
     * modes 2 and 3, and switches between keyboard and panel before recording the mode in
     * panelMode.
     */
    public final void switchPanel(int type) {
        inputMode = type;
        Logger.debug(this, "--- enter  " + inputMode + " - " + type + " + " + panelMode);
        // 显示/隐藏输入框或按钮
        if (type == 2) binding.messageContent.requestFocus();
        binding.messageContent.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        binding.messageSound.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        if (type == 1) {
            closePanel();
        } else {
            // The open animation runs only from the closed state; switching between emoji and plus
            // while a panel is open just swaps their visibility. It grows from 0 to
            // keyboardHeight, or to panelHeight while keyboardHeight is still 0.
            if (panelMode < 0) {
                if (type > 0) {
                    binding.divFaces.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
                    binding.divPlus.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
                }
                int height = keyboardHeight > 0 ? keyboardHeight : panelHeight;
                ValueAnimator va = ValueAnimator.ofInt(0, height);
                va.addUpdateListener(new HeightAnimationListener(this, height, type));
                va.setDuration(200).start();
            }
            // A panel takes the keyboard's place, so the keyboard is hidden; mode 0 instead
            // focuses the text box and asks for the soft keyboard.
            if (type > 0) {
                binding.divFaces.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
                binding.divPlus.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
                hideKeyboard();
            } else {
                binding.messageContent.setFocusable(true);
                binding.messageContent.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(binding.messageContent, InputMethodManager.SHOW_IMPLICIT);
                }
            }
            // Mode 0 is stored too, so after typing mode panelMode is 0, not -1, and closePanel
            // will still animate the area shut.
            panelMode = type;
        }
        updateInputState();
    }

    /**
     * Brings buttons in line with inputMode, panelMode and the text. The face button shows a
     * keyboard icon while the emoji panel is open.
     */
    public final void updateInputState() {
        boolean isEmpty = StringUtils.isBlank(binding.messageContent.getText().toString().trim());
        binding.buttonKeyboardL.setVisibility(inputMode == 1 ? View.VISIBLE : View.GONE);
        binding.buttonRecord.setVisibility(inputMode == 1 ? View.GONE : View.VISIBLE);
        binding.buttonFace.setText(panelMode == 2 ? R.string.font_keyboard_line : R.string.font_face_mail_line);
        // Voice mode always shows the action button. Otherwise the buttons change only on a
        // transition: text cleared while send is shown brings back the action button, and text
        // typed while the action button is shown brings up send.
        if (inputMode == 1 || (isEmpty && sendButtonShown)) {
            binding.buttonSend.setVisibility(View.GONE);
            binding.buttonActive.setVisibility(View.VISIBLE);
            sendButtonShown = false;
        } else if (!isEmpty && !sendButtonShown) {
            binding.buttonSend.setVisibility(View.VISIBLE);
            binding.buttonActive.setVisibility(View.GONE);
            sendButtonShown = true;
        }
    }

    /**
     * Always hides the keyboard and resets the face icon. The 100 ms collapse from keyboardHeight,
     * or panelHeight when that is 0, down to 0 runs only if a panel was open; panelMode then reads
     * -1.
     */
    public final void closePanel() {
        hideKeyboard();
        binding.buttonFace.setText(R.string.font_face_mail_line);
        if (panelMode >= 0) {
            ValueAnimator va = ValueAnimator.ofInt(keyboardHeight > 0 ? keyboardHeight : panelHeight, 0);
            va.addUpdateListener(new ChatSystemAnimListener(this));
            va.setDuration(100).start();
        }
        panelMode = -1;
    }

    /**
     * uploadNextMedia reads bucket, keys and region from ossInfo, so those must be set before the
     * first file is uploaded.
     */
    public final void startUpload() {
        requestOssUpload(new k_2(8, this));
    }
    
    /**
     * Uploads pendingPaths from currentTag onward, one file per call. Each completion, success or
     * failure, calls this again, so files go up strictly one after another in list order, and the
     * chain ends once currentTag reaches the list size.
     */
    public final void uploadNextMedia() {
        if (currentTag >= pendingPaths.size()) {
            Logger.debug(this, "Progress: finished");
            return;
        }
        Logger.info(this, "------------------------------   uploadMedia");
        // Post-increment takes the current index and advances currentTag before the upload starts.
        final String path = pendingPaths.get(currentTag++);
        final Message message = (Message) pendingMessages.get(path);
        Date date = new Date();
        // The path must contain a dot; the extension including the dot, such as ".jpg" from
        // "a.jpg", becomes the key's suffix.
        String id = path.substring(path.lastIndexOf("."));
        // The key is "message/", a slash-formatted date folder, then "msg_", a millisecond
        // timestamp, one random digit and the extension.
        final String key = "message/" + DateUtils.slashDateFormat.format(date) + "/msg_" + DateUtils.millisDateFormat.format(date) + RandomDigits.nextDigit() + id;
        PutObjectRequest put = new PutObjectRequest(ossInfo.getBucket(), key, path);
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(ossInfo.getAccessKeyId(), ossInfo.getAccessKeySecret(), ossInfo.getSecurityToken());
        // The region is joined with ".aliyuncs.com" and passed through ServerAddress.resolve to
        // form the endpoint.
        String endpoint = ServerAddress.resolve(ossInfo.getRegion() + ".aliyuncs.com");
        ClientConfiguration conf = new ClientConfiguration();
        // A fresh client is built for every file from the current STS credentials in ossInfo.
        OSSClient oss = new OSSClient(ChatSystemActivity.this, endpoint, provider, conf);
        showLoading(0);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                dismissLoading();
                Logger.debug(this, "Result: " + ToastUtils.stringify(result));
                // The path-to-key entry is stored before the handler is told, so whatever handles
                // 109 can already look up the key.
                upMessages.put(path, key);
                android.os.Message msg = android.os.Message.obtain();
                msg.what = 109;
                msg.obj = message;
                handler.sendMessage(msg);
                uploadNextMedia();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    serviceException.printStackTrace();
                }
                // A failed file marks only its message, and the chain still continues with the
                // next file, so one failure does not stop the rest of the batch.
                message.setStatus(MessageEnum.STATUS_FAIL.value);
                handler.sendEmptyMessage(110);
                uploadNextMedia();
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The vibrator is taken from the application context; onDestroy cancels it and
        // onMessageEvent uses it.
        vibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        setTransparentStatusBar();
        inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_chat_system, null, false);
        // each required view is looked up in turn; the first one missing ends in the exception below
        int missingId;
        findViews:
        {
            missingId = R.id.active_album;
            LinearLayout activeAlbum = (LinearLayout) ViewFinder.find(view, missingId);
            if (activeAlbum == null) break findViews;
            missingId = R.id.active_camera;
            LinearLayout activeCamera = (LinearLayout) ViewFinder.find(view, missingId);
            if (activeCamera == null) break findViews;
            missingId = R.id.box_faces;
            FlexboxLayout boxFaces = (FlexboxLayout) ViewFinder.find(view, missingId);
            if (boxFaces == null) break findViews;
            missingId = R.id.button_active;
            TextIconView buttonActive = (TextIconView) ViewFinder.find(view, missingId);
            if (buttonActive == null) break findViews;
            missingId = R.id.button_face;
            TextIconView buttonFace = (TextIconView) ViewFinder.find(view, missingId);
            if (buttonFace == null) break findViews;
            missingId = R.id.button_face_del;
            TextIconView buttonFaceDel = (TextIconView) ViewFinder.find(view, missingId);
            if (buttonFaceDel == null) break findViews;
            missingId = R.id.button_keyboard_l;
            TextIconView buttonKeyboardL = (TextIconView) ViewFinder.find(view, missingId);
            if (buttonKeyboardL == null) break findViews;
            missingId = R.id.button_record;
            TextIconView buttonRecord = (TextIconView) ViewFinder.find(view, missingId);
            if (buttonRecord == null) break findViews;
            missingId = R.id.button_send;
            TextView buttonSend = (TextView) ViewFinder.find(view, missingId);
            if (buttonSend == null) break findViews;
            missingId = R.id.div_actives;
            RelativeLayout divActives = (RelativeLayout) ViewFinder.find(view, missingId);
            if (divActives == null) break findViews;
            missingId = R.id.div_activity;
            if ((LinearLayout) ViewFinder.find(view, missingId) == null) break findViews;
            missingId = R.id.div_faces;
            RelativeLayout divFaces = (RelativeLayout) ViewFinder.find(view, missingId);
            if (divFaces == null) break findViews;
            missingId = R.id.div_list;
            RelativeLayout divList = (RelativeLayout) ViewFinder.find(view, missingId);
            if (divList == null) break findViews;
            missingId = R.id.div_plus;
            FlexboxLayout divPlus = (FlexboxLayout) ViewFinder.find(view, missingId);
            if (divPlus == null) break findViews;
            missingId = R.id.layer_record;
            RelativeLayout layerRecord = (RelativeLayout) ViewFinder.find(view, missingId);
            if (layerRecord == null) break findViews;
            missingId = R.id.layer_tips_cancel;
            TextIconView layerTipsCancel = (TextIconView) ViewFinder.find(view, missingId);
            if (layerTipsCancel == null) break findViews;
            missingId = R.id.layer_tips_txt;
            TextView layerTipsTxt = (TextView) ViewFinder.find(view, missingId);
            if (layerTipsTxt == null) break findViews;
            missingId = R.id.message_content;
            EditText messageContent = (EditText) ViewFinder.find(view, missingId);
            if (messageContent == null) break findViews;
            missingId = R.id.message_sound;
            TextView messageSound = (TextView) ViewFinder.find(view, missingId);
            if (messageSound == null) break findViews;
            missingId = R.id.page_back;
            TextIconView pageBack = (TextIconView) ViewFinder.find(view, missingId);
            if (pageBack == null) break findViews;
            missingId = R.id.page_header;
            if ((LinearLayout) ViewFinder.find(view, missingId) == null) break findViews;
            missingId = R.id.page_more;
            RelativeLayout pageMore = (RelativeLayout) ViewFinder.find(view, missingId);
            if (pageMore == null) break findViews;
            missingId = R.id.page_nav_status;
            View pageNavStatus = ViewFinder.find(view, missingId);
            if (pageNavStatus == null) break findViews;
            missingId = R.id.page_recyclerview;
            RecyclerView pageRecyclerview = (RecyclerView) ViewFinder.find(view, missingId);
            if (pageRecyclerview == null) break findViews;
            missingId = R.id.title_arrow;
            if ((TextIconView) ViewFinder.find(view, missingId) == null) break findViews;
            missingId = R.id.title_avatar;
            ImageView titleAvatar = (ImageView) ViewFinder.find(view, missingId);
            if (titleAvatar == null) break findViews;
            missingId = R.id.title_nick;
            if ((TextView) ViewFinder.find(view, missingId) == null) break findViews;
            RelativeLayout root = (RelativeLayout) view;
            binding = new ActivityChatBinding(root, activeAlbum, activeCamera, boxFaces, buttonActive, buttonFace,
                    buttonFaceDel, buttonKeyboardL, buttonRecord, buttonSend, divActives, divFaces, divList, divPlus,
                    layerRecord, layerTipsCancel, layerTipsTxt, messageContent, messageSound, pageBack, pageMore,
                    pageNavStatus, pageRecyclerview, titleAvatar);
            setContentView(root);
            binding.pageNavStatus.getLayoutParams().height = GlobalData.statusBarHeight;
            // Fixed base height plus the status bar height, used for the panel animations until
            // keyboardHeight is known.
            panelHeight = 719 + GlobalData.statusBarHeight;
            // The conversation comes from GlobalData.converse and must be set before this
            // screen opens; most of onCreate reads it.
            converse = GlobalData.converse;
            database = new ChatDatabase(this);
            int screenWidth = DisplayUtils.displayMetrics.widthPixels;
            // For a 1080 px wide screen: images are capped at 432 px, voice bubbles at 540 px, and
            // with dp(30) = 90 px each emoji cell is (1080 - 90) / 8 = 123 px after integer
            // division.
            maxImageSize = screenWidth * 2 / 5;
            maxAudioWidth = screenWidth / 2;
            faceItemWidth = (screenWidth - DisplayUtils.dp(30.0F)) / 8;

            binding.divList.getViewTreeObserver().addOnGlobalLayoutListener(new ChatSystemLayoutListener(this));

            contentPopup = new ContentPopupWindow(this);
            contentPopup.listener = new i_2(12, this);
            AttachStateListener attachListener = new AttachStateListener(contentPopup);
            contentPopup.parentView.addOnAttachStateChangeListener(attachListener);

            binding.pageBack.setOnClickListener(new ChatSystemClickListener(this, 0));
            // Resets only the in-memory unread count; onResume clears the stored one.
            converse.setUnread(0);
            com.bumptech.glide.Glide.with(this).load(R.mipmap.ico_app).centerCrop().into(binding.titleAvatar);
            // The hint text is filled with hint_his when the conversation's gender is the zero
            // value, otherwise with hint_her.
            binding.messageContent.setHint(this.getString(R.string.hint_input_message, this.getString(UserFieldUtils.isZeroValue(converse.getGender()) ? R.string.hint_his : R.string.hint_her)));
            adapter = new MessageAdapter();
            binding.pageRecyclerview.setAdapter(adapter);
            // Orientation 1 is vertical; the gap_16 drawable separates rows, and requireNonNull
            // stops here if it cannot be loaded.
            androidx.recyclerview.widget.DividerItemDecoration itemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(this, 1);
            Drawable drawable = this.getDrawable(R.drawable.gap_16);
            Objects.requireNonNull(drawable);
            itemDecoration.setDrawable(drawable);
            binding.pageRecyclerview.addItemDecoration(itemDecoration);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            binding.pageRecyclerview.setLayoutManager(layoutManager);
            // Stacking from the end keeps a short list anchored to the bottom, next to the input
            // bar.
            layoutManager.setStackFromEnd(true);
            // start the list at its last item
            layoutManager.scrollToPositionWithOffset(messages.size() - 1, 0);

            // One cell per emoji, each faceItemWidth wide, so the flexbox holds eight cells per
            // row; each click handler is given its emoji.
            for (String emoji : EmojiUtils.emojis) {
                m_2 itemFaceBinding = m_2.inflate(inflater);
                View itemFace = (RelativeLayout) itemFaceBinding.root;
                binding.boxFaces.addView(itemFace);
                itemFace.getLayoutParams().width = faceItemWidth;
                ((TextView) itemFaceBinding.faceText).setText(emoji);
                itemFace.setOnClickListener(new ActivityClickListener(1, this, emoji));
            }

            binding.buttonFaceDel.setOnClickListener(new ChatSystemClickListener2(this, 2));
            binding.pageMore.setOnClickListener(new app.picker.SwitchClickListener(6, this));
            binding.pageRecyclerview.setOnClickListener(new ChatSystemActionListener(this, 0));

            binding.messageContent.setOnFocusChangeListener(new SwitchFocusListener(this,1));
            binding.messageContent.setOnClickListener(new com.flyjingfish.openimagelib.g_2(7, this));
            binding.messageContent.setOnLongClickListener(new SwitchLongClickListener(1));
            binding.messageContent.addTextChangedListener(new ChatSystemTextWatcher(this));

            binding.messageSound.setOnTouchListener(new SwitchTouchListener(this,0));

            binding.buttonKeyboardL.setOnClickListener(new ChatSystemClickListener(this, 2));
            binding.buttonRecord.setOnClickListener(new ChatSystemClickListener2(this, 1));
            binding.buttonFace.setOnClickListener(new ChatSystemActionListener(this, 1));
            binding.buttonActive.setOnClickListener(new com.flyjingfish.openimagefulllib.u_2(5, this));
            binding.buttonSend.setOnClickListener(new com.flyjingfish.openimagefulllib.m_2(6, this));
            binding.activeAlbum.setOnClickListener(new ChatSystemClickListener(this, 1));
            binding.activeCamera.setOnClickListener(new ChatSystemClickListener2(this, 0));

            // The conversation is opened on the server only after every view and listener is in
            // place.
            ApiClient.create(MessageApi.class).openConverse(RequestBodies.toJsonBody(converse.getTid())).observe(this, new t_2(8, this));
            binding.divList.setOnTouchListener(new SwitchTouchListener(this,1));
            // Returning here skips the exception below, which is reached only when the labelled
            // block was left by a break.
            return;
        }
        // Reports the resource name of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Reads the activity's messages field directly, so it always shows whatever list loadMessages
     * last installed.
     */
    public final class MessageAdapter extends RecyclerView.Adapter {
        public final ChatSystemActivity activity = ChatSystemActivity.this;

        @Override
        public final int getItemCount() {
            return messages.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PartRowMessageBinding binding = PartRowMessageBinding.inflate(inflater, parent);
            return new MessageViewHolder(binding);
        }

        @Override
        @SuppressLint({"CheckResult", "SetTextI18n"})
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MessageViewHolder viewHolder = (MessageViewHolder) holder;
            Message message = (Message) messages.get(position);
            // Direction 1 is an outgoing message: the right avatar, pink bubble and end gravity.
            boolean isSend = message.getDirection() == 1;
            PartRowMessageBinding b = viewHolder.binding;
            // A time header is shown on the first row and wherever the gap from the previous
            // message exceeds ten minutes (600000 ms); a message 9 minutes after the one before
            // has none.
            if (position == 0 || (message.getStime() - ((Message) messages.get(position - 1)).getStime()) > 10 * 60 * 1000) {
                ((TextView) b.rowTime).setVisibility(View.VISIBLE);
                ((TextView) b.rowTime).setText(DateUtils.formatTimestamp(message.getStime()));
            } else {
                ((TextView) b.rowTime).setVisibility(View.GONE);
            }
            ((ImageView) b.rowAvatarImgR).setVisibility(isSend ? View.VISIBLE : View.INVISIBLE);
            ((ImageView) b.rowAvatarImgL).setVisibility(!isSend ? View.VISIBLE : View.INVISIBLE);
            // Hidden avatars use INVISIBLE, so both sides keep their space; only the sender side
            // loads the current user's picture, while the other side shows the app icon.
            if (isSend) {
                UserProfileViews.loadAvatar(ChatSystemActivity.this, GlobalData.getUserBaseInfo().getHeadUrl(), (ImageView) b.rowAvatarImgR, UserFieldUtils.isMaleUser());
            } else {
                com.bumptech.glide.Glide.with(ChatSystemActivity.this).load(R.mipmap.ico_app).centerCrop().into((ImageView) b.rowAvatarImgL);
            }
            boolean isAudio = Objects.equals(message.getType(), MessageEnum.TYPE_AUDIO.value);
            boolean isImage = Objects.equals(message.getType(), MessageEnum.TYPE_IMAGE.value);
            b.divImage.setVisibility(isImage ? View.VISIBLE : View.GONE);
            b.divSound.setVisibility(isAudio ? View.VISIBLE : View.GONE);
            b.divText.setVisibility((isAudio || isImage) ? View.GONE : View.VISIBLE);
            if (isImage) {
                // A taller-than-wide image has its height capped at maxImageSize and its width
                // left to wrap; otherwise the width is capped. For example an 800 by 600 image on
                // a 1080 px screen gets width 432.
                boolean isPortrait = message.getHeight() > message.getWidth();
                ImageView msgImage = (ImageView) b.msgImage;
                ViewGroup.LayoutParams params = msgImage.getLayoutParams();
                params.width = isPortrait ? ViewGroup.LayoutParams.WRAP_CONTENT : Math.min(maxImageSize, message.getWidth());
                params.height = isPortrait ? Math.min(maxImageSize, message.getHeight()) : ViewGroup.LayoutParams.WRAP_CONTENT;
                msgImage.setLayoutParams(params);
                if (isSend) {
                    com.bumptech.glide.Glide.with(ChatSystemActivity.this).load(message.getContent()).into(msgImage);
                } else {
                    UserProfileViews.loadImageWithSize(ChatSystemActivity.this, message.getContent(), msgImage, 1, false);
                }
                b.divImage.setOnClickListener(new ImagePreviewClickListener(this, isSend, message));
            } else if (isAudio) {
                b.divSound.setBackgroundResource(isSend ? R.color.pink : R.color.white);
                b.infoLenL.setTextColor(getColor(isSend ? R.color.white: R.color.font_black_n));
                b.infoLenR.setTextColor(getColor(isSend ? R.color.white: R.color.font_black_n));
                b.infoSound.setTextColor(getColor(isSend ? R.color.white: R.color.font_black_n));
                int width = minAudioWidth;
                // Clips of up to 10 whole seconds get the minimum width; beyond that the width
                // grows linearly and reaches maxAudioWidth at 60 s. With min 240 and max 540, a 35
                // s clip gives (25 * 300) / 50 + 240 = 390. Seconds come from long division, so
                // 10999 ms still counts as 10.
                if (message.getDuration() != null && message.getDuration() / 1000 > 10L) {
                    width = (int) ((message.getDuration() / 1000 - 10) * (maxAudioWidth - minAudioWidth)) / 50 + minAudioWidth;
                }
                b.divSound.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                b.infoLenL.setVisibility(isSend ? View.GONE : View.VISIBLE);
                b.infoLenR.setVisibility(isSend ? View.VISIBLE : View.GONE);
                (isSend ? b.infoLenR : b.infoLenL).setText((message.getDuration() / 1000) + getString(R.string.label_symbol_double_e));
                // The sound icon is turned 180 degrees on sent bubbles so it faces the other way.
                b.infoSound.setRotation(isSend ? 180 : 0);
                b.divSound.setGravity(isSend ? Gravity.END : Gravity.START);
                b.divSound.setOnClickListener(new MessageTextClickListener(this, viewHolder, message));
            }
            else {
                b.divText.setBackgroundResource(isSend ? R.color.pink : R.color.white);
                int normal = ChatSystemActivity.this.getColor(isSend ? R.color.white: R.color.font_black_n);
                TextView text = b.msgText;
                text.setTextColor(normal);
                text.setText(message.getContent());
            }
            b.rowContent.setGravity(isSend ? Gravity.END : Gravity.START);
            // The extra item view is shown only on received messages whose type is 8.
            b.divItemView.setVisibility(!isSend && message.getType() == 8 ? View.VISIBLE : View.GONE);
            b.root.setOnClickListener(new SwitchClickListener(6, this));
            b.divItemView.setOnClickListener(new MultiActionClickListener(0, this, message));
        }
    }

    public static final class MessageViewHolder extends RecyclerView.ViewHolder {
        public final PartRowMessageBinding binding;
        public MessageViewHolder(PartRowMessageBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    @Override
    public final void onDestroy() {
        // Unregisters from EventBus, pairing the registration in onCreate, and detaches the popup
        // listener before dismissing the popup.
        EventBus.getDefault().unregister(this);
        vibrator.cancel();
        contentPopup.listener = null;
        contentPopup.dismiss();
        super.onDestroy();
    }

    
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onMessageEvent(Tagged<Notice> dated) {
        // Only code 101 notices from this conversation's partner are handled; the list is reloaded
        // from storage and a read receipt is sent.
        if (dated.code == 101) {
            if (!converse.getTid().equals(dated.value.getFrom())) {
                return;
            }
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(VibrationEffect.createWaveform(BaseTitleActivity.vibratePattern(), -1));
            }
            // canScrollVertically(1) is true when more content lies below, so the list jumps to
            // the newest message only when it was already at the bottom.
            boolean bottomed = binding.pageRecyclerview.canScrollVertically(1);
            loadMessages();
            adapter.notifyDataSetChanged();
            if (!bottomed) {
                binding.pageRecyclerview.getLayoutManager().scrollToPosition(messages.size() - 1);
            }
            ApiClient.create(MessageApi.class).markReceipt(RequestBodies.toJsonBody(converse.getTid())).observe(this, new com.flyjingfish.openimagelib.b_2(11, this));
        }
    }

    @Override
    public final void onResume() {
        // Focus is cleared before the base resume. Each time the screen comes to the front, the
        // stored unread count and this conversation's notification are cleared.
        binding.messageContent.clearFocus();
        super.onResume();
        database.clearUnread(GlobalData.getUserBaseInfo().getUserid(), converse.getTid());
        NotificationHelper.cancelNotification(this, converse.getTid());
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tips popup keyed by this activity's hash is dismissed whatever the outcome, and a
        // toast follows only on denial.
        TipsPopup.dismiss(this.hashCode());
        String message = null;
        switch (requestCode) {
            // 1008 is the camera request: with both permissions granted the camera is launched and
            // its output Uri kept for the 11100 result.
            case 1008:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    ImagePicker picker = new ImagePicker(this);
                    cameraUri = picker.takePhoto();
                } else {
                    message = "拍摄权限已拒绝";
                }
                break;
            // 1009 is the album request, which needs one permission before the picker opens.
            case 1009:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImagePicker picker = new ImagePicker(this);
                    picker.pickImage();
                } else {
                    message = "读取相册权限已拒绝";
                }
                break;
            // 1010 is the voice request; a grant needs no further action here.
            case 1010:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    message = "语音权限已拒绝";
                }
                break;
        }
        if (message != null) ToastUtils.show(this, message);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so a cancelled camera or picker leaves
        // nothing behind.
        if (resultCode != RESULT_OK) {
            return;
        }
        HashMap repository = pendingMessages;
        Message message;

        // 11100 is the camera result: the photo found through cameraUri becomes a one-file batch.
        if (requestCode == 11100) {
            messageType = MessageEnum.TYPE_IMAGE.value;
            String path = ImagePicker.getPathFromUri(this, cameraUri);
            pendingPaths = Collections.singletonList(path);
            ImagePicker.ImageSize size = ImagePicker.getImageSize(this, cameraUri);
            message = appendLocalMessage(path, size.width, size.height, null);
            repository.put(path, message);
        } else if (requestCode == 11101) {
            if (data == null) return;
            closePanel();
            pendingPaths = data.getStringArrayListExtra("extra_result_selection_path");
            List<Uri> uris = data.getParcelableArrayListExtra("extra_result_selection");
            messageType = MessageEnum.TYPE_IMAGE.value;
            for (int index = 0; index < pendingPaths.size(); index++) {
                String path = pendingPaths.get(index);
                ImagePicker.ImageSize size = ImagePicker.getImageSize(this, uris.get(index));
                message = appendLocalMessage(path, size.width, size.height, null);
                repository.put(path, message);
            }
        } else {
            return;
        }
        // Reached only after a camera or picker result has added messages to pendingMessages.
        startUpload();
    }

    @Override
    public final void onBackPressed() {
        // With a panel open, back only closes it; a second back leaves the screen.
        if (panelMode != -1) {
            closePanel();
        } else {
            super.onBackPressed();
        }
    }
}
