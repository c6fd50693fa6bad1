/*
 * Shows the user's rose count and a list of rose packages that can be bought. onCreate asks the
 * server for the package list behind a progress dialog. When the list reply comes, ReqCallBack
 * shows the total count and rebuilds the rows in showRoseList. Each row's clickable area is a key
 * in rowInfoMap, so a tap finds its package and sends that package's goods type for an order
 * number. The order-number reply comes back through the same ReqCallBack and opens the pay-type
 * dialog.
 */
package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.PayRoseInfo;
import com.dorlavel.sqnet.netif.GetPayRoseListRequest;
import com.dorlavel.sqnet.netif.GetPayRoseListResponse;
import com.dorlavel.sqnet.netif.GetTransNoResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.NetRequestSender;
import unnamed.PayFlowHelper;

public class PayRoseActivity extends BasicActivity implements OnClickListener
{
	private ImageView goBackButton = null;
	private TextView titleView = null;

	private TextView roseCountView = null;
	private LinearLayout roseListLayout = null;
	/**
	 * Maps each row's clickable info layout to its package; it is rebuilt on every showRoseList
	 * call and read by the row click listeners.
	 */
	private Map<LinearLayout,PayRoseInfo> rowInfoMap = null;
	
	public final static int TYPE_ONE = 1;
	public final static int TYPE_TWO = 2;
	public final static int TYPE_THREE = 3;
	public final static int TYPE_FOUR = 4;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.pay_rose_page);

		goBackButton = (ImageView) findViewById(R.id.topbarIvGoBack);
		goBackButton.setOnClickListener(this);
		titleView = (TextView) this.findViewById(R.id.topbarTvTitle);

		roseCountView = (TextView) this.findViewById(R.id.payroseTvRoseCount);
		roseListLayout = (LinearLayout) this.findViewById(R.id.payroseLlList);

		titleView.setText("玫瑰购买");

		requestRoseList();
	}

	@Override
	public void onClick(View v)
	{
		if (v == goBackButton)
		{
			this.finish();
		}
	}
	
	/**
	 * 显示玫瑰相关列表
	 * @param roses
	 */
	private void showRoseList(List<PayRoseInfo> roses)
	{
		// Clears the old rows first, so a repeated list reply replaces the rows instead of adding
		// to them.
		this.roseListLayout.removeAllViews();
		
		// A fresh map drops the entries for the rows just removed; an empty list leaves both the
		// layout and the map empty.
		rowInfoMap = new HashMap<LinearLayout,PayRoseInfo>();
		
		for(int i=0;i<roses.size();i++)
		{
			final PayRoseInfo proseInfo = roses.get(i);
			
			// Every item is given the full default display width; it is read again on each pass of
			// the loop.
			int wid = this.getWindowManager().getDefaultDisplay().getWidth();
			int roseCnt = proseInfo.getRoseCnt();
			String rmb=proseInfo.getRmb();
			
			View tmpView = LayoutInflater.from(PayRoseActivity.this).inflate(R.layout.pay_rose_item, null);
			
			TextView rmbView = (TextView) tmpView.findViewById(R.id.payroseiTvRmb);
			TextView rCntView = (TextView) tmpView.findViewById(R.id.payroseiTvRoseCnt);
			LinearLayout infoLayout=(LinearLayout)tmpView.findViewById(R.id.payroseiLlInfo);
			infoLayout.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// v is the infoLayout that was clicked, the same object used as the map key
					// below, so the lookup finds this row's package.
					int ttt=rowInfoMap.get(v).getGoodsType();
					
					PayFlowHelper.SendGetTransNoReq(ttt, PayRoseActivity.this, PayRoseActivity.this);
				}
			});

			// For example, rmb "30" and roseCnt 10 display as "￥30" and "10枝".
			rmbView.setText("￥" + rmb);
			rCntView.setText(roseCnt + "枝");
			
			tmpView.setLayoutParams(new LinearLayout.LayoutParams(wid, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			// Each item is put in its own horizontal LinearLayout that matches the parent's width
			// before it is added to the list.
			LinearLayout theTab = new LinearLayout(PayRoseActivity.this);
			theTab.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			theTab.setOrientation(LinearLayout.HORIZONTAL);
			theTab.addView(tmpView);

			roseListLayout.addView(theTab);
			
			// The entry is stored before any tap can happen, because taps only come after this
			// method returns to the UI loop.
			rowInfoMap.put(infoLayout, proseInfo);
		}
	}
	
	private void requestRoseList()
	{
		BasicApplication.GetInstance().ShowProgressDlg(true, null, PayRoseActivity.this);

		GetPayRoseListRequest theReq = new GetPayRoseListRequest();
		// Must stay equal to the id that ReqCallBack checks for the list reply.
		theReq.setRequestId("GetPayRoseList");

		NetRequestSender theNet = new NetRequestSender();
		theNet.SendNetReq(theReq, this, PayRoseActivity.this, new NetRequestSender.RequestCallback()
		{
			@Override
			public Object doRequest(Object arg0)
			{
				return (Response) NetIfStub.doNetSend(arg0, NetIfStub.GetPayRoseList, GetPayRoseListResponse.class);
			}
		});
	}

	@Override
	public void ReqCallBack(Object theRsp)
	{
		// Closes the progress dialog on every reply, including null and failed ones.
		BasicApplication.GetInstance().ShowProgressDlg(false, null, PayRoseActivity.this);

		if (theRsp != null)
		{
			Response theBase = (Response) theRsp;
			if ("100".equals(theBase.getResponseCode()))
			{
				if ("GetPayRoseList".equals(theBase.getResponseId()))
				{
					GetPayRoseListResponse theHot = (GetPayRoseListResponse) theBase;

					// The total rose count comes from the reply itself, not from adding up the
					// packages.
					int roseCnt=theHot.getRoseCnt();
					roseCountView.setText(roseCnt + "枝");
					
					List<PayRoseInfo> roses = theHot.getPayRoseInfoList();
					showRoseList(roses);
				}
				else if ("GetTransNo".equals(theBase.getResponseId()))
				{
					GetTransNoResponse theGet = (GetTransNoResponse) theBase;
					PayFlowHelper.DlgForPayType(theGet.getTransNo(), theGet.getOrderDetail(), PayRoseActivity.this);
				}
			}
			else
			{
				// Any code other than "100" shows the server message and leaves the list as it
				// was.
				Toast.makeText(PayRoseActivity.this, theBase.getResponseMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
