/*
 * Shows the signed-in user's videos in a grid and lets the user play, record or delete them; the
 * grid's last cell is an add entry rather than a video. onCreate wires the grid listeners and
 * loads page 1 from the album service. ResponseDeal handles both the query reply and the delete
 * reply, telling them apart by response id. A new recording goes through two chained activity
 * results: 3001 from the recorder opens the save screen, and 3002 from the save screen builds the
 * new item and moves the temporary file into the cache folder. selectedPosition and tempFilePath
 * carry state across these asynchronous steps.
 */
package cn.dorsaria.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.NetRequestSender;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.tools.FileUtil;
import cn.dorsaria.util.DialogCallback;
import cn.dorsaria.util.DialogHelper;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;

import java.io.File;

import unnamed.AlbumService;
import unnamed.BaseResponse;
import unnamed.UserVcr;
import unnamed.VcrDeleteRequest;
import unnamed.VcrDeleteResponse;
import unnamed.VcrQueryRequest;
import unnamed.VcrQueryResponse;
import unnamed.VideoGridAdapter;
import unnamed.ViewHolders;

public class MyVideoActivity extends BasicActivity implements View.OnClickListener {
	
	private static final String TAG = LogUtil.makeLogTag(MyVideoActivity.class);
	
	private ImageView backImage;
	private GridView gridView;
	/**
	 * Built in onCreate from columns, thumbSize and scale. Its last item is treated as the add
	 * cell, so the number of videos is getCount() - 1.
	 */
	private VideoGridAdapter adapter = null;
	/**
	 * columns and thumbSize start at 1 and change only in initGridSize, for screens 320 or 480
	 * pixels wide.
	 */
	private int columns = 1;
	private int thumbSize = 1;
	private float scale = 1.0f;
	/**
	 * Index of the video long-pressed for deletion. The doDeleteVcr reply removes the item at this
	 * index, so the list must not shift between the press and the reply.
	 */
	private int selectedPosition = 0;
	/**
	 * Only page 1 is ever requested, with a page size of 100.
	 */
	private int pageIndex = 1;
	/**
	 * Temporary recording path taken from result 3001 and kept until result 3002 moves the file.
	 */
	private String tempFilePath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_video_page);
		
		// Must run before the adapter is built below, because the adapter takes columns and
		// thumbSize.
		initGridSize();
		
		backImage = (ImageView) findViewById(R.id.mvpIvBack);
		backImage.setOnClickListener(this);
		
		gridView = (GridView) findViewById(R.id.mvpGv);
		// The grid always shows four columns; the computed columns value only reaches the adapter.
		gridView.setNumColumns(4);
		gridView.setSelector(R.drawable.grid_item_background);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				int nCount = adapter.getCount();
				// The last position is the add cell. For example, with three videos getCount() is
				// 4, so position 3 opens the recorder.
				if (position == nCount - 1) { //点击添加项
					Intent intent = new Intent(MyVideoActivity.this,
							VideoRecordActivity.class);
					startActivityForResult(intent, 3001);
				} else {
					
					((BasicApplication)MyVideoActivity.this.getApplication()).SetUserVcrList(adapter.getList());
					
					//播放视频
					Intent intent = new Intent(MyVideoActivity.this,
							VideoPlayActivity.class);
					// The player gets only the position and myvcrflag 1. The video list itself
					// goes through the application object, stored just above.
					Bundle bundle = new Bundle();
					bundle.putInt("myvcrflag", 1);
					bundle.putInt("position", position);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View view,
					int position, long id) {
				int nCount = adapter.getCount();
				// The add cell cannot be deleted. Returning false for it leaves the long press
				// unconsumed, so the normal click can still follow.
				if (position < nCount - 1) {
					selectedPosition = position;
					//删除
					UserVcr pVcr = adapter.getItem(position);
					showDeleteDialog(pVcr.getId());					
				}
				return position < nCount - 1;
			}
		});
		adapter = new VideoGridAdapter(MyVideoActivity.this, columns,
				thumbSize, scale);
		gridView.setAdapter(adapter);
		// The reply comes back through responseCallback to ResponseDeal, which fills the adapter.
		queryVideoList(pageIndex);
	}

	@Override
	public void onClick(View v) {
		if (v == backImage) {
			finish();
		}
	}

	// 按屏幕宽度设置网格项尺寸
	private void initGridSize() {
		// Widths other than 320 and 480, including 240, keep columns and thumbSize at 1.
		int width = getScreenWidth();
		if (width == 240) {
		} else if (width == 320) {
			columns = 4;
			thumbSize = 4;
		} else if (width == 480) {
			columns = 6;
			thumbSize = 6;
		}
	}
	
	/**
	 * Builds a two-button confirm dialog. Both buttons close the dialog first, and only the first
	 * one then deletes the video.
	 */
	private void showDeleteDialog(final Long lVcrId) {
		DialogHelper pDialogMy = new DialogHelper(this);
		pDialogMy.InitDialog(new DialogCallback() {
			// Filled in SetDialogView and compared against in SetOnClickListener to tell the two
			// buttons apart.
			ViewHolders.DialogViewHolder2 holder = new ViewHolders.DialogViewHolder2();

			@Override
			public void SetDialogView(final Dialog pDialog,
					final DialogHelper pDialogMy) {
				pDialog.setContentView(R.layout.dialog_common_btn_two);
				holder.title = (TextView) pDialog
						.findViewById(R.id.dialogcombtn2TvTitle);
				holder.content = (TextView) pDialog
						.findViewById(R.id.dialogcombtn2TvContent);
				holder.btn1 = (Button) pDialog
						.findViewById(R.id.dialogcombtn2Btn1);
				holder.btn1.setOnClickListener(pDialogMy);
				holder.btn2 = (Button) pDialog
						.findViewById(R.id.dialogcombtn2Btn2);
				holder.btn2.setOnClickListener(pDialogMy);

				holder.title.setText("提示");
				holder.content.setText("删除该视频");
				holder.btn1.setText("确定");
				holder.btn2.setText("取消");
			}

			@Override
			public void SetOnClickListener(View v, DialogHelper pDialogMy) {
				if (v == holder.btn1) {
					pDialogMy.Destroy();
					deleteVideo(lVcrId);
				} else if (v == holder.btn2) {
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
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		if(resultCode==Activity.RESULT_OK){
			// Result from the recorder: pass the temporary file and its resource name on to the
			// save screen, and remember the path for result 3002.
			if (requestCode == 3001) {
				tempFilePath = data.getStringExtra("filepathtemp");
				String strResource = data.getStringExtra("resource");
				
				Intent intent = new Intent(this, VideoSaveActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("filepathtemp", tempFilePath);
				bundle.putString("resource", strResource);
				intent.putExtras(bundle);
				startActivityForResult(intent, 3002);
			} else if (requestCode == 3002) {
				// Result from the save screen: rebuild the saved video from the extras, using 0
				// for a missing id, userid or status.
				UserVcr pUserVcr = new UserVcr();
				pUserVcr.setId(data.getLongExtra("id", 0L));
				pUserVcr.setUserid(data.getLongExtra("userid", 0L));
				pUserVcr.setUsername(data.getStringExtra("username"));
				pUserVcr.setPic(data.getStringExtra("pic"));
				pUserVcr.setResource(data.getStringExtra("resource"));
				pUserVcr.setStatus(data.getIntExtra("status", 0));
				pUserVcr.setMemo(data.getStringExtra("memo"));
				pUserVcr.setCreatetime(data.getStringExtra("createtime"));
				pUserVcr.setOperator(data.getStringExtra("operator"));
				pUserVcr.setOperatetime(data.getStringExtra("operatetime"));
				// If the temporary file still exists, it is renamed into the videopath cache
				// folder under a name FileUtil derives from the resource. The item is added to the
				// list either way.
				File file = new File(tempFilePath);
				if (file.exists()) {
					String strPath = ((BasicApplication)this.getApplication()).getCatchPath(false)+".DorsariaImg/videopath/";
					String strFileName = FileUtil.getFileNameByUrl(strPath,data.getStringExtra("resource"));
					file.renameTo(new File(strFileName));
				}
				adapter.AddListItem(pUserVcr, "");
				adapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	 }
	
	@Override
	protected void setTaggedImage(String surl, String sfileName){
		// Only a grid cell whose tag equals this URL is updated; if no cell matches, only the
		// superclass handles the image.
		ImageView v=(ImageView) gridView.findViewWithTag(surl);
		if(v!=null){
			setCachedImage(v,sfileName,surl);
		}
		super.setTaggedImage(surl, sfileName);
	}

	@Override
	public void SetSysParamView() {
		
	}

	@Override
	public void updateActivity(Object _type) {
		
	}
	
	private void queryVideoList(int nPageIndex){
		VcrQueryRequest pReq = new VcrQueryRequest();
		//bind session param
		pReq.setSessionId(((BasicApplication)this.getApplication()).getUserInfoMy().getSessionId());
		pReq.setRequestId("doQueryVcr");
    	pReq.setClientId(((BasicApplication)this.getApplication()).getClientId());
		pReq.setClientVersion(((BasicApplication)this.getApplication()).getVersion());
		//bind private param
		pReq.setUsername(((BasicApplication)this.getApplication()).getUserInfoMy().getUserName());
		pReq.setPageIndex(nPageIndex);
		pReq.setPageSize(100);

		// Unlike deleteVideo, this goes through a new NetRequestSender with responseCallback.
		// doRequest runs the album service call and returns its response.
		new NetRequestSender().sendNetReq(pReq,new RequestCallback(){
			@Override
			public Object doRequest(Object req) {
				AlbumService pAlbumStub=new AlbumService();
				VcrQueryResponse pResponse=pAlbumStub.doQueryVcr((VcrQueryRequest)req);
				return pResponse;
			}
		}, responseCallback);
		
		// The loading indicator stays on until ResponseDeal turns it off, for either reply.
		toggleLoading(true,null);
	}
	
	private void deleteVideo(Long lVcrId) {
		VcrDeleteRequest pReq = new VcrDeleteRequest();
		// bind session param
		pReq.setSessionId(((BasicApplication) this.getApplication())
				.getUserInfoMy().getSessionId());
		pReq.setRequestId("doDeleteVcr");
		pReq.setClientId(((BasicApplication) this.getApplication())
				.getClientId());
		pReq.setClientVersion(((BasicApplication) this.getApplication())
				.getVersion());
		// bind private param
		pReq.setVcrid(lVcrId);
		sendNetReq(pReq, new RequestCallback() {
			@Override
			public Object doRequest(Object req) {
				AlbumService pAlbumStub = new AlbumService();
				VcrDeleteResponse pResponse = pAlbumStub.doDeleteVcr((VcrDeleteRequest) req);
				return pResponse;
			}
		});

		toggleLoading(true, null);
	}
	
	@Override
	public void ResponseDeal(Object data)
	{
		super.ResponseDeal(data);
		
		toggleLoading(false,null);//请求返回，取消进度条的显示
		
		if(data != null){
			BaseResponse response = (BaseResponse)data;
    		// Response code 100 means success; any other code shows the server message and leaves
    		// the list unchanged.
    		if("100".equals(response.getResponseCode())){
    			if("doQueryVcr".equals(response.getResponseId())){
    				VcrQueryResponse pVcrQueryResponse=(VcrQueryResponse)response;
        			
    	        	// A query reply replaces the whole list with page 1.
    	        	adapter.setList(pVcrQueryResponse.getUserVcrs());  
    	        	adapter.notifyDataSetChanged();
    			}else if("doDeleteVcr".equals(response.getResponseId())){
    				// Removes the item at the index saved by the long-press handler.
    				adapter.DelListItem(selectedPosition);
    				adapter.notifyDataSetChanged();
    			}    			
    		}else{
    			Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
    		}
    	}
	}
}
