/*
 * Runs face liveness detection on Android camera frames through a native library reached over JNA,
 * but first refuses to start on devices where root access or a hooking framework is found. The
 * constructor copies the model assets, runs those device checks, reads settings from the default
 * shared preferences and initializes the native library. startAction then starts a DetectThread
 * that takes frames from pushFrame, converts them to RGB and runs native detection on each one.
 * Per-frame results drive a sequence of prompted actions that ends in a silent stage. Quality
 * updates, action starts and action ends are posted to a main-looper Handler and passed on to the
 * ActionListener, while stop and release end the worker and reset the native state.
 */
package com.dravelin.ivs.alg;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dravelin.live.vl.sdk.THIDFaceLiveResult;
import com.dravelin.live.vl.sdk.THIDLiveDetectLibrary;
import com.dravelin.live.vl.sdk.THIDLiveParam;
import com.sun.jna.ptr.IntByReference;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import listener.ActionListener;

/**
 * Acts as the Handler.Callback for its own main-looper handler, so listener calls made from
 * worker-thread messages run on the main thread.
 */
public class LiveDetector implements Handler.Callback {
    private static final String TAG = "siv";

    /**
     * Folder for saved result JPEGs, read from the HSFaceLiveSaveFolder preference. When it is
     * null, detectFrame skips saving.
     */
    private String saveFolder;
    /**
     * Read from the HSFaceLiveLocalPercent preference with a default of 0.7. It is written
     * unchanged into the result JSON as "part".
     */
    private float localPercent;

    /**
     * Replaced by startAction and set to null by stop. After stop, any messages still queued find
     * no listener and are dropped.
     */
    private ActionListener callback = null;

    /**
     * Set only after native init returns 0. Until then the public pushFrame ignores every frame.
     */
    private boolean initialized = false;

    /**
     * Created on the main looper only after a successful native init. The worker thread posts to
     * it through obtainMessage and sendMessage.
     */
    private Handler handler;

    // 连续动作检测线程
    private DetectThread detectThread = null;

    /**
     * Volatile because the worker's run loop reads it on its own thread. Clearing it is what
     * actually ends that loop.
     */
    private volatile boolean running = false;

    /**
     * Decodes the three message kinds the worker sends. what 1 is a quality update whose arg1 is a
     * LiveStatus ordinal, what 2 starts an action, and what 3 ends an action with an ActionStatus
     * ordinal in arg1.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            FaceQuality qua = (FaceQuality) msg.obj;
            LiveStatus status = toLiveStatus(msg.arg1);
            // The listener is copied to a local because stop may set the field to null at any
            // moment; the null check and the call then see the same reference.
            ActionListener listener = callback;
            if (listener != null) {
                listener.update(qua, status);
            }
        } else if (msg.what == 2) {
            Action action = (Action) msg.obj;
            ActionListener listener = callback;
            if (listener != null) {
                listener.beginAction(action);
            }
        } else if (msg.what == 3) {
            Action action = (Action) msg.obj;
            ActionStatus status = toActionStatus(msg.arg1);
            ActionListener listener = callback;
            if (listener != null) {
                listener.endAction(action, status);
            }
        }
        // Returning false lets the Handler fall through to its own handleMessage after this
        // callback.
        return false;
    }

    // 动作及静默检测线程
    public class DetectThread extends Thread {
        /**
         * Holds the latest camera frame. pushFrame fills it on the caller's thread and run reads
         * it on this thread, coordinated by frameLocked and frameReady.
         */
        private final FrameInput frameInput;

        /**
         * One action code per configured action, in order, built by setActions. Codes 1 to 5 are
         * the same ones toAction maps.
         */
        private int[] actionOrder;
        /**
         * Starts at -1 so the first increment in onFaceState selects actionOrder[0].
         */
        private int actionIndex = -1;
        /**
         * 0 means an action is being prompted or prepared, 1 to 5 mean that action is being
         * awaited, and 6 means every action has passed and the silent stage runs. The value is
         * passed to the native detector on every frame.
         */
        private int currentAction;
        /**
         * The action that will start when the prepare interval runs out. getPrepareInterval uses
         * it to pick that interval.
         */
        private int pendingAction;
        /**
         * Becomes true once the first action begins. From then on, in-progress frames are reported
         * as Check instead of None.
         */
        private boolean actionStarted = false;
        /**
         * Set by pushFrame after the frame is stored and cleared by run once detection ends. It is
         * volatile so the polling loop sees the change.
         */
        private volatile boolean frameReady = false;
        /**
         * While true, pushFrame drops new frames, so frameInput is never overwritten during a
         * detection.
         */
        private volatile boolean frameLocked = false;
        /**
         * 0 means no timing has begun. Every timeout test in onFaceState requires it to be
         * positive, so nothing advances until the first valid face appears.
         */
        private long actionStartTime = 0;

        private int validFaceCount = 0;

        private ActionConfig stillConfig;
        private ActionConfig nodConfig;
        private ActionConfig shakeConfig;
        private ActionConfig blinkConfig;
        private ActionConfig openMouthConfig;

        /**
         * setActions(null) here sets the default still-only configuration and a valid actionOrder.
         * startAction calls setActions again right after construction with the real configs.
         */
        public DetectThread() {
            List<ActionConfig> actions = null;
            setActions(actions);
            frameInput = new FrameInput(); // 检测输入数据
        }

        /**
         * Returns the prepare time in milliseconds for the pending action code. Any code outside 1
         * to 5, such as the silent-stage code 6, gets 1000.
         */
        private int getPrepareInterval(int pending) {
            ActionConfig config;
            switch (pending) {
                case 1:
                    config = stillConfig;
                    break;
                case 2:
                    config = nodConfig;
                    break;
                case 3:
                    config = shakeConfig;
                    break;
                case 4:
                    config = blinkConfig;
                    break;
                case 5:
                    config = openMouthConfig;
                    break;
                default:
                    return 1000;
            }
            return config.prepareInterval;
        }

        // bytes: rgb数据
        private Bitmap toBitmap(byte[] bytes, int width, int height) {
            if (width > 0 && height > 0) {
                int bitmapSize = bytes.length / 3;
                byte[] rgba = new byte[bytes.length * 4];

                for (int i = 0; i < bitmapSize; i++) {
                    rgba[i * 4] = bytes[i * 3];
                    rgba[i * 4 + 1] = bytes[i * 3 + 1];
                    rgba[i * 4 + 2] = bytes[i * 3 + 2];
                    rgba[i * 4 + 3] = (byte) 255;
                }

                ByteBuffer buffer = ByteBuffer.wrap(rgba);

                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(buffer);
                return bitmap;
            }
            return null;
        }

        /**
         * Codes outside 1 to 5, including the silent-stage code 6, map to Idle.
         */
        private Action toAction(int act) {
            switch (act) {
                case 1:
                    return Action.Still;
                case 2:
                    return Action.Nod;
                case 3:
                    return Action.Shake;
                case 4:
                    return Action.Blink;
                case 5:
                    return Action.OpenMouth;
            }
            return Action.Idle;
        }

        /**
         * A new formatter is built on each call because SimpleDateFormat is not thread-safe.
         */
        private String timestamp() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault());
            return dateFormat.format(new Date());
        }

        /**
         * Advances the action sequence once per detected frame. Prompting moves to the next action
         * after its prepare interval. An awaited action ends as Timeout or Pass. After the last
         * action passes, currentAction becomes 6. Example with order {4, 1} and 1000 ms intervals:
         * a valid face at t=0 starts the clock, a frame at t=1200 begins action 4, and a pass at
         * t=3000 returns to prompting action 1. Once action 1 passes, the silent stage begins.
         */
        private void onFaceState(FaceType type, Boolean checkPass) {
            // 首次出现有效人脸时开始计时
            if (type == FaceType.HS_FACE_TYPE_VALID) {
                validFaceCount += 1;
                // Only the first valid face starts the clock. Later valid faces just increase the
                // count.
                if (validFaceCount == 1) {
                    actionStartTime = System.currentTimeMillis();
                }
            }

            Message message;
            ActionStatus status;

            long now = System.currentTimeMillis();
            // 准备动作超时
            if (currentAction == 0) { // 提示动作
                if (actionStartTime > 0 && now - actionStartTime > getPrepareInterval(pendingAction)) { // 准备时间已到
                    // The index is advanced before the bounds check, so once the order is used up
                    // the method returns without posting anything.
                    actionIndex += 1;
                    actionStarted = true;

                    if (actionIndex >= actionOrder.length) {
                        return;
                    }

                    currentAction = actionOrder[actionIndex];
                    // The clock restarts so the action's own timeout counts from the moment it
                    // begins.
                    actionStartTime = System.currentTimeMillis();

                    // 开始动作
                    message = handler.obtainMessage();
                    message.what = 2;
                    message.obj = toAction(currentAction);
                    message.arg1 = ActionStatus.Wait.ordinal();
                    handler.sendMessage(message);
                }
            } else { // 等待动作
                // The silent code 6 falls to getActionTimeout's default of 8000 ms.
                if (actionStartTime > 0 && now - actionStartTime > getActionTimeout(currentAction)) { // 作动超时
                    message = handler.obtainMessage();
                    message.what = 3;
                    message.obj = toAction(currentAction);
                    message.arg1 = ActionStatus.Timeout.ordinal();
                    handler.sendMessage(message);
                    // No state changes here, so the action timer and currentAction stay as they
                    // were.
                    return;
                } else { // 作动未超时
                    // checkPass is a Boolean and is unboxed here, so the caller must not pass
                    // null.
                    if (!checkPass) {
                        return;
                    }

                    message = handler.obtainMessage();
                    message.what = 3;
                    message.obj = toAction(currentAction);
                    message.arg1 = ActionStatus.Pass.ordinal();
                    handler.sendMessage(message);

                    // Unless this was the last action, the sequence goes back to prompting and
                    // waits for the next action's prepare interval.
                    if (actionIndex < actionOrder.length - 1) { // 动作计数没全，继续下一个动作检测
                        currentAction = 0;
                        pendingAction = actionOrder[actionIndex + 1];
                        actionStartTime = System.currentTimeMillis();
                    }

                    // 全部动作检测结束
                    if (actionIndex == actionOrder.length - 1) { // 动作计数全了，切换到静默检测
                        // Code 6 goes to the native detector as the current action, and from then
                        // on only timeouts or passes under that code are handled.
                        currentAction = 6;
                        pendingAction = currentAction;
                        actionStartTime = System.currentTimeMillis();
                    }
                }
            }
        }

        /**
         * Write failures are printed and swallowed, so a failed save never interrupts detection.
         */
        private void saveFile(byte[] data, String path) {
            try (FileOutputStream outputStream = new FileOutputStream(path)) {
                outputStream.write(data);
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns null when compression throws. A null bitmap from toBitmap also ends up here,
         * because its NPE is caught. buildResultJson then returns null for that missing data.
         */
        private byte[] compressJpeg(Bitmap bitmap, int percent) {
            try {
                // 创建ByteArrayOutputStream对象用于存储压缩后的图像数据
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                // 将Bitmap对象压缩为JPEG格式并将结果写入ByteArrayOutputStream
                bitmap.compress(Bitmap.CompressFormat.JPEG, percent, outputStream);

                // 将ByteArrayOutputStream中的数据转换为byte[]
                byte[] byteArray = outputStream.toByteArray();

                // 关闭ByteArrayOutputStream
                outputStream.close();

                // 返回压缩后的图像数据
                return byteArray;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Returns the timeout in milliseconds for an action code. Codes outside 1 to 5, such as 6,
         * get 8000.
         */
        private int getActionTimeout(int action) {
            ActionConfig config;
            switch (action) {
                case 1:
                    config = stillConfig;
                    break;
                case 2:
                    config = nodConfig;
                    break;
                case 3:
                    config = shakeConfig;
                    break;
                case 4:
                    config = blinkConfig;
                    break;
                case 5:
                    config = openMouthConfig;
                    break;
                default:
                    return 8000;
            }
            return config.actionTimeout;
        }

        /**
         * Any flag outside 1 to 14 stays HS_FACE_TYPE_NULL.
         */
        private FaceType toFaceType(int faceFlag) {
            FaceType faceType = FaceType.HS_FACE_TYPE_NULL;  // 默认值，表示空人脸类型
            switch (faceFlag) {
                case 1:
                    faceType = FaceType.HS_FACE_TYPE_VALID; // 1, 有效人脸
                    break;
                case 2:
                    faceType = FaceType.HS_FACE_TYPE_CLOSE; // 2, 人脸过近
                    break;
                case 3:
                    faceType = FaceType.HS_FACE_TYPE_FAR; // 3, 人脸过远
                    break;
                case 4:
                    faceType = FaceType.HS_FACE_TYPE_OUTSIDE; // 4, 部分人脸在取景框外
                    break;
                case 5:
                    faceType = FaceType.HS_FACE_TYPE_YAW;   // 5, 角度过大（偏航角）
                    break;
                case 6:
                    faceType = FaceType.HS_FACE_TYPE_PITCH; // 6, 角度过大（俯仰角）
                    break;
                case 7:
                    faceType = FaceType.HS_FACE_TYPE_ROLL; // 7, 角度过大（翻滚角）
                    break;
                case 8:
                    faceType = FaceType.HS_FACE_TYPE_BLUR; // 8, 人脸模糊
                    break;
                case 9:
                    faceType = FaceType.HS_FACE_TYPE_LIGHT; // 9, 光照异常
                    break;
                case 10:
                    faceType = FaceType.HS_FACE_TYPE_MASK;  // 10, 口罩遮挡嫌疑
                    break;
                case 11:
                    faceType = FaceType.HS_FACE_TYPE_EYE_OCCLUSION;  // 11, 眼睛遮挡
                    break;
                case 12:
                    faceType = FaceType.HS_FACE_TYPE_MOUTH_OCCLUSION;   // 12, 嘴巴遮挡
                    break;
                case 13:
                    faceType = FaceType.HS_FACE_TYPE_NOSE_OCCLUSION; // 13, 鼻子遮挡
                    break;
                case 14:
                    faceType = FaceType.HS_FACE_TYPE_DISCONTINUOUS; // 14, 检测点不连续
                    break;
            }
            return faceType;
        }

        /**
         * Runs native detection on one RGB frame, copies the face box and type into a FaceQuality,
         * and posts a what-1 update whose status depends on liveState. Every branch then calls
         * onFaceState, so the action sequence advances on every frame, whatever the state.
         */
        private void detectFrame(byte[] bytes, int width, int height) {
            THIDFaceLiveResult result = new THIDFaceLiveResult();
            FaceQuality faceQuality = new FaceQuality();

            THIDLiveDetectLibrary instance = THIDLiveDetectLibrary.INSTANCE;
            // The native call fills result in place. Passing currentAction tells the detector
            // which action to look for, or 6 for the silent stage.
            instance.liveDetectFrame(bytes, width, height, currentAction, result);

            faceQuality.faceType = toFaceType(result.faceInspector.faceType);
            faceQuality.faceNum = result.faceInspector.faceNum;
            faceQuality.x = result.faceInspector.faceRect.x;
            faceQuality.y = result.faceInspector.faceRect.y;
            faceQuality.width = result.faceInspector.faceRect.width;
            faceQuality.height = result.faceInspector.faceRect.height;

            Message message;
            LiveStatus status;
            byte[] jpegData;
            switch (result.liveState) {
                case 0:  // 正在检测过程中
                    if (faceQuality.faceNum > 0) {  // 有人脸
                        // A preview bitmap is built only when at least one face was found, which
                        // saves the conversion on empty frames.
                        faceQuality.faceImage = toBitmap(bytes, width, height);
                    }

                    message = handler.obtainMessage();
                    message.obj = faceQuality;
                    message.what = 1;
                    status = actionStarted ? LiveStatus.Check : LiveStatus.None;
                    message.arg1 = status.ordinal();
                    handler.sendMessage(message);

                    onFaceState(faceQuality.faceType, result.actionIsPass);
                    break;
                case 1: // 检测完成
                    // The native state is reset as soon as a final result arrives, before the
                    // result image is read out of result.data.
                    instance.reset();

                    // Reads width × height × 3 RGB bytes from the native pointer. For 480 × 640
                    // that is 921600 bytes. The result image has its own size, which may differ
                    // from the input frame.
                    byte[] rgbData = result.data.getByteArray(0, result.width * result.height * 3);
                    faceQuality.faceImage = toBitmap(rgbData, result.width, result.height);
                    jpegData = compressJpeg(faceQuality.faceImage, 80);
                    // The JPEG is built at quality 80. Its encoded, signed form is what the
                    // listener receives as signImage.
                    faceQuality.signImage = buildResult(LiveDetector.this, jpegData, result.liveScore);

                    if (getSaveFolder(LiveDetector.this) != null) {
                        // The file name is the timestamp, then the score formatted with %f in the
                        // default locale, then the suffix 0 for this liveState. liveState 2 uses
                        // suffix 1.
                        saveFile(jpegData, (getSaveFolder(LiveDetector.this) + File.separator + String.format(Locale.getDefault(), "%s-%f-0.jpg", timestamp(), result.liveScore)));
                    }

                    message = handler.obtainMessage();
                    message.obj = faceQuality;
                    message.what = 1;
                    status = LiveStatus.Good;
                    message.arg1 = status.ordinal();
                    handler.sendMessage(message);

                    onFaceState(faceQuality.faceType, result.actionIsPass);
                    break;
                // Handled the same as liveState 1, except for the saved file's suffix. Both are
                // reported to the listener as Good.
                case 2: // 检测完成
                    instance.reset();

                    byte[] rgbData1 = result.data.getByteArray(0, result.width * result.height * 3);
                    faceQuality.faceImage = toBitmap(rgbData1, result.width, result.height);
                    jpegData = compressJpeg(faceQuality.faceImage, 80);
                    faceQuality.signImage = buildResult(LiveDetector.this, jpegData, result.liveScore);

                    if (getSaveFolder(LiveDetector.this) != null) {
                        saveFile(jpegData, (getSaveFolder(LiveDetector.this) + File.separator + String.format(Locale.getDefault(), "%s-%f-1.jpg", timestamp(), result.liveScore)));
                    }

                    message = handler.obtainMessage();
                    message.obj = faceQuality;
                    message.what = 1;
                    status = LiveStatus.Good;
                    message.arg1 = status.ordinal();
                    handler.sendMessage(message);

                    onFaceState(faceQuality.faceType, result.actionIsPass);
                    break;
                case 3: // 表示不知道检测状态
                    // An uncertain result also resets the native state, but no final image is
                    // built.
                    instance.reset();

                    if (faceQuality.faceNum > 0) {  // 有人脸
                        faceQuality.faceImage = toBitmap(bytes, width, height);
                    }

                    message = handler.obtainMessage();
                    message.obj = faceQuality;
                    message.what = 1;
                    status = LiveStatus.NotSure;
                    message.arg1 = status.ordinal();
                    handler.sendMessage(message);

                    onFaceState(faceQuality.faceType, result.actionIsPass);
                    break;
                default:
                    onFaceState(faceQuality.faceType, result.actionIsPass);
                    break;
            }
        }

        /**
         * Stores each config under its action, later duplicates replacing earlier ones, and
         * appends each action's ordinal as one character. parseActionOrder then splits the string
         * into one digit per config. For example, Blink then Still becomes an order with two
         * entries. An ordinal must therefore be a single digit to keep one entry per config. Null
         * or empty input gives a single Still step with an 8000 ms timeout and a 1000 ms prepare
         * interval.
         */
        public void setActions(List<ActionConfig> actions) {
            StringBuilder builder = new StringBuilder();

            if (actions == null || actions.size() == 0) {
                stillConfig = new ActionConfig();
                stillConfig.action = Action.Still;
                stillConfig.actionTimeout = 8000;
                stillConfig.prepareInterval = 1000;

                builder.append(stillConfig.action.ordinal());
            } else {
                for (ActionConfig config : actions) {
                    Action action = config.action;
                    if (action == Action.Still) {
                        stillConfig = config;
                    } else if (action == Action.Nod) {
                        nodConfig = config;
                    } else if (action == Action.Shake) {
                        shakeConfig = config;
                    } else if (action == Action.Blink) {
                        blinkConfig = config;
                    } else if (action == Action.OpenMouth) {
                        openMouthConfig = config;
                    }
                    builder.append(action.ordinal());
                }
            }

            this.actionOrder = parseActionOrder(LiveDetector.this, builder.toString());
            this.currentAction = 0;
            // The first configured action is pending, and prompting begins once a valid face
            // starts the clock.
            this.pendingAction = this.actionOrder[0];
            this.frameLocked = false;
            this.actionStarted = false;
        }

        /**
         * Called on the camera thread. A frame that arrives while the previous one is still being
         * detected is dropped, not queued.
         */
        public void pushFrame(byte[] bytes, int width, int height, int format, int rotation, boolean flip) {
            if (frameLocked) { // 跳过本帧
                return;
            }
            frameInput.pushFrame(bytes, width, height, format, rotation, flip);
            // The lock is set before ready, so once run sees a frame ready, further pushes are
            // already blocked.
            frameLocked = true;
            frameReady = true;
        }

        @Override
        public void run() {
            // Polls continuously and ends only when the owning detector's running flag is cleared.
            while (true) {
                if (!LiveDetector.isRunning(LiveDetector.this)) {
                    break;
                }

                if (frameReady) {
                    // The RGB buffer holds 3 bytes per pixel of the frame as received. For
                    // example, 640 × 480 needs 921600 bytes.
                    int copySize = frameInput.width * frameInput.height * 3;
                    byte[] copyBuffer = new byte[copySize];

                    byte[] img = copyBuffer;
                    int w = frameInput.width, h = frameInput.height;

                    ImageTranslator.yuv2rgb(frameInput.data, img, w, h, frameInput.rotation, frameInput.flip);

                    // A 90 or 270 degree rotation swaps the dimensions. A 640 × 480 frame is then
                    // detected as 480 wide and 640 high.
                    if (frameInput.rotation == 90 || frameInput.rotation == 270) {
                        int tmp = h;
                        h = w;
                        w = tmp;
                    }

                    detectFrame(img, w, h);
                    // Both flags clear only after detection, which lets pushFrame accept the next
                    // frame.
                    frameReady = false;
                    frameLocked = false;
                }
            }
        }
    }

    /**
     * Leaves the native library uninitialized and the handler null, so the public pushFrame
     * ignores frames.
     */
    public LiveDetector() {
        super();
    }

    public LiveDetector(Context context, String licence) throws LiveException {
        super();

        String sdkinfo = getSdkInfo();
        Log.i(TAG, "SDKInfo = " + sdkinfo);

        // Models go to a sdkdata folder under the app's external cache directory, and that same
        // path is given to native init.
        String modelPath = context.getExternalCacheDir().getPath() + File.separator + "sdkdata";

        try {
            copyAssets(context, "model", modelPath);
        } catch (Exception e) {
            // Any copy failure, including the missing-assets case inside copyAssets, is reported
            // with this one message.
            throw new LiveException("copy models failed, please check storage permission");
        }

        // 检测是否具有 root 权限
        boolean rooted = false;

        try {
            // The first root test checks whether su exists at either of two common paths.
            if (new File("/system/bin/su").exists() || new File("/system/xbin/su").exists()) {
                rooted = true;
            }
        } catch (Exception e) {
        }

        // check if running 'su'
        if (!rooted) {
            Process process = null;
            DataOutputStream os = null;
            try {
                // Starting su and sending exit counts as root only when the process exits with 0.
                // If su cannot be started, the exception is logged and root stays false.
                process = Runtime.getRuntime().exec("su");
                os = new DataOutputStream(process.getOutputStream());
                os.writeBytes("exit\n");
                os.flush();

                int exitValue = process.waitFor();
                rooted = exitValue == 0;
            } catch (Exception e) {
                Log.d("*** DEBUG ***", "Unexpected error - Here is what I know: "
                        + e.getMessage());
            } finally {
                try {
                    if (os != null) {
                        os.close();
                    }
                    process.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 检查 su 文件的权限位
        if (!rooted) {
            // Uses the first path in this list that exists. If none exists, suFile is left at the
            // last path.
            String[] suPaths = {"/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
                    "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"};
            File suFile = null;
            for (String suPath : suPaths) {
                suFile = new File(suPath);
                if (suFile.exists()) {
                    break;
                }
            }

            Process lsProcess = null;
            try {
                lsProcess = Runtime.getRuntime().exec("ls -l " + suFile.getPath());
                String line = new BufferedReader(new InputStreamReader(lsProcess.getInputStream())).readLine();
                if (line != null && line.length() >= 4) {
                    // In an ls -l mode string, index 3 is the owner execute position, so 's'
                    // (setuid) or 'x' there means the su binary can be run.
                    char flag = line.charAt(3);
                    if (flag == 's' || flag == 'x') {
                        Runtime.getRuntime().exec("su ").destroy();
                        rooted = true;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (lsProcess != null) {
                    lsProcess.destroy();
                }
            }
        }

        // 通过 which 查找 su
        if (!rooted) {
            Process whichProcess = null;
            try {
                whichProcess = Runtime.getRuntime().exec(new String[]{"which", "su"});
                String line = new BufferedReader(new InputStreamReader(whichProcess.getInputStream())).readLine();
                // Any line printed by which means su was found on the PATH.
                rooted = line != null;
            } catch (Throwable e) {
                // 查找失败视为未 root
            } finally {
                if (whichProcess != null) {
                    whichProcess.destroy();
                }
            }
        }

        boolean safe = !rooted;

        // 检查Hook方式
        if (safe) {
            // The first hook test looks for the installer packages of two known hooking frameworks
            // among installed apps.
            List<ApplicationInfo> appList = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);

            boolean xposed = false;

            for (ApplicationInfo app : appList) {
                if (app.packageName.equals("de.robv.android.xposed.installer")) {
                    Log.wtf("HookDetection", "Xposed found on the system.");
                    xposed = true;
                    break;
                } else if (app.packageName.equals("com.saurik.substrate")) {
                    Log.wtf("HookDetection", "Substrate found on the system.");
                    xposed = true;
                    break;
                }
            }

            if (!xposed) {
                // 检测Xposed或者Substrate库
                boolean found = false;
                try {
                    final HashSet<String> libs = new HashSet<String>();
                    // Each line of /proc/<pid>/maps ends with the mapped file's path. Paths ending
                    // in .so or .jar are collected into a set, so each library is checked only
                    // once.
                    final String mapName = "/proc/" + android.os.Process.myPid() + "/maps";
                    final BufferedReader reader = new BufferedReader(new FileReader(mapName));

                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.endsWith(".so") || line.endsWith(".jar")) {
                            int n = line.lastIndexOf(" ");
                            libs.add(line.substring(n + 1));
                        }
                    }

                    reader.close();

                    for (String lib : libs) {
                        if (lib.contains("com.saurik.substrate")) {
                            Log.wtf("HookDetection", "Substrate shared object found: " + lib);
                            found = true;
                            break;
                        } else if (lib.contains("XposedBridge.jar")) {
                            Log.wtf("HookDetection", "Xposed JAR found: " + lib);
                            found = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    Log.wtf("HookDetection", e.toString());
                }

                if (!found) {
                    // 检测Xposed或者Substrate的调用栈
                    boolean ret = false;
                    try {
                        // The exception is thrown and caught here only to capture the current call
                        // stack for inspection.
                        throw new Exception("findhook");
                    }
                    catch (Exception e) {
                        int zygoteInitCallCount = 0;
                        for (StackTraceElement stackTraceElement : e.getStackTrace()) {

                            // A second ZygoteInit frame on this stack is taken as a sign that a
                            // hooking framework has wrapped process startup.
                            if (stackTraceElement.getClassName().equals("com.android.internal.os.ZygoteInit")) {
                                zygoteInitCallCount++;
                                if (zygoteInitCallCount == 2) {
                                    Log.wtf("HookDetection", "Substrate is active on the device.");
                                    ret = true;
                                    break;
                                }
                            }

                            if (stackTraceElement.getClassName().equals("com.saurik.substrate.MS$2") && stackTraceElement.getMethodName().equals("invoked")) {
                                Log.wtf("HookDetection", "A method on the stack trace has been hooked using Substrate.");
                                ret = true;
                                break;
                            }

                            if (stackTraceElement.getClassName().equals("de.robv.android.xposed.XposedBridge") && stackTraceElement.getMethodName().equals("main")) {
                                Log.wtf("HookDetection", "Xposed is active on the device.");
                                ret = true;
                                break;
                            }

                            if (stackTraceElement.getClassName().equals("de.robv.android.xposed.XposedBridge") && stackTraceElement.getMethodName().equals("handleHookedMethod")) {
                                Log.wtf("HookDetection", "A method on the stack trace has been hooked using Xposed.");
                                ret = true;
                                break;
                            }
                        }
                    }

                    if (!ret) {
                        // 检测Xposed拦截API
                        boolean isHooked = false;
                        try {
                            // The last test reads a helper class's method cache by reflection and
                            // flags the device if any cached method name mentions camera preview.
                            // If the class or field cannot be found, the exception is printed and
                            // the device counts as not hooked.
                            Class xposedHelpers = Class.forName("de.robv.android.xposed.XposedHelpers");
                            Field field = xposedHelpers.getClass().getDeclaredField("methodCache");
                            field.setAccessible(true);
                            Set<?> methods = ((Map<?, ?>) field.get(xposedHelpers)).keySet();
                            if (!methods.isEmpty()) {
                                for (Object method : methods) {
                                    String methodHook = method.toString().toLowerCase();
                                    if (methodHook.contains("camera")) {
                                        isHooked = true;
                                        break;
                                    }
                                    if (methodHook.contains("onPreviewFrame")) {
                                        isHooked = true;
                                        break;
                                    }
                                    if (methodHook.contains("setPreviewCallback")) {
                                        isHooked = true;
                                        break;
                                    }
                                }
                            }
                        } catch (NoSuchFieldException | ClassNotFoundException |
                                 IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        safe = !isHooked;
                    } else {
                        safe = false;
                    }
                } else {
                    safe = false;
                }
            } else {
                safe = false;
            }
        }

        // Any root or hook finding stops construction before the native library is initialized.
        if (!safe) {
            throw new LiveException("the device is unsafe");
        }

        this.saveFolder = PreferenceManager.getDefaultSharedPreferences(context).getString("HSFaceLiveSaveFolder", null);
        this.localPercent = PreferenceManager.getDefaultSharedPreferences(context).getFloat("HSFaceLiveLocalPercent", 0.7f);

        // An optional server URL from preferences is passed to native init along with the model
        // path and the licence.
        String serverUrl = PreferenceManager.getDefaultSharedPreferences(context).getString("HSFaceLiveLogPath", null);
        int ret = THIDLiveDetectLibrary.INSTANCE.init(modelPath, licence, "android-server", 20230105, serverUrl);
        Log.i(TAG, "liveInit = " + ret + serverUrl);

        // A non-zero init code is passed to the caller inside LiveException.
        if (ret != 0) { // Error Code
            throw new LiveException(ret);
        } else { // Success
            this.initialized = true;
            // Applies the default detection parameters, which needs the library already
            // initialized.
            setConfig(null);

            handler = new Handler(Looper.getMainLooper(), this);
        }
    }

    // 获取版本号
    public static String getVersion() {
        return "3.2.22-s";
    }

    // 获取保存数据的目录
    public static String getSaveFolder(LiveDetector detector) {
        return detector.saveFolder;
    }

    /**
     * Decodes what-3 arg1 values, which were sent as ActionStatus ordinals. The 0, 1 and 2 cases
     * must follow the enum's Wait, Pass, Timeout order, and unknown values become Wait.
     */
    private ActionStatus toActionStatus(int index) {
        switch (index) {
            case 0:
                return ActionStatus.Wait;
            case 1:
                return ActionStatus.Pass;
            case 2:
                return ActionStatus.Timeout;
        }
        return ActionStatus.Wait;
    }

    public static String buildResult(LiveDetector detector, byte[] data, float score) {
        return detector.buildResultJson(data, score);
    }

    //检查活体检测服务的授权过期时间
    public static String checkLicense(String licence) {
        // The value starts at 0, so "0" is returned if the native call writes nothing.
        IntByReference intByReference = new IntByReference(0);

        THIDLiveDetectLibrary.INSTANCE.checkLicExpire(licence, intByReference);
        return String.valueOf(intByReference.getValue());
    }

    /**
     * Packs the encoded JPEG, SDK version, score and local percent into JSON, then encodes the
     * whole text with DataEncoder.KEY. It returns null when the data is null or the JSON cannot be
     * built.
     */
    private String buildResultJson(byte[] data, float score) {
        if (data != null) {
            try {
                String img = DataEncoder.encodeBytes(data);

                JSONObject message = new JSONObject();
                message.put("liveImage", img);
                message.put("liveVersion", getVersion());
                message.put("liveScore", score);
                message.put("part", this.localPercent);

                String buffer = message.toString();
                String buf = DataEncoder.encodeText(buffer, DataEncoder.KEY);
                return buf;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Decodes what-1 arg1 values, which were sent as LiveStatus ordinals. The 0 to 3 cases must
     * follow the enum's None, Check, Good, NotSure order, and unknown values become None.
     */
    private LiveStatus toLiveStatus(int index) {
        switch (index) {
            case 0:
                return LiveStatus.None;
            case 1:
                return LiveStatus.Check;
            case 2:
                return LiveStatus.Good;
            case 3:
                return LiveStatus.NotSure;
        }
        return LiveStatus.None;
    }

    // 是否正在活体检测中
    public static boolean isRunning(LiveDetector detector) {
        return detector.running;
    }

    // 获取主线程消息处理器
    public static Handler getHandler(LiveDetector detector) {
        return detector.handler;
    }

    // 获取SDK信息
    public static String getSdkInfo() {
        return "android-server-D20230105-V3.2.22-s";
    }

    // 获取动作顺序
    public static int[] parseActionOrder(LiveDetector detector, String value) {
        return detector.parseDigits(value);
    }

    /**
     * Turns each character into one int, so "41" gives {4, 1}. A non-digit character throws
     * NumberFormatException, and null input returns null.
     */
    private int[] parseDigits(String y) {
        if (y != null) {
            int size = y.length();
            int[] z = new int[size];
            for (int i = 0; i < size; i++) {
                z[i] = Integer.parseInt(y.substring(i, i + 1));
            }
            return z;
        }
        return null;
    }

    /**
     * 复制 Assets 目录下的文件夹到本地
     *
     * @param context    上下文
     * @param assetsDir  Assets 目录下的文件夹名称
     * @param localDir   本地存储目录路径
     * @throws Exception 如果找不到 Assets 文件或复制文件发生错误
     */
    private void copyAssets(Context context, String assetsDir, String localDir) throws Exception {
        // Only the top-level entries of the asset folder are copied, and each entry is opened as a
        // file.
        String[] files = context.getAssets().list(assetsDir);
        if (files != null && files.length > 0) {
            File dir = new File(localDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            for (String file : files) {
                File outFile = new File(localDir + File.separator + file);
                // Files that already exist locally are never overwritten, so the first copy made
                // stays in place.
                if (!outFile.exists()) {
                    InputStream inputStream = context.getAssets().open(assetsDir + File.separator + file);
                    FileOutputStream outputStream = new FileOutputStream(outFile);
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    outputStream.flush();
                    inputStream.close();
                    outputStream.close();
                }
            }
        } else {
            throw new LiveException("can not find assets file");
        }
    }

    /**
     * Stops detection and resets the native state, then uninitializes the library.
     */
    public void release() {
        stop();

        THIDLiveDetectLibrary instance = THIDLiveDetectLibrary.INSTANCE;
        instance.uninit();
    }

    /**
     * 设置检测参数
     *
     * @param actionConfigs  检测参数配置，为 null 时使用默认值
     */
    public void setConfig(LiveConfig actionConfigs) {
        int minFaceSize = 80;
        int maxFaceSize = 160;
        int leftPadding = 30;
        int topPadding = 30;
        int rightPadding = 30;
        int bottomPadding = 30;
        int checkMaskWear = 1;
        boolean checkOcclusion = true;
        boolean checkMouthClose = false;
        if (actionConfigs != null) {
            minFaceSize = actionConfigs.minFaceSize > 0 ? actionConfigs.minFaceSize : minFaceSize;
            maxFaceSize = actionConfigs.maxFaceSize > actionConfigs.minFaceSize ? actionConfigs.maxFaceSize : maxFaceSize;
            leftPadding = actionConfigs.leftPadding > 0 ? actionConfigs.leftPadding : leftPadding;
            rightPadding = actionConfigs.rightPadding > 0 ? actionConfigs.rightPadding : rightPadding;
            topPadding = actionConfigs.topPadding > 0 ? actionConfigs.topPadding : topPadding;
            bottomPadding = actionConfigs.bottomPadding > 0 ? actionConfigs.bottomPadding : bottomPadding;
            checkMaskWear = actionConfigs.checkMaskWear ? 1 : 0;
            checkOcclusion = actionConfigs.checkOcclusion;
            checkMouthClose = actionConfigs.checkMouthClose;
        }
        THIDLiveParam liveParam = new THIDLiveParam(checkMaskWear, checkOcclusion ? 1 : 0, checkMouthClose ? 1 : 0, minFaceSize, maxFaceSize, leftPadding, topPadding, rightPadding, bottomPadding);
        THIDLiveDetectLibrary.INSTANCE.setLiveParam(liveParam);
    }

    /**
     * A non-empty list may not contain Idle, and its last entry must be Still. For example, Blink
     * then Still is accepted, but Still then Blink is rejected. A null or empty list skips
     * validation and runs the default still-only sequence.
     */
    public void startAction(ArrayList<ActionConfig> configs, ActionListener callback) throws LiveException {
        if (configs != null && configs.size() != 0) {
            int stillIndex = -1;
            for(int i = 0; i < configs.size(); i++) {
                Action action = configs.get(i).action;
                if (action == Action.Idle) {
                    throw new LiveException("sdk not support action: " + Action.Idle);
                } else if (action == Action.Still) {
                    stillIndex = i;
                }
            }
            if (stillIndex == -1) {
                throw new LiveException("you should set action " + Action.Still);
            } else if (stillIndex != configs.size() - 1) {
                throw new LiveException("you should set action " + Action.Still + " at last");
            }
        }

        // A thread left by an earlier start ends first, so only one thread detects at a time.
        this.running = false;
        stopDetectThread();

        // running must be true before the new thread starts, or its loop would end at once.
        this.running = true;
        this.callback = callback;

        // The native detector is reset so no state from an earlier session carries into the new
        // one.
        THIDLiveDetectLibrary.INSTANCE.reset();
        detectThread = new DetectThread();
        detectThread.setActions(configs);
        detectThread.start();
    }

    public void pushFrame(byte[] bytes, int width, int height, int format, int rotation, boolean flip) {
        if (initialized) {
            // The thread reference is copied to a local, because stop or startAction may set the
            // field to null while this runs.
            DetectThread thread = detectThread;
            if (thread != null) {
                thread.pushFrame(bytes, width, height, format, rotation, flip);
            }
        }
    }

    /**
     * Waits 50 ms, interrupts, and then waits for the thread to end. The thread actually ends through the running flag that
     * stop() clears first.
     */
    private void stopDetectThread() {
        try {
            if (detectThread != null) {
                try {
                    Thread.sleep(50L);
                    detectThread.interrupt();
                    detectThread.join();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reference is cleared even if waiting failed, so the public pushFrame drops
            // frames until a new thread is set.
            detectThread = null;
        }
    }

    // 停止活体检测服务
    public void stop() {
        // The running flag is cleared before the join in stopDetectThread, so the worker's loop
        // can see it and end.
        this.running = false;
        this.callback = null;

        stopDetectThread();
        // The native reset runs after the worker has ended, so no detection call is in progress
        // during the reset.
        THIDLiveDetectLibrary.INSTANCE.reset();
    }
}
