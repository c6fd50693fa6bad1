/*
 * Buys red-diamond membership, in the same way as the blue page but with the type "RED" and its
 * own layout. onCreate sets up a "RED" adapter and asks the server for the "RED" service list
 * behind a progress dialog. The list reply fills the adapter and resizes the ListView to fit all
 * its rows. A row tap sends that row's goods type for an order number. ReqCallBack tells the list
 * reply and the order-number reply apart by response id and opens the pay-type dialog for the
 * second.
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

public class PayServerRedActivity extends BasicActivity implements OnClickListener
{
	private ImageView goBackButton = null;
	private TextView titleView = null;

	private ListView serverListView = null; // 服务列表
	
	private ServerListAdapter serverAdapter = null; // 服务列表适配器

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.pay_server_red_page);

		goBackButton = (ImageView) findViewById(R.id.topbarIvGoBack);
		goBackButton.setOnClickListener(this);
		titleView = (TextView) this.findViewById(R.id.topbarTvTitle);

		serverListView = (ListView) this.findViewById(R.id.payserverredLvServer);
		serverListView.setItemsCanFocus(false);
		serverListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		serverListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Takes the goods type of the package at the tapped position from the adapter's
				// current list.
				int goodsType = serverAdapter.getItem(position).getGoodsType();

		  		PayFlowHelper.SendGetTransNoReq(goodsType, PayServerRedActivity.this, PayServerRedActivity.this);
			}
		});

		titleView.setText("购买红钻会员");
		
		// The "RED" tag here matches the type passed to loadServerList below.
		serverAdapter = new ServerListAdapter(PayServerRedActivity.this, "RED");
		serverListView.setAdapter(serverAdapter);
		
		this.loadServerList("RED");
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
        // Sums the measured item heights so the whole list shows at once without scrolling inside
        // itself.
        int totalHeight = 0;
        if(listView.getAdapter() == null){
            return;
        }
        for (int i = 0, len = listView.getAdapter().getCount(); i < len; i++) {
            // Each item is drawn fresh with a null convertView only so it can be measured.
            View listItem = listView.getAdapter().getView(i, null, listView);
            // Measures with both specs at 0, which is UNSPECIFIED, so each item takes its natural
            // height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The dividers count one less than the items: for example, 4 items of 80px and a 1px
        // divider give 320 + 3 = 323.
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
				PayServerRedActivity.this);

		GetServerListRequest theReq = new GetServerListRequest();
		theReq.setRequestId("GetServerList");
      	// The server returns the service list that matches this type.
      	theReq.setServerType(type);  
		
		NetRequestSender theNet = new NetRequestSender();
		theNet.SendNetReq(theReq, this, PayServerRedActivity.this,
				new NetRequestSender.RequestCallback() {
					@Override
					public Object doRequest(Object arg0) {
						// The result is cast to Response so that ReqCallBack can read its code and
						// id.
						return (Response) NetIfStub.doNetSend(arg0,
								NetIfStub.GetServerList,
								GetServerListResponse.class);
					}
				});
	}
	
	@Override
	public void ReqCallBack(Object theRsp)
	{
		// Closes the dialog for success, failure and null replies alike.
		BasicApplication.GetInstance().ShowProgressDlg(false, null,
				PayServerRedActivity.this);

		if (theRsp != null) {
			Response theBase = (Response) theRsp;
			if ("100".equals(theBase.getResponseCode())) {
				if ("GetServerList".equals(theBase.getResponseId())) { // 服务列表
					GetServerListResponse theServer = (GetServerListResponse) theBase;

					serverAdapter.setList(theServer.getServerInfoList());
					serverAdapter.notifyDataSetChanged();
					// Called after notifyDataSetChanged so the measured count matches the new
					// list.
					this.fitListHeight(serverListView);
				} else if ("GetTransNo".equals(theBase.getResponseId())) {
					GetTransNoResponse theGet = (GetTransNoResponse) theBase;
					PayFlowHelper.DlgForPayType(theGet.getTransNo(), theGet.getOrderDetail(), PayServerRedActivity.this);
				}
			} else {
				// For codes other than "100", the list stays as it was and only the message is
				// shown.
				Toast.makeText(PayServerRedActivity.this, theBase.getResponseMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
