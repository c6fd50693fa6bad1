/*
 * Handles JPush broadcasts; the main work is for custom messages, whose extras JSON carries a
 * numeric pushType selecting one of four payload kinds. Each kind is parsed with fastjson into its
 * data class, recorded through the BasicApplication singleton (database agent, in-memory push
 * lists or unread counters), and announced with a notification. The notification intent opens a
 * specific screen when the app is running, otherwise the app's launch intent tagged with a
 * push_page_type extra. After any custom message that parses, the main screen's unread view is
 * refreshed. Other JPush actions are only logged or read.
 */
package com.dorlavel.sqnet.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.dorlavel.sqnet.activity.InviteDetailActivity;
import com.dorlavel.sqnet.activity.LookMeActivity;
import com.dorlavel.sqnet.activity.MainActivity;
import com.dorlavel.sqnet.activity.MessageActivity;
import com.dorlavel.sqnet.activity.MessageListActivity;
import com.dorlavel.sqnet.activity.SysMsgActivity;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.Age;
import com.dorlavel.sqnet.datatype.BiaoQingRes;
import com.dorlavel.sqnet.datatype.InviteInfo;
import com.dorlavel.sqnet.datatype.LookMeData;
import com.dorlavel.sqnet.datatype.MsgInfo;
import com.dorlavel.sqnet.datatype.MsgMemInfo;
import com.dorlavel.sqnet.datatype.SysMsgData;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtil;
import unnamed.DbAgent;
import unnamed.NotifyHelper;

// 自己定义接受消息的类
public class MyReceiver extends BroadcastReceiver {

	// 推送消息类型
	public static final int PUSH_TYPE_NONE = 0;
	/**
	 * These values are matched against the pushType field of the extras JSON and reused as the
	 * push_page_type extra on launch intents.
	 */
	public static final int PUSH_TYPE_MESSAGE = 1;
	public static final int PUSH_TYPE_INVITE = 2;
	public static final int PUSH_TYPE_LOOK_ME = 3;
	public static final int PUSH_TYPE_SYS_MSG = 4;
	
	private static final String LOG_TAG = "JPush";
	private static BasicApplication basicApp;
	private static String packageName = "";
 

	private RemoteViews remoteViews = null;
	private Context context = null;
	
	/**
	 * Per-instance and overwritten by every custom message; it keeps the last type seen.
	 */
	private int pushType = PUSH_TYPE_NONE;
	
	// 保存应用实例及其包名
	public static void setBasicApp(BasicApplication basicApp) {
		// The package name is read from the stored instance, so a null argument throws
		// NullPointerException here.
		MyReceiver.basicApp = basicApp;
		MyReceiver.packageName = MyReceiver.basicApp.getPackageName();
	}

	// 处理 JPush 广播
	@Override
	public void onReceive(Context context, Intent intent) {

		// Replaced on each broadcast, so it always holds the context of the current call.
		this.context = context;
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {// 收到注册号
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(LOG_TAG, "[MyReceiver] 接收Registration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {// 收到消息

			bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			bundle.getString(JPushInterface.EXTRA_TITLE);
			bundle.getString(JPushInterface.EXTRA_MESSAGE);
			
			// extra包含的json数据
			String strExtra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			
			try {
				JSONObject jsonObject = new JSONObject(strExtra);
				// org.json throws JSONException when pushType is missing or not a number; that
				// skips the whole switch and the unread refresh below.
				pushType = jsonObject.getInt("pushType");
				// Re-serialising the whole extras object lets fastjson map every field onto the
				// target data class, not just pushType.
				String pushJson = jsonObject.toString();
				switch(pushType){
				case PUSH_TYPE_MESSAGE:
					// 消息推送
					MsgInfo msgInfo = JSON.parseObject(pushJson, MsgInfo.class);
					String content = msgInfo.getContent();
					// Doubles every single quote so the text fits inside a SQL string literal,
					// e.g. it's becomes it''s. The doubled form is also what goes into the
					// conversation summary and the pushed message list. Null content is left
					// as it is.
					if (content != null)
						content = content.replaceAll("'", "''");
					msgInfo.setContent(content);
					msgInfo.setIsUnRead(1);	//推送过来的消息默认都是未读消息
					
					// The message row is written before the conversation lookup below, so the
					// unread count read there runs after this insert.
					BasicApplication.GetInstance().GetDBAgent().InsertForMsgInfo(msgInfo);
					BasicApplication.GetInstance().SetPushMsgList(msgInfo);
					
					// Builds the conversation summary row from the message; a first message from a
					// sender starts the unread count at 1.
					MsgMemInfo memInfo = new MsgMemInfo();
					memInfo.setUserName(msgInfo.getUserName());
					memInfo.setNickName(msgInfo.getNickName());
					memInfo.setHeadUrl(msgInfo.getHeadUrl());
					memInfo.setMemType(1);
					memInfo.setLastMsgType(msgInfo.getMsgType());
					memInfo.setLastContent(msgInfo.getContent());
					memInfo.setLastCreateTime(msgInfo.getCreateTime());
					memInfo.setUnReadCnt(1);
					memInfo.setMsgFeeType(msgInfo.getMsgFeeType());
					memInfo.setAge(msgInfo.getAge());
					memInfo.setProvince(msgInfo.getProvince());
					memInfo.setHeight(msgInfo.getHeight());
					memInfo.setNation(msgInfo.getNation());
					memInfo.setIncome(msgInfo.getIncome());
					memInfo.setEducation(msgInfo.getEducation());
					memInfo.setMatching(msgInfo.getMatching());
					
					// No summary row for this sender means a new conversation is inserted;
					// otherwise the unread count is re-read from the database and written with the
					// update.
					if(BasicApplication.GetInstance().GetDBAgent().FindForMsgMemInfoTB(msgInfo.getUserName()) == null){
						BasicApplication.GetInstance().GetDBAgent().InsertForMsgMemInfo(memInfo);
					}else{
						int unReadMsgCnt = BasicApplication.GetInstance().GetDBAgent().FindForUnReadMsgCnt(msgInfo.getUserName());
						memInfo.setUnReadCnt(unReadMsgCnt);
						
						BasicApplication.GetInstance().GetDBAgent().UpdateForMsgMemInfo(memInfo, unReadMsgCnt);
					}
					
					String notifyTitle = msgInfo.getNickName() + "想和你聊聊";
					// 应用正在运行
					if(AppUtil.AppIsRun(context)){
						// Either activity reference may be null when that screen is not registered
						// with the application.
						MessageListActivity msgListActivity = BasicApplication.GetInstance().GetMessageListPageActObj();
						MessageActivity msgActivity = BasicApplication.GetInstance().GetMessagePageActObj();
						if(msgActivity != null){
							String targetUserName = msgActivity.GetTargetUserName();
							if(targetUserName.equals(msgInfo.getUserName())){
								msgActivity.RefreshForPush();
								if(msgListActivity != null){
									msgListActivity.RefreshForPush();
								}
								// Leaves the switch without posting a notification because the
								// open chat is with this sender; control still reaches the unread
								// refresh after the switch.
								break;
							}
						}
						
						// Reached when no chat is open or it is with a different user.
						if(msgListActivity != null){
							msgListActivity.RefreshForPush();
						}
						
						// A fee type of 1 sends the tap to the conversation list; any other value
						// opens the chat with this sender, passing the target user name, nick name
						// and head URL.
						if(msgInfo.getMsgFeeType() == 1){
							Intent nIntent = new Intent(context, MessageListActivity.class);
							
							// The first argument equals the push type constant, here
							// PUSH_TYPE_MESSAGE.
							NotifyHelper.SetNotify(1, notifyTitle, "快去看看TA都说了些什么！", nIntent, context, msgInfo.getHeadUrl());
						}else{
							Intent nIntent = new Intent(context, MessageActivity.class);
							Bundle bl = new Bundle();
							bl.putString("target_user_name", msgInfo.getUserName());
							bl.putString("target_nick_name", msgInfo.getNickName());
							bl.putString("target_head_url", msgInfo.getHeadUrl());
							nIntent.putExtras(bl);

							NotifyHelper.SetNotify(1, notifyTitle, "快去看看TA都说了些什么！", nIntent, context, msgInfo.getHeadUrl());
						}
					}else{
						// When the app is not running, the notification reopens the app through
						// its launch intent instead of a specific screen.
						Intent nIntent = null;
						String packageName = BasicApplication.GetInstance().getPackageName();
						nIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
						// NEW_TASK is required when an activity is started from a non-activity
						// context such as this receiver; RESET_TASK_IF_NEEDED brings an existing
						// task to its root state.
						nIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						nIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
						Bundle bl = new Bundle();
						// Tells the launched screen which push kind caused the launch so it can
						// route to the right page.
						bl.putInt("push_page_type", PUSH_TYPE_MESSAGE);
						nIntent.putExtras(bl);

						if(msgInfo.getMsgType() == 0 && msgInfo.getContent() != null){
							// 替换content中的表情字符串
							BiaoQingRes.ReplaceBiaoQingForPush(msgInfo.getContent());
						}
						
						// 应用未运行，通过启动页打开
						NotifyHelper.SetNotify(1, notifyTitle, "快去看看TA都说了些什么！", nIntent, context, msgInfo.getHeadUrl());
					}
					
					break;
				case PUSH_TYPE_INVITE:
					InviteInfo inviteInfo = JSON.parseObject(pushJson, InviteInfo.class);
					// Invites are not stored here; only the unread counter is bumped by one (for
					// example 2 becomes 3) and the invite list is flagged to reload.
					int inviteCnt = BasicApplication.GetInstance().GetInviteUnReadCnt();
					inviteCnt += 1;
					BasicApplication.GetInstance().SetInviteUnReadCnt(inviteCnt);
					BasicApplication.GetInstance().SetInviteNeedRefresh(true);
					
					Intent inviteIntent = null;
					if(AppUtil.AppIsRun(BasicApplication.GetInstance())){
						// InviteDetailActivity receives the invite id and the page type RECIEVE,
						// spelled as the receiving side expects.
						inviteIntent = new Intent(context, InviteDetailActivity.class);
						Bundle bl = new Bundle();
						bl.putLong("inviteid", inviteInfo.getInviteId());
						bl.putString("invite_page_type", "RECIEVE");
						inviteIntent.putExtras(bl);
					}else{
						String packageName = BasicApplication.GetInstance().getPackageName();
						inviteIntent = BasicApplication.GetInstance().getPackageManager().getLaunchIntentForPackage(packageName);
						inviteIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						inviteIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
						Bundle bl = new Bundle();
						bl.putInt("push_page_type", PUSH_TYPE_INVITE);
						inviteIntent.putExtras(bl);
					}
					NotifyHelper.SetNotify(2, inviteInfo.getNickName() + "想和你约会哦！", inviteInfo.getContent(), inviteIntent, context, inviteInfo.getHeadUrl());
					break;
				case PUSH_TYPE_LOOK_ME:
					// 有人查看个人资料
					LookMeData lookMe = JSON.parseObject(pushJson, LookMeData.class);
					// Marked unread before storage so the stored row and the in-memory list both
					// count as unread.
					lookMe.setIsUnRead(1);
					BasicApplication.GetInstance().GetDBAgent().InsertForLookMe(lookMe);
					BasicApplication.GetInstance().SetPushLookMeList(lookMe);
					
					Intent lookIntent = null;
					if(AppUtil.AppIsRun(BasicApplication.GetInstance())){
						lookIntent = new Intent(context, LookMeActivity.class);
					}else{
						String packageName = BasicApplication.GetInstance().getPackageName();
						lookIntent = BasicApplication.GetInstance().getPackageManager().getLaunchIntentForPackage(packageName);
						lookIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						lookIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
						Bundle bl = new Bundle();
						bl.putInt("push_page_type", PUSH_TYPE_LOOK_ME);
						lookIntent.putExtras(bl);
					}
                	String notifyLookMeTitle = lookMe.getNickName() + "正在查看你的资料！";
                	
                	// The notification body joins the age display text, province name and city
                	// name with commas, so values A, P and C give the body A,P,C.
                	Age age = Age.valueof(lookMe.getAge());
                	DbAgent dbAgent = BasicApplication.GetInstance().GetDBAgent();
                	String prov = dbAgent.FindForProvinceById(lookMe.getProvince());
                	String city = dbAgent.FindCityNameById(lookMe.getCity());
                	NotifyHelper.SetNotify(3, notifyLookMeTitle, age.getDisplay() + "," + prov + "," + city, lookIntent, context, lookMe.getHeadUrl());
					break;
				case PUSH_TYPE_SYS_MSG:
					// 系统消息
					SysMsgData sysMsg = JSON.parseObject(pushJson, SysMsgData.class);
					// Stored as unread; unlike messages and profile views, no in-memory push list
					// is updated.
					sysMsg.setIsUnRead(1);
					BasicApplication.GetInstance().GetDBAgent().InsertForSysMsg(sysMsg);
					
					Intent sysIntent = null;
					if(AppUtil.AppIsRun(BasicApplication.GetInstance())){
						sysIntent = new Intent(context, SysMsgActivity.class);
					}else{
						String packageName = BasicApplication.GetInstance().getPackageName();
						sysIntent = BasicApplication.GetInstance().getPackageManager().getLaunchIntentForPackage(packageName);
						sysIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						sysIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
						Bundle bl = new Bundle();
						bl.putInt("push_page_type", PUSH_TYPE_SYS_MSG);
						sysIntent.putExtras(bl);
					}
					String notifySysTitle = "有恋小秘书 来信";
					// Uses notification id 4, matching PUSH_TYPE_SYS_MSG.
					NotifyHelper.SetNotify(4, notifySysTitle, sysMsg.getContent(), sysIntent, context, "");
					break;
				default:
					// do nothing
					break;
				}
				
				// Runs after every branch of the switch, including the default and the early exit
				// for an open chat.
				MainActivity mainAct = BasicApplication.GetInstance().GetMainActObj();
				if(mainAct != null)
					mainAct.SetUnReadView();
			} catch (JSONException e) {
				// Only JSONException is caught here, so a JSON error ends handling silently after
				// the stack trace.
				e.printStackTrace();
			}
		} 
		else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {// 收到通知
			// Notifications shown by JPush itself are only logged; no local state changes.
			Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
			bundle.getString(JPushInterface.EXTRA_EXTRA);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {// 用户点击通知
			// A tap on any JPush notification removes all of them from the notification area.
			JPushInterface.clearAllNotifications(context);
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);

			try {
				JSONObject json = new JSONObject(extra);
				// getString throws JSONException when msgtype is absent, which the catch below
				// handles.
				String type = json.getString("msgtype");
				if (!type.equals("0") && !type.equals("1") && !type.equals("2") && !type.equals("3")
						&& !type.equals("4")) {
					type.equals("5");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(LOG_TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to false when the broadcast carries no connection-state extra.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(LOG_TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			// Any action not matched above is logged and otherwise ignored.
			Log.d(LOG_TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
}
