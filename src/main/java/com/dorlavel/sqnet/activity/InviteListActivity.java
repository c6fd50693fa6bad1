/*
 * Shows the invites the current user has received as a paged list with pull-to-refresh and
 * load-more, and opens a detail screen for a tapped invite. Each load goes through loadPage, which
 * sends a GetInviteList request through NetRequestSender. The result arrives in ReqCallBack, which
 * fills or clears the adapter and advances pageIndex. pageIndex is the shared cursor: refresh
 * paths reset it to 1 before loading, load-more reuses it as it is, and only a successful response
 * that adds rows moves it forward. A reload also happens on resume when the application-wide
 * refresh flag is set, and on return from a screen with result code 5.
 */
package com.dorlavel.sqnet.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.InviteInfo;
import com.dorlavel.sqnet.netif.GetInviteListRequest;
import com.dorlavel.sqnet.netif.GetInviteListResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.view.MySwipeRefreshLayout;

import unnamed.InviteListAdapter;
import unnamed.NetRequestSender;

public class InviteListActivity extends BasicActivity implements View.OnClickListener
{
	public static final String EXTRA_INVITE_TYPE = "invite_type";
	public static final String TYPE_ALL = "ALL";
	public static final String TYPE_SEND = "SEND";
	public static final String TYPE_RECEIVE = "RECIEVE";

	private LinearLayout emptyLayout;
	private MySwipeRefreshLayout refreshLayout;

	private ListView listView;
	private InviteListAdapter inviteAdapter = null;

	/**
	 * Next page to request, starting at 1; ReqCallBack increments it after a page is applied, so
	 * once page 1 arrives it holds 2 and load-more asks for page 2.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;

	/**
	 * Starts as TYPE_RECEIVE and is not reassigned here; it gates the unread-count update in
	 * ReqCallBack and the refresh check in onResume, and is passed on to the detail screen.
	 */
	private String inviteType = InviteListActivity.TYPE_RECEIVE;
	private Button publishButton;

	private ImageView goBackImage;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.invite_list_page);
		this.goBackImage = (ImageView) this.findViewById(R.id.topbarIvGoBack);
		this.goBackImage.setOnClickListener(this);
		this.titleText = (TextView) this.findViewById(R.id.topbarTvTitle);

		this.refreshLayout = (MySwipeRefreshLayout) this.findViewById(R.id.mRefresh);
		this.refreshLayout.setItemCount(this.pageSize);
		this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

		this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				// Pull-to-refresh restarts from page 1 so that ReqCallBack clears the adapter
				// before filling it.
				InviteListActivity.this.pageIndex = 1;
				InviteListActivity.this.loadPage(InviteListActivity.this.pageIndex);
			}
		});

		this.refreshLayout.setOnLoadListener(new MySwipeRefreshLayout.OnLoadListener()
		{
			@Override
			public void onLoad()
			{
				// Load-more sends pageIndex unchanged, because it already points at the next page
				// after the last one applied.
				InviteListActivity.this.loadPage(InviteListActivity.this.pageIndex);
			}
		});

		this.listView = (ListView) this.findViewById(R.id.mListView);
		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				InviteInfo info = InviteListActivity.this.inviteAdapter.getItem(position);
				long inviteId = info.getInviteId();
				info.getInviteStatus();
				info.getInviteType();

				InviteListActivity.this.openInviteDetail(inviteId);
			}
		});

		this.emptyLayout = (LinearLayout) this.findViewById(R.id.invitelistLlNothing);
		this.publishButton = (Button) this.findViewById(R.id.invitelistBtnPublish);
		this.publishButton.setOnClickListener(this);

		this.titleText.setText("约会");
		this.goBackImage.setVisibility(View.GONE);

		this.inviteAdapter = new InviteListAdapter(this);
		this.listView.setAdapter(inviteAdapter);

		this.refreshList();
	}

	@Override
	public void onClick(View mClickView)
	{
		if(mClickView == this.publishButton)
		{
			Intent intent = new Intent(this, RecommendListActivity.class);
			this.startActivity(intent);
		}
	}

	private void openInviteDetail(long inviteId)
	{
		Intent intent = new Intent(this, InviteDetailActivity.class);

		Bundle mBundle = new Bundle();
		mBundle.putLong("inviteid", inviteId);
		mBundle.putString("invite_page_type", this.inviteType);

		intent.putExtras(mBundle);
		// The request code 5 is not what onActivityResult checks; it reloads on a result code of
		// 5.
		this.startActivityForResult(intent, 5);
	}

	private void refreshList()
	{
		// Posting defers the body to a later turn of the UI thread, so setRefreshing and the first
		// load run after onCreate has returned rather than during it.
		this.refreshLayout.post(new Runnable()
		{
			@Override
			public void run()
			{
				InviteListActivity.this.refreshLayout.setRefreshing(true);
				InviteListActivity.this.pageIndex = 1;
				InviteListActivity.this.loadPage(InviteListActivity.this.pageIndex);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any result code of 5 reloads from page 1, whatever the request code was.
		if(resultCode == 5)
		{
			this.pageIndex = 1;
			this.loadPage(pageIndex);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume()
	{
		if(this.inviteType.equals(InviteListActivity.TYPE_RECEIVE))
		{
			// The flag is kept in BasicApplication and cleared before refreshing, so one set flag
			// leads to exactly one reload here.
			boolean needRefresh = BasicApplication.GetInstance().GetInviteNeedRefresh();
			if(needRefresh)
			{
				this.emptyLayout.setVisibility(View.GONE);
				BasicApplication.GetInstance().SetInviteNeedRefresh(false);
				this.refreshList();
			}
		}

		super.onResume();
	}

	private void loadPage(int pageIndex)
	{
		GetInviteListRequest request = new GetInviteListRequest();
		request.setRequestId("GetInviteList");
		request.setInviteType(InviteListActivity.TYPE_RECEIVE);
		request.setPageIndex(pageIndex);
		request.setPageSize(this.pageSize);

		NetRequestSender sender = new NetRequestSender();
		sender.SendNetReq(request, this, this, new NetRequestSender.RequestCallback()
		{
			@Override
			public Object doRequest(Object request)
			{
				Response response = (Response) NetIfStub.doNetSend(request, NetIfStub.GetInviteList, GetInviteListResponse.class);
				return response;
			}
		});
	}

	@Override
	public void ReqCallBack(Object mObject)
	{
		// The progress dialog is hidden for every callback; a null result skips everything else
		// and only ends the refresh and load indicators below.
		BasicApplication.GetInstance().ShowProgressDlg(false, null, this);

		if(mObject != null)
		{
			Response response = (Response) mObject;
			if("100".equals(response.getResponseCode()))
			{
				if("GetInviteList".equals(response.getResponseId()))
				{
					GetInviteListResponse requestResponse = (GetInviteListResponse) response;
					if(this.inviteType.equals(InviteListActivity.TYPE_RECEIVE))
					{//记录我收到未处理约会数
						int totalCnt = requestResponse.getUnDealCnt();
						BasicApplication.GetInstance().SetInviteUnReadCnt(totalCnt);
					}

					// The empty layout replaces the list only when page 1 returns no items; an
					// empty later page takes the else branch.
					if(this.pageIndex == 1 && requestResponse.getInviteList().size() <= 0)
					{
						this.refreshLayout.setVisibility(View.GONE);
						this.emptyLayout.setVisibility(View.VISIBLE);
					}
					else
					{
						this.refreshLayout.setVisibility(View.VISIBLE);
						this.emptyLayout.setVisibility(View.GONE);
						if(this.pageIndex == 1)
						{
							// On page 1 the adapter is cleared first so rows from an earlier load
							// do not stay before SetList.
							this.inviteAdapter.Clear();
						}
						this.inviteAdapter.SetList(requestResponse.getInviteList());
						this.inviteAdapter.notifyDataSetChanged();
						// Advanced only here, so an error code or null result leaves the same page
						// to be requested on the next load-more.
						this.pageIndex++;
					}
				}
			}
			else
			{
				// Codes other than "100" show the server message and leave pageIndex and the list
				// as they were.
				Toast.makeText(InviteListActivity.this, response.getResponseMessage(), Toast.LENGTH_SHORT).show();
			}
		}

		//结束下拉刷新和加载更多状态
		if(this.refreshLayout.isRefreshing() || this.refreshLayout.getIsLoading())
		{
			this.refreshLayout.setRefreshing(false);
			this.refreshLayout.setLoading(false);
		}
	}
}
