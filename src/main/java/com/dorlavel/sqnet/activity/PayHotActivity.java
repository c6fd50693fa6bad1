/*
 * Shows the promotion page and lets the user buy the promoted goods. onCreate binds the views and
 * then requests the promotion info over the network behind a progress dialog. ReqCallBack handles
 * both replies this page can get and tells them apart by response id. An info reply stores the
 * goods type and shows either the promotion details or the no-promotion text. A buy tap sends that
 * goods type for an order number, and the order-number reply opens the pay-type dialog. goodsType
 * stays 0 until the info reply has arrived.
 */
package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.netif.GetPayHotInfoRequest;
import com.dorlavel.sqnet.netif.GetPayHotInfoResponse;
import com.dorlavel.sqnet.netif.GetTransNoResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;

import unnamed.NetRequestSender;
import unnamed.PayFlowHelper;

public class PayHotActivity extends BasicActivity implements OnClickListener
{
	private ImageView goBackButton = null;
	private TextView titleView = null;

	private LinearLayout hotInfoLayout = null;
	private TextView hotEndTimeText = null, hotEndTimeLabel = null;
	private Button buyButton = null;

	private TextView noHotView = null;

	private String hotEndTime = ""; // 活动截止时间
	private String hotName = "";	// 活动名称

	/**
	 * Filled from the info reply and sent when buy is tapped, so a tap before that reply sends 0.
	 */
	private int goodsType = 0;// 订单类型

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.pay_hot_page);

		goBackButton = (ImageView) findViewById(R.id.topbarIvGoBack);
		goBackButton.setOnClickListener(this);
		titleView = (TextView) this.findViewById(R.id.topbarTvTitle);

		hotInfoLayout = (LinearLayout) this.findViewById(R.id.payhotLlView1);
		hotEndTimeText = (TextView) this.findViewById(R.id.payhotTvHotEndTime);
		buyButton = (Button) this.findViewById(R.id.payhotBtnBuy);
		buyButton.setOnClickListener(this);
		hotEndTimeLabel = (TextView) this.findViewById(R.id.payhotTvHotEndTime1);

		noHotView = (TextView) this.findViewById(R.id.payhotTvView2);

		titleView.setText("活动专区");

		// Sent last, after every view is bound, because the reply writes into those views.
		requestPayHotInfo();
	}
	
	@Override
	public void onClick(View v)
	{
		if (v == goBackButton)
		{
			this.finish();
		}
		else if (v == buyButton)
		{
			// Passes this activity as the callback, so the reply comes back through the GetTransNo
			// branch of ReqCallBack.
			PayFlowHelper.SendGetTransNoReq(goodsType, PayHotActivity.this, PayHotActivity.this);
		}
	}

	private void requestPayHotInfo()
	{
		BasicApplication.GetInstance().ShowProgressDlg(true, null, PayHotActivity.this);

		GetPayHotInfoRequest theReq = new GetPayHotInfoRequest();
		// Must stay equal to the id that ReqCallBack compares against, or the reply is ignored.
		theReq.setRequestId("GetPayHotInfo");

		NetRequestSender theNet = new NetRequestSender();
		theNet.SendNetReq(theReq, this, PayHotActivity.this, new NetRequestSender.RequestCallback()
		{
			@Override
			public Object doRequest(Object arg0)
			{
				// Parses into GetPayHotInfoResponse, the type that ReqCallBack later casts an info
				// reply to.
				return (Response) NetIfStub.doNetSend(arg0, NetIfStub.GetPayHotInfo, GetPayHotInfoResponse.class);
			}
		});
	}

	@Override
	public void ReqCallBack(Object theRsp)
	{
		// Closes the dialog before any check, so it also closes when the reply is null or failed.
		BasicApplication.GetInstance().ShowProgressDlg(false, null, PayHotActivity.this);

		// A null reply only closes the dialog and shows no message.
		if (theRsp != null)
		{
			Response theBase = (Response) theRsp;
			// Only the code "100" counts as success; any other code goes to the toast below.
			if ("100".equals(theBase.getResponseCode()))
			{
				if ("GetPayHotInfo".equals(theBase.getResponseId()))
				{
					GetPayHotInfoResponse theHot = (GetPayHotInfoResponse) theBase;

					goodsType = theHot.getGoodsType(); // 获得订单类型

					// A flag of 1 shows the promotion block; any other value hides it and shows
					// the no-promotion text.
					if(theHot.getShowFlag()==1){
						hotInfoLayout.setVisibility(View.VISIBLE);
						noHotView.setVisibility(View.GONE);
						// The end time goes into two views: this one with a label prefix, the next
						// one bare.
						hotEndTimeText.setText("活动截止时间：" + theHot.getPayHotTime());
						hotEndTimeLabel.setText(theHot.getPayHotTime());
						
						hotName = theHot.getPayHotName(); // 活动名称
					}else{
						hotInfoLayout.setVisibility(View.GONE);
						noHotView.setVisibility(View.VISIBLE);
					}
				}
				else if ("GetTransNo".equals(theBase.getResponseId()))
				{
					GetTransNoResponse theGet = (GetTransNoResponse) theBase;
					PayFlowHelper.DlgForPayType(theGet.getTransNo(), theGet.getOrderDetail(), PayHotActivity.this);
				}
			}
			else
			{
				// Shows the server's message text for any response code that is not "100".
				Toast.makeText(PayHotActivity.this, theBase.getResponseMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
