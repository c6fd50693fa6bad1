package com.dorlavel.sqnet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.UserApi;

import java.util.HashMap;

import app.listeners.ActivityEditorActionListener;
import app.listeners.RegisterAuthFieldWatcher;
import app.listeners.RegisterAuthTextWatcher;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.toast.ToastUtils;
import app.util.StringUtils;
import app.util2.IdentityUtils;

/**
 * The last screen of registration: the new member may verify the name with the ID card number
 * (UserApi.authName), or skip it; either way the app opens.
 */
public class RegisterAuthActivity extends BaseTitleActivity {

    /** Views of activity_register_auth. */
    public static final class Binding {
        public final EditText nameInput;
        public final EditText idInput;
        public final TextView actionButton;
        public final TextView skipButton;

        Binding(BaseTitleActivity activity) {
            nameInput = activity.findViewById(R.id.reg_auth_name);
            idInput = activity.findViewById(R.id.reg_auth_id);
            actionButton = activity.findViewById(R.id.reg_auth_submit);
            skipButton = activity.findViewById(R.id.reg_auth_skip);
        }
    }

    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_auth);
        setHeaderTitle(R.string.reg_title_register_auth);
        binding = new Binding(this);
        binding.nameInput.addTextChangedListener(new RegisterAuthFieldWatcher(this));
        binding.idInput.addTextChangedListener(new RegisterAuthTextWatcher(this));
        binding.idInput.setOnEditorActionListener(new ActivityEditorActionListener(this, 2));
        binding.actionButton.setOnClickListener(v -> submit());
        binding.skipButton.setOnClickListener(v -> openApp());
        updateSubmitState(this);
    }

    /** The submit button is enabled once a name is typed and the ID card number is valid. */
    public static void updateSubmitState(RegisterAuthActivity activity) {
        boolean ready = StringUtils.isNotBlank(activity.binding.nameInput.getText().toString())
                && IdentityUtils.isValidIdCard(activity.binding.idInput.getText().toString().trim());
        activity.binding.actionButton.setEnabled(ready);
        activity.binding.actionButton.setBackgroundResource(ready ? R.drawable.rect_back_pink_22 : R.drawable.rect_back_gray_22);
    }

    /** Sends the name and the ID card number (UserApi.authName), then opens the app. */
    public void submit() {
        String name = binding.nameInput.getText().toString().trim();
        String idCard = binding.idInput.getText().toString().trim();
        if (name.isEmpty() || !IdentityUtils.isValidIdCard(idCard)) {
            ToastUtils.show(this, name.isEmpty() ? R.string.reg_tips_name : R.string.reg_tips_id_card);
            return;
        }
        hideKeyboard();
        showLoading(0);
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("idCard", idCard);
        ApiClient.create(UserApi.class).authName(RequestBodies.toJsonBody(params)).observe(this, result -> {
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
