/*
 * Shows system messages from the local database in pages of 20 in a pull-to-refresh list, and
 * clears type-4 notifications and marks messages read on open. It also offers a camera or album
 * picture dialog whose result is uploaded as base64. A successful upload updates the stored head
 * URL and, 3 s later, posts a type-4 system notification through pushHandler. pushHandler also
 * stops the refresh spinner shortly after each list load.
 */
package com.dorlavel.sqnet.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.DialogType;
import com.dorlavel.sqnet.datatype.SysMsgData;
import com.dorlavel.sqnet.datatype.UserInfoMy;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.netif.UploadHeadRequest;
import com.dorlavel.sqnet.netif.UploadHeadResponse;

import java.util.List;

import unnamed.CustomDialog;
import unnamed.DateUtil;
import unnamed.DialogListener;
import unnamed.AppUtil;
import unnamed.NetRequestSender;
import unnamed.NotifyHelper;
import unnamed.PhotoPicker;
import unnamed.SysMsgAdapter;

public class SysMsgActivity extends BasicFragmentActivity implements View.OnClickListener {
	private ImageView backImage;
	private TextView titleView;
	private SwipeRefreshLayout refreshLayout;
	private ListView listView;
	private SysMsgAdapter msgAdapter;
	/**
	 * Page number for the next FindForSysMsg call; 1 means the list is rebuilt from the start.
	 */
	private int pageIndex = 1;
	private	int	pageSize = 20;
	private	PhotoPicker	photoHelper = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sys_msg_page);
		
		backImage = (ImageView) findViewById(R.id.topbarIvGoBack);
		backImage.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.topbarTvTitle);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.mRefresh);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		// A pull resets paging to page 1, so the refresh reloads the first page instead of
		// appending.
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() { 
			@Override
			public void onRefresh() {
				pageIndex = 1;
				
				ShowList();
			}
		});
		listView = (ListView) findViewById(R.id.mListView);
		titleView.setText("系统消息");
		
		photoHelper = new PhotoPicker(this, 0);
		msgAdapter= new SysMsgAdapter(this);
		listView.setAdapter(msgAdapter);
		
		//清空推送栏目
		BasicApplication.GetInstance().GetPushAgent().ClearNotifications(4);
		
		//进行读取标志位
		BasicApplication.GetInstance().GetDBAgent().UpdateForSysMsg(0);
		
		// Runs once after the notifications are cleared and the read flag is updated, so the first
		// page reflects that.
		ShowList();
	}

	@Override
	public void onClick(View v) {
		if(v == backImage) {
			finish();
		}
	}
	
	public void ShowList(){
		// Example: with pageIndex 1 and pageSize 20 the first 20 messages are loaded, the adapter
		// is cleared first, and pageIndex becomes 2.
		List<SysMsgData> list =BasicApplication.GetInstance().GetDBAgent().FindForSysMsg(pageIndex,pageSize);
		if(pageIndex == 1)
			msgAdapter.Clear();
		
		msgAdapter.SetList(list);
		msgAdapter.notifyDataSetChanged();
		pageIndex++;
		
		// Stops the refresh spinner 100 ms later through message 0 of pushHandler.
		pushHandler.sendEmptyMessageDelayed(0, 100);
	}
	
	/**
	 * Picture source dialog: photo uses the camera, album uses the gallery, and the background or
	 * cancel only close it.
	 */
	public	void	DlgForUpLoadPic() {
		CustomDialog pictureSelDlg = new CustomDialog(this);
		pictureSelDlg.SetStyle(R.style.myDialogTheme3);
		pictureSelDlg.InitDialog(new DialogListener() {
			@Override
			public void SetDialogView(Dialog dlg, CustomDialog calledDialog) {
				dlg.setContentView(R.layout.dialog_1);
				views.dialog1RlBckgrnd = (RelativeLayout) dlg.findViewById(R.id.dialog1RlBckgrnd);
				views.dialog1RlBckgrnd.setOnClickListener(calledDialog);
				views.dialog1TvPhoto = (TextView) dlg.findViewById(R.id.dialog1TvPhoto);
				views.dialog1TvPhoto.setOnClickListener(calledDialog);
				views.dialog1TvAlbum = (TextView) dlg.findViewById(R.id.dialog1TvAlbum);
				views.dialog1TvAlbum.setOnClickListener(calledDialog);
				views.dialog1TvCancel = (TextView) dlg.findViewById(R.id.dialog1TvCancel);
				views.dialog1TvCancel.setOnClickListener(calledDialog);
			}
			
			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent keyNum) {
				
			}
			
			@Override
			public void SetOnClickListener(View v, CustomDialog calledDialog) {
				if(v == views.dialog1RlBckgrnd) {
					calledDialog.Destroy();
				} else if(v == views.dialog1TvPhoto) {
					calledDialog.Destroy();
					photoHelper.GetPhotoByCamera();	
				} else if(v == views.dialog1TvAlbum) {
					calledDialog.Destroy();
					photoHelper.GetPhotoByAlbum();
				} else if(v == views.dialog1TvCancel) {
					calledDialog.Destroy();
				}
			}
			
			private DialogType.DialogView1 views = new DialogType.DialogView1();
		});
		pictureSelDlg.Show();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK) {
			// Request codes 1 and 2 are passed on to PhotoPicker; code 3 carries a bitmap in the
			// "data" extra; results that are not OK skip all of these.
			if(requestCode == 1) {
				photoHelper.onActivityResult(requestCode, resultCode, data);
			} else if(requestCode == 2) {
				photoHelper.onActivityResult(requestCode, resultCode, data);
			} else if(requestCode == 3) {
				// Without extras, code 3 does nothing and no upload starts.
				Bundle extras = data.getExtras();
				
				if (extras != null) {
					Bitmap	thumbnailBitmap = (Bitmap) extras.getParcelable("data");
					PicDealForAlbum(thumbnailBitmap);	
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void PicDealForAlbum(Bitmap thumbnailBitmap) {
		// The bitmap argument is not used; the upload reads the file at the picker's temporary
		// path.
		uploadHead(photoHelper.GetTempPath());
	}
	
	private void uploadHead(String path1) {
		// The progress dialog stays up until ReqCallBack hides it, on success or failure.
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
		
		UploadHeadRequest uploadheadRequest = new UploadHeadRequest();
		uploadheadRequest.setRequestId("UploadHead");
		uploadheadRequest.setPicContent(AppUtil.GetPictureForBASE64(path1));
		
		new NetRequestSender().SendNetReq(uploadheadRequest, this, this, new NetRequestSender.RequestCallback() {
			@Override
			public Object doRequest(Object object) {
				Response response = (Response) NetIfStub.doNetSend(object, NetIfStub.UploadHead,
						UploadHeadResponse.class);
				
				return response;
			}
		});
	}
	
	@Override
	public void ReqCallBack(Object object) {
		BasicApplication.GetInstance().ShowProgressDlg(false, null, this);
		if(object != null) {
			Response baseResp = (Response) object;
			
			// Only the success code "100" with id "UploadHead" updates the head URL; any other
			// code shows the server message whatever the request was.
			if("100".equals(baseResp.getResponseCode())) {	// 返回成功	
				if("UploadHead".equals(baseResp.getResponseId())) {
					UploadHeadResponse uploadHeadResponse = (UploadHeadResponse) baseResp;
					String picUrl = uploadHeadResponse.getPicUrl();
					
					UserInfoMy	userInfoMy = BasicApplication.GetInstance().GetUserInfoMy();
					userInfoMy.setHeadUrl(picUrl);
					
					BasicApplication.GetInstance().SetUserInfoMy(userInfoMy);
					
					
					// The confirmation notice is posted 3 s after the stored user info is updated.
					pushHandler.sendEmptyMessageDelayed(1, 3000);
				}
			}else{
				Toast.makeText(this, baseResp.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	  //推送消息的处理 
	   public Handler pushHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Message 0 stops the refresh spinner; message 1 builds an unread system message
				// stamped with the current date and posts it as a notification.
				switch(msg.what) {
					case 0:
						refreshLayout.setRefreshing(false);
					break;
					case 1:{
						
						SysMsgData sysmsg = new SysMsgData();
						
						sysmsg.setContent("上传照片成功，请等待审核，客服将在一个工作日内完成审核，如您上传的图片不符合要求将被删除，敬请谅解！");
						sysmsg.setCreateTime(DateUtil.GetCurrDate());
						sysmsg.setIsUnRead(1);
						
						String jsonStr = JSON.toJSONString(sysmsg);
				
						// Sends the JSON text with type 4, the same type cleared in onCreate when
						// this screen opens.
						NotifyHelper.PushReceive(SysMsgActivity.this, 4, jsonStr);
					}
					break;
					default:
					break;
				}
				super.handleMessage(msg);
			}
		};
}
