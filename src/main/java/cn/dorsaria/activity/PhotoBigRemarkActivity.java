/*
 * Shows the comments on one photo, lets the user post a new one and, when photoFlag is 1, lets a
 * long press delete one or all comments. Three requests go out through sendRequestWithAction with
 * AlbumService callbacks: list (id "1"), delete (id "2") and post (id "3"). updateActivity
 * branches on the response id. remarkCount starts from the album's stored count, is replaced by
 * the adapter's count after each delete or insert, is written back into the application's album
 * list, and is returned to the caller under "remarkcnt" when leaving the screen. selectedIds and
 * pendingContent carry data from the request to its response handler.
 */
package cn.dorsaria.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionCodes;
import unnamed.AlbumItem;
import unnamed.AlbumRemarkAdapter;
import unnamed.AlbumService;
import unnamed.BaseResponse;
import unnamed.DeleteUserAlbumRemarkRequest;
import unnamed.DeleteUserAlbumRemarkResponse;
import unnamed.QueryUserAlbumRemarkRequest;
import unnamed.QueryUserAlbumRemarkResponse;
import unnamed.UserAlbumRemark;
import unnamed.UserAlbumRemarkRequest;
import unnamed.UserAlbumRemarkResponse;
import unnamed.UserCoreInfo;

/**
 * 照片大图-评论
 */
public class PhotoBigRemarkActivity extends BasicActivity {
    private static final String TAG = LogUtil.makeLogTag(PhotoBigRemarkActivity.class);
    
    private ImageView backButton;
    
	private ListView listView;
	private AlbumRemarkAdapter adapter = null;
	/**
	 * Set once a list page comes back short; after that, footer taps stop requesting more.
	 */
	boolean noMoreData = false;

	private RelativeLayout footerView;
	private TextView moreText;
	private ProgressBar loadingBar;
	
	/**
	 * Only list responses advance this; deletes and posts leave the paging position unchanged.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	
	private int position = 0;
	private int photoFlag = 0; //我的照片:1:其他人的照片:0
	
	/**
	 * The same list object returned by GetUserAlbumList, so the setRemarkCnt calls below change
	 * the entry other screens read from the application.
	 */
	List<AlbumItem> albums = null;
	AlbumItem album = null;
	
	/**
	 * Kept from the delete dialog until the delete response arrives, so the adapter removes
	 * exactly the ids that were sent.
	 */
	private List<Long> selectedIds = null;
	/**
	 * Selected dialog item: 0 deletes the pressed row, 1 deletes all ids from the adapter. It is
	 * reset to 0 on every dialog open to match the preselected item.
	 */
	private int deleteChoice = 0;

	/**
	 * Trimmed text of the last send. It is held until response "3" so the local row is built from
	 * what was sent, not from whatever the box holds by then.
	 */
	private String pendingContent = "";
	
	private EditText contentEdit;
	private FrameLayout sendLayout;
	
	/**
	 * Comment count reported back to the caller; it is seeded from the album and replaced after
	 * each delete or insert.
	 */
	private int remarkCount=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_big_remark_page);

        backButton = (ImageView) findViewById(R.id.pbrpIvBack);
        backButton.setOnClickListener(new ClickListener());
		
		listView = (ListView)findViewById(R.id.pbrpLv);
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setSelector(R.drawable.listitem_click);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The footer row sits at index adapter.getCount(), so only smaller indexes open a
				// user's detail page.
				if (position < adapter.getCount()) { //去详细页
					Intent intent = new Intent(PhotoBigRemarkActivity.this, PersonalDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString(PersonalDetailActivity.EXTRA_TARGET_USER_NAME, adapter.getItem(position).getUsername());
					intent.putExtras(bundle);
					startActivity(intent);
				} else { //最后一个条目是加载更多
					if (!noMoreData) {
						moreText.setVisibility(View.GONE);
						loadingBar.setVisibility(View.VISIBLE);
						loadAlbumRemarks(pageIndex, pageSize);
					}
				}
			}
		});
		
        adapter = new AlbumRemarkAdapter(this);
        listView.setAdapter(adapter);
        
		footerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.frame_footer_line, null);
		moreText = (TextView) footerView.findViewById(R.id.more);
		moreText.setVisibility(View.GONE);
		loadingBar = (ProgressBar) footerView.findViewById(R.id.loading);
		loadingBar.setVisibility(View.GONE);
        listView.addFooterView(footerView);

        contentEdit = (EditText) findViewById(R.id.pbrpEtMsg);
		contentEdit.addTextChangedListener(new TextWatcher(){
			private CharSequence lastText;
			private int selectionStart;
			private int  selectionEnd;
			// Remembers the full text after each change so afterTextChanged can check its length.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				lastText = s;
			}
	
			public void beforeTextChanged(CharSequence s, int start, int count, int after){
	
			}
			// 超过50个字符时删除新输入的字符
			public void afterTextChanged(Editable s) {
				selectionStart = contentEdit.getSelectionStart();
				selectionEnd = contentEdit.getSelectionEnd();
				// Example: typing a 51st character at the end leaves the caret at 51, so
				// delete(50, 51) removes just that character before the text is set back.
				if (lastText.length() > 50) {
					s.delete(selectionStart - 1, selectionEnd);
 		  	          int tempSelection = selectionStart;
 		  	          contentEdit.setText(s);
 		  	          contentEdit.setSelection(tempSelection);
				}
			}
		});

		sendLayout = (FrameLayout)findViewById(R.id.pbrpFlSend);
		sendLayout.setOnClickListener(new ClickListener());

        Bundle bundle = getIntent().getExtras();
		if (bundle == null && savedInstanceState != null) {
			photoFlag = savedInstanceState.getInt("myphotoflag");
			position = savedInstanceState.getInt("position");
		} else if (bundle != null) {
			photoFlag = bundle.getInt("myphotoflag");
			position = bundle.getInt("position");
		}
		
		// Deleting comments is offered only on the user's own album; for other albums a long press
		// does nothing.
		if (photoFlag == 1) { //1:自己相册
			listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
						long id) {
					// Here position is the pressed list row, not the album index held in the field
					// of the same name.
					showDeleteDialog("是否要删除当前优惠劵？", position, parent);
					return true;
				}
			});
		}
		
		albums = ((BasicApplication)getApplication()).GetUserAlbumList();
		if (albums != null) {
			album = albums.get(position);
			if (album != null) {
				remarkCount = album.getRemarkCnt();
				loadAlbumRemarks(pageIndex, pageSize);
			}
		}
	}

	/**
	 * The Positive button acts on deleteChoice as last set by the single-choice list; the delete
	 * request is sent from here, and the adapter is updated only when response "2" arrives.
	 */
	private void showDeleteDialog(String msg, int position, AdapterView<?> parent) {
		deleteChoice = 0;
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		String[] temps = {"删除当前", "删除全部"};
		dialog.setTitle("提示");
		dialog.setSingleChoiceItems(temps, 0, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				deleteChoice = which;
			}
		}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The row check keeps a long press on the footer from being read as a comment row
				// in "delete current" mode.
				if (deleteChoice == 0 && position < adapter.getCount()) { //删除当前
					selectedIds = new ArrayList<Long>();
					Long lRemarkid = adapter.getItem(position).getId();
					selectedIds.add(lRemarkid);
					deleteRemarks(selectedIds);
				} else if (deleteChoice == 1) { //删除全部
					selectedIds = adapter.getRemarkidList();
					deleteRemarks(selectedIds);
				}
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns the same "remarkcnt" result as the on-screen back button,
        // so the caller gets the updated count on either path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
    		Intent intent = new Intent(PhotoBigRemarkActivity.this, PhotoBigActivity.class);
    		Bundle bundle = new Bundle();
    		bundle.putInt("remarkcnt", remarkCount);
    		intent.putExtras(bundle);
    		setResult(Activity.RESULT_OK, intent);
    		finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
	
	class ClickListener implements View.OnClickListener {
		public void onClick(View v) {
			if (v == backButton) {
	    		Intent intent = new Intent(PhotoBigRemarkActivity.this, PhotoBigActivity.class);
	    		Bundle bundle = new Bundle();
	    		bundle.putInt("remarkcnt", remarkCount);
	    		intent.putExtras(bundle);
	    		setResult(Activity.RESULT_OK, intent);
				finish();
			} else if (v == sendLayout) {
				// Leading and trailing spaces are trimmed first, so text made only of spaces is
				// rejected as empty.
				pendingContent = contentEdit.getText().toString().trim();
				if (pendingContent.length() == 0) {
					Toast.makeText(PhotoBigRemarkActivity.this, "不能发送空消息", Toast.LENGTH_LONG).show(); 
				} else {
					registerLoginReceiver(pendingContent);
				}
			} 
		}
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

	/**
	 * Requests one page of comments for the current album as request "1"; pageIndex is advanced
	 * later, in updateActivity.
	 */
	private boolean loadAlbumRemarks(int nPageIndex, int nPageSize) {
		QueryUserAlbumRemarkRequest request = new QueryUserAlbumRemarkRequest();
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("1"); //相册评论列表
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
		request.setAlbumid(album.getId());
		request.setPageIndex(nPageIndex);
		request.setPageSize(nPageSize);

		boolean result = sendRequestWithAction(ActionCodes.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback() {
				public Object doRequest(Object request) {
					AlbumService albumStub = new AlbumService();
					QueryUserAlbumRemarkResponse response = albumStub.doQueryUserAlbumRemark((QueryUserAlbumRemarkRequest)request);
					return response;
				}
			}, request);
		if (result) {
			toggleLoading(true, null);
		}
		return result;
	} 

	/**
	 * Sends the given comment ids as request "2"; the adapter and remarkCount are updated only on
	 * a successful response.
	 */
	private boolean deleteRemarks(List<Long> listRemarkids) {
		DeleteUserAlbumRemarkRequest request = new DeleteUserAlbumRemarkRequest();
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("2"); //删除评论
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
		request.setRemarkids(listRemarkids);

		boolean result = sendRequestWithAction(ActionCodes.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback() {
				public Object doRequest(Object request) {
					AlbumService albumStub = new AlbumService();
					DeleteUserAlbumRemarkResponse response = albumStub.doDeleteUserAlbumRemark((DeleteUserAlbumRemarkRequest)request);
					return response;
				}
			}, request);
		if (result) {
			toggleLoading(true, null);
		}
		return result;
	} 

	/**
	 * Posts strContent as a new comment on the current album with request id "3"; the new row
	 * appears only after updateActivity sees response "3".
	 */
	private boolean registerLoginReceiver(String strContent) {
		UserAlbumRemarkRequest request = new UserAlbumRemarkRequest();
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("3"); //相册评论
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
		request.setAlbumid(album.getId());
		request.setContent(strContent);

		boolean result = sendRequestWithAction(ActionCodes.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback() {
				public Object doRequest(Object request) {
					AlbumService albumStub = new AlbumService();
					UserAlbumRemarkResponse response = albumStub.doUserAlbumRemark((UserAlbumRemarkRequest)request);
					return response;
				}
			}, request);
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
			if (response.getResponseCode().equals("100")) { 
				if (response.getResponseId().equals("1"))  {//相册评论列表
					pageIndex++;
					QueryUserAlbumRemarkResponse queryUserAlbumRemark = (QueryUserAlbumRemarkResponse)response;
					List<UserAlbumRemark> listUserAlbumRemark = queryUserAlbumRemark.getUserAlbumRemarks();
					// Example: with pageSize 20, a page of 7 comments ends paging, so the footer
					// shows the last-page text and later taps are ignored.
					if (listUserAlbumRemark == null || listUserAlbumRemark.size() ==0 || listUserAlbumRemark.size() < pageSize) { //已到最后一页
						moreText.setText("已到最后一页!");
						noMoreData = true;
					}
					
					adapter.SetList( listUserAlbumRemark );
					adapter.notifyDataSetChanged();
					moreText.setVisibility(View.VISIBLE);
					loadingBar.setVisibility(View.GONE);
				} else if (response.getResponseId().equals("2")) { //删除评论
					// deleteItem returns the remaining count, which becomes remarkCount and is
					// written into the shared album entry.
					remarkCount = adapter.deleteItem(selectedIds);
					albums.get(position).setRemarkCnt(remarkCount);
					adapter.notifyDataSetChanged();
				} else if (response.getResponseId().equals("3")) { //发送成功
					// On a successful post, the row is built locally from pendingContent and the
					// current user's name, avatar and nickname instead of reloading the list.
					UserAlbumRemark userAlbumRemark = new UserAlbumRemark();
					userAlbumRemark.setAlbumid(album.getId());
					userAlbumRemark.setContent(pendingContent);
					userAlbumRemark.setTime("0:0:0");
					userAlbumRemark.setUsername(((BasicApplication)getApplication()).getUserInfoMy().getUserName());

					UserCoreInfo userCoreInfo = new UserCoreInfo();
					userCoreInfo.setHeadurl(((BasicApplication)getApplication()).getUserInfoMy().getHeadUrl());
					userCoreInfo.setNickName(((BasicApplication)getApplication()).getUserInfoMy().getNickName());
					userAlbumRemark.setUserCoreInfo(userCoreInfo);

					// insertItem returns the new count, which is stored the same way as after a
					// delete.
					remarkCount = adapter.insertItem(userAlbumRemark);
					albums.get(position).setRemarkCnt(remarkCount);
					adapter.notifyDataSetChanged();

					// The edit box is cleared only after the server accepts the comment, so a
					// failed send keeps the typed text.
					contentEdit.setText("");
				}
			} else {
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
				moreText.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.GONE);
			}
		}
	}
}
