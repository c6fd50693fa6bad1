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

import java.util.HashMap;

import app.listeners.AuthRealTextWatcher;
import app.listeners.AuthRealWatcher;
import app.listeners.EditorActionListener2;
import app.listeners.SwitchClickListener;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.toast.ToastUtils;
import app.util.StringUtils;
import app.util2.IdentityUtils;

/**
 * Real-name verification: the real name and the ID card number, the submit button (enabled when
 * the name is filled and the number is a valid ID card number) that sends them (UserApi.authReal),
 * and a note on how the data is used, shown or hidden by its help button.
 */
public class AuthRealActivity extends BaseTitleActivity {
    public static final int DEFAULT_INDEX = 0;
    public static final int REQUEST_CODE = 0;

    /** Views of activity_auth_real. */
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

    /** The submit button is enabled once a name is typed and the ID card number is valid. */
    public static void updateSubmitState(AuthRealActivity activity) {
        boolean ready = StringUtils.isNotBlank(activity.binding.nameInput.getText().toString())
                && IdentityUtils.isValidIdCard(activity.binding.idInput.getText().toString().trim());
        activity.binding.actionButton.setEnabled(ready);
        activity.binding.actionButton.setBackgroundResource(ready ? R.drawable.rect_back_pink_22 : R.drawable.rect_back_gray_22);
    }

    /** Sends the name and the ID card number (UserApi.authReal); the screen closes once accepted. */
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
        ApiClient.create(UserApi.class).authReal(RequestBodies.toJsonBody(params)).observe(this, result -> {
            dismissLoading();
            if (checkResult(result)) {
                if (GlobalData.userInfo != null && GlobalData.userInfo.getBase() != null) {
                    GlobalData.userInfo.getBase().setNameIdAuth(result.getData());
                }
                ToastUtils.show(this, R.string.reg_tips_auth_done);
                finish();
            }
        });
    }
}
