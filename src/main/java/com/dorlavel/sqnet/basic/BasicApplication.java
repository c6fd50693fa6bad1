/*
 * Holds the process-wide state that every screen reaches through the static GetInstance. onCreate
 * sets up the map and location SDK and loads the area tables from raw files once. It also creates
 * the notification channel and configures the image loader. Screens then use the instance for
 * several things: registering their live activities, reaching lazily built agents (database, push,
 * share, WeiXin), and reading the last location fix. It also tracks running network requests and
 * reads and writes SharedPreferences-backed settings. Each preference getter returns its defaults
 * until the matching setter has written that file.
 */
package com.dorlavel.sqnet.basic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import androidx.core.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.HomeActivity;
import com.dorlavel.sqnet.activity.LookMeActivity;
import com.dorlavel.sqnet.activity.MainActivity;
import com.dorlavel.sqnet.activity.MessageActivity;
import com.dorlavel.sqnet.activity.MessageListActivity;
import com.dorlavel.sqnet.activity.PayActivity;
import com.dorlavel.sqnet.activity.SpaceActivity;
import com.dorlavel.sqnet.datatype.AlbumInfo;
import com.dorlavel.sqnet.datatype.DialogType;
import com.dorlavel.sqnet.datatype.LookMeData;
import com.dorlavel.sqnet.datatype.MsgInfo;
import com.dorlavel.sqnet.datatype.OnekeyMessage;
import com.dorlavel.sqnet.datatype.ScreenInfo;
import com.dorlavel.sqnet.datatype.UploadAddrInfo;
import com.dorlavel.sqnet.datatype.UserInfoMy;
import com.dorlavel.sqnet.datatype.XmppPushInfo;
import com.dorlavel.sqnet.push.MyReceiver;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import unnamed.CustomDialog;
import unnamed.DialogListener;
import unnamed.FileDiskCache;
import unnamed.ImageLoader;
import unnamed.ImageLoaderConfig;
import unnamed.LoadingDialog;
import unnamed.LocDbAgent;
import unnamed.LocationService;
import unnamed.LruMemoryCache;
import unnamed.NetRequestSender;
import unnamed.NetRequestSender.ReqCallBackListener;
import unnamed.PushAgent;
import unnamed.QueueProcessingType;
import unnamed.SdkInit;
import unnamed.StorageUtils;
import unnamed.UMengShareAgent;
import com.dorlavel.sqnet.wxapi.WeiXinAgent;
import unnamed.DbAgent;
import unnamed.CacheDirectory;

/**
 * The older version's application state. It extends the oldest version's (cn.dorsaria), so one
 * Application runs both start-ups and the member signed in here is the one the oldest screens see.
 */
public class BasicApplication extends cn.dorsaria.basic.BasicApplication {
	/**
	 * Assigned in onCreate, so GetInstance returns null for anything that runs before the
	 * Application has been created.
	 */
	private static BasicApplication instance;
	
	private LocationService locationService;

	/**
	 * GetPicTag pre-increments this value and wraps it, so returned tags always have six digits.
	 */
	private int picTagCounter = 100000;
	/**
	 * Screens register themselves through the Set methods below. Clear and ShowDailogForExit
	 * finish the screens they find here.
	 */
	private MainActivity mainActivity = null;
	private HomeActivity homeActivity = null;
	private LookMeActivity lookMeActivity = null;
	private SpaceActivity spaceActivity = null;
	private PayActivity payActivity = null;

	private MessageListActivity messageListActivity = null;
	private MessageActivity messageActivity = null;
	private DbAgent dbAgent = null;
	/**
	 * 获取的MD5加密串
	 */
	private String md5Str = "";
	/**
	 * 唯一标识号
	 */
	private String devUnikey = "";
	/**
	 * 数组转16进制字符串用到的数组
	 */
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	
	/**
	 * A single shared loading dialog, tied to progressContext. A show request from a different
	 * context replaces it with a new dialog built on that context.
	 */
	private LoadingDialog progressDialog = null; 
	private Context progressContext = null;
	
	private LocDbAgent dbLocAgent = null;
	
	/**
	 * The last fix handed to SetBDLocation. GetLatitude, GetLongitude and GetAddress copy from it
	 * into the three cached fields below. Those fields keep their last values if the fix is later
	 * set to null.
	 */
	private BDLocation bdLocation = null;
	private double latitude = 0.0;
	private double longitude = 0.0;
	private String address = "";
	
	/**
	 * Built lazily by GetNetReqTask. AdddNetReqTask keeps at most one task per callback.
	 */
	private Map<ReqCallBackListener,NetRequestSender.NetRequestTask> netReqTasks = null;
	
	private NotificationManager notificationManager = null;
	
	private PushAgent pushAgent = null;
	private UMengShareAgent umengShareAgent = null;

	/**
	 * Only set and read through SetInviteNeedRefresh and GetInviteNeedRefresh; nothing in this
	 * class acts on it.
	 */
	private boolean inviteNeedRefresh = false;
	
	/**
	 * Both lists stay null while push collection is off. SetPushStatus creates or drops them, and
	 * the add methods ignore entries while they are null.
	 */
	private List<LookMeData> lookMePushList = null;
	private List<MsgInfo> msgPushList = null;
	private List<AlbumInfo> albumInfoList = null;
	
	private ScreenInfo screenInfo = null;
	
	private WeiXinAgent weiXinAgent = null;

	/**
	 * 记录用户首次点击返回键的时间
	 */
	private long lastBackPressTime = 0;
	
	@Override
	public void onCreate() {
		// The instance is assigned right after super.onCreate so that calls made during the rest
		// of start-up can already reach GetInstance. initAreaData opens the database through
		// GetDBAgent, and MyReceiver is handed this object.
		super.onCreate();
		instance = this;
		SDKInitializer.initialize(this);  
    	locationService = new LocationService(getApplicationContext());
    	SDKInitializer.initialize(getApplicationContext());
    	SDKInitializer.setCoordType(CoordType.BD09LL);
    	SdkInit.Init();
		// Runs on every launch but only does work until the area tables have been loaded once.
		initAreaData();
		
		MyReceiver.setBasicApp(this);
		
		createNotificationChannel();
		initImageLoader();
		
		GetUMengShareAgent();

		// On API 24 and above, installs a VM policy built from a new builder.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
			StrictMode.setVmPolicy(builder.build());
			builder.detectFileUriExposure();
		}
	}
	
	public static BasicApplication GetInstance() {
		return instance;
	}
	 
	/**
	 * Loads city and province rows from the raw resource files. The "area_pm" app parameter marks
	 * success. It is written only after CheckForArea confirms that both tables hold as many rows
	 * as their files have lines. Provinces load only after the city check passes. If either check
	 * fails, the flag stays unset, so the next launch deletes both tables and reloads them from
	 * scratch.
	 */
	private void initAreaData() {
		if (this.GetDBAgent().FindForAppParam("area_pm") == null) {
			this.GetDBAgent().DelArea("cityInfoTb");
			this.GetDBAgent().DelArea("provinceTb");
			// 写入城市和地区信息
			List<String> cityInfoList = CacheDirectory.ReadLineFileInRawDir(
					this, R.raw.t_city_info);
			this.GetDBAgent().InsertForArea(cityInfoList);

			if (this.GetDBAgent().CheckForArea("cityInfoTb",
					cityInfoList.size())) {
				List<String> provinceList = CacheDirectory.ReadLineFileInRawDir(
						this, R.raw.t_province_info);
				this.GetDBAgent().InsertForArea(provinceList);
				
				if (this.GetDBAgent().CheckForArea("provinceTb",
						provinceList.size())) 
				{
					this.GetDBAgent().InsertAppParam("area_pm","true");
				}
			}
		}
	}
	
	public LocationService GetLocationService() {
		return locationService;
	}
	
	public LocDbAgent GetDBLocAgent() {
		if(this.dbLocAgent == null) {
			this.dbLocAgent = new LocDbAgent();
		}
		
		return this.dbLocAgent;
	}
	
	public void SetDBLocAgent(LocDbAgent dbLocAgent) {
		this.dbLocAgent = dbLocAgent;
	}
	
	public BDLocation GetBDLocation() {
		return this.bdLocation;
	}
	
	public void SetBDLocation(BDLocation bdLocation) {
		this.bdLocation = bdLocation;
	}
	
	/**
	 * Refreshes the cached value from the current fix. With no fix it returns the last value seen,
	 * or 0.0 if there has never been one.
	 */
	public double GetLatitude() {
		if(this.bdLocation != null) {
			this.latitude = this.bdLocation.getLatitude();
		}
		
		return this.latitude;
	}
	
	public double GetLongitude() {
		if(this.bdLocation != null) {
			this.longitude = this.bdLocation.getLongitude();
		}
		
		return this.longitude;
	}
	
	/**
	 * Joins five location parts with ';', for example "province;city;district;street
	 * address;description". Java string concatenation turns a null part into the text "null".
	 */
	public String GetAddress() {
		if(this.bdLocation != null) {
			this.address = bdLocation.getProvince() + ";" + 
						   bdLocation.getCity() + ";" +
						   bdLocation.getDistrict() + ";" +
						   bdLocation.getAddrStr() + ";" +
						   bdLocation.getLocationDescribe();
		}
		
		return this.address;
	}
	
	/**
	 * Image cache under the app's own cache directory. The disk cache is 100 * 1024 * 1024 =
	 * 104857600 bytes or 5000 files. There are 15 loader threads at priority NORM_PRIORITY - 2 =
	 * 3. LIFO order makes the most recently requested images load first.
	 */
	private void initImageLoader() {
		File cacheDir = StorageUtils.getOwnCacheDirectory(BasicApplication.this, ".Examplenet/pic_dir/");
		
		ImageLoaderConfig.Builder configBuilder = new ImageLoaderConfig.Builder(BasicApplication.this);
		
		configBuilder.threadPriority(Thread.NORM_PRIORITY - 2);
		configBuilder.threadPoolSize(15);
		configBuilder.diskCache(new FileDiskCache(cacheDir));
		configBuilder.diskCacheFileCount(5000);
		configBuilder.denyCacheImageMultipleSizesInMemory();
		configBuilder.diskCacheSize(100 * 1024 * 1024);	//100M
		configBuilder.memoryCacheSize(51916800); 
		configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
		configBuilder.memoryCacheExtraOptions(480, 800);

		configBuilder.memoryCache(new LruMemoryCache(2 * 1024 * 1024));
		
		ImageLoaderConfig config = configBuilder.build();
		ImageLoader.getInstance().init(config);
	}
	
	/**
	 * Same as ShowProgressDlg except for the back key. The first press shows a toast and records
	 * the time. A second press within 2000 ms finishes the registered LookMeActivity. For example,
	 * presses at 0 ms and 1500 ms finish it, while presses at 0 ms and 2500 ms show the toast
	 * twice.
	 */
	public void ShowProgressDlg1(boolean show, String msg, Context context) {
		// The existing dialog is reused only when the caller's context is the same object. A hide
		// request from any other context does nothing.
		if (progressDialog != null && progressContext == context) {
			if (show) {
				if (msg != null)
					progressDialog.setMessage(msg);
				else
					progressDialog.setMessage("\u6b63\u5728\u52a0\u8f7d...");

				progressDialog.show();
			} else {
				progressDialog.hide();
				// The message is reset on hide, so a later show with a null msg displays the
				// default text instead of the last custom one.
				progressDialog.setMessage("\u6b63\u5728\u52a0\u8f7d...");
			}
		} else {
			if (show) {
				progressContext = context;
				progressDialog = new LoadingDialog(context);
				progressDialog.setMessage(msg != null ? msg : "\u6b63\u5728\u52a0\u8f7d...");
				progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						progressDialog.setMessage("\u6b63\u5728\u52a0\u8f7d...");
					}
				});

				progressDialog.setOnKeyDown(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
						    if ((System.currentTimeMillis() - lastBackPressTime) > 2000L) {
						    	
								Toast.makeText(getApplicationContext(), "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", Toast.LENGTH_SHORT).show();
								lastBackPressTime = System.currentTimeMillis();// 更新lastBackPressTime
							} 
							else 
							{
								// 退出程序
								GetLookMeActivity().finish();
							}
							
							return true;
						} else {
							return false;
						}						
					}
				});
				
				progressDialog.show();
			}
		}
	}
	
	/**
	 * Shows or hides the shared loading dialog for the given context, using the default text when
	 * msg is null. The dialog is created lazily on the first show for a new context.
	 */
	public void ShowProgressDlg(boolean show, String msg, Context context) {
		if (progressDialog != null && progressContext == context) {
			if (show) {
				if (msg != null)
					progressDialog.setMessage(msg);
				else
					progressDialog.setMessage("\u6b63\u5728\u52a0\u8f7d...");

				progressDialog.show();
			} else {
				progressDialog.hide();
				progressDialog.setMessage("\u6b63\u5728\u52a0\u8f7d...");
			}
		} else {
			if (show) {
				progressContext = context;
				progressDialog = new LoadingDialog(context);
				progressDialog.setMessage(msg != null ? msg : "\u6b63\u5728\u52a0\u8f7d...");
				progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						progressDialog.setMessage("\u6b63\u5728\u52a0\u8f7d...");
					}
				});

				progressDialog.setOnKeyDown(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							// Back only hides the dialog and consumes the key, so the screen
							// underneath does not also receive it.
							progressDialog.hide();
							return true;
						} else {
							return false;
						}						
					}
				});
				
				progressDialog.show();
			}
		}
	}
	
	/**
	 * 获取终端的网络类型
	 * @return
	 */
	public int GetNetWorkType(){
		int ret = 0;
		
		ConnectivityManager manager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// 检验网络是否上网
		NetworkInfo netinfo = manager.getActiveNetworkInfo();
		if (netinfo != null && netinfo.isConnected() == true) {
			// wifi网络
			if (netinfo.getType() == ConnectivityManager.TYPE_WIFI) {
				ret = 4;
			} else if (netinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				if (IsFastMobileNetwork() == true) {
					ret = 3;
				} else {
					ret = 2;
				}
			} else {
				ret = 0;
			}
		}
		
		return ret;
	}
	
	/**
	 * 判断当前手机是否3G或是否3G网络
	 * 
	 * @return boolean
	 */
	public boolean IsFastMobileNetwork() {
		TelephonyManager telephonyManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
		switch (telephonyManager.getNetworkType()) {
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				return false;
			case TelephonyManager.NETWORK_TYPE_CDMA:
				return false;
			case TelephonyManager.NETWORK_TYPE_EDGE:
				return false;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				return true;
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				return true;
			case TelephonyManager.NETWORK_TYPE_GPRS:
				return false;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				return true;
			case TelephonyManager.NETWORK_TYPE_HSPA:
				return true;
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				return true;
			case TelephonyManager.NETWORK_TYPE_UMTS:
				return true;
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				return true;
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				return true;
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return true;
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return false;
			case TelephonyManager.NETWORK_TYPE_LTE:
				return true;
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			default:
				return false;
		}
	}
	
	
	/**
	 * 获取当前终端的运营商信息
	 * @return	
	 */
	public int GetSimCardType() {
		int sim_type = 0;

		TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		
		String imsi = manager.getSimOperator();
		if (null == imsi || imsi.length() <= 0) {
			sim_type = 0;
		} else {
			// 移动用户
			if (imsi.equals("46000") || imsi.equals("46002") || imsi.equals("46007")) {
				sim_type = 1;
			}
			// 联通用户
			else if (imsi.equals("46001") || imsi.equals("46006")) {
				sim_type = 2;
			}
			// 电信用户
			else if (imsi.equals("46003")) {
				sim_type = 3;
			} else {
				sim_type = 0;
			}
		}
		
		return sim_type;
	}
	
	
	
	/**
	 * 获取终端的IMEI号
	 * 
	 * @return String 终端的IMEI号
	 */
	public String GetIMEI(boolean rand_flag) {
		String imei = "";
		
		TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			imei = manager.getDeviceId();
			
			// 是否需要伪造IMEI信息
			if(rand_flag) {
				if(imei == null || imei.equals("")) {
					// Builds "229" followed by 12 random digits, giving a 15-character value.
					imei = "229" + new Random().nextInt(10) + new Random().nextInt(10) +
						  new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10) +
						  new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10) +
						  new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10) +
						  new Random().nextInt(10);
				}
			}
		}
		
		return imei;
	}
	
	/**
	 * 获取终端的IMSI号
	 * 
	 * @return String 终端的IMSI号
	 */
	public String GetIMSI(boolean rand_flag) {
		String imsi = "";
		
		TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		
		// Same flow as GetIMEI, but for the subscriber id and with "225" as the prefix of the
		// generated value.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			imsi = manager.getSubscriberId();
			
			// 是否需要伪造IMSI信息
			if(rand_flag) {
				if(imsi == null || imsi.equals("")) {
					imsi = "225" + new Random().nextInt(10) + new Random().nextInt(10) +
						  new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10) +
						  new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10) +
						  new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10) +
						  new Random().nextInt(10);
				}
			}
		}
		
		return imsi;
	}
	
	/** 
     * 获取渠道号 
     * @param context 上下文
     * @return 如果没有获取成功，那么返回值为0 
     */  
    public int GetUMengChannelId(Context context) {  
    	int channel_id = 0;
    	
        try {
            ApplicationInfo appInfo = context.getPackageManager()  
                    .getApplicationInfo(context.getPackageName(),  
                            PackageManager.GET_META_DATA);  
            
            channel_id = appInfo.metaData.getInt("UMENG_CHANNEL");  
        } catch (PackageManager.NameNotFoundException e) {  
            e.printStackTrace();  
        }  
        
        return channel_id;  
    } 
	
	/**
	 * 获得需要发送的图片Tag，表示多张图片提交时属于同一批次包里
	 * @return
	 */
	public int GetPicTag(){
		picTagCounter++;
		if(picTagCounter >= 999999){
			picTagCounter = 100000;
		}
		
		return picTagCounter;
	}
	
	/**
	 * 退出登录后所执行的操作
	 */
	public void Clear()
	{	
		if(homeActivity != null) {
			homeActivity.finish();
			homeActivity = null;
		}
		if(messageActivity != null) {
			messageActivity.finish();
			messageActivity = null;
		}
		if(messageListActivity != null) {
			messageListActivity.finish();
			messageListActivity = null;
		}
		if(spaceActivity != null)
		{
			spaceActivity.finish();
		}
		if(mainActivity != null)
		{
			mainActivity.finish();
		}
		
		this.SetInviteUnReadCnt(0);
	}
	public void SetHomeActivity(HomeActivity act)
	{
		this.homeActivity = act;
	}
	public HomeActivity GetHomeActivity()
	{
		return this.homeActivity;
	}
	public LookMeActivity GetLookMeActivity()
	{
		return this.lookMeActivity;
	}
	public void SetLookMeActivity(LookMeActivity act)
	{
		this.lookMeActivity = act;
	}
	public void SetMainActObj(MainActivity act){
		this.mainActivity = act;
	}

	public MainActivity GetMainActObj(){
		return this.mainActivity;
	}
	
	public void SetPayActObj(PayActivity act){
		this.payActivity = act;
	}

	public PayActivity GetPayActObj(){
		return this.payActivity;
	}
	
	public void SetMessageListPageActObj(MessageListActivity act){
		this.messageListActivity = act;
	}

	public MessageListActivity GetMessageListPageActObj(){
		return this.messageListActivity;
	}
	
	public void SetMessagePageActObj(MessageActivity act){
		this.messageActivity = act;
	}

	public MessageActivity GetMessagePageActObj(){
		return this.messageActivity;
	}
	
	public DbAgent GetDBAgent() {
		if(dbAgent == null) {
			dbAgent = new DbAgent();
		}
		
		return this.dbAgent;
	}
	
	/**
	 * 获取应用程序的签名信息的MD5加密串
	 * @return
	 */
	public String getMd5Str() {
		if(md5Str.length()==0) {
			String signatureString = readSignature(this);
			if(!(signatureString.length()>0)) {
			   return md5Str;
			}
	
			md5Str = toMd5(signatureString);
		}
		
		return md5Str;
	}
	
	/**
	 * 根据包名获取应用程序的签名信息
	 * @param context
	 * @return
	 */
	private String readSignature(Context context) {
		String signatureString = "";
		
		try {
			 // Only the first signing certificate is hashed; it is read via GET_SIGNATURES as a
			 // character string.
			 PackageInfo packageInfo = getPackageManager().getPackageInfo(getApplicationInfo().packageName, PackageManager.GET_SIGNATURES);
			 signatureString = packageInfo.signatures[0].toCharsString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			signatureString = "";
		}
		
		return signatureString;
	}
	
	/**
	 * getBytes uses the platform default charset. The 16-byte MD5 digest becomes 32 lowercase hex
	 * characters. If MD5 is unavailable, the result is an empty string.
	 */
	public String toMd5(String text) {
		MessageDigest digest;
		String md5Str = "";
		
		try {
			digest = MessageDigest.getInstance("MD5");
	        digest.update(text.getBytes());
	        
	        md5Str = toHexString(digest.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			md5Str = "";
		}
	    
		return md5Str;
	}
	
	/**
	 * 将数组转为16进制字符串
	 * @param bytes
	 * @return
	 */
	public String toHexString(byte[] bytes) {
		StringBuilder hex = new StringBuilder(bytes.length * 2);
	    
		for (int i = 0; i < bytes.length; i++) {
	    	// The masks keep the sign bit of a negative byte out of the lookup index. For example,
	    	// byte 0xA7 (-89) gives (0xA7 & 0xF0) >>> 4 = 10, which is 'a', and 0x07, which is
	    	// '7', so the output is "a7".
	    	hex.append(HEX_DIGITS[(bytes[i] & 0xF0) >>> 4]).append(HEX_DIGITS[bytes[i] & 0x0F]);
	    }
	    
	    return hex.toString();
	}
	
	/**
	 * 获取当前应用的版本号
	 * @return
	 */
	public String getVersion() {
		return CacheDirectory.getVerName(this);
	}
	
	/**
	 * 获取应用的客户端编号
	 * @return
	 */
	public String getClientId() {
		// Same device id source as GetIMEI, but with no generated fallback. It is empty when the
		// permission is missing.
		String clientId="";
		
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			TelephonyManager mTm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	        clientId = mTm.getDeviceId();
		}
		
		return clientId;
	}
	
	/**
	 * 获取文件的存放路径
	 * @param isNeedExtraSpace 为true时使用内部存储
	 * @return
	 */
	public String GetCatchPath(boolean isNeedExtraSpace){
		// Always ends with '/'. External storage is used only when the caller passes false and the
		// card is mounted. Otherwise the app's internal files directory is used.
		String cachePath = "";
		
		if(!isNeedExtraSpace && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			// 使用外置存储器
			cachePath = Environment.getExternalStorageDirectory().getPath() + "/";
		}else{
			// 使用内部存储
			cachePath = getFilesDir().getAbsolutePath() + "/";
		}
		
		return cachePath;
	}
	
	/**
	 * 判断是否首次启动
	 * @return  true表示首次启动，false表示已启动过
	 */
	 public boolean IsFirstActive(){
		 // Reading the key file also caches its contents in devUnikey, so a later GetDevUnikey can
		 // return it without another read. A file that exists but is empty still counts as a first
		 // start.
		 boolean activeFlag = true;
		 String fullPath = GetCatchPath(false) + ".SysData/data.txt";
		 
		 if(CacheDirectory.FileIsAcess(fullPath)){
			 //文件存在 表示已经运行过
			 activeFlag = false; 
			 devUnikey = CacheDirectory.ReadStrFile(fullPath);
			 
			 //如果文件存在 但是文件中没有key 同样也是首次启动
			 if(devUnikey == null || devUnikey.equals("")){
				 activeFlag = true;
			 }
		 }else{
			 activeFlag = true;
		 }
		 
		 return activeFlag;
	 }
	 
	 /**
	  * 获取手机的唯一标识
	  * @return
	  */
	 public String GetDevUnikey(){
		 // Returns the cached key if set. Otherwise it reads the key file. If the file is missing
		 // or empty, it generates a new key, creates the directory and writes the key to the file.
		 // So the same key comes back while the file survives.
		 String fullPath = GetCatchPath(false) + ".SysData/data.txt";
		 String syspath = GetCatchPath(false) + ".SysData";
		 
		 if(devUnikey != null && !devUnikey.equals("")){
			 return devUnikey;
		 }
		 
		 if(CacheDirectory.FileIsAcess(fullPath)){
			 // 如果文件存在则从文件里读出来
			 devUnikey = CacheDirectory.ReadStrFile(fullPath);
			 if(devUnikey == null || devUnikey.equals("")){
				 // 如果文件存在 但内容为空
				 devUnikey = UUID.randomUUID().toString();
				 //去掉-
				 devUnikey = devUnikey.replaceAll("-", "").toUpperCase();
				 if(devUnikey != null && !devUnikey.equals("")){
					 CacheDirectory.CreatePath(syspath);
					 CacheDirectory.WriteFile(fullPath, devUnikey);
				 }
			 }
		 }else{
			 // 如果文件不存在则生成 且写入文件
			 devUnikey = UUID.randomUUID().toString();
			 //去掉-
			 devUnikey = devUnikey.replaceAll("-", "").toUpperCase();
			 if(devUnikey != null && !devUnikey.equals("")){
				 CacheDirectory.CreatePath(syspath);
				 CacheDirectory.WriteFile(fullPath, devUnikey);
			 }
		 }
		 
		 	
		 return devUnikey;
	 } 
	
	/**
	 * 设置一键发送信息
	 * @param msg
	 */
	public void SetOnekeyMessage(OnekeyMessage msg){
		// A null message clears the whole preference file, so GetOnekeyMessage afterwards returns
		// an empty object.
		SharedPreferences shared = this.getSharedPreferences("onekeymessage", 0);
		
		SharedPreferences.Editor editor = shared.edit();
		if(msg == null){
			editor.clear();
		}else{
			editor.putString("sendtarget", msg.getSendTarget());
			editor.putString("sendkeyword", msg.getSendKeyword());
			editor.putString("registcode", msg.getRegistCode());
			editor.putInt("flag", msg.getFlag());
		}
		// commit writes synchronously before returning, so a getter called right after sees the
		// new values.
		editor.commit();
	}
	
	/**
	 * 获取一键发送信息
	 * @return
	 */
	public OnekeyMessage GetOnekeyMessage(){
		// When nothing has been stored, the object comes back exactly as its constructor leaves
		// it.
		OnekeyMessage msg = new OnekeyMessage();
		
		SharedPreferences shared = this.getSharedPreferences("onekeymessage",0);
		if(shared.getAll().size() > 0){
			msg = new OnekeyMessage();
			String sendtarget = shared.getString("sendtarget", "");
			String sendkeyword = shared.getString("sendkeyword", "");
			String registcode = shared.getString("registcode", "");
			int flag = shared.getInt("flag", 0);
			
			msg.setSendTarget(sendtarget);
			msg.setSendKeyword(sendkeyword);
			msg.setRegistCode(registcode);
			msg.setFlag(flag);
		}
		
		return msg;
	}
	
	/**
	 * 获取XMPP推送信息
	 * @return
	 */
	public XmppPushInfo GetXmppPushInfo() {
		// The host, port and interval defaults apply only to keys missing from a non-empty file.
		// An empty file returns the XmppPushInfo with its constructor's values instead.
		XmppPushInfo xmppPush = new XmppPushInfo();
		
		SharedPreferences shared = this.getSharedPreferences("xmpppushinfo",0);
		if(shared.getAll().size() > 0){
			String host = shared.getString("xmpppushhost", "push.examplenet.example");
			String port = shared.getString("xmpppushport", "5222");
			Integer interval = shared.getInt("xmpppushinterval", 60);
			
			xmppPush.setHost(host);
			xmppPush.setPort(port);
			xmppPush.setInterval(interval);
		}
		
		return xmppPush;
	}
	
	/**
	 * 设置XMPP推送信息
	 * @param xmppPush 
	 */
	public void SetXmppPushInfo(XmppPushInfo xmppPush) {
		SharedPreferences shared = this.getSharedPreferences("xmpppushinfo",0);
		
		SharedPreferences.Editor editor = shared.edit();
		if(xmppPush == null){
			editor.clear();
		}else{
			editor.putString("xmpppushhost", xmppPush.getHost());
			editor.putString("xmpppushport", xmppPush.getPort());
			editor.putInt("xmpppushinterval", xmppPush.getInterval());
		}
		editor.commit();
	}
	
	/**
	 * 获取图片上传网关的信息
	 */
	public UploadAddrInfo GetUploadAddrInfo(){
		// Same pattern as GetXmppPushInfo. The host and port defaults are used only when the file
		// exists but a key is absent.
		UploadAddrInfo info = new UploadAddrInfo();
		
		SharedPreferences shared = this.getSharedPreferences("uploadaddrinfo",0);
		if(shared.getAll().size() > 0){
			String host = shared.getString("uploadaddrhost", "web.examplenet.example");
			String port = shared.getString("uploadaddrport", "7878");
			
			info.setHost(host);
			info.setPort(port);
		}
		
		return info;
	}
	
	/**
	 * 设置网络图片上传的网关信息
	 * @param info
	 */
	public void SetUploadAddrInfo(UploadAddrInfo info) {
		SharedPreferences shared = this.getSharedPreferences("uploadaddrinfo",0);
		
		SharedPreferences.Editor editor = shared.edit();
		if(info == null){
			editor.clear();
		}else{
			editor.putString("uploadaddrhost", info.getHost());
			editor.putString("uploadaddrport", info.getPort());
		}
		editor.commit();
	}
	
	/**
	 * 获取当前用户的个人信息
	 * @return
	 */
	public UserInfoMy GetUserInfoMy() {
		UserInfoMy userInfo = new UserInfoMy();
		
		SharedPreferences shared = this.getSharedPreferences("userinfomy",0);
		// Fields that SetUserInfoMy stored as -1 come back as null through toOptionalInt. A key
		// that is missing altogether reads as 0, not null.
		if(shared.getAll().size() > 0){
			String sessionId = shared.getString("sessionid", null);
			String userName = shared.getString("username", null);
			String password = shared.getString("password", null);
			String nickName = shared.getString("nickname", null);
			String headUrl = shared.getString("headurl", null);
			int sex = shared.getInt("sex", 0);
			String telNo = shared.getString("telno", null);
			int serverType = shared.getInt("servertype", 0);
			int isNeedFree = shared.getInt("isneedfree", 0);
			int loginStatus = shared.getInt("loginstatus", 0);
			String selfSign = shared.getString("selfsign", null);
			int age = shared.getInt("age", 0);
			int height = shared.getInt("height", 0);
			int weight = shared.getInt("weight", 0);
			int province = shared.getInt("province", 0);
			int city = shared.getInt("city", 0);
			int nation = shared.getInt("nation", 0);
			int income = shared.getInt("income", 0);
			int education = shared.getInt("education", 0);
			int isMarry = shared.getInt("ismarry", 0);
			int blood = shared.getInt("blood", 0);
			int constellation = shared.getInt("constellation", 0);
			int isHasHouse = shared.getInt("ishashouse", 0);
			int isHasCar = shared.getInt("ishascar", 0);
			int profession = shared.getInt("profession", 0);
			String birthday = shared.getString("birthday", null);
			int religion = shared.getInt("religion", 0);
			String hobby = shared.getString("hobby", null);
			String favorSport = shared.getString("favorsport", null);
			String favorFood = shared.getString("favorfood", null);
			
			userInfo.setSessionId(sessionId);
			userInfo.setUserName(userName);
			userInfo.setPassword(password);
			userInfo.setNickName(nickName);
			userInfo.setHeadUrl(headUrl);
			userInfo.setSex(sex);
			userInfo.setTelNo(telNo);
			userInfo.setServerType(serverType);
			userInfo.setIsNeedFree(isNeedFree);
			userInfo.setLoginStatus(loginStatus);
			userInfo.setSelfSign(selfSign);
			userInfo.setAge(this.toOptionalInt(age));
			userInfo.setHeight(this.toOptionalInt(height));
			userInfo.setWeight(this.toOptionalInt(weight));
			userInfo.setProvince(this.toOptionalInt(province));
			userInfo.setCity(this.toOptionalInt(city));
			userInfo.setNation(this.toOptionalInt(nation));
			userInfo.setIncome(this.toOptionalInt(income));
			userInfo.setEducation(this.toOptionalInt(education));
			userInfo.setIsMarry(this.toOptionalInt(isMarry));
			userInfo.setBlood(this.toOptionalInt(blood));
			userInfo.setConstellation(this.toOptionalInt(constellation));
			userInfo.setIsHasHouse(this.toOptionalInt(isHasHouse));
			userInfo.setIsHasCar(this.toOptionalInt(isHasCar));
			userInfo.setProfession(this.toOptionalInt(profession));
			userInfo.setBirthday(birthday);
			userInfo.setReligion(this.toOptionalInt(religion));
			userInfo.setHobby(hobby);
			userInfo.setFavorSport(favorSport);
			userInfo.setFavorFood(favorFood);
		}
		
		return userInfo;
	}
	
	/**
	 * 设置当前用户的个人信息
	 * @param userInfo 用户的个人信息
	 */
	public void SetUserInfoMy(UserInfoMy userInfo) {
		// A null userInfo clears every stored field. Optional integer fields are stored as -1 when
		// they are null, so GetUserInfoMy can restore the null.
		SharedPreferences shared = this.getSharedPreferences("userinfomy",0);
		
		SharedPreferences.Editor editor = shared.edit();
		if(userInfo == null){
			editor.clear();
		}else{
			editor.putString("sessionid", userInfo.getSessionId());
			editor.putString("username", userInfo.getUserName());
			editor.putString("password", userInfo.getPassword());
			editor.putString("nickname", userInfo.getNickName());
			editor.putString("headurl", userInfo.getHeadUrl());
			editor.putInt("sex", userInfo.getSex());
			editor.putString("telno", userInfo.getTelNo());
			editor.putInt("servertype", userInfo.getServerType());
			editor.putInt("isneedfree", userInfo.getIsNeedFree());
			editor.putInt("loginstatus", userInfo.getLoginStatus());
			editor.putString("selfsign", userInfo.getSelfSign());
			editor.putInt("age", this.fromOptionalInt(userInfo.getAge()));
			editor.putInt("height", this.fromOptionalInt(userInfo.getHeight()));
			editor.putInt("weight", this.fromOptionalInt(userInfo.getWeight()));
			editor.putInt("province", this.fromOptionalInt(userInfo.getProvince()));
			editor.putInt("city", this.fromOptionalInt(userInfo.getCity()));
			editor.putInt("nation", this.fromOptionalInt(userInfo.getNation()));
			editor.putInt("income", this.fromOptionalInt(userInfo.getIncome()));
			editor.putInt("education", this.fromOptionalInt(userInfo.getEducation()));
			editor.putInt("ismarry", this.fromOptionalInt(userInfo.getIsMarry()));
			editor.putInt("blood", this.fromOptionalInt(userInfo.getBlood()));
			editor.putInt("constellation", this.fromOptionalInt(userInfo.getConstellation()));
			editor.putInt("ishashouse", this.fromOptionalInt(userInfo.getIsHasHouse()));
			editor.putInt("ishascar", this.fromOptionalInt(userInfo.getIsHasCar()));
			editor.putInt("profession", this.fromOptionalInt(userInfo.getProfession()));
			editor.putString("birthday", userInfo.getBirthday());
			editor.putInt("religion", this.fromOptionalInt(userInfo.getReligion()));
			editor.putString("hobby", userInfo.getHobby());
			editor.putString("favorsport", userInfo.getFavorSport());
			editor.putString("favorfood", userInfo.getFavorFood());
		}
		// The member's fields are committed first, so the following sessionid update runs after
		// the write has completed.
		editor.commit();
		// the oldest version's screens keep their own copy of the member: read again from the same keys
		SetUserInfoMyItem("sessionid", "String", userInfo == null ? null : userInfo.getSessionId(), 0, false);
	}
	
	/**
	 * 获取一个Integer，如果传入值表示不可知(-1)将返回null
	 * @param val
	 * @return
	 */
	private Integer toOptionalInt(int val) {
		// Inverse of fromOptionalInt. An unknown age is stored as -1 and read back here as null.
		return val == -1 ? null : val;
	}

	/**
	 * 转换一个Integer为原始int类型的值，如果不存在则返回失效值-1
	 * @param val
	 * @return
	 */
	private int fromOptionalInt(Integer val) {
		return val == null ? -1 : val.intValue();
	}
	
	/**
	 * 获取网络连接类型
	 * @return
	 */
	public int GetNetLinkType(){
		// Returns 0 until SetNetLinkType has stored a value.
		int linkType = 0;
		
		SharedPreferences shared = this.getSharedPreferences("netlinktype",0);
		if(shared.getAll().size() > 0){
			linkType = shared.getInt("type", 0);
		}
		
		return linkType;
	}
	
	/**
	 * 设置网络连接类型
	 */
	public void SetNetLinkType(int linkType){
		SharedPreferences shared = this.getSharedPreferences("netlinktype",0);
		
		SharedPreferences.Editor editor = shared.edit();
		editor.putInt("type", linkType);
		
		editor.commit();
	}
	
	/**
	 * 获取手机的类型
	 * @return
	 */
	public String GetMobileType()
    {    	
    	// Returns an empty string until SetMobileType has stored a value.
    	String mobileType = "";
    	
    	SharedPreferences shared = this.getSharedPreferences("mobiletype",0);
		if(shared.getAll().size() > 0){
			mobileType = shared.getString("type", "");
		}
		
		return mobileType;
    }
    
	/**
	 * 设置手机的类型
	 */
    public void SetMobileType(String mobileType)
    {
    	SharedPreferences shared = this.getSharedPreferences("mobiletype",0);
		
		SharedPreferences.Editor editor = shared.edit();
		editor.putString("type", mobileType);
		
		editor.commit();
    }
    
    /**
	 * 获取非好友的未读消息的数量
	 * @return
	 */
	public int GetInviteUnReadCnt(){
		// Returns 0 until a count has been stored. Clear resets the count to 0.
		int unreadCnt = 0;
		
		SharedPreferences shared = this.getSharedPreferences("inviteunreadcnt",0);
		if(shared.getAll().size() > 0){
			unreadCnt = shared.getInt("unreadcnt", 0);
		}
		
		return unreadCnt;
	}
	
	/**
	 * 设置非好友的信息未读消息数
	 */
	public void SetInviteUnReadCnt(int unreadCnt){
		SharedPreferences shared = this.getSharedPreferences("inviteunreadcnt",0);
		
		SharedPreferences.Editor editor = shared.edit();
		editor.putInt("unreadcnt", unreadCnt);
		
		editor.commit();
	}
	
	/**
	 * 设置是否第一次进入聊天界面
	 * @param isFirstChart
	 */
	public void SetIsFirstChart(boolean isFirstChart){
		SharedPreferences shared = this.getSharedPreferences("isfirstchart",0);
		
		SharedPreferences.Editor editor = shared.edit();
		editor.putBoolean("isfirstchart", isFirstChart);
		
		editor.commit();
	}
	
	/**
	 * 获得是否第一次进入聊天，默认为是
	 * @return
	 */
	public boolean GetIsFirstChart(){
		// Defaults to true until SetIsFirstChart has written a value.
		boolean isFirstChart = true;
		
		SharedPreferences shared = this.getSharedPreferences("isfirstchart",0);
		if(shared.getAll().size() > 0){
			isFirstChart = shared.getBoolean("isfirstchart", true);
		}
		
		return isFirstChart;
	}
	
	/**
	 * 获取网络请求任务集合
	 * @return
	 */
	public Map<ReqCallBackListener,NetRequestSender.NetRequestTask> GetNetReqTask(){
		if(netReqTasks == null){
			netReqTasks = new HashMap<ReqCallBackListener,NetRequestSender.NetRequestTask>();
		}
		
		return netReqTasks;
	}
	
	/**
	 * 添加网络请求任务
	 * @param callback
	 * @param task
	 */
	public void AdddNetReqTask(ReqCallBackListener callback,NetRequestSender.NetRequestTask task){
		// Registering a second task for the same callback cancels the older task first, so only
		// the newest request can report back.
		if(GetNetReqTask().get(callback) != null){
			RemoveNetReqTask(callback);
		}
		
		GetNetReqTask().put(callback, task);
	}
	
	/**
	 * 将网络请求任务移除
	 * @param callback
	 */
	public void RemoveNetReqTask(ReqCallBackListener callback){
		NetRequestSender.NetRequestTask task = GetNetReqTask().get(callback);
		if(task != null){
			// The task's own cancelled flag is set before cancel(true) interrupts it. The map
			// entry is removed even if no task was stored.
			task.cancelled = true;
			task.cancel(true);
		}
		
		GetNetReqTask().remove(callback);
	}
	
	/**
	 * Toast函数
	 * @param context	上下文
	 * @param text		显示的文本
	 */
	public void Log(Context context, String text) {
		// Despite its name, this shows a short toast on the given context rather than writing to a
		// log.
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	public NotificationManager GetNotifationManager(){
		// Filled in by createNotificationChannel during onCreate.
		return notificationManager;
	}
	
	public void SetPushAgent(PushAgent pushAgent){
		this.pushAgent = pushAgent;
	}
	
	public PushAgent GetPushAgent(){
		if(pushAgent == null){
			// Created on first use unless SetPushAgent has already supplied one.
			pushAgent = new PushAgent(this);
		}
		
		return pushAgent;
	}
	
	public UMengShareAgent GetUMengShareAgent(){
		if(umengShareAgent == null){
			umengShareAgent = new UMengShareAgent(this);
		}
		
		return umengShareAgent;
	}
	
	/**
	 * 获取屏幕信息
	 */
	public ScreenInfo GetScreenInfo(){
		return screenInfo;
	}
	
	/**
	 * 设置屏幕信息
	 */
	public void SetScreenInfo(ScreenInfo info){
		this.screenInfo = info;
	}
	
	protected void showLoadingDialog(boolean isShow,String msg) {
		// Passes the Application itself as the dialog context. This differs from any activity
		// context, so the call builds a separate dialog.
		ShowProgressDlg(isShow, msg, this);
	}
	
	public void SetInviteNeedRefresh(boolean needRefresh){
		this.inviteNeedRefresh = needRefresh;
	}
	
	public boolean GetInviteNeedRefresh(){
		return this.inviteNeedRefresh;
	}
	
	/**
	 * 显示退出到登录页面对话框
	 */
	public void ShowDailogForExit(final Context context) {
		// The confirm branch casts context to MainActivity, so this must be called from that
		// screen.
		CustomDialog dialog = new CustomDialog(context);
		dialog.SetStyle(R.style.myDialogTheme3);
		dialog.InitDialog(new DialogListener() {
			DialogType.ViewDialogExit viewHolder = new DialogType.ViewDialogExit();
				
			@Override
			public void SetDialogView(Dialog dialog, CustomDialog callback) {
				dialog.setContentView(R.layout.dialog_exit);
				
				viewHolder.dialogexitRlBckgrnd = (RelativeLayout)dialog.findViewById(R.id.dialogexitRlBckgrnd);
				viewHolder.dialogexitRlBckgrnd.setOnClickListener(callback);
				viewHolder.dialogexitTvCancel = (TextView)dialog.findViewById(R.id.dialogexitTvCancel);
				viewHolder.dialogexitTvCancel.setOnClickListener(callback);
				viewHolder.dialogexitTvConfirm = (TextView)dialog.findViewById(R.id.dialogexitTvConfirm);
				viewHolder.dialogexitTvConfirm.setOnClickListener(callback);
			}
			
			@Override
			public void SetOnClickListener(View v, CustomDialog dialog) {
				if(v == viewHolder.dialogexitRlBckgrnd) {
					dialog.Destroy();					
				} else if(v == viewHolder.dialogexitTvCancel) {
					dialog.Destroy();
				} else if(v == viewHolder.dialogexitTvConfirm) {
					// The order is to close the dialog, send the logout request, let Clear finish
					// the other screens and reset the unread count, and finally finish the main
					// screen.
					dialog.Destroy();

					MainActivity mainAct = (MainActivity)context;
					mainAct.SendLogoutReq();
					
					GetInstance().Clear();			
					
					mainAct.finish();
				}
			}
			
			@Override
			public void SetOnKeyListener(int keyCode,KeyEvent event) {
				
			}
		});
		
		dialog.Show();
	}
	
	/**
     * 从Manifest 文件中获取指定名称的数据
     *
     * @param name 名称
     * @param defaultValue 默认值
     * @return 相应的值，未定义时返回默认值
     */
    public String getMetaDataValue(String name, String defaultValue) {
        // Returns the default only when the key is absent or the meta-data bundle is missing.
        String value = readMetaData(name);
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }
    
    /**
     * 读取Manifest中指定名称的meta-data
     *
     * @param name 名称
     * @return 相应的文本
     */
    @SuppressLint("WrongConstant")
	private String readMetaData(String name) {
        PackageManager manager = getPackageManager();
        Object data = null;
        try {
            ApplicationInfo info = manager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                data = info.metaData.get(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is turned into an unchecked exception rather than a null result.
            throw new RuntimeException("Could not read the name in the manifest file.", e);
        }
        if (data == null) {
            return null;
        }
        // Values of any type come back as text; for example, an int entry of 5 returns "5".
        return data.toString();
    }
    
    public void SetPushStatus(boolean isPush){
    	// Turning push on always starts with new empty lists, dropping any entries collected
    	// before. Turning it off makes the getters return null.
    	if(isPush){
    		this.lookMePushList = new ArrayList<LookMeData>();
    		this.msgPushList = new ArrayList<MsgInfo>();
    	}else{
    		this.lookMePushList = null;
    		this.msgPushList = null;
    	}
    }
    
    public void SetPushLookMeList(LookMeData info){
    	if(this.lookMePushList != null){
    		this.lookMePushList.add(info);
    	}
    }
    
    public List<LookMeData> GetPushLookMeList(){
    	return this.lookMePushList;
    }
    
    public void SetPushMsgList(MsgInfo msgInfo){
    	if(this.msgPushList != null){
    		this.msgPushList.add(msgInfo);
    	}
    }
    
    public List<MsgInfo> GetPushMsgList(){
    	return this.msgPushList;
    }
    
    public void SetAlbumInfoList(List<AlbumInfo> albumInfoList){
    	this.albumInfoList = albumInfoList;
    }
    
    public List<AlbumInfo> GetAlbumInfoList(){
    	return this.albumInfoList;
    }
    
    /**
     * 跳转到主页面
     */
    public void ToMain(Context ctx,int pageType){
    	// If a MainActivity is registered, only its tab changes. Otherwise a new one starts with
    	// the page type under "page_type" and FLAG_ACTIVITY_CLEAR_TOP.
    	MainActivity mainAct = BasicApplication.GetInstance().GetMainActObj();
    	if(mainAct == null){
    		Intent intent = new Intent(ctx,MainActivity.class);
    		new Bundle();
    		Bundle bundle = new Bundle();
    		bundle.putInt("page_type", pageType);
    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		intent.putExtras(bundle);
    		ctx.startActivity(intent);
    	}else{
    		mainAct.ChangeTab(pageType);
    	}
    }
    
    // 8.0之后需设置通知的属性
    private void createNotificationChannel() {
        // The manager is fetched on every API level, but the channel itself is created only on API
        // 26 and above. Android keeps most of a channel's settings once a channel with this id
        // exists, so later changes to these lines do not reach installed devices.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("examplenet", "\u793a\u4f8b\u7f51\u901a\u77e5", importance);
            channel.setDescription("notification description");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            // The sound is read from the app's raw resource, addressed by an android.resource URI
            // built from the package name.
            channel.setSound(Uri.parse("android.resource://" + this.getPackageName() + "/raw/notification_sysmsg"), null);
            channel.enableVibration(true);
            // Android reads the first entry as the delay before vibrating, then alternates on and
            // off durations in milliseconds.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            notificationManager.createNotificationChannel(channel);
        }
    }
    
    /**
     * 获取微信相关信息
     * @return
     */
    public WeiXinAgent GetWeiXinAgent(){
    	// Created on first use and then shared by every caller.
    	if(weiXinAgent == null){
    		weiXinAgent = new WeiXinAgent();
    	}
    	
    	return weiXinAgent;
    }
}
