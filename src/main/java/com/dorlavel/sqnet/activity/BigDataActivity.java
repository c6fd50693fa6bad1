package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.vo.UserIntroduceVO;

import java.util.HashMap;

import app.listeners.ApiResultDispatcher;
import app.listeners.SwitchClickListener;
import app.net.ApiClient;
import app.net.RequestBodies;

/**
 * "Big data's view of me": the personality analysis of the signed-in user, whether it shows on
 * the profile card, and a way to edit the tags it comes from.
 */
public class BigDataActivity extends BaseTitleActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_data);
        setHeaderTitle(R.string.label_big_data_me);
        UserIntroduceVO introduce = GlobalData.userInfo != null ? GlobalData.userInfo.getIntroduce() : null;
        TextView text = findViewById(R.id.big_data_text);
        if (introduce != null && introduce.getBigdata() != null) {
            text.setText(introduce.getBigdata());
        }
        CompoundButton display = findViewById(R.id.big_data_display);
        display.setChecked(introduce != null && UserFieldUtils.allNonZero(introduce.getDisplay()));
        display.setOnCheckedChangeListener((button, checked) -> showBigData(checked ? 1 : 0));
        findViewById(R.id.big_data_edit).setOnClickListener(new SwitchClickListener(5, this));
    }

    /** Shows (1) or hides (0) the analysis on the profile card. */
    public final void showBigData(int display) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("display", display);
        ApiClient.create(UserApi.class).showBigData(RequestBodies.toJsonBody(params)).observe(this, new ApiResultDispatcher(this, display, 1));
    }
}
