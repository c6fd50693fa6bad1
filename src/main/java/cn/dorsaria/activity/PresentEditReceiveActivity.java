/*
 * Shows one stored gift record, either received or sent, and lets the receiver accept or reject it
 * while it is still pending. onCreate reads the "datatype" extra, or the copy saved on recreation,
 * to choose the titles. It then fills the views from the UserGift held by the application and
 * works out the charm total. Accept calls logout directly, while reject first goes through a
 * confirmation dialog; both set giftStatus before logout copies it into the request.
 * updateActivity handles the reply: it updates the gift, the unhandled count and the charm,
 * returns the new status to the caller and closes the page.
 */
package cn.dorsaria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.util.DialogCallback;
import cn.dorsaria.util.DialogHelper;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.PersonalDetailActivity;

import unnamed.ActionCodes;
import unnamed.BaseResponse;
import unnamed.DialogViews;
import unnamed.Gift;
import unnamed.GiftService;
import unnamed.SysParamData;
import unnamed.UpdateUserGiftRequest;
import unnamed.UpdateUserGiftResponse;
import unnamed.UserCoreInfo;
import unnamed.UserGift;

public class PresentEditReceiveActivity extends BasicActivity implements View.OnClickListener{
	private static final String logTag = LogUtil.makeLogTag(PresentEditReceiveActivity.class);	
	
	private ImageView backImage;         //返回
    private TextView titleText;          //标题
    
    private ImageView  presentImage;     //收到的礼物图片   
    private TextView presentNameText;    //礼物名称
    private TextView uMoneyText;         //礼物价格
    private TextView charmText;          //礼物魅力值
    private TextView remindText;         //温馨提示
    
    private LinearLayout sendNickNameLayout;  //送给谁/礼物来自谁 布局
    private TextView nickNameTitleText;  //送给谁/礼物来自谁 
    private TextView sendNickNameText;   //送礼物者昵称
    private TextView msgText;            //礼物消息
    
    private Button yesButton;            //接受
    private Button noButton;             //拒绝
    private LinearLayout submitLayout;
    
    /**
     * Gift shown on this page, read from the application in onCreate; updateActivity writes the
     * new status back into it.
     */
    UserGift userGift = null; 
    
    String extraText = "";      
    
    /**
     * Stays null when the stored gift has no id, and is sent as-is in the update request.
     */
    Long userGiftId = null;    //UserGiftId 用来更新礼物
    /**
     * Status sent by logout: read from the gift on entry, then set to 1 by the accept button or 2
     * by the confirmed reject dialog just before the request.
     */
    int giftStatus = 0;        //礼物状态
    
    UserCoreInfo userCoreInfo = null;   
    
    /**
     * "receive" selects the received-gift titles and allows the accept/reject buttons; any other
     * value is treated as a sent gift.
     */
    String dataType = "";  
    
    /**
     * Charm per gift times gift count, e.g. 5 charm and 3 gifts give 15; added to the user's charm
     * only after a successful accept.
     */
    int totalCharm = 0;  //此次送礼物总魅力值  
    
    private SysParamData sysParam = null;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		Log.d(logTag, "onCreate()...");
		
		super.onCreate(savedInstanceState);  
		
		setContentView(R.layout.present_edit_receive_page); 
		
		// Kept so updateActivity can read the unhandled gift count; when it is null that step is
		// skipped.
		sysParam = ((BasicApplication) getApplication()).getSysParam();  //首页参数
		
		//初始化以及为属性赋值
		setImaScale(1);
		
		backImage = (ImageView) this.findViewById(R.id.perpIvBack);     //返回键
		backImage.setOnClickListener(this);		
		
        titleText = (TextView) this.findViewById(R.id.perpTvTitle);     //标题   
		
        presentImage = (ImageView) this.findViewById(R.id.perpIvPresent);     //收到的礼物图片
        
        presentNameText = (TextView) this.findViewById(R.id.perpTvPresentName);     //礼物名称
        
        uMoneyText = (TextView) this.findViewById(R.id.perpTvUMoney);     //礼物价格
               
        charmText= (TextView) this.findViewById(R.id.perpTvCharm);    //礼物魅力值      
            
        remindText = (TextView) this.findViewById(R.id.perpTvRemindYou);  //温馨提示
        
        sendNickNameLayout = (LinearLayout) this.findViewById(R.id.perpLlSendNickName);   //送给谁/区分开礼物来自谁 布局
        sendNickNameLayout.setOnClickListener(this);
        
        nickNameTitleText = (TextView) this.findViewById(R.id.perpTvNickNameTitle);  //送给谁/区分开礼物来自谁
        
        sendNickNameText = (TextView) this.findViewById(R.id.perpTvSendNickName);   //送给礼物者昵称
        
        msgText = (TextView) this.findViewById(R.id.perpTvMsg);   //礼物消息
        
        yesButton = (Button) this.findViewById(R.id.perpBtnYes);       //接受
        yesButton.setOnClickListener(this);
        
        submitLayout = (LinearLayout) this.findViewById(R.id.perpTvSubmit);   //接受按钮布局
        
        noButton = (Button) this.findViewById(R.id.perpBtnNo);         //拒绝     
        noButton.setOnClickListener(this);

        //数据传递
        Bundle bundle = this.getIntent().getExtras();
        // When the intent has no extras, the value saved in onSaveInstanceState is used; if both
        // are missing dataType stays empty and the sent-gift titles are shown.
        if(bundle == null && savedInstanceState != null){
        	//dataType
        	dataType = savedInstanceState.getString("datatype");
        } else if(bundle != null){        
        	dataType = bundle.getString("datatype");
        }
        
        if (dataType.equals("receive"))
        {
        	titleText.setText("收到的礼物");	
        	nickNameTitleText.setText("礼物来自：");	//送给谁/礼物来自谁
        }else{
        	titleText.setText("送出的礼物");
        	nickNameTitleText.setText("礼物送给：");	//送给谁/礼物来自谁
        }
                
        
        //取存放在APP里的userGift
        userGift = ((BasicApplication) getApplication()).GetUserGift();
        if(userGift != null)
        {
        	  if(userGift.getId() != null){      //保存userGiftId
        		  userGiftId = userGift.getId();
        	  }
        	  
        	  if(userGift.getContent() != null)
        	  {
        		  msgText.setText(userGift.getContent());   //礼物消息
        	  }
        	  
        	  if(userGift.getStatus() != null)
        	  {
        		  // The buttons appear only for a pending (status 0) gift on the receive side; a
        		  // null status leaves the layout's visibility as the layout file defines it.
        		  giftStatus = userGift.getStatus();  
        		  
        		  //控制是否显示 是否接受 按钮
        		  if(giftStatus == 0 && dataType.equals("receive"))
        		  {
        			  submitLayout.setVisibility(View.VISIBLE);
        		  }else{
        			  submitLayout.setVisibility(View.GONE);  
        		  }
        	  }        	
        	           
	          Gift pGift = userGift.getGift();
	          
	          if(pGift != null)
	          {	        
	              //加载图片
	              String strUrl = pGift.getUrl();  
	  			if(strUrl != null && strUrl.length() > 0){
	  				// Images are cached under this sub-folder of the app cache path; if the async
	  				// loader reports failure, or the gift has no URL, the default picture is shown
	  				// instead.
	  				String path = ((BasicApplication) getApplication()).getCatchPath(false)       //缓存路径
	  						+ ".DorsariaImg/serchpath/";
	  				if(!AysLoadImage(presentImage, path, strUrl))
	  				{
	  					presentImage.setImageResource(R.drawable.default_head);
	  				}
	  			}
	  			else{
	  				presentImage.setImageResource(R.drawable.default_head);
	  			}
	          	presentNameText.setText(pGift.getName());     //礼物名称
	          	
	          	if(pGift.getUcoin() != null)
	          	{
	          		uMoneyText.setText(pGift.getUcoin().toString());  //礼物价格
	          	}
	          	
	          	if(pGift.getCharm() != null)
	          	{
	          		int nCharm = 0;
	          		int nGiftCount = 0;
	          		if(pGift.getCharm() != null){
	          			nCharm = pGift.getCharm(); 
	          		}
	          		
	          		// A null gift count leaves nGiftCount at 0, so the reminder then shows a total
	          		// of 0 even though the per-gift charm is shown.
	          		if(userGift.getGiftCount() != null){
	          			nGiftCount = userGift.getGiftCount(); 
	          		}
	          	
	          		charmText.setText("魅力值 + " + nCharm);      //礼物魅力值  加
	          		// Example: charm 10 and giftCount 2 give totalCharm 20, shown in the reminder
	          		// and used by updateActivity.
	          		totalCharm = nCharm*nGiftCount;
	          		remindText.setText("接收此礼物可增加魅力值：" + totalCharm);    //温馨提示  加
	          	}         
             	
	          	userCoreInfo = userGift.getUserCoreInfo();    //userCoreInfo
    			
	          	if(userCoreInfo != null)
	          	{
				    sendNickNameText.setText(userGift.getUserCoreInfo().getNickName());  //送礼物者昵称
	          	}
	          }	          
        }        
	}
	
	@Override
	public void onClick(View v) {
		if (v == backImage) {
			finish();
		} else if(v == sendNickNameLayout && userCoreInfo != null){
			// The profile link works only when the gift carries user info; otherwise the tap is
			// ignored. The target is identified by username.
			Intent intent = new Intent(this, PersonalDetailActivity.class);

			Bundle bundle = new Bundle();

			bundle.putString(PersonalDetailActivity.EXTRA_TARGET_USER_NAME, userCoreInfo.getUsername());

			intent.putExtras(bundle);

			startActivity(intent);
		} else if(v == yesButton){
			// Status must be set before logout, because logout copies the field into the request.
			giftStatus = 1;
			
			logout();    //请求接口，更新礼物状态   			
        }else if (v == noButton){
        	//显示窗口层
        	stopExitTimer();
        }
	}
	
	/**
	 * Builds a two-button confirmation dialog; confirm sets status 2 and sends the update, cancel
	 * only closes the dialog and leaves the gift untouched.
	 */
	private void stopExitTimer() {

		DialogHelper pDialogMy = new DialogHelper(this);

		pDialogMy.InitDialog(new DialogCallback() {

			// The holder is filled in SetDialogView and read in SetOnClickListener, so the click
			// handler can tell the two buttons apart by identity.
			DialogViews.DialogViewHolder2 dialogHolder = new DialogViews.DialogViewHolder2();

			@Override
			public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {

				pDialog.setContentView(R.layout.dialog_common_btn_two);

				dialogHolder.titleText = (TextView) pDialog
						.findViewById(R.id.dialogcombtn2TvTitle);
				dialogHolder.contentText = (TextView) pDialog
						.findViewById(R.id.dialogcombtn2TvContent);
				dialogHolder.firstButton = (Button) pDialog
						.findViewById(R.id.dialogcombtn2Btn1);
				dialogHolder.firstButton.setOnClickListener(pDialogMy);
				dialogHolder.secondButton = (Button) pDialog
						.findViewById(R.id.dialogcombtn2Btn2);
				dialogHolder.secondButton.setOnClickListener(pDialogMy);

				dialogHolder.titleText.setText("提示");
				dialogHolder.contentText.setText("拒绝礼物不会增加魅力值，\n你真的要拒绝吗？");
				dialogHolder.firstButton.setText("确认");
				dialogHolder.secondButton.setText("取消");

			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {

			}

			@Override
			public void SetOnClickListener(View v, DialogHelper pDialogMy) {
				if (v == dialogHolder.firstButton) {
					pDialogMy.Destroy();
					// The outer field is set, not a local, since logout and later updateActivity
					// both read giftStatus.
					PresentEditReceiveActivity.this.giftStatus=2;
					logout();

				} else if (v == dialogHolder.secondButton) {
					pDialogMy.Destroy();
				}

			}
		});
		pDialogMy.Show();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only dataType is saved; the gift itself is read again from the application on
		// recreation.
		outState.putString("datatype", dataType);
		super.onSaveInstanceState(outState);
	}
    
	@Override
	public void SetSysParamView() {
		
	}
	
/**
 * Sends the new gift status to the gift service through the shared request helper and returns
 * whether the request was started; only then is the loading indicator shown, which updateActivity
 * hides.
 */
private boolean logout(){
		
		UpdateUserGiftRequest request = new UpdateUserGiftRequest();
		request.setSessionId(((BasicApplication) this.getApplication())
				.getUserInfoMy().getSessionId());
		// Request id "1" is the value updateActivity checks in getResponseId before applying the
		// result.
		request.setRequestId("1");
		request.setClientId(((BasicApplication) this.getApplication())
				.getClientId());
		request.setClientVersion(((BasicApplication) this.getApplication())
				.getVersion());		
				
		request.setUserGiftId(userGiftId);
		request.setUserGiftStatus(giftStatus);
	
		//请求公共方法
		boolean result = sendRequestWithAction(ActionCodes.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback() {
			@Override
            public Object doRequest(Object request) {				
				GiftService giftStub = new GiftService();
				
				UpdateUserGiftResponse response = giftStub.doUpdateUserGift((UpdateUserGiftRequest) request);
				
				return response;
			}
		},request);
		
		if(result){
			//显示加载提示窗口
			toggleLoading(true, null);			
		}

		return result;
	}
	
	@Override
	public void ResponseDeal(Object reuslt) {
		
	}

	@Override
	public void updateActivity(Object data) 
	{

		// Loading is hidden first so it is cleared whether the reply succeeds, fails or is null.
		toggleLoading(false, null);
		if(data != null){
			BaseResponse response = (BaseResponse)data;
			// Only code "100" counts as success here; any other code shows the server's message
			// and keeps the page open. A "100" reply with another response id changes nothing.
			if(response.getResponseCode().equals("100"))
			{
				String strID = response.getResponseId();
				if(strID.equals("1"))   //礼物
				{
					//更新礼物状态
					userGift.setStatus(giftStatus);
					
					if(sysParam != null){
						
						// Decrements the unhandled gift count by one through the application, e.g.
						// 4 becomes 3.
						int nUnhandledGiftCnt = sysParam.getUnhandledGiftCnt();   //获取未读数
						((BasicApplication) getApplication()).SetSysParamItemUnhandledGiftCnt(nUnhandledGiftCnt-1); //未读数减1
					}
					String strMsg = "";
					// Accept adds totalCharm to the cached charm; reject leaves charm unchanged.
					if(giftStatus == 1)    //接受，魅力值增加
					{
						((BasicApplication) getApplication()).getSysParam().setCharm(((BasicApplication) getApplication()).getSysParam().getCharm() + totalCharm);
						strMsg = "礼物已接受！魅力值 + " + totalCharm;
						
						}else if(giftStatus == 2){   //拒绝，魅力值不变
						strMsg = "礼物已拒绝！魅力值 + 0";
					}
					
					Toast.makeText(this, strMsg, Toast.LENGTH_LONG)
					.show();
					
					Intent intent = new Intent(); 
					// The caller receives the final status (1 or 2) under "status" with RESULT_OK.
					intent.putExtra("status",giftStatus);
					setResult(RESULT_OK,intent); 
			        
					finish();				
				}	
			}else{			
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG)
						.show();			
			}
		}
	}
}
