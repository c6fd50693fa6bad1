/*
 * Settings-style page hosted inside MainActivity that routes row taps to other screens and offers
 * SMS sharing, cache clearing and login or logout. Cache clearing runs from a confirm dialog to
 * msgHandler message 0, which clears the cache path on a worker thread and posts message 1 back to
 * the UI thread to hide the spinner and show a toast. Logout builds a LogoutRequest sent through
 * sendRequestWithAction, and updateActivity handles the LogoutResponse by wiping the shared
 * BasicApplication session state and returning to LoginRegisterActivity. The two unread badges are
 * refreshed on every resume from counts held by the application object.
 */
package cn.dorsaria.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.util.DialogCallback;
import cn.dorsaria.util.DialogHelper;
import cn.dorsaria.util.LogUtil;
import cn.dorsaria.weibo.WeiboHelper;
import cn.dorsaria.weibo.WeiboType;

import com.bodong.dianjinweb.DianJinPlatform;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.AboutActivity;
import com.dorlavel.sqnet.activity.ChangePwdActivity;
import com.dorlavel.sqnet.activity.LookMeActivity;
import com.dorlavel.sqnet.activity.MainActivity;
import com.dorlavel.sqnet.activity.SettingFeedbackActivity;
import com.dorlavel.sqnet.activity.SysMsgActivity;

import unnamed.ActionCodes;
import unnamed.DataBaseOp;
import unnamed.DialogViews;
import unnamed.LogoutRequest;
import unnamed.LogoutResponse;
import unnamed.UserStub;

public class MoreActivity extends BasicActivity implements View.OnClickListener
{	
	private static final String		TAG	= LogUtil.makeLogTag(MoreActivity.class);
	DataBaseOp dataBaseOp = null;
	private RelativeLayout lookMeLayout = null;
	private TextView lookMeCntView = null;
	private RelativeLayout sysMsgLayout = null;
	private TextView sysMsgCntView = null;
	
	private RelativeLayout blackListLayout =null;
	private RelativeLayout pushSetLayout = null;
	private RelativeLayout shareLayout = null;
	private RelativeLayout changePwdLayout = null;
	private RelativeLayout cleanLayout = null;
	private RelativeLayout feedbackLayout = null;
	private RelativeLayout aboutLayout = null;
	private Button logoutButton = null;
	public WeiboHelper weiboManager = null;	

	MainActivity mainActivity = null;
	
/**
 * Created while the activity is constructed on the main thread, so handleMessage runs there and
 * may touch views and show toasts. Message 0 starts the cache clearing in logout(); message 1 is
 * posted by that worker thread once clearing ends.
 */
Handler msgHandler = new Handler()
{
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			case 0:
				logout();
				break;
			case 1:
				// Hides the loading indicator shown by the confirm button in stopExitTimer before
				// reporting success.
				toggleLoading(false, null);
	    		Toast.makeText(MoreActivity.this, "缓存清除成功！", Toast.LENGTH_LONG).show();
				break;
		}		
		super.handleMessage(msg);
	}
	
};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Log.d(TAG,"onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_page);
		this.weiboManager = new WeiboHelper(this);
		dataBaseOp = ((BasicApplication) getApplication()).getDataBaseOpInstance();

		// The cast requires this activity to be embedded in a MainActivity; registering on
		// moreActivity lets the host reach this instance, for example to refresh the badges.
		mainActivity =(MainActivity)getParent();
		mainActivity.moreActivity = this;
		
		this.lookMeLayout = (RelativeLayout)findViewById(R.id.mpRlLookMe);
		this.lookMeLayout.setOnClickListener(this);
		
		this.lookMeCntView = (TextView)findViewById(R.id.mpTvLookMeCnt);
		
		this.sysMsgLayout = (RelativeLayout)findViewById(R.id.mpRlSysMsg);
		this.sysMsgLayout.setOnClickListener(this);
		this.sysMsgCntView= (TextView)findViewById(R.id.mpTvSysMsgCnt);
		
		this.blackListLayout=(RelativeLayout)findViewById(R.id.mpRlBlackList);
		this.blackListLayout.setOnClickListener(this);
		
		this.pushSetLayout = (RelativeLayout)findViewById(R.id.mpRlSetTuisong);
		this.pushSetLayout.setOnClickListener(this);
		
		this.shareLayout=(RelativeLayout)findViewById(R.id.mpRlShare);
		this.shareLayout.setOnClickListener(this);
		
		this.changePwdLayout= (RelativeLayout)findViewById(R.id.mpRlChangePwd);
		this.changePwdLayout.setOnClickListener(this);
		
		this.cleanLayout= (RelativeLayout)findViewById(R.id.mpRlClean);
		this.cleanLayout.setOnClickListener(this);
		
		this.feedbackLayout=(RelativeLayout)findViewById(R.id.mpRlOpinionFeedBack);
		this.feedbackLayout.setOnClickListener(this);
		
		this.aboutLayout=(RelativeLayout)findViewById(R.id.mpRlAboutDorsaria);
		this.aboutLayout.setOnClickListener(this);
		this.logoutButton=(Button)findViewById(R.id.mpBtnLogout);
		// With no logged-in user the logout button becomes a login button, and onClick checks the
		// same condition to pick its action.
		if(((BasicApplication) getApplication()).getUserInfoMy()==null)
		{
			this.logoutButton.setText("登陆");
		}
		this.logoutButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		// Rows are matched by identity against the views stored in onCreate, so every clickable
		// row must be assigned to its field before it is tapped.
		if(view ==lookMeLayout)
        {
			Intent intent = new Intent(this, LookMeActivity.class);
			startActivity(intent);
        }
		else if(view ==sysMsgLayout)
        {
			Intent intent = new Intent(this, SysMsgActivity.class);
			startActivity(intent);
        }
		else if(view ==blackListLayout)
		{
			Intent intent = new Intent(this, BlackListActivity.class);
			startActivity(intent);
		}
		else if(view ==pushSetLayout)
		{
			Intent intent = new Intent(this, PushSetActivity.class);
			startActivity(intent);
		}
		else if(view ==shareLayout)
        {
			TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// 判断sim卡的状态
			if(mTelephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY)
			{
				Toast.makeText(this, "没有找到SIM卡，无法使用短信分享功能！", Toast.LENGTH_LONG).show();
			}
			else
			{	
				Intent it =  new Intent(Intent.ACTION_VIEW);
				// The MIME type asks the system for its SMS composer, and sms_body pre-fills the
				// message text.
				it.setType("vnd.android-dir/mms-sms");
				it.putExtra("sms_body", "我正在使用**有恋**婚恋交友软件，推荐你来使用，手机直接访问 wap.app.example 下载安装.");
				startActivity(it);
			}
        }
		else if(view ==changePwdLayout)
		{
			Intent intent = new Intent(this, ChangePwdActivity.class);
			startActivity(intent);
		}
		else if(view ==cleanLayout)
		{
			// Despite the name, this opens the clear-cache confirmation dialog.
			this.stopExitTimer();
		}
		else if(view ==feedbackLayout)
        {
			Intent intent = new Intent(this, SettingFeedbackActivity.class);
			startActivity(intent);
        }
		else if(view ==aboutLayout)
        {
			 Intent intent = new Intent(this, AboutActivity.class);
			 startActivity(intent);
        }
		else if(view ==logoutButton)
        {
			if(((BasicApplication) getApplication()).getUserInfoMy()==null)
			{
				// No session exists, so this leaves for the login screen; isrun is passed as true,
				// and this page is finished so Back does not return to it.
				Intent intent= new Intent(this,LoginRegisterActivity.class);
				intent.putExtra("isrun", true);
				startActivity(intent); 
				finish();
			}
			else
			{
				// Only reached with a logged-in user, which doDorsariaLogin needs because it reads
				// that user's session id.
				this.doDorsariaLogin();
			}
        }
	}
	/**
	 * Builds the two-button confirm dialog; DialogHelper is both the dialog owner and the click
	 * listener, and it passes clicks back to SetOnClickListener below.
	 */
	private void stopExitTimer()
	{
		
		DialogHelper pDialogMy= new DialogHelper(MoreActivity.this);
		pDialogMy.InitDialog(new DialogCallback()
		{
			// Holds the dialog views found in SetDialogView so SetOnClickListener can tell the
			// confirm button from the cancel button by identity.
			DialogViews.DialogViewHolder2 holder =new DialogViews.DialogViewHolder2();
			@Override
			public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy)
			{
				pDialog.setContentView(R.layout.dialog_common_btn_two);
				holder.titleText=(TextView) pDialog.findViewById(R.id.dialogcombtn2TvTitle);
				holder.contentText=(TextView) pDialog.findViewById(R.id.dialogcombtn2TvContent);
				holder.confirmButton =(Button) pDialog.findViewById(R.id.dialogcombtn2Btn1);
				holder.confirmButton.setOnClickListener(pDialogMy);
				holder.cancelButton =(Button) pDialog.findViewById(R.id.dialogcombtn2Btn2);
				holder.cancelButton.setOnClickListener(pDialogMy);
				
				holder.titleText.setText("提示");
				holder.contentText.setText("本地缓存可以增加图片加载速度，提高使用体验，为您减少网络流量，建议保留。\n你确定要清除吗？");
				holder.confirmButton.setText("确定");
				holder.cancelButton.setText("取消");
			}
			
			@Override
			public void SetOnClickListener(View view, DialogHelper pDialogMy)
			{
				if(view ==holder.confirmButton)
				{
					// The dialog is dismissed before the long-running clear starts; the cancelable
					// loading indicator then stays up until message 1 hides it.
					pDialogMy.Destroy();
					MoreActivity.this.showLoadingCancelable(true, "正在清除缓存，这可能需要几分钟时间，请耐心等待！");
					MoreActivity.this.msgHandler.sendEmptyMessage(0);
				}
				else if(view ==holder.cancelButton)
				{
					pDialogMy.Destroy();
				}
				
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event)
			{
			}

		});
		pDialogMy.Show();
		
	}
	/**
	 * Despite the name, this clears the cache: the clearing runs off the UI thread because it can
	 * take minutes, and only the handler message returns control to the UI thread.
	 */
	private void logout()
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				((BasicApplication)getApplication()).clearCatchPath();
				msgHandler.sendEmptyMessage(1);
			}
		}).start();
		
	}
	/**
	 * Shows the badge only for a positive count; null, zero or negative hides it entirely (GONE).
	 * For example, 3 unread messages display "3".
	 */
	public void setSysMsgCnt()
	{
		Integer nCount = ((BasicApplication) getApplication()).GetUnReadSysMsgCnt();
		if(nCount != null &&nCount>0)
		{	
	    	this.sysMsgCntView.setText(nCount.toString());
			this.sysMsgCntView.setVisibility(View.VISIBLE);
		}
		else
		{
			this.sysMsgCntView.setVisibility(View.GONE);
		}
	}
	/**
	 * Same rule as setSysMsgCnt, applied to the look-me count and its badge.
	 */
	public void setLookMeCnt()
	{
		Integer nCount = ((BasicApplication) getApplication()).GetUnReadLookMeCnt();
		if(nCount != null &&nCount>0)
		{	
	    	this.lookMeCntView.setText(nCount.toString());
			this.lookMeCntView.setVisibility(View.VISIBLE);
		}
		else
		{
			this.lookMeCntView.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request code 100 flips the button back to its logout label whatever the result code, on
		// the assumption that a login flow returned.
		if(requestCode==100) 
	        {  
	        	logoutButton.setText("退出登陆");
	        }
		super.onActivityResult(requestCode, resultCode, data);
	}	
	@Override
	protected void onResume()
	{
		// Badges are refreshed on every return to the foreground, so counts changed on other
		// screens show up here.
		this.setSysMsgCnt();
		this.setLookMeCnt();
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void SetSysParamView()
	{
	}
	
	/**
	 * Despite the name, this sends a logout request, and it returns whether the request was
	 * accepted for sending.
	 */
	private boolean doDorsariaLogin()
	{
		String version = ((BasicApplication) getApplication()).getVersion();
		String clientId = ((BasicApplication) getApplication()).getClientId();
		// The first two constructor arguments are left empty; the client id and version identify
		// the app install.
		LogoutRequest  request = new LogoutRequest("", "", clientId, version);
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		request.setSimCardType(this.getSimCardTypeForNotSDK());
        // The callback runs the blocking stub call and returns the LogoutResponse; updateActivity
        // casts its data to that type.
        boolean result = this.sendRequestWithAction(ActionCodes.LOGOUT_ID, "cn.dorsaria.action.more", new RequestCallback()
        {
            @Override
            public Object doRequest(Object request)
            {
                UserStub userStub = new UserStub();
                LogoutResponse response = userStub.doLogout((LogoutRequest) request);
                return response;
            }
        }, request);

        // The loading indicator is shown only when the request was actually sent; updateActivity
        // hides it again.
        if (result)
        {
            this.toggleLoading(true, null);
        }
		return result;
	}
	@Override
	public void ResponseDeal(Object reuslt)
	{
	}
	
	@Override
	public void updateActivity(Object data)
	{
		// The indicator is hidden first so it goes away on both success and failure; null data
		// changes nothing else.
		this.toggleLoading(false, null);
		if (data != null)
        {
			LogoutResponse result = (LogoutResponse) data;
			// Code "100" means the logout succeeded; any other code leaves the session intact and
			// shows the server's message.
			if(result.getResponseCode().equals("100"))
			{
				// The background service is stopped and its manager cleared before the user data
				// is wiped.
				if(((BasicApplication) getApplication()).GetServiceManager()!=null)
				{
					((BasicApplication) getApplication()).GetServiceManager().stopService();
			        ((BasicApplication) getApplication()).SetServiceManager(null);
				}
			  	DianJinPlatform.destory(this);
				((BasicApplication) getApplication()).setUserInfoMy(null);
				((BasicApplication) getApplication()).setSysParam(null);
		        ((BasicApplication) getApplication()).SetGiftsList(null);
				((BasicApplication) getApplication()).SetGiftSetting(null);
				((BasicApplication) getApplication()).setInviteRecieve(true);
				((BasicApplication) getApplication()).setInviteSend(true); 
				((BasicApplication) getApplication()).setUserMsgContent(null);
				((BasicApplication) getApplication()).setOnekeyMessage(result.getOnekeyMessage());
				((BasicApplication) getApplication()).setIsRegister(false);
				// Shuts down the helper and logs out of both social account types so the next
				// login starts clean.
				if(this.weiboManager!=null)
				{
					this.weiboManager.weiboUnInit();
					this.weiboManager.weiboLogout(WeiboType.WB_QQ);
					this.weiboManager.weiboLogout(WeiboType.WB_SINA);
				}
				Intent intent= new Intent(this,LoginRegisterActivity.class);
				intent.putExtra("isrun", true);
				((BasicApplication) getApplication()).setIsStopSvr(false);
				startActivity(intent); 
				finish();
			}
			else
			{
				Toast.makeText(MoreActivity.this, result.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
			
		}

	}	
}
