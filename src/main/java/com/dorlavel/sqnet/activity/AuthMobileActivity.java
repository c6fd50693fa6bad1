package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.UserApi;

import java.util.HashMap;

import app.listeners.ActivityEditorActionListener;
import app.listeners.AuthMobileColorWatcher;
import app.listeners.AuthMobileTextWatcher;
import app.listeners.SwitchClickListener;
import app.login.LoginManager;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.toast.ToastUtils;
import app.util2.IdentityUtils;

/**
 * Phone verification (from the secure settings): the number (blue once valid), the code texted to
 * it, and the submit button, enabled when both are filled, which binds the number to the account
 * (UserApi.bindMobile).
 */
public class AuthMobileActivity extends BaseTitleActivity {
    /** Views of activity_auth_mobile. */
    public static final class Binding {
        public final EditText phoneView;
        public final EditText codeView;
        public final TextView codeButton;
        public final TextView actionButton;

        Binding(BaseTitleActivity activity) {
            phoneView = activity.findViewById(R.id.auth_phone);
            codeView = activity.findViewById(R.id.auth_code);
            codeButton = activity.findViewById(R.id.auth_send_code);
            actionButton = activity.findViewById(R.id.auth_submit);
        }
    }

    public Binding binding;
    public CountDownTimer codeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_mobile);
        setHeaderTitle(R.string.label_auth_mobile);
        binding = new Binding(this);
        binding.phoneView.addTextChangedListener(new AuthMobileColorWatcher(this));
        binding.codeView.addTextChangedListener(new AuthMobileTextWatcher(this));
        binding.codeView.setOnEditorActionListener(new ActivityEditorActionListener(this, 1));
        binding.codeButton.setOnClickListener(v -> sendCode());
        binding.actionButton.setOnClickListener(new SwitchClickListener(3, this));
        updateSubmitState(this);
    }

    /** The submit button is enabled once the number is valid and a code is typed. */
    public static void updateSubmitState(AuthMobileActivity activity) {
        boolean ready = IdentityUtils.isValidPhone(activity.binding.phoneView.getText().toString().trim())
                && !activity.binding.codeView.getText().toString().trim().isEmpty();
        activity.binding.actionButton.setEnabled(ready);
        activity.binding.actionButton.setBackgroundResource(ready ? R.drawable.rect_back_pink_22 : R.drawable.rect_back_gray_22);
    }

    /** Texts a code to the number typed (CommonApi.getCode). */
    public void sendCode() {
        String phone = binding.phoneView.getText().toString().trim();
        if (!IdentityUtils.isValidPhone(phone)) {
            ToastUtils.show(this, R.string.reg_tips_phone);
            return;
        }
        if (codeTimer != null) {
            return;
        }
        LoginManager.sendCode(this, phone, binding.codeButton, timer -> codeTimer = timer);
    }

    /** Binds the number with its code (UserApi.bindMobile); the screen closes once it is bound. */
    public void submit() {
        String phone = binding.phoneView.getText().toString().trim();
        String code = binding.codeView.getText().toString().trim();
        if (!IdentityUtils.isValidPhone(phone) || code.isEmpty()) {
            ToastUtils.show(this, code.isEmpty() ? R.string.reg_tips_code : R.string.reg_tips_phone);
            return;
        }
        hideKeyboard();
        showLoading(0);
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        ApiClient.create(UserApi.class).bindMobile(RequestBodies.toJsonBody(params)).observe(this, result -> {
            dismissLoading();
            if (checkResult(result)) {
                ToastUtils.show(this, R.string.reg_tips_auth_done);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }
}
