package com.dorlavel.sqnet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.UserApi;

import java.util.HashMap;

import app.listeners.ProfileClickListener;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.toast.ToastUtils;
import app.view.ViewFinder;

/**
 * Reports a user (extra "targetId"): one reason from the list, an optional note, then
 * submitInform.
 */
public class InformActivity extends BaseTitleActivity {

  public Long targetId;
  /** Position of the chosen reason, -1 before one is chosen. */
  public int selectedIndex = -1;
  public String[] reasons;
  public LinearLayout reasonList;
  public EditText contentInput;

  public static void start(Context context, Long targetId) {
    context.startActivity(new Intent(context, InformActivity.class).putExtra("targetId", targetId));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransparentStatusBar();
    View view = getLayoutInflater().inflate(R.layout.activity_inform, null, false);
    reasonList = ViewFinder.findChildViewById(view, R.id.inform_reasons);
    contentInput = ViewFinder.findChildViewById(view, R.id.inform_content);
    setContentView(view);
    setHeaderTitle(R.string.prof_title_inform);
    targetId = getIntent().getLongExtra("targetId", 0L);
    reasons = getResources().getStringArray(R.array.prof_inform_reasons);
    for (int i = 0; i < reasons.length; i++) {
      TextView row = (TextView) getLayoutInflater().inflate(R.layout.part_row_area, reasonList, false);
      row.setText(reasons[i]);
      row.setOnClickListener(new ProfileClickListener(i, 2, this));
      reasonList.addView(row);
    }
    ViewFinder.findChildViewById(view, R.id.inform_submit).setOnClickListener(v -> submit());
  }

  /** Marks the reason at position as the chosen one. */
  public final void selectItem(int position) {
    selectedIndex = position;
    for (int i = 0; i < reasonList.getChildCount(); i++) {
      reasonList.getChildAt(i).setBackgroundResource(i == position ? R.drawable.rect_back_pink_22 : R.drawable.rect_back_gray_22);
    }
  }

  public final void submit() {
    if (selectedIndex < 0) {
      ToastUtils.show(this, R.string.prof_inform_choose);
      return;
    }
    HashMap<String, Object> params = new HashMap<>();
    params.put("targetId", targetId);
    params.put("reason", reasons[selectedIndex]);
    params.put("content", contentInput.getText().toString().trim());
    showLoading(0);
    ApiClient.create(UserApi.class).submitInform(RequestBodies.toJsonBody(params)).observe(this, result -> {
      dismissLoading();
      if (checkResult(result)) {
        ToastUtils.show(this, R.string.prof_inform_done);
        finish();
      }
    });
  }
}
