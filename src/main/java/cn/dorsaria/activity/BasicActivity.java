/*
 * Gives every screen a common base: network and device queries, two request pipelines with
 * automatic re-login, a loading dialog, a queued image downloader with a soft-reference bitmap
 * cache, and shared exit, error, pay and pop-up dialogs. In the first pipeline,
 * sendRequestWithAction stores the request and sends it through the application object; a
 * broadcast receiver then hands the result to handleResponse, which may log in again and resend
 * before calling updateActivity. The second pipeline, sendNetReq, uses a NetRequestSender callback
 * into ResponseDealFront, which retries the same way keyed on response ids and then calls
 * ResponseDeal. Both pipelines share the loading dialog and pendingLoadingMessage, so the text a
 * request showed comes back after a re-login. onCreate must run before any loading, request or
 * image call, because it creates the dialog, the task queue and the caches.
 */
package cn.dorsaria.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.LocationCallback;
import cn.dorsaria.basic.NetRequestSender;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.tools.CountTimer;
import cn.dorsaria.tools.FileUtil;
import cn.dorsaria.util.Base64Encoder;
import cn.dorsaria.util.DialogCallback;
import cn.dorsaria.util.DialogHelper;
import cn.dorsaria.util.NetUtil;
import cn.dorsaria.weibo.WeiboHelper;
import cn.dorsaria.weibo.WeiboType;

import com.baidu.location.BDLocation;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.PayActivity;
import com.dorlavel.sqnet.activity.PayHotActivity;
import com.dorlavel.sqnet.activity.PayServerActivity;
import com.dorlavel.sqnet.activity.PayUMoneyActivity;
import com.dorlavel.sqnet.datatype.OnekeyMessage;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.ByteArrayBuffer;

import unnamed.ActionCodes;
import unnamed.BaseRequest;
import unnamed.BaseResponse;
import unnamed.DataBaseOp;
import unnamed.DialogViews;
import unnamed.EmoticonResources;
import unnamed.LoadingDialog;
import unnamed.LogoutRequest;
import unnamed.LogoutResponse;
import unnamed.MessageStub;
import unnamed.OnekeyRegistResponse;
import unnamed.PhonePayFlag;
import unnamed.PhoneRegisterResponse;
import unnamed.SayHello4GirlRequest;
import unnamed.SayHello4GirlResponse;
import unnamed.SdkPayFlag;
import unnamed.SysParamData;
import unnamed.UlinkedLoginRegistInfo;
import unnamed.UlinkedLoginRequest;
import unnamed.UlinkedLoginResponse;
import unnamed.UlinkedOauthLoginResponse;
import unnamed.UlinkedRegistResponse;
import unnamed.UpdateOnekeyRegistResponse;
import unnamed.UploadIconRequest;
import unnamed.UploadIconResponse;
import unnamed.UserInfo;
import unnamed.UserSayHelloInfo;
import unnamed.UserStub;

/**
 * Subclasses must implement updateActivity and may override ResponseDeal, onLoadCancelled and
 * SetSysParamView. Most state below is owned by one of the two request pipelines or by the image
 * queue.
 */
public abstract class BasicActivity extends Activity {
    // login response listener
    private ResultReceiver resultReceiver = null;
    /**
     * Action code of the last request sent through sendRequestWithAction. handleResponse uses it
     * to pick which login or register response type to cast and save. resetRequestState clears it.
     */
    private ActionCodes requestId = null;
    /**
     * Broadcast action the application fires when this request's result is ready. The receiver is
     * registered for this action, and a re-login reuses it so the login reply reaches the same
     * receiver.
     */
    private String responseAction = null;
    /**
     * The prepared request, kept after sending so that a successful re-login can give it the new
     * session id and send it again.
     */
    private Object requestParam = null;
    /**
     * Snapshot taken when a request is deferred in delay mode. The delayed runnable sends only if
     * requestId and requestParam still equal this snapshot, so a newer request or a cancel voids
     * the deferred send.
     */
    private ActionCodes pendingRequestId = null;
    /**
     * Callback that performs the blocking server call for the stored request; it is kept so the
     * same call can be repeated after a re-login.
     */
    private RequestCallback requestSender = null;
    private Object pendingParam = null;
    /**
     * True from the moment doDorsariaLogin queues a re-login until its reply comes. While it is
     * set, handleResponse treats the next reply as a login reply, not as the stored request's
     * reply.
     */
    private boolean isReloginPending = false;
    // progress bar
    private LoadingDialog loadingDialog = null;
    /**
     * Reused buffer that getScreenWidth and getScreenHeight refill on every call.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    // image load
    private ArrayList<ImageLoadTask> imageTasks = null;
    /**
     * Keyed by local file path. False means a download for that file is queued and not finished; a
     * missing key reads as true through getImageLoadFlag.
     */
    private HashMap<String, Boolean> imageLoadFlags = null;
    /**
     * Keyed by image URL, not by file path. Soft references let the collector reclaim bitmaps
     * under memory pressure; a cleared entry is reloaded from disk on the next lookup.
     */
    private HashMap<String, SoftReference<Bitmap>> bitmapCache = null;
    // progress flag
    private String pendingLoadingMessage = null;

    // location call back
    private boolean locationRetry = false;
    /**
     * When true, onPause drops the result receiver. toggleLoading(true) sets it false, so a reply
     * that lands while the screen is paused behind a shown loading dialog is still received;
     * handleResponse and the cancel listener set it back to true.
     */
    private boolean unregisterOnPause = true;
    /**
     * When true, unregisterLoginReceiver does nothing; onDestroy clears it first so the receiver
     * is always released there.
     */
    private boolean keepReceiver = false;
    /**
     * When true, the next sendRequestWithAction is deferred by 500 ms instead of sent at once. It
     * is reset after that one use and after a failed re-login.
     */
    private boolean isDelayMode = false;
    /**
     * Set once the user confirms exit. After that sendPendingRequest stops registering the result
     * receiver, so the logout reply is not passed to handleResponse.
     */
    private boolean isExiting = false;
    // image load display
    private int imageSampleSize = 4;
    /**
     * Non-null while the exit countdown runs; startExitTimer checks it so a second confirmation
     * does not start another timer.
     */
    CountTimer exitTimer = null;// 退出程序计时器
    // BIAOQING对话框
    public EmoticonResources emoticonConfig = null;
    //用户名称
    public String userName = "";
    /**
     * Filled, together with userName, from the stored user info when doDorsariaLogin builds a
     * re-login.
     */
    public String password = "";

    /**
     * Codes: 0 for no connection or a connected type that is neither wifi nor mobile, 4 for wifi,
     * 3 for a fast mobile radio, 2 for a slow one. prepareNetRequest treats 3 and above as fast,
     * so wifi (4) and, for example, LTE (3) both mark the request fast.
     */
    public int getNetWorkType() {
        int nNetWorkType = 0;// 未知类型
        ConnectivityManager pConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo pNetworkInfo = pConnectivityManager.getActiveNetworkInfo();
        if (pNetworkInfo != null && pNetworkInfo.isConnected()) {
            int nType = pNetworkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                nNetWorkType = 4;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                // 数据网络
                if (isFastMobileNetwork()) {
                    nNetWorkType = 3;// 3G网络
                } else {
                    nNetWorkType = 2;// 2G网络
                }
            }
        }
        return nNetWorkType;
    }

    /**
     * Classifies the phone's current radio type. GPRS, EDGE, CDMA, 1xRTT and iDEN count as slow;
     * the UMTS, EVDO, HSPA family, eHRPD and LTE count as fast; any type not listed, including
     * unknown, falls to the default and counts as slow.
     */
    public boolean isFastMobileNetwork() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        boolean bRet = false;
        int nNetWorkType = telephonyManager.getNetworkType();
        switch (nNetWorkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                bRet = false;
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                bRet = false;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                bRet = true;
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                bRet = false;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                bRet = true;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                bRet = true;
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                bRet = true;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                bRet = true;
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                bRet = true;
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                bRet = false;
                break; // ~ 50-100 kbps
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                bRet = true;
                break; // ~ 1-2 Mbps
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                bRet = true;
                break; // ~ 5 Mbps
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                bRet = true;
                break; // ~ 10-20 Mbps
            case TelephonyManager.NETWORK_TYPE_IDEN:
                bRet = false;
                break; // ~25 kbps
            case TelephonyManager.NETWORK_TYPE_LTE:
                bRet = true;
                break; // ~ 10+ Mbps
            default:
                bRet = false;
        }
        return bRet;
    }

    // 当前网络状况
    public String getNetType() {
        // Uses its own code set, distinct from getNetWorkType: "4" when there is no active network
        // or its type is neither mobile nor wifi, "3" for wifi, "2" for a mobile network whose
        // extra info equals "cmnet" ignoring case, and "1" for any other mobile network. Unlike
        // getNetWorkType it does not check isConnected.
        String strNetType = "4";
        ConnectivityManager pConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo pNetworkInfo = pConnectivityManager.getActiveNetworkInfo();
        if (pNetworkInfo != null) {
            int nNetType = pNetworkInfo.getType();
            if (nNetType == ConnectivityManager.TYPE_MOBILE) {
                String extraInfo = pNetworkInfo.getExtraInfo();
                if (extraInfo != null && extraInfo.toLowerCase().equals("cmnet")) {
                    strNetType = "2";// cmnet
                } else {
                    strNetType = "1";
                }
            } else if (nNetType == ConnectivityManager.TYPE_WIFI) {
                strNetType = "3";// wifi
            }
        }
        return strNetType;
    }

    /**
     * With bIsOrder false the device id is returned as the platform gives it, which may be null.
     * With bIsOrder true and a null or empty id, a 15-character substitute is built: the prefix
     * "229" followed by 12 digits, each from its own new Random.
     */
    public String getIMEI(boolean bIsOrder) {
        String strIMEI = "";
        TelephonyManager pTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        strIMEI = pTelephonyManager.getDeviceId();
        if (bIsOrder && (strIMEI == null || strIMEI.equals(""))) {
            strIMEI = "229" + new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10)
                    + new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10);
        }

        return strIMEI;
    }

    /**
     * Same scheme as getIMEI applied to the subscriber id: with bIsOrder true and a null or empty
     * id, the result is "225" followed by 12 random digits, 15 characters in all.
     */
    public String getIMSI(boolean bIsOrder) {
        String strIMSI = "";
        TelephonyManager pTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        strIMSI = pTelephonyManager.getSubscriberId();
        if (bIsOrder && (strIMSI == null || strIMSI.equals(""))) {
            strIMSI = "225" + new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10)
                    + new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10);
        }
        return strIMSI;
    }

    /**
     * Empty hook; subclasses override it to apply system parameters to their views.
     */
    public void SetSysParamView() {

    }

    /**
     * Passing null makes a new helper bound to this activity; passing an existing helper reuses
     * it. Login completion is handled inside the helper.
     */
    public void WeiboLoginSina(WeiboHelper pWeiboDelegate) {
        if (pWeiboDelegate == null) {
            pWeiboDelegate = new WeiboHelper(this);
        }
        pWeiboDelegate.weiboLogin(WeiboType.WB_SINA);
    }

    /**
     * Same as WeiboLoginSina but requests the QQ login type.
     */
    public void WeiboLoginQq(WeiboHelper pWeiboDelegate) {
        if (pWeiboDelegate == null) {
            pWeiboDelegate = new WeiboHelper(this);
        }
        pWeiboDelegate.weiboLogin(WeiboType.WB_QQ);
    }

    /**
     * One matched emoticon token: its full text and its character range in the source string,
     * start inclusive and end exclusive, as Matcher reports them.
     */
    class EmoticonTag {
        private String text;
        private int start;
        private int end;

        public EmoticonTag(String text, int start, int end) {
            this.text = text;
            this.start = start;
            this.end = end;
        }

        public String GetText() {
            return text;
        }

        public int GetStart() {
            return start;
        }

        public int GetEnd() {
            return end;
        }
    }

    /**
     * Each token of the form "</#word>" is replaced on screen by a square image of nWidthHeight
     * pixels; the text itself is unchanged. For "hi</#smile>!" the match covers characters 2 to
     * 11, so that range gets the image span. emoticonConfig must be set before this is called,
     * because it maps each token text to a drawable resource id.
     */
    public SpannableString ParseBiaoQText(String strText, int nWidthHeight) {
        List<EmoticonTag> templist = new ArrayList<EmoticonTag>();
        Pattern p = Pattern.compile("</#\\w+>");
        Matcher m = p.matcher(strText);
        while (m.find()) {
            EmoticonTag msg = new EmoticonTag(m.group(), m.start(), m.end());
            templist.add(msg);
        }
        // 把解析好的内容变成emotion
        SpannableString strspan = new SpannableString(strText);
        ImageSpan imgspan;
        for (EmoticonTag msg : templist) {
            // 根据msg.text获取图片地址
            Drawable drawable = getResources().getDrawable(emoticonConfig.getListItemRes(msg.GetText()));
            // An ImageSpan sizes itself from its drawable's bounds, and a resource drawable starts
            // with empty bounds, so without this the image would take no space.
            drawable.setBounds(0, 0, nWidthHeight, nWidthHeight);// 调整大小表情显示大小适中
            imgspan = new ImageSpan(drawable);
            // INCLUSIVE_EXCLUSIVE means text inserted at the start of the range joins the span and
            // text inserted at the end does not.
            strspan.setSpan(imgspan, msg.GetStart(), msg.GetEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return strspan;
    }

    /**
     * Sample size for decoded images whose path lacks "default"; the default 4 decodes at a
     * quarter of the width and height.
     */
    public void setImaScale(int scale) {
        imageSampleSize = scale;
    }

    /**
     * Sets whether onPause may drop the result receiver; see unregisterOnPause.
     */
    public void SetUnRegsiter(boolean value) {
        unregisterOnPause = value;
    }

    protected boolean shouldUnregister() {
        return unregisterOnPause;
    }

    protected void setKeepReceiver(boolean value) {
        keepReceiver = value;
    }

    protected boolean isKeepReceiver() {
        return keepReceiver;
    }

    /**
     * The metrics are re-read on every call, so the value follows rotation.
     */
    public int getScreenWidth() {
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public int getScreenHeight() {
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Non-null while the exit dialog is shown; showExitDlg checks it so repeated back presses do
     * not stack dialogs.
     */
    private DialogHelper exitDialog = null;

    /**
     * The confirm button logs out if a user is stored and then finishes after 500 ms; the cancel
     * button just closes. Every path clears exitDialog so the dialog can be shown again.
     */
    public void showExitDlg() {
        if (exitDialog == null) {
            DialogHelper pDialogMy = new DialogHelper(this);
            pDialogMy.InitDialog(new DialogCallback() {

                DialogViews.DialogViewHolder2 viewHolder = new DialogViews.DialogViewHolder2();

                @Override
                public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {
                    pDialog.setContentView(R.layout.dialog_common_btn_two);
                    viewHolder.titleText = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvTitle);
                    viewHolder.contentText = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvContent);
                    viewHolder.firstButton = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn1);
                    viewHolder.firstButton.setOnClickListener(pDialogMy);
                    viewHolder.secondButton = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn2);
                    viewHolder.secondButton.setOnClickListener(pDialogMy);
                    // set up text
                    viewHolder.titleText.setText("提示");
                    viewHolder.contentText.setText(R.string.promt_appexit);
                    viewHolder.firstButton.setText("确定");
                    viewHolder.secondButton.setText("取消");
                }

                @Override
                public void SetOnClickListener(View v, DialogHelper pDialogMy) {
                    if (v == viewHolder.firstButton) {
                        pDialogMy.Destroy();
                        // 如果已经登录，注销
                        UserInfo pUserInfoMy = ((BasicApplication) getApplication()).getUserInfoMy();

                        // Set before logout so sendPendingRequest skips registering the receiver
                        // for the logout reply.
                        isExiting = true;
                        if (pUserInfoMy != null) {
                            logout();
                        }
                        // The finish is timer-driven and does not wait for the logout reply: after
                        // 500 ms message 1 stops location and finishes.
                        startExitTimer(500);
                        exitDialog = null;
                    } else if (v == viewHolder.secondButton) {
                        pDialogMy.Destroy();
                        exitDialog = null;
                    }

                }

                @Override
                public void SetOnKeyListener(int keyCode, KeyEvent event) {
                    // Any key reported by the dialog clears the reference, so the next back press
                    // can open a fresh dialog.
                    exitDialog = null;
                }

            });
            exitDialog = pDialogMy;
            pDialogMy.Show();
        }
    }

    /**
     * One-shot countdown of minSec milliseconds. The runnable stops and clears the timer first,
     * then posts message 1 to messageHandler, so stopping location and finishing run on the
     * handler's thread.
     */
    private void startExitTimer(int minSec) {
        if (exitTimer == null) {
            Runnable runable = new Runnable() {

                @Override
                public void run() {
                    stopExitTimer();
                    messageHandler.sendEmptyMessage(1);
                }
            };

            exitTimer = new CountTimer(minSec, runable);
            exitTimer.start();
        }
    }

    private void stopExitTimer() {
        if (exitTimer != null) {
            exitTimer.stop();
            exitTimer = null;
        }
    }

    /**
     * Sends the logout for the stored session through the broadcast pipeline under the action
     * "cn.dorsaria.action.more", so its reply goes through handleResponse. The loading dialog
     * appears only if the request was queued.
     */
    private boolean logout() {
        String version = ((BasicApplication) getApplication()).getVersion();
        String clientId = ((BasicApplication) getApplication()).getClientId();
        LogoutRequest request = new LogoutRequest("", "", clientId, version);
        request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
        boolean result = sendRequestWithAction(ActionCodes.LOGOUT_ID, "cn.dorsaria.action.more", new RequestCallback() {
            @Override
            public Object doRequest(Object request) {
                UserStub userStub = new UserStub();
                LogoutResponse response = userStub.doLogout((LogoutRequest) request);
                return response;
            }
        }, request);

        if (result) {
            toggleLoading(true, null);
        }
        return result;
    }

    /**
     * Positive button opens the settings screen named by setAciton through startActivityForResult,
     * so the subclass can tell by reqCode which screen returned in onActivityResult.
     */
    public void showCommonSetDlg(String msg, final String setAciton, final int reqCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(setAciton);
                startActivityForResult(intent, reqCode);
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Request code 11111 marks a return from the wireless settings screen.
     */
    public void showNoNetDlg() {
        showCommonSetDlg(getResources().getString(R.string.promt_nonet), android.provider.Settings.ACTION_WIRELESS_SETTINGS, 11111);
    }

    /**
     * Request code 22222 marks a return from the location settings screen.
     */
    public void ShowNoLoctionDlg() {
        showCommonSetDlg(getResources().getString(R.string.promt_nolocation), android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, 22222);
    }

    /**
     * The first back press, with repeat count 0, on the home page opens the exit dialog and
     * returns without calling super, so the default back action does not run. Other back presses
     * detach queued image tasks first and then fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event != null && event.getRepeatCount() == 0) {
                // 如果在首页
                if (((BasicApplication) getApplication()).GetIsGetFocusAtHomePage()) {
                    showExitDlg();
                    return false;
                }

            }
            // Tasks whose activity is null skip their completion work, so downloads that finish
            // after this screen goes away do not touch it.
            clearImageTaskRefs();
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Registers only when no receiver exists. A second call with a different action while one is
     * registered leaves the first action's filter in place.
     */
    private void registerLoginReceiver(String action) {
        if (resultReceiver == null) {
            resultReceiver = new ResultReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(action);
            registerReceiver(resultReceiver, filter);
        }
    }

    /**
     * Does nothing while keepReceiver is set; otherwise releases the receiver so the next
     * registration can use a new action.
     */
    protected void unregisterLoginReceiver() {
        if (resultReceiver != null && !isKeepReceiver()) {
            unregisterReceiver(resultReceiver);
            resultReceiver = null;
        }
    }

    /**
     * Re-logs in with the stored user name and password plus the current location and device ids.
     * The reply arrives on responseAction, the stored request's own action, and isReloginPending
     * tells handleResponse to treat it as a login reply. The caller must make sure a location
     * exists, because its fields are read directly. Returns false with no network, after showing
     * the no-network dialog.
     */
    private boolean doDorsariaLogin() {

        boolean result = false;
        if (!NetUtil.networkIsAvailable(this)) {
            showNoNetDlg();
            // goto exit
        } else {
            // get my user name and password
            UserInfo pUserInfoMy = ((BasicApplication) getApplication()).getUserInfoMy();
            // user name
            userName = pUserInfoMy.getUserName();
            // password
            password = pUserInfoMy.getPassword();

            // user login
            String version = ((BasicApplication) getApplication()).getVersion();
            String clientId = ((BasicApplication) getApplication()).getClientId();
            UlinkedLoginRequest request = new UlinkedLoginRequest("", "", clientId, version);
            request.setUsername(userName);
            request.setPassword(password);

            // latitude/longitude
            BDLocation locinfo = ((BasicApplication) getApplication()).GetCurLocation();
            request.setLatitude(locinfo.getLatitude());
            request.setLongitude(locinfo.getLongitude());

            // Joined as province;city;district;address; a null part becomes the text "null"
            // through string concatenation.
            request.setDistrict(locinfo.getProvince() + ";" + locinfo.getCity() + ";" + locinfo.getDistrict() + ";" + locinfo.getAddrStr());
            request.setLoginMobileType(((BasicApplication) getApplication()).getMobileType());
            request.setDeviceToken("DEFAULT");
            request.setImsi(getIMSI(false));
            request.setImei(getIMEI(false));
            request.setPackageName(getPackageName());

            // Set before sending so even a fast reply is recognised as the login reply; reset
            // below if the send could not be queued.
            isReloginPending = true;
            result = ((BasicApplication) getApplication()).sendReq(ActionCodes.DO_DORSARIA_LOGIN, responseAction, new RequestCallback() {
                @Override
                public Object doRequest(Object request) {
                    UserStub userStub = new UserStub();
                    UlinkedLoginResponse response = userStub.doDorsariaLogin((UlinkedLoginRequest) request);
                    return response;
                }
            }, request);
            if (result) {
                registerLoginReceiver(responseAction);
                // reconnection loading
                toggleLoading(true, "重新登录,请稍候......");
            } else {
                isReloginPending = false;
                toggleLoading(false, null);
            }
        }
        return result;
    }

    /**
     * Called when the location service finishes. On success the re-login proceeds with the new
     * location; on failure loading is hidden and the stored request is not retried.
     */
    LocationCallback locationListener = new LocationCallback() {
        @Override
        public void UpdateLocation(boolean result) {
            if (result) {
                doDorsariaLogin();
            } else {
                Toast.makeText(BasicActivity.this, "加载失败", Toast.LENGTH_LONG).show();
                toggleLoading(false, null);
            }
        }
    };

    /**
     * Logs in at once when a location is cached; otherwise starts the location service, and
     * locationListener continues the login later. While locationRetry is set the cached location
     * is ignored and a new fix is requested. The return value tells handleResponse whether a
     * re-login is under way.
     */
    private boolean ensureLocationThenLogin() {

        BDLocation location = ((BasicApplication) getApplication()).GetCurLocation();
        if (locationRetry) {
            location = null;
        }
        boolean result;
        if (location != null) {
            result = doDorsariaLogin();
        } else {
            result = ((BasicApplication) getApplication()).startLocationServe(locationListener);
            if (result) {
                // reconnection loading
                toggleLoading(true, "重新登录,请稍候......");
            } else {
                toggleLoading(false, null);
            }
        }
        return result;
    }

    /**
     * Clears the stored request after a reply is delivered. The delay-mode snapshot is left alone,
     * and the delayed runnable compares against these fields.
     */
    private void resetRequestState() {
        requestId = null;
        requestParam = null;
        responseAction = null;
        requestSender = null;
    }


    /**
     * Updates the application's user object with the new session and profile, stores it back, and
     * marks system parameters to be fetched again for the new session.
     */
    private void saveUserInfo(String strSessionId, UlinkedLoginRegistInfo pDorsariaLoginRegistInfo) {
        // user information
        UserInfo pUserInfoMy = ((BasicApplication) getApplication()).getUserInfoMy();
        // session id
        pUserInfoMy.setSessionId(strSessionId);
        pUserInfoMy.setUserName(pDorsariaLoginRegistInfo.getUsername());
        pUserInfoMy.setPassword(pDorsariaLoginRegistInfo.getPassword());
        pUserInfoMy.setNickName(pDorsariaLoginRegistInfo.getNickName());
        pUserInfoMy.setHeadUrl(pDorsariaLoginRegistInfo.getHeadurl());
        pUserInfoMy.setSex(pDorsariaLoginRegistInfo.getSex());
        ((BasicApplication) getApplication()).setUserInfoMy(pUserInfoMy);
        // need get sys param
        ((BasicApplication) getApplication()).setIsNeedGetParam(true);
    }

    // 删除数据库里面对应的数据
    public void DelForSayHello() {
        // Deletes say-hello rows in the local database, passing today's date as produced by
        // GetCurrDateForYMD.
        DataBaseOp pTableOp = ((BasicApplication) getApplication()).getDataBaseOpInstance();
        String strTimeNowYMD = ((BasicApplication) getApplication()).GetCurrDateForYMD();
        pTableOp.DelForSayHelloTB(strTimeNowYMD);
    }

    /**
     * Dispatches every result that arrives through the receiver. Code "100" saves the session for
     * login and register requests; "99999" shows the server text and stops; any other code may
     * start a re-login. Example: a request gets "600", so the push service is stopped and a
     * re-login starts; its "100" reply arrives while isReloginPending is set, the new session is
     * copied into the stored request, that request is resent, and its own reply later reaches
     * updateActivity. Every path that does not return ends in the shared tail that resets state
     * and calls updateActivity.
     */
    void handleResponse(Object data) {

        boolean isReloginFail = false;
        //
        if (data != null) {

            // Every payload posted to the receiver must extend BaseResponse, or this cast fails.
            BaseResponse response = (BaseResponse) data;
            // response message
            if (response.getResponseCode().equals("100")) {
                // -------------------------------------------------------
                // re-login success: resend the stored request
                // -------------------------------------------------------
                if (isReloginPending) {

                    // Cleared first so the resent request's reply is handled as an ordinary reply.
                    // This branch returns without calling updateActivity; the subclass sees only
                    // the resent request's reply.
                    isReloginPending = false;
                    // 加载解除
                    toggleLoading(false, null);
                    // get login response
                    UlinkedLoginResponse pDorsariaLoginResponse = (UlinkedLoginResponse) response;

                    // get session id
                    String strSessionId = pDorsariaLoginResponse.getSessionId();
                    // save my user information
                    saveUserInfo(strSessionId, pDorsariaLoginResponse.getDorsariaLoginRegistInfo());
                    // push
                    ((BasicApplication) getApplication()).SetXmppPushInfo(pDorsariaLoginResponse.getXmppPushInfo());
                    // set regist flag
                    ((BasicApplication) getApplication()).setIsRegister(false);
                    // new session
                    ((BaseRequest) requestParam).setSessionId(strSessionId);
                    // send request
                    if (sendPendingRequest(requestSender)) {
                        // Brings back the loading text the original request showed; toggleLoading
                        // kept pendingLoadingMessage from being overwritten by the re-login text
                        // while isReloginPending was set.
                        toggleLoading(true, pendingLoadingMessage);
                    }
                    // 发出连接XMPP
                    // get the latest message
                    Intent connect = new Intent("cn.dorsaria.xmpp.notifyReconnectAct");
                    // Tells the push connection to reconnect with the new session.
                    sendBroadcast(connect);

                    // 删除数据库里面对应的数据
                    DelForSayHello();
                    // 发送验证码
                    sendOnekeySms(pDorsariaLoginResponse.getDorsariaLoginRegistInfo());
                    // already process sub-class
                    return;
                }
                // login success,save session and user information
                if (requestId != null && requestId.equals(ActionCodes.DO_DORSARIA_LOGIN)) {
                    // get login response
                    UlinkedLoginResponse pDorsariaLoginResponse = (UlinkedLoginResponse) response;
                    // save user info
                    saveUserInfo(pDorsariaLoginResponse.getSessionId(), pDorsariaLoginResponse.getDorsariaLoginRegistInfo());
                    // push
                    ((BasicApplication) getApplication()).SetXmppPushInfo(pDorsariaLoginResponse.getXmppPushInfo());
                    // 删除数据库里面对应的数据
                    DelForSayHello();
                    // 发送验证码
                    sendOnekeySms(pDorsariaLoginResponse.getDorsariaLoginRegistInfo());
                }
                // regist success,save session and user information
                else if (requestId != null && requestId.equals(ActionCodes.DO_DORSARIA_REGISTER)) {
                    // A normal register reply saves the session and push info and may send the
                    // registration text message; unlike login it does not clear the say-hello
                    // table.
                    UlinkedRegistResponse pDorsariaRegistResponse = (UlinkedRegistResponse) response;
                    // save user info
                    saveUserInfo(pDorsariaRegistResponse.getSessionId(), pDorsariaRegistResponse.getDorsariaLoginRegistInfo());
                    // push
                    ((BasicApplication) getApplication()).SetXmppPushInfo(pDorsariaRegistResponse.getXmppPushInfo());
                    // 发送验证码
                    sendOnekeySms(pDorsariaRegistResponse.getDorsariaLoginRegistInfo());
                }
                // phone regist success,save session and user information
                else if (requestId != null && requestId.equals(ActionCodes.DO_PHONE_REGISTER)) {

                    // Phone registration saves only the session and user info; push info is not
                    // updated here.
                    PhoneRegisterResponse pPhoneRegistResponse = (PhoneRegisterResponse) response;
                    saveUserInfo(pPhoneRegistResponse.getSessionId(), pPhoneRegistResponse.getDorsariaLoginRegistInfo());
                }
                // oaouth login
                else if (requestId != null && requestId.equals(ActionCodes.DO_DORSARIA_OAUTH_LOGIN)) {
                    // Third-party login follows the same steps as a normal login: save user info
                    // and push info, clear say-hello rows, maybe send the text message.
                    UlinkedOauthLoginResponse pDorsariaOauthLoginResponse = (UlinkedOauthLoginResponse) response;
                    saveUserInfo(pDorsariaOauthLoginResponse.getSessionId(), pDorsariaOauthLoginResponse.getDorsariaLoginRegistInfo());
                    // push
                    ((BasicApplication) getApplication()).SetXmppPushInfo(pDorsariaOauthLoginResponse.getXmppPushInfo());
                    // 删除数据库里面对应的数据
                    DelForSayHello();
                    // 发送验证码
                    sendOnekeySms(pDorsariaOauthLoginResponse.getDorsariaLoginRegistInfo());
                }
                // onekey regist
                else if (requestId != null && requestId.equals(ActionCodes.DO_ONEKEY_REGIST)) {
                    // One-key registration saves the session and push info but does not send the
                    // text message.
                    OnekeyRegistResponse pOnekeyRegistResponse = (OnekeyRegistResponse) response;
                    saveUserInfo(pOnekeyRegistResponse.getSessionId(), pOnekeyRegistResponse.getDorsariaLoginRegistInfo());
                    // push
                    ((BasicApplication) getApplication()).SetXmppPushInfo(pOnekeyRegistResponse.getXmppPushInfo());
                }
                // complete regist
                else if (requestId != null && requestId.equals(ActionCodes.DO_UPDATE_ONEKEY_REGIST)) {
                    // get regist response
                    UpdateOnekeyRegistResponse pUpdateOnekeyRegistResponse = (UpdateOnekeyRegistResponse) response;
                    // Completing a one-key registration refreshes the saved user info with the new
                    // session and profile.
                    saveUserInfo(pUpdateOnekeyRegistResponse.getSessionId(), pUpdateOnekeyRegistResponse.getDorsariaLoginRegistInfo());
                }
            }
            // show the server message, then close the page
            else if (response.getResponseCode().equals("99999")) {
                // The error dialog's only button finishes the activity; this return skips the
                // tail, so updateActivity is not called and the receiver stays registered.
                showErrorDialog(response.getResponseMessage());
                // 加载解除
                toggleLoading(false, null);
                return;
            }
            // login fail
            else {
                // isRelogin
                if (isReloginPending) {
                    // A failed re-login turns off delay mode, and data is set to null so the
                    // subclass receives null, as for a lost connection, without a second toast.
                    isDelayMode = false;
                    isReloginFail = true;
                    data = null;
                    Toast.makeText(this, "加载失败", Toast.LENGTH_LONG).show();
                }
                // login and register requests are not retried
                else if (requestId != null && (requestId.equals(ActionCodes.DO_DORSARIA_LOGIN) || requestId.equals(ActionCodes.DO_DORSARIA_REGISTER) || requestId.equals(ActionCodes.DO_PHONE_REGISTER) || requestId.equals(ActionCodes.DO_DORSARIA_OAUTH_LOGIN) || requestId.equals(ActionCodes.DO_ONEKEY_REGIST))) {
                    // nothing to do
                }
                // session invalid code or first call back
                else if (locationRetry || response.getResponseCode().equals("600")) {
                    // For "600", or when locationRetry is set, the push service manager is stopped
                    // and dropped and the register flag cleared before logging in again. When the
                    // re-login is under way this returns early, keeping the stored request and the
                    // receiver so the login reply can be matched. Login and register failures are
                    // excluded above and go straight to the subclass.
                    if (((BasicApplication) getApplication()).GetServiceManager() != null) {
                        ((BasicApplication) getApplication()).GetServiceManager().stopService();
                        ((BasicApplication) getApplication()).SetServiceManager(null);
                    }
                    ((BasicApplication) getApplication()).setIsRegister(false);
                    boolean bResult = ensureLocationThenLogin();
                    // Consumed here so a forced new location fix applies to one re-login only.
                    locationRetry = false;
                    if (bResult) {
                        return;
                    }
                }
            }
        }
        // not connect web
        if (data == null && !isReloginFail) {
            // Shown only for a missing reply; a failed re-login already showed its own toast.
            Toast.makeText(this, "网络连接失败", Toast.LENGTH_LONG).show();
        }
        // Loading is hidden, pause may drop the receiver again, the receiver is released, and the
        // stored request is cleared before updateActivity. In this order a subclass can send a new
        // request from updateActivity without it being wiped.
        toggleLoading(false, null);
        SetUnRegsiter(true);
        unregisterLoginReceiver();
        resetRequestState();
        updateActivity(data);
    }

    /**
     * Only when the server sets sendFlag to 1 and the application holds a pending one-key message,
     * one text with keyword plus registration code goes to the message's target. The message is
     * cleared afterwards so a later login does not send it again.
     */
    private void sendOnekeySms(UlinkedLoginRegistInfo pDorsariaLoginRegistInfo) {
        // 当需要发送验证码短信时
        if (pDorsariaLoginRegistInfo.getSendFlag() == 1) {
            OnekeyMessage pOnekeyMessage = ((BasicApplication) getApplication()).getOnekeyMessage();
            if (pOnekeyMessage != null) {
                SendSMSMsg(pOnekeyMessage.getSendTarget(), pOnekeyMessage.getSendKeyword() + pOnekeyMessage.getRegistCode(), 1);
                ((BasicApplication) getApplication()).setOnekeyMessage(null);
            }
        }
    }

    /**
     * Shows the server's message with one button; pressing it closes the dialog and finishes this
     * activity.
     */
    private void showErrorDialog(String strMsg) {
        DialogHelper pDialogMy = new DialogHelper(this);
        pDialogMy.InitDialog(new DialogCallback() {

            DialogViews.DialogViewHolder viewHolder = new DialogViews.DialogViewHolder();

            @Override
            public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {
                pDialog.setContentView(R.layout.dialog_common_btn_one);
                viewHolder.titleText = (TextView) pDialog.findViewById(R.id.dialogcombtn1TvTitle);
                viewHolder.warnIcon = (ImageView) pDialog.findViewById(R.id.dialogcomIvWarnIcon);
                viewHolder.contentText = (TextView) pDialog.findViewById(R.id.dialogcombtn1TvContent);
                viewHolder.okButton = (Button) pDialog.findViewById(R.id.dialogcombtn1Btn1);
                viewHolder.okButton.setOnClickListener(pDialogMy);
                // set up text
                viewHolder.titleText.setText("提示");
                viewHolder.warnIcon.setVisibility(View.GONE);
                viewHolder.contentText.setText(strMsg);
                viewHolder.okButton.setText("我知道了");
            }

            @Override
            public void SetOnClickListener(View v, DialogHelper pDialogMy) {
                if (v == viewHolder.okButton) {
                    pDialogMy.Destroy();
                    finish();
                }
            }

            @Override
            public void SetOnKeyListener(int keyCode, KeyEvent event) {
            }

        });
        // 显示
        pDialogMy.Show();
    }

    /**
     * Sends the stored requestId, responseAction and requestParam with the given sender. The
     * receiver is registered only when the send was queued and the app is not exiting.
     */
    protected boolean sendPendingRequest(RequestCallback sender) {
        boolean result = ((BasicApplication) getApplication()).sendReq(requestId, responseAction, sender, requestParam);
        if (result && !isExiting) {
            registerLoginReceiver(responseAction);
        }
        return result;
    }

    /**
     * Defers the send by 500 ms and returns true at once, so callers treat it as queued. When it
     * runs, it sends only if the snapshot still matches the current request; otherwise a newer
     * request or a cancel has replaced it. The snapshot is cleared after a matching attempt, and a
     * failed attempt hides loading and shows a timeout toast.
     */
    private boolean handleDelayedRequest() {
        Handler hdle = new android.os.Handler();
        Toast.makeText(this, "目前是延时处理开始部分。。。", 1).show();
        hdle.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (pendingParam != null && pendingRequestId != null && requestId.equals(pendingRequestId) && requestParam.equals(pendingParam)) {
                    Toast.makeText(BasicActivity.this, "目前是延时处理。。。", 1).show();
                    boolean result = false;
                    if (NetUtil.networkIsAvailable(BasicActivity.this)) {
                        result = sendPendingRequest(requestSender);
                    }
                    if (!result) {
                        toggleLoading(false, null);
                        Toast.makeText(BasicActivity.this, "网络超时，请重试...", 1).show();
                    }
                    pendingParam = null;
                    pendingRequestId = null;
                }
            }

        }, 500);
        return true;
    }

    /**
     * After the dialog is dismissed, a browser view of a fixed download address opens, and 1500 ms
     * later message 3 opens the uninstall screen for this package and finishes the activity.
     * Message 2 on messageHandler shows this dialog.
     */
    protected void showVersionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String prompstr = "对不起, 您目前安装的不是正版的\"有恋\"应用, 即将被卸载, 同时我们将通过浏览器下载一个正版的应用到您的手机上, 给您带来的不便, 请见谅!";

        builder.setTitle("声明");
        builder.setMessage(prompstr);
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog dlg = builder.create();
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.download.example/resources/client_android.apk");
                intent.setData(content_url);
                startActivity(intent);

                // delay to uninstall
                messageHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        messageHandler.sendEmptyMessage(3);
                    }
                }, 1500);
            }
        });
        dlg.show();

    }

    /**
     * Created while the activity is built, so its messages run on that thread's looper. Message 1
     * stops location and finishes, 2 shows the version dialog, 3 opens uninstall for this package
     * and finishes; other values are ignored.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 停止百度地图定位
                    ((BasicApplication) getApplication()).stopLocationServe();
                    finish();
                    break;
                // 提示版本
                case 2:
                    showVersionDialog();
                    break;
                // 版本卸载
                case 3:
                    Uri uri = Uri.parse("package:" + getApplicationInfo().packageName);
                    Intent intent = new Intent(Intent.ACTION_DELETE, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * send request to server
     * 
     * @param id
     *            action code
     * @param action
     *            response action
     * @param sender
     *            request sender
     * @param param
     *            request parameter
     */
    protected boolean sendRequestWithAction(ActionCodes id, String action, RequestCallback sender, Object param) {
        // The stored request is set before the network check, so it stays set even when the call
        // returns false because there is no network.
        boolean result = false;
        requestId = id;
        // The parameter must be a BaseRequest; prepareNetRequest casts it and marks it with the
        // current network speed.
        requestParam = prepareNetRequest(param);
        responseAction = action;
        requestSender = sender;
        if (!NetUtil.networkIsAvailable(this)) {
            showNoNetDlg();
            // goto exit
        } else {
            // Delay mode applies to one request: the snapshot is taken, the send is deferred, and
            // the flag is cleared.
            if (isDelayMode) {
                pendingParam = requestParam;
                pendingRequestId = requestId;
                result = handleDelayedRequest();
                isDelayMode = false;
            } else {
                result = sendPendingRequest(sender);
            }
        }
        return result;
    }

    /**
     * Returns true only when the stored package name equals this package, the stored count equals
     * the number of services this package declares, and every declared service name appears among
     * the stored names "svrname1" to "svrnameN". Example: count 2 with names A and B passes for
     * declared services {A, B} and fails for {A, C}. A missing count reads as -1, which never
     * equals a length, so the check fails.
     */
    protected boolean isPackageValid() {
        String packname = getApplicationInfo().packageName;
        SharedPreferences preferences = getSharedPreferences("mypackinfo", Context.MODE_PRIVATE);
        int count = preferences.getInt("count", -1);
        String realpackname = preferences.getString("packname", "pack");
        if (!realpackname.equals(packname)) {
            return false;
        }
        String temp = "svrname";
        List<String> svrList = new ArrayList<String>();
        for (int i = 1; i <= count; i++) {
            // A missing name entry defaults to its index as text, for example "2", which real
            // service class names will not match.
            svrList.add(preferences.getString(temp + i, (i + "")));
        }

        ServiceInfo[] infoList;
        try {
            infoList = this.getPackageManager().getPackageInfo(realpackname, PackageManager.GET_SERVICES).services;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        if (count != infoList.length) {
            return false;
        }
        // check service
        for (ServiceInfo info : infoList) {
            if (!svrList.contains(info.name)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Restores the force-dialog flag saved by onSaveInstanceState, then creates the image queue,
     * the caches and the loading dialog that later calls rely on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            boolean isforce = savedInstanceState.getBoolean("isforceshow", false);
            ((BasicApplication) getApplication()).setIsShowForceDlg(isforce);
        }
        // List for tasks
        imageTasks = new ArrayList<ImageLoadTask>();
        imageLoadFlags = new HashMap<String, Boolean>();
        bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
        // loading dialog
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage("正在加载,请稍候...");
            // When the user cancels loading, the receiver is released, the subclass is told, the
            // deferred send is voided, the default text is restored, and the location callback is
            // dropped, so no late result or location continues the cancelled work.
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    SetUnRegsiter(true);
                    unregisterLoginReceiver();
                    onLoadCancelled();
                    pendingParam = null;
                    pendingRequestId = null;
                    loadingDialog.setMessage("正在加载,请稍候...");
                    ((BasicApplication) getApplication()).UnLocationCall();
                }
            });
            loadingDialog.setOnKeyDown(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the key, so back is swallowed while loadCancelable
                    // is set; otherwise the dialog's own back handling runs.
                    return keyCode == KeyEvent.KEYCODE_BACK && loadCancelable;
                }
            });
        }
        // Called only to fill displayMetrics now; the width itself is not used here.
        getScreenWidth();//
        // 回调
        responseCallback = new NetRequestSender.Callback() {

            @Override
            public void reqCallBack(Object reuslt) {
                ResponseDealFront(reuslt);
            }
        };
    }

    // 网络通用请求
    public NetRequestSender.Callback responseCallback = null;

    /**
     * Second pipeline, keyed on response ids, not requestId. A "100" reply to "RedoDorsariaLogin"
     * saves the session, gives it to the kept request, resends it and returns; a failed re-login
     * hides loading and returns. A "600" reply to any request that is not a login or register
     * starts a re-login. Everything else, including null, reaches ResponseDeal.
     */
    public void ResponseDealFront(Object data) {
        //
        if (data != null) {
            BaseResponse response = (BaseResponse) data;
            // response message
            if ("100".equals(response.getResponseCode())) {
                // -------------------------------------------------------
                // re-login success: resend the stored request
                // -------------------------------------------------------
                if ("RedoDorsariaLogin".equals(response.getResponseId())) {
                    // get login response
                    UlinkedLoginResponse pDorsariaLoginResponse = (UlinkedLoginResponse) response;

                    // save user info
                    saveUserInfo(pDorsariaLoginResponse.getSessionId(), pDorsariaLoginResponse.getDorsariaLoginRegistInfo());
                    // new session
                    ((BaseRequest) retryRequest).setSessionId(pDorsariaLoginResponse.getSessionId());
                    // send request
                    sendNetReq(retryRequest, retrySender);
                    // loading
                    toggleLoading(true, pendingLoadingMessage);
                    // 发出连接XMPP
                    // get the latest message
                    Intent connect = new Intent("cn.dorsaria.xmpp.notifyReconnectAct");
                    sendBroadcast(connect);

                    // 删除数据库里面对应的数据
                    DelForSayHello();
                    return;
                }
            }
            // relogin fail
            else {
                // 解除加载
                if ("RedoDorsariaLogin".equals(response.getResponseId())) {
                    // The subclass is not told about a failed re-login; loading is hidden and a
                    // toast shown.
                    toggleLoading(false, null);
                    Toast.makeText(this, "加载失败", Toast.LENGTH_LONG).show();
                    return;
                }
                // nothing to do
                else {
                    if (!"DO_DORSARIA_LOGIN".equals(response.getResponseId()) && !"DO_DORSARIA_REGISTER".equals(response.getResponseId()) && !"DO_PHONE_REGISTER".equals(response.getResponseId()) && !"DO_DORSARIA_OAUTH_LOGIN".equals(response.getResponseId()) && !"DO_ONEKEY_REGIST".equals(response.getResponseId())) {
                        // session invalid code or first call back
                        // restart service
                        if ("600".equals(response.getResponseCode())) {
                            // Same service reset as handleResponse before logging in again.
                            if (((BasicApplication) getApplication()).GetServiceManager() != null) {
                                ((BasicApplication) getApplication()).GetServiceManager().stopService();
                                ((BasicApplication) getApplication()).SetServiceManager(null);
                            }
                            ((BasicApplication) getApplication()).setIsRegister(false);
                            // next step save the latest param
                            retryRequest = netRequest;
                            retrySender = netSender;
                            // relogin
                            toggleLoading(false, null);
                            // The retry slots were filled just above because redoDorsariaLogin
                            // sends through sendNetReq, which overwrites netRequest and netSender
                            // with the login request.
                            redoDorsariaLogin();
                            return;
                        }
                    }
                }
            }
        }
        // not connect web
        else {
            // A null reply still reaches ResponseDeal after this toast.
            Toast.makeText(this, "网络连接失败", Toast.LENGTH_LONG).show();
        }

        ResponseDeal(data);

    }

    /**
     * Empty hook; subclasses override it to handle replies from sendNetReq, receiving null when
     * there was none.
     */
    public void ResponseDeal(Object data) {

    }

    /**
     * Last request sent through sendNetReq; copied into retryRequest when a "600" reply starts a
     * re-login.
     */
    private Object netRequest = null;
    private RequestCallback netSender = null;

    /**
     * Each call uses a new NetRequestSender and records the request and sender for a later retry.
     * With no network the dialog is shown, nothing is sent and no callback follows.
     */
    public void sendNetReq(Object request, RequestCallback sender) {
        // give connect param
        netRequest = prepareNetRequest(request);
        netSender = sender;
        // network state
        if (!NetUtil.networkIsAvailable(this)) {
            showNoNetDlg();
            // goto exit
        } else {
            NetRequestSender pNetRequestSender = new NetRequestSender();
            pNetRequestSender.sendNetReq(netRequest, sender, responseCallback);
        }
    }

    // marks the request with the current network speed
    private BaseRequest prepareNetRequest(Object request) {
        // The same object is changed and returned. For example wifi (type 4) sets net 1, a slow
        // mobile link (2) sets 0, and no connection (0) also sets 0.
        BaseRequest pRequest = (BaseRequest) request;
        if (getNetWorkType() >= 3) {
            pRequest.setNet(1);// fast network
        } else {
            pRequest.setNet(0);// slow network
        }
        return pRequest;
    }

    // -------------------------------------------
    // reconnection activity part which defined below
    // -------------------------------------------
    private Object retryRequest = null;
    /**
     * Request and sender to resend after a successful "RedoDorsariaLogin" reply.
     */
    private RequestCallback retrySender = null;
    /**
     * True only during the toggleLoading call in redoDorsariaLogin, so the re-login text is not
     * stored as pendingLoadingMessage.
     */
    private boolean isRelogining = false;

    /**
     * The request id "RedoDorsariaLogin" is what ResponseDealFront matches to recognise this
     * reply. The current location is read directly, so one must already be known.
     */
    private void redoDorsariaLogin() {
        UlinkedLoginRequest request = new UlinkedLoginRequest();
        request.setSessionId((((BasicApplication) (getApplication())).getUserInfoMy().getSessionId()));
        request.setRequestId("RedoDorsariaLogin");
        request.setClientId(((BasicApplication) getApplication()).getClientId());
        request.setClientVersion(((BasicApplication) getApplication()).getVersion());
        request.setUsername(((BasicApplication) getApplication()).getUserInfoMy().getUserName());
        request.setPassword(((BasicApplication) getApplication()).getUserInfoMy().getPassword());
        // latitude/longitude
        BDLocation locinfo = ((BasicApplication) getApplication()).GetCurLocation();
        // ponitX,pointY
        request.setLatitude(locinfo.getLatitude());
        request.setLongitude(locinfo.getLongitude());
        request.setDistrict(locinfo.getProvince() + ";" + locinfo.getCity() + ";" + locinfo.getDistrict() + ";" + locinfo.getAddrStr());
        request.setLoginMobileType(((BasicApplication) getApplication()).getMobileType());
        request.setDeviceToken("DEFAULT");
        request.setImsi(getIMSI(false));
        request.setImei(getIMEI(false));
        request.setPackageName(getPackageName());
        //
        sendNetReq(request, new RequestCallback() {
            @Override
            public Object doRequest(Object request) {
                UserStub pUserStub = new UserStub();
                UlinkedLoginResponse response = pUserStub.doDorsariaLogin((UlinkedLoginRequest) request);
                return response;
            }
        });
        // Raised only around this call so the original request's loading text survives and is
        // shown again when the retry is sent.
        isRelogining = true;
        // reconnection loading
        toggleLoading(true, "重新登录,请稍候......");
        isRelogining = false;
    }

    /**
     * on resume handler
     */
    @Override
    protected void onResume() {
        ((BasicApplication) getApplication()).setIsBackGroundRun(false);
        // The background flag is cleared before the activity resumes, and the analytics session
        // for this screen resumes after.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // The receiver survives a pause while a loading dialog is showing; see unregisterOnPause.
        if (shouldUnregister()) {
            unregisterLoginReceiver();
        }
        ((BasicApplication) getApplication()).setIsBackGroundRun(true);
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * The location callback is dropped and keepReceiver cleared first, so the receiver is released
     * no matter what a subclass set. Pending downloads are cancelled, and the loading dialog is
     * dismissed because a dialog still attached to a destroyed activity leaks its window.
     */
    @Override
    protected void onDestroy() {
        ((BasicApplication) getApplication()).UnLocationCall();
        setKeepReceiver(false);
        unregisterLoginReceiver();
        cancelImageTasks();
        dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * Set by showLoadingCancelable and cleared every time loading is hidden.
     */
    private boolean loadCancelable;

    /**
     * Showing applies the message when it is not null; otherwise the current text stays. Outside a
     * re-login the message is remembered for restoring after a retry. Hiding uses hide, not
     * dismiss, so the dialog can be reused, and resets cancelable and the default text.
     */
    protected void toggleLoading(boolean isShow, String message) {
        if (isShow) {
            if (message != null) {
                loadingDialog.setMessage(message);
            }
            if (!isReloginPending && !isRelogining) {
                pendingLoadingMessage = message;
            }
            loadingDialog.show();
            SetUnRegsiter(false);
        } else {
            loadingDialog.hide();
            loadCancelable = false;
            loadingDialog.setMessage("正在加载,请稍候...");
        }
    }

    /**
     * Cancelable applies until the dialog is next hidden, when toggleLoading resets it.
     */
    protected void showLoadingCancelable(boolean isShow, String message) {
        loadCancelable = true;
        toggleLoading(isShow, message);
    }

    /**
     * Receives each broadcast-pipeline result, or null when there was no reply or a re-login
     * failed.
     */
    public abstract void updateActivity(Object data);

    /**
     * Called from onDestroy; afterwards toggleLoading must not be used.
     */
    protected void dismissLoadingDialog() {
        loadingDialog.dismiss();
    }

    /**
     * Empty hook; runs when the user cancels the loading dialog, after the receiver is released.
     */
    protected void onLoadCancelled() {

    }

    private void removeImageTask(ImageLoadTask task) {
        imageTasks.remove(task);
    }

    /**
     * Tasks keep running, but with no activity their completion does nothing and the queue stops
     * advancing.
     */
    private void clearImageTaskRefs() {
        for (ImageLoadTask task : imageTasks) {
            task.activity = null;
        }
    }

    protected int getImageTaskCount() {
        return imageTasks.size();
    }

    private void setImageLoadFlag(String name, boolean flag) {
        imageLoadFlags.put(name, flag);
    }

    /**
     * A missing entry returns true, so a file with no queued download counts as ready.
     */
    private boolean getImageLoadFlag(String name) {
        Boolean rt = imageLoadFlags.get(name);
        return rt == null ? true : rt.booleanValue();
    }

    private void removeImageLoadFlag(String name) {
        imageLoadFlags.remove(name);
    }

    protected int getImageFlagCount() {
        return imageLoadFlags.size();
    }

    /**
     * The first decode reads only the size; the second decodes pixels. Paths containing "default"
     * decode at full size; others use imageSampleSize, so with 4 a 400 by 400 file decodes as 100
     * by 100. Returns null when the file cannot be decoded.
     */
    private Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outHeight = 120; // dummy value
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inJustDecodeBounds = false;
        int be = (options.outHeight / 12);
        if (be % 10 != 0) {
            be += 10;
            be = be / 10;
        }
        if (path.indexOf("default") < 0) {
            options.inSampleSize = imageSampleSize;
        } else {
            options.inSampleSize = 1;
        }

        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The intent carries no data; the payload is read from the application's getResult, so
     * whatever result is stored there when the broadcast arrives is handled.
     */
    class ResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Object data = ((BasicApplication) getApplication()).getResult();
            handleResponse(data);
        }
    }

    /**
     * Caches under the URL while reading from the path; returns null when the path is null or the
     * file cannot be decoded, and then nothing is cached.
     */
    private Bitmap loadBitmapFromFile(String path, String url) {
        String filename = path;
        Bitmap retBitmap = null;

        if (filename != null) {
            Bitmap bitmap = decodeSampledBitmap(filename);
            if (bitmap != null) {
                SoftReference<Bitmap> tempbitmap = new SoftReference<Bitmap>(bitmap);
                bitmapCache.put(url, tempbitmap);
                // The local strong reference still holds the bitmap, so the soft reference cannot
                // be cleared before this get.
                retBitmap = tempbitmap.get();
            }
        }
        return retBitmap;
    }

    /**
     * A cleared reference is removed and the file decoded again; a missing entry decodes the file
     * too.
     */
    protected Bitmap getCachedBitmap(String path, String url) {
        SoftReference<Bitmap> reference = bitmapCache.get(url);
        Bitmap bitmap;
        if (reference != null) {
            bitmap = reference.get();
            if (bitmap == null) {
                bitmapCache.remove(url);
                bitmap = loadBitmapFromFile(path, url);
            }
        } else {
            bitmap = loadBitmapFromFile(path, url);
        }
        return bitmap;
    }

    /**
     * Leaves the view unchanged when no bitmap can be loaded.
     */
    protected void setCachedImage(ImageView imageview, String filename, String url) {
        Bitmap bitmap = getCachedBitmap(filename, url);
        if (bitmap != null) {
            imageview.setImageBitmap(bitmap);
        }
    }

    /**
     * Finished downloads are shown only inside popView: the image view is found by its URL tag, so
     * a view must carry the URL as its tag to be updated.
     */
    protected void setTaggedImage(String url, String filename) {
        View view = this.popView;
        if (view != null) {
            ImageView v = (ImageView) view.findViewWithTag(url);
            if (v != null) {
                setCachedImage(v, filename, url);
            }
        }
    }

    /**
     * A task starts at once only when the queue was empty before it was added; otherwise it waits
     * for the finishing head to start it.
     */
    private void startImageTask(String allpath, String url) {
        ImageLoadTask task = new ImageLoadTask();
        task.SetTaskParam(this, allpath, url);
        int size = imageTasks.size();
        imageTasks.add(task);
        if (size == 0) {
            task.execute();
        }
    }

    /**
     * Returns true only when the file is on disk and no download for it is queued, and then the
     * image is set right away. When the file is missing, the path is flagged and a download
     * queued, and false tells the caller to show a placeholder; the image arrives later through
     * setTaggedImage. When the file exists but is still flagged, nothing is shown and no new task
     * is queued.
     */
    public boolean AysLoadImage(ImageView imageview, String path, String url) {
        boolean z = false;
        String filename = FileUtil.getFileNameByUrl(path, url);
        boolean isInList = getImageLoadFlag(filename);
        if (FileUtil.FileIsAcess(filename)) {
            if (isInList) {
                setCachedImage(imageview, filename, url);
                z = true;
            }
        } else {
            setImageLoadFlag(filename, false);
            startImageTask(filename, url);
        }
        return z;
    }

    /**
     * Thin wrapper so subclasses can compute the local file path the downloader uses for a URL.
     */
    public String GetFileNameByUrl(String path, String url) {
        return FileUtil.getFileNameByUrl(path, url);
    }

    /**
     * Static, so it holds the activity only through the explicit field that clearImageTaskRefs
     * nulls. responseFlag is cleared on cancel to stop the copy loop and skip completion work.
     */
    static private class ImageLoadTask extends AsyncTask<String, Object, Object> {
        private String filePath = null;
        public BasicActivity activity = null;
        private Boolean responseFlag = true;
        private String url = null;

        public BasicActivity getBasicRef() {
            synchronized (url) {
                return activity;
            }
        }

        public void SetIsResponse(boolean value) {
            synchronized (responseFlag) {
                responseFlag = value;
            }
        }

        public boolean GetIsResponse() {
            synchronized (responseFlag) {
                return responseFlag;
            }
        }

        public void SetTaskParam(BasicActivity active, String filePath, String url) {
            this.filePath = filePath;
            this.activity = active;
            this.url = url;
        }

        /**
         * Returns true at once if the file already exists. Otherwise the whole body is read into
         * memory, starting from a 32 KB buffer that grows, then written to the file. It returns
         * false early if responseFlag is cleared while reading. Any error deletes the partial file
         * and returns false. The read timeout is 3000 ms.
         */
        private synchronized boolean downloadFile(ImageLoadTask task, String urlStr, String filename) {
            if (task.isCancelled()) {
                return false;
            }
            if (!FileUtil.FileIsAcess(filename)) {

                try {
                    URL url = null;
                    HttpURLConnection con = null;
                    InputStream input = null;
                    try {
                        url = new URL(urlStr);
                        con = (HttpURLConnection) url.openConnection();
                        con.setReadTimeout(3000);
                        input = con.getInputStream();
                        ByteArrayBuffer bytearray = null;

                        if (input != null) {
                            bytearray = new ByteArrayBuffer(1024 * 32);
                            DataInputStream datainput = new DataInputStream(input);
                            byte[] buffer = new byte[2048];
                            int len;

                            while ((len = datainput.read(buffer)) != -1) {
                                // Checked on every 2048-byte chunk, so a cancel stops the download
                                // within one chunk.
                                if (task.GetIsResponse()) {
                                    bytearray.append(buffer, 0, len);
                                } else {
                                    return false;
                                }
                            }
                            FileOutputStream fileout = FileUtil.GetFileOutputStream(filename, false);
                            if (fileout != null) {
                                fileout.write(bytearray.toByteArray(), 0, bytearray.toByteArray().length);
                                fileout.close();
                            }
                            input.close();
                            return true;
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The partial file is removed so FileIsAcess does not later treat it as a complete
                // image.
                FileUtil.DelFile(filename);// ErrorFile
                return false;
            } else {
                return true;
            }
        }

        @Override
        protected Object doInBackground(String... params) {
            return downloadImage(params);
        }

        /**
         * Ignores its arguments; the URL and path come from SetTaskParam.
         */
        protected Boolean downloadImage(String... params) {
            return downloadFile(this, url, filePath);
        }

        @Override
        protected void onPostExecute(Object o) {
            onImageDownloaded((Boolean) o);
        }

        /**
         * Runs on the main thread. When the task was not cancelled and its activity is still
         * attached, it shows a successful image, drops itself and its flag from the activity, and
         * starts the next queued task.
         */
        protected void onImageDownloaded(Boolean result) {
            if (GetIsResponse()) {
                if (getBasicRef() != null) {

                    if (result) {
                        activity.setTaggedImage(url, filePath);
                    }
                    activity.removeImageTask(this);
                    activity.removeImageLoadFlag(filePath);
                    if (activity.imageTasks.size() > 0) {
                        // The new head has not been started, since only the head runs; an
                        // AsyncTask can be executed only once.
                        activity.imageTasks.get(0).execute(new String[] {});
                    }
                }
            }
        }
    }

    /**
     * Unfinished tasks are cancelled and marked so they neither keep reading nor run completion
     * work. The queue and flags are emptied, so flagged files count as ready again.
     */
    protected void cancelImageTasks() {
        if (imageTasks.size() > 0) {
            for (ImageLoadTask task : imageTasks) {
                if (task != null) {
                    if (task.getStatus() != AsyncTask.Status.FINISHED) {
                        task.cancel(true);
                        task.SetIsResponse(false);
                    }
                }
            }
            imageTasks.clear();
            imageLoadFlags.clear();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both flags are saved, but onCreate restores only the force-dialog flag.
        outState.putBoolean("isreload", isDelayMode);
        boolean isforce = ((BasicApplication) getApplication()).getIsShowForceDlg();
        outState.putBoolean("isforceshow", isforce);
        super.onSaveInstanceState(outState);
    }

    /**
     * Null yields an empty string instead of failing.
     */
    public String MakeStringToLowerCase(String str) {
        String strTemp = "";
        if (str != null) {
            strTemp = str.toLowerCase();
        }
        return strTemp;
    }

    /**
     * Returns an empty string when no order detail was stored.
     */
    protected String getOrderDetail() {
        SharedPreferences messagePreferences = getSharedPreferences("paysparm", Context.MODE_PRIVATE);
        return messagePreferences.getString("orderdetail", "");
    }

    /**
     * Page types -1 and -2 return the stored page name, 1 returns "MySpaceActivity", and any other
     * value, including the default 0, returns an empty string.
     */
    protected String getFrontPageName() {
        SharedPreferences messagePreferences = getSharedPreferences("paysparm", Context.MODE_PRIVATE);
        int pageType = messagePreferences.getInt("rootpagetype", 0);
        String pageName = "";
        if (pageType == -1) {
            pageName = messagePreferences.getString("frontpagename", "");
        } else if (pageType == -2) {
            pageName = messagePreferences.getString("frontpagename", "");
        } else if (pageType == 1) {
            pageName = "MySpaceActivity";
        }
        return pageName;
    }

    /**
     * Returns 0 when nothing was stored.
     */
    protected int getRootPageType() {
        SharedPreferences messagePreferences = getSharedPreferences("paysparm", Context.MODE_PRIVATE);
        return messagePreferences.getInt("rootpagetype", 0);
    }

    /**
     * Builds the balance-shortfall choice list. Items 1 and 2 are always shown; item 3 depends on
     * the flags; item 6 appears only during a promotion; items 4 and 5 are hidden. After any click
     * the activity finishes unless strFrontPage is one of the six screen names listed below; after
     * back it finishes unless it is one of the five names in that check.
     */
    public void PayDeal1(final PhonePayFlag pMessagePayFlag, final SdkPayFlag pSdkPayFlag, final String strFrontPage) {
        // 设置前台界面及类型
        ((BasicApplication) (this.getApplication())).setActivityNameForPay(strFrontPage);
        DialogHelper pDialogMy = new DialogHelper(this);
        pDialogMy.InitDialog(new DialogCallback() {

            DialogViews.DialogListViewHolder viewHolder = new DialogViews.DialogListViewHolder();

            @Override
            public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {
                pDialog.setContentView(R.layout.dialog_common_list);
                viewHolder.titleText = (TextView) pDialog.findViewById(R.id.dialogpcomlistTvTitle);
                viewHolder.item1Text = (TextView) pDialog.findViewById(R.id.dialogpcomlistTv1);
                viewHolder.item1Text.setOnClickListener(pDialogMy);
                viewHolder.line1 = pDialog.findViewById(R.id.dialogpcomlistViewLine1);
                viewHolder.item2Text = (TextView) pDialog.findViewById(R.id.dialogpcomlistTv2);
                viewHolder.item2Text.setOnClickListener(pDialogMy);
                viewHolder.line2 = pDialog.findViewById(R.id.dialogpcomlistViewLine2);
                viewHolder.item3Text = (TextView) pDialog.findViewById(R.id.dialogpcomlistTv3);
                viewHolder.item3Text.setOnClickListener(pDialogMy);
                viewHolder.line3 = pDialog.findViewById(R.id.dialogpcomlistViewLine3);
                viewHolder.item4Text = (TextView) pDialog.findViewById(R.id.dialogpcomlistTv4);
                viewHolder.item4Text.setOnClickListener(pDialogMy);
                viewHolder.line4 = pDialog.findViewById(R.id.dialogpcomlistViewLine4);
                // Item 5 gets no click listener; it is hidden further down.
                viewHolder.item5Text = (TextView) pDialog.findViewById(R.id.dialogpcomlistTv5);

                // set up text
                viewHolder.titleText.setText("账户余额不足");
                viewHolder.item1Text.setText("购买钻石会员（超值优惠推荐）");
                viewHolder.item2Text.setText("U币充值");

                // 第五项 首次冲值
                SysParamData pSysParamData = ((BasicApplication) getApplication()).getSysParam();
                // 判断是否为活动期
                if (pSysParamData != null) {
                    int nType = pSysParamData.getIsHasAction();
                    if (nType == 1) {
                        viewHolder.line5 = pDialog.findViewById(R.id.dialogpcomlistViewLine5);
                        viewHolder.item6Layout = (LinearLayout) pDialog.findViewById(R.id.dialogpcomlistLl6);
                        viewHolder.item6Layout.setOnClickListener(pDialogMy);
                        viewHolder.item6Text = (TextView) pDialog.findViewById(R.id.dialogpcomlistTv6);
                        viewHolder.item6Icon = (ImageView) pDialog.findViewById(R.id.dialogpcomlistIv6);
                        viewHolder.line5.setVisibility(View.VISIBLE);
                        viewHolder.item6Layout.setVisibility(View.VISIBLE);
                        viewHolder.item6Text.setText("0元享受会员待遇限时活动");
                        viewHolder.item6Icon.setImageResource(R.drawable.dialog_hot);
                    }
                }

                if (pSdkPayFlag != null) {
                    int nSimCardType = getSimCardType();
                    // With an SDK flag, item 3 is hidden when the YDMM_VERIFY meta-data is absent
                    // or "NO" and the SIM type is 1; otherwise it shows the flag's memo. With only
                    // a phone flag it shows the description when the show type is 1. With neither
                    // flag it is hidden.
                    if (getMetaDataValue("YDMM_VERIFY", "NO").equals("NO") && nSimCardType == 1) {
                        viewHolder.line2.setVisibility(View.GONE);
                        viewHolder.item3Text.setVisibility(View.GONE);
                    } else {
                        viewHolder.item3Text.setText(pSdkPayFlag.getMemo());
                    }
                } else if (pMessagePayFlag != null) {
                    int nShowType = pMessagePayFlag.getShowType();
                    if (nShowType == 1) {
                        viewHolder.item3Text.setText(pMessagePayFlag.getDesci());
                    } else {
                        viewHolder.line2.setVisibility(View.GONE);
                        viewHolder.item3Text.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.line2.setVisibility(View.GONE);
                    viewHolder.item3Text.setVisibility(View.GONE);
                }

                viewHolder.line3.setVisibility(View.GONE);
                viewHolder.item4Text.setVisibility(View.GONE);
                viewHolder.line4.setVisibility(View.GONE);
                viewHolder.item5Text.setVisibility(View.GONE);
            }

            @Override
            public void SetOnClickListener(View v, DialogHelper pDialogMy) {
                // 首次冲值界面
                if (v == viewHolder.item1Text) {
                    pDialogMy.Destroy();
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(BasicActivity.this, PayServerActivity.class);
                    // Page type -1 tells PayServerActivity which route opened it; the -2 below
                    // does the same for PayUMoneyActivity.
                    bundle.putInt("frontpagetype", -1);// 首次充值
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (v == viewHolder.item2Text) {
                    pDialogMy.Destroy();
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(BasicActivity.this, PayUMoneyActivity.class);
                    bundle.putInt("frontpagetype", -2);// 充值
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (v == viewHolder.item3Text) {
                    pDialogMy.Destroy();
                    if (pSdkPayFlag != null) {
                        Intent intent = new Intent(BasicActivity.this, PayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("transNo", pSdkPayFlag.getTransNo());
                        bundle.putString("productName", pSdkPayFlag.getName());
                        bundle.putString("feeCode", pSdkPayFlag.getFeeCode());
                        bundle.putInt("rmb", pSdkPayFlag.getRmb());
                        bundle.putInt("ucoin", pSdkPayFlag.getUcoin());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (pMessagePayFlag != null) {
                        // Without an SDK flag, item 3 falls back to the phone pay flow, which
                        // stores the flag for the pay screen.
                        PayPhoneDealForFlag(pMessagePayFlag);
                    }
                } else if (v == viewHolder.item6Layout) {
                    pDialogMy.Destroy();
                    // 设置前台界面及类型
                    ((BasicApplication) (getApplication())).setActivityNameForPay(strFrontPage);
                    Intent intent = new Intent(BasicActivity.this, PayHotActivity.class);
                    startActivity(intent);
                }
                // 私信特殊处理
                if (!strFrontPage.equals("SendPhoneMsgActivity") && !strFrontPage.equals("PresentEditSendActivity") && !strFrontPage.equals("MessageActivity") && !strFrontPage.equals("InviteEditActivity") && !strFrontPage.equals("PersonalDetailActivity") && !strFrontPage.equals("GetTelNoActivity")) {
                    finish();
                }

            }

            @Override
            public void SetOnKeyListener(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!strFrontPage.equals("SendPhoneMsgActivity") && !strFrontPage.equals("PresentEditSendActivity") && !strFrontPage.equals("MessageActivity") && !strFrontPage.equals("InviteEditActivity") && !strFrontPage.equals("PersonalDetailActivity")) {
                        finish();
                    }
                }
            }
        });
        // 显示
        pDialogMy.Show();
    }

    /**
     * The flag is stored in the application before the pay screen starts, so PayActivity can read
     * it there.
     */
    public void PayPhoneDealForFlag(PhonePayFlag pMessagePayFlag) {
        ((BasicApplication) getApplication()).setMessagePayFlag(pMessagePayFlag);
        // 判断是否开通包月
        if (pMessagePayFlag.getIsMonth() == 1) {
            // 开通
            Intent intent = new Intent(this, PayActivity.class);
            startActivity(intent);
        } else {
            // 没有开通
            Intent intent = new Intent(this, PayActivity.class);
            startActivity(intent);
        }
    }

    // 全局发信息
    public int SendSMSMsg(String strTelNo, String strMsg, int nCnt) {
        // Returns 0 when the text was handed to the SMS manager nCnt times, 1 when the number
        // fails the global format check, and 2 when the SIM is not ready; 1 and 2 also show a
        // toast. With nCnt 0 nothing is sent and 0 is returned.
        int nRet = 0;
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        switch (simState) {
            case TelephonyManager.SIM_STATE_READY: {
                boolean bRet = PhoneNumberUtils.isGlobalPhoneNumber(strTelNo);
                if (bRet) {
                    for (int i = 0; i < nCnt; i++) {
                        SmsManager sms = SmsManager.getDefault();
                        sms.sendTextMessage(strTelNo, null, strMsg, null, null);
                    }

                } else {
                    nRet = 1;
                    Toast.makeText(this, "目标手机号码不可用:" + strTelNo, Toast.LENGTH_LONG).show();
                }
                break;
            }
            default: {
                nRet = 2;
                Toast.makeText(this, "SIM卡无效，请检查SIM卡是否可用!", Toast.LENGTH_LONG).show();
                return nRet;
            }
        }
        return nRet;
    }

    /**
     * The chosen picture comes back in onActivityResult with request code 8181; the phone type is
     * passed on to the picker.
     */
    public void UpLoadPhotoDeal(String m_strPhoneType) {
        Intent intent = new Intent(this, SelImagePageAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("phonetype", m_strPhoneType);
        intent.putExtras(bundle);
        startActivityForResult(intent, 8181);
    }

    /**
     * Reads and encodes the whole file on the calling thread before sending. The reply comes
     * through ResponseDealFront with request id "8181".
     */
    public void sendAndroidUploadIconReq(String strPath) {
        UserInfo pUserInfoMy = ((BasicApplication) getApplication()).getUserInfoMy();
        UploadIconRequest request = new UploadIconRequest();
        request.setSessionId(pUserInfoMy.getSessionId());
        request.setRequestId("8181");
        request.setClientId(((BasicApplication) getApplication()).getClientId());
        request.setClientVersion(((BasicApplication) getApplication()).getVersion());
        request.setFile(GetPictureForBASE64(strPath));
        //
        sendNetReq(request, new RequestCallback() {
            @Override
            public Object doRequest(Object request) {

                UserStub userStub = new UserStub();
                UploadIconResponse response = userStub.doAndroidUploadIcon((UploadIconRequest) request);
                return response;
            }
        });
        toggleLoading(true, null);
    }

    /**
     * Returns the Base64 text of the whole file, or an empty string if the file is missing or a
     * read fails, since the text is appended only after the full read.
     */
    public String GetPictureForBASE64(String strPath) {
        StringBuilder pictureBuffer = new StringBuilder();
        try {
            InputStream input = new FileInputStream(new File(strPath));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int len = input.read(temp);
            while (len != -1) {
                out.write(temp, 0, len);
                len = input.read(temp);
            }
            byte[] byte_data = out.toByteArray();
            pictureBuffer.append(Base64Encoder.encode(byte_data));

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pictureBuffer.toString();
    }

    /**
     * Sets the list's height to the sum of its items plus one divider between each pair, so the
     * list can sit unscrolled inside a scroll view. Example: 3 items of 50 px with 2 px dividers
     * give 150 + 2 × 2 = 154 px. Items are measured with unspecified size in both directions.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView.getAdapter() != null) {
            int totalHeight = 0;
            for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                View listItem = listView.getAdapter().getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listView.getAdapter().getCount() - 1));
            listView.setLayoutParams(params);
        }
    }

    /**
     * 获取SIM卡的类型
     * 
     * @return 0:忽略或者其它。1.移动。2.联通。3.电信
     */
    public int getSimCardType() {
        // Maps the operator code from the SIM to the types in the Javadoc; a null, empty or
        // unlisted code gives 0.
        TelephonyManager telManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

        int simCard = 0;
        String operator = telManager.getSimOperator();
        if (operator != null && operator.length() > 0) {
            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
                simCard = 1; // 中国移动的卡号
            } else if (operator.equals("46001") || operator.equals("46006")) {
                simCard = 2; // 中国联通的卡号
            } else if (operator.equals("46003")) {
                simCard = 3; // 中国电信
            }
        }

        return simCard;
    }

    /**
     * 获取SIM卡的类型
     * 
     * @return 0:忽略或者其它。1.移动。2.联通。3.电信
     */
    public int getSimCardTypeForNotSDK() {
        // Same mapping as getSimCardType.
        int simCard = 0;
        TelephonyManager telManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telManager.getSimOperator();
        if (operator != null && operator.length() > 0) {
            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
                simCard = 1; // 中国移动的卡号
            } else if (operator.equals("46001") || operator.equals("46006")) {
                simCard = 2; // 中国联通的卡号
            } else if (operator.equals("46003")) {
                simCard = 3; // 中国电信
            }
        }

        return simCard;
    }

    /**
     * 获取manifest中的meta-data值
     */
    public String getMetaDataValue(String name, String def) {
        // Returns def when the key is missing. Values of other types are turned into text, so an
        // integer 5 reads as "5".
        String value = readManifestMeta(name);
        return (value == null) ? def : value;
    }

    private String readManifestMeta(String name) {
        PackageManager packageManager = getPackageManager();
        Object value = null;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                value = applicationInfo.metaData.get(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Not finding this app's own package is turned into an unchecked exception, so callers
            // get no checked error.
            throw new RuntimeException("Could not read the name in the manifest file.", e);
        }
        if (value == null) {
            return null;
        }
        return value.toString();
    }

    /**
     * 图片圆角转化
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        // Returns a new bitmap of the same size and leaves the input as is. An opaque rounded
        // rectangle with corner radius pixels is drawn first; SRC_IN then keeps the source pixels
        // only where that shape was drawn, so the corners stay transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * The panel is added at the bottom of the content frame and slides up from 200 px lower over
     * one second. Each call adds another panel, and the parent must be a FrameLayout for the cast
     * to hold.
     */
    public void ShowPopSayHello() {
        View pViewRoot = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        final FrameLayout pParentOfRoot = (FrameLayout) pViewRoot.getParent();
        // 从动态布局
        final View pView = getLayoutInflater().inflate(R.layout.pop_say_hello_page, null);
        ImageView pshpIvHead = (ImageView) pView.findViewById(R.id.pshpIvHead);// 头像
        TextView pshpTvQuestion = (TextView) pView.findViewById(R.id.pshpTvQuestion);// 提问
        TextView pshpTvAnswer1 = (TextView) pView.findViewById(R.id.pshpTvAnswer1);// 回答1
        TextView pshpTvAnswer2 = (TextView) pView.findViewById(R.id.pshpTvAnswer2);// 回答2
        TextView pshpTvAnswer3 = (TextView) pView.findViewById(R.id.pshpTvAnswer3);// 回答3
        pshpTvAnswer3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        pshpIvHead.setImageResource(R.drawable.notify_kefu);
        pshpTvQuestion.setText("下雪了，你愿意带她去滑雪吗？");
        pshpTvAnswer1.setText("我自己去");
        pshpTvAnswer2.setText("很愿意");
        pshpTvAnswer3.setText("当然一起");

        // 处理加载显示。。。
        FrameLayout.LayoutParams pLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        pLayoutParams.gravity = Gravity.BOTTOM;
        pView.setLayoutParams(pLayoutParams);
        pParentOfRoot.addView(pView);

        // 动画处理
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
        animation.setDuration(1000);// 设置动画持续时间
        animation.setRepeatCount(0);// 设置重复次数
        pView.setAnimation(animation);
        animation.start();
    }

    //
    public View popView = null;
    private LinearLayout popLayout = null;
    private ImageView headView1 = null;
    private ImageView headView2 = null;
    private ImageView headView3 = null;
    private TextView submitView = null;

    /**
     * popView is reused while it exists; removeView before addView keeps repeated calls from
     * adding it twice, and removing a view that is not a child does nothing. Head images load only
     * when exactly three entries are given; otherwise the heads keep what the layout shows.
     */
    public void ShowPopSayHello1(List<UserSayHelloInfo> listUserSayHelloInfos) {
        View pViewRoot = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        final FrameLayout pParentOfRoot = (FrameLayout) pViewRoot.getParent();
        // 从动态布局
        if (popView == null) {
            popView = getLayoutInflater().inflate(R.layout.pop_say_hello1_page, null);
        }
        popLayout = (LinearLayout) popView.findViewById(R.id.psh1pLlAll);
        popLayout.setOnClickListener(new View.OnClickListener() {

            // An empty listener makes the panel consume taps, so they do not reach the views
            // beneath it.
            @Override
            public void onClick(View v) {
                // 点击无效果
            }
        });

        // 显示心仪
        headView1 = (ImageView) popView.findViewById(R.id.psh1pIvHead1);// 头像
        headView2 = (ImageView) popView.findViewById(R.id.psh1pIvHead2);// 头像
        headView3 = (ImageView) popView.findViewById(R.id.psh1pIvHead3);// 头像

        // 提交
        submitView = (TextView) popView.findViewById(R.id.psh1pTvSubmit);
        // 发送
        submitView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 提交请求
                sendSayHello4GirlReq();
                // 隐藏
                popView.setVisibility(View.GONE);
                // Dropping the reference makes the next call inflate a fresh panel and stops
                // setTaggedImage updating this one.
                popView = null;
            }
        });

        // 显示内容。。。用户赋值
        if (listUserSayHelloInfos != null && listUserSayHelloInfos.size() == 3) {
            // 设置值
            loadHeadImage(headView1, listUserSayHelloInfos.get(0).getHeadurl());
            loadHeadImage(headView2, listUserSayHelloInfos.get(1).getHeadurl());
            loadHeadImage(headView3, listUserSayHelloInfos.get(2).getHeadurl());
        }
        // 处理加载显示。。。
        FrameLayout.LayoutParams pLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        pLayoutParams.gravity = Gravity.BOTTOM;
        popView.setLayoutParams(pLayoutParams);
        pParentOfRoot.removeView(popView);
        pParentOfRoot.addView(popView);
        // 动画处理
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
        animation.setDuration(1000);// 设置动画持续时间
        animation.setRepeatCount(0);// 设置重复次数
        popView.setAnimation(animation);
        animation.start();

    }

    /**
     * The reply comes through ResponseDealFront with request id "doSayHello4Girl".
     */
    public void sendSayHello4GirlReq() {
        SayHello4GirlRequest request = new SayHello4GirlRequest();
        request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
        request.setRequestId("doSayHello4Girl");
        request.setClientId(((BasicApplication) getApplication()).getClientId());
        request.setClientVersion(((BasicApplication) getApplication()).getVersion());
        // request

        sendNetReq(request, new RequestCallback() {
            @Override
            public Object doRequest(Object request) {
                MessageStub pMessageStub = new MessageStub();
                SayHello4GirlResponse response = pMessageStub.doSayHello4Girl((SayHello4GirlRequest) request);
                return response;
            }
        });
        toggleLoading(true, null);
    }

    /**
     * The URL is set as the view's tag so setTaggedImage can find the view when the download
     * finishes. A null or empty URL, or an image not yet on disk, shows the default head.
     */
    private void loadHeadImage(ImageView pImageView, String strPicUrl) {
        String strJustName = ((BasicApplication) getApplication()).getCatchPath(false) + ".DorsariaImg/serchpath/";
        pImageView.setTag(strPicUrl);
        // set image
        if (strPicUrl != null && strPicUrl.length() > 0) {
            // async loading
            boolean ret = AysLoadImage(pImageView, strJustName, strPicUrl);
            // if error
            if (!ret) {
                pImageView.setImageResource(R.drawable.default_head);
            }
        } else {
            pImageView.setImageResource(R.drawable.default_head);
        }
    }

    /**
     * Returns null when the file cannot be read; the retriever is released in every case.
     */
    public Bitmap GetVideoFistFrame(String strFilePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(strFilePath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {

        } catch (RuntimeException ex) {

        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | IOException ex) {

            }
        }
        return bitmap;
    }

    /**
     * The first button opens PayHotActivity and finishes this screen only when strFrontPage is
     * "InviteDetailActivity"; the second button falls back to PayDeal1 with the same flags and
     * front page.
     */
    public void ShowDlgForHot(final PhonePayFlag pMessagePayFlag, final SdkPayFlag pSdkPayFlag, final String strFrontPage) {
        DialogHelper pDialogMy = new DialogHelper(this);
        pDialogMy.InitDialog(new DialogCallback() {

            DialogViews.DialogViewHolder2 viewHolder = new DialogViews.DialogViewHolder2();

            @Override
            public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {
                pDialog.setContentView(R.layout.dialog_common_btn_two);
                viewHolder.titleText = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvTitle);
                viewHolder.contentText = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvContent);
                viewHolder.firstButton = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn1);
                viewHolder.firstButton.setOnClickListener(pDialogMy);
                viewHolder.secondButton = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn2);
                viewHolder.secondButton.setOnClickListener(pDialogMy);
                // set up text
                viewHolder.titleText.setText("充话费免费谈恋爱");
                viewHolder.contentText.setText("《1年最尊贵红钻会员身份》\n《和所有人无限制聊天》\n《解锁谁看过我》\n《所有收费项目享受半价》\n《最后再送您100元手机话费》");
                viewHolder.firstButton.setText("领取");
                viewHolder.secondButton.setText("放弃");

            }

            @Override
            public void SetOnClickListener(View v, DialogHelper pDialogMy) {
                if (v == viewHolder.firstButton) {
                    pDialogMy.Destroy();
                    // 跳转至活动充值界面
                    ((BasicApplication) (getApplication())).setActivityNameForPay(strFrontPage);
                    Intent intent = new Intent(BasicActivity.this, PayHotActivity.class);
                    startActivity(intent);
                    // 关闭当前界面
                    if (strFrontPage.equals("InviteDetailActivity")) {
                        finish();
                    }

                } else if (v == viewHolder.secondButton) {
                    pDialogMy.Destroy();
                    // 跳转至一般充值界面
                    PayDeal1(pMessagePayFlag, pSdkPayFlag, strFrontPage);

                }

            }

            @Override
            public void SetOnKeyListener(int keyCode, KeyEvent event) {
            }

        });
        // 显示
        pDialogMy.Show();
    }

    // 显示
    public String getPayType(int nType) {
        // Labels for payment types 1 to 7; any other value gives an empty string.
        String strType = "";
        if (nType == 1) {
            strType = "支付宝支付";
        } else if (nType == 2) {
            strType = "移动充值卡充值";
        } else if (nType == 3) {
            strType = "联通充值卡充值";
        } else if (nType == 4) {
            strType = "电信充值卡充值";
        } else if (nType == 5) {
            strType = "银行卡快捷支付";
        } else if (nType == 6) {
            strType = "手机话费支付";
        } else if (nType == 7) {
            strType = "微信支付";
        }
        return strType;
    }

    // 充值跳转
    public void PayJump(int nType, String strTransNo) {
        // Every listed type opens PayActivity with the transaction number. Types 1 to 4 also pass
        // the type as paytype; type 6 is started for result with request code 9090; any other type
        // does nothing.
        Bundle bundle = new Bundle();
        if (nType == 1) {// 支付宝
            Intent intent = new Intent(this, PayActivity.class);
            bundle.putString("transNo", strTransNo);
            bundle.putInt("paytype", nType);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (nType == 2) {// 移动
            Intent intent = new Intent(this, PayActivity.class);
            bundle.putString("transNo", strTransNo);
            bundle.putInt("paytype", nType);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (nType == 3) {// 联通
            Intent intent = new Intent(this, PayActivity.class);
            bundle.putString("transNo", strTransNo);
            bundle.putInt("paytype", nType);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (nType == 4) {// 电信
            Intent intent = new Intent(this, PayActivity.class);
            bundle.putString("transNo", strTransNo);
            bundle.putInt("paytype", nType);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (nType == 5) {// 银行卡快捷支付
            Intent intent = new Intent(this, PayActivity.class);
            bundle.putString("transNo", strTransNo);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (nType == 6) {// 话费支付
            Intent intent = new Intent(this, PayActivity.class);
            bundle.putString("transNo", strTransNo);
            intent.putExtras(bundle);
            startActivityForResult(intent, 9090);
        } else if (nType == 7) {// 微信支付
            Intent intent = new Intent(this, PayActivity.class);
            bundle.putString("transNo", strTransNo);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
