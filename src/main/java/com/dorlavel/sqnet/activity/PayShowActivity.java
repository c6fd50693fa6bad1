/*
 * Shows a static purchase menu with no network request. Tapping the promotion row or the promotion
 * link opens the promotion page. Tapping the red row or the blue row opens the red-diamond or
 * blue-diamond purchase page. The back button closes the page. One listener, this activity,
 * handles every tap and tells the views apart by identity.
 */
package com.dorlavel.sqnet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.R;

public class PayShowActivity extends BasicActivity implements OnClickListener
{
	private ImageView goBackButton = null;
	private TextView titleView = null;

	private RelativeLayout hotRow = null; // 热点
	private TextView toHotView = null; // 进入活动专区

	private RelativeLayout redRow = null; // 红钻会员
	private RelativeLayout blueRow = null; // 蓝钻会员

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.pay_show_page);
		
		goBackButton = (ImageView) findViewById(R.id.topbarIvGoBack);
		goBackButton.setOnClickListener(this);
		titleView = (TextView) this.findViewById(R.id.topbarTvTitle);
		
		hotRow = (RelativeLayout) this.findViewById(R.id.payshowRlHot);
		hotRow.setOnClickListener(this);
		toHotView = (TextView) this.findViewById(R.id.payshowTvToHot);
		toHotView.setOnClickListener(this);
		
		redRow = (RelativeLayout) this.findViewById(R.id.payshowRlRed);
		redRow.setOnClickListener(this);
		
		blueRow = (RelativeLayout) this.findViewById(R.id.payshowRlBlue);
		blueRow.setOnClickListener(this);
		
		titleView.setText("购买服务");
	}

	@Override
	public void onClick(View v)
	{
		// Each branch compares the clicked view by reference against the fields bound in onCreate.
		if(v == goBackButton){
			this.finish();
		}
		else if(v==hotRow){ // 进入活动专区
			Intent theIntent = new Intent(PayShowActivity.this, PayHotActivity.class);
			PayShowActivity.this.startActivity(theIntent);
		}
		else if (v == toHotView) // 进入活动专区
		{
			Intent theIntent = new Intent(PayShowActivity.this, PayHotActivity.class);
			PayShowActivity.this.startActivity(theIntent);
		}
		else if (v == redRow) // 进入红钻服务
		{
			Intent theIntent = new Intent(PayShowActivity.this, PayServerRedActivity.class);
			PayShowActivity.this.startActivity(theIntent);
		}
		else if (v == blueRow) // 进入蓝钻服务
		{
			Intent theIntent = new Intent(PayShowActivity.this, PayServerBlueActivity.class);
			PayShowActivity.this.startActivity(theIntent);
		}
	}
}
