/*
 * Shows the stored conversations for flag 3 from the application's message store, with a prompt
 * text when there are none. Tapping a row opens MessageActivity for that user. A long press opens
 * a dialog to view the user's details, toggle pinning, delete that chat or delete all chats, and
 * the list is reloaded by ShowView after any choice. onResume reloads the list, registers this
 * activity with the application and clears notification 0 and the unread count; onDestroy
 * unregisters it.
 */
package cn.dorsaria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.util.DialogCallback;
import cn.dorsaria.util.DialogHelper;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;

import java.util.List;

import unnamed.DialogViews;
import unnamed.UserMsgData;
import unnamed.UserMsgListAdapter;

public class MessageListActivity extends BasicActivity implements
		View.OnClickListener {
	private static final String logTag = LogUtil.makeLogTag(MessageListActivity.class);

	private ListView msgListView; // 陌生人的聊天信息列表
	private TextView promptView; // 无数据时的提示

	private UserMsgListAdapter msgAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_list_page);

		msgListView = (ListView) findViewById(R.id.mlpLvMsgStranger);
		msgListView.setVisibility(View.VISIBLE);
		msgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg2) {

				Intent intent = new Intent(MessageListActivity.this,
						MessageActivity.class);
				// MessageActivity receives the row's user name, head URL and nickname, with
				// isUnRead set to false.
				Bundle bd = new Bundle();

				UserMsgData pUserMsgData = msgAdapter.getItem(position);

				bd.putBoolean("isUnRead", false);
				bd.putString("username", pUserMsgData.getUserName());
				bd.putString("headurl", pUserMsgData.getHeaderUrl());
				bd.putString("nickname", pUserMsgData.getNickName());

				intent.putExtras(bd);
				startActivityForResult(intent, 100);
			}
		});

		msgListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Only a long press on an adapter row opens the dialog.
				if (arg2 < msgAdapter.getCount()) {
					showItemDialog(arg2, msgAdapter);
				}

				// Returning true consumes the long press.
				return true;

			}
		});

		promptView = (TextView) findViewById(R.id.mlpTvPromp);
		promptView.setVisibility(View.GONE);

		msgAdapter = new UserMsgListAdapter(this);
		msgListView.setAdapter(msgAdapter);

		ShowView();

	}

	public void ShowView() {

		// The list is re-read from the application's message store on every call, so any change
		// there shows up after ShowView.
		List<UserMsgData> listUserMsgData = ((BasicApplication) this
				.getApplication()).getUserMsgContent().FindForUserMsgList(3);

		// 数据加载完毕，刷新显示
		msgAdapter.SetDataList(listUserMsgData);
		msgAdapter.notifyDataSetChanged();

		// An empty list shows the prompt text in place of rows.
		if ((msgAdapter == null || msgAdapter.getCount() == 0)) {
			promptView.setText("主人：您暂时还没有陌生人的信息。");
			promptView.setVisibility(View.VISIBLE);
		} else {
			promptView.setVisibility(View.GONE);
		}

	}

	// 统计指定vip标记下所有会话的未读消息数
	private int startExitTimer(int nVipFlag) {
		List<UserMsgData> listUserMsgData = ((BasicApplication) this
				.getApplication()).getUserMsgContent().FindForUserMsgList(
				nVipFlag);

		// Adds each non-null conversation's unread count from the store. A null list returns 0;
		// sessions with 2, 0 and 5 unread give 7.
		int nUnReadMsgCount = 0;
		if (listUserMsgData != null) {
			for (int i = 0; i < listUserMsgData.size(); i++) {
				UserMsgData pUserMsgData = listUserMsgData.get(i);
				if (pUserMsgData != null) {
					int nCount = ((BasicApplication) this.getApplication())
							.getUserMsgContent().GetUnReadMsgCount(
									pUserMsgData.getUserName());
					nUnReadMsgCount += nCount;
				}
			}
			return nUnReadMsgCount;
		} else {
			return nUnReadMsgCount;
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void SetSysParamView() {

	}

	// 提示操作的dialog
	private void showItemDialog(int nPosition, UserMsgListAdapter obj) {
		DialogHelper pDialogMy = new DialogHelper(this);
		pDialogMy.InitDialog(new DialogCallback() {
			DialogViews.DialogListViewHolder holder = new DialogViews.DialogListViewHolder();

			@Override
			public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {
				pDialog.setContentView(R.layout.dialog_common_list);
				holder.title = (TextView) pDialog
						.findViewById(R.id.dialogpcomlistTvTitle);
				holder.item1 = (TextView) pDialog
						.findViewById(R.id.dialogpcomlistTv1);
				holder.item1.setOnClickListener(pDialogMy);
				holder.line1 = (View) pDialog
						.findViewById(R.id.dialogpcomlistViewLine1);
				holder.item2 = (TextView) pDialog
						.findViewById(R.id.dialogpcomlistTv2);
				holder.item2.setOnClickListener(pDialogMy);
				holder.line2 = (View) pDialog
						.findViewById(R.id.dialogpcomlistViewLine2);
				holder.item3 = (TextView) pDialog
						.findViewById(R.id.dialogpcomlistTv3);
				holder.item3.setOnClickListener(pDialogMy);
				holder.line3 = (View) pDialog
						.findViewById(R.id.dialogpcomlistViewLine3);
				holder.item4 = (TextView) pDialog
						.findViewById(R.id.dialogpcomlistTv4);
				holder.item4.setOnClickListener(pDialogMy);
				holder.line4 = (View) pDialog
						.findViewById(R.id.dialogpcomlistViewLine4);
				holder.item5 = (TextView) pDialog
						.findViewById(R.id.dialogpcomlistTv5);
				// item5 gets a listener but is hidden below along with line4, leaving four visible
				// actions.
				holder.item5.setOnClickListener(pDialogMy);

				holder.title.setText("操作");
				holder.item1.setText("查看好友详情");
				holder.item2.setText("聊天置顶");
				holder.item3.setText("删除该聊天");
				holder.item4.setText("删除全部聊天");
				holder.line4.setVisibility(View.GONE);
				holder.item5.setVisibility(View.GONE);
			}

			@Override
			public void SetOnClickListener(View v, DialogHelper pDialogMy) {
				// The dialog is dismissed before any action runs, and ShowView runs afterward
				// whichever view was tapped.
				pDialogMy.Destroy();
				// May be null, so the unread badge is refreshed only when the main activity is
				// registered.
				MainActivity pMainActivity = ((BasicApplication) MessageListActivity.this
						.getApplication()).getMainActObj();
				// Reads the row at the position captured when the long press happened.
				String strFriendName = obj.getItem(nPosition).getUserName();
				if (v == holder.item1) {
					Intent intent = new Intent(MessageListActivity.this,
							PersonalDetailActivity.class);
					Bundle bd = new Bundle();
					bd.putString("username", strFriendName); // 名字
					intent.putExtras(bd);
					startActivity(intent);
				} else if (v == holder.item2) {
					int nTopFlag = obj.getItem(nPosition).getTopFlag();

					// A pinned row (flag above 0) is unpinned by writing "0". Otherwise the row
					// gets one more than the first row's flag, so a first row with flag 3 gives
					// this row 4, and an unpinned first row with 0 gives 1.
					if (nTopFlag > 0) {
						((BasicApplication) MessageListActivity.this
								.getApplication()).getUserMsgContent()
								.UpdateForUserMsg(strFriendName, "topFlag", "0");
					} else {
						int nTopFlagNow = obj.getItem(0).getTopFlag();
						((BasicApplication) MessageListActivity.this
								.getApplication()).getUserMsgContent()
								.UpdateForUserMsg(strFriendName, "topFlag",
										"" + (nTopFlagNow + 1));
					}

				} else if (v == holder.item3) {
					boolean bResult = ((BasicApplication) MessageListActivity.this
							.getApplication()).getUserMsgContent()
							.DelForUserMsg(strFriendName);
					if (bResult) {
						if (pMainActivity != null) {
							pMainActivity.SetUnReadMessage();
						}
					} else {
						Toast.makeText(MessageListActivity.this, "删除失败！",
								Toast.LENGTH_SHORT).show();
					}
				} else if (v == holder.item4) {

					boolean bResult = ((BasicApplication) MessageListActivity.this
							.getApplication()).getUserMsgContent()
							.DelForUserMsg(null);
					if (bResult) {
						if (pMainActivity != null) {
							pMainActivity.SetUnReadMessage();
						}
						Toast
								.makeText(MessageListActivity.this, "全部删除成功！",
										Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(MessageListActivity.this, "全部删除失败！",
								Toast.LENGTH_SHORT).show();
					}

				}
				ShowView();
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {
			}
		});
		pDialogMy.Show();
	}

	@Override
	protected void onResume() {

		ShowView();
		((BasicApplication) this.getApplication()).setMsglistActObj(this);
		((BasicApplication) this.getApplication()).clearNotifation(0);
		((BasicApplication) this.getApplication()).setUnReadMsgCount(0);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		((BasicApplication) this.getApplication()).setMsglistActObj(null);
		super.onDestroy();
	}

	@Override
	protected void setTaggedImage(final String url, final String filename) {
		// Row images carry their URL as the view tag. Only rows currently attached to the list are
		// found, and a null result skips the local update.
		ImageView v = (ImageView) msgListView.findViewWithTag(url);
		if (v != null) {
			setCachedImage(v, filename, url);
		}
		super.setTaggedImage(url, filename);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void ResponseDeal(Object reuslt) {

	}

	@Override
	public void updateActivity(Object data) {

	}

}
