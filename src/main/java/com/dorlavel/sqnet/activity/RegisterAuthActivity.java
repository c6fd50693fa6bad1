package com.dorlavel.sqnet.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.UserApi;

import app.listeners.ActivityEditorActionListener;
import app.listeners.RegisterAuthFieldWatcher;
import app.listeners.RegisterAuthTextWatcher;
import app.net.ApiClient;
import app.toast.ToastUtils;
import okhttp3.RequestBody;

/**
 * The last screen of registration: the new member may verify the name with the ID card number
 * (UserApi.authName), or skip it; either way the app opens.
 */
public class RegisterAuthActivity extends BaseTitleActivity {

    public AuthRealActivity.Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_auth);
        setHeaderTitle(R.string.reg_title_register_auth);
        binding = new AuthRealActivity.Binding(this);
        binding.nameInput.addTextChangedListener(new RegisterAuthFieldWatcher(this));
        binding.idInput.addTextChangedListener(new RegisterAuthTextWatcher(this));
        binding.idInput.setOnEditorActionListener(new ActivityEditorActionListener(this, 2));
        binding.actionButton.setOnClickListener(v -> submit());
        findViewById(R.id.reg_auth_skip).setOnClickListener(v -> openApp());
        updateSubmitState(this);
    }

    public static void updateSubmitState(RegisterAuthActivity activity) {
        AuthRealActivity.enableSubmit(activity.binding);
    }

    /** Sends the name and the ID card number (UserApi.authName), then opens the app. */
    public void submit() {
        RequestBody body = AuthRealActivity.idCardBody(this, binding, null);
        if (body == null) {
            return;
        }
        ApiClient.create(UserApi.class).authName(body).observe(this, result -> {
            dismissLoading();
            if (checkResult(result)) {
                ToastUtils.show(this, R.string.reg_tips_auth_done);
                openApp();
            }
        });
    }

    /** Opens the app's main screen in place of this one. */
    public void openApp() {
        startActivity(new Intent(this, MainMenuActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
