/*
 * Shows the signed-in user's own photo album in a grid and lets the user view, add and delete
 * photos. The last grid cell opens the image picker, then the photo editor, and the edited file is
 * uploaded. Any other cell stores the adapter's list on the application and opens PhotoBigActivity
 * at that index. A long press opens a one-entry menu that deletes the photo. The album query,
 * upload and delete each send a request through sendNetReq and show the loading indicator, and
 * ResponseDeal then matches the response id against the request id strings to update the adapter
 * and the parallel resources list.
 */
package cn.dorsaria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.LocationCallback;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.util.DialogCallback;
import cn.dorsaria.util.DialogHelper;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumDeleteRequest;
import unnamed.AlbumDeleteResponse;
import unnamed.AlbumItem;
import unnamed.AlbumQueryRequest;
import unnamed.AlbumQueryResponse;
import unnamed.AlbumService;
import unnamed.AlbumUpdateRequest;
import unnamed.AlbumUpdateResponse;
import unnamed.BaseResponse;
import unnamed.DialogViews;
import unnamed.PhotoGridAdapter;
import unnamed.UserCoreInfo;

public class PersonalInfoPhotoAlbumActivity extends BasicActivity implements
		OnClickListener {
	private static final String logTag = LogUtil
			.makeLogTag(PersonalInfoPhotoAlbumActivity.class);

	private ImageView backButton;
	private GridView photoGrid;

	private PhotoGridAdapter photoAdapter = null;

	// 当前页码号
	private int pageIndex = 1;
	/**
	 * Passed to PhotoGridAdapter; it stays 1 unless configureColumns recognises the screen width.
	 */
	private int columnCount = 1;
	private int itemSize = 1;
	/**
	 * Image scale handed to the adapter; nothing in this class changes it from 1.
	 */
	private float scale = 1;
	/**
	 * Holds the picked file path between the picker result (2022) and the editor result (2023),
	 * because the upload only happens after the second result.
	 */
	private String uploadPath = "";
	/**
	 * Index of the photo last long-pressed; the delete response removes this index from both the
	 * adapter and resources.
	 */
	private int selectedPosition = 0;
	/**
	 * Name returned by the editor, kept so that ResponseDeal can pass it to AddListItem when the
	 * upload succeeds.
	 */
	private String picName = "";

	private List<AlbumItem> albums;
	/**
	 * Resource strings kept in the same order as the adapter's items, so that deleting by index
	 * removes matching entries from both.
	 */
	private ArrayList<String> resources;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_info_photo_album);

		// 初使化待加载的图片列表
		resources = new ArrayList<String>();
		
		// 根据屏幕宽度设置适配器参数
		configureColumns();

		// 返回按钮
		backButton = (ImageView) findViewById(R.id.pipaIvBack);
		backButton.setOnClickListener(this);

		// 相册gridview
		photoGrid = (GridView) findViewById(R.id.pipaGv);
		// The grid always shows 4 columns; the columnCount computed earlier only reaches the
		// adapter.
		photoGrid.setNumColumns(4);
		// 选中时状态
		photoGrid.setSelector(R.drawable.grid_item_background);
		photoGrid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				int nCount = photoAdapter.getCount();
				// With 4 photos the adapter reports 5 cells, so position 4 is the add cell and
				// positions 0 to 3 are photos.
				if (position == nCount - 1) {
					// 最后的那张相片，点击后进入图片选择界面
					Intent intent = new Intent(
							PersonalInfoPhotoAlbumActivity.this,
							SelImagePageAct.class);
					Bundle bundle = new Bundle();
					bundle.putString("phonetype", "album");
					intent.putExtras(bundle);
					// Request code 2022 is matched in onActivityResult, which then opens the
					// editor.
					startActivityForResult(intent, 2022);
				} else {
					// 保存相册列表
					((BasicApplication) getApplication())
							.SetUserAlbumList(photoAdapter.getList());

					// 打开大图浏览界面
					Intent intent = new Intent(
							PersonalInfoPhotoAlbumActivity.this,
							PhotoBigActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("myphotoflag", 1);
					bundle.putInt("position", position);
					intent.putExtras(bundle);

					startActivity(intent);
				}
			}
		});
		photoGrid.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View view,
					final int position, long id) {
				int nCount = photoAdapter.getCount();
				// A long press on the add tile does nothing and is not consumed. A long press on
				// a photo is consumed once the menu is shown.
				if (position >= nCount - 1) {
					return false;
				}
				selectedPosition = position;

				// The adapter is passed along so that the menu's delete action can read the photo
				// id at this position.
				showItemMenu(position, photoAdapter);

				return true;
			}
		});

		// 相册适配器对象
		photoAdapter = new PhotoGridAdapter(this, columnCount, itemSize, scale);
		photoGrid.setAdapter(photoAdapter);

		// The album is loaded only once a location is known, because uploadPicture later reads
		// latitude and longitude from GetCurLocation; if locating fails a toast is shown and
		// nothing loads.
		if (((BasicApplication) this.getApplication()).GetCurLocation() == null) {
			((BasicApplication) this.getApplication())
					.startLocationServe(new LocationCallback() {
						@Override
						public void UpdateLocation(boolean result) {
							if (result == true) {
								// 初始化加载网络数据列表
								loadAlbumPage(pageIndex);
							} else {
								Toast.makeText(
										PersonalInfoPhotoAlbumActivity.this,
										"获取您的位置失败", Toast.LENGTH_LONG).show();
								return;
							}
						}
					});
		} else {
			// 初始化加载网络数据列表
			loadAlbumPage(pageIndex);
		}

	}

	/**
	 * 根据屏幕宽度设置适配器参数
	 */
	private void configureColumns() {
		// Width 320 gives 4 and 480 gives 6 for both columnCount and itemSize; 240 or any other
		// width leaves both at 1.
		int width = getScreenWidth();
		if (width != 240) {
			if (width == 320) {
				columnCount = 4;
				itemSize = 4;
			} else if (width == 480) {
				columnCount = 6;
				itemSize = 6;
			}
		}
	}

	/**
	 * 返回按钮，关闭当前Activity
	 * 
	 */
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	@Override
	public void SetSysParamView() {

	}

	/**
	 * 显示照片操作菜单
	 * 
	 * @param position
	 * @param pAdapter
	 */
	private void showItemMenu(final int position, final PhotoGridAdapter pAdapter) {
		// Builds a list dialog that reuses the common five-row layout but shows only the first
		// row, "delete this photo".
		DialogHelper pDialogMy = new DialogHelper(this);

		pDialogMy.InitDialog(new DialogCallback() {
			DialogViews.DialogListViewHolder holder = new DialogViews.DialogListViewHolder();

			@Override
			public void SetDialogView(Dialog pDialog,
					DialogHelper pDialogMy) {
				pDialog.setContentView(R.layout.dialog_common_list);
				holder.title = (TextView) pDialog
						.findViewById(R.id.dialogpcomlistTvTitle);

				holder.text1 = (TextView) pDialog
						.findViewById(R.id.dialogpcomlistTv1);
				holder.text1.setOnClickListener(pDialogMy);
				holder.line1 = pDialog
						.findViewById(R.id.dialogpcomlistViewLine1);
				holder.text2 = (TextView) pDialog
						.findViewById(R.id.dialogpcomlistTv2);
				holder.text2.setOnClickListener(pDialogMy);
				holder.line2 = pDialog
						.findViewById(R.id.dialogpcomlistViewLine2);
				holder.text3 = (TextView) pDialog
						.findViewById(R.id.dialogpcomlistTv3);
				holder.text3.setOnClickListener(pDialogMy);
				holder.line3 = pDialog
						.findViewById(R.id.dialogpcomlistViewLine3);
				holder.text4 = (TextView) pDialog
						.findViewById(R.id.dialogpcomlistTv4);
				holder.text4.setOnClickListener(pDialogMy);
				holder.line4 = pDialog
						.findViewById(R.id.dialogpcomlistViewLine4);
				holder.text5 = (TextView) pDialog
						.findViewById(R.id.dialogpcomlistTv5);
				holder.text5.setOnClickListener(pDialogMy);

				holder.title.setText("操作");
				holder.text1.setText("删除该照片");

				holder.line1.setVisibility(View.GONE);
				holder.text2.setVisibility(View.GONE);
				holder.line2.setVisibility(View.GONE);
				holder.text3.setVisibility(View.GONE);
				holder.line3.setVisibility(View.GONE);
				holder.text4.setVisibility(View.GONE);
				holder.line4.setVisibility(View.GONE);
				holder.text5.setVisibility(View.GONE);

			}

			@Override
			public void SetOnClickListener(View v,
					DialogHelper pDialogMy) {
				// The dialog is closed on any click before the row is checked; only text1 starts a
				// delete.
				pDialogMy.Destroy();

				if (v == holder.text1) {
					// Uses the position and adapter captured when the menu was opened to get the
					// id sent to the server.
					String strAlbumId = pAdapter.getItem(position).getId()
							.toString();
					deleteAlbum(strAlbumId);
				}
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {

			}
		});

		// 显示对话框
		pDialogMy.Show();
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
		ImageView v = (ImageView) photoGrid.findViewWithTag(url);

		if (v != null) {
			setCachedImage(v, filename, url);
		}

		super.setTaggedImage(url, filename);
	}

	@Override
	public void updateActivity(Object data) {
	}

	// 选择图片消息处理
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == 2022) {
				// Result of the picker started for code 2022; the path is kept in uploadPath and
				// handed to the editor under code 2023.
				uploadPath = data.getStringExtra("path");

				// 进入图片编辑界面
				Intent intent = new Intent(
						PersonalInfoPhotoAlbumActivity.this,
						PhotoEditActivity.class);
				Bundle bundle2 = new Bundle();
				bundle2.putString("path", uploadPath);
				intent.putExtras(bundle2);

				startActivityForResult(intent, 2023);
			} else if (requestCode == 2023) {
				// Result of the editor; the file uploaded is the one saved from the earlier picker
				// result, and the name comes from the editor.
				picName = data.getStringExtra("picname");

				uploadPicture(uploadPath, picName);
			}
		}
		// The superclass is called for every request and result code, including cancelled ones.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 加载相册数据，分页加载
	 * 
	 */
	private void loadAlbumPage(int nPageIndex) {
		AlbumQueryRequest request = new AlbumQueryRequest();
		// 网络请求头设置
		request.setSessionId(((BasicApplication) this.getApplication())
				.getUserInfoMy().getSessionId());
		request.setRequestId("doAlbumQuery");
		request.setClientId(((BasicApplication) this.getApplication())
				.getClientId());
		request.setClientVersion(((BasicApplication) this.getApplication())
				.getVersion());
		request.setUsername(((BasicApplication) this.getApplication())
				.getUserInfoMy().getUserName());
		// 设置页序列及页大小
		request.setPageIndex(nPageIndex);
		// Asks for up to 100 photos per page; pageIndex goes up by one after each successful query
		// response.
		request.setPageSize(100);
		// The request id "doAlbumQuery" is what ResponseDeal matches to treat the response as an
		// album list.
		sendNetReq(request, new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				AlbumService albumStub = new AlbumService();
				AlbumQueryResponse response = albumStub
						.doAlbumQuery((AlbumQueryRequest) request);

				return response;
			}
		});

		toggleLoading(true, null);
	}

	/**
	 * 上传图片
	 * 
	 * @param strUploadFilePath
	 * @param strPicName
	 */
	private void uploadPicture(String strUploadFilePath, String strPicName) {
		AlbumUpdateRequest request = new AlbumUpdateRequest();

		// 网络请求首部信息
		request.setSessionId(((BasicApplication) this.getApplication())
				.getUserInfoMy().getSessionId());
		request.setRequestId("doAndroidAlbumUpdate");
		request.setClientId(((BasicApplication) this.getApplication())
				.getClientId());
		request.setClientVersion(((BasicApplication) this.getApplication())
				.getVersion());

		// 网络请求信息
		request.setId("");
		// The image at the given path is sent Base64-encoded with an empty id and an empty
		// authority; the coordinates come from the location obtained in onCreate.
		request.setFile(GetPictureForBASE64(strUploadFilePath));//设置上传图片
		request.setPicName(strPicName);
		request.setLatitude(((BasicApplication) this.getApplication())
				.GetCurLocation().getLatitude());
		request.setLongitude(((BasicApplication) this.getApplication())
				.GetCurLocation().getLongitude());
		request.setPicAuthority("");

		// Answered under the id "doAndroidAlbumUpdate", which ResponseDeal matches to add the new
		// photo.
		sendNetReq(request, new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				AlbumService albumStub = new AlbumService();
				AlbumUpdateResponse response = albumStub
						.doAndroidAlbumUpdate((AlbumUpdateRequest) request);

				return response;
			}
		});

		toggleLoading(true, null);
	}

	/**
	 * 删除相册
	 * 
	 * @param strAlbumId
	 */
	private void deleteAlbum(String strAlbumId) {
		AlbumDeleteRequest request = new AlbumDeleteRequest();

		// 网络请求首部信息
		request.setSessionId(((BasicApplication) this.getApplication())
				.getUserInfoMy().getSessionId());
		request.setRequestId("doAlbumDelete");
		request.setClientId(((BasicApplication) this.getApplication())
				.getClientId());
		request.setClientVersion(((BasicApplication) this.getApplication())
				.getVersion());

		request.setAlbumId(strAlbumId);
		request.setUsername(((BasicApplication) this.getApplication())
				.getUserInfoMy().getUserName());

		// Answered under the id "doAlbumDelete"; ResponseDeal then removes the entry at
		// selectedPosition.
		sendNetReq(request, new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				AlbumService albumStub = new AlbumService();
				AlbumDeleteResponse response = albumStub
						.doAlbumDelete((AlbumDeleteRequest) request);

				return response;
			}
		});
		toggleLoading(true, null);
	}

	/**
	 * 后台返回数据处理函数
	 * 
	 * @param data
	 */
	@Override
	public void ResponseDeal(Object data) {
		super.ResponseDeal(data);

		// The loading indicator is hidden for every response, before any check on its content.
		toggleLoading(false, null);

		if (data != null) {
			BaseResponse response = (BaseResponse) data;

			// Response code "100" means success; any other code shows the server's message in a
			// toast and leaves the list unchanged.
			if ("100".equals(response.getResponseCode())) {
				if ("doAlbumQuery".equals(response.getResponseId())) {
					AlbumQueryResponse responseLoad = (AlbumQueryResponse) response;
					pageIndex++;

					// The adapter list is replaced by this page, while its resources are appended
					// to the existing list rather than replacing it.
					albums = responseLoad.getAlbums();
					if (albums != null) {
						for (int i = 0; i < albums.size(); i++) {
							resources.add(albums.get(i)
									.getResource());
						}
					}
					photoAdapter.setList(albums);
					photoAdapter.notifyDataSetChanged();
				} else if ("doAndroidAlbumUpdate".equals(response.getResponseId())) {
					AlbumUpdateResponse responseUp = (AlbumUpdateResponse) response;
					UserCoreInfo pUserCoreInfo=responseUp.getUserCoreInfo();
					// When the response carries user core info, the charm value is copied into the
					// application's system parameters.
					if (pUserCoreInfo != null) {
						((BasicApplication) this.getApplication())
								.getSysParam().setCharm(pUserCoreInfo.getCharm());
					}
					photoAdapter.AddListItem(responseUp, picName);
					// 将新增的item也添加到资源列表
					resources.add(responseUp.getResource());
					photoAdapter.notifyDataSetChanged();
				} else if ("doAlbumDelete".equals(response.getResponseId())) {
					// The index comes from the last long press, so both the adapter and resources
					// lose the item at that same position.
					photoAdapter.DelListItem(selectedPosition);
					// 将删除的item从资源列表中也删除掉
					resources.remove(selectedPosition);
					photoAdapter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(PersonalInfoPhotoAlbumActivity.this,
						response.getResponseMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
