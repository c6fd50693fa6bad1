package com.dorlavel.sqnet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.AlbumInfo;
import com.dorlavel.sqnet.datatype.DialogType;
import com.dorlavel.sqnet.netif.GetAlbumRequest;
import com.dorlavel.sqnet.netif.GetAlbumResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.netif.SetAlbumRuleRequest;
import com.dorlavel.sqnet.netif.SetAlbumRuleResponse;
import com.dorlavel.sqnet.netif.UploadAlbumRequest;
import com.dorlavel.sqnet.netif.UploadAlbumResponse;
import com.dorlavel.sqnet.view.MySwipeRefreshLayout;

import unnamed.AlbumAdapter;
import unnamed.AppUtil;
import unnamed.CustomDialog;
import unnamed.DialogListener;
import unnamed.ImageLoader;
import unnamed.NetRequestSender;
import unnamed.PhotoPicker;
import unnamed.PicUrlUtil;

/**
 * @Description 他人相册页(包含自己的)
 */

public class AlbumOtherActivity  extends BasicFragmentActivity implements View.OnClickListener{
	/**
	 * Back button; the only click handled by onClick.
	 */
	private ImageView goBackIv;// 返回按钮
	private TextView titleTv; // 标题
	private MySwipeRefreshLayout refreshLayout; // 上拉加载下拉刷新控件
	private GridView albumGridView;// 相片列表

	/**
	 * Keys for the launching intent's extras, reused as keys in the saved instance state.
	 */
	public static final String TARGET_USER_NAME_KEY = "target_user_name";
	public static final String TARGET_NICK_NAME_KEY = "target_nick_name";

	private String targetUserName = "";// 目标用户名
	private String targetNickName = "";// 目标用户昵称
	/**
	 * Next page to ask for. Starts at 1, is reset to 1 on every full reload, and goes up by one
	 * after each successful GetAlbum reply.
	 */
	private int pageIndex = 1;// 页号
	/**
	 * Also given to the refresh layout as its item count, so both must stay equal.
	 */
	private int pageSize = 24;// 页大小
	private AlbumAdapter albumAdapter = null;
	private PhotoPicker photoPicker = null;
	/**
	 * Grid position of the last tapped item; the viewer receives it minus one.
	 */
	private int selectedPosition = 0;// 当前选择位置

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_other_page);

		goBackIv = (ImageView) findViewById(R.id.topbarIvGoBack);
		goBackIv.setOnClickListener(this);
		titleTv = (TextView) findViewById(R.id.topbarTvTitle);

		refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.mRefresh);
		refreshLayout.setItemCount(pageSize);
		// 设置刷新时动画的颜色，可以设置4个
		refreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		// 设置下拉刷新监听器
		refreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Pull-down restarts at page 1, so the reply clears the adapter before
						// filling it.
						if (refreshLayout.getIsLoading()) {
							refreshLayout.setRefreshing(false);
							return;
						}
						pageIndex = 1;
						requestAlbumPage(pageIndex);
					}
				});

		// 设置加载更多监听器
		refreshLayout
				.setOnLoadListener(new MySwipeRefreshLayout.OnLoadListener() {
					@Override
					public void onLoad() {
						// No reset here: this asks for the page after the last one loaded, e.g.
						// page 2 once the first 24 photos are in.
						requestAlbumPage(pageIndex);
					}
				});

		albumGridView = (GridView) findViewById(R.id.mGridView);
		albumGridView.setNumColumns(3);

		final int dis = getResources().getDimensionPixelSize(R.dimen.dp5);
		albumGridView.setHorizontalSpacing(dis);
		albumGridView.setVerticalSpacing(dis);
		albumGridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						selectedPosition = position;
						// 相片列表的position和服务器数据的位置是差1的
						String selectedAlbumId = albumAdapter.getItem(
								selectedPosition).getAlbumId();
						// An entry with a null or empty album id opens the camera/album chooser
						// instead of the viewer.
						if (selectedAlbumId == null
								|| selectedAlbumId.equals("")) {
							// 弹出选项功能框
							showPhotoSourceDialog();
						} else {
							// The viewer gets the whole list through the application object, not
							// through the intent.
							BasicApplication.GetInstance().SetAlbumInfoList(
									albumAdapter.GetList());
							Intent intent = new Intent(AlbumOtherActivity.this,
									ShowPicActivity.class);
							Bundle bundle = new Bundle();
							// Shifted because grid positions are one ahead of the server list,
							// e.g. grid position 4 becomes 3.
							bundle.putInt("pic_position",
									selectedPosition - 1);
							bundle.putString(TARGET_USER_NAME_KEY,
									targetUserName);
							intent.putExtras(bundle);
							// 启动查看大图界面
							startActivityForResult(intent, 7);
						}
					}
				});

		albumGridView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						AlbumInfo selectedAlbumInfo = albumAdapter
								.getItem(position);
						if (selectedAlbumInfo.getAlbumId() == null
								|| selectedAlbumInfo.getAlbumId().equals("")) {
							return true;
						}
						// 弹出私密设置框
						showPrivacyDialog(selectedAlbumInfo.getAlbumId(), selectedAlbumInfo.getPicUrl());
						// Returning true consumes the long press, so no item click follows it.
						return true;
					}
				});

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// 页面销毁恢复
		if (bundle == null && savedInstanceState != null) {
			// The extras take precedence. Saved state is read only when the activity is recreated
			// without extras.
			targetUserName = savedInstanceState
					.getString(TARGET_USER_NAME_KEY);
			targetNickName = savedInstanceState
					.getString(TARGET_NICK_NAME_KEY);
		} else if (bundle != null) {
			targetUserName = bundle.getString(TARGET_USER_NAME_KEY);
			targetNickName = bundle.getString(TARGET_NICK_NAME_KEY);
		}
		// Request code 1 goes to the picker; onActivityResult hands codes 1 and 2 back to it.
		photoPicker = new PhotoPicker(this, 1);
		// Built after the target name is resolved, since the adapter takes that name.
		albumAdapter = new AlbumAdapter(this, targetUserName);
		albumGridView.setAdapter(albumAdapter);

		// 标题栏
		String userName = BasicApplication.GetInstance().GetUserInfoMy()
				.getUserName();
		// The signed-in user's own album gets a fixed title; any other user's album shows the
		// nickname.
		if (targetUserName.equals(userName)) {
			titleTv.setText("我的相册");
		} else {
			titleTv.setText(targetNickName);
		}

		// 进入页面自动刷新获取数据
		refreshAlbum();
	}

	@Override
	public void onClick(View view) {
		if (view == goBackIv) {
			finish();
		}
	}

	/**
	 * Only starts a first-page load. The work is posted to the layout's queue, so the spinner is set once the
	 * view is attached.
	 */
	private void refreshAlbum() {
		// 进入页加载触发自动刷新获取数据
		refreshLayout.post(new Runnable() {
			@Override
			public void run() {
				refreshLayout.setRefreshing(true);
				// Page 1 makes ReqCallBack clear the list before adding the reply.
				pageIndex = 1;
				requestAlbumPage(pageIndex);
			}
		});
	}
	
	/**
	 * @Description 请求相册列表
	 */
	private void requestAlbumPage(int pageIndex) {
		GetAlbumRequest albumReq = new GetAlbumRequest();
		albumReq.setRequestId("GetAlbum");
		albumReq.setTargetUserName(targetUserName);
		// The parameter shadows the field; only ReqCallBack advances the field.
		albumReq.setPageIndex(pageIndex);
		albumReq.setPageSize(pageSize);
		NetRequestSender netRequestSender = new NetRequestSender();
		netRequestSender.SendNetReq(albumReq, this, this,
				new NetRequestSender.RequestCallback() {
					public Object doRequest(Object object) {
						return (Response) NetIfStub.doNetSend(object,
								NetIfStub.GetAlbum,
								GetAlbumResponse.class);
					}
				});
	}
	
	/**
	 * @Description 显示私密设置
	 */
	private void showPrivacyDialog(final String albumId, final String picUrl) {
		CustomDialog customDialog = new CustomDialog(this);
		customDialog.SetStyle(R.style.myDialogTheme3);
		customDialog.InitDialog(new DialogListener() {
			DialogType.ViewDialogSetPic viewHolder = new DialogType.ViewDialogSetPic();

			@Override
			public void SetDialogView(Dialog d_container,
					CustomDialog customDialog) {
				d_container.setContentView(R.layout.dialog_set_pic);
				viewHolder.dialogsetpicRlBckgrnd = (RelativeLayout) d_container
						.findViewById(R.id.dialogsetpicRlBckgrnd);
				viewHolder.dialogsetpicRlBckgrnd
						.setOnClickListener(customDialog);

				viewHolder.dialogsetpicIvPic = (ImageView) d_container
						.findViewById(R.id.dialogsetpicIvPic);
				viewHolder.dialogsetpicTvText1 = (TextView) d_container
						.findViewById(R.id.dialogsetpicTvText1);
				viewHolder.dialogsetpicTvText2 = (TextView) d_container
						.findViewById(R.id.dialogsetpicTvText2);
				viewHolder.dialogsetpicBtnCancel = (Button) d_container
						.findViewById(R.id.dialogsetpicBtnCancel);
				viewHolder.dialogsetpicBtnCancel
						.setOnClickListener(customDialog);
				viewHolder.dialogsetpicBtnConfirm = (Button) d_container
						.findViewById(R.id.dialogsetpicBtnConfirm);
				viewHolder.dialogsetpicBtnConfirm
						.setOnClickListener(customDialog);

				ImageLoader.LoadPic(viewHolder.dialogsetpicIvPic,
						R.drawable.default_head_bg,
						PicUrlUtil.GetPicUrlSquare(picUrl), 0);
				viewHolder.dialogsetpicTvText1.setText("设置成私密照片");
				viewHolder.dialogsetpicTvText2.setText("只有送我玫瑰才能欣赏哦");
			}

			@Override
			public void SetOnClickListener(View v, CustomDialog customDialog) {
				// Tapping the backdrop leaves the dialog open and sends nothing.
				if (v == viewHolder.dialogsetpicRlBckgrnd) {

				} else if (v == viewHolder.dialogsetpicBtnCancel) {
					// Cancel still sends a request, with rule 0; confirm sends rule 1.
					setAlbumRule(albumId, 0);
					customDialog.Destroy();
				} else if (v == viewHolder.dialogsetpicBtnConfirm) {
					setAlbumRule(albumId, 1);
					customDialog.Destroy();
				}
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {

			}
		});
		customDialog.Show();
	}
	
	/**
	 * @Description 选项框(拍照或相册)
	 */
	private void showPhotoSourceDialog() {
		CustomDialog customDialog = new CustomDialog(this);
		customDialog.SetStyle(R.style.myDialogTheme3);
		customDialog.InitDialog(new DialogListener() {
			DialogType.DialogView1 viewHolder = new DialogType.DialogView1();

			@Override
			public void SetDialogView(Dialog d_container,
									  CustomDialog customDialog) {
				d_container.setContentView(R.layout.dialog_1);
				viewHolder.dialog1RlBckgrnd = (RelativeLayout) d_container
						.findViewById(R.id.dialog1RlBckgrnd);
				viewHolder.dialog1RlBckgrnd.setOnClickListener(customDialog);

				viewHolder.dialog1TvPhoto = (TextView) d_container
						.findViewById(R.id.dialog1TvPhoto);
				viewHolder.dialog1TvPhoto.setOnClickListener(customDialog);
				viewHolder.dialog1TvAlbum = (TextView) d_container
						.findViewById(R.id.dialog1TvAlbum);
				viewHolder.dialog1TvAlbum.setOnClickListener(customDialog);
				viewHolder.dialog1TvCancel = (TextView) d_container
						.findViewById(R.id.dialog1TvCancel);
				viewHolder.dialog1TvCancel.setOnClickListener(customDialog);
			}

			@Override
			public void SetOnClickListener(View v, CustomDialog customDialog) {
				if (v == viewHolder.dialog1RlBckgrnd) {
					customDialog.Destroy();
				} else if (v == viewHolder.dialog1TvPhoto) {
					customDialog.Destroy();

					photoPicker.GetPhotoByCamera();
				} else if (v == viewHolder.dialog1TvAlbum) {
					customDialog.Destroy();

					photoPicker.GetPhotoByAlbum();
				} else if (v == viewHolder.dialog1TvCancel) {
					customDialog.Destroy();
				}
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {

			}
		});
		customDialog.Show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 查看大图界面返回后重新加载
		if (resultCode == 7) {
			// Result code 7 from the viewer reloads from page 1; the request code is not checked
			// here.
			refreshAlbum();
		}

		// Codes 1 and 2 go back to the picker; code 3 carries a bitmap in the "data" extra.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1: {
					photoPicker.onActivityResult(requestCode, resultCode, data);
					break;
				}
				case 2: {
					photoPicker.onActivityResult(requestCode, resultCode, data);
					break;
				}
				case 3: {
					// For code 3, data and its extras must be non-null.
					Bundle extras = data.getExtras();
					Bitmap bitMap = extras.getParcelable("data");
					PicDealForAlbum(bitMap);
					break;
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * @Description 拍照或者相册
	 */
	@Override
	public void PicDealForAlbum(Bitmap mBitmap) {
		// The upload reads the file at the picker's temp path.
		String fullFileName = photoPicker.GetTempPath();

		// 上传到服务器
		uploadAlbumPic(fullFileName);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Read back in onCreate only when the intent has no extras.
		savedInstanceState.putString(TARGET_USER_NAME_KEY, targetUserName);
		savedInstanceState.putString(TARGET_NICK_NAME_KEY, targetNickName);
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * @Description 上传相片
	 */
	private void uploadAlbumPic(String fullFileName) {
		// Hidden again at the top of ReqCallBack.
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
		UploadAlbumRequest albumReq = new UploadAlbumRequest();
		albumReq.setRequestId("UploadAlbum");
		// The whole file is sent Base64-encoded in a single request.
		albumReq.setPicContent(AppUtil.GetPictureForBASE64(fullFileName));
		NetRequestSender netRequestSender = new NetRequestSender();
		netRequestSender.SendNetReq(albumReq, this, this,
				new NetRequestSender.RequestCallback() {
					public Object doRequest(Object object) {
						return (Response) NetIfStub.doNetSend(object,
								NetIfStub.UploadAlbum,
								UploadAlbumResponse.class);
					}
				});
	}

	/**
	 * @Description 设置私密相片
	 */
	private void setAlbumRule(String albumId, int picRule) {
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
		SetAlbumRuleRequest albumReq = new SetAlbumRuleRequest();
		albumReq.setRequestId("SetAlbumRule");
		albumReq.setAlbumId(albumId);
		// 1 comes from the dialog's confirm button, 0 from its cancel button.
		albumReq.setPicRule(picRule);
		NetRequestSender netRequestSender = new NetRequestSender();
		netRequestSender.SendNetReq(albumReq, this, this,
				new NetRequestSender.RequestCallback() {
					public Object doRequest(Object object) {
						return (Response) NetIfStub.doNetSend(object,
								NetIfStub.SetAlbumRule,
								SetAlbumRuleResponse.class);
					}
				});
	}


	/**
	 * @Description：请求回调
	 */
	@Override
	public void ReqCallBack(Object response) {
		// Runs for every reply, including a null one, so the progress dialog always closes.
		BasicApplication.GetInstance().ShowProgressDlg(false, null, this);
		// 检查网络请求
		if (response != null) {
			Response resp = (Response) response;
			// "100" is the only success code; any other code shows the server's message.
			if ("100".equals(resp.getResponseCode())) { // 成功收到响应
				if ("GetAlbum".equals(resp.getResponseId())) {
					GetAlbumResponse albumResp = (GetAlbumResponse) resp;
					// Only page 1 clears the adapter. Other pages go through SetList without
					// clearing.
					if (pageIndex == 1) {
						albumAdapter.Clear();
					}
					albumAdapter.SetList(albumResp.getAlbums());
					albumAdapter.notifyDataSetChanged();
					// Advanced only on success, so a failed load-more asks for the same page
					// again.
					pageIndex++;
				}else if ("UploadAlbum".equals(resp
						.getResponseId())) {
					UploadAlbumResponse uploadAlbumResp = (UploadAlbumResponse) resp;
					AlbumInfo albumInfo = uploadAlbumResp.getAlbumInfo();
						if (albumInfo != null) {
							// A fresh upload immediately offers the privacy choice for that photo.
							showPrivacyDialog(albumInfo.getAlbumId(), albumInfo.getPicUrl());
					}
				} else if ("SetAlbumRule".equals(resp
						.getResponseId())) {
					SetAlbumRuleResponse setAlbumRuleResp = (SetAlbumRuleResponse) resp;
					// After a rule change, the list is reloaded from page 1.
					refreshAlbum();
					Toast.makeText(this, "已设置成私密照片，送你玫瑰才能查看哦~", Toast.LENGTH_SHORT)
							.show();
				}
			} else { // 错误信息
				Toast.makeText(this, resp.getResponseMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}
		// Both spinners are stopped even after a null or failed reply, so the user can pull again.
		if (refreshLayout.isRefreshing() || refreshLayout.getIsLoading()) {
			refreshLayout.setRefreshing(false);
			refreshLayout.setLoading(false);
		}
	}
}
