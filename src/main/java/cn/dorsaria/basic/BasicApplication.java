/*
 * Acts as the process-wide Application object that holds state shared by the activities: cached
 * objects backed by SharedPreferences stores, in-memory lists and flags, a DataBaseOp, the
 * location client and an asynchronous request queue. Most persisted values follow one pattern: a
 * setter writes its fields to a named store (null clears the store) and updates the cache, while a
 * getter rebuilds the cache from the store only when the cache is null. onCreate must run first,
 * because it creates the image folders, the database, the area tables, the message DAO, the
 * location client and the config map that later calls rely on. Timers post to a Handler built on
 * the main thread, which completes location timeouts and the switch to background state.
 * RequestTask runs callbacks off the main thread and broadcasts when the newest request completes.
 */
package cn.dorsaria.basic;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import cn.dorsaria.tools.CountTimer;
import cn.dorsaria.tools.FileUtil;
import cn.dorsaria.xmpp.NotificationReceiver;
import cn.dorsaria.xmpp.ServiceManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.MainActivity;
import com.dorlavel.sqnet.activity.MessageActivity;
import com.dorlavel.sqnet.activity.MessageListActivity;
import com.dorlavel.sqnet.activity.SearchConditionActivity;
import com.dorlavel.sqnet.datatype.OnekeyMessage;
import com.dorlavel.sqnet.datatype.XmppPushInfo;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.ActionCodes;
import unnamed.DataBaseOp;
import unnamed.PushSetData;
import unnamed.SysParamData;
import unnamed.UserInfo;
import unnamed.UserInfoOther;
import unnamed.UserMsgDao;
import unnamed.UserMsgData;
import unnamed.UserMsgDetail;
import unnamed.PhonePayFlag;
import unnamed.AlbumItem;
import unnamed.Gift;
import unnamed.GiftSetting;
import unnamed.UserInvite;
import unnamed.UserGift;
import unnamed.UserVcr;

/**
 * Implements the location listener so that onReceiveLocation receives fixes once onCreate
 * registers this object with the client.
 */
public class BasicApplication extends Application implements BDLocationListener {
	/**
	 * Key of the most recent sendReq call, together with lastAction and lastParam. sendReq
	 * compares new calls against it to drop duplicates, and RequestTask.onPostExecute compares
	 * against it so only the newest request publishes a result.
	 */
	private ActionCodes lastReqId = null;
	private String lastAction = null;
	private Object lastParam = null;
	/**
	 * Result of the newest finished request; getResult returns it after the broadcast for that
	 * request has been sent.
	 */
	private Object result = null;
	/**
	 * Holds tasks started by sendReq that have not finished. Only while this list is non-empty can
	 * an identical repeat call be skipped.
	 */
	private List<RequestTask> pendingTasks = new ArrayList<RequestTask>(); // 挂起的任务列表
	private List<AlbumItem> userAlbumList = null; // 相册信息
	private GiftSetting giftSetting = null;
	private List<Gift> giftsList = null;
	private UserGift userGift = null;
	private boolean autoLogin = false;
	private boolean savePwd = false;
	private boolean showForceDlg = true;

	private boolean isRegister = false;
	private boolean doBlackList = false;
	private boolean sendInvite = false;
	private boolean getFocusAtHomePage = false;
	private UserInfo userInfoMy = null;
	private XmppPushInfo xmppPushInfo = null;
	DataBaseOp dataBaseOp = new DataBaseOp();
	/**
	 * Holds the latest accepted fix, or the saved or default location after a timeout. While it is
	 * null, GetCurLocation falls back to the store.
	 */
	private BDLocation curLocation = null;
	/**
	 * Non-null only while a wait for a first fix is running; it is cleared by a fix or by its own
	 * expiry.
	 */
	CountTimer locationTimer = null;
	/**
	 * One-shot listener: notifyLocationUpdated calls it and then clears it.
	 */
	LocationCallback locationCallback = null;
	public LocationClient locationClient = null;
	private boolean locationStarted = false;
	/**
	 * Non-null only between setIsBackGroundRun(true) and either its expiry or a return to the
	 * foreground.
	 */
	CountTimer backgroundTimer;
	private boolean inBackground = false; // 是否在后台运行
	private MessageListActivity msgListActivity = null; // 消息列表Activity
	private MessageActivity messageActivity = null; // 消息Activity
	private MainActivity mainActivity = null;
	private NotificationManager notificationManager = null; // 通知管理器
	private int unReadMsgCount = 0; // 未读消息数
	private boolean inviteReceive = true;
	private boolean inviteSend = true;
	/**
	 * Used by GetLocationInfo when no location has ever been saved.
	 */
	private final double defaultLat = 36.346578;
	private final double defaultLng = 118.986754;
	private int showToastFlag = 2; // 0表示显示默认定位位置，1表示能够实际获取位置，2表示有缓存上次显示信息，不用再提示定位信息
	private boolean isStopSvr = false;
	private String channel = "";
	private String mobileType = "";
	private UserInvite userInvite = null;
	private UserMsgDao userMsgContent = null;
	private SysParamData sysParam = null;
	private ServiceManager serviceManager = null;
	private List<String> userNameList = null;
	private List<UserInfoOther> currentOtherList = null;
	private List<UserInfoOther> otherListLeft = null;
	private List<UserInfoOther> otherListRight = null;
	/**
	 * Null means the count has not been taken yet. The matching Get method then queries the
	 * database once and caches the result.
	 */
	Integer unReadSysMsgCnt = null;
	Integer unReadLookMeCnt = null;
	PhonePayFlag messagePayFlag = null;
	private boolean hideSmsFeePoint = false;
	private OnekeyMessage onekeyMessage = null;
	private boolean needGetParam = false;
	private List<UserVcr> userVcrList = null;

	private SearchConditionActivity searchTabActObj = null;

	// 是否首次激活 为true，不是首次激活 为false
	public boolean IsFirstActive() {
		// Reads the key file under getCatchPath(false), which is on external storage when it is
		// mounted. A missing or empty file means first activation. As a side effect, any key read
		// is cached in devUnikey. Because getDevUnikey creates the file, calling it before this
		// method makes this method return false.
		boolean bRet = true;
		String strPathFile = getCatchPath(false) + ".SysData/data.txt";
		if (FileUtil.FileIsAcess(strPathFile)) {
			devUnikey = FileUtil.ReadStrFile(strPathFile);
			if (devUnikey != null && !devUnikey.equals("")) {
				bRet = false;
			}
		}
		return bRet;
	}

	// 获得设备唯一标示号
	private String devUnikey = "";

	public String getDevUnikey() {
		// Generates a key only while the cache is empty. An existing non-empty file wins.
		// Otherwise a random UUID, with dashes removed and upper-cased to 32 hex characters, is
		// written to .SysData/data.txt after the folder is created so the write has a target.
		if(devUnikey == null || devUnikey.equals("")){
			String strPathFile = getCatchPath(false) + ".SysData/data.txt";
			String strPath = getCatchPath(false) + ".SysData";
			if (FileUtil.FileIsAcess(strPathFile)) {
				devUnikey = FileUtil.ReadStrFile(strPathFile);
				if (devUnikey == null || devUnikey.equals("")) {
					devUnikey = UUID.randomUUID().toString().replaceAll("-", "")
							.toUpperCase();
					FileUtil.CreatePath(strPath);
					FileUtil.WriteFile(strPathFile, devUnikey);
				}
			} else {
				devUnikey = UUID.randomUUID().toString().replaceAll("-", "")
						.toUpperCase();
				FileUtil.CreatePath(strPath);
				FileUtil.WriteFile(strPathFile, devUnikey);
			}
		}
		return devUnikey;
	}

	public void setSearchTabActObj(SearchConditionActivity actobj) {
		this.searchTabActObj = actobj;
	}

	public SearchConditionActivity getSearchTabActObj() {
		return this.searchTabActObj;
	}

	// 设置是否首次打开魅力排行界面
	public void SetIsFirstCharm(boolean bIsFirstCharm) {
		SharedPreferences preferences = getSharedPreferences("isfirstcharm",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isfirstcharm", bIsFirstCharm);
		editor.commit();
	}

	// 获取是否首次打开魅力排行界面值
	public boolean GetIsFirstCharm() {
		boolean bIsFirstCharm = true;
		SharedPreferences preferences = getSharedPreferences("isfirstcharm",
				Context.MODE_PRIVATE);
		// An empty store means the flag was never written, so the default true is kept.
		if (preferences.getAll().size() > 0)
			bIsFirstCharm = preferences.getBoolean("isfirstcharm", true);
		return bIsFirstCharm;
	}

	public void SetUserVcrList(List<UserVcr> pUserVcrList) {
		this.userVcrList = pUserVcrList;
	}

	public List<UserVcr> GetUserVcrList() {
		return this.userVcrList;
	}

	public void setIsNeedGetParam(boolean bIsNeedGetParam) {
		this.needGetParam = bIsNeedGetParam;
	}

	public boolean getIsNeedGetParam() {
		return this.needGetParam;
	}

	// 设置消息内容
	public void setChatContent(String strChatContent) {
		SharedPreferences preferences = getSharedPreferences("chatcontent",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("chatcontent", strChatContent);
		editor.commit();
	}

	// 获取消息内容
	public String getChatContent() {
		String strChatContent = "";
		SharedPreferences preferences = getSharedPreferences("chatcontent",
				Context.MODE_PRIVATE);
		if (preferences.getAll().size() > 0) {
			strChatContent = preferences.getString("chatcontent", "");
		}
		return strChatContent;
	}

	// 设置一键通信缓存对象
	public void setOnekeyMessage(OnekeyMessage pOnekeyMessage) {
		SharedPreferences preferences = getSharedPreferences("onekeymessage",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Null clears the whole onekeymessage store and the cache, so getOnekeyMessage returns
		// null until a new message is set.
		if (pOnekeyMessage == null) {
			editor.clear();
		} else {
			editor.putString("sendtarget", pOnekeyMessage.getSendTarget());
			editor.putString("sendkeyword", pOnekeyMessage.getSendKeyword());
			editor.putString("registcode", pOnekeyMessage.getRegistCode());
			editor.putInt("flag", pOnekeyMessage.getFlag());
		}
		editor.commit();
		this.onekeyMessage = pOnekeyMessage;
	}

	// 获取一键通信缓存对象
	public OnekeyMessage getOnekeyMessage() {
		// Unlike getSysParam, no object is created when the store is empty, so callers must handle
		// a null result.
		if (this.onekeyMessage == null) {
			SharedPreferences preferences = getSharedPreferences(
					"onekeymessage", Context.MODE_PRIVATE);
			if (preferences.getAll().size() > 0) {
				this.onekeyMessage = new OnekeyMessage();
				String strSendTarget = preferences.getString("sendtarget", "");
				String strSendKeyword = preferences
						.getString("sendkeyword", "");
				String strRegistCode = preferences.getString("registcode", "");
				int nFlag = preferences.getInt("flag", 0);
				this.onekeyMessage.setSendTarget(strSendTarget);
				this.onekeyMessage.setSendKeyword(strSendKeyword);
				this.onekeyMessage.setRegistCode(strRegistCode);
				this.onekeyMessage.setFlag(nFlag);
			}
		}
		return this.onekeyMessage;
	}

	// 设置短信充值的过程
	public void setFilePhonePayProcess(String strPhonePayProcess) {
		SharedPreferences preferences = getSharedPreferences(
				"phonepayprocess", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("phonepayprocess", strPhonePayProcess);
		editor.commit();
	}

	// 获取短信充值的过程
	public String getFilePhonePayProcess() {
		String strPhonePayProcess = "";
		SharedPreferences preferences = getSharedPreferences(
				"phonepayprocess", Context.MODE_PRIVATE);
		if (preferences.getAll().size() > 0) {
			strPhonePayProcess = preferences.getString("phonepayprocess", "");
		}
		return strPhonePayProcess;
	}

	// 设置是否在支付页面隐藏短信计费点
	public void setIsHideSmsFeePoint(boolean isHide) {
		this.hideSmsFeePoint = isHide;
	}

	// 获取是否在支付页面隐藏短信计费点
	public boolean getIsHideSmsFeePoint() {
		return this.hideSmsFeePoint;
	}

	// 设置支付参数
	public void setActivityNameForPay(String strFrontPage) {
		SharedPreferences preferences = getSharedPreferences("paysparm",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("frontpagename", strFrontPage);
		editor.commit();
	}

	// 获取支付参数
	public String getActivityNameForPay() {
		String strFrontPage = "";
		SharedPreferences preferences = getSharedPreferences("paysparm",
				Context.MODE_PRIVATE);
		if (preferences.getAll().size() > 0) {
			strFrontPage = preferences.getString("frontpagename", "");
		}
		return strFrontPage;
	}

	// 设置短信充值账单对象
	public void setMessagePayFlag(PhonePayFlag pMessagePayFlag) {
		SharedPreferences preferences = getSharedPreferences("messagepayflag",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Null wipes the store and the cache. The next getMessagePayFlag then builds a default
		// object instead of returning null.
		if (pMessagePayFlag == null) {
			editor.clear();
		} else {
			editor.putInt("showtype", pMessagePayFlag.getShowType());
			editor.putInt("ismonth", pMessagePayFlag.getIsMonth());
			editor.putInt("isconfirm", pMessagePayFlag.getIsConfirm());
			editor.putString("sendtarget", pMessagePayFlag.getSendTarget());
			editor.putString("sendcontent", pMessagePayFlag.getSendContent());
			editor.putInt("sendcnt", pMessagePayFlag.getSendCnt());
			editor.putString("receiveno", pMessagePayFlag.getReceiveNo());
			editor.putString("receivecontent",
					pMessagePayFlag.getReceiveContent());
			editor.putInt("isautoreply", pMessagePayFlag.getIsAutoReply());
			editor.putString("replycontent", pMessagePayFlag.getReplyContent());
			editor.putString("telnum", pMessagePayFlag.getTelNum());
			editor.putString("cancelcontent", pMessagePayFlag.getCancelContent());
			editor.putString("productname", pMessagePayFlag.getProductName());
			editor.putInt("rmb", pMessagePayFlag.getRmb());
			editor.putInt("ucoin", pMessagePayFlag.getUcoin());
			editor.putString("desci", pMessagePayFlag.getDesci());
			editor.putString("transNo", pMessagePayFlag.getTransNo());
			editor.putString("monitorNo", pMessagePayFlag.getMonitorNo());
			editor.putString("monitorContent", pMessagePayFlag.getMonitorContent());
			editor.putInt("isMonitor", pMessagePayFlag.getIsMonitor());
			editor.putInt("payway", pMessagePayFlag.getPayWay());
		}
		editor.commit();
		this.messagePayFlag = pMessagePayFlag;
	}

	// 获取短信充值账单对象
	public PhonePayFlag getMessagePayFlag() {
		// The object is created before the store is checked, so the result is never null. Missing
		// keys fall back to 0 or an empty string.
		if (this.messagePayFlag == null) {
			this.messagePayFlag = new PhonePayFlag();
			SharedPreferences preferences = getSharedPreferences(
					"messagepayflag", Context.MODE_PRIVATE);
			if (preferences.getAll().size() > 0) {
				int nShowType = preferences.getInt("showtype", 0);
				int nIsMonth = preferences.getInt("ismonth", 0);
				int nIsConfirm = preferences.getInt("isconfirm", 0);
				String strSendTarget = preferences.getString("sendtarget", "");
				String strSendContent = preferences
						.getString("sendcontent", "");
				int nSendCnt = preferences.getInt("sendcnt", 0);
				String strReceiveNo = preferences.getString("receiveno", "");
				String strReceiveContent = preferences.getString(
						"receivecontent", "");
				int nIsAutoReply = preferences.getInt("isautoreply", 0);
				String strReplyContent = preferences
						.getString("replycontent", "");
				String strTelNum = preferences.getString("telnum", "");
				String strCancelContent = preferences
						.getString("cancelcontent", "");
				String strProductName = preferences
						.getString("productname", "");
				int nRmb = preferences.getInt("rmb", 0);
				int nUcoin = preferences.getInt("ucoin", 0);
				String strDesci = preferences.getString("desci", "");
				String strTransNo = preferences.getString("transNo", "");
				String strMonitorNo = preferences.getString("monitorNo", "");
				String strMonitorContent = preferences.getString("monitorContent", "");

				int nIsMonitor = preferences.getInt("isMonitor", 0);
				int nPayWay = preferences.getInt("payway", 0);
				
				this.messagePayFlag.setShowType(nShowType);
				this.messagePayFlag.setIsMonth(nIsMonth);
				this.messagePayFlag.setIsConfirm(nIsConfirm);
				this.messagePayFlag.setSendTarget(strSendTarget);
				this.messagePayFlag.setSendContent(strSendContent);
				this.messagePayFlag.setSendCnt(nSendCnt);
				this.messagePayFlag.setReceiveNo(strReceiveNo);
				this.messagePayFlag.setReceiveContent(strReceiveContent);
				this.messagePayFlag.setIsAutoReply(nIsAutoReply);
				this.messagePayFlag.setReplyContent(strReplyContent);
				this.messagePayFlag.setTelNum(strTelNum);
				this.messagePayFlag.setCancelContent(strCancelContent);
				this.messagePayFlag.setProductName(strProductName);
				this.messagePayFlag.setRmb(nRmb);
				this.messagePayFlag.setUcoin(nUcoin);
				this.messagePayFlag.setDesci(strDesci);
				this.messagePayFlag.setTransNo(strTransNo);
				this.messagePayFlag.setMonitorNo(strMonitorNo);
				this.messagePayFlag.setMonitorContent(strMonitorContent);
				this.messagePayFlag.setIsMonitor(nIsMonitor);
				this.messagePayFlag.setPayWay(nPayWay);
			}
		}
		return this.messagePayFlag;
	}

	// 设置未读看我数量
	public void SetUnReadLookMeCnt(Integer nUnReadLookMeCnt) {
		this.unReadLookMeCnt = nUnReadLookMeCnt;
	}

	// 获取未读看我数量
	public Integer GetUnReadLookMeCnt() {
		if (this.unReadLookMeCnt == null) {
			// Queries the database only while the cache is null; pass null to SetUnReadLookMeCnt
			// to force a recount. It reads the userInfoMy field directly, so the user must already
			// be loaded by onCreate.
			this.unReadLookMeCnt = getDataBaseOpInstance()
					.GetUnReadLookMeCount(userInfoMy.getUserName());
		}
		return this.unReadLookMeCnt;
	}

	// 设置系统消息未读数
	public void SetUnReadSysMsgCnt(Integer nUnReadSysMsgCnt) {
		this.unReadSysMsgCnt = nUnReadSysMsgCnt;
	}

	// 获取系统消息未读数
	public Integer GetUnReadSysMsgCnt() {
		if (this.unReadSysMsgCnt == null) {
			// Same lazy count as GetUnReadLookMeCnt, except that getUserInfoMy supplies the user
			// name.
			this.unReadSysMsgCnt = getDataBaseOpInstance()
					.FindForSystemMsgUnreadCnt(getUserInfoMy().getUserName());
		}
		return this.unReadSysMsgCnt;
	}

	// 按左右标签切换当前使用的用户信息列表
	public void SetUserInfoOtherListForTab(String strLeftRight) {
		// Selects one of two lists that persist across switches. Later Add, Update and Clear calls
		// work on that list in place. Any string other than left or right leaves the current list
		// unchanged, and strLeftRight must be non-null.
		if (strLeftRight.equals("left")) {
			if (this.otherListLeft == null) {
				this.otherListLeft = new ArrayList<UserInfoOther>();
			}
			this.currentOtherList = this.otherListLeft;
		} else if (strLeftRight.equals("right")) {
			if (this.otherListRight == null) {
				this.otherListRight = new ArrayList<UserInfoOther>();
			}
			this.currentOtherList = this.otherListRight;
		}
	}

	// 清空左边缓存
	public void ClearUserInfoOtherListLeft() {
		// Requires that the left tab was selected at least once, because only
		// SetUserInfoOtherListForTab creates this list; the same holds for the right list.
		this.otherListLeft.clear();
	}

	// 清空右边缓存
	public void ClearUserInfoOtherListRight() {
		this.otherListRight.clear();
	}

	// 设置用户信息列表
	public void SetUserInfoOtherList(List<UserInfoOther> listUserInfoOther) {
		// Replaces only the current reference. The saved left and right lists keep their contents,
		// and the next tab switch points back to one of them.
		this.currentOtherList = listUserInfoOther;
	}

	// 添加用户信息列表
	public void AddUserInfoOtherList(UserInfoOther pUserInfoOther) {
		if (this.currentOtherList == null)
			this.currentOtherList = new ArrayList<UserInfoOther>();
		this.currentOtherList.add(pUserInfoOther);
	}

	// 更新用户信息列表其中的一项
	public void UpdateUserInfoOtherList(UserInfoOther pUserInfoOther) {
		if (this.currentOtherList != null) {
			// Replaces the first entry with the same user name and then stops; a user not in the
			// list is not added.
			for (int i = 0; i < this.currentOtherList.size(); i++) {
				if (this.currentOtherList.get(i).getUserName()
						.equals(pUserInfoOther.getUserName())) {
					this.currentOtherList.set(i, pUserInfoOther);
					break;
				}
			}
		}
	}

	// 获取用户信息列表
	public List<UserInfoOther> GetUserInfoOtherList() {
		return this.currentOtherList;
	}

	// 设置用户名列表
	public void SetUserNameList(List<String> listUserName) {
		this.userNameList = listUserName;
	}

	// 获取用户名列表
	public List<String> GetUserNameList() {
		return this.userNameList;
	}

	// 设置服务连接管理对象
	public void SetServiceManager(ServiceManager pServiceManager) {
		this.serviceManager = pServiceManager;
	}

	// 获取服务连接管理对象
	public ServiceManager GetServiceManager() {
		return this.serviceManager;
	}

	// 设置系统信息表
	public void setSysParam(SysParamData pSysParamData) {
		SharedPreferences preferences = getSharedPreferences("sysparm",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Null clears every key in sysparm and the cache. getSysParam then returns a new
		// SysParamData with no values from the store.
		if (pSysParamData == null) {
			editor.clear();
		} else {
			editor.putString("simnumber", pSysParamData.getSimNumber());
			editor.putInt("ishasaction", pSysParamData.getIsHasAction());
			editor.putInt("invitefee", pSysParamData.getInviteFee());
			editor.putInt("messagefee", pSysParamData.getMessageFee());
			editor.putInt("unhandledgiftcnt",
					pSysParamData.getUnhandledGiftCnt());
			editor.putInt("unhandledinvitecnt",
					pSysParamData.getUnhandledInviteCnt());

			editor.putInt("lookmecnt", pSysParamData.getLookMeCnt());
			editor.putInt("fancnt", pSysParamData.getFanCnt());
			editor.putInt("attentioncnt", pSysParamData.getAttentionCnt());
			editor.putInt("dynamiccnt", pSysParamData.getDynamicCnt());
			editor.putString("percentage", pSysParamData.getPercentage());

			editor.putInt("isverifyphone", pSysParamData.getIsVerifyPhone());
			editor.putInt("sinablogstatus", pSysParamData.getSinaBlogStatus());
			editor.putInt("qqblogstatus", pSysParamData.getQqBlogStatus());
			editor.putInt("vipstatus", pSysParamData.getVipStatus());
		}
		editor.commit();
		this.sysParam = pSysParamData;
	}

	// 获取系统信息表
	public SysParamData getSysParam() {
		// Always returns a non-null object. Values are loaded only when the cache is empty and the
		// store has keys, with 0 or null for any missing key.
		if (this.sysParam == null) {
			this.sysParam = new SysParamData();
			SharedPreferences preferences = getSharedPreferences("sysparm",
					Context.MODE_PRIVATE);
			if (preferences.getAll().size() > 0) {
				String strSimNumber = preferences.getString("simnumber", null);
				Integer nIsHasAction = preferences.getInt("ishasaction", 0);
				Integer nInviteFee = preferences.getInt("invitefee", 0);
				Integer nMessageFee = preferences.getInt("messagefee", 0);
				Integer nUnhandledGiftCnt = preferences.getInt(
						"unhandledgiftcnt", 0);
				Integer nUnhandledInviteCnt = preferences.getInt(
						"unhandledinvitecnt", 0);

				Integer nLookMeCnt = preferences.getInt("lookmecnt", 0);
				Integer nFanCnt = preferences.getInt("fancnt", 0);
				Integer nAttentionCnt = preferences.getInt("attentioncnt", 0);
				Integer nDynamicCnt = preferences.getInt("dynamiccnt", 0);
				String strPercentage = preferences.getString("percentage", null);

				Integer nIsVerifyPhone = preferences.getInt("isverifyphone", 0);
				Integer nSinaBlogStatus = preferences.getInt("sinablogstatus", 0);
				Integer nQqBlogStatus = preferences.getInt("qqblogstatus", 0);
				Integer nVipStatus = preferences.getInt("vipstatus", 0);

				this.sysParam.setSimNumber(strSimNumber);
				this.sysParam.setIsHasAction(nIsHasAction);
				this.sysParam.setInviteFee(nInviteFee);
				this.sysParam.setMessageFee(nMessageFee);
				this.sysParam.setUnhandledGiftCnt(nUnhandledGiftCnt);
				this.sysParam.setUnhandledInviteCnt(nUnhandledInviteCnt);

				this.sysParam.setLookMeCnt(nLookMeCnt);
				this.sysParam.setFanCnt(nFanCnt);
				this.sysParam.setAttentionCnt(nAttentionCnt);
				this.sysParam.setDynamicCnt(nDynamicCnt);
				this.sysParam.setPercentage(strPercentage);

				this.sysParam.setIsVerifyPhone(nIsVerifyPhone);
				this.sysParam.setSinaBlogStatus(nSinaBlogStatus);
				this.sysParam.setQqBlogStatus(nQqBlogStatus);
				this.sysParam.setVipStatus(nVipStatus);
			}
		}
		return this.sysParam;
	}

	// 设置系统表中数据项
	private void setSysParamItem(String strKeyName, String strKeyType,
			String strValue, int nValue) {
		SharedPreferences preferences = getSharedPreferences("sysparm",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// strKeyType selects the typed put; any other type name writes nothing but still commits.
		// The getSysParam call afterwards reloads only when the cache is null, so callers update
		// the cached object themselves before persisting.
		if (strKeyType.equals("String")) {
			editor.putString(strKeyName, strValue);
		} else if (strKeyType.equals("int")) {
			editor.putInt(strKeyName, nValue);
		}
		editor.commit();
		getSysParam();
	}

	// 设置系统表中关于未处理礼物数数据项
	public void SetSysParamItemUnhandledGiftCnt(int nUnhandledGiftCnt) {
		// Updates the cached object first and then persists the single key. Together the two steps
		// keep memory and store in step without rewriting the whole table.
		getSysParam().setUnhandledGiftCnt(nUnhandledGiftCnt);
		setSysParamItem("unhandledgiftcnt", "int", "", nUnhandledGiftCnt);
	}

	// 设置系统表中关于未处理邀请数数据项
	public void SetSysParamItemUnhandledInviteCnt(int nUnhandledInviteCnt) {
		getSysParam().setUnhandledInviteCnt(nUnhandledInviteCnt);
		setSysParamItem("unhandledinvitecnt", "int", "", nUnhandledInviteCnt);
	}

	// 设置系统表中关于关注我数据项
	public void SetSysParamItemAttentionCnt(int nAttentionCnt) {
		getSysParam().setAttentionCnt(nAttentionCnt);
		setSysParamItem("attentioncnt", "int", "", nAttentionCnt);
	}

	// 设置系统表中关于关注我动态数据项
	public void SetSysParamItemDynamicCntCnt(int nDynamicCnt) {
		getSysParam().setDynamicCnt(nDynamicCnt);
		setSysParamItem("dynamiccnt", "int", "", nDynamicCnt);
	}

	// 设置系统表中关于完整度的数据项
	public void SetSysParamItemPercentage(String strPercentage) {
		getSysParam().setPercentage(strPercentage);
		setSysParamItem("percentage", "String", strPercentage, 0);
	}

	public void setUserMsgContent(UserMsgDao pUserMsgContent) {
		this.userMsgContent = pUserMsgContent;
	}

	public UserMsgDao getUserMsgContent() {
		// Built lazily from the current user and the shared DataBaseOp. onCreate calls this after
		// CreateDB, so the DAO starts with a ready database.
		if (this.userMsgContent == null)
			this.userMsgContent = new UserMsgDao(userInfoMy, dataBaseOp);
		return this.userMsgContent;
	}

	public void setUserInvite(UserInvite pUserInvite) {
		this.userInvite = pUserInvite;
	}

	public UserInvite getUserInvite() {
		return this.userInvite;
	}

	/**
	 * 设置手机类型
	 * 
	 * @param strMobileType
	 */
	public void setMobileType(String strMobileType) {
		SharedPreferences preferences = getSharedPreferences("param",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// setMobileType and setChannel share the param store, so null here also clears the channel
		// key. The cached mobileType field is left as it was, and getMobileType keeps returning
		// it.
		if (strMobileType != null) {
			editor.putString("mobiletype", strMobileType);
			mobileType = strMobileType;
		} else {
			editor.clear();
		}
		editor.commit();
	}

	/**
	 * 获取手机类型
	 */
	public String getMobileType() {
		// Reads the store only while the cache is empty, so a value set earlier in this process is
		// returned without touching the store.
		if (mobileType == null || mobileType.equals("")) {
			SharedPreferences preferences = getSharedPreferences("param",
					MODE_PRIVATE);
			if (preferences.getAll().size() > 0) {
				mobileType = preferences.getString("mobiletype", "");
			}
		}
		return mobileType;
	}

	/**
	 * 设置渠道号
	 * 
	 * @param strChannel
	 */
	public void setChannel(String strChannel) {
		SharedPreferences preferences = getSharedPreferences("param",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Behaves like setMobileType: null wipes mobiletype as well and leaves the cached channel
		// in place.
		if (strChannel != null) {
			editor.putString("channel", strChannel);
			channel = strChannel;
		} else {
			editor.clear();
		}
		editor.commit();
	}

	/**
	 * 获取渠道号
	 */
	public String getChannel() {
		if (channel == null || channel.equals("")) {
			SharedPreferences preferences = getSharedPreferences("param",
					MODE_PRIVATE);
			if (preferences.getAll().size() > 0) {
				channel = preferences.getString("channel", "");
			}
		}
		return channel;
	}

	/**
	 * 设置是否停止本地推送服务（定时器）
	 */
	public void setIsStopSvr(boolean value) {
		isStopSvr = value;
	}

	/**
	 * 获取是否停止本地推送服务（定时器）
	 */
	public boolean getIsStopSvr() {
		return isStopSvr;
	}

	// 读取raw目录中的配置文件，解析“键=值”行，跳过含#的行
	private void loadAppConfig() {
		// The file is read as GB2312 and split on CRLF. A line is used only if it has '=' and no
		// '#' anywhere. The key and value are the trimmed first two '='-separated parts, so "a =
		// b=c" gives key a and value b. A later duplicate key overwrites an earlier one.
		appCfgMap = new HashMap<String, String>();
		String cfginfo = FileUtil.ReadStrFileInRawDir(this, R.raw.dorsaria_cfg, "GB2312");
		if (cfginfo != null && cfginfo.length() > 0) {
			String[] valuelist = cfginfo.split("\r\n");
			for (String str : valuelist) {
				if (str.contains("=")) {
					if (str.contains("#")) {
						continue;
					}
					String[] value = str.split("=");
					appCfgMap.put(value[0].trim(), value[1].trim());
				}
			}
		}
	}

	/**
	 * 设置是否显示前台强制不更新提示
	 */
	public void setIsShowForceDlg(boolean value) {
		showForceDlg = value;
	}

	/**
	 * 获取是否显示前台强制不更新提示
	 */
	public boolean getIsShowForceDlg() {
		return showForceDlg;
	}

	/**
	 * 获取应用内部配置值信息
	 * 
	 * @param key
	 * @return
	 */
	public String getAppCfgInfo(String key) {
		// appCfgMap is assigned only by loadAppConfig at the end of onCreate; an unknown key
		// returns null.
		return appCfgMap.get(key);
	}

	private Map<String, String> appCfgMap;

	public void SetShowToastFlag(int flag) {
		showToastFlag = flag;
	}

	public int GetShowToastFlag() {
		return showToastFlag;
	}

	// 获取数据库操作对象
	public DataBaseOp getDataBaseOpInstance() {
		return dataBaseOp;
	}

	// 获取地理位置信息
	public BDLocation GetCurLocation() {
		// Prefers the live fix. Otherwise it builds a new BDLocation from the last saved
		// coordinates or the defaults on every call, without caching it.
		return curLocation == null ? GetLocationInfo().GetLocValue()
				: curLocation;
	}

	/**
	 * Calls the current callback at most once and then drops it. A timeout and a later fix for the
	 * same request therefore do not both reach the caller.
	 */
	protected void notifyLocationUpdated(Boolean result) {
		if (locationCallback != null){
			locationCallback.UpdateLocation(result);
		}
		UnLocationCall();
	}

	// 配置定位信息
	private void configLocationClient() {
		LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(tempMode);// 设置定位模式
		option.setCoorType("bd09ll");// 设置返回值的坐标类型
		option.setScanSpan(10000);// 设置发起定位请求的间隔时间,ms
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setOpenGps(false);// 不打开GPS
		locationClient.setLocOption(option);
	}
	
	// 取消定位回调
	public void UnLocationCall(){
		locationCallback = null;
	}

	// 停止定位
	public void stopLocationServe() {
		// The flag keeps stop and start paired, so startLocationServe can start the client again
		// later.
		if (locationStarted) {
			locationClient.stop();
			locationStarted = false;
		}
	}

	// 移除request任务，为null时清空全部
	private void removeTask(RequestTask task) {
		// A null argument clears all pending tasks, after which the next sendReq is never treated
		// as a duplicate.
		if (task != null) {
			pendingTasks.remove(task);
		} else {
			pendingTasks.clear();
		}
	}

	// 对外接口，发起异步请求
	public boolean sendReq(ActionCodes id, String action, RequestCallback sender,
			Object param) {
		boolean b = false;
		// A call is skipped, returning false, only when some task is still pending and id, action
		// and param all equal the last request; param must be non-null because equals is called on
		// it. For example, two identical calls while the first runs return true and then false.
		// Once the first finishes, the list is empty and the same call runs again.
		if (pendingTasks.size() > 0 && id.equals(lastReqId)
				&& action.equals(lastAction) && param.equals(lastParam)) {
		} else {
			RequestTask task = new RequestTask();
			task.setReqParam(id, action, param);
			// Recording the key before execute makes this task the only one whose onPostExecute
			// publishes. Any older task still running finishes silently.
			lastReqId = id;
			lastAction = action;
			lastParam = param;
			pendingTasks.add(task);
			// The callback and param travel as the task's varargs: index 0 is the RequestCallback
			// and index 1 is the request object.
			task.execute(sender, param);
			b = true;
		}
		return b;
	}

	/**
	 * 获取缓存目录
	 * 
	 * @param bForceAppPath
	 *            为true时使用getFilesDir()目录，为false时在SD卡已挂载的情况下使用SD卡为存储目录
	 * @return
	 */
	public String getCatchPath(boolean bForceAppPath) {
		String path;
		// Uses the external storage root only when not forced and when the medium is mounted;
		// otherwise it uses the app's private files folder. Either way the path ends in a slash so
		// callers can append names.
		if (bForceAppPath == false
				&& Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory().getPath() + "/";
		} else {
			path = getFilesDir().getAbsolutePath() + "/";
		}
		return path;
	}


	@Override
	public void onCreate() {
		super.onCreate();
		// Loaded first so that getUserMsgContent below is built with the stored user.
		userInfoMy = getUserInfoMy();
		// Creates image folders in up to three roots (private files, /sdcard when mounted, and the
		// cache folder), which are the same roots clearCatchPath empties.
		createImgDirs(getFilesDir().getAbsolutePath() + "/");
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			createImgDirs("/sdcard/");
		}
		File fl = getCacheDir();
		createImgDirs(fl.getPath() + "/");
		savePackInfo();
		// The database must exist before the area tables are filled and before the message DAO is
		// built on it.
		dataBaseOp.CreateDB(this);
		// 初始化省市县区表
		initAreaTables(dataBaseOp);
		userMsgContent = getUserMsgContent();
		NotificationReceiver.setBasicApp(this);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// 初始化位置服务
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(this);
		configLocationClient();
		startLocationServe(null);
		
		// Runs last; getAppCfgInfo depends on the map built here.
		loadAppConfig();
	}

	// 开始定位
	public boolean startLocationServe(LocationCallback callInterface) {
		this.locationCallback = callInterface;
		// result is never set to false in this method, so it returns true in every path.
		boolean result = true;
		// locationStarted keeps repeated calls from starting the client twice.
		if (!locationStarted) {
			locationClient.start();
			locationStarted = true;
		}
		if (result) {
			if (callInterface != null) {
				// startLocationTimer ignores calls while a timer exists, so stopping first gives
				// each new caller a fresh 8000 ms wait.
				stopLocationTimer();
				startLocationTimer(8000);
			}
			// Repeats the assignment made at the start. A null callback also clears any earlier
			// one, so an older caller is no longer notified.
			locationCallback = callInterface;
		}
		return result;
	}

	private void startLocationTimer(int minSec) {
		// The runnable clears the timer first so a later start is possible. It then posts message
		// 1, so the timeout is handled on the handler's thread.
		if (locationTimer == null) {
			Runnable runable = new Runnable() {
				public void run() {
					stopLocationTimer();
					handler.sendEmptyMessage(1);
				}
			};
			locationTimer = new CountTimer(minSec, runable);
			locationTimer.start();
		}
	}

	private void stopLocationTimer() {
		if (locationTimer != null) {
			locationTimer.stop();
			locationTimer = null;
		}
	}

	/**
	 * 获取当前用户信息，缓存为空时从SharedPreferences中读取
	 * 
	 * @return
	 */
	public UserInfo getUserInfoMy() {
		// Always returns a non-null UserInfo; with an empty store, its fields keep the defaults of
		// a new UserInfo. Only session id, user name, password, nick name, head URL and sex are
		// read back.
		if (userInfoMy == null) {
			userInfoMy = new UserInfo();
			SharedPreferences preferences = getSharedPreferences("userinfomy",
					Context.MODE_PRIVATE);
			if (preferences.getAll().size() > 0) {
				String strSessionId = preferences.getString("sessionid", null);
				String strUserName = preferences.getString("username", null);
				String strPassword = preferences.getString("password", null);
				String strNickName = preferences.getString("nickname", null);
				String strHeadUrl = preferences.getString("headurl", null);
				Integer nSex = preferences.getInt("sex", 0);

				userInfoMy.setSessionId(strSessionId);
				userInfoMy.setUserName(strUserName);
				userInfoMy.setPassword(strPassword);
				userInfoMy.setNickName(strNickName);
				userInfoMy.setHeadUrl(strHeadUrl);
				userInfoMy.setSex(nSex);
			}
		}
		return userInfoMy;
	}

	public void setUserInfoMy(UserInfo pUserInfoMy) {
		SharedPreferences preferences = getSharedPreferences("userinfomy",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Null clears the store and the cache, so the next getUserInfoMy returns a new UserInfo
		// with no stored values.
		if (pUserInfoMy == null) {
			editor.clear();
		} else {
			editor.putString("sessionid", pUserInfoMy.getSessionId());
			editor.putString("username", pUserInfoMy.getUserName());
			editor.putString("password", pUserInfoMy.getPassword());
			editor.putString("nickname", pUserInfoMy.getNickName());
			editor.putString("headurl", pUserInfoMy.getHeadUrl());
			editor.putInt("sex", pUserInfoMy.getSex());
		}
		editor.commit();
		this.userInfoMy = pUserInfoMy;
	}

	// 获取xmppPushInfo
	public XmppPushInfo getXmppPushInfo() {
		// The host, port and interval defaults apply only to keys missing from a non-empty store.
		// With an empty store, the new XmppPushInfo keeps its own defaults.
		if (this.xmppPushInfo == null) {
			this.xmppPushInfo = new XmppPushInfo();
			SharedPreferences preferences = getSharedPreferences(
					"xmpppushinfo", Context.MODE_PRIVATE);
			if (preferences.getAll().size() > 0) {
				String strXmppPushHost = preferences.getString("xmpppushhost", "push.example");
				String strXmppPushPort = preferences.getString("xmpppushport", "5222");
				Integer nXmppPushInterval = preferences.getInt(
						"xmpppushinterval", 60);
				this.xmppPushInfo.setHost(strXmppPushHost);
				this.xmppPushInfo.setPort(strXmppPushPort);
				this.xmppPushInfo.setInterval(nXmppPushInterval);
			}
		}
		return this.xmppPushInfo;
	}

	// 设置xmppPushInfo
	public void SetXmppPushInfo(XmppPushInfo pXmppPushInfo) {
		SharedPreferences preferences = getSharedPreferences(
				"xmpppushinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Null clears the store and the cache; getXmppPushInfo then rebuilds a new object.
		if (pXmppPushInfo == null) {
			editor.clear();
		} else {
			editor.putString("xmpppushhost", pXmppPushInfo.getHost());
			editor.putString("xmpppushport", pXmppPushInfo.getPort());
			editor.putInt("xmpppushinterval", pXmppPushInfo.getInterval());
		}
		editor.commit();
		this.xmppPushInfo = pXmppPushInfo;
	}

	public void SetUserInfoMyItem(String strKeyName, String strKeyType,
			String strValue, int nValue, Boolean BValue) {
		// Dropping the cache before the write forces the getUserInfoMy call at the end to rebuild
		// from the store. The new value therefore appears in userInfoMy when it is one of the keys
		// that method reads. A key type other than String, int or Boolean writes nothing.
		userInfoMy = null;
		SharedPreferences preferences = getSharedPreferences("userinfomy",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		if (strKeyType.equals("String")) {
			editor.putString(strKeyName, strValue);
		} else if (strKeyType.equals("int")) {
			editor.putInt(strKeyName, nValue);
		} else if (strKeyType.equals("Boolean")) {
			editor.putBoolean(strKeyName, BValue);
		}
		editor.commit();
		getUserInfoMy();
	}

	// 设置是否注册
	public void setIsRegister(boolean bIsRegister) {
		isRegister = bIsRegister;
	}

	// 获取是否注册
	public boolean getIsRegister() {
		return isRegister;
	}

	// 设置是否处理黑名单
	public void setIsDoBlackList(boolean bIsDoBlackList) {
		doBlackList = bIsDoBlackList;
	}

	// 获取是否处理黑名单
	public boolean getIsDoBlackList() {
		return doBlackList;
	}

	// 设置是否发送邀请
	public void setIsSendInvite(boolean bIsSendInvite) {
		sendInvite = bIsSendInvite;
	}

	// 获取是否发送邀请
	public boolean getIsSendInvite() {
		return sendInvite;
	}

	// 返回异步请求的返回值
	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	// 是否自动登录
	public boolean isAutoLogin() {
		return autoLogin;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	// 是否保存密码
	public boolean isSavePwd() {
		return savePwd;
	}

	public void setSavePwd(boolean savePwd) {
		this.savePwd = savePwd;
	}

	// 设置是否在首页获取焦点
	public void SetIsGetFocusAtHomePage(boolean value) {
		this.getFocusAtHomePage = value;
	}

	// 获取是否在首页获取焦点
	public boolean GetIsGetFocusAtHomePage() {
		return this.getFocusAtHomePage;
	}

	/**
	 * Pairs a location with a flag telling whether it came from the defaults (isEmpty true) rather
	 * than from a saved fix.
	 */
	public static class LocationInfo {
		private BDLocation location;
		private boolean isEmpty;

		public LocationInfo(BDLocation loc, boolean isEmpty) {
			location = loc;
			this.isEmpty = isEmpty;
		}

		public BDLocation GetLocValue() {
			return location;
		}

		public boolean GetIsEmpty() {
			return isEmpty;
		}
	}

	public LocationInfo GetLocationInfo() {
		// A non-empty store must hold both lat and lng as the text written by saveLocation,
		// because Double.valueOf parses them. With no saved data, the defaults are returned with
		// isEmpty set to true.
		BDLocation loc = new BDLocation();
		boolean isempty = false;
		SharedPreferences preferences = getSharedPreferences("locinfo",
				Context.MODE_PRIVATE);
		if (preferences.getAll().size() > 0) {
			String lat = preferences.getString("lat", null);
			String lng = preferences.getString("lng", null);
			loc.setLatitude(Double.valueOf(lat));
			loc.setLongitude(Double.valueOf(lng));
		} else {
			loc.setLatitude(defaultLat);
			loc.setLongitude(defaultLng);
			isempty = true;
		}
		LocationInfo locinfo = new LocationInfo(loc, isempty);
		return locinfo;
	}

	private void saveLocation(BDLocation loc) {
		// Coordinates are stored as String.valueOf text, the form GetLocationInfo parses back.
		String lat = String.valueOf(loc.getLatitude());
		String lng = String.valueOf(loc.getLongitude());
		SharedPreferences preferences = getSharedPreferences("locinfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("lat", lat);
		editor.putString("lng", lng);
		editor.commit();
	}

	private void savePackInfo() {
		// Writes the package name and eleven class names under svrname1 to svrname11, with count
		// set to 11 so a reader can loop from 1 to count. It is rewritten on every start, so count
		// must change whenever the list does.
		SharedPreferences preferences = getSharedPreferences("mypackinfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("packname", this.getPackageName());
		editor.putString("svrname1",
				"cn.dorsaria.xmpp.NotificationService");
		editor.putString("svrname2", "com.baidu.location.f");
		editor.putString("svrname3",
				"mm.purchasesdk.iapservice.PurchaseService");
		editor.putString("svrname4",
				"safiap.framework.SafFrameworkManager");
		editor.putString(
				"svrname5",
				"safiap.framework.logreport.monitor.handler.LogreportHandler");
		editor.putString("svrname6", "cn.dorsaria.sms.SmsStopServer");
		editor.putString("svrname7",
				"com.qihoo.gamead.download.DownloadService");
		editor.putString("svrname8", "com.qihoo.gamead.event.QEventService");
		editor.putString("svrname9", "com.qihoo.psdk.remote.QRemoteService");
		editor.putString("svrname10", "com.qihoo.psdk.local.QLocalService");
		editor.putString("svrname11", "com.bodong.dianjinweb.service.DianJinService");
		editor.putInt("count", 11);
		editor.commit();
	}
	
	/**
	 * 设置消息相关控制信息
	 * @param pPushSetData
	 */
	public void setPushSet(PushSetData pPushSetData) {
		SharedPreferences preferences = getSharedPreferences("pushsetnew",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Null clears all three flags, after which getPushSet reports 0 for each.
		if (pPushSetData == null) {
			editor.clear();
		} else {
			editor.putInt("closemsgsoundflag", pPushSetData.getCloseMsgSoundFlag());
			editor.putInt("closemsgshakeflag", pPushSetData.getCloseMsgShakeFlag());
			editor.putInt("closemsgnotvipflag", pPushSetData.getCloseMsgNotVipFlag());
		}
		editor.commit();
	}
	
	/**
	 * 获取消息相关控制信息
	 */
	public PushSetData getPushSet() {
		// Builds a new object from the store on every call, with 0 for any missing flag; nothing
		// is cached.
		SharedPreferences preferences = getSharedPreferences("pushsetnew",
				Context.MODE_PRIVATE);
		int nCloseMsgSoundFlag = preferences.getInt("closemsgsoundflag", 0);
		int nCloseMsgShakeFlag = preferences.getInt("closemsgshakeflag", 0);
		int nCloseMsgNotVipFlag = preferences.getInt("closemsgnotvipflag", 0);
		PushSetData pPushSetData = new PushSetData();
		pPushSetData.setCloseMsgSoundFlag(nCloseMsgSoundFlag);
		pPushSetData.setCloseMsgShakeFlag(nCloseMsgShakeFlag);
		pPushSetData.setCloseMsgNotVipFlag(nCloseMsgNotVipFlag);
		return pPushSetData;
	}

	/**
	 * Lowercase hex digits, indexed by nibble value.
	 */
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Returns the character form of this package's first signing certificate, or an empty string
	 * when the package lookup fails.
	 */
	private String getSignature(Context context) {
		String s = "";
		try {
			/** 通过包管理器获得指定包名包含签名的包信息 **/
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getApplicationInfo().packageName,
					PackageManager.GET_SIGNATURES);
			/******* 通过返回的包信息获得签名数组 *******/
			Signature[] signatures = packageInfo.signatures;
			/******* 取第一个签名 *******/
			s = signatures[0].toCharsString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return s;
	}

	public String toHexString(byte[] b) {
		// Each byte becomes two lowercase digits, high nibble first, so the output is twice the
		// input length (32 characters for an MD5 digest). Masking before the shift keeps negative
		// bytes in range: byte -91 gives a and then 5, making "a5".
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]).append(
					HEX_DIGITS[b[i] & 0x0f]);
		}
		return sb.toString();
	}

	public String toMd5(String s) {
		String s1 = "";
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so the digest of non-ASCII input depends
			// on it. A missing MD5 provider yields an empty string.
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();
			// Create Hex String
			s1 = toHexString(messageDigest);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return s1;
	}

	/**
	 * Stays empty until a signature is found; getMd5Str retries on each call while it is empty.
	 */
	String md5Str = "";

	// 收集当前应用的签名MD5值
	public String getMd5Str() {
		// Computed once and cached; later calls return the stored lowercase hex digest.
		if (md5Str.length() == 0) {
			String sign = getSignature(this);
			if (sign.length() > 0) {
				md5Str = toMd5(sign);
			}
		}
		return md5Str;
	}

	// 获取版本号
	public String getVersion() {
		return FileUtil.getVerName(this);
	}

	// 获取设备ID
	public String getClientId() {
		// The platform requires the phone-state permission for getDeviceId.
		TelephonyManager telManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telManager.getDeviceId();
	}

	private void createImgDirs(String systempath) {
		// Creates the parent first and then the three subfolders that clearImgDirs later works on.
		// systempath must end in a slash.
		String path = systempath + ".DorsariaImg/";
		FileUtil.CreatePath(path);
		FileUtil.CreatePath(systempath + ".DorsariaImg/" + "serchpath"
				+ "/");
		FileUtil.CreatePath(systempath + ".DorsariaImg/" + "upimgpath"
				+ "/");
		FileUtil.CreatePath(systempath + ".DorsariaImg/" + "phtoimgpath"
				+ "/");
	}

	/**
	 * Differs from getCatchPath: when not forced, it uses the fixed /sdcard/ path if storage is
	 * mounted and the cache folder otherwise, and never the files folder.
	 */
	public String GetCatchPath(boolean bForceAppPath) {
		String path;
		if (bForceAppPath == false) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				path = "/sdcard/";
			} else {
				File fl = getCacheDir();
				path = fl.getPath() + "/";
			}
		} else {
			path = getFilesDir().getAbsolutePath() + "/";
		}
		return path;
	}

	private void clearImgDirs(String rootpath) {
		// Runs FileUtil.DelDirIn on each of the three subfolders that createImgDirs makes.
		String cleanpath = rootpath + ".DorsariaImg/" + "serchpath" + "/";
		FileUtil.DelDirIn(cleanpath);
		cleanpath = rootpath + ".DorsariaImg/" + "upimgpath" + "/";
		FileUtil.DelDirIn(cleanpath);
		cleanpath = rootpath + ".DorsariaImg/" + "phtoimgpath" + "/";
		FileUtil.DelDirIn(cleanpath);
	}

	public void clearCatchPath() {
		// Covers the same three roots that onCreate passes to createImgDirs; /sdcard is included
		// only when mounted.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			clearImgDirs("/sdcard/");
		}
		File fl = getCacheDir();
		clearImgDirs(fl.getPath() + "/");
		clearImgDirs(getFilesDir().getAbsolutePath() + "/");
	}

	private void startBackgroundTimer(int minSec) {
		// Ignored while a timer is running, so repeated calls do not extend the delay. On expiry,
		// message 3 sets inBackground on the handler's thread.
		if (backgroundTimer == null) {
			Runnable runable = new Runnable() {
				public void run() {
					stopBackgroundTimer();
					handler.sendEmptyMessage(3);
				}
			};
			backgroundTimer = new CountTimer(minSec, runable);
			backgroundTimer.start();
		}
	}

	private void stopBackgroundTimer() {
		if (backgroundTimer != null) {
			backgroundTimer.stop();
			backgroundTimer = null;
		}
	}

	public void setMsgActObj(MessageActivity actobj) {
		this.messageActivity = actobj;
	}

	public void setMsglistActObj(MessageListActivity actobj) {
		this.msgListActivity = actobj;
	}

	public void setMainActObj(MainActivity actobj) {
		this.mainActivity = actobj;
	}

	public MainActivity getMainActObj() {
		return this.mainActivity;
	}

	public void setIsBackGroundRun(boolean isBackGroundRun) {
		// Going to background only arms a 1000 ms timer, so inBackground becomes true a second
		// later. Coming back cancels any pending timer and clears the flag at once, so a return
		// within a second never shows as background.
		if (isBackGroundRun) {
			startBackgroundTimer(1000);
		} else {
			stopBackgroundTimer();
			this.inBackground = isBackGroundRun;
		}
	}

	/**
	 * 设置我的相册
	 * 
	 * @param userAlbumList
	 */
	public void SetUserAlbumList(List<AlbumItem> userAlbumList) {
		this.userAlbumList = userAlbumList;
	}

	public List<AlbumItem> GetUserAlbumList() {
		return userAlbumList;
	}

	public void SetGiftSetting(GiftSetting pGiftSetting) {
		this.giftSetting = pGiftSetting;
	}

	public GiftSetting GetGiftSetting() {
		return this.giftSetting;
	}

	public void SetGiftsList(List<Gift> listGifts) {
		this.giftsList = listGifts;
	}

	public List<Gift> GetGiftsList() {
		return this.giftsList;
	}

	public void SetUserGift(UserGift pUserGift) {
		this.userGift = pUserGift;
	}

	public UserGift GetUserGift() {
		return this.userGift;
	}

	public boolean GetIsBackGroundRun() {
		return this.inBackground;
	}

	public boolean isAtMessagePage() {
		// True while a MessageActivity is registered through setMsgActObj; it turns false only
		// when null is passed there.
		return this.messageActivity != null;
	}

	public boolean isAtMessageListPage() {
		return this.msgListActivity != null;
	}

	public NotificationManager getNotifationManager() {
		return notificationManager;
	}

	public void setUnReadMsgCount(int count) {
		this.unReadMsgCount = count;
	}

	public int getUnReadMsgCount() {
		return this.unReadMsgCount;
	}

	public void setInviteRecieve(boolean bInviteRecieve) {
		this.inviteReceive = bInviteRecieve;
	}

	public boolean getInviteRecieve() {
		return this.inviteReceive;
	}

	public void setInviteSend(boolean bInviteSend) {
		this.inviteSend = bInviteSend;
	}

	public boolean getInviteSend() {
		return this.inviteSend;
	}

	public void clearNotifation(int flag) {
		// notificationManager is set in onCreate; flag is the notification id passed to cancel.
		notificationManager.cancel(flag);
	}

	/*
	 * 增加与某用户新消息
	 */
	public boolean addUserMsg(String strUserName, String strHeadUrl,
			String strNikeName, String strFromTime, String strVipFlag) {
		// Returns the insert result for a new conversation and true for an existing one, since
		// update results are ignored. On insert, strVipFlag must parse as an int. On update, head
		// URL and nick name must be non-null because equals is called on them.
		boolean result = true;
		String strMyUserName = getUserInfoMy().getUserName().toLowerCase();
		// The peer name is lower-cased before lookup and storage, so differently cased names map
		// to one conversation.
		strUserName = strUserName.toLowerCase();
		UserMsgData pUserMsgData = userMsgContent
				.FindForUserMsg(strUserName);
		if (pUserMsgData == null) {
			// A new conversation gets the current time when the message carries none.
			if (strFromTime == null || strFromTime.equalsIgnoreCase("")) {
				strFromTime = GetCurrDate();
			}
			pUserMsgData = new UserMsgData();
			pUserMsgData.setUserName(strUserName);
			pUserMsgData.setHeaderUrl(strHeadUrl);
			pUserMsgData.setMyName(strMyUserName);
			pUserMsgData.setNickName(strNikeName);
			pUserMsgData.setTopFlag(0);
			pUserMsgData.setCreateTime(strFromTime);
			pUserMsgData.setVipFlag(Integer.valueOf(strVipFlag));
			result = userMsgContent
					.InsertForUserMsg(pUserMsgData);
		} else {
			if (strHeadUrl.equals(pUserMsgData.getHeaderUrl()) == false) {
				userMsgContent
						.UpdateForUserMsg(strUserName, "headerUrl",
								strHeadUrl);
			}
			if (strNikeName.equals(pUserMsgData.getNickName()) == false) {
				userMsgContent
						.UpdateForUserMsg(strUserName, "nickName",
								strNikeName);
			}
			if (strFromTime != null && strFromTime.equals("") == false) {
				userMsgContent
						.UpdateForUserMsg(strUserName, "createTime",
								strFromTime);
			}
			// Only a flag of "1" is written, so an existing VIP state is never reset here.
			if(strVipFlag.equals("1")){
				userMsgContent
				.UpdateForUserMsg(strUserName, "vipFlag",
						strVipFlag);
			}
		}
		return result;
	}

	public String GetCurrDateForYMD() {
		// Produces eight digits with no separators: the year, then month and day padded to two
		// digits. Calendar.MONTH counts from 0, hence the +1, so month index 2 and day 7 give a
		// suffix of 0307.
		Calendar c = Calendar.getInstance();
		String result = "";
		int year = c.get(Calendar.YEAR);
		result += year;
		int month = c.get(Calendar.MONTH);
		month = month + 1;
		if (month < 10)
			result += ("0" + month);
		else
			result += month;

		int day = c.get(Calendar.DAY_OF_MONTH);
		if (day < 10)
			result += ("0" + day);
		else
			result += day;
		return result;
	}

	public String GetCurrDate() {
		// Produces local time as year-MM-dd HH:mm:ss, with every part after the year padded to two
		// digits and the hour on the 24-hour clock; hour 9, minute 5 and second 0 give 09:05:00.
		Calendar c = Calendar.getInstance();
		String result = "";
		int year = c.get(Calendar.YEAR);
		result += (year + "-");
		int month = c.get(Calendar.MONTH);
		month = month + 1;
		if (month < 10)
			result += ("0" + month + "-");
		else
			result += (month + "-");

		int day = c.get(Calendar.DAY_OF_MONTH);
		if (day < 10)
			result += ("0" + day);
		else
			result += day;

		int hour = c.get(Calendar.HOUR_OF_DAY);
		if (hour < 10)
			result += (" 0" + hour + ":");
		else
			result += (" " + hour + ":");

		int minute = c.get(Calendar.MINUTE);
		if (minute < 10)
			result += ("0" + minute + ":");
		else
			result += (minute + ":");

		int second = c.get(Calendar.SECOND);
		if (second < 10)
			result += ("0" + second);
		else
			result += second;
		return result;
	}

	public int UserMsgDeal(String strUserName, String strHeadUrl,
			String strMsgContent, String strNikeName, String strFromTime,
			String strVieFlag) {
		// Returns 0 when storing fails, or in background with neither page open, or in foreground
		// unless the chat page shows the message. Returns 1 with no main activity, or in
		// background when the list page refreshes or the chat page refuses it. Returns 2 when in
		// background the chat page accepts it as offline, and 3 when in foreground the chat page
		// accepts it.
		int notifyState = 0;
		boolean readstate = false;
		// A null head URL becomes empty so that addUserMsg can compare it with equals.
		if (strHeadUrl == null)
			strHeadUrl = "";
		if (addUserMsg(strUserName, strHeadUrl, strNikeName, strFromTime,
				strVieFlag)) {
			UserMsgDetail pUserMsgDetailData = new UserMsgDetail();
			pUserMsgDetailData.setUserName(strUserName);
			pUserMsgDetailData.setMsgContent(strMsgContent);
			pUserMsgDetailData.setIsReaded(readstate);
			pUserMsgDetailData.setMsgTimer(strFromTime);
			pUserMsgDetailData.setIsMySelf(false);
			pUserMsgDetailData.setMyName(getUserInfoMy().getUserName());
			pUserMsgDetailData.setHeaderUrl(strHeadUrl);
			if (userMsgContent
					.InsertForUserMsgDetail(pUserMsgDetailData)) {
				// The unread badge refreshes whenever the main activity is registered, before any
				// page-specific handling.
				if (this.mainActivity != null) {
					mainActivity.SetUnReadView();
					if (GetIsBackGroundRun()) {
						if (isAtMessagePage()) {
							if (this.messageActivity
									.SetCurOfflineMessage(pUserMsgDetailData,
											strNikeName)) {
								notifyState = 2;
							} else {
								notifyState = 1;
							}
						} else if (isAtMessageListPage()) {
							msgListActivity.RefreshForPush();
							notifyState = 1;
						}
					} else {
						if (isAtMessagePage()) {
							if (this.messageActivity
									.SetCurMessage(pUserMsgDetailData)) {
								notifyState = 3;
							}
						} else if (isAtMessageListPage()) {
							msgListActivity.RefreshForPush();
						}
					}
				} else {
					notifyState = 1;
				}
			}
		}
		return notifyState;
	}

	public int InventDeal() {
		int notifyState = 0;
		// Marks an invite as received even when no main activity exists; returns 1 only when the
		// badge could be refreshed.
		setInviteRecieve(true);
		if (this.getMainActObj() != null) {
			// 设置接收到邀请
			getMainActObj().SetUnReadView();
			notifyState = 1;
		}
		return notifyState;
	}

	public int MorePageMsgDeal() {
		int notifyState = 0;
		if (this.getMainActObj() != null) {
			getMainActObj().SetUnReadView();
			notifyState = 1;
		}
		return notifyState;
	}

	/**
	 * 处理定位超时、启动定位和进入后台运行的消息
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Timeout path. A fix that arrived in the meantime is reported as is. Otherwise
				// the saved or default location becomes curLocation, and showToastFlag records
				// which one: 0 for defaults and 1 for a saved fix. Either way the callback is told
				// true.
				if (curLocation != null) {
					notifyLocationUpdated(true);
				} else {
					LocationInfo info = GetLocationInfo();
					curLocation = info.GetLocValue();
					if (info.GetIsEmpty()) {
						SetShowToastFlag(0);
					} else {
						SetShowToastFlag(1);
					}
					notifyLocationUpdated(true);
				}
				break;
			case 2:// 启动定位服务
				if (locationClient != null) {
					locationClient.start();
				}
				break;
			case 3:
				// Set here rather than in setIsBackGroundRun, so the flag changes only after the
				// 1000 ms delay.
				inBackground = true;
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Called repeatedly at the configured scan interval. A fix whose latitude and longitude
		// print as the same text is ignored. An accepted fix cancels the timeout, notifies the
		// pending callback and is saved for GetLocationInfo.
		if (location != null) {
			String latStr = "" + location.getLatitude();
			String lngStr = "" + location.getLongitude();
			if (!latStr.equals(lngStr)) {
				curLocation = location;
				stopLocationTimer();
				notifyLocationUpdated(true);
				saveLocation(curLocation);
			}
		}
	}

	// 初始化地区相关数据表
	private void initAreaTables(DataBaseOp top) {
		// The area_pm marker makes this run once. The three tables are wiped, then district, city
		// and province lines from raw resources are inserted in that order, and each step runs
		// only if CheckForAreaTB confirms the previous table against its line count. The marker is
		// written only after all three pass, so any failure repeats the whole load on the next
		// start.
		String pvalue = top.FindForAppParamTB("area_pm");
		if (pvalue == null) {
			top.DelAreaTB("cityDistrictTb");
			top.DelAreaTB("cityInfoTb");

			top.DelAreaTB("provinceTb");
			List<String> strlist = FileUtil.ReadLineFileInRawDir(this,
					R.raw.t_city_district);
			top.InsertForAreaTB(strlist);
			if (top.CheckForAreaTB("cityDistrictTb", strlist.size())) {
				strlist = FileUtil.ReadLineFileInRawDir(this,
						R.raw.t_city_info);
				top.InsertForAreaTB(strlist);
				if (top.CheckForAreaTB("cityInfoTb", strlist.size())) {
					strlist = FileUtil.ReadLineFileInRawDir(this,
							R.raw.t_province_info);
					top.InsertForAreaTB(strlist);
					if (top.CheckForAreaTB("provinceTb", strlist.size())) {
						top.InsertAppParamTB("area_pm", "true");
					}
				}
			}
		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	protected boolean isLocationStarted() {
		return locationStarted;
	}
	
	public int getSimCardTypeForNotSDK()
	{
		// Maps the SIM operator code to 1, 2 or 3 using fixed code lists; null, empty or unlisted
		// codes give 0.
		TelephonyManager telManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
		String operater = telManager.getSimOperator();
		int type = 0;
		if (operater != null && operater.length() > 0) {
			if (operater.equals("46000") || operater.equals("46002")
					|| operater.equals("46007")) {
				type = 1;
			} else if (operater.equals("46001") || operater.equals("46006")) {
				type = 2;
			} else if (operater.equals("46003")) {
				type = 3;
			}
		}
		return type;
	}

	/**
	 * Carries one request's key so that its completion can be matched against the latest sendReq
	 * call.
	 */
	class RequestTask extends AsyncTask<Object, Integer, Object> {
		private ActionCodes reqId = null;
		private String reqAction = null;
		private Object reqParam = null;
		private Object result = null;

		public void setReqParam(ActionCodes id, String action, Object param) {
			reqId = id;
			reqAction = action;
			reqParam = param;
		}

		private Object invokeSender(RequestCallback sender,
				Object request) {
			return sender.doRequest(request);
		}

		@Override
		protected Object doInBackground(Object... params) {
			// Runs on a background thread. The callback's doRequest does the work, and its return
			// value is kept in the field for onPostExecute.
			result = invokeSender((RequestCallback) params[0], params[1]);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			// Runs on the main thread, and only the task matching the newest request key
			// publishes. The result goes to setResult, the field is cleared, and a broadcast whose
			// action is the request's action string tells listeners to call getResult. For
			// example, after sendReq(A, x, p) and then sendReq(B, y, q), A's completion finds
			// lastReqId is B and is dropped.
			if (reqId.equals(lastReqId) && reqAction.equals(lastAction)
					&& reqParam.equals(lastParam)) {
				setResult(this.result);
				this.result = null;
				Intent intent = new Intent();
				intent.setAction(this.reqAction);
				sendBroadcast(intent);
			}
			// Every task leaves the pending list whether it published or not, so identical
			// requests can run again.
			removeTask(this);

			super.onPostExecute(result);
		}
	}
}
