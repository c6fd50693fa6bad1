package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;

import app.picker.SwitchClickListener;

/**
 * Teen mode (app lock): tells what the mode does; the button opens DefendPasswordActivity, which
 * sets the four-digit password to turn it on, or asks for it to turn it off.
 */
public class DefendActivity extends BaseTitleActivity {
    public TextView stateView;
    public TextView buttonView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_defend);
        setHeaderTitle(R.string.act_title_defend);
        stateView = findViewById(R.id.defend_state);
        buttonView = findViewById(R.id.defend_button);
        buttonView.setOnClickListener(new SwitchClickListener(7, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        stateView.setText(GlobalData.defendEnabled ? R.string.act_defend_state_on : R.string.act_defend_state_off);
        buttonView.setText(GlobalData.defendEnabled ? R.string.button_defend_off : R.string.act_defend_button_on);
    }
}
