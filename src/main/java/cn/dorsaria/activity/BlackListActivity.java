/*
 * Shows the signed-in user's blacklist as a paged list and lets them remove one person from it.
 * Pages are requested with request id "1" and removals with id "2", and both replies come back
 * through updateActivity, which branches on that id. pageIndex only moves forward when a full page
 * arrives, and noMorePages stops the footer from fetching again. onResume reloads from page 1
 * whenever the application's getIsDoBlackList flag is set, and a successful page load clears that
 * flag.
 */
package cn.dorsaria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.util.DialogCallback;
import cn.dorsaria.util.DialogHelper;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.PersonalDetailActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionCodes;
import unnamed.BaseResponse;
import unnamed.BlackListAdapter;
import unnamed.BlackListItem;
import unnamed.DeleteBlackListRequest;
import unnamed.DeleteBlackListResponse;
import unnamed.DialogViews;
import unnamed.QueryBlackListRequest;
import unnamed.QueryBlackListResponse;
import unnamed.UserRelationStub;

public class BlackListActivity extends BasicActivity implements View.OnClickListener{
	private ImageView backButton = null;
	/**
	 * Footer row added below the list items; it holds the "more" text and the loading spinner for
	 * later pages.
	 */
	private RelativeLayout footerView = null ;
	private TextView promptView,moreView;
	private ProgressBar progressBar;
	BlackListAdapter adapter;
	private ListView listView;
	/**
	 * Next page to request; it is raised only after a page that came back full and is reset to 1
	 * in onResume.
	 */
	int pageIndex = 1; // 默认从第1页开始
	int pageSize = 20; // 每页条数
	/**
	 * Set once a page comes back short or empty; while true, tapping the footer does nothing.
	 */
	boolean noMorePages = false;
	
	/**
	 * Filled by a long press and kept until reply "2" arrives, so DeleteItem removes the same
	 * names that were sent to the server.
	 */
	private List<String> selectedUserNames = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.black_list_page);
		backButton = (ImageView)findViewById(R.id.blpIvBack);
		backButton.setOnClickListener(BlackListActivity.this);
		promptView = (TextView) findViewById(R.id.blpTvPromp);
		promptView.setVisibility(View.GONE);
		
		// 初始化ListView
		listView = (ListView)findViewById(R.id.blpLv);
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		listView.setSelector(R.drawable.listitem_click);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions at or past the adapter count belong to the footer view, so only real
				// rows open a profile; the full name list goes to the application before the
				// detail screen is started with the tapped user name.
				if (position < adapter.getCount()) {
					// 设置USERNAME列表
					((BasicApplication)getApplication()).SetUserNameList(adapter.getList());
					// 转到个人详细界面
					Intent intent = new Intent(BlackListActivity.this, PersonalDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString(PersonalDetailActivity.EXTRA_TARGET_USER_NAME, adapter.getItem(position).getUsername());
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					// A footer tap swaps the "more" text for the spinner, and updateActivity swaps
					// them back when the page reply arrives.
					if (noMorePages == false) {
						moreView.setVisibility(View.GONE);
						progressBar.setVisibility(View.VISIBLE);
						queryBlackList(pageIndex);
					}
				}
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View view,
					int position, long id) {
				// A long press on the footer is ignored; returning true consumes the event so no
				// click fires afterwards.
				if (position < adapter.getCount()) {
					selectedUserNames = new ArrayList<String>();
					selectedUserNames.add(adapter.getItem(position).getUsername());
					showDeleteDialog(selectedUserNames);
				}
				
				// Returning true here also applies when the footer was pressed, so a footer long
				// press never triggers a page load.
				return true;
			}
		});
		
		// Set up our adapter
		adapter = new BlackListAdapter(this);
		
		footerView = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.frame_footer_line, null);
		listView.addFooterView(footerView);// 要在setAdapter前加
		listView.setAdapter(adapter);
		
		moreView = (TextView)footerView.findViewById(R.id.more);
		// Both footer parts start hidden; updateActivity shows "more" only after a non-empty page
		// has loaded.
		moreView.setVisibility(View.GONE);
		progressBar = (ProgressBar)footerView.findViewById(R.id.loading);
		progressBar.setVisibility(View.GONE);
				
		// 获取第一页成员
		queryBlackList(pageIndex);
	}
	
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} 
	}
	
	private void showDeleteDialog(final List<String> listUserName)
	{
		// Confirm closes the dialog and then sends the delete request for listUserName, cancel
		// only closes it, and key events are ignored.
		DialogHelper pDialogMy = new DialogHelper(this);
		pDialogMy.InitDialog(new DialogCallback() {
			// Holder filled in SetDialogView; SetOnClickListener compares the clicked view against
			// these stored buttons, so the layout must be set before any click can be matched.
			DialogViews.DialogViewHolder2 views = new DialogViews.DialogViewHolder2();
			@Override
			public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {
				pDialog.setContentView(R.layout.dialog_common_btn_two);
			    views.titleView = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvTitle);
			    views.contentView = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvContent);
			    views.confirmButton = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn1);
			    // Both buttons share the helper as listener, so the identity checks in
			    // SetOnClickListener are what tell confirm from cancel.
			    views.confirmButton.setOnClickListener(pDialogMy);
			    views.cancelButton = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn2);
			    views.cancelButton.setOnClickListener(pDialogMy);
			    
			    views.titleView.setText("提示");
			    views.contentView.setText("你确定要TA从黑名单里拉出吗?");
			    views.confirmButton.setText("确定");
			    views.cancelButton.setText("取消");
			}

			@Override
			public void SetOnClickListener(View v, DialogHelper pDialogMy) {
				if (v == views.confirmButton) {
					pDialogMy.Destroy();
					deleteBlackList(listUserName);
				} else if (v == views.cancelButton) {
					pDialogMy.Destroy();
				} 
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {
			}

		});
		pDialogMy.Show();

	}
	
	@Override
	protected void setTaggedImage(String url, String filename) {
		// Finds the row image whose tag equals the url; it is null when that row is not currently
		// in the list, and then only the parent handling runs.
		ImageView v = (ImageView)listView.findViewWithTag(url);
		if (v != null)
			setCachedImage(v, filename, url);

		super.setTaggedImage(url, filename);
	}
	
	@Override
	protected void onResume() {
		// 根据标志决定是否刷新数据
		boolean bIsDoBlackList = ((BasicApplication) getApplication())
				.getIsDoBlackList();
		if (bIsDoBlackList) {
			// Start again from page 1 with an empty adapter, so the list is not appended to stale
			// rows after a change made elsewhere.
			pageIndex = 1;
			noMorePages = false;
			adapter.ClearDorsariaBlackInfoList();
			queryBlackList(pageIndex);
		}
		
		super.onResume();
	}
	
	@Override
	public void SetSysParamView() {
		
	}
	
	// 获取我的黑名单
	private boolean queryBlackList(int nPageNum) {
		// 封装要传的数据
		QueryBlackListRequest request= new QueryBlackListRequest();
		// Request id "1" is what updateActivity uses to treat the reply as a page of the list.
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
        request.setRequestId("1");
        request.setClientId(((BasicApplication)getApplication()).getClientId());
        request.setClientVersion(((BasicApplication)getApplication()).getVersion());
        request.setPageIndex(nPageNum);
        request.setPageSize(pageSize);
		
		boolean result = sendRequestWithAction(
				ActionCodes.DO_QUERY_DORSARIA_BLACK_LIST,
				"cn.dorsaria.action.BlackList",
				new RequestCallback() {
					@Override
					public Object doRequest(Object request) {
						UserRelationStub userRelationStub = new UserRelationStub();
						QueryBlackListResponse response = userRelationStub.doQueryDorsariaBlacklist((QueryBlackListRequest) request);
						return response;
					}
				}, request);

		// The full-screen loading indicator is shown only for the first page; later pages rely on
		// the footer spinner.
		if (nPageNum == 1 && result == true) {
			toggleLoading(true, null);
		}
		
		return result;
	}
	
	// 解除黑名单
	private boolean deleteBlackList(List<String> listUserName) {
		// 封装要传的数据
		DeleteBlackListRequest request= new DeleteBlackListRequest();
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
        // Request id "2" routes the reply to the branch in updateActivity that removes
        // selectedUserNames from the adapter.
        request.setRequestId("2");
        request.setClientId(((BasicApplication)getApplication()).getClientId());
        request.setClientVersion(((BasicApplication)getApplication()).getVersion());
        request.setTargetUsernames(listUserName);
		
		boolean result = sendRequestWithAction(
				ActionCodes.DO_DELETE_BLACK_LIST,
				"cn.dorsaria.action.BlackList",
				new RequestCallback() {
					@Override
					public Object doRequest(Object request) {
						UserRelationStub userRelationStub = new UserRelationStub();
						DeleteBlackListResponse response = userRelationStub.doDeleteBlacklist((DeleteBlackListRequest) request);
						return response;
					}
				}, request);

		// Loading is shown only if the request was actually sent; if sending fails, nothing
		// changes on screen.
		if (result == true) {
			toggleLoading(true, null);
		}
		
		return result;
	}
	
	@Override
	public void ResponseDeal(Object reuslt) {
		
	}
	
	@Override
	public void updateActivity(Object data) {
		// The loading indicator is hidden before the null check, so a null reply still clears it.
		toggleLoading(false, null);
		if (data == null)
			return;
		BaseResponse response = (BaseResponse)data;
		// "100" is treated as success; any other code shows the server message as a toast.
		if (response.getResponseCode().equals("100")) {
			if ("1".equals(response.getResponseId())) {
				// 清空先前的列表
				((BasicApplication)getApplication()).SetUserNameList(null);
				((BasicApplication)getApplication()).SetUserInfoOtherList(null);
				
				QueryBlackListResponse resp = (QueryBlackListResponse)response;
				List<BlackListItem> dorsariaBlackInfos = resp.getDorsariaBlackInfos();
				// An empty page means the list is empty when the adapter has no rows, and
				// otherwise that the previous page was the last one.
				if (dorsariaBlackInfos == null || dorsariaBlackInfos.size() == 0) {
					if (adapter.getCount() == 0) {
						adapter.notifyDataSetChanged();
						moreView.setVisibility(View.GONE);
						progressBar.setVisibility(View.GONE);
						promptView.setText("你没有讨厌的人！");
						promptView.setVisibility(View.VISIBLE);
					} else {
						moreView.setText("已到最后一页!");
						noMorePages = true;
					}
				} else {
					int nListSize = dorsariaBlackInfos.size();
					// With pageSize 20, a page of 20 rows moves pageIndex from 1 to 2 and keeps
					// the footer active, while a page of 13 rows sets noMorePages and shows the
					// last-page text.
					if (nListSize >= pageSize) {
						// 增加页号,下次从下页开始查询
						pageIndex++;
					} else {
						moreView.setText("已到最后一页!");
						noMorePages = true;
					}
					adapter.setDorsariaBlackInfList(dorsariaBlackInfos);
					adapter.notifyDataSetChanged();// 根据新的数据，通知ListView刷新
					
					promptView.setVisibility(View.GONE);
					moreView.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
				}
				
				// 修改标志
				((BasicApplication) getApplication()).setIsDoBlackList(false);
			} else if ("2".equals(response.getResponseId())) {
				// Removes the names from the most recent long press; this relies on no other long
				// press having replaced the list while the request was pending.
				adapter.DeleteItem(selectedUserNames);
				adapter.notifyDataSetChanged();// 根据新的数据，通知ListView刷新
		    }
		} else {
			// A failed page request brings back the "more" text so the user can retry by tapping
			// the footer.
			if ("1".equals(response.getResponseId())) {
				moreView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			}
			// 错误描述
			Toast.makeText(this, response.getResponseMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

}
