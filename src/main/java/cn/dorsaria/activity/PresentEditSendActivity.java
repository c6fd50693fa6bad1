/*
 * Lets the user send one gift from the application's gift list to another user, with an optional
 * message and an option to include their own phone number. onCreate restores the target username
 * and gift index from the intent or saved state and fills the views from that gift. The send
 * button checks phone verification and builds a single-gift condition, which sendGift posts.
 * updateActivity then handles success, a payment-required reply, or an error. On success the charm
 * is updated and the server's fee message is stored as a read message sent by the user.
 */
package cn.dorsaria.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionCodes;
import unnamed.BaseResponse;
import unnamed.FeeMessage;
import unnamed.Gift;
import unnamed.GiftService;
import unnamed.GiftSetting;
import unnamed.PhonePayFlag;
import unnamed.SdkPayFlag;
import unnamed.SendGiftCondition;
import unnamed.SendGiftRequest;
import unnamed.SendGiftResponse;
import unnamed.SysParamData;
import unnamed.UserCoreInfo;
import unnamed.UserMsgDetail;

public class PresentEditSendActivity extends BasicActivity implements View.OnClickListener{
	private static final String logTag = LogUtil.makeLogTag(PresentEditSendActivity.class);	
	
	private ImageView backImage;         //返回    
    private Button sendButton;           //发送
    private ImageView  presentImage;     //礼物图片   
    private TextView presentNameText;    //礼物名称
    private TextView uMoneyText;         //礼物价格
    private TextView charmText;          //礼物魅力值
    private EditText msgEdit;            //留言消息
    
    private LinearLayout phoneLayout;       //是否发送手机号 布局
    private ImageButton phoneCheckButton;   //是否发送手机号
    
    /**
     * Username of the receiver, sent unchanged in the request; kept across recreation by
     * onSaveInstanceState.
     */
    String targetUsername = "";     //接收礼物的人
    
    /**
     * Position in the application's gift list; it must be within the list's range, because
     * onCreate reads the gift at this index.
     */
    int giftIndex = 0;      	
    
    GiftSetting giftData = null;
    
    Gift selectedGift = null;
    
    /**
     * Toggled by the phone row or its checkbox and sent as isPhone in the gift condition.
     */
    int isSendPhone = 0;      //是否发送手机号   0:不发送 1:发送
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		Log.d(logTag, "onCreate()...");
		
		super.onCreate(savedInstanceState);  
		
		setContentView(R.layout.present_edit_send_page); 
		
		setImaScale(1);
		
        backImage = (ImageView) this.findViewById(R.id.pespIvBack);     //返回键
		backImage.setOnClickListener(this);
		
		sendButton = (Button) this.findViewById(R.id.pespBtnSend);         //发送  
        sendButton.setOnClickListener(this);
        
        presentImage = (ImageView) this.findViewById(R.id.pespIvPresent);     //礼物图片
        
        presentNameText = (TextView) this.findViewById(R.id.pespTvPresentName);     //礼物名称
        
        uMoneyText = (TextView) this.findViewById(R.id.pespTvUMoney);     //礼物价格
               
        charmText= (TextView) this.findViewById(R.id.pespTvCharm);    //礼物魅力值
        
        msgEdit = (EditText) this.findViewById(R.id.pespEtMsg);   //留言消息
        msgEdit.addTextChangedListener(new TextWatcher(){
			// lastText holds the text from the most recent onTextChanged, and its length decides
			// in afterTextChanged whether input went over 50 characters.
			CharSequence lastText;
			int selectionStart;
			int selectionEnd;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				lastText = s;
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				
			}

			@Override
			public void afterTextChanged(Editable s){
				selectionStart = msgEdit.getSelectionStart();
				selectionEnd = msgEdit.getSelectionEnd();
				// Over 50 characters, the character just before the cursor is removed and the text
				// is set again, so typing a 51st character at the end gives selectionStart 51 and
				// deletes the range 50 to 51.
				if(lastText.length()>50){   //判断EditText的字数
					s.delete(selectionStart-1, selectionEnd);
					int tempSelection = selectionStart;
					msgEdit.setText(s);
					msgEdit.setSelection(tempSelection);
				}
			}			
		});     
        
        phoneLayout = (LinearLayout) this.findViewById(R.id.pespLlIsSendPhone);   //是否发送手机号 布局       
        phoneLayout.setOnClickListener(this);
        
        phoneCheckButton = (ImageButton) this.findViewById(R.id.pespIbIsSendPhone);   //是否发送手机号
        phoneCheckButton.setOnClickListener(this);
          
        
		//数据传递 
        Bundle bundle = this.getIntent().getExtras();
        
        // Without intent extras the values saved in onSaveInstanceState are used; with neither,
        // the name stays empty and the index stays 0.
        if(bundle == null && savedInstanceState != null){
 	       //收件人
 	       targetUsername = savedInstanceState.getString("targetusername");
 	       
 	      //礼物索引
 	      	giftIndex = savedInstanceState.getInt("index");

         } else if(bundle != null){        
 	       //targetUser
 	    	targetUsername = bundle.getString("targetusername");
 	    		        
 	       //礼物索引
 	      	giftIndex = bundle.getInt("index");           
         }     
        
        //选中的礼物信息
        List<Gift> listGifts = ((BasicApplication) getApplication()).GetGiftsList();
        // The gift at this position supplies the image, name, price and charm shown here and the
        // id and charm sent later.
        selectedGift = listGifts.get(giftIndex);
        
        //给控件赋值
        String strUrl = selectedGift.getUrl();        
		// The URL is set as the view's tag so setTaggedImage can find this view again when the
		// image finishes loading.
		presentImage.setTag(strUrl);
		if(strUrl != null && strUrl.length() > 0){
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
		        
     	presentNameText.setText(selectedGift.getName());     //礼物名称
     	// The selected gift is expected to have ucoin and charm set, as both are dereferenced here
     	// without checks.
     	uMoneyText.setText(selectedGift.getUcoin().toString());  //礼物价格
     	charmText.setText("魅力+" + selectedGift.getCharm().toString());      //礼物魅力值
		
	}
	
	@Override
	public void onClick(View v) {
		if (v == backImage) {
			finish();
		} else if(v == phoneLayout || v == phoneCheckButton){
			// Flips between 0 and 1 and swaps the checkbox picture to match.
			if(isSendPhone ==1){
				isSendPhone = 0;
				phoneCheckButton.setBackgroundResource(R.drawable.login_cho_0);
			}else{
				isSendPhone = 1;
				phoneCheckButton.setBackgroundResource(R.drawable.login_cho_1);
			}
			
		} else if(v == sendButton){
			int nIsVerifyPhone = ((BasicApplication) this.getApplication()).getSysParam().getIsVerifyPhone();         //当前用户是否验证了手机号	        
	        
			// Sending the phone number requires a verified phone (isVerifyPhone 1); otherwise a
			// toast explains and no request is made.
			if(isSendPhone == 1 && nIsVerifyPhone != 1){    //并且没有验证手机号码
	        	Toast.makeText(this, "你还没有验证手机号码\n请验证后再选择发送手机号码！", Toast.LENGTH_LONG)
						.show();
	        }else{      		        		     
		        //构造请求参数
	   		 List<SendGiftCondition> listSendGiftConditions = new ArrayList<SendGiftCondition>();   //发送给后台的所有礼物
	   		 //生成SendGiftCondition
			  SendGiftCondition pSendGiftCondition = new SendGiftCondition();  
			  pSendGiftCondition.setGiftId(selectedGift.getId());
			  // Each send carries exactly one condition for one gift, with charm copied from the
			  // list entry, the trimmed message, and special set to 0.
			  pSendGiftCondition.setGiftCount(1);
			  pSendGiftCondition.setCharm(selectedGift.getCharm());
			  pSendGiftCondition.setContent(msgEdit.getText().toString().trim());
			  pSendGiftCondition.setIsPhone(isSendPhone);    //是否发送自己的手机号  0:不发送 1:发送
			  pSendGiftCondition.setSpecial(0);
			  
			  listSendGiftConditions.add(pSendGiftCondition);
			  
			  sendGift(listSendGiftConditions);
	        }
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("targetusername", targetUsername);
		outState.putInt("index", giftIndex);
		super.onSaveInstanceState(outState);
	}	
	
	@Override
	protected void setTaggedImage(String url, String filename){     //设置tag

		// findViewWithTag also matches the view itself, so v is presentImage only when its tag
		// equals the loaded URL; the cached file is then shown before the base class handles the
		// event.
		ImageView v = (ImageView) presentImage.findViewWithTag(url);

		if (v != null) {
			setCachedImage(v, filename, url);  // 更新图片
		}
		super.setTaggedImage(url, filename);
	}
	
	@Override
	public void SetSysParamView() {
		
	}
	
	/**
	 * Fills the request with session, client id, version, target, SIM type, channel and package
	 * name plus the gift conditions, and starts it through the shared helper. The loading
	 * indicator is shown only if the request started, and updateActivity hides it.
	 */
	private boolean sendGift(List<SendGiftCondition> listSendGiftConditions){
		
		SendGiftRequest request = new SendGiftRequest();
		request.setSessionId(((BasicApplication) this.getApplication())
				.getUserInfoMy().getSessionId());
		// Request id "1" is what updateActivity checks in getResponseId for both the success and
		// the payment branch.
		request.setRequestId("1");
		request.setClientId(((BasicApplication) this.getApplication())
				.getClientId());
		request.setClientVersion(((BasicApplication) this.getApplication())
				.getVersion());		
				
		request.setSendGiftConditions(listSendGiftConditions);
		
		request.setTargetUsername(targetUsername);
		request.setSimCardType(getSimCardTypeForNotSDK());
		String strChannel = ((BasicApplication) this.getApplication()).getChannel();       //渠道
		request.setChannel(strChannel);
		request.setPackageName(getPackageName());    //传包名到后台
	
		//请求公共方法
		boolean result = sendRequestWithAction(ActionCodes.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback() {
			@Override
            public Object doRequest(Object request) {		
				
				GiftService giftStub = new GiftService();
				
				SendGiftResponse response = giftStub.doSendGift((SendGiftRequest) request);
				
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

		toggleLoading(false, null);
		if(data != null){
			BaseResponse response = (BaseResponse)data;
			// Code "100" with response id "1" is success; "100" with any other id does nothing
			// beyond hiding the loader.
			if(response.getResponseCode().equals("100"))
			{
				String strID = response.getResponseId();
				if(strID.equals("1"))   //礼物发送成功
				{
					//取得响应数据
					SendGiftResponse pSendGiftResponse=(SendGiftResponse) response;					
					// The charm stored in the application is replaced by the value the server
					// returns, only when both the info and its charm are present.
					UserCoreInfo pUserCoreInfo = pSendGiftResponse.getUserCoreInfo();					
				    
					//改变魅力值
					if(pUserCoreInfo != null && pUserCoreInfo.getCharm() != null){
						((BasicApplication) getApplication()).getSysParam().setCharm(pUserCoreInfo.getCharm());
					}
				    
				    FeeMessage pFeeMessage = pSendGiftResponse.getFeeMessage();  //取得响应FeeMessage数据
				    if(pFeeMessage!=null)
						{
							String strSourceUsername=pFeeMessage.getSourceUsername();
							String strTargetUsername=pFeeMessage.getTargetUsername();
							String strTargetNikeName=pFeeMessage.getTargetNickname();
							String strTargetHeadUrl=pFeeMessage.getTargetHeadurl();
							String strContext=pFeeMessage.getContext();
							String strCreateTime=pFeeMessage.getCreatetime();
							
							// The message entry for the receiver is added first; the detail is
							// stored only when addUserMsg returns true, marked as read, sent by
							// this user, with the user's own head image.
							if(((BasicApplication) getApplication()).addUserMsg(strTargetUsername,
															strTargetHeadUrl,strTargetNikeName,
															"","1"))
							{							
								UserMsgDetail pUserMsgDetailData=new UserMsgDetail();
								
								pUserMsgDetailData.setUserName(strTargetUsername);				
								pUserMsgDetailData.setMsgContent(strContext);
								pUserMsgDetailData.setIsReaded(true);
								pUserMsgDetailData.setMsgTimer(strCreateTime);
								pUserMsgDetailData.setIsMySelf(true);
								pUserMsgDetailData.setMyName(strSourceUsername);
								pUserMsgDetailData.setHeaderUrl(((BasicApplication) getApplication()).getUserInfoMy().getHeadUrl());

								pUserMsgDetailData.setSendStatus("1");
							
														
								((BasicApplication) getApplication()).getUserMsgContent().InsertForUserMsgDetail(pUserMsgDetailData);
							}			
						}
				   			 			    
					
					Toast.makeText(this, "礼物发送成功，等待对方接收中！"+"魅力+"+selectedGift.getCharm()+"\n你们已进入到对方的特别关注里！", Toast.LENGTH_LONG)
							.show();

					finish();
				}	
			}else if(response.getResponseCode().equals("700") && response.getResponseId().equals("1"))   //需要支付
			{
				// Code "700" with id "1" leads here. When getIsHasAction returns 1, ShowDlgForHot
				// runs; otherwise PayDeal1 runs. Both receive the payment flags from the response
				// and this activity's name.
				SendGiftResponse pSendGiftResponse=(SendGiftResponse) response;
				//支付
				//取得 PhonePayFlag 和 SdkPayFlag
				PhonePayFlag pMessagePayFlag = pSendGiftResponse.getPhonePayFlag();   //短信支付
				SdkPayFlag pSdkPayFlag = pSendGiftResponse.getSdkPayFlag();           //SDK支付
				
				//获取首页参数
				SysParamData pSysParamData = ((BasicApplication) getApplication())
						.getSysParam();
				
				//是否有活动 1：有活动
				if(pSysParamData != null && pSysParamData.getIsHasAction() == 1){
					ShowDlgForHot(pMessagePayFlag, pSdkPayFlag, "PresentEditSendActivity");
				}else{
					PayDeal1(pMessagePayFlag, pSdkPayFlag, "PresentEditSendActivity");
				}
				
			}else{			
				// Any other code shows the server's message and leaves the page open.
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG)
						.show();
			}
		}
	}
}
