package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;

/**
 * One guide topic: the title (extra "titleId", a string id of GuideActivity.TITLES) and its text.
 */
public class GuideViewActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_view);
        int titleId = getIntent().getIntExtra("titleId", GuideActivity.TITLES[0]);
        setHeaderTitle(titleId);
        int index = 0;
        for (int i = 0; i < GuideActivity.TITLES.length; i++) {
            if (GuideActivity.TITLES[i] == titleId) {
                index = i;
            }
        }
        ((TextView) findViewById(R.id.guide_text)).setText(GuideActivity.TEXTS[index]);
    }
}
