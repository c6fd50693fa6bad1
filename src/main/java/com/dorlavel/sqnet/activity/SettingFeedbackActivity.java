package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.UserApi;

import java.util.HashMap;

import app.net.ApiClient;
import app.net.RequestBodies;
import app.toast.ToastUtils;
import app.util.StringUtils;

/**
 * Feedback: one text, sent with the header's save button.
 */
public class SettingFeedbackActivity extends BaseTitleActivity {
    public EditText contentInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_feedback);
        setHeaderTitle(R.string.act_title_feedback);
        contentInput = findViewById(R.id.feedback_content);
        saveView.setOnClickListener(v -> submitFeedback());
    }

    public final void submitFeedback() {
        String content = contentInput.getText().toString().trim();
        if (StringUtils.isBlank(content)) {
            ToastUtils.show(this, R.string.act_feedback_empty);
            return;
        }
        hideKeyboard();
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        showLoading(0);
        ApiClient.create(UserApi.class).submitFeedback(RequestBodies.toJsonBody(params)).observe(this, result -> {
            dismissLoading();
            if (checkResult(result)) {
                ToastUtils.show(this, R.string.act_feedback_done);
                finish();
            }
        });
    }
}
