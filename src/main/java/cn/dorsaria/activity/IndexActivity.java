/*
 * Runs the launch screen. It reports first activation, records the channel ID, and lets startup
 * continue only when the package and signature check passes and a network is available; it then
 * starts location. The location callback either logs in a saved user through doLogin, whose reply
 * is handled in updateActivity, or goes straight to the upgrade query, whose reply arrives in
 * ResponseDeal. A reply with a higher version code shows a dialog that can download the new
 * archive on a worker thread. The worker reports through the handler, and the file goes to the
 * system installer only after size and signature checks. Otherwise the flow ends in
 * handleDelayedRequest, which opens the main or login screen.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.tools.FileUtil;
import cn.dorsaria.util.DialogCallback;
import cn.dorsaria.util.DialogHelper;
import cn.dorsaria.util.LogUtil;
import cn.dorsaria.util.NetUtil;

import com.baidu.location.BDLocation;
import com.qihoo.gamead.QihooAdAgent;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.MainActivity;
import com.dorlavel.sqnet.datatype.OnekeyMessage;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import unnamed.ActionCodes;
import unnamed.MonitorStub;
import unnamed.UserStub;
import unnamed.ChannelHelper;
import unnamed.DialogViews;
import unnamed.UserInfo;
import unnamed.BaseResponse;
import unnamed.ActiveReportRequest;
import unnamed.ActiveReportResponse;
import unnamed.QueryUpgradeInfoRequest;
import unnamed.QueryUpgradeInfoResponse;
import unnamed.UlinkedLoginRequest;
import unnamed.UlinkedLoginResponse;

/**
 * @description:启动首页
 */

public class IndexActivity extends BasicActivity {
	private static final String logTag = LogUtil.makeLogTag(IndexActivity.class);

	/**
	 * Set only by doLogin; updateActivity compares it with the login action code to decide whether
	 * a reply or a null result belongs to the login request.
	 */
	private ActionCodes lastRequestType;	// 上次请求的类型

	private LinearLayout channelLogoLayout;
	private ImageView channelLogoView;  //渠道商标

	/**
	 * Set once the user confirms stopping the download. The download thread checks it on each
	 * chunk and breaks, the exit dialog uses it to act just once, and doDorsariaLogin skips
	 * navigation when it is set and no upgrade reply is stored.
	 */
	private boolean downloadCancelled = false;
	private ProgressDialog progressDialog;
	private String apkUrl;		//apk下载路径
	/**
	 * Holds the Content-Length of the last download response, which is -1 when the server sends
	 * none; both the handler's failure toast and logout's install check compare against it.
	 */
	private long fileSize = 0;
	/**
	 * Stays null until ResponseDeal gets a successful upgrade reply; the upgrade dialog and
	 * startDownload read the status and APK URL from it.
	 */
	private QueryUpgradeInfoResponse upgradeResponse = null;
	private int newVerCode;
	private String newVerName;
	private String  upgradeContent;

	/**
	 * A false value skips the upgrade dialog even when a newer version code arrives, and the flow
	 * continues to handleDelayedRequest.
	 */
	private boolean checkUpgrade = true;	//是否需要检查升级

	// 定位结果回调
	private cn.dorsaria.basic.LocationCallback locationListener2 = new cn.dorsaria.basic.LocationCallback() {
		// Called by the application's location service after startLocationServe; even when result
		// is true, the current location is checked for null before logging in.
		@Override
		public void UpdateLocation(boolean result) {
			UserInfo pUserInfo = ((BasicApplication) IndexActivity.this.getApplication()).getUserInfoMy();

			if (result) {
				if (pUserInfo != null && pUserInfo.getUserName() != null && !pUserInfo.getUserName().equals("")) {
					// When the stored location is still null, the location request is started
					// again with this same callback instead of logging in without coordinates.
					if (((BasicApplication) IndexActivity.this.getApplication()).GetCurLocation() != null) {
						userName = pUserInfo.getUserName();
						password = pUserInfo.getPassword();
						doLogin();
					}else{
						((BasicApplication) getApplication()).startLocationServe(locationListener2);
					}
				} else {
					// Uses contains rather than equals, so any value that includes "true" enables
					// the upgrade query; otherwise the user goes straight on to the next screen.
					if (((BasicApplication) IndexActivity.this.getApplication()).getAppCfgInfo("update_switch").contains("true")) {
						queryUpgradeInfo();
					} else {
						handleDelayedRequest();
					}
				}
			} else {
				Toast.makeText(IndexActivity.this, "获取您的位置信息失败,请重试", Toast.LENGTH_LONG).show();
				finish();
			}
		}
	};

	// 处理下载结果
	private Handler handler = new Handler() {
		// Created on the activity's thread, so its messages and posted runnables run there;
		// message 2 is sent by the download thread when it finishes without an exception.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				// 100 * 1024 is 102400 bytes; a Content-Length at or below that, including -1 for
				// an unknown length, is treated as a failed download, and the same bound makes
				// logout skip installation.
				if (fileSize <= 100 * 1024) {
					Toast.makeText(IndexActivity.this, "网络失败", Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		((BasicApplication) this.getApplication()).setIsShowForceDlg(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index);

		// iniView
		channelLogoLayout = (LinearLayout) findViewById(R.id.indexLlChannelLogo);
		channelLogoView = (ImageView) findViewById(R.id.indexIvChannelLogo);

		// Both calls run before the signature check, so the activation report and the channel are
		// recorded even when the check fails and the version dialog is shown.
		resetRequestState();
		ensureLocationThenLogin();

		// 取当前手机型号、手机操作系统
		String strMobileType = new StringBuilder(String.valueOf(Build.MODEL)).append(",").append(Build.VERSION.SDK).append(",").append(Build.VERSION.RELEASE).toString();
		((BasicApplication) this.getApplication()).setMobileType(strMobileType);

		/* ************************ 包签名校验开始 ****************** */
		boolean isDebug = false;		//是否调试
		// Startup continues only when isPackageValid passes and the application's MD5 string
		// equals the fixed value; isDebug is a local false, so it never bypasses the check.
		String signMd5 = ((BasicApplication) this.getApplication()).getMd5Str();

		if (isDebug || (isPackageValid() && signMd5.equals("809818eae590cde12f35ba5dd1203b34"))) {	//判断签名是否匹配
			// With no network the activity closes without starting location, so no login or
			// upgrade request is sent.
			if (!NetUtil.networkIsAvailable(this)) {	//判断手机是否有可用的网络
				Toast.makeText(this, "网络不可用，请检查网络设置", Toast.LENGTH_LONG).show();
				finish();
			} else {
				((BasicApplication) this.getApplication()).startLocationServe(locationListener2);
			}
		} else {	//签名不匹配时弹出提示
			showVersionDialog();
		}
		/* ************************ 包签名校验结束 ****************** */

		//友盟错误收集
		MobclickAgent.onError(this);
		//更新友盟在线参数
		MobclickAgent.updateOnlineConfig(this);
	}

	/**
	 * 读取渠道号，首发渠道显示渠道标识
	 * @return 渠道号
	 */
	private String ensureLocationThenLogin() {
		String strChannelId;

		// Any YDMM_VERIFY meta-data value other than "NO", which is also the default when the key
		// is absent, switches the channel source from UMENG_CHANNEL meta-data to
		// ChannelHelper.LoadChannelID.
		boolean isYDMM = getMetaDataValue("YDMM_VERIFY", "NO").equals("NO") ? false : true;
		if (!isYDMM) {
			strChannelId = getMetaDataValue("UMENG_CHANNEL", "other");
		} else {
			strChannelId = ChannelHelper.LoadChannelID(this);
			// IDs are compared only in the ChannelHelper branch: one ID initialises the ad agent,
			// four others reveal the logo layout with a matching drawable, and any other ID leaves
			// the layout unchanged.
			if (strChannelId.equals("3003964010")) {
				// 360广告初始化
				QihooAdAgent.init(this);
			} else if (strChannelId.equals("3003853488")) {
				channelLogoLayout.setVisibility(LinearLayout.VISIBLE);
				channelLogoView.setImageResource(R.drawable.shoufa_logo_360);
			} else if (strChannelId.equals("3000004292")) {
				channelLogoLayout.setVisibility(LinearLayout.VISIBLE);
				channelLogoView.setImageResource(R.drawable.shoufa_logo_lestore);
			} else if (strChannelId.equals("3000003465")) {
				channelLogoLayout.setVisibility(LinearLayout.VISIBLE);
				channelLogoView.setImageResource(R.drawable.shoufa_logo_baidu);
			} else if (strChannelId.equals("3003848681")) {
				channelLogoLayout.setVisibility(LinearLayout.VISIBLE);
				channelLogoView.setImageResource(R.drawable.shoufa_logo_qq);
			}
		}
		((BasicApplication) this.getApplication()).setChannel(strChannelId);
		// The channel is stored on the application before returning; onCreate ignores the returned
		// value.
		return strChannelId;
	}

	// 首次启动时上报激活
	private void resetRequestState() {
		// The activation reply reaches ResponseDeal, which ignores any response whose ID is not
		// the upgrade query.
		if (((BasicApplication) getApplication()).IsFirstActive()) {
			reportActive();
		}
	}

	// 进入主页或登录注册页
	private void handleDelayedRequest() {
		UserInfo pMyUser = ((BasicApplication) this.getApplication()).getUserInfoMy();

		Intent i;
		// A non-empty saved user name counts as a stored login and opens the main screen; the
		// clear-when-task-reset flag lets that screen be dropped when the task is relaunched from
		// home.
		if (pMyUser != null && pMyUser.getUserName() != null && !pMyUser.getUserName().equals("")) {
			i = new Intent(this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		} else {
			i = new Intent(this, LoginRegisterActivity.class);
		}

		// Uses equals here, unlike the update_switch check. GetShowToastFlag values 0 and 1 choose
		// between the two fallback-coordinate messages, and any other value shows nothing.
		if(((BasicApplication) this.getApplication()).getAppCfgInfo("locationFail_switch").equals("true")){
			int iTemp = ((BasicApplication) this.getApplication()).GetShowToastFlag();
			if(iTemp == 0){
				Toast.makeText(this, "定位失败，  "+ "当前正在使用北京的坐标", Toast.LENGTH_LONG).show();
			}else if(iTemp == 1){
				Toast.makeText(this, "定位失败，"+" 当前正在使用上一次的坐标",  Toast.LENGTH_LONG).show();
			}
		}

		startActivity(i);
		// Finishing after startActivity removes the launch screen, so back from the next screen
		// does not return here.
		finish();
	}

	//询问是否终止下载
	private void showExitDialog(final boolean tag) {
		Dialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("是否终止下载？").setPositiveButton("是",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The guard makes a second confirmation do nothing. tag true ends the
						// whole process; tag false continues to the next screen while the download
						// thread sees the flag and stops writing.
						if (!downloadCancelled) {
							if (tag) {
								System.exit(0);
							} else {
								handleDelayedRequest();
							}
							downloadCancelled = true;
						}
					}
				}).setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				// Cancelling dismissed the progress dialog, so answering no shows it again; the
				// download thread kept running meanwhile.
				if (progressDialog != null) {
					progressDialog.show();
				}
			}
		}).create();
		dialog.show();
	}

	//开始下载
	private void startDownload(final boolean tag) {
		progressDialog = new ProgressDialog(IndexActivity.this);
		progressDialog.setTitle("正在下载");
		progressDialog.setMessage("请稍候...");
		progressDialog.setIndeterminate(false);
		progressDialog.setProgress(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 水平进度条
		// Back or an outside touch cancels the progress dialog and asks whether to stop; tag is
		// passed through so the exit dialog knows whether to quit the process.
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				showExitDialog(tag);
			}
		});

		// Reads the URL from the stored reply, so upgradeResponse must be non-null here; the
		// upgrade dialog that calls this appears only after it is set.
		apkUrl = upgradeResponse.getUpgradeInfo().getApkurl();
		registerLoginReceiver(apkUrl);
	}

	//新版本提示
	private void redoDorsariaLogin() {
		String verName = FileUtil.getVerName(this);

		StringBuffer sb = new StringBuffer();
		sb.append("当前版本:");
		sb.append(verName);
		sb.append("\n");
		sb.append("发现新版本:");
		sb.append(newVerName);
		sb.append("\n");
		sb.append("更新内容:");
		sb.append("\n");
		// The escaped \r sequence is dropped first, then raw carriage returns, then escaped \n
		// becomes a real line break. For example, server text Fix bug\r\nAdd map written as
		// literal backslash sequences becomes "Fix bug", a newline, then "Add map".
		String strTmp= upgradeContent.replace("\\r", "").replace("\r", "").replace("\\n","\n");
		sb.append(strTmp);

		DialogHelper pDialogMy = new DialogHelper(this);
		pDialogMy.InitDialog(new DialogCallback() {
			// Shared by SetDialogView, which fills its views, and SetOnClickListener, which
			// identifies the pressed button by reference.
			DialogViews.DialogViewHolder2 holder = new DialogViews.DialogViewHolder2();

			@Override
			public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {
				pDialog.setContentView(R.layout.dialog_common_btn_two);

				holder.titleView = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvTitle);
				holder.contentView = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvContent);

				holder.button1 = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn1);
				holder.button1.setOnClickListener(pDialogMy);
				holder.button2 = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn2);
				holder.button2.setOnClickListener(pDialogMy);

				holder.titleView.setText("发现新版本");
				holder.contentView.setText(sb);
				holder.button1.setText("更新");
				holder.button2.setText("暂不更新");
			}

			@Override
			public void SetOnClickListener(View v, DialogHelper pDialogMy) {
				if (v == holder.button1) {
					pDialogMy.Destroy();
					// Passing false means that confirming the stop later continues to the next
					// screen instead of ending the process.
					startDownload(false);
				} else if (v == holder.button2) {
					pDialogMy.Destroy();

					// A status of 1 closes the launch screen without going on to the main or login
					// screen; a null or any other status continues.
					if (upgradeResponse.getUpgradeInfo().getStatus() != null && upgradeResponse.getUpgradeInfo().getStatus().intValue() == 1) {
						IndexActivity.this.finish();
					} else {
						handleDelayedRequest();
					}
				}
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					handleDelayedRequest();
				}
			}
		});
		pDialogMy.Show();
	}

	// 下载新版本apk
	void registerLoginReceiver(String url) {
		if (progressDialog != null) {
			progressDialog.show();
		}
		// Copied into a final local so the anonymous thread can read it.
		final String murl = url;
		new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(murl);
				HttpResponse response;
				InputStream is = null;
				FileOutputStream fileOutputStream = null;
				try {
					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					// getContentLength returns -1 when the length is unknown; the value is kept in
					// fileSize for the later completeness checks.
					long length = entity.getContentLength();
					fileSize = length;

					// The archive lands at this name under GetCatchPath(true), and logout rebuilds
					// the same path to check and install it.
					String fileName = "updateDorsaria.apk";
					is = entity.getContent();

					if (is != null) {
						File file = new File(((BasicApplication) getApplication()).GetCatchPath(true), fileName);

						if (file.exists()) {
							file.delete();
						}
						fileOutputStream = new FileOutputStream(file);
						byte[] buf = new byte[1024];
						int ch = -1;
						int count = 0;
						int progressTemp = 1;
						// The cast binds to length before the division, giving bytes per percent.
						// For a length of 2,000,000 this is 20,000, so after 1,000,000 bytes
						// progressTemp is 50. For -1 or a length under 100 it is 0, and progress
						// stays at 1 until the loop ends.
						int mTotalSize = (int) length / 100;

						while ((ch = is.read(buf)) != -1) {
							// Checked before writing, so after cancellation the file stays short
							// and logout's size check refuses to install it.
							if (downloadCancelled) {
								break;
							}
							fileOutputStream.write(buf, 0, ch);
							count += ch;

							// 长度未知或过小时不计算进度
							if (mTotalSize > 0) {
								progressTemp = count / mTotalSize;
							}

							if (progressTemp > 100) {
								progressTemp = 100;
							}
							progressDialog.setProgress(progressTemp);
							// Each read of up to 1024 bytes is followed by a 10 ms sleep, so a
							// 2,000,000-byte file adds at least about 19.5 seconds.
							Thread.sleep(10);
						}
						// Brings the bar to 100 when the length was unknown, or when the stream
						// ended or was cancelled before the computed percentage reached 100.
						if (progressTemp < 100) {
							progressDialog.setProgress(100);
							Thread.sleep(10);
						}
					}

					if (fileOutputStream != null) {
						fileOutputStream.flush();
						fileOutputStream.close();
					}

					// Both this message and stopExitTimer run only when no exception was thrown;
					// on an exception the stack trace is printed and neither follows.
					handler.sendEmptyMessage(2);

					// Posts to the handler, so cancelling the dialog and starting the install run
					// on the activity's thread rather than on this download thread.
					stopExitTimer();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					// The streams are closed again here; closing an already closed
					// FileOutputStream has no effect.
					try {
						if (is != null) {
							is.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						if (fileOutputStream != null) {
							fileOutputStream.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	// 下载结束，关闭进度框并安装
	void stopExitTimer() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (progressDialog != null) {
					progressDialog.cancel();
				}
				logout();
			}
		});
	}

	//获取文件大小
	private long showErrorDialog(String path) {
		File f = new File(path);
		long size = 0;
		try {
			FileInputStream fis = new FileInputStream(f);
			// available() on a FileInputStream gives the bytes left to read, which here is the
			// whole file size; any failure, such as a missing file, yields 0, which never equals a
			// positive fileSize.
			size = fis.available();
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	//关闭页面，下载完整时安装更新包
	void logout() {
		// Closes any activity this one started with request code 1041, then finishes the launch
		// screen before the install check.
		finishActivity(1041);
		finish();

		String fileName = "updateDorsaria.apk";
		String namepath = ((BasicApplication) getApplication()).GetCatchPath(true);
		String allpath = new StringBuilder(String.valueOf(namepath)).append(fileName).toString();

		// All three conditions must hold: the file length equals the Content-Length, that length
		// is above 102400 bytes, and the archive has the same signature set as the installed app.
		// An unknown length of -1 therefore never leads to an install.
		if (showErrorDialog(allpath) == fileSize && fileSize > 100 * 1024 && hasSameSignature(allpath)) {
			Log.i("wyp", "GetFileSize(allpath) = " + showErrorDialog(allpath) + ",mFileCount = " + fileSize);
			// Mode 604 gives the owner read and write and everyone else read, so the package
			// installer, running as another user, can open the archive from the app's storage.
			String[] args2 = new String[] { "chmod", "604", allpath };
			exec(args2);
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The APK MIME type makes ACTION_VIEW resolve to the system package installer.
			i.setDataAndType(Uri.fromFile(new File(allpath)), "application/vnd.android.package-archive");
			startActivity(i);
		}
	}

	// 校验安装包签名与当前应用一致
	private boolean hasSameSignature(String archivePath) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			// Missing or empty signature arrays on either side give false, as does any exception,
			// such as the package not being found.
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| installed == null || installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			// Comparing sets means signature order does not matter, but every signature must
			// appear on both sides.
			return new HashSet<Signature>(Arrays.asList(archive.signatures)).equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Runs the command directly, without a shell, and returns its error output, a newline, then
	 * its standard output as one string decoded with the default charset. Any exception leaves the
	 * empty string, and the process is destroyed in finally; logout ignores the returned text.
	 */
	public static String exec(String[] args) {
		String result = "";
		ProcessBuilder processBuilder = new ProcessBuilder(args);
		Process process = null;
		InputStream errIs = null;
		InputStream inIs = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			process = processBuilder.start();
			errIs = process.getErrorStream();
			int read = 0;
			while ((read = errIs.read()) != -1) {
				baos.write(read);
			}
			baos.write('\n');
			inIs = process.getInputStream();
			while ((read = inIs.read()) != -1) {
				baos.write(read);
			}
			byte[] data = baos.toByteArray();
			result = new String(data);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (errIs != null) {
					errIs.close();
				}
				if (inIs != null) {
					inIs.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (process != null) {
				process.destroy();
			}
		}
		return result;
	}

	// 删除指定根目录下的图片缓存目录
	private void getImageLoadFlag(String rootpath) {
		String cleanpath;
		// Each subdirectory is emptied before it is removed, and DorsariaImg itself is removed
		// last.
		cleanpath = rootpath + "DorsariaImg/serchpath/";
		FileUtil.DelDirIn(cleanpath);
		FileUtil.DelDir(cleanpath);

		cleanpath = rootpath + "DorsariaImg/upimgpath/";
		FileUtil.DelDirIn(cleanpath);
		FileUtil.DelDir(cleanpath);

		cleanpath = rootpath + "DorsariaImg/phtoimgpath/";
		FileUtil.DelDirIn(cleanpath);
		FileUtil.DelDir(cleanpath);

		FileUtil.DelDir(rootpath + "DorsariaImg/");
	}

	// 清理SD卡、缓存和文件目录中的图片缓存
	private void clearImageTaskRefs(){
		// The external root is cleared only when storage is mounted, while the cache and files
		// directories are cleared on every call; each root gets a trailing slash because
		// getImageLoadFlag appends relative paths directly.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			getImageLoadFlag("/sdcard/");
		}

		File path = this.getCacheDir();
		getImageLoadFlag(path.getPath() + "/");

		String pathfile = this.getFilesDir().getAbsolutePath();
		getImageLoadFlag(pathfile + "/");
	}

	// 处理升级信息
	protected void doDorsariaLogin() {
		if (upgradeResponse != null) {
			// The version name and upgrade content copied here feed the text of
			// redoDorsariaLogin's dialog.
			newVerCode = Integer.valueOf(upgradeResponse.getUpgradeInfo().getVercode());
			newVerName = upgradeResponse.getUpgradeInfo().getVername();
			upgradeContent = upgradeResponse.getUpgradeInfo().getUpgradeContent();
			apkUrl = upgradeResponse.getUpgradeInfo().getApkurl();

			int vercode = FileUtil.getVerCode(this);
			Log.i("chj", "newVerCode = " + newVerCode + ",vercode = " + vercode);

			// When the installed version code is exactly 308, the image cache directories are
			// cleared, whether or not an upgrade follows.
			if (vercode == 308) {
				clearImageTaskRefs();
			}
			// Example: a server version code of 310 against an installed 309 shows the upgrade
			// dialog; a server code of 309 or lower against 309 continues to the next screen.
			if (checkUpgrade && newVerCode > vercode) {
				redoDorsariaLogin();
			} else {
				handleDelayedRequest();
			}
		} else {
			// Without a stored upgrade reply the flow continues, unless the user already stopped a
			// download.
			if(!downloadCancelled){
				handleDelayedRequest();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back ends the whole process at once, so super.onKeyDown is reached only for other keys.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.exit(0); // 退出应用程序
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void SetSysParamView() {
	}

	// Ulinked登录
	private boolean doLogin() {
		// Session and request IDs are left empty; the login reply is handled in updateActivity,
		// keyed on lastRequestType.
		String clientVer = ((BasicApplication) this.getApplication()).getVersion();
		String clientPla = ((BasicApplication) this.getApplication()).getClientId();
		String sessionId = "";
		String requestId = "";
		UlinkedLoginRequest request = new UlinkedLoginRequest(sessionId, requestId, clientPla, clientVer);
		request.setUsername(userName);
		request.setPassword(password);

		// The location callback checked GetCurLocation for null just before calling here. The
		// district string joins province, city, district and address with semicolons, for example
		// P;C;D;Addr.
		BDLocation locinfo = ((BasicApplication) this.getApplication()).GetCurLocation();
		request.setLatitude(locinfo.getLatitude());
		request.setLongitude(locinfo.getLongitude());
		String mDistrict = locinfo.getProvince() + ";" + locinfo.getCity() + ";" + locinfo.getDistrict() + ";" + locinfo.getAddrStr();
		request.setDistrict(mDistrict);
		request.setLoginMobileType(((BasicApplication) this.getApplication()).getMobileType());
		request.setDeviceToken("DEFAULT");

		OnekeyMessage pOnekeyMessage = ((BasicApplication) this.getApplication()).getOnekeyMessage();
		// The registration code is added when the application holds a one-key message, which
		// ResponseDeal stores from an upgrade reply.
		if (pOnekeyMessage != null) {
			request.setRegistCode(pOnekeyMessage.getRegistCode());
		}
		request.setImsi(getIMSI(false));
		request.setImei(getIMEI(false));
		request.setPackageName(getPackageName());

		boolean result = this.sendRequestWithAction(ActionCodes.DO_DORSARIA_LOGIN, "cn.dorsaria.action.Index", new cn.dorsaria.basic.RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				UserStub userStub = new UserStub();
				UlinkedLoginResponse response = userStub.doDorsariaLogin((UlinkedLoginRequest) request);
				return response;
			}
		}, request);

		// The boolean from sendRequestWithAction is returned, but the location callback ignores
		// it.
		lastRequestType = ActionCodes.DO_DORSARIA_LOGIN;
		return result;
	}

	// 升级查询
	private void queryUpgradeInfo() {
		QueryUpgradeInfoRequest request = new QueryUpgradeInfoRequest();
		request.setSessionId("");
		// ResponseDeal matches this same string against getResponseId to recognise the upgrade
		// reply.
		request.setRequestId("doQueryUpgradeInfo");
		request.setClientId(((BasicApplication) this.getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) this.getApplication()).getVersion());
		request.setPackageName(getPackageName());
		request.setSimCardType(getSimCardTypeForNotSDK());

		UserInfo pUserInfoMy = ((BasicApplication) this.getApplication()).getUserInfoMy();
		// isFirst is 0 when a saved user name exists and 1 otherwise.
		if (pUserInfoMy != null && pUserInfoMy.getUserName() != null && !pUserInfoMy.getUserName().equals("")) {
			request.setIsFirst(0);
		} else {
			request.setIsFirst(1);
		}
		request.setImsi(getIMSI(false));
		request.setImei(getIMEI(false));

		this.sendNetReq(request, new cn.dorsaria.basic.RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				MonitorStub pMonitorStub = new MonitorStub();
				QueryUpgradeInfoResponse response = pMonitorStub.doQueryUpgradeInfo((QueryUpgradeInfoRequest) request);
				return response;
			}
		});

		this.SetUnRegsiter(false);
	}

	// 发送激活上报
	private void reportActive() {
		ActiveReportRequest request = new ActiveReportRequest();

		request.setSessionId("");
		// ResponseDeal has no branch for this ID, so the activation reply is dropped after the
		// loading indicator is hidden.
		request.setRequestId("doActiveReport");
		request.setClientId(((BasicApplication) this.getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) this.getApplication()).getVersion());
		request.setActiveCode(((BasicApplication) this.getApplication()).getDevUnikey());

		this.sendNetReq(request, new cn.dorsaria.basic.RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				UserStub pUserStub = new UserStub();
				ActiveReportResponse response = pUserStub.doActiveReport((ActiveReportRequest) request);
				return response;
			}
		});
	}

	@Override
	public void ResponseDeal(Object data) {
		// The loading indicator is turned off for every callback, including a null result.
		toggleLoading(false, null);

		if (data != null) {
			BaseResponse response = (BaseResponse) data;

			// Code "100" marks success. Only upgrade replies are acted on in either branch, and a
			// failed upgrade query still moves on to the next screen.
			if ("100".equals(response.getResponseCode())) {
				if ("doQueryUpgradeInfo".equals(response.getResponseId())) {
					upgradeResponse = (QueryUpgradeInfoResponse) response;
					((BasicApplication) this.getApplication()).setOnekeyMessage(upgradeResponse.getOnekeyMessage());
					doDorsariaLogin();
				}
			} else {
				if ("doQueryUpgradeInfo".equals(response.getResponseId())) {
					handleDelayedRequest();
				}
			}
		}
	}

	@Override
	public void updateActivity(Object data) {
		boolean result = true;
		if (data != null) {
			if (lastRequestType.equals(ActionCodes.DO_DORSARIA_LOGIN)) {
				BaseResponse response = (BaseResponse) data;
				// On a successful login the upgrade query follows if the switch allows it; a
				// failed login shows the server message and opens the login and registration
				// screen.
				if (response.getResponseCode().equals("100")) {// 登录成功
					if (((BasicApplication) this.getApplication()).getAppCfgInfo("update_switch").contains("true")) {
						queryUpgradeInfo();
					} else {
						handleDelayedRequest();
					}
				} else {
					Toast.makeText(IndexActivity.this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
					Intent intent = new Intent(IndexActivity.this, LoginRegisterActivity.class);
					startActivity(intent);
					finish();
				}
			}
		} else {
			// A null result for the login request shows a load-failure toast and closes the
			// activity; a null result for any other request type continues to the next screen.
			if (lastRequestType.equals(ActionCodes.DO_DORSARIA_LOGIN)) {
				result = false;
			}else{
				handleDelayedRequest();
			}
		}

		if (!result) {
			Toast.makeText(IndexActivity.this, "应用加载失败，请重试...", Toast.LENGTH_LONG).show();
			finish();
		}
	}
}
