/*
 * Buys blue-diamond membership. onCreate makes an adapter tagged "BLUE" and asks the server for
 * the "BLUE" service list behind a progress dialog. The list reply fills the adapter and then
 * stretches the ListView to its full content height. A row tap sends the row's goods type for an
 * order number, and the order-number reply in the same ReqCallBack opens the pay-type dialog.
 * Response ids tell the two replies apart, and any code other than "100" shows the server message.
 */
package com.dorlavel.sqnet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.netif.GetServerListRequest;
import com.dorlavel.sqnet.netif.GetServerListResponse;
import com.dorlavel.sqnet.netif.GetTransNoResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;

import unnamed.NetRequestSender;
import unnamed.PayFlowHelper;
import unnamed.ServerListAdapter;

public class PayServerBlueActivity extends BasicActivity implements OnClickListener
{
	private ImageView goBackButton = null;
	private TextView titleView = null;

	private ListView serverListView = null; // 服务列表
	
	private ServerListAdapter serverAdapter = null; // 服务列表适配器

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.pay_server_blue_page);

		goBackButton = (ImageView) findViewById(R.id.topbarIvGoBack);
		goBackButton.setOnClickListener(this);
		titleView = (TextView) this.findViewById(R.id.topbarTvTitle);

		serverListView = (ListView) this.findViewById(R.id.payserverblueLvServer);
		serverListView.setItemsCanFocus(false);
		serverListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		serverListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Reads the goods type from the adapter's item at the tapped position, so the
				// adapter must already hold the list from the server.
				int goodsType = serverAdapter.getItem(position).getGoodsType();

				PayFlowHelper.SendGetTransNoReq(goodsType, PayServerBlueActivity.this, PayServerBlueActivity.this);
			}
		});

		titleView.setText("购买蓝钻会员");
		// The adapter's type tag and the request type in the next call are both "BLUE"; they
		// should stay the same.
		serverAdapter = new ServerListAdapter(PayServerBlueActivity.this, "BLUE");
		serverListView.setAdapter(serverAdapter);
		
		this.loadServerList("BLUE");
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
     * 适配一个ListView的显示高度，一定要在设置好适配器之后
     * 
     * @param listView
     */
    private void fitListHeight(ListView listView) {
        // Adds up every item's natural height so the list can be shown at full height, not as a
        // scroll area.
        int totalHeight = 0;
        if(listView.getAdapter() == null){
            return;
        }
        for (int i = 0, len = listView.getAdapter().getCount(); i < len; i++) {
            // Passing a null convertView builds a fresh view for each item to measure.
            View listItem = listView.getAdapter().getView(i, null, listView);
            // A spec of 0 in both dimensions is an UNSPECIFIED measure, so each item reports its
            // own wanted size.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds the dividers between rows: for example, 3 items of 100px with a 2px divider give
        // 300 + 2×2 = 304.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listView.getAdapter().getCount() - 1));
        listView.setLayoutParams(params);
    }

	@Override
	protected void onNewIntent(Intent intent) {
	    // 再次启动时关闭当前页面
		this.finish();
		
		super.onNewIntent(intent);
	}

	/**
	 * 加载服务列表
	 * 
	 * @param type 根据类型加载对应的服务列表
	 */
	private void loadServerList(String type)
	{
		BasicApplication.GetInstance().ShowProgressDlg(true, null,
				PayServerBlueActivity.this);

		GetServerListRequest theReq = new GetServerListRequest();
		theReq.setRequestId("GetServerList");
      	// The server type picks which service list the server returns.
      	theReq.setServerType(type);  
		
		NetRequestSender theNet = new NetRequestSender();
		theNet.SendNetReq(theReq, this, PayServerBlueActivity.this,
				new NetRequestSender.RequestCallback() {
					@Override
					public Object doRequest(Object arg0) {
						// Parses into GetServerListResponse, the type that ReqCallBack casts the
						// list reply to.
						return (Response) NetIfStub.doNetSend(arg0,
								NetIfStub.GetServerList,
								GetServerListResponse.class);
					}
				});
	}
	
	@Override
	public void ReqCallBack(Object theRsp)
	{
		// Closes the progress dialog before checking the reply, so it closes on every outcome.
		BasicApplication.GetInstance().ShowProgressDlg(false, null,
				PayServerBlueActivity.this);

		if (theRsp != null) {
			Response theBase = (Response) theRsp;
			if ("100".equals(theBase.getResponseCode())) {
				if ("GetServerList".equals(theBase.getResponseId())) { // 服务列表
					GetServerListResponse theServer = (GetServerListResponse) theBase;

					serverAdapter.setList(theServer.getServerInfoList());
					serverAdapter.notifyDataSetChanged();
					// Runs after the data change, so the height uses the new item count.
					this.fitListHeight(serverListView);
				} else if ("GetTransNo".equals(theBase.getResponseId())) {
					GetTransNoResponse theGet = (GetTransNoResponse) theBase;
					PayFlowHelper.DlgForPayType(theGet.getTransNo(), theGet.getOrderDetail(), PayServerBlueActivity.this);
				}
			} else {
				// Shows the server message for any response code other than "100".
				Toast.makeText(PayServerBlueActivity.this, theBase.getResponseMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
