package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;

import app.listeners.GuideClickListener;

/**
 * The guide (from the "me" page): a list of help topics; a topic opens GuideViewActivity with its
 * title id.
 */
public class GuideActivity extends BaseTitleActivity {

    /** The topics' titles; TEXTS holds each topic's text at the same index. */
    public static final int[] TITLES = {
            R.string.reg_guide_title_1, R.string.reg_guide_title_2, R.string.reg_guide_title_3,
            R.string.reg_guide_title_4, R.string.reg_guide_title_5,
    };
    public static final int[] TEXTS = {
            R.string.reg_guide_text_1, R.string.reg_guide_text_2, R.string.reg_guide_text_3,
            R.string.reg_guide_text_4, R.string.reg_guide_text_5,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        setHeaderTitle(R.string.reg_title_guide);
        LinearLayout list = findViewById(R.id.guide_list);
        LayoutInflater inflater = getLayoutInflater();
        for (int titleId : TITLES) {
            TextView row = (TextView) inflater.inflate(R.layout.part_row_guide, list, false);
            row.setText(titleId);
            row.setOnClickListener(new GuideClickListener(titleId, 0, this));
            list.addView(row);
        }
    }
}
