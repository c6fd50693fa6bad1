package com.dorlavel.sqnet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserApi;
import com.dravelin.ivs.easy.app.LiveDetectActivity;

import java.util.HashMap;

import app.listeners.AuthRealTextWatcher;
import app.listeners.AuthRealWatcher;
import app.listeners.EditorActionListener2;
import app.listeners.SwitchClickListener;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.toast.ToastUtils;
import app.ui.Tagged;
import app.util.StringUtils;
import app.util2.IdentityUtils;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Real-name verification: the real name and the ID card number, the submit button (enabled when
 * the name is filled and the number is a valid ID card number) that runs the face check
 * (LiveDetectActivity) and, once it has passed, sends them with its result (UserApi.authReal), and a
 * note on how the data is used, shown or hidden by its help button.
 */
public class AuthRealActivity extends BaseTitleActivity {
    /** Views of activity_auth_real; activity_register_auth has the same form, without the note. */
    public static final class Binding {
        public final EditText nameInput;
        public final EditText idInput;
        public final TextView toggleButton;
        public final TextView toggleText;
        public final TextView actionButton;

        Binding(BaseTitleActivity activity) {
            nameInput = activity.findViewById(R.id.auth_real_name);
            idInput = activity.findViewById(R.id.auth_real_id);
            toggleButton = activity.findViewById(R.id.auth_real_help);
            toggleText = activity.findViewById(R.id.auth_real_note);
            actionButton = activity.findViewById(R.id.auth_real_submit);
        }
    }

    public Binding binding;

    /** True while the note is shown. */
    public boolean dimmed;

    /** Request code of the face check. */
    public static final int LIVE_DETECT = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AuthRealActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_real);
        setHeaderTitle(R.string.label_auth_real);
        binding = new Binding(this);
        binding.nameInput.addTextChangedListener(new AuthRealTextWatcher(this));
        binding.idInput.addTextChangedListener(new AuthRealWatcher(this));
        binding.idInput.setOnEditorActionListener(new EditorActionListener2(this, 0));
        binding.toggleButton.setOnClickListener(new app.picker.SwitchClickListener(4, this));
        binding.actionButton.setOnClickListener(new SwitchClickListener(4, this));
        updateSubmitState(this);
    }

    public static void updateSubmitState(AuthRealActivity activity) {
        enableSubmit(activity.binding);
    }

    /** The form's submit button is enabled once a name is typed and the ID card number is valid. */
    static void enableSubmit(Binding form) {
        boolean ready = StringUtils.isNotBlank(form.nameInput.getText().toString())
                && IdentityUtils.isValidIdCard(form.idInput.getText().toString().trim());
        form.actionButton.setEnabled(ready);
        form.actionButton.setBackgroundResource(ready ? R.drawable.rect_back_pink_22 : R.drawable.rect_back_gray_22);
    }

    /**
     * The form's name and ID card number (and the face check's result, when given) as the body of
     * a verification, the keyboard hidden and the loading shown; null (after a toast) when one of
     * them is missing or wrong.
     */
    static RequestBody idCardBody(BaseTitleActivity host, Binding form, String signImage) {
        String name = form.nameInput.getText().toString().trim();
        String idCard = form.idInput.getText().toString().trim();
        if (name.isEmpty() || !IdentityUtils.isValidIdCard(idCard)) {
            ToastUtils.show(host, name.isEmpty() ? R.string.reg_tips_name : R.string.reg_tips_id_card);
            return null;
        }
        host.hideKeyboard();
        host.showLoading(0);
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("idCard", idCard);
        if (signImage != null) {
            params.put("signImage", signImage);
        }
        return RequestBodies.toJsonBody(params);
    }

    /** With the form filled in, the face check runs; its answer comes back to onActivityResult. */
    public void submit() {
        if (idCardBody(this, binding, null) != null) {
            startActivityForResult(new Intent(this, LiveDetectActivity.class), LIVE_DETECT);
        }
    }

    /**
     * The face check's answer: passed, the name and the ID card number go with its result to the
     * server (UserApi.authReal), and the screen closes once accepted (event 125); else its message is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != LIVE_DETECT) {
            return;
        }
        Bundle check = data != null ? data.getBundleExtra("result") : null;
        if (check == null || check.getInt("errorCode") != 0) {
            dismissLoading();
            if (check != null) {
                ToastUtils.show(this, check.getString("errorMessage"));
            }
            return;
        }
        RequestBody body = idCardBody(this, binding, check.getString("signImage"));
        if (body == null) {
            return;
        }
        ApiClient.create(UserApi.class).authReal(body).observe(this, result -> {
            dismissLoading();
            if (checkResult(result)) {
                if (GlobalData.userInfo != null && GlobalData.userInfo.getBase() != null) {
                    GlobalData.userInfo.getBase().setNameIdAuth(result.getData());
                    GlobalData.userInfo.getBase().setVideoAuth(result.getData());
                }
                ToastUtils.show(this, R.string.reg_tips_auth_done);
                // the messages tab's verification card slides out; the home cards are stale
                EventBus.getDefault().post(new Tagged<>(125));
                finish();
            }
        });
    }
}
