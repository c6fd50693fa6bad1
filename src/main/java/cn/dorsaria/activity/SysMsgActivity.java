/*
 * Shows the current user's system messages from the local database in a paged list of twenty rows
 * at a time. onCreate wires up the views, clears notification 2, calls UpdateForSystemMsgTB(-1,
 * true) and zeroes the unread count, then loads the first page. Tapping the footer row loads
 * further pages through getNextPage. Loading and deleting share pageStart: each full page moves it
 * forward, and each single deletion pulls it back by one. A long press opens a dialog that deletes
 * the current message or all of them, in both the database and the adapter.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;

import java.util.List;

import unnamed.DataBaseOp;
import unnamed.SystemMsg;
import unnamed.SystemMsgAdapter;

/**
 * 系统消息
 */
public class SysMsgActivity extends BasicActivity implements OnClickListener{
	private static final String logTag = LogUtil.makeLogTag(SysMsgActivity.class);
	ImageView backButton;
	TextView promptView;
	ListView listView;
	SystemMsgAdapter adapter;
	RelativeLayout footerView;
	TextView moreText;
	ProgressBar loadingBar;
	public DataBaseOp dataBaseOp;
	String userName3 = "";
	/**
	 * pageStart is the database offset of the next page to load. It advances only after a full
	 * page of pageSize rows arrives.
	 */
	int pageStart = 0, pageSize = 20;
	/**
	 * Set once a short or empty page arrives. The footer click handler checks it so no further
	 * queries are made.
	 */
	boolean  noMorePages = false;
	/**
	 * Index of the choice picked in the delete dialog: 0 deletes the current message, 1 deletes
	 * all.
	 */
	int deleteMode = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sys_msg_list_page);
		userName3 = ((BasicApplication)getApplication()).getUserInfoMy().getUserName();
		dataBaseOp = ((BasicApplication)getApplication()).getDataBaseOpInstance();
		backButton = (ImageView)findViewById(R.id.smlpIvBack);
		backButton.setOnClickListener(this);
		promptView = (TextView)findViewById(R.id.smlpTvPromp);
		promptView.setVisibility(View.GONE);
		listView = (ListView)findViewById(R.id.smlpLv);
        listView.setItemsCanFocus(false);  
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);  
        listView.setSelector(R.drawable.listitem_click); 
        listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// the footer row loads the next page
				if(arg2 >= adapter.getCount()&&!noMorePages){
				 	// The footer is added after the adapter rows, so any position from
				 	// adapter.getCount() up is the footer.
				 	moreText.setVisibility(View.GONE);
		        	loadingBar.setVisibility(View.VISIBLE);
		        	getNextPage(pageStart, pageSize);
				}
			}
		});
		listView.setOnItemLongClickListener(new OnItemLongClickListener(){
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				// Footer positions fall outside the adapter. Returning false leaves their long
				// press unhandled.
				if(position >= adapter.getCount()){
					return false;
				}
				showDeleteDialog(position, adapter, arg0);
				// Returning true consumes the long press.
				return  true ;
			}
		});
		adapter =  new SystemMsgAdapter(SysMsgActivity.this);
        footerView  = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.frame_footer_line, null);
        // The footer is added before setAdapter, because older ListView versions require header
        // and footer views to be added first.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        moreText  = (TextView)footerView.findViewById(R.id.more);
        moreText.setVisibility(View.GONE);
    	loadingBar = (ProgressBar)footerView.findViewById(R.id.loading);
    	loadingBar.setVisibility(View.GONE);  
		
        ((BasicApplication)getApplication()).clearNotifation(2);
        // This runs before the first page load. The application's unread system-message count is
        // then set to zero.
        dataBaseOp.UpdateForSystemMsgTB(-1, true);
        ((BasicApplication)getApplication()).SetUnReadSysMsgCnt(0);
        // The first load comes after the adapter and the footer views exist, because getNextPage
        // uses all of them.
        getNextPage(pageStart, pageSize);
	}
	@Override
	public void onClick(View v) {
		if(v ==  backButton){
			finish();
		}
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	@Override
	public void ResponseDeal(Object reuslt) {
	}
	@Override
	public void updateActivity(Object data) {
	}
	@Override
	public void SetSysParamView() {
	}
	private void showDeleteDialog(final int position, final SystemMsgAdapter pAdapter, AdapterView<?> arg0){
			// Reset to 0 so it matches the item checked by default in setSingleChoiceItems.
			// Otherwise a choice left over from an earlier dialog would carry into this one.
			deleteMode = 0;
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			String[] temps = new String[] { "删除当前", "删除全部" };
		    dialog.setTitle("提示");
	        dialog.setSingleChoiceItems(temps, 0,
		            new DialogInterface.OnClickListener() {
		                @Override
		                public void onClick(DialogInterface dialog, int which) {
		                	deleteMode = which;
		                }
		            });
	        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                		switch(deleteMode){
                		case 0:
                			// The adapter row is removed only if the database delete succeeds.
                			// Pulling pageStart back by one stops the next query from skipping a
                			// row: with pageStart at 20, deleting one row moves the old offset-20
                			// row to 19, so the next page starts at 19.
                			if(dataBaseOp.DelForSystemMsgTB(pAdapter.getItem(position).getId(), userName3)){
                				pAdapter.deleteItem(position);
                				if(pageStart > 0){
                					pageStart--;
                				}
                			}
                			break;
                		case 1:
                			// -1 deletes all messages
                			if(dataBaseOp.DelForSystemMsgTB(-1, userName3)){
                				pAdapter.deleteItem(-1);
                			}
                			break;
                		default:break;
                		}
                		// The list is refreshed after either choice, and also when the delete
                		// failed.
                		pAdapter.notifyDataSetChanged();
                    }
                });
	        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
               	   dialog.dismiss();
                }
           });
	        
	        dialog.show();
	}
	/**
	 * This method does not check noMorePages itself; the footer click handler checks it before
	 * calling.
	 */
	public void getNextPage(int nStart, int nPageSize){
		List<SystemMsg> listSystemMsgData = dataBaseOp.FindForSystemMsgTB(this.userName3, nStart, nPageSize);
		// An empty result on the first load shows the empty-list prompt. On a later load it means
		// the previous page ended exactly on the last row, so the footer shows the last-page text
		// instead.
		if(listSystemMsgData == null || listSystemMsgData.size() == 0){
			if(adapter.getCount() == 0){
				adapter.notifyDataSetChanged();
				moreText.setVisibility(View.GONE);
	        	loadingBar.setVisibility(View.GONE);
				promptView.setText("你还没收到系统消息！");
				promptView.setVisibility(View.VISIBLE);
			}
			else{
				moreText.setText("已到最后一页!");
				noMorePages = true;
				moreText.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.GONE);
			}
		}else{
			int nListSize = listSystemMsgData.size();
			// This compares against the field pageSize, not nPageSize. A full page, for example 20
			// of 20, moves the offset forward by 20. A shorter one, for example 7, marks the end
			// and leaves pageStart as it was.
			if(nListSize>=pageSize){
				pageStart +=pageSize ;
			}else{
				moreText.setText("已到最后一页!");
				noMorePages = true;
			}
			adapter.setSystemMsgDataList(listSystemMsgData);
			adapter.notifyDataSetChanged();
			promptView.setVisibility(View.GONE);
			moreText.setVisibility(View.VISIBLE);
        	loadingBar.setVisibility(View.GONE);
		}
	}
}
