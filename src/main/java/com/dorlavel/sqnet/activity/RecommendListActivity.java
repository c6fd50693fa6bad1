/*
 * Shows a list of recommended users fetched by page and opens the invite editor for a tapped user.
 * Loading starts through refreshList at the end of onCreate and again on each pull-to-refresh;
 * both set pageIndex to 1 before requestInviteList builds and sends the request. ReqCallBack puts
 * the returned list into the adapter and advances pageIndex. It then stops both the refresh
 * spinner and the loading indicator whatever the outcome, so neither stays on after an error or a
 * null response.
 */
package com.dorlavel.sqnet.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.InviteRcmdInfo;
import com.dorlavel.sqnet.netif.GetInviteRcmdListRequest;
import com.dorlavel.sqnet.netif.GetInviteRcmdListResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.view.MySwipeRefreshLayout;

import java.util.List;

import unnamed.InviteRcmdListAdapter;
import unnamed.NetRequestSender;

public class RecommendListActivity extends BasicActivity implements View.OnClickListener {

	private ImageView goBackButton;
	private TextView titleView;
	private MySwipeRefreshLayout refreshLayout;
	private ListView recommendListView;

	/**
	 * One-based page number sent with each request; set to 1 before every request sent here and
	 * incremented after each successful list response.
	 */
	private int pageIndex = 1;
	/**
	 * Number of entries asked for per page.
	 */
	private int pageSize = 20;

	private InviteRcmdListAdapter inviteRcmdAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_list_page);

		goBackButton = (ImageView)findViewById(R.id.topbarIvGoBack);
		goBackButton.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.topbarTvTitle);
		refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.mRefresh);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener () {
			@Override
			public void onRefresh() {
				pageIndex = 1;
				requestInviteList ();
			}
		});

		recommendListView = (ListView) findViewById(R.id.mListView);
		recommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the row's data from the adapter, which holds the list from the most recent
				// successful response.
				InviteRcmdInfo inviteRcmdInfo = inviteRcmdAdapter.getItem(position);

				Intent gotoInviteEdit = new Intent (RecommendListActivity.this, InviteEditActivity.class);
				Bundle bundle = new Bundle ();
				// InviteEditActivity receives the chosen user's name, head image URL and nickname
				// under these keys.
				bundle.putString("target_user_name", inviteRcmdInfo.getUserName());
				bundle.putString("target_head_url", inviteRcmdInfo.getHeadUrl());
				bundle.putString("target_nick_name", inviteRcmdInfo.getNickName());
				gotoInviteEdit.putExtras(bundle);
				startActivity(gotoInviteEdit);
			}
		});

		titleView.setText("约会推荐");

		inviteRcmdAdapter = new InviteRcmdListAdapter(this);
		recommendListView.setAdapter(inviteRcmdAdapter);

		refreshList();
	}

	@Override
	public void ReqCallBack(Object obj) {
		// Hides the progress dialog before the result is checked, so it also happens on null or
		// failed responses.
		BasicApplication.GetInstance().ShowProgressDlg(false, null, this);

		if (obj != null) {
			Response response = (Response)obj;
			if ("100".equals(response.getResponseCode())) {
				if ("GetInviteRcmdList".equals(response.getResponseId())) {
					GetInviteRcmdListResponse getInviteRcmdListResponse = (GetInviteRcmdListResponse)response;
					List<InviteRcmdInfo> inviteRcmdInfoList = getInviteRcmdListResponse.getInviteRcmdInfoList();
					inviteRcmdAdapter.SetList(inviteRcmdInfoList);
					inviteRcmdAdapter.notifyDataSetChanged();
					// Advanced only on success; both refresh paths set it back to 1 before their
					// next request.
					pageIndex ++;
				}
			} else {
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}

		// Runs for every callback, success or not, so a failed or empty result still ends the
		// spinner.
		if (refreshLayout.isRefreshing() || refreshLayout.getIsLoading()) {
			refreshLayout.setRefreshing(false);
			refreshLayout.setLoading(false);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == goBackButton) {
			finish();
		}
	}

	private void refreshList() {
		// post defers the work to the layout's message queue, so setRefreshing(true) acts on an
		// attached view and the spinner actually shows.
		refreshLayout.post (new Runnable() {
			@Override
			public void run() {
				refreshLayout.setRefreshing(true);
				pageIndex = 1;
				requestInviteList ();
			}
		});
	}

	private void requestInviteList () {
		GetInviteRcmdListRequest getInviteRcmdListRequest = new GetInviteRcmdListRequest();
		getInviteRcmdListRequest.setRequestId("GetInviteRcmdList");
		getInviteRcmdListRequest.setPageIndex(pageIndex);
		getInviteRcmdListRequest.setPageSize(pageSize);
		// Asks for the other sex from the stored profile: a user sex of 1 sends 0, and any other
		// value, 0 included, sends 1.
		getInviteRcmdListRequest.setSex(((BasicApplication) getApplication()).GetUserInfoMy().getSex() == 1 ? 0 : 1);

		NetRequestSender netRequestSender = new NetRequestSender();
		netRequestSender.SendNetReq(getInviteRcmdListRequest, this, this, new NetRequestSender.RequestCallback() {
			@Override
			public Object doRequest(Object requestData) {
				return (Response)NetIfStub.doNetSend(requestData, NetIfStub.GetInviteRcmdList, GetInviteRcmdListResponse.class);
			}
		});
	}
}
