/*
 * Shows album photos full screen in a swipeable gallery, reading the list that the caller stored
 * with SetUserAlbumList. The header shows the time, "n／N" position, name and like count of the
 * selected photo, and the footer shows remark, like and share buttons. Flag 1, sent from the
 * personal album, drops the list's last entry and hides the footer icons; any other flag hides the
 * like area. The gallery starts at half the adapter count plus the requested position and maps
 * selections back with a modulo. Tapping the like count sends a like request whose response,
 * handled in updateActivity, increments the count locally and in the application's list.
 */
package cn.dorsaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import com.dorlavel.sqnet.view.GalleryMy;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionCodes;
import unnamed.AlbumItem;
import unnamed.AlbumLikeRequest;
import unnamed.AlbumLikeResponse;
import unnamed.AlbumService;
import unnamed.BaseResponse;
import unnamed.PhotoBigAdapter;

/**
 * 相片滚动播放，查看功能
 * 
 * 1. 顶部区域：返回按钮、相片名称，1/N相片编号、日期 2. 主体区域：Gallery滚动展示 3. 底部区域：评论、喜欢、分享按钮
 */
public class PhotoBigActivity extends BasicActivity implements OnClickListener {
	private static final String logTag = LogUtil
			.makeLogTag(PhotoBigActivity.class);

	private ImageView backButton;
	private TextView timeText;
	private TextView countText;
	private TextView likeCountText;
	private TextView picNameText;
	private GalleryMy gallery;

	// 底部按钮
	private LinearLayout remarkLayout;
	private TextView remarkText;
	private ImageView remarkIcon;
	private LinearLayout likeLayout;
	private TextView likeText;
	private ImageView likeIcon;
	private LinearLayout shareLayout;
	private ImageView shareIcon;

	private PhotoBigAdapter bigAdapter = null;

	private int currentPosition = 0;
	/**
	 * 1 when opened from the personal album grid; it decides which entries are shown and which
	 * footer parts are hidden, and is passed on to the remark screen.
	 */
	private int sourceFlag = 0;// 来源标记

	boolean flagFirst = false;
	boolean flagSecond = false;

	private List<AlbumItem> albumList = null;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_big_page);

		setImaScale(1);

		backButton = (ImageView) findViewById(R.id.pbpIvBack);
		backButton.setOnClickListener(this);

		timeText = (TextView) findViewById(R.id.pbpTvTime);
		countText = (TextView) findViewById(R.id.pbpTvCnt);
		likeCountText = (TextView) findViewById(R.id.pbpTvLikeCnt);
		likeCountText.setOnClickListener(this);
		picNameText = (TextView) findViewById(R.id.pbpTvPicName);

		// 相片gallery
		gallery = (GalleryMy) findViewById(R.id.pbpGl);
		gallery.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PhotoBigActivity.this.finish();
			}
		});
		gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// 滑动之后更新标题及个数
				currentPosition = arg2 % albumList.size();
				setItem(currentPosition);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// 创建适配器对象
		bigAdapter = new PhotoBigAdapter(this);
		gallery.setAdapter(bigAdapter);

		// 底部按钮
		remarkLayout = (LinearLayout) findViewById(R.id.pbpLlRemark);
		remarkLayout.setOnClickListener(this);
		remarkText = (TextView) findViewById(R.id.pbpTvRemark);
		remarkIcon = (ImageView) findViewById(R.id.pdpIvRemark);
		likeLayout = (LinearLayout) findViewById(R.id.pbpLlLike);
		likeLayout.setOnClickListener(this);
		likeText = (TextView) findViewById(R.id.pbpTvLike);
		likeIcon = (ImageView) findViewById(R.id.pdpIvLike);
		shareLayout = (LinearLayout) findViewById(R.id.pbpLlShare);
		shareLayout.setOnClickListener(this);
		shareIcon = (ImageView) findViewById(R.id.pdpIvShare);

		// 从intent取参数值
		Bundle bundle = getIntent().getExtras();
		// Saved state takes precedence over the intent extras. The keys match those written in
		// onSaveInstanceState.
		if (savedInstanceState != null) {
			// 从onSaveInstanceState中恢复数据
			sourceFlag = savedInstanceState.getInt("myphotoflag");
			currentPosition = savedInstanceState
					.getInt("position");
		} else if (bundle != null) {
			// 从intent正常启动
			sourceFlag = bundle.getInt("myphotoflag");
			currentPosition = bundle.getInt("position");
		}

		if (sourceFlag == 1) {
			// 来自个人相册，去掉最后一项
			List<AlbumItem> listUserAlbum = ((BasicApplication) getApplication())
					.GetUserAlbumList();
			albumList = new ArrayList<AlbumItem>();
			// Copies all but the final entry, matching the album grid whose last cell opens the
			// picker rather than holding a photo; 5 stored entries give 4 photos.
			for (int i = 0; i < listUserAlbum.size() - 1; i++) {
				albumList.add(listUserAlbum.get(i));
			}
			remarkIcon.setVisibility(View.GONE);
			shareIcon.setVisibility(View.GONE);
			likeIcon.setVisibility(View.GONE);

			shareIcon.setVisibility(View.GONE);
		} else {
			List<AlbumItem> listUserAlbum = ((BasicApplication) getApplication())
					.GetUserAlbumList();
			albumList = new ArrayList<AlbumItem>();
			// From other sources every stored entry is copied.
			for (int i = 0; i < listUserAlbum.size(); i++) {
				albumList.add(listUserAlbum.get(i));
			}

			// 隐藏喜欢button
			likeLayout.setVisibility(View.GONE);
		}

		bigAdapter.setList(albumList);

		// Starts in the middle of the adapter's range, offset by the requested photo: if the
		// adapter reports 60 cells and the position is 2, selection starts at 32.
		gallery.setSelection(bigAdapter.getCount() / 2 + currentPosition);

		bigAdapter.notifyDataSetChanged();
	}

	/**
	 * 填充页面各区域信息
	 * 
	 * @param nPosition
	 */
	public void setItem(int nPosition) {
		// 填充时间
		timeText.setText(albumList.get(nPosition).getCreatetime());

		// 编号
		String strMsg = String.valueOf(nPosition + 1) + "／"
				+ String.valueOf(albumList.size());
		countText.setText(strMsg);

		// 相片名称
		String strPicName = albumList.get(nPosition).getPicName();
		if (null != strPicName && !strPicName.equals("")) {
			picNameText.setVisibility(View.VISIBLE);
			picNameText.setText(strPicName);
		} else {
			picNameText.setVisibility(View.GONE);
		}

		// 喜欢数
		Integer nLikeCnt = albumList.get(nPosition).getLikeCnt();
		if (nLikeCnt == null) {
			nLikeCnt = 0;
		}
		likeCountText.setText(nLikeCnt.toString());
		likeText.setText("喜欢|" + nLikeCnt.toString());

		// 评论数
		Integer nRemarkCnt = albumList.get(nPosition).getRemarkCnt();
		if (nRemarkCnt == null) {
			nRemarkCnt = 0;
		}
		remarkText.setText("评论|" + nRemarkCnt.toString());
	}

	/**
	 * 按钮点击处理
	 * 
	 */
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == likeCountText) {
			likeCurrentPhoto();
		} else if (v == remarkLayout) {
			Intent intent = new Intent(PhotoBigActivity.this,
					PhotoBigRemarkActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("myphotoflag", sourceFlag);
			bundle.putInt("position", currentPosition);
			intent.putExtras(bundle);

			// Request code 101 is matched in onActivityResult, which shows the remark count
			// returned by the remark screen.
			startActivityForResult(intent, 101);
		} else if (v == likeLayout) {
			Intent intent = new Intent(PhotoBigActivity.this,
					PhotoBigLikeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("position", currentPosition);
			intent.putExtras(bundle);

			startActivity(intent);
		} else if (v == shareLayout) {
			Intent intent = new Intent(PhotoBigActivity.this,
					ShareActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("position", currentPosition);
			intent.putExtras(bundle);

			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				if (requestCode == 101) {
					// Only the label changes; the stored album item keeps its old remark count.
					int nRemarkcnt = bundle.getInt("remarkcnt");
					remarkText.setText("评论|" + nRemarkcnt);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the same keys that onCreate reads first, so a recreated activity keeps its source
		// and photo.
		outState.putInt("myphotoflag", sourceFlag);
		outState.putInt("position", currentPosition);
		super.onSaveInstanceState(outState);
	}

	/**
	 * 获取图片后的回调函数
	 * 
	 * @param url
	 * @param filename
	 */
	@Override
	protected void setTaggedImage(String url, String filename) {
		// 图片tag定位
		RelativeLayout relativeLayout = (RelativeLayout) gallery.findViewWithTag(url);
		if (relativeLayout != null) {
			ImageView iV = (ImageView) relativeLayout.findViewWithTag("100");
			if (iV != null) {
				setCachedImage(iV, filename, url);
			}
			
			ProgressBar pB = (ProgressBar) relativeLayout.findViewWithTag("200");
			if (pB != null) {
				pB.setVisibility(View.GONE);
			}
		}
		
		super.setTaggedImage(url, filename);
	}

	@Override
	public void SetSysParamView() {

	}

	/**
	 * 喜欢此照片
	 */
	private boolean likeCurrentPhoto() {
		AlbumLikeRequest request = new AlbumLikeRequest();
		// 网络请求头设置
		request.setSessionId(((BasicApplication) this.getApplication())
				.getUserInfoMy().getSessionId());
		// Request id "1" is what updateActivity checks to recognise the like response.
		request.setRequestId("1");
		request.setClientId(((BasicApplication) this.getApplication())
				.getClientId());
		request.setClientVersion(((BasicApplication) this.getApplication())
				.getVersion());

		// The like targets the photo currently selected in the gallery.
		request.setAlbumid(albumList
				.get(currentPosition).getId());

		boolean result = sendRequestWithAction(ActionCodes.BASIC_INFO_ID,
				"cn.dorsaria.action.basicinfo", new RequestCallback() {
					@Override
					public Object doRequest(Object request) {
						AlbumService albumStub = new AlbumService();
						AlbumLikeResponse response = albumStub
								.doUserAlbumLike((AlbumLikeRequest) request);

						return response;
					}
				}, request);

		// 显示进度条
		if (result) {
			toggleLoading(true, null);
		}

		return result;
	}

	/**
	 * 后台数据返回处理函数
	 * 
	 * @param reuslt
	 */
	@Override
	public void ResponseDeal(Object reuslt) {

	}

	@Override
	public void updateActivity(Object data) {
		// The loading indicator is hidden first, whatever the response.
		toggleLoading(false, null);

		if (data != null) {
			BaseResponse response = (BaseResponse) data;

			if (response.getResponseCode().equals("100")) {
				if (response.getResponseId().equals("1")) {
					Integer nLikeCnt = albumList.get(
							currentPosition).getLikeCnt();
					// A null count becomes 1, otherwise it goes up by one; for example 4 becomes
					// 5.
					if (nLikeCnt == null) {
						nLikeCnt = 1;
					} else {
						nLikeCnt = nLikeCnt + 1;
					}

					// The application list is updated at the same index because albumList copies
					// its entries in order from the start of that list.
					albumList.get(
							currentPosition).setLikeCnt(nLikeCnt);
					((BasicApplication) this.getApplication())
							.GetUserAlbumList().get(currentPosition)
							.setLikeCnt(nLikeCnt);
					likeCountText.setText(nLikeCnt.toString());
				}
			} else {
				Toast.makeText(this, response.getResponseMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
