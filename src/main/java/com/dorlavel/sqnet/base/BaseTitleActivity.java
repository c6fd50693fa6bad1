package com.dorlavel.sqnet.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.alipay.sdk.app.PayTask;
import com.dorlavel.lib.interfaces.OptionItem;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.common.CommonApi;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.OrderApi;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.common.util.MemberUtils;
import com.dorlavel.sqnet.model.ConsParams;
import com.dorlavel.sqnet.model.vo.OrderVO;
import com.dorlavel.sqnet.model.vo.UserInfoVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.callbacks.ActionCallback;
import app.display.DisplayUtils;
import app.listeners.ApiResultDispatcher;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.toast.ToastUtils;
import app.ui.Tagged;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the program's screens: the header bar (layout/common_header, included by each screen's
 * layout: back button, title, share button), a transparent status bar, the loading dialog, the
 * keyboard, the check of an {@link ApiResult}, and the shared loads (OSS credentials, option
 * dictionaries, areas, the user's own info) and the order/pay flow.
 */
public class BaseTitleActivity extends AppCompatActivity {

    /** The skip answer of the register steps (RegisterCallbacks). */
    public interface Callback {
        void onSkip();
    }

    /** Receives the data a shared load produced (OssInfoVO, dictionaries, area tree). */
    public interface ResultCallback {
        void onResult(Object data);
    }

    public static final int DEFAULT_INDEX = 0;

    public static final int REQUEST_CODE = 0;

    /** The share button of the header bar; hidden until a screen shows it. */
    public View shareView;

    /** The save button of the header bar (layout/common_header_edit); null in a header without it. */
    public View saveView;

    /** True after setTransparentStatusBar: the header bar then pads itself below the status bar. */
    private boolean transparentStatusBar;

    private Dialog loadingDialog;

    private TextView loadingText;

    /** Lets the screen draw under a transparent status bar with dark icons. */
    public void setTransparentStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);
        transparentStatusBar = true;
    }

    /** Sets up the header bar of the content view with this title. */
    public void setHeaderTitle(int titleRes) {
        setEmptyHeader();
        ((TextView) findViewById(R.id.header_title)).setText(titleRes);
    }

    /** Sets up the header bar of the content view without a title: back, share and save buttons. */
    public void setEmptyHeader() {
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        shareView = findViewById(R.id.header_share);
        saveView = findViewById(R.id.header_save);
        if (transparentStatusBar) {
            View bar = findViewById(R.id.header_bar);
            bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + GlobalData.statusBarHeight,
                    bar.getPaddingRight(), bar.getPaddingBottom());
        }
    }

    /** Shows the loading dialog; messageRes 0 shows the spinner alone. */
    public void showLoading(int messageRes) {
        if (loadingDialog == null) {
            LinearLayout box = new LinearLayout(this);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int pad = DisplayUtils.dp2px(20);
            box.setPadding(pad, pad, pad, pad);
            box.addView(new ProgressBar(this));
            loadingText = new TextView(this);
            loadingText.setGravity(Gravity.CENTER);
            box.addView(loadingText);
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(box);
            loadingDialog.setCancelable(false);
        }
        if (messageRes != 0) {
            loadingText.setText(messageRes);
            loadingText.setVisibility(View.VISIBLE);
        } else {
            loadingText.setVisibility(View.GONE);
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        View target = focus != null ? focus : getWindow().getDecorView();
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /**
     * True only for a result with code 0; otherwise it shows the server's message (or a server
     * error for no result) and returns false.
     */
    public boolean checkResult(ApiResult<?> result) {
        if (result == null) {
            ToastUtils.show(this, "服务器错误!");
            return false;
        }
        if (result.getCode() != 0) {
            ToastUtils.show(this, result.getMessage());
            return false;
        }
        return true;
    }

    /** The answer to removing the dynamic item at position: see ApiResultDispatcher's default. */
    public static void handleItemResult(BaseTitleActivity activity, int position, ApiResult<?> result) {
        new ApiResultDispatcher(activity, position, 2).onChanged(result);
    }

    /** The short buzz of the record buttons (off, on in ms). */
    public static long[] vibratePattern() {
        return new long[]{0L, 40L};
    }

    /** Fetches temporary OSS credentials; the callback gets the OssInfoVO on success. */
    public void requestOssUpload(ResultCallback callback) {
        ApiClient.create(CommonApi.class).getStsInfo().observe(this, new ActionCallback(0, this, callback));
    }

    /**
     * Makes GlobalData.dictionaries current (server option dictionaries, kept one day), then
     * hands them to the callback (which may be null).
     */
    public void loadDicts(ResultCallback callback) {
        // The school and job lists (kept one year) come along; nothing waits for them.
        if (GlobalData.schoolOptions == null || GlobalData.schoolOptions.isEmpty() || GlobalData.isPrefixExpired(MemberUtils.Type.school)) {
            ApiClient.create(CommonApi.class).getSchools().observe(this, result -> {
                if (checkResult(result) && result.getData() != null) {
                    GlobalData.schoolOptions = new ArrayList<>();
                    result.getData().forEach(new FirstOptionCollector());
                    MemberUtils.saveByType(MemberUtils.Type.school, GlobalData.schoolOptions);
                    MemberUtils.saveLong("dorsaria_prefix_" + MemberUtils.Type.school.code, System.currentTimeMillis());
                }
            });
        }
        if (GlobalData.jobOptions == null || GlobalData.jobOptions.isEmpty() || GlobalData.isPrefixExpired(MemberUtils.Type.jobs)) {
            ApiClient.create(CommonApi.class).getJobs().observe(this, result -> {
                if (checkResult(result) && result.getData() != null) {
                    GlobalData.jobOptions = new ArrayList<>();
                    result.getData().forEach(new SecondOptionCollector());
                    MemberUtils.saveByType(MemberUtils.Type.jobs, GlobalData.jobOptions);
                    MemberUtils.saveLong("dorsaria_prefix_" + MemberUtils.Type.jobs.code, System.currentTimeMillis());
                }
            });
        }
        if (GlobalData.dictionaries != null && !GlobalData.dictionaries.isEmpty()
                && !GlobalData.isPrefixExpired(MemberUtils.Type.dict)) {
            if (callback != null) callback.onResult(GlobalData.dictionaries);
            return;
        }
        ApiClient.create(CommonApi.class).getUserEnum().observe(this, result -> {
            if (checkResult(result) && result.getData() != null) {
                Map<String, List<OptionItem>> dicts = new HashMap<>();
                for (Map.Entry<String, Map<String, String>> dict : result.getData().entrySet()) {
                    List<OptionItem> items = new ArrayList<>();
                    dict.getValue().forEach((code, label) -> items.add(new OptionItem(code, label)));
                    dicts.put(dict.getKey(), items);
                }
                GlobalData.dictionaries = dicts;
                MemberUtils.saveByType(MemberUtils.Type.dict, dicts);
                MemberUtils.saveLong("dorsaria_prefix_" + MemberUtils.Type.dict.code, System.currentTimeMillis());
            }
            if (callback != null) callback.onResult(GlobalData.dictionaries);
        });
    }

    /**
     * Makes GlobalData.areaOptions current (province, city, district tree, kept one year), then
     * hands it to the callback (which may be null). The server's map is keyed by parent code:
     * "0" holds the provinces (code to name), each other key the children of that code.
     */
    public void loadAreas(ResultCallback callback) {
        if (GlobalData.areaOptions != null && !GlobalData.areaOptions.isEmpty()
                && !GlobalData.isPrefixExpired(MemberUtils.Type.area)) {
            if (callback != null) callback.onResult(GlobalData.areaOptions);
            return;
        }
        ApiClient.create(CommonApi.class).getAreas().observe(this, result -> {
            if (checkResult(result) && result.getData() != null) {
                List<OptionItem> tree = areaLevel(result.getData(), "0");
                GlobalData.areaOptions = tree;
                MemberUtils.saveByType(MemberUtils.Type.area, tree);
                MemberUtils.saveLong("dorsaria_prefix_" + MemberUtils.Type.area.code, System.currentTimeMillis());
            }
            if (callback != null) callback.onResult(GlobalData.areaOptions);
        });
    }

    private static List<OptionItem> areaLevel(Map<String, Map<String, String>> byParent, String parent) {
        List<OptionItem> level = new ArrayList<>();
        Map<String, String> children = byParent.get(parent);
        if (children == null) {
            return level;
        }
        for (Map.Entry<String, String> child : children.entrySet()) {
            level.add(new OptionItem(child.getKey(), child.getValue(), areaLevel(byParent, child.getKey())));
        }
        return level;
    }

    /**
     * Answer of a profile save (the edit screens): the user's info is read back, then event 120
     * with section tells the card to redraw and the screen closes.
     */
    public Observer<ApiResult<?>> reloadAfterSave(int section) {
        return result -> {
            dismissLoading();
            if (checkResult(result)) {
                loadUserInfo(info -> {
                    EventBus.getDefault().post(new Tagged<>(120, section));
                    finish();
                }, true);
            }
        };
    }

    /** Sends the location stored in GlobalData.location (MainMenuActivity's fix, LocationActivity's pick). */
    public final void uploadLocation() {
        GlobalData.LocationInfo location = GlobalData.location;
        HashMap<String, Object> params = new HashMap<>();
        params.put("latitude", location.latitude);
        params.put("longitude", location.longitude);
        params.put("city", location.city);
        params.put("district", location.district);
        ApiClient.create(UserApi.class).updateLocate(RequestBodies.toJsonBody(params)).observe(this, result -> checkResult(result));
    }

    /**
     * Fetches the signed-in user's info into GlobalData.userInfo (save: also into the stored
     * copy), then passes the result on to callback.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void loadUserInfo(Observer callback, boolean save) {
        ApiClient.create(UserApi.class).queryMineInfo().observe(this, result -> {
            if (result != null && result.getCode() == 0 && result.getData() != null) {
                if (save) {
                    GlobalData.setUserInfo(result.getData());
                } else {
                    GlobalData.userInfo = result.getData();
                }
            }
            if (callback != null) callback.onChanged(result);
        });
    }

    /**
     * Creates an order (goods type and code, amount in cents, pay type as OrderEnum code, the
     * thing bought, e.g. an activity id), starts its payment and hands the pay order to the pay
     * SDK. The SDK's answer is shown as a toast; paid, event 600 tells the screens (RightsActivity reloads).
     */
    public void submitOrder(int goodsType, Integer amount, Integer payType, int goodsCode, long targetId) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("goodsType", goodsType);
        params.put("amount", amount);
        params.put("payType", payType);
        params.put("goodsCode", goodsCode);
        params.put("targetId", targetId);
        showLoading(0);
        ApiClient.create(OrderApi.class).createOrder(RequestBodies.toJsonBody(params)).observe(this, order -> {
            if (!checkResult(order) || order.getData() == null) {
                dismissLoading();
                return;
            }
            OrderVO vo = order.getData();
            Map<String, Object> payParams = new LinkedHashMap<>();
            payParams.put("orderId", vo.getId());
            payParams.put("payType", payType);
            ApiClient.create(OrderApi.class).initiatePay(RequestBodies.toJsonBody(payParams)).observe(this, pay -> {
                dismissLoading();
                if (checkResult(pay)) {
                    pay(pay.getData());
                }
            });
        });
    }

    /** Runs the pay SDK off the main thread and shows whether the order got paid. */
    private void pay(String payOrder) {
        new Thread(() -> {
            Map<String, String> answer = new PayTask(this).payV2(payOrder, true);
            boolean paid = "9000".equals(answer.get("resultStatus"));
            runOnUiThread(() -> {
                ToastUtils.show(this, paid ? R.string.found_pay_done : R.string.found_pay_unpaid);
                if (paid) {
                    EventBus.getDefault().post(new Tagged<>(600));
                }
            });
        }).start();
    }

    /** Shares the card picture with the user's id through the system share sheet. */
    public final void shareMiniProgram(ConsParams.ShareType type, Bitmap card, String text, Long userid) {
        Intent intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text + " " + type.getCode() + ":" + userid);
        intent.setType("text/plain");
        String uri = card == null ? null : MediaStore.Images.Media.insertImage(getContentResolver(), card, type.getCode(), text);
        if (uri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, android.net.Uri.parse(uri)).setType("image/*");
        }
        startActivity(Intent.createChooser(intent, text));
    }
}
