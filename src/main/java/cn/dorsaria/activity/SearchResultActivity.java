/*
 * Shows paged search results for filter criteria passed in as a ten-element integer list plus a
 * nickname. onCreate reads those values from the launching intent or from saved state, wires up
 * the list and its footer, and requests page 1 through startExitTimer. The reply reaches
 * updateActivity, which hands the page to the adapter and either advances pageIndex or marks the
 * last page. Tapping a result opens a detail screen for that user, and tapping the footer requests
 * pageIndex again until lastPageReached is set.
 */
package cn.dorsaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.PersonalDetailActivity;
import com.dorlavel.sqnet.datatype.SearchInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionCodes;
import unnamed.BaseResponse;
import unnamed.SearchRequest;
import unnamed.SearchResponse;
import unnamed.SearchResultAdapter;
import unnamed.UserStub;

public class SearchResultActivity extends BasicActivity {

	private ImageView backButton;
	private Button btnChangeSearch;
	private ListView resultList;
	
	private TextView moreText;
	private ProgressBar loadingBar;
	private RelativeLayout footerView;
	SearchResultAdapter adapter;
	
	//传过来的查询条件
	Integer startAge;
	Integer endAge;
	Integer province;
	Integer city;
	Integer startHeight;
	Integer endHeight;
	Integer income;
	Integer hasHouse;
	Integer profession;
	Integer isOnline;
	/**
	 * filterValues is the only copy of the criteria kept across recreation; the individual Integer
	 * fields are unpacked from it in onCreate.
	 */
	ArrayList<Integer> filterValues; //筛选框的值
	ArrayList<Integer> userIdList;
	
	String nickName = "";
	List<SearchInfo> searchInfos = null;
	
	/**
	 * pageIndex is the next page to request; it starts at 1 and only grows in updateActivity after
	 * a full page comes back.
	 */
	int pageIndex = 1;
	int pageSize = 20;
	/**
	 * Once set, footer taps no longer request more pages.
	 */
	boolean lastPageReached = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result_page);
		userIdList  = new ArrayList<Integer>();
		
		Bundle bundle = getIntent().getExtras();
		// A fresh launch reads intent extras, otherwise the bundle written by onSaveInstanceState
		// is used. Either list needs at least ten entries in this order: start and end age,
		// province, city, start and end height, income, house, profession, online.
		if (bundle != null && savedInstanceState == null) {
			filterValues = bundle.getIntegerArrayList("integerList");

			startAge = filterValues.get(0);
			endAge = filterValues.get(1);
			province = filterValues.get(2);
			city = filterValues.get(3);
			startHeight = filterValues.get(4);
			endHeight = filterValues.get(5);
			income = filterValues.get(6);
			hasHouse = filterValues.get(7);
			profession = filterValues.get(8);
			isOnline = filterValues.get(9);
			nickName = bundle.getString("strNickName");

		} else {
			filterValues = savedInstanceState.getIntegerArrayList("integerList");

			startAge = filterValues.get(0);
			endAge = filterValues.get(1);
			province = filterValues.get(2);
			city = filterValues.get(3);
			startHeight = filterValues.get(4);
			endHeight = filterValues.get(5);
			income = filterValues.get(6);
			hasHouse = filterValues.get(7);
			profession = filterValues.get(8);
			isOnline = filterValues.get(9);
			nickName = savedInstanceState.getString("strNickName");
		}
		
		backButton = (ImageView)findViewById(R.id.srpIvBack);
		backButton.setOnClickListener(new CloseClickListener());
		btnChangeSearch = (Button)findViewById(R.id.srpBtnChangeSearch);
		btnChangeSearch.setOnClickListener(new CloseClickListener());
		resultList = (ListView)findViewById(R.id.srpLv);
		resultList.setItemsCanFocus(false);
		resultList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		resultList.setSelector(R.drawable.listitem_click);
		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions below adapter.getCount() are result rows, and the footer added below
				// sits past them as a load-more row; with 20 results, positions 0 to 19 open
				// details and position 20 loads more.
				if (position < adapter.getCount()) {
					((BasicApplication) getApplication())
							.SetUserNameList(adapter.getList());
					Intent intent = new Intent(SearchResultActivity.this,
							PersonalDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString(PersonalDetailActivity.EXTRA_TARGET_USER_NAME, adapter.getItem(position).getUserName());
					intent.putExtras(bundle);
					startActivity(intent);
				}else if(!lastPageReached){
					moreText.setVisibility(View.GONE);
					loadingBar.setVisibility(View.VISIBLE);
					startExitTimer(pageIndex);
				}
			}
		});
				adapter = new SearchResultAdapter(this);
				// The footer is added before setAdapter, which older ListView versions require.
				footerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.frame_footer_line, null);
				resultList.addFooterView(footerView);
				resultList.setAdapter(adapter);
				// Footer text and spinner stay hidden until the first response arrives.
				moreText = (TextView)footerView.findViewById(R.id.more);
				moreText.setVisibility(View.GONE);
				loadingBar = (ProgressBar)footerView.findViewById(R.id.loading);
				loadingBar.setVisibility(View.GONE);
		startExitTimer(pageIndex);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the criteria are saved, not the page index or loaded results, so a recreated screen
		// starts again from page 1.
		outState.putIntegerArrayList("integerList", filterValues);
		outState.putString("strNickName", nickName);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void setTaggedImage(String strURL,String localUrl){
		// Rows tag their ImageView with the image URL, so a finished download finds its view by
		// that tag; if the row is no longer shown the lookup returns null and only the superclass
		// handles it.
		ImageView img = (ImageView)resultList.findViewWithTag(strURL);
		if(img!=null){
			setCachedImage(img, localUrl, strURL);
		}
		super.setTaggedImage(strURL, localUrl);
	}


	@Override
	public void SetSysParamView() {

	}

	@Override
	public void ResponseDeal(Object reuslt) {
		
	}
	
	/**
	 * Builds a SearchRequest from the stored criteria and the given page, then returns whether
	 * sendRequestWithAction accepted it.
	 */
	private boolean startExitTimer(int nPageNum) {

		SearchRequest sr = new SearchRequest();		
		sr.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		// Request id "1" is what updateActivity checks before using a response.
		sr.setRequestId("1");
		sr.setClientId(((BasicApplication) getApplication()).getClientId());
		sr.setClientVersion(((BasicApplication) getApplication()).getVersion());
		sr.setPageIndex(nPageNum);
		sr.setPageSize(pageSize);
		int nSex = ((BasicApplication) getApplication()).getUserInfoMy().getSex();
		// An own sex of 1 sends 0, and any other value sends 1.
		if(nSex==1)
			nSex=0;
		else
			nSex=1;
		sr.setSex(nSex);
		sr.setStartAge(startAge);
		sr.setEndAge(endAge);
		sr.setProvince(province);
		sr.setCity(city);
		sr.setStartHeight(startHeight);
		sr.setEndHeight(endHeight);
		sr.setIncome(income);
		sr.setIsHasHouse(hasHouse);
		sr.setProfession(profession);
		sr.setNickName(nickName);
		sr.setIsOnline(isOnline);
		boolean result = sendRequestWithAction(ActionCodes.DO_DORSARIA_SEARCH,"cn.dorsaria.action.SearchResult",new RequestCallback() {
			
			@Override
			public Object doRequest(Object request) {
				UserStub userStub = new UserStub();
				SearchResponse response = userStub
						.doDorsariaSearch((SearchRequest) request);
				return response;
			}
		},sr);
		
		// Only page 1 shows the full loading state; later pages rely on the footer spinner.
		if(nPageNum==1&&result){
			toggleLoading(true,null);
		}
		return result;
	}
	
	class CloseClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if(v==backButton){
				SearchResultActivity.this.finish();	
			}
			if(v==btnChangeSearch){
				SearchResultActivity.this.finish();	
			}
		}
		
	}
	
	@Override
	public void updateActivity(Object data) {
		// Loading is cleared first, so even a null result hides it.
		toggleLoading(false,null);
		if (data != null) {
			BaseResponse response = (BaseResponse) data;
			if (response.getResponseCode().equals("100")) {
				if (response.getResponseId().equals("1")) {
					((BasicApplication) getApplication()).SetUserNameList(null);
					((BasicApplication) getApplication()).SetUserInfoOtherList(null);
					searchInfos = ((SearchResponse) response).getDorsariaSearchInfos();
					int nListSize =0;
					if ( searchInfos != null)
						nListSize = searchInfos.size();
					// With pageSize 20, a page of 20 items moves pageIndex from 1 to 2, while a
					// page of 12 sets lastPageReached and shows the end-of-list text.
					if(nListSize>=pageSize){
						pageIndex++;
					}else{
						moreText.setText("已到最后一页!");
						lastPageReached = true;
					}
					adapter.setDorsariaSearchInfoList(searchInfos);
					adapter.notifyDataSetChanged();
					moreText.setVisibility(View.VISIBLE);
					loadingBar.setVisibility(View.GONE);
				}
			}else{
				// Any other response code restores the footer text and shows the server's message
				// in a toast.
				moreText.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.GONE);
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
