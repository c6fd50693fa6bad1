/*
 * Menu page of 25 safety and help topics, each a text row that opens the detail page for its
 * topic. onCreate binds every row and the back button to the one click handler. onClick turns the
 * clicked row into a topic number from 1 to 25 and passes it to SafetyGuideDetailActivity under
 * the key "safety_guide_detail_type". The back button closes the page, and any view that is not a
 * topic row leaves the number at 0, so nothing is opened.
 */
package com.dorlavel.sqnet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;

public class SafetyGuideActivity extends BasicActivity implements View.OnClickListener {

	/**
	 * Topic rows in order: guideItemN is bound to layout id safetyguideTvN and maps to topic
	 * number N in onClick.
	 */
	private TextView guideItem1;
	private TextView guideItem2;
	private TextView guideItem3;
	private TextView guideItem4;
	private TextView guideItem5;
	private TextView guideItem6;
	private TextView guideItem7;
	private TextView guideItem8;
	private TextView guideItem9;
	private TextView guideItem10;
	private TextView guideItem11;
	private TextView guideItem12;
	private TextView guideItem13;
	private TextView guideItem14;
	private TextView guideItem15;
	private TextView guideItem16;
	private TextView guideItem17;
	private TextView guideItem18;
	private TextView guideItem19;
	private TextView guideItem20;
	private TextView guideItem21;
	private TextView guideItem22;
	private TextView guideItem23;
	private TextView guideItem24;
	private TextView guideItem25;

	private ImageView goBackButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.safety_guide_page);

		// Every row registers this activity as its click listener, so one handler decides what
		// each tap means.
		goBackButton = (ImageView)findViewById(R.id.topbarIvGoBack);
		goBackButton.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.topbarTvTitle);
		guideItem1 = (TextView)findViewById(R.id.safetyguideTv1);
		guideItem1.setOnClickListener(this);
		guideItem2 = (TextView)findViewById(R.id.safetyguideTv2);
		guideItem2.setOnClickListener(this);
		guideItem3 = (TextView)findViewById(R.id.safetyguideTv3);
		guideItem3.setOnClickListener(this);
		guideItem4 = (TextView)findViewById(R.id.safetyguideTv4);
		guideItem4.setOnClickListener(this);
		guideItem5 = (TextView)findViewById(R.id.safetyguideTv5);
		guideItem5.setOnClickListener(this);
		guideItem6 = (TextView)findViewById(R.id.safetyguideTv6);
		guideItem6.setOnClickListener(this);
		guideItem7 = (TextView)findViewById(R.id.safetyguideTv7);
		guideItem7.setOnClickListener(this);
		guideItem8 = (TextView)findViewById(R.id.safetyguideTv8);
		guideItem8.setOnClickListener(this);
		guideItem9 = (TextView)findViewById(R.id.safetyguideTv9);
		guideItem9.setOnClickListener(this);
		guideItem10 = (TextView)findViewById(R.id.safetyguideTv10);
		guideItem10.setOnClickListener(this);
		guideItem11 = (TextView)findViewById(R.id.safetyguideTv11);
		guideItem11.setOnClickListener(this);
		guideItem12 = (TextView)findViewById(R.id.safetyguideTv12);
		guideItem12.setOnClickListener(this);
		guideItem13 = (TextView)findViewById(R.id.safetyguideTv13);
		guideItem13.setOnClickListener(this);
		guideItem14 = (TextView)findViewById(R.id.safetyguideTv14);
		guideItem14.setOnClickListener(this);
		guideItem15 = (TextView)findViewById(R.id.safetyguideTv15);
		guideItem15.setOnClickListener(this);
		guideItem16 = (TextView)findViewById(R.id.safetyguideTv16);
		guideItem16.setOnClickListener(this);
		guideItem17 = (TextView)findViewById(R.id.safetyguideTv17);
		guideItem17.setOnClickListener(this);
		guideItem18 = (TextView)findViewById(R.id.safetyguideTv18);
		guideItem18.setOnClickListener(this);
		guideItem19 = (TextView)findViewById(R.id.safetyguideTv19);
		guideItem19.setOnClickListener(this);
		guideItem20 = (TextView)findViewById(R.id.safetyguideTv20);
		guideItem20.setOnClickListener(this);
		guideItem21 = (TextView)findViewById(R.id.safetyguideTv21);
		guideItem21.setOnClickListener(this);
		guideItem22 = (TextView)findViewById(R.id.safetyguideTv22);
		guideItem22.setOnClickListener(this);
		guideItem23 = (TextView)findViewById(R.id.safetyguideTv23);
		guideItem23.setOnClickListener(this);
		guideItem24 = (TextView)findViewById(R.id.safetyguideTv24);
		guideItem24.setOnClickListener(this);
		guideItem25 = (TextView)findViewById(R.id.safetyguideTv25);
		// The last row; adding a topic needs a field, a binding here and a branch in onClick.
		guideItem25.setOnClickListener(this);

		titleView.setText("安全&指南&帮助");
	}

	@Override
	public void onClick(View v) {
		// 0 means no topic; it stays 0 for the back button and for any view not matched below.
		int detailType = 0;
		if (v == goBackButton) {
			// detailType is still 0 on this branch, so finishing does not also start a detail
			// page.
			finish();
		} else if (v == guideItem1) {
			// Each row maps to its own number; for example, a tap on guideItem7 gives 7.
			detailType = 1;
		} else if (v == guideItem2) {
			detailType = 2;
		} else if (v == guideItem3) {
			detailType = 3;
		} else if (v == guideItem4) {
			detailType = 4;
		} else if (v == guideItem5) {
			detailType = 5;
		} else if (v == guideItem6) {
			detailType = 6;
		} else if (v == guideItem7) {
			detailType = 7;
		} else if (v == guideItem8) {
			detailType = 8;
		} else if (v == guideItem9) {
			detailType = 9;
		} else if (v == guideItem10) {
			detailType = 10;
		} else if (v == guideItem11) {
			detailType = 11;
		} else if (v == guideItem12) {
			detailType = 12;
		} else if (v == guideItem13) {
			detailType = 13;
		} else if (v == guideItem14) {
			detailType = 14;
		} else if (v == guideItem15) {
			detailType = 15;
		} else if (v == guideItem16) {
			detailType = 16;
		} else if (v == guideItem17) {
			detailType = 17;
		} else if (v == guideItem18) {
			detailType = 18;
		} else if (v == guideItem19) {
			detailType = 19;
		} else if (v == guideItem20) {
			detailType = 20;
		} else if (v == guideItem21) {
			detailType = 21;
		} else if (v == guideItem22) {
			detailType = 22;
		} else if (v == guideItem23) {
			detailType = 23;
		} else if (v == guideItem24) {
			detailType = 24;
		} else if (v == guideItem25) {
			detailType = 25;
		}

		// Only a matched topic row opens the detail page, and each tap starts a new detail
		// activity.
		if (detailType > 0) {
			Intent gotoSafetyGuideDetailPage = new Intent (this, SafetyGuideDetailActivity.class);
			Bundle bundle = new Bundle ();
			// The topic number travels to the detail page under this key.
			bundle.putInt("safety_guide_detail_type", detailType);
			gotoSafetyGuideDetailPage.putExtras(bundle);
			startActivity(gotoSafetyGuideDetailPage);
		}
	}
}
