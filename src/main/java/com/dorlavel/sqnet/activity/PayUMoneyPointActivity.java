/*
 * Static U-money tips page whose only behaviour is a back button that closes it.
 */
package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;

public class PayUMoneyPointActivity extends BasicActivity implements View.OnClickListener {

	private ImageView goBackButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_umoney_point_page);

		goBackButton = (ImageView)findViewById(R.id.topbarIvGoBack);
		goBackButton.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.topbarTvTitle);

		titleView.setText("U币小提示");
	}

	@Override
	public void onClick(View v) {
		if (v == goBackButton) {
			finish();
		}
	}

	@Override
	public void ReqCallBack(Object obj) {
	}
}
