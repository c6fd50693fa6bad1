/*
 * Runs a face liveness check on a fullscreen screen and returns the outcome to the caller. Options
 * are read from the launching Intent into a license, a CameraConfig and a LiveConfig, which build
 * a LiveCamera. On each resume, one ActionConfig per digit of the action list is built and
 * detection starts. The camera reports back through LiveCallback: beginAction plays a sound and
 * shows an animated hint with a progress ring, endAction handles a pass or a timeout, and update
 * shows face tips or ends the session. Every exit path checks and sets the shared finished flag,
 * so setResult and finish run once per session. The screen also handles the camera permission,
 * screen brightness, and header shifts for notch and fold layouts.
 */
package com.dravelin.ivs.easy.app;

import app.player.PlayerController;
import support.ResourceHelper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravelin.ivs.alg.Action;
import com.dravelin.ivs.alg.ActionConfig;
import com.dravelin.ivs.alg.ActionStatus;
import com.dravelin.ivs.alg.FaceQuality;
import com.dravelin.ivs.alg.FaceType;
import com.dravelin.ivs.alg.LiveConfig;
import com.dravelin.ivs.alg.LiveException;
import com.dravelin.ivs.alg.LiveStatus;
import com.dravelin.ivs.camera.CameraConfig;
import com.dravelin.ivs.camera.LiveCallback;
import com.dravelin.ivs.camera.LiveCamera;
import com.dravelin.ivs.camera.MLiveView;
import com.dravelin.ivs.easy.view.RoundProgressBarView;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import notch.DetectCallback;
import notch.NotchDetector;
import notch.NotchHelper;

/**
 * Implements LiveCallback, so the LiveCamera passed this instance in onResume calls update,
 * beginAction and endAction on it.
 */
public class LiveDetectActivity extends Activity implements LiveCallback {

    private static final String logTag = "LiveDetectActivity";
    /**
     * Passed to requestPermissions. It holds only the camera permission.
     */
    private final String[] permissions = {Manifest.permission.CAMERA};

    // display
    private TextView tipText;
    private ImageView guiderView;

    // camera
    private LiveCamera camera;

    // actions
    private String actionList;
    /**
     * Per-action timeout in seconds. It defaults to 8 and is replaced by the actionTimeout extra.
     * buildActionConfigs turns it into milliseconds, and startTimer uses the same number as the
     * sleep in milliseconds between progress steps.
     */
    private int actionTimeout = 8;
    /**
     * The last action of the configured sequence, set in onResume. endAction compares against it
     * to choose between the final prompt and the next-step prompt.
     */
    private Action lastAction;
    /**
     * Once-only guard for ending the screen. Each finishing path checks it and sets it before
     * setResult and finish. onResume sets it back to false.
     */
    private boolean finished;
    /**
     * Time in milliseconds of the last face tip refresh. showFaceTip uses it to change the tip at
     * most once every 500 ms.
     */
    private long lastFaceTipTime = 0;

    // intent extras
    private String license;
    private LiveConfig liveConfig;
    private boolean soundEnabled;
    private boolean cameraBack;
    AnimationDrawable guiderAnimation = null;

    // sound
    private PlayerController player;

    // brightness
    private float originalBrightness;

    //刘海屏和正常屏幕设备的检测
    private boolean notchScreen = false;
    /**
     * Bottom edge in pixels of the last cutout rect reported to initNotch. adjustBarForFold shifts
     * the header by this amount when the fold state changes on a notch screen.
     */
    private int notchHeight = 0;
    private ImageView actionAnimView;
    private TextView remindText;
    private RoundProgressBarView progressBar;
    /**
     * Loop condition of the progress thread. It is set just before the thread starts and cleared
     * by stopTimer. endAction treats a false value as "ring done" before it accepts a timeout.
     */
    private boolean running;
    private int progress = 0;
    /**
     * Milliseconds the progress thread sleeps per step. startTimer sets it to actionTimeout, so
     * the default 8 gives 1001 steps × 8 ms ≈ 8 s, matching the 8000 ms action timeout.
     * resetTimeLeft sets it to 0 so the remaining steps run without pausing.
     */
    private int timeLeft = 0;
    private Thread timerThread;
    private NotchHelper notchHelper = NotchHelper.DEFAULT;
    /**
     * True from the permission request until its result arrives. While it is set, onPause and
     * onResume skip camera and finishing work, so the permission dialog does not cancel the
     * session.
     */
    private boolean requestingPermission = false;
    /**
     * Fold state already applied to the header. adjustBarForFold shifts the bar only when a new
     * state differs from this one, so repeated calls with the same state do not add up.
     */
    private boolean barFolded = false;

    /**
     * Allocates a buffer sized by available() and fills it with one read. It returns null when the
     * asset reports zero length or when opening or reading throws. initCamera treats null as a
     * missing license.
     */
    private static byte[] readAsset(Context context, String assetName) {
        try {
            byte[] bytes = null;
            InputStream is = context.getAssets().open(assetName);
            int length = is.available();
            if (length > 0) {
                bytes = new byte[length];
                is.read(bytes);
                is.close();
                return bytes;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hide title and go fullscreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        int layout = ResourceHelper.getResourceId(this, "layout", "activity_livedetect");
        setContentView(layout);

        RenderScript rs = RenderScript.create(this);
        ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));
        rs.destroy();

        // brightness
        originalBrightness = getWindow().getAttributes().screenBrightness;

        // Order matters. initCamera needs the license, camera side and LiveConfig read here.
        // initViews attaches the camera preview and checks the license expiry, so it needs the
        // camera first. initPlayer reads soundEnabled.
        readIntentExtras();

        initCamera();

        initViews();

        initPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The permission dialog pauses the activity. Returning here keeps the session alive
        // instead of stopping detection and cancelling the screen.
        if (requestingPermission) {
            return;
        }
        //停止活体检测
        if (camera != null) {
            camera.stopLive();
        }
        //恢复屏幕亮度
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = originalBrightness;
        getWindow().setAttributes(layoutParams);
        //释放语音资源
        releasePlayer();
        //停止进度条并取消
        if (!finished) {
            // Any pause before a result counts as a cancellation. The camera is stopped and the
            // screen finishes rather than resuming later.
            finished = true;
            stopTimer();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * 重置进度值
     */
    private void resetTimeLeft() {
        // Setting this to zero removes the sleep between progress steps, so after a passed action
        // the ring runs to its end almost at once.
        timeLeft = 0;
    }

    /**
     * 停止进度条
     */
    private void stopTimer() {
        // Clears the loop flag and drops the thread reference. The thread is not interrupted: it
        // skips its next sleep, because the reference is now null, and leaves the loop at its next
        // check.
        if (timerThread != null) {
            running = false;
            timerThread = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A positive screenBright extra overrides the window brightness while the screen is
        // visible. Zero or a missing extra leaves the brightness unchanged. onPause restores the
        // value saved in onCreate.
        float bright = getIntent().getFloatExtra("screenBright", 0);
        if (bright > 0) {
            float bright2 = getIntent().getFloatExtra("screenBright", 0);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.screenBrightness = bright2;
            getWindow().setAttributes(layoutParams);
        }
        // Re-armed on each resume, so a session started here can report its own result.
        finished = false;
        // If the camera permission is missing, this sets requestingPermission and shows the
        // dialog, and detection is not started on this pass.
        requestCameraPermission();
        if (requestingPermission) {
            return;
        }
        //开启 camera
        if (camera != null) {
            try {
                // Throws LiveException for a character that is not a digit or is out of range for
                // Action. That is reported as error code 11.
                ArrayList<ActionConfig> configs = buildActionConfigs();
                // readIntentExtras replaces a null or empty list with "1", so there is at least
                // one config and size() - 1 is a valid index.
                lastAction = configs.get(configs.size() - 1).action;
                camera.startLive(configs, LiveDetectActivity.this);
            } catch (LiveException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                finishWithError(11);
            }
        }
    }

    private void requestCameraPermission() {
        int statusCamera = checkPermission("android.permission.CAMERA", android.os.Process.myPid(), android.os.Process.myUid());
        if (statusCamera != PackageManager.PERMISSION_GRANTED) {
            requestingPermission = true;
            // Request code 0 is not checked in onRequestPermissionsResult, which handles any
            // result the same way.
            requestPermissions(permissions, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        requestingPermission = false;
        // An empty grantResults array, as for an interrupted request, is treated like a denial and
        // cancels the screen.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (!finished) {
                finished = true;
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /**
     * 关闭页面提示 带错误码
     *
     * @param errorCode
     */
    private void finishWithError(int errorCode) {
        // Shared failure exit, used for camera creation failure (2), action timeout (4), no face
        // (5), several faces (6), a discontinuous face (7), NotSure (8) and an unparsable action
        // list (11).
        if (!finished) {
            finished = true;
            stopTimer();
            Intent data = new Intent();
            Bundle resBundle = new Bundle();
            resBundle.putInt("errorCode", errorCode);
            resBundle.putString("errorMessage", getErrorMessage(errorCode));
            data.putExtra("result", resBundle);
            // Failures are also returned as RESULT_OK. Callers must read errorCode from the
            // "result" bundle. RESULT_CANCELED comes only from onPause or a refused camera permission.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * 错误码对应的提示信息
     */
    private String getErrorMessage(int errorCode) {
        // Maps codes 0 to 11 to fixed messages that are written into the result bundle next to
        // errorCode.
        if (errorCode == 0) {
            return "\u6d3b\u4f53\u68c0\u6d4b\u901a\u8fc7";
        }
        if (errorCode == 1) {
            return "\u975e\u6d3b\u4f53\u5931\u8d25";
        }
        if (errorCode == 2) {
            return "SDK\u521d\u59cb\u5316\u5931\u8d25";
        }
        if (errorCode == 3) {
            return "\u6444\u50cf\u5934\u6253\u5f00\u5931\u8d25";
        }
        if (errorCode == 4) {
            return "\u52a8\u4f5c\u68c0\u6d4b\u8d85\u65f6\u5931\u8d25";
        }
        if (errorCode == 5) {
            return "\u68c0\u6d4b\u4e2d\u65e0\u4eba\u8138\u5931\u8d25";
        }
        if (errorCode == 6) {
            return "\u68c0\u6d4b\u4e2d\u591a\u4eba\u8138\u5931\u8d25";
        }
        if (errorCode == 7) {
            return "\u975e\u5e38\u89c4\u64cd\u4f5c";
        }
        if (errorCode == 8) {
            return "\u672a\u91c7\u96c6\u5230\u6d3b\u4f53\u7167\u7247";
        }
        if (errorCode == 9) {
            return "\u89c6\u9891\u5f55\u5236\u5931\u8d25";
        }
        if (errorCode == 10) {
            return "\u68c0\u6d4b\u4e2d\u65ad\u9000\u51fa";
        }
        if (errorCode == 11) {
            return "\u53c2\u6570\u8bbe\u7f6e\u9519\u8bef";
        }
        // Any code outside 0 to 11 gets an empty message.
        return "";
    }

    /**
     * 读取参数并生成 sdk config
     */
    private void readIntentExtras() {
        Intent data = getIntent();
        this.license = data.getStringExtra("license");
        this.soundEnabled = data.getBooleanExtra("openSound", true);
        this.cameraBack = data.getBooleanExtra("isCameraBack", false);
        // The actionTimeout extra is in seconds, while ActionConfig.actionTimeout receives it
        // multiplied by 1000.
        this.actionTimeout = data.getIntExtra("actionTimeout", 8);
        this.actionList = data.getStringExtra("actionList");
        // A null or empty actionList becomes "1", which buildActionConfigs turns into the single
        // action Action.values()[1].
        if (this.actionList == null || this.actionList.length() <= 0) {
            this.actionList = "1";
        }
        this.liveConfig = new LiveConfig();
        // Face size bounds come from extras with defaults 80 and 160. The four paddings below are
        // fixed at 30 and cannot be set by the caller.
        this.liveConfig.minFaceSize = data.getIntExtra("minFaceSize", 80);
        this.liveConfig.maxFaceSize = data.getIntExtra("maxFaceSize", 160);
        this.liveConfig.checkOcclusion = data.getBooleanExtra("checkOcclusion", true);
        this.liveConfig.checkMaskWear = data.getBooleanExtra("checkMaskWear", true);
        this.liveConfig.checkMouthClose = data.getBooleanExtra("closeMouthQuality", false);
        this.liveConfig.leftPadding = 30;
        this.liveConfig.topPadding = 30;
        this.liveConfig.rightPadding = 30;
        this.liveConfig.bottomPadding = 30;
    }

    /**
     * 生成动作配置列表
     *
     * @return
     * @throws LiveException
     */
    private ArrayList<ActionConfig> buildActionConfigs() throws LiveException {
        // Each character of actionList is one digit that indexes Action.values(). For example,
        // "12" yields two configs, for values()[1] and then values()[2], each with actionTimeout ×
        // 1000 ms (8000 by default) and a 2000 ms prepareInterval.
        ArrayList<ActionConfig> configs = new ArrayList<ActionConfig>();
        for (int i = 0; i < actionList.length(); i++) {
            char c = actionList.charAt(i);
            try {
                // A non-digit throws NumberFormatException, and a digit past the enum's length
                // throws ArrayIndexOutOfBoundsException. Both are caught and rethrown as
                // LiveException naming the character.
                int ac = Integer.parseInt("" + c);
                Action action = Action.values()[ac];
                ActionConfig config = new ActionConfig();
                config.action = action;
                config.actionTimeout = actionTimeout * 1000;
                config.prepareInterval = 2000;
                configs.add(config);
            } catch (Exception e) {
                e.printStackTrace();
                throw new LiveException("sdk can not parse action: " + c);
            }
        }
        return configs;
    }

    /**
     * 初始化 Camera
     */
    private void initCamera() {
        // Without a license extra, the license is read from the Mobile_Live.lic asset. If the
        // asset is missing or empty, a toast is shown and camera stays null. Later steps that
        // check camera then skip the preview, the live config and starting detection.
        if (license == null) {
            byte[] licBuffer = readAsset(this, "Mobile_Live.lic");
            if (licBuffer == null) {
                Toast.makeText(this, "license is null", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // The asset bytes are decoded with the platform default charset.
                license = new String(licBuffer);
            }
        }
        try {
            CameraConfig config = new CameraConfig();
            // camId "0" is used for the back camera and "1" for the front camera. The 640×480
            // preview size matches the numbers layoutPreview uses for the frame's aspect ratio.
            config.camId = this.cameraBack ? "0" : "1";
            config.previewWidth = 640;
            config.previewHeight = 480;
            camera = new LiveCamera(this, license, config);
        } catch (LiveException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            finishWithError(2);
        }
        if (camera != null) {
            camera.setLiveConfig(liveConfig);
        }
    }

    private void initViews() {

        // initNotch runs before layoutPreview, which reads the header's layout height for the
        // preview frame's top margin.
        initNotch();

        layoutPreview();

        try {
            String licenseExpireDate = LiveCamera.getExpireDate(this.license);
            String todayDate = today();
            // Both dates are yyyyMMdd integers, so subtracting 10000 removes one year from the
            // year digits. A negative result means expiry is less than a year after today by that
            // numeric comparison, and the expiry string is shown. A parse failure, including one
            // caused by a null license, is caught and only logged.
            int leftDate = Integer.parseInt(licenseExpireDate) - Integer.parseInt(todayDate) - 10000;
            if (leftDate < 0) {
                TextView textView = (TextView) findViewById(
                        ResourceHelper.getResourceId(this, "id", "htjc_tv_license"));
                textView.setText(licenseExpireDate);
                textView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        tipText = (TextView) findViewById(ResourceHelper.getResourceId(this, "id", "htjc_tv_tip"));
        guiderView = (ImageView) findViewById(ResourceHelper.getResourceId(this, "id", "htjc_iv_guider"));
        // The guider image's drawable is cast to AnimationDrawable and kept stopped.
        guiderAnimation = (AnimationDrawable) guiderView.getDrawable();
        guiderAnimation.stop();
        ImageView okView = (ImageView) findViewById(ResourceHelper.getResourceId(this, "id", "htjc_iv_succeed"));
        progressBar = (RoundProgressBarView) findViewById(ResourceHelper.getResourceId(this, "id", "htjc_progress_bar"));
        ImageView retView = (ImageView) findViewById(ResourceHelper.getResourceId(this, "id", "htjc_iv_return"));
        // The return button ends the session with code 10 in the same result format as
        // finishWithError, also as RESULT_OK.
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!finished) {
                    finished = true;
                    stopTimer();
                    Intent data = new Intent();
                    Bundle resBundle = new Bundle();
                    resBundle.putInt("errorCode", 10);
                    resBundle.putString("errorMessage", getErrorMessage(10));
                    data.putExtra("result", resBundle);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }

        };
        retView.setOnClickListener(clickListener);

        remindText = (TextView) findViewById(ResourceHelper.getResourceId(this, "id", "htjc_tv_remind"));
        actionAnimView = (ImageView) findViewById(ResourceHelper.getResourceId(this, "id", "htjc_action_anim"));
    }

    private String today() {
        // Produces today's date as yyyyMMdd, the format the license expiry comparison above parses
        // as an integer.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * 进度条
     */
    private void startTimer() {
        // Restarts the ring at 0 out of 1000. The background thread raises progress by one per
        // step, sleeping timeLeft ms between steps, and stops once progress reaches 1001.
        // progressBar.setProgress is called from that thread.
        progress = 0;
        // With the default actionTimeout of 8, each step sleeps 8 ms, so 1001 steps take about 8
        // seconds.
        timeLeft = actionTimeout;
        progressBar.setProgress(0);
        progressBar.setMaxProgress(1000);
        timerThread = new Thread() {
            @Override
            public void run() {
                while (running) {
                    if (progress <= 1000) {
                        progress++;
                        if (progressBar != null) {
                            progressBar.setProgress(progress);
                        }
                        // After stopTimer nulls the reference, the sleep is skipped, so the loop
                        // exits without waiting another step.
                        if (timerThread != null) {
                            try {
                                Thread.sleep(timeLeft);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // At 1001 the thread clears running itself. This is what lets endAction
                        // accept a timeout.
                        if (progress == 1001) {
                            stopTimer();
                            break;
                        }
                    }
                }
            }
        };
        // running must be true before start, or the loop would end immediately.
        running = true;
        timerThread.start();
    }

    /**
     * 底部动画提示
     */
    private void showActionHint(Action action) {
        // Each of the five handled actions sets its prompt text, starts its frame animation and
        // restarts the progress ring. Any other action, such as Idle, changes nothing and starts
        // no timer.
        if (action == Action.Still) {
            remindText.setText(ResourceHelper.getResourceId(this, "string", "keepStillText"));
            actionAnimView.setBackgroundResource(ResourceHelper.getResourceId(this, "drawable", "htjc_miaodaianimgaze"));
            ((AnimationDrawable) actionAnimView.getBackground()).start();
            startTimer();
        }
        if (action == Action.Nod) {
            remindText.setText(ResourceHelper.getResourceId(this, "string", "nodHeadText"));
            actionAnimView.setBackgroundResource(ResourceHelper.getResourceId(this, "drawable", "htjc_miaodaianimnod"));
            ((AnimationDrawable) actionAnimView.getBackground()).start();
            startTimer();
        }
        if (action == Action.Shake) {
            remindText.setText(ResourceHelper.getResourceId(this, "string", "shakeHeadText"));
            actionAnimView.setBackgroundResource(ResourceHelper.getResourceId(this, "drawable", "htjc_miaodaianimshake"));
            ((AnimationDrawable) actionAnimView.getBackground()).start();
            startTimer();
        }
        if (action == Action.Blink) {
            remindText.setText(ResourceHelper.getResourceId(this, "string", "blinkEyeText"));
            actionAnimView.setBackgroundResource(ResourceHelper.getResourceId(this, "drawable", "htjc_miaodaianimblink"));
            ((AnimationDrawable) actionAnimView.getBackground()).start();
            startTimer();
        }
        if (action == Action.OpenMouth) {
            remindText.setText(ResourceHelper.getResourceId(this, "string", "openMouthText"));
            actionAnimView.setBackgroundResource(ResourceHelper.getResourceId(this, "drawable", "htjc_miaodaianimopenmouth"));
            ((AnimationDrawable) actionAnimView.getBackground()).start();
            startTimer();
        }
    }

    /**
     * 活体检测成功
     *
     * @param quality
     */
    private void finishWithSuccess(FaceQuality quality) {
        // Success is returned as errorCode 0 with the signImage string taken from the final
        // FaceQuality.
        if (!finished) {
            finished = true;
            stopTimer();
            Intent data = new Intent();
            Bundle resBundle = new Bundle();
            String faceImage = quality.signImage;
            resBundle.putInt("errorCode", 0);
            resBundle.putString("errorMessage", getErrorMessage(0));
            resBundle.putString("signImage", faceImage);
            data.putExtra("result", resBundle);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * 检测人脸质量问题
     *
     * @param faceType
     */
    private void showFaceTip(FaceType faceType) {

        // Throttled to one tip change per 500 ms. The timestamp is refreshed even when faceType
        // matches none of the branches.
        if (System.currentTimeMillis() - lastFaceTipTime > 500) {

            if (faceType == FaceType.HS_FACE_TYPE_OUTSIDE) {
                tipText.setText(ResourceHelper.getResourceId(this, "string", "faceOutsideText"));
                tipText.setVisibility(View.VISIBLE);
            } else if (faceType == FaceType.HS_FACE_TYPE_FAR) {
                tipText.setText(ResourceHelper.getResourceId(this, "string", "faceFarText"));
                tipText.setVisibility(View.VISIBLE);
            } else if (faceType == FaceType.HS_FACE_TYPE_CLOSE) {
                tipText.setText(ResourceHelper.getResourceId(this, "string", "faceCloseText"));
                tipText.setVisibility(View.VISIBLE);
            } else if (faceType == FaceType.HS_FACE_TYPE_YAW ||
                    faceType == FaceType.HS_FACE_TYPE_PITCH ||
                    faceType == FaceType.HS_FACE_TYPE_ROLL) {
                // Yaw, pitch and roll problems all show the same message.
                tipText.setText(ResourceHelper.getResourceId(this, "string", "faceYawText"));
                tipText.setVisibility(View.VISIBLE);
            } else if (faceType == FaceType.HS_FACE_TYPE_BLUR) {
                tipText.setText(ResourceHelper.getResourceId(this, "string", "faceBlurText"));
                tipText.setVisibility(View.VISIBLE);
            } else if (faceType == FaceType.HS_FACE_TYPE_MASK) {
                tipText.setText(ResourceHelper.getResourceId(this, "string", "faceMaskText"));
                tipText.setVisibility(View.VISIBLE);
            } else if (faceType == FaceType.HS_FACE_TYPE_LIGHT) {
                tipText.setText(ResourceHelper.getResourceId(this, "string", "faceLightText"));
                tipText.setVisibility(View.VISIBLE);
            } else if (faceType == FaceType.HS_FACE_TYPE_EYE_OCCLUSION) {
                tipText.setText(ResourceHelper.getResourceId(this, "string", "eyeOcclusionText"));
                tipText.setVisibility(View.VISIBLE);
            } else if (faceType == FaceType.HS_FACE_TYPE_MOUTH_OCCLUSION) {
                tipText.setText(ResourceHelper.getResourceId(this, "string", "mouthOcclusionText"));
                tipText.setVisibility(View.VISIBLE);
            } else if (faceType == FaceType.HS_FACE_TYPE_NOSE_OCCLUSION) {
                tipText.setText(ResourceHelper.getResourceId(this, "string", "noseOcclusionText"));
                tipText.setVisibility(View.VISIBLE);
            } else if (faceType == FaceType.HS_FACE_TYPE_DISCONTINUOUS) {
                tipText.setText(ResourceHelper.getResourceId(this, "string", "faceDiscontinuousText"));
                tipText.setVisibility(View.VISIBLE);
            } else if (faceType == FaceType.HS_FACE_TYPE_VALID) {
                // A valid face hides the tip with INVISIBLE, which keeps its layout space, so the
                // layout does not jump when tips come and go.
                tipText.setVisibility(View.INVISIBLE);
            }
            lastFaceTipTime = System.currentTimeMillis();
        }
    }

    private void layoutPreview() {
        int id_frame_preview = ResourceHelper.getResourceId(this, "id", "htjc_sfv_preview");
        FrameLayout frame = (FrameLayout) findViewById(id_frame_preview);
        int previewWidth = 640;
        int previewHeight = 480;
        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) frame.getLayoutParams();
        frameParams.width = getResources().getDisplayMetrics().widthPixels;
        // The 640×480 preview is shown in portrait, so height = width × 640 / 480. For example, a
        // 1080 px wide screen gives a 1440 px tall frame.
        frameParams.height = frameParams.width * previewWidth / previewHeight;
        int id_bar_top = ResourceHelper.getResourceId(this, "id", "htjc_bar_content");
        View header = findViewById(id_bar_top);
        ViewGroup.LayoutParams barParams = header.getLayoutParams();
        // The frame is pushed below the header bar by the bar's layout height.
        frameParams.topMargin = barParams.height;
        frame.setLayoutParams(frameParams);

        // The camera preview view is attached only when the camera was created, with face-location
        // drawing turned off.
        if (camera != null) {
            MLiveView liveView = camera.getPreview(this);
            liveView.showFaceLocation = false;
            frame.addView(liveView);
        }
    }

    private void layoutPreviewSquare() {
        int id_frame_preview = ResourceHelper.getResourceId(this, "id", "htjc_sfv_preview");
        FrameLayout frame = (FrameLayout) findViewById(id_frame_preview);
        int previewWidth = 640;
        int previewHeight = 480;
        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) frame.getLayoutParams();
        frameParams.width = getResources().getDisplayMetrics().widthPixels;
        // Same sizing as layoutPreview, but no preview view is added. onConfigurationChanged uses
        // it to re-fit the existing frame.
        frameParams.height = frameParams.width * previewWidth / previewHeight;
        int id_bar_top = ResourceHelper.getResourceId(this, "id", "htjc_bar_content");
        View header = findViewById(id_bar_top);
        ViewGroup.LayoutParams barParams = header.getLayoutParams();
        frameParams.topMargin = barParams.height;

        frame.setLayoutParams(frameParams);
    }

    private void initPlayer() {
        player = new PlayerController(this);
        // The player is created even with sound off. Volume 0 mutes it, so sendActionToPlayer can
        // schedule tracks either way.
        player.volume = soundEnabled ? 0.8f : 0.0f;

    }

    private void releasePlayer() {
        PlayerController current = player;
        if (current != null) {
            // ask the player's handler to release it
            synchronized (current) {
                // Release is handed to the player's handler as message 101 while holding the
                // player's monitor. The field is then cleared so the same player is not released
                // twice.
                current.handler.obtainMessage(101).sendToTarget();
            }
            player = null;
        }
    }

    @Override
    public void update(FaceQuality quality, LiveStatus liveStatus) {
        // Runs on every update, whatever the status, so tips keep changing during actions.
        showFaceTip(quality.faceType);
        // During Check the session ends on more than one face (6), on no face (5), or on a
        // discontinuous face (7). Good ends with success, NotSure ends with 8, and any other
        // status only updates the tip. Detection is stopped before each exit.
        if (liveStatus == LiveStatus.Check) {
            if (quality.faceNum > 1) {
                if (camera != null) {
                    camera.stopLive();
                }
                finishWithError(6);
            } else if (quality.faceNum == 0) {
                if (camera != null) {
                    camera.stopLive();
                }
                finishWithError(5);
            } else {
                if (quality.faceType == FaceType.HS_FACE_TYPE_DISCONTINUOUS) {
                    if (camera != null) {
                        camera.stopLive();
                    }
                    finishWithError(7);
                }
            }
        } else if (liveStatus == LiveStatus.Good) {
            if (camera != null) {
                camera.stopLive();
            }
            finishWithSuccess(quality);
        } else if (liveStatus == LiveStatus.NotSure) {
            if (camera != null) {
                camera.stopLive();
            }
            finishWithError(8);
        }
    }

    @Override
    public void beginAction(Action action) {
        sendActionToPlayer(action);
        showActionHint(action);
    }

    @Override
    public void endAction(Action action, ActionStatus status) {
        // A pass zeroes timeLeft so the ring completes quickly. The final action shows the closing
        // prompt, and any earlier action shows the next-step prompt and schedules track 0.
        if (status == ActionStatus.Pass) {
            resetTimeLeft();
            if (action == lastAction) {
                remindText.setText(ResourceHelper.getResourceId(this, "string", "liveDetectText"));
            } else {
                remindText.setText(ResourceHelper.getResourceId(this, "string", "goodNextText"));
                sendActionToPlayer(Action.Idle);
            }
        } else if (status == ActionStatus.Timeout) {
            // A timeout ends the session with code 4 only when the ring thread is not running. A
            // Timeout reported while the ring is still advancing is ignored here.
            if (!running) {
                if (camera != null) {
                    camera.stopLive();
                }
                finishWithError(4);
            }
        }
    }

    /**
     * 播放声音提示
     *
     * @param action
     */
    private void sendActionToPlayer(Action action) {
        // Actions Idle, Still, Nod, Shake, Blink and OpenMouth map to tracks 0 to 5. Any other
        // action schedules nothing.
        int soundId = 0;
        if (action == Action.Idle) {
            soundId = 0;
            player.scheduleTrack(soundId);
        } else if (action == Action.Still) {
            soundId = 1;
            player.scheduleTrack(soundId);
        } else if (action == Action.Nod) {
            soundId = 2;
            player.scheduleTrack(soundId);
        } else if (action == Action.Shake) {
            soundId = 3;
            player.scheduleTrack(soundId);
        } else if (action == Action.Blink) {
            soundId = 4;
            player.scheduleTrack(soundId);
        } else if (action == Action.OpenMouth) {
            soundId = 5;
            player.scheduleTrack(soundId);
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (camera != null) {
            camera.destroy();
            camera = null;
        }
        System.gc();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i(logTag, "newConfig.screenHeightDp:" + newConfig.screenHeightDp +
                ", newConfig.screenWidthDp:" + newConfig.screenWidthDp);
        Log.i(logTag, "screenHeight:" + getResources().getDisplayMetrics().widthPixels +
                ", screenWidth:" + getResources().getDisplayMetrics().heightPixels);

        // The layout counts as folded when height / width in dp is above 2. For example, 900 / 400
        // = 2.25 counts as folded, while 800 / 400 = 2 does not. The header is adjusted first,
        // then the preview frame is re-fitted.
        boolean isFold = newConfig.screenHeightDp * 1.0f / newConfig.screenWidthDp > 2f;
        adjustBarForFold(isFold);
        layoutPreviewSquare();
    }

    private void adjustBarForFold(boolean isFold) {
        int id_bar_top = ResourceHelper.getResourceId(this, "id", "htjc_bar_content");
        LinearLayout barContentLayout = (LinearLayout) findViewById(id_bar_top);
        LinearLayout.LayoutParams barContentParams =
                (LinearLayout.LayoutParams) barContentLayout.getLayoutParams();

        RelativeLayout barTitleLayout =
                (RelativeLayout) findViewById(ResourceHelper.getResourceId(this, "id", "htjc_bar_title"));
        LinearLayout.LayoutParams barTitleParams =
                (LinearLayout.LayoutParams) barTitleLayout.getLayoutParams();
        // Returns when the state has not changed. Because barFolded starts false, a first call
        // with isFold false does nothing.
        if (isFold == barFolded) {
            return;
        }
        barFolded = isFold;
        if (notchScreen) {
            Log.i(logTag, Build.MODEL + " isNotchScreen and isFold = " + isFold);

            if (isFold) {
                // Each change of fold state moves the bar by notchHeight, so a fold followed by an unfold returns
                // it to the height set in initNotch.
                barContentParams.height += notchHeight;
                barContentLayout.setLayoutParams(barContentParams);

                barTitleParams.topMargin += notchHeight;
                barTitleLayout.setLayoutParams(barTitleParams);
            } else {
                barContentParams.height -= notchHeight;
                barContentLayout.setLayoutParams(barContentParams);

                barTitleParams.topMargin -= notchHeight;
                barTitleLayout.setLayoutParams(barTitleParams);
            }
        } else {
            // Off notch screens, only models whose name contains "TET-AN" get a fixed 126 px
            // shift. For any other model modifyHeight stays 0, and the layout params are reapplied
            // unchanged.
            String phoneModel = Build.MODEL.toUpperCase();
            int modifyHeight = 0;
            if (phoneModel.contains("TET-AN")) {
                modifyHeight = 126;
            }

            Log.i(logTag, Build.MODEL + " is notNotchScreen and isFold = " + isFold);

            if (isFold) {
                barContentParams.height += modifyHeight;
                barContentLayout.setLayoutParams(barContentParams);

                barTitleParams.topMargin += modifyHeight;
                barTitleLayout.setLayoutParams(barTitleParams);
            } else {
                barContentParams.height -= modifyHeight;
                barContentLayout.setLayoutParams(barContentParams);

                barTitleParams.topMargin -= modifyHeight;
                barTitleLayout.setLayoutParams(barTitleParams);
            }
        }
    }

    /**
     * 初始化刘海屏
     */
    private void initNotch() {
        NotchDetector checkDetector = notchHelper.detector;
        // Without a detector, or when it reports no notch, the header keeps its layout height and
        // notchScreen stays false.
        if (checkDetector == null || !checkDetector.hasNotch(this)) {
            Log.i(logTag, Build.MODEL + "is not notchScreen device");
            return;
        }
        NotchDetector initDetector = notchHelper.detector;
        if (initDetector != null) {
            initDetector.setFullscreenCutout(this);
        }
        NotchHelper helper = notchHelper;
        NotchDetector.Callback callback = new NotchDetector.Callback() {
            @Override
            public void onResult(NotchDetector.Result result) {
                Log.i(logTag, Build.MODEL + " Is this screen notch? " + result.hasNotch);
                if (result.hasNotch) {
                    // For each cutout rect, the header height grows by rect.bottom and the title
                    // top margin is set to it. With several rects the header grows by the sum of
                    // their bottoms, while notchHeight keeps the last rect's value.
                    for (Rect rect : result.rects) {
                        Log.i(logTag, Build.MODEL + " notch screen Rect =  " + rect.toShortString());
                        int id_bar_top = ResourceHelper.getResourceId(LiveDetectActivity.this, "id", "htjc_bar_content");
                        LinearLayout header = (LinearLayout) findViewById(id_bar_top);
                        LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) header.getLayoutParams();
                        headerParams.height += rect.bottom;
                        header.setLayoutParams(headerParams);

                        RelativeLayout title =
                                (RelativeLayout) findViewById(ResourceHelper.getResourceId(LiveDetectActivity.this, "id", "htjc_bar_title"));
                        LinearLayout.LayoutParams titleParams =
                                (LinearLayout.LayoutParams) title.getLayoutParams();
                        titleParams.topMargin = rect.bottom;
                        title.setLayoutParams(titleParams);

                        notchScreen = true;
                        notchHeight = rect.bottom;
                    }

                }
            }
        };
        NotchDetector.Result notchResult = new NotchDetector.Result();
        NotchDetector detector = helper.detector;
        // Rects are requested through DetectCallback only when the detector still reports a notch.
        // Otherwise the callback runs at once with a fresh Result.
        if (detector != null && detector.hasNotch(this)) {
            detector.getNotchRects(this, new DetectCallback(notchResult, callback));
        } else {
            callback.onResult(notchResult);
        }
    }
}
