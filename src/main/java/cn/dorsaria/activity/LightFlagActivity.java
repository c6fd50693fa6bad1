/*
 * Lets the user raise account flags: verify a phone number, bind a Sina or QQ microblog account
 * over OAuth, and buy a VIP membership. setView rebuilds the row labels from flags in the
 * application's shared system parameters on every resume and after the phone-edit screen returns
 * OK. Tapping a microblog row starts a login through WeiboHelper, whose result arrives in
 * weiboResponse; that method records the service in bindType, may post a share, and sends a bind
 * request. The server reply reaches updateActivity, which reads bindType to decide which flag to
 * set to 1, stores the returned charm and refreshes the labels.
 */
package cn.dorsaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.util.LogUtil;
import cn.dorsaria.weibo.WeiboCallback;
import cn.dorsaria.weibo.WeiboHelper;
import cn.dorsaria.weibo.WeiboType;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.PayServerActivity;
import com.dorlavel.sqnet.activity.TelVerifyActivity;

import unnamed.ActionCodes;
import unnamed.BaseResponse;
import unnamed.OauthBindRequest;
import unnamed.OauthBindResponse;
import unnamed.UserCoreInfo;
import unnamed.UserStub;
import unnamed.WeiboErrorCode;
import unnamed.WeiboRequestType;
import unnamed.WeiboResponse;

public class LightFlagActivity extends BasicActivity implements WeiboCallback
{
	private static final String logTag = LogUtil.makeLogTag(LightFlagActivity.class);
	
	private LinearLayout mobileLayout;
	private TextView mobileText;
	private LinearLayout sinaLayout;
	private TextView sinaText;
	private LinearLayout qqLayout;
	private TextView qqText;
	private LinearLayout vipLayout;
	private TextView vipText;
	
	private ImageView backButton;

	/**
	 * Created in onCreate with this activity as the callback, and used for logins, for reading
	 * each service's key, token and expiry, and for sharing.
	 */
	public WeiboHelper weiboHelper = null; 
	
	/**
	 * Set in weiboResponse just before bindOauth, and read later in updateActivity when the bind
	 * reply arrives to pick which flag to set.
	 */
	int bindType = 0;  //0 --qq  1--sina
	
    @Override  
    protected void onCreate(Bundle savedInstanceState) 
    {  
    	Log.d(logTag, "onCreate()...");
    	
        super.onCreate(savedInstanceState);
        
        // The layout must be set before any findViewById call, or those calls return null.
        setContentView(R.layout.light_flag_page);
        
        //返回
        backButton = (ImageView)findViewById(R.id.lfpIvBack);
        // Each row gets its own ClickListener, but every instance runs the same onClick, which
        // tells views apart by comparing them with these fields.
        backButton.setOnClickListener(new ClickListener());
        
        //手机拉亮
        mobileLayout = (LinearLayout)findViewById(R.id.lfpLlMobile);
        mobileLayout.setOnClickListener(new ClickListener());
        mobileText = (TextView)findViewById(R.id.lfpTvMobile);
        
        //微博拉亮
        sinaLayout = (LinearLayout)findViewById(R.id.lfpLlWeiBoSina);
        sinaLayout.setOnClickListener(new ClickListener());
        sinaText = (TextView)findViewById(R.id.lfpTvWeiBoSina);
        qqLayout = (LinearLayout)findViewById(R.id.lfpLlWeiBoQq);
        qqLayout.setOnClickListener(new ClickListener());
        qqText = (TextView)findViewById(R.id.lfpTvWeiBoQq);
        
        //vip拉亮
        vipLayout = (LinearLayout)findViewById(R.id.lfpLlVip);
        vipLayout.setOnClickListener(new ClickListener());
        vipText = (TextView)findViewById(R.id.lfpTvVip);
        
        weiboHelper = new WeiboHelper(this);
    }
    
    /**
     * Each flag is compared with 1, so 0 or any other value shows the first-time wording. The
     * flags live in the application object, so changes made on other screens show up here.
     */
    public void setView()
    {
    	if (((BasicApplication)getApplication()).getSysParam().getIsVerifyPhone() == 1)   //手机已拉亮
    		mobileText.setText("重新验证手机号码");
    	else 
    		mobileText.setText("验证手机号码");
    	
    	if (((BasicApplication)getApplication()).getSysParam().getSinaBlogStatus() == 1)   //新浪已拉亮
    		sinaText.setText("重新绑定新浪微博");
    	else 
    		sinaText.setText("绑定新浪微博");
    	
    	if (((BasicApplication)getApplication()).getSysParam().getQqBlogStatus() == 1)   //腾讯微博已拉亮
    		qqText.setText("重新绑定腾讯微博");
    	else 
    		qqText.setText("绑定腾讯微博");
    	
    	if (((BasicApplication)getApplication()).getSysParam().getVipStatus() == 1)   //VIP已拉亮
    		vipText.setText("继续购买钻石会员");
    	else 
    		vipText.setText("成为钻石会员");    	
    }
    

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only request code 2023, used when re-verifying the phone, triggers a refresh. Other
		// codes and cancelled results go straight to super.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case 2023:
				{
					setView();
					break;
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
    
	@Override
	protected void onResume()
	{
		// Runs on every resume, so screens started without a result, such as phone binding or
		// payment, still get their changes shown on return.
		setView();
		
		super.onResume();
	}     
	
	/**
	 * Fills the request with the session, client id and version from the application plus the
	 * provider's details, then sends it under DO_OAUTH_BIND. Returns whether sendRequestWithAction
	 * reported the request as sent; the loading view is shown only then, and updateActivity hides
	 * it.
	 */
	private boolean bindOauth(String strAppid, String strToken, String strOpenUid, int nType, long lExpireMills, String strNickName, int nSex)
	{
		OauthBindRequest request = new OauthBindRequest();
		
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		// updateActivity treats a successful reply with response id "1" as a bind reply.
		request.setRequestId("1");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication()).getVersion());

		request.setAppid(strAppid);
        request.setToken(strToken);
        request.setOpenUid(strOpenUid);
        request.setType(nType);
        request.setExpireMills(lExpireMills);
        // The username comes from the logged-in account, not from the microblog response.
        request.setUsername(((BasicApplication) getApplication()).getUserInfoMy().getUserName());
        request.setNickName(strNickName);
        request.setSex(nSex);  
        
		boolean result = sendRequestWithAction(
				ActionCodes.DO_OAUTH_BIND,
				"cn.dorsaria.action.LightFlag",
				new RequestCallback() {

					@Override
					public Object doRequest(Object request) 
					{
						// Casts the passed object back to OauthBindRequest and performs the bind
						// through a new UserStub, returning its response.
						UserStub userStub = new UserStub();
						OauthBindResponse response = userStub.doOauthBind((OauthBindRequest) request);
						
						return response;
					}
				}, request);

		if (result)
			toggleLoading(true, null);
		
		return result;
	}

    @Override
    public void ResponseDeal(Object reuslt) 
    {
	}	

	@Override
	public void updateActivity(Object data)
	{
		// Loading is hidden first on every reply, including a null one.
		toggleLoading(false, null);

		if (data != null)
		{
			BaseResponse baseResult = (BaseResponse) data;
			
			// Code "100" counts as success; any other code shows the server's message. Among
			// successes, id "1" is handled as a bind and id "2" is accepted without action.
			if (baseResult.getResponseCode().equals("100")) //成功
			{
				if (baseResult.getResponseId().equals("1"))
				{
					OauthBindResponse oauthBindResp = (OauthBindResponse) data;
					
					UserCoreInfo userCoreInfo = oauthBindResp.getUserCoreInfo();
					// The charm is updated only when the reply carries core info; otherwise the
					// stored value stays.
					if (userCoreInfo !=null)   //更新魅力值
					{
						((BasicApplication) getApplication()).getSysParam().setCharm(userCoreInfo.getCharm());
					}
					
					// Example: after a Sina login bindType is 1, so the Sina flag becomes 1 and
					// setView shows the re-bind wording.
					if (bindType == 0)
					{
						((BasicApplication) getApplication()).getSysParam().setQqBlogStatus(1);
						Toast.makeText(this, "腾讯微博绑定成功！", Toast.LENGTH_LONG).show();
					}
					else
					{
						((BasicApplication) getApplication()).getSysParam().setSinaBlogStatus(1);
						Toast.makeText(this, "新浪微博绑定成功！", Toast.LENGTH_LONG).show();
					}	
					
					setView();
				}
				else if (baseResult.getResponseId().equals("2"))
				{										
				}	
			}
			else
				Toast.makeText(this, baseResult.getResponseMessage(), Toast.LENGTH_LONG).show();	
		}		
	}
	
	@Override
	public void weiboResponse(WeiboType type, WeiboResponse WBResp) 
	{
		// On any error code, the service's error text is shown and nothing is sent.
		if (WBResp.getErrCode() == WeiboErrorCode.SUCCESS)
		{
			String strUid = WBResp.getUid();
			String strNickName = WBResp.getNickName();
			String strSex = WBResp.getSexStr();
			int nSex = 0;
			// Sex is 1 only when the string equals "男"; null or any other value gives 0.
			if (strSex != null && strSex.equals("男"))
				nSex = 1;
			
			String strShare = "我正在使用约会派对的应用--有恋，单身朋友们，赶紧来吧~ http://www.dating-app.example";

			// Only login-type responses lead to a bind, so other request types, such as share
			// results, change nothing here.
			if(type.equals(WeiboType.WB_SINA))   //新浪微博绑定
			{
				// The key, token and expiry are read from the helper for the same service and
				// passed to bindOauth as appid, token and expireMills.
				String strAppkeySina = weiboHelper.getAppkey(WeiboType.WB_SINA);
				String strTokenSina = weiboHelper.getToken(WeiboType.WB_SINA);
				long lOutDateSina = weiboHelper.getOutDate(WeiboType.WB_SINA);
				
				// A bind happens after every login-type response. The share is sent only while Sina
				// is still unbound (status 0).
				if (WBResp.getWeiboReqType().equals(WeiboRequestType.LOGIN_TYPE))   //Sina登陆
				{
					bindType = 1;  //sina
					if (((BasicApplication) getApplication()).getSysParam().getSinaBlogStatus() == 0)
						weiboHelper.weiboShare(WeiboType.WB_SINA, strShare, ""); //sina分享
					// The share call comes first and is not waited on, so the bind is sent whether
					// or not sharing works.
					bindOauth(strAppkeySina, strTokenSina, strUid, bindType, lOutDateSina, strNickName, nSex);
				}
			}
			else if(type.equals(WeiboType.WB_QQ))  //qq微博绑定
			{
				String strAppkeyQq = weiboHelper.getAppkey(WeiboType.WB_QQ);
				String strTokenQq = weiboHelper.getToken(WeiboType.WB_QQ);
				long lOutDateQq = weiboHelper.getOutDate(WeiboType.WB_QQ);

				// Same rule as Sina: bind after every login, share only while the QQ status is 0.
				if (WBResp.getWeiboReqType().equals(WeiboRequestType.LOGIN_TYPE))   //Qq登陆
				{
					bindType = 0;  //qq
					if (((BasicApplication) getApplication()).getSysParam().getQqBlogStatus() == 0)
						weiboHelper.weiboShare(WeiboType.WB_QQ, strShare, ""); //qq分享
					bindOauth(strAppkeyQq, strTokenQq, strUid, bindType, lOutDateQq, strNickName, nSex);
				}	
			}
		}
		else
			Toast.makeText(this, WBResp.getErrInfo(), Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void SetSysParamView() 
	{
	}
	
	/**
	 * Handles taps for the back button and all four rows.
	 */
	class ClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			if(v == backButton)
			{
				finish();
			}
			else if(v == mobileLayout)
			{
				// A verified phone opens TextEditActivity for result 2023 so onActivityResult
				// refreshes the labels. An unverified one opens TelVerifyActivity in bind mode
				// without a result and relies on onResume.
				if (((BasicApplication)getApplication()).getSysParam().getIsVerifyPhone() == 1)   //手机已拉亮
				{
		        	Intent intent = new Intent(LightFlagActivity.this, TextEditActivity.class); 
		        	Bundle bundle = new Bundle(); 
		        	bundle.putString("edittype", "Telephone");
		        	bundle.putString("editcontent", "");
		        	intent.putExtras(bundle);
		        	startActivityForResult(intent, 2023);    		
				}
				else
				{
		        	Intent intent = new Intent(LightFlagActivity.this, TelVerifyActivity.class); 
		        	intent.putExtra(TelVerifyActivity.PAGE_TYPE_KEY, TelVerifyActivity.TYPE_BIND);
		        	startActivity(intent);  					
				}
			}
			else if(v == sinaLayout)
			{
				WeiboLoginSina(weiboHelper);
			}
			else if(v == qqLayout)
			{
				WeiboLoginQq(weiboHelper);
			}
			else if(v == vipLayout)
			{
	        	Intent intent = new Intent(LightFlagActivity.this, PayServerActivity.class); 
	        	Bundle bundle = new Bundle(); 
	        	// The payment screen receives frontpagetype 1 through its extras.
	        	bundle.putInt("frontpagetype", 1);
	        	intent.putExtras(bundle);	        	
	        	startActivity(intent);  				
			}
		}
	}
}
