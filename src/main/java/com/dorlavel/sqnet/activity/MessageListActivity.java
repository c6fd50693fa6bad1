/*
 * Shows the chat conversation list read from the local database and lets the user open a
 * conversation or, for gated rows, a pay prompt. Each tap stores the row view and target user name
 * in fields, so that onActivityResult can patch that one row in place after MessageActivity
 * returns result code 4. onResume registers this instance with the application object, and
 * RefreshForPush then posts message 0 to a Handler that rebuilds the whole list. onDestroy clears
 * that registration only while this instance is still the one registered.
 */
package com.dorlavel.sqnet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.BiaoQingRes;
import com.dorlavel.sqnet.datatype.DialogType;
import com.dorlavel.sqnet.datatype.MsgMemInfo;
import com.dorlavel.sqnet.datatype.UserInfoMy;

import java.util.List;

import unnamed.CustomDialog;
import unnamed.DateUtil;
import unnamed.DialogListener;
import unnamed.MessageListAdapter;
import unnamed.PayStatistics;

public class MessageListActivity extends BasicActivity implements View.OnClickListener {

	/**
	 * Set when a tap opens a conversation and read back in onActivityResult to find the updated
	 * row in the database; stays empty until the first such tap.
	 */
	private String						targetUserName	= "";
	/**
	 * Row view of the last tapped item, so the result handler can edit its child text views
	 * directly instead of reloading every row; null until a row is tapped.
	 */
	private View						selectedItemView= null;
	
	private TextView					titleView;
	private ImageView					backIcon;

	private ListView					listView;
	private LinearLayout				noDataView;
	private MessageListAdapter			adapter;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.message_list_page);
		
		backIcon		= (ImageView)findViewById(R.id.topbarIvGoBack);
		titleView		= (TextView)findViewById(R.id.topbarTvTitle);
		
		listView		= (ListView)findViewById(R.id.messagelistLvMsg);
		listView.setVisibility(View.VISIBLE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				selectedItemView		= view;
				
				UserInfoMy userInfoMy	= BasicApplication.GetInstance().GetUserInfoMy();
				int serviceType			= userInfoMy.getServerType();
				
				MsgMemInfo msgMemInfo	= adapter.getItem(position);
				int msgFreeType			= msgMemInfo.getMsgFeeType();
				int matching			= msgMemInfo.getMatching();
				int memType				= msgMemInfo.getMemType();
				// Fee rows are gated only while the user's server type is below 10. For example,
				// msgFeeType 1 with server type 5 shows the pay dialog, while server type 10 falls
				// through to the memType check. A row that is not gated and whose memType is not 1
				// does nothing.
				if((msgFreeType!=0) && serviceType<10){
					PayStatistics.SetActivityNameForPay("查看聊天推荐");
					showPayDialog(matching);
				}else if(memType==1){
					targetUserName		= msgMemInfo.getUserName();
					
					Intent intent = new Intent(MessageListActivity.this, MessageActivity.class);
					Bundle b = new Bundle();
					b.putString("target_user_name", targetUserName);
					b.putString("target_nick_name", msgMemInfo.getNickName());
					intent.putExtras(b);
					// onActivityResult tests the result code 4, not this request code, before it
					// updates the row.
					startActivityForResult(intent, 4);
				}
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id){
				adapter.getItem(position);
				
				return false;
			}
		});
		noDataView		= (LinearLayout)findViewById(R.id.messagelistLlNoData);

		backIcon.setVisibility(View.GONE);
		titleView.setText("聊天");
		
		// The adapter must exist before reloadConversationList runs, because that method clears it
		// first.
		adapter			= new MessageListAdapter(this);
		listView.setAdapter(adapter);
		
		reloadConversationList();
	}
	
	
	// 重新加载会话列表
	private void reloadConversationList(){
		// Clearing first means repeated reloads after pushes never stack duplicate rows. A null or
		// empty query result leaves the adapter empty, hides the list and shows the no-data view.
		adapter.Clear();
		List<MsgMemInfo> msgMemInfoList	= BasicApplication.GetInstance().GetDBAgent().FindForMsgMemInfoListTB();
		if(msgMemInfoList!=null && msgMemInfoList.size()>0){
			listView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);

			adapter.SetDataList(msgMemInfoList);
			adapter.notifyDataSetChanged();
		}else{
			listView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
		}
	}
	
	
	
	/**
	 * Created during field initialisation with the no-argument constructor, so it is bound to the
	 * looper of the thread that builds the activity. Any caller of RefreshForPush therefore gets
	 * the reload run on that thread.
	 */
	private Handler refreshHandler	= new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case 0:
				reloadConversationList();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Reached through the registration made in onResume; it only posts message 0, and the list is
	 * rebuilt later by the handler.
	 */
	public void RefreshForPush(){
		refreshHandler.sendEmptyMessage(0);
	}
	

	
	
	// 获取缴费弹窗
	private void showPayDialog(int matching){
		CustomDialog custDlg	= new CustomDialog(this);
		custDlg.SetStyle(R.style.myDialogTheme3);
		custDlg.InitDialog(new DialogListener(){
			DialogType.ViewDialogBtn2 dialogViews	= new DialogType.ViewDialogBtn2();
			
			public void SetDialogView(Dialog dlg, CustomDialog custDlg){
				dlg.setContentView(R.layout.dialog_btn_2);
				
				dialogViews.dialogbtn2RlBckgrnd 		= (RelativeLayout) dlg.findViewById(R.id.dialogbtn2RlBckgrnd);
				dialogViews.dialogbtn2RlBckgrnd.setOnClickListener(custDlg);
				
				dialogViews.dialogbtn2TvTitle			= (TextView) dlg.findViewById(R.id.dialogbtn2TvTitle);
				dialogViews.dialogbtn2TvContent			= (TextView) dlg.findViewById(R.id.dialogbtn2TvContent);
				
				dialogViews.dialogbtn2BtnCancel			= (Button) dlg.findViewById(R.id.dialogbtn2BtnCancel);
				dialogViews.dialogbtn2BtnCancel.setOnClickListener(custDlg);
				
				dialogViews.dialogbtn2BtnConfirm		= (Button) dlg.findViewById(R.id.dialogbtn2BtnConfirm);
				dialogViews.dialogbtn2BtnConfirm.setOnClickListener(custDlg);
				
				dialogViews.dialogbtn2TvTitle.setText("有恋精准推荐");

				String sexStr	= "";
				// The pronoun for the other user is picked from the current user's own sex field:
				// 0 gives the first form, any other value gives the second.
				if(BasicApplication.GetInstance().GetUserInfoMy().getSex()==0){
					sexStr	= "他";
				}else{
					sexStr	= "她";
				}
							
				
				String mStr	= "";
				// Bands are exactly 100, above 80, above 50, and everything else. For example, a
				// score of 80 lands in the above-50 text and a score of 50 lands in the last text.
				if(matching==100){
					mStr= "有恋小秘书评估：该用户和你简直是天生的一对！你还在等什么！赶快联系"+sexStr+"啊！";
				}else if(matching>80){
					mStr= "有恋小秘书评估：该用户资料和你非常匹配，赶快看看他的心意吧！";
				}else if(matching>50){
					mStr= "有恋小秘书评估：该用户资料和你匹配度良好，赶快看看他的心意吧！";
				}else{
					mStr= "有恋小秘书评估：该用户最近挺活跃，可以先和"+sexStr+"接触一下看看。";
				}
				
				
				// The membership line is appended whichever band was chosen.
				mStr			+= "\n\n消息太多？省钱利器首选会员服务，消息全部免费解锁！";
				
				dialogViews.dialogbtn2TvContent.setText(mStr);
				dialogViews.dialogbtn2BtnCancel.setText("取消");
				dialogViews.dialogbtn2BtnConfirm.setText("解锁");
			}
			
			public void SetOnClickListener(View v, CustomDialog custDlg){
				// A background tap is matched here only so it skips the other branches; the dialog
				// stays open.
				if(v==dialogViews.dialogbtn2RlBckgrnd){
				}else if(v==dialogViews.dialogbtn2BtnCancel){
					custDlg.Destroy();
				}else if(v==dialogViews.dialogbtn2BtnConfirm){
					// The dialog is destroyed before PayShowActivity starts, so it is not left
					// behind this activity.
					custDlg.Destroy();
					
					Intent intent = new Intent(MessageListActivity.this, PayShowActivity.class);
					MessageListActivity.this.startActivity(intent);
				}
			}
			
			public void SetOnKeyListener(int keyCode, KeyEvent event){
			}
		});
		custDlg.Show();
	}

	
	
	@Override
	public void ReqCallBack(Object obj){
	}
	
	@Override
	public void onClick(View v){
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Only result code 4 updates the row; any other result leaves the stored row view
		// untouched.
		if(resultCode==4){
			if(selectedItemView!=null){
				TextView stpTvTime		= (TextView)selectedItemView.findViewById(R.id.msglstiTvTime);
				TextView stpTvContent	= (TextView)selectedItemView.findViewById(R.id.msglstiTvContent);
				TextView stpTvMsgCount	= (TextView)selectedItemView.findViewById(R.id.msglstiTvMsgCount);

				// The unread count is reset through the adapter by user name, and the badge on the
				// stored row is hidden to match.
				adapter.SetUnReadCnt(targetUserName);
				stpTvMsgCount.setVisibility(View.GONE);

				
				// The row is re-read from the database so the time and preview reflect messages
				// sent inside MessageActivity.
				MsgMemInfo msgMemInfoRmt= BasicApplication.GetInstance().GetDBAgent().FindForMsgMemInfoTB(targetUserName);
				if(msgMemInfoRmt!=null){
					String createTime	= msgMemInfoRmt.getLastCreateTime();
					if(createTime!=null && createTime.equals("")){
					}
					stpTvTime.setText(DateUtil.GetDataTimeShowText(createTime, "0000-00-00 00:00:00"));
					
					// 设置最新一条信息
					int msgTypeRmt		= msgMemInfoRmt.getLastMsgType();
					// Type 0 text is passed through BiaoQingRes.ParseBiaoQText together with the
					// value 50. Type 1 shows a fixed picture label and type 2 a fixed voice label.
					// Any other type leaves the previous preview text in place.
					switch(msgTypeRmt)
					{
					case 0:
						stpTvContent.setText(BiaoQingRes.ParseBiaoQText(this, msgMemInfoRmt.getLastContent(), 50));
						break;
					case 1:
						stpTvContent.setText("[图片]");
						break;
					case 2:
						stpTvContent.setText("[语音]");
						break;
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	@Override
	protected void onResume(){
		// Registering on every resume makes the most recently resumed instance the one that
		// receives push refreshes.
		BasicApplication.GetInstance().SetMessageListPageActObj(this);
		super.onResume();
	}
	
	@Override
	protected void onDestroy(){
		// The comparison keeps a newer instance's registration from being wiped when an older
		// instance is destroyed later.
		if(BasicApplication.GetInstance().GetMessageListPageActObj() == this)
			BasicApplication.GetInstance().SetMessageListPageActObj(null);
		super.onDestroy();
	}
	

}
