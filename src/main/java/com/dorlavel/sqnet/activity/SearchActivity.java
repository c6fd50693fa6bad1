/*
 * Shows search results in a paged, pull-to-refresh list and opens a person's detail page when a
 * row is tapped. onCreate reads six condition codes and a nickname from the launching intent, or
 * from saved state when the intent has no extras, and then requests the first page.
 * requestSearchList builds a GetSearchListRequest from those fields and the shared pageIndex.
 * ReqCallBack takes the reply, fills the adapter and advances pageIndex. Pull-down resets
 * pageIndex to 1 before requesting, while scrolling to the bottom requests whatever page pageIndex
 * already points at.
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
import com.dorlavel.sqnet.datatype.SearchInfo;
import com.dorlavel.sqnet.netif.GetSearchListRequest;
import com.dorlavel.sqnet.netif.GetSearchListResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.view.MySwipeRefreshLayout;

import java.util.ArrayList;

import unnamed.NetRequestSender;
import unnamed.SearchResultAdapter;

public class SearchActivity extends BasicActivity implements View.OnClickListener {
	
	/**
	 * Bundle key for the six-entry condition list, used both for the launching intent and for the
	 * saved-state bundle.
	 */
	public static final String INTEGER_ARRAY_LIST_KEY = "integer_array_list";
	
	public static final String NICK_NAME_KEY = "nick_name";
	
	//控件
	private ImageView goBackImage;		//返回
	private TextView titleView;			//标题
	private TextView rightButton;		//右侧按钮
	private ListView listView ;


	private SearchResultAdapter adapter;
	private Integer provinceId; //省份ID
	private Integer cityId; //城市ID
	private Integer ageCodeStart; //开始年龄代号
	private Integer ageCodeEnd; //结束年龄代号
	private Integer heightCodeStart; //开始身高代号
	private Integer heightCodeEnd; //结束身高代号
	private ArrayList<Integer> conditionIds; //数据条件集，全部Integer类型
	/**
	 * Next page to request; ReqCallBack increments it after each successful page.
	 */
	private int pageIndex = 1; //当前页码，默认为1
	private int pageSize = 20; //每页的大小，默认为20	
	private String nickName = "";
	private MySwipeRefreshLayout refreshLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_page);
		
		//绑定控件
		goBackImage = (ImageView)findViewById(R.id.topbarIvGoBack);
		goBackImage.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.topbarTvTitle);
		rightButton = (TextView)findViewById(R.id.topbarTvRightBtn);
		rightButton.setOnClickListener(this);
		
		//控制刷新和下拉
		refreshLayout = (MySwipeRefreshLayout)findViewById(R.id.mRefresh);
		refreshLayout.setItemCount(pageSize);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
								android.R.color.holo_green_light,
								android.R.color.holo_orange_light,
								android.R.color.holo_red_light);
		// 下拉事件
		refreshLayout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener(){
			@Override
			public void onRefresh(){
				// Restarting at page 1 makes ReqCallBack clear the adapter before the new rows are
				// set.
				pageIndex = 1;
				requestSearchList();
			}
		});
		
		// 滚动到底部刷新事件
		refreshLayout.setOnLoadListener( new MySwipeRefreshLayout.OnLoadListener(){
			@Override
			public void onLoad(){
				// No reset here: pageIndex already points one past the last page loaded, e.g. 3
				// after pages 1 and 2.
				requestSearchList();
			}
		});
		
		listView = (ListView)findViewById(R.id.mListView);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the adapter directly, and the detail page receives only that
				// row's user name under target_user_name.
				SearchInfo searchInfo = adapter.getItem(position);
				Intent intent = new Intent(SearchActivity.this, PersonalDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("target_user_name", searchInfo.getUserName());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		//获取页面数据
		Bundle bundle = getIntent().getExtras();
		// Intent extras take priority, and saved state is read only when the activity is recreated
		// without extras. If neither exists, conditionIds stays null and every filter field stays
		// null.
		if(bundle==null&&savedInstanceState!=null){
			conditionIds = savedInstanceState.getIntegerArrayList(INTEGER_ARRAY_LIST_KEY);
			nickName = savedInstanceState.getString(NICK_NAME_KEY);
			
		}else{
			if(bundle!=null){
				conditionIds = bundle.getIntegerArrayList(INTEGER_ARRAY_LIST_KEY);
				nickName = bundle.getString(NICK_NAME_KEY);
			}
		}
		
		// The list must hold at least six entries in the order SearchConditionActivity writes
		// them: province, city, age start, age end, height start, height end. Any entry may be
		// null, which leaves that field null in the request.
		if(conditionIds!=null){
			provinceId = conditionIds.get(0);
			cityId = conditionIds.get(1);
			ageCodeStart = conditionIds.get(2);
			ageCodeEnd = conditionIds.get(3);
			heightCodeStart = conditionIds.get(4);
			heightCodeEnd = conditionIds.get(5);
		}
		
		
		adapter=new SearchResultAdapter(SearchActivity.this);
		
		listView.setAdapter(adapter);
		
		//控件显示数据
		titleView.setText("搜索列表");
		rightButton.setText("条件");
		rightButton.setVisibility(View.GONE);
		
		
		pageIndex=1;
		// The progress dialog shown here is hidden at the start of ReqCallBack.
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
		requestSearchList();
	}

	@Override
	public void onClick(View v) {
		if(v==goBackImage){
			finish();
			
		}else if(v==rightButton){

		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved under the same keys onCreate reads, so a recreation without intent extras restores
		// the same search.
		outState.putIntegerArrayList(INTEGER_ARRAY_LIST_KEY, conditionIds);
		outState.putString(NICK_NAME_KEY, nickName);
		super.onSaveInstanceState(outState);
	}
	
	// 请求搜索结果列表
	private void requestSearchList(){
	

        GetSearchListRequest request = new GetSearchListRequest();
        request.setRequestId("GetSearchList");
        request.setPageIndex(pageIndex);// 页码
        request.setPageSize(pageSize);// 每页的大小
        request.setProvinceId(provinceId);// 省份
        request.setCityId(cityId);
        request.setAgeCodeStart(ageCodeStart);
        request.setAgeCodeEnd(ageCodeEnd);
        request.setHeightCodeStart(heightCodeStart); 
        request.setHeightCodeEnd(heightCodeEnd);
        request.setNickName(nickName);
        // The nickname fills both the nickname and the content fields of the request.
        request.setContent(nickName);

        // Asks for the other sex value: a user whose sex is 0 gets results with sex 1, and any
        // other value gets sex 0.
        if (BasicApplication.GetInstance().GetUserInfoMy().getSex() == 0) {
            request.setSex(1);
        } else {
            request.setSex(0);
        }

        // The reply is handled by ReqCallBack below, which matches it on the GetSearchList id set
        // above.
        new NetRequestSender().SendNetReq(request, this, this,new NetRequestSender.RequestCallback() {

            @Override
            public Object doRequest(Object params) {
                return (Response) NetIfStub.doNetSend(params, // 发送srcParams
                        NetIfStub.GetSearchList, // 由请求决定
                        GetSearchListResponse.class);// 由请求决定
            }
        });
    }
	
	@Override
	public void ReqCallBack(Object obJect) {
		
		BasicApplication.GetInstance().ShowProgressDlg(false, null, this);
		if (obJect != null) {
			Response request = (Response) obJect;
			// Only response code 100 counts as success; any other code shows the server's message
			// as a toast and leaves the list and pageIndex unchanged.
			if("100".equals(request.getResponseCode())){

				if ("GetSearchList".equals(request.getResponseId())) {
					GetSearchListResponse response = (GetSearchListResponse) request;
					
					// Page 1 (the first load or a pull-down) empties the adapter before SetList
					// receives the new rows.
					if (pageIndex == 1) {
						adapter.Clear();
                    }

					adapter.SetList(response.getSearchList());
					adapter.notifyDataSetChanged();		
					pageIndex++;
				}
			}else{
		        Toast.makeText(SearchActivity.this, request.getResponseMessage(), Toast.LENGTH_SHORT).show();
		    }
		}				
		
		// Runs even on a null or failed reply, so the refresh spinner and the load indicator both
		// stop.
		if(refreshLayout.isRefreshing() || refreshLayout.getIsLoading()){
			refreshLayout.setRefreshing(false);
			refreshLayout.setLoading(false);
		}
	}
}
