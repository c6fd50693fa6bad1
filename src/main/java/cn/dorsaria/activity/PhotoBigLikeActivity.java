/*
 * Lists the users who liked one photo, page by page. onCreate takes the photo's index into the
 * application's album list from intent extras or saved state and calls loadAlbumLikes. That method
 * sends a paged query through sendRequestWithAction with a callback that calls AlbumService.
 * updateActivity treats response id "1" as the result: it advances pageIndex, hands the rows to
 * the adapter and marks the end of the data when a page comes back short. Tapping a row opens that
 * user's detail page; tapping the footer row asks for the next page until noMoreData is set.
 */
package cn.dorsaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.PersonalDetailActivity;

import java.util.List;

import unnamed.ActionCodes;
import unnamed.AlbumItem;
import unnamed.AlbumLikeAdapter;
import unnamed.AlbumService;
import unnamed.BaseResponse;
import unnamed.QueryUserAlbumLikeRequest;
import unnamed.QueryUserAlbumLikeResponse;
import unnamed.UserCoreInfo;

/**
 * 照片大图-喜欢
 */
public class PhotoBigLikeActivity extends BasicActivity {
    private static final String TAG = LogUtil.makeLogTag(PhotoBigLikeActivity.class);
    
    private ImageView backButton;
    
	private ListView listView;
	private AlbumLikeAdapter adapter = null;
	/**
	 * Becomes true once a page returns fewer than pageSize rows; after that, footer taps no longer
	 * send requests.
	 */
	boolean noMoreData = false;

	private RelativeLayout footerView;
	private TextView moreText;
	private ProgressBar loadingBar;
	
	/**
	 * Next page to request, starting at 1. It is advanced only on a successful list response, so
	 * after a failed request a footer tap asks for the same page again.
	 */
	private int pageIndex = 1;
	/**
	 * Used both as the requested page size and as the short-page threshold in updateActivity.
	 */
	private int pageSize = 20;
	
	/**
	 * Index into the application's album list; it selects which photo's likes are shown.
	 */
	private int position = 0;
	/**
	 * Saved and restored with position, but nothing else in this class reads it.
	 */
	private int photoFlag = 0; //我的照片:1:其他人的照片:0
	
	AlbumItem album = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_big_like_page);

        backButton = (ImageView) findViewById(R.id.pblpIvBack);
        backButton.setOnClickListener(new BackClickListener());
		
		listView = (ListView)findViewById(R.id.pblpLv);
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setSelector(R.drawable.listitem_click);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The footer is added with addFooterView, so its row index equals
				// adapter.getCount(); only lower indexes are data rows.
				if (position < adapter.getCount()) { //去详细页
					Intent intent = new Intent(PhotoBigLikeActivity.this, PersonalDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString(PersonalDetailActivity.EXTRA_TARGET_USER_NAME, adapter.getItem(position).getUsername());
					intent.putExtras(bundle);
					startActivity(intent);
				} else { //最后一个条目是加载更多
					if (!noMoreData) {
						moreText.setVisibility(View.GONE);
						loadingBar.setVisibility(View.VISIBLE);
						loadAlbumLikes(pageIndex, pageSize);
					}
				}
			}
		});
		
        adapter = new AlbumLikeAdapter(this);
        listView.setAdapter(adapter);
        
		footerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.frame_footer_line, null);
		moreText = (TextView) footerView.findViewById(R.id.more);
		moreText.setVisibility(View.GONE);
		loadingBar = (ProgressBar) footerView.findViewById(R.id.loading);
		loadingBar.setVisibility(View.GONE);
        listView.addFooterView(footerView);

        Bundle bundle = getIntent().getExtras();
		// Intent extras win over saved state; saved state is used only when there are no extras.
		// With neither, position stays 0.
		if (bundle == null && savedInstanceState != null) {
			photoFlag = savedInstanceState.getInt("myphotoflag");
			position = savedInstanceState.getInt("position");
		} else if (bundle != null) {
			photoFlag = bundle.getInt("myphotoflag");
			position = bundle.getInt("position");
		}

		// Expects the application's album list to hold an entry at position before the first
		// request is built.
		album = ((BasicApplication)getApplication()).GetUserAlbumList().get(position);
		loadAlbumLikes(pageIndex, pageSize);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("myphotoflag", photoFlag);
		outState.putInt("position", position);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void SetSysParamView() {
		
	}

	private boolean loadAlbumLikes(int nPageIndex, int nPageSize) {
		QueryUserAlbumLikeRequest request = new QueryUserAlbumLikeRequest();
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		// updateActivity only handles responses whose id is "1", so this id must stay in step with
		// that check.
		request.setRequestId("1"); //相册喜欢列表
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
		request.setAlbumid(album.getId());
		request.setPageIndex(nPageIndex);
		request.setPageSize(nPageSize);

		boolean result = sendRequestWithAction(ActionCodes.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback() {
				public Object doRequest(Object request) {
					AlbumService albumStub = new AlbumService();
					QueryUserAlbumLikeResponse response = albumStub.doQueryUserAlbumLike((QueryUserAlbumLikeRequest)request);
					return response;
				}
			}, request);
		// The loading indicator is shown only if the request was actually dispatched;
		// updateActivity hides it again on any response.
		if (result) {
			toggleLoading(true, null);
		}
		return result;
	} 

	public void ResponseDeal(Object reuslt) {
		
	}

	public void updateActivity(Object data) {
		toggleLoading(false, null);
		if (data != null) {
			BaseResponse response = (BaseResponse)data;
			// A response code other than "100" shows the server's message and restores the footer
			// text so the user can tap again.
			if (response.getResponseCode().equals("100")) { 
				if (response.getResponseId().equals("1"))  {//相册喜欢列表
					pageIndex++;
					QueryUserAlbumLikeResponse queryUserAlbumLike = (QueryUserAlbumLikeResponse)response;
					List<UserCoreInfo> listUserCoreInfo = queryUserAlbumLike.getUserCoreInfos();
					// Example: with pageSize 20, a page of 13 rows (or an empty or null list)
					// counts as the last page, the footer text changes, and later taps are
					// ignored.
					if (listUserCoreInfo == null || listUserCoreInfo.size() ==0 || listUserCoreInfo.size() < pageSize) { //已到最后一页
						moreText.setText("已到最后一页!");
						noMoreData = true;
					}
					adapter.SetList( listUserCoreInfo );
					adapter.notifyDataSetChanged();
					moreText.setVisibility(View.VISIBLE);
					loadingBar.setVisibility(View.GONE);
				}
			} else {
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
				moreText.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.GONE);
			}
		}
	}

	class BackClickListener implements View.OnClickListener {
		public void onClick(View v) {
			if (v == backButton) {
				finish();
			}
		}
	}
}
