package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.UserApi;

import java.util.HashMap;

import app.listeners.EditorActionListener;
import app.listeners.LoginOtherTextWatcher;
import app.login.LoginManager;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.picker.SwitchClickListener;
import app.toast.ToastUtils;
import app.util2.IdentityUtils;

/**
 * Log-in (or sign-up) with a phone number and the code texted to it: the code button (actionButton,
 * blue once the number is valid) sends the code, the log-in button logs in (UserApi.mobileLogin).
 * A new number goes on to the register wizard.
 */
public class LoginOtherActivity extends BaseTitleActivity {

    /** Views of activity_login_other. */
    public static final class Binding {
        public final EditText phoneView;
        public final EditText codeView;
        public final TextView actionButton;
        public final TextView loginButton;

        Binding(BaseTitleActivity activity) {
            phoneView = activity.findViewById(R.id.login_phone);
            codeView = activity.findViewById(R.id.login_code);
            actionButton = activity.findViewById(R.id.login_send_code);
            loginButton = activity.findViewById(R.id.login_submit);
        }
    }

    public Binding binding;
    public CountDownTimer codeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_other);
        setHeaderTitle(R.string.reg_title_login);
        binding = new Binding(this);
        binding.phoneView.addTextChangedListener(new LoginOtherTextWatcher(this));
        binding.phoneView.setOnEditorActionListener(new EditorActionListener(this));
        binding.actionButton.setOnClickListener(v -> submit());
        binding.loginButton.setOnClickListener(new SwitchClickListener(10, this));
    }

    /** Sends the log-in code to the number typed (CommonApi.getCode); a wrong number is refused. */
    public void submit() {
        String phone = binding.phoneView.getText().toString().trim();
        if (!IdentityUtils.isValidPhone(phone)) {
            ToastUtils.show(this, R.string.reg_tips_phone);
            return;
        }
        if (codeTimer != null) {
            return;
        }
        hideKeyboard();
        LoginManager.sendCode(this, phone, binding.actionButton, timer -> {
            codeTimer = timer;
            if (timer != null) {
                binding.codeView.requestFocus();
            }
        });
    }

    /** Logs in with the number and the code (UserApi.mobileLogin); an empty field is refused. */
    public void login() {
        String phone = binding.phoneView.getText().toString().trim();
        String code = binding.codeView.getText().toString().trim();
        if (!IdentityUtils.isValidPhone(phone)) {
            ToastUtils.show(this, R.string.reg_tips_phone);
            return;
        }
        if (code.isEmpty()) {
            ToastUtils.show(this, R.string.reg_tips_code);
            return;
        }
        hideKeyboard();
        showLoading(0);
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        ApiClient.create(UserApi.class).mobileLogin(RequestBodies.toJsonBody(params))
                .observe(this, result -> LoginManager.enter(this, result, RegisterActivity.class));
    }

    @Override
    protected void onDestroy() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }
}
