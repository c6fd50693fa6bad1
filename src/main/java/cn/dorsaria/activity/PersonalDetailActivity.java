/*
 * Shows one other user's profile and lets the viewer chat, follow, block, report, greet, look up
 * their location or open a contact and gift menu. The profile comes from the application's cached
 * users, picked by position, or from a core-info query; doDorsariaLogin draws the header, and
 * resetRequestState draws the extended part once the viewer asks for it. Swipes move position
 * through the cached username list, blank the page, and reload it when a slide animation ends.
 * Requests carry string ids, and updateActivity and ResponseDeal branch on those ids; replies that
 * need payment open a chain of pay dialogs.
 */
package cn.dorsaria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.pay.activity.PayForTelSDKActivity;
import cn.dorsaria.pay.activity.PayPageHotActivity;
import cn.dorsaria.pay.activity.PayPageServerActivity;
import cn.dorsaria.tools.DistanceUtil;
import cn.dorsaria.util.DialogCallback;
import cn.dorsaria.util.DialogHelper;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddAttentionRequest;
import unnamed.AddAttentionResponse;
import unnamed.AddBlacklistRequest;
import unnamed.AddBlacklistResponse;
import unnamed.AddComplainRequest;
import unnamed.AddComplainResponse;
import unnamed.AgeType;
import unnamed.BaseResponse;
import unnamed.BloodType;
import unnamed.ConstellationType;
import unnamed.DataBaseOp;
import unnamed.DialogViews;
import unnamed.EducationType;
import unnamed.FavorFoodType;
import unnamed.FavorSportType;
import unnamed.FeeMessage;
import unnamed.GiftSetting;
import unnamed.GiftStub;
import unnamed.GiftType;
import unnamed.HasCarType;
import unnamed.HasHouseType;
import unnamed.HeightType;
import unnamed.HobbyType;
import unnamed.IncomeType;
import unnamed.LocationInfo;
import unnamed.MarryType;
import unnamed.MessagePayFlag;
import unnamed.MessageReportRequest;
import unnamed.MessageReportResponse;
import unnamed.MessageStub;
import unnamed.NationType;
import unnamed.ProfessionType;
import unnamed.QueryGiftSettingRequest;
import unnamed.QueryGiftSettingResponse;
import unnamed.QueryUserCoreInfoRequest;
import unnamed.QueryUserCoreInfoResponse;
import unnamed.QueryUserExternalInfoRequest;
import unnamed.QueryUserExternalInfoResponse;
import unnamed.QueryUserLocationRequest;
import unnamed.QueryUserLocationResponse;
import unnamed.RelationStub;
import unnamed.ReligionType;
import unnamed.RequestTypes;
import unnamed.RotationHandler;
import unnamed.SayHelloRequest;
import unnamed.SayHelloResponse;
import unnamed.SdkPayFlag;
import unnamed.SendGiftCondition;
import unnamed.SendGiftRequest;
import unnamed.SendGiftResponse;
import unnamed.SendLookingInfoRequest;
import unnamed.SendLookingInfoResponse;
import unnamed.SwipeGestureListener;
import unnamed.SysParamData;
import unnamed.UploadIconResponse;
import unnamed.UserCoreInfo;
import unnamed.UserExternalInfo;
import unnamed.UserFriendCondition;
import unnamed.UserInfoOther;
import unnamed.UserMsgDetailData;
import unnamed.UserStub;
import unnamed.WeightType;

/**
 * Implements RotationHandler so the SwipeGestureListener built in onCreate, which is given this
 * activity, can reach applyRotation. The View.OnTouchListener part only returns false.
 */
public class PersonalDetailActivity extends BasicActivity implements RotationHandler, View.OnTouchListener{
 	  private static final String LOG_TAG = LogUtil.makeLogTag(PersonalDetailActivity.class);
  	  /**
  	   * Holds the province and city name lookups and the local say-hello table, which decides
  	   * whether the greet button is shown.
  	   */
  	  DataBaseOp dbOperator;    //数据库
 	  /**
 	   * Nickname of the viewed user. It is set in doDorsariaLogin and passed to the photo and chat
 	   * pages.
 	   */
 	  private String nickName = "";   //昵称

      /**
       * Username of the profile on screen. Every request in this class targets it. It comes from
       * the intent or saved state, or from userNameList at position.
       */
      private String userName2 = "";   //用户名称
      /**
       * Head image url of the viewed user, not the viewer. It stays empty until doDorsariaLogin
       * runs and is passed to HeadBigActivity and MessageActivity.
       */
      private String headUrl = "";   //头像

      /**
       * The viewed user's coordinates. If either one is null, the distance row shows 未知 instead of
       * a number.
       */
      private Double latitude;  //对方的纬度
      private Double longitude;  //对方的经度
 
      /**
       * The viewer's position, read once in onCreate from the application and never refreshed
       * while this page is open.
       */
      private Double curLatitude;  //当前的纬度
     private Double curLongitude; //当前的经度

     /**
      * 1 selects the male icon and the 他 wording. Any other value selects the female icon. A null
      * value also gets the female icon but uses neutral distance wording.
      */
     private Integer sex;   //1:男
     /**
      * Null or 0 shows the offline icon; any other value shows the online icon.
      */
     private Integer isOnline;
 
      /**
       * Passed to SwipeGestureListener at construction together with swipeWidth.
       */
      private int swipeThreshold = 200;
      
 	   /**
 	    * Maps an image url to the view that should receive it. When an async download finishes,
 	    * setTaggedImage looks the view up here. Being a HashMap, it keeps one view per url, so a
 	    * later put with the same url replaces the earlier view.
 	    */
 	   public  Map<String, View> imageViewMap;  //图片地址与显示视图的对应
 	   /**
 	    * Index into userNameList. It is moved by shiftUserPosition and saved in
 	    * onSaveInstanceState under "pos".
 	    */
 	   private int position = 0;
 	   
 	   private List<UserCoreInfo> userCoreInfoList = null;
 	   /**
 	    * Profile of the user on screen. It is null between the start of a swipe and the end of its
 	    * animation. It is an empty UserInfoOther while a core-info query is pending, so the reply
 	    * has an object to fill.
 	    */
 	   private UserInfoOther userInfo = null;
 	   /**
 	    * Set from reply "7". It decides which rows of the contact dialog appear.
 	    */
 	   private GiftSetting giftSetting = null;
 	   /**
 	    * System parameters captured in onCreate. Reply "4" reads the attention count from this
 	    * copy.
 	    */
 	   private SysParamData sysParam = null;
 	   /**
 	    * Filled only when no explicit username was passed. While it is null, shiftUserPosition
 	    * returns false and swiping does nothing.
 	    */
 	   private List<String> userNameList = null;
	   /**
	    * The view the swipe slide animation runs on.
	    */
	   private ViewGroup contentLayout;
       private SwipeGestureListener  gestureListener;
       private ViewGroup gestureView;
       /**
        * Set by stopExitTimer from the screen width before the gesture listener is created.
        */
       private int swipeWidth;
       private boolean flag;

       private ImageView backButton;
       private ImageView moreOpButton;
       private ImageView headImage;
       private TextView nickNameText;
       private ImageView onlineIcon;
       private LinearLayout bindLayout;
       private ImageView sexIcon;
       private TextView ageText;
       private ImageView mobileIcon;
       private ImageView sinaIcon;
       private ImageView qqIcon;
       private ImageView vipIcon;
       private TextView charmText;
       private TextView distanceText;
       private TextView selfSignText;
       private RelativeLayout photoLayout;
       private ImageView photoImage1;
       private ImageView photoImage2;
       private ImageView photoImage3;
       private TextView confessionText;
       private TextView areaText;
       private TextView areaDetailButton;
       private LinearLayout areaDetailLayout;
       private TextView areaDetailText;
       private RelativeLayout getMoreLayout;
       private LinearLayout moreInfoLayout;
       private TextView heightText;
       private TextView weightText;
       private TextView nationText;
       private TextView educationText;
       private TextView bloodText;
       private TextView birthdayText;
       private TextView incomeText;
       private TextView constellationText;
       private TextView professionText;
       private TextView marryText;
       private TextView houseText;
       private TextView carText;
       private TextView religionText;
       private TextView hobbyText;
       private TextView favorSportText;
       private TextView favorFoodText;
       private TextView conditionHeightText;
       private TextView conditionAreaText;
       private TextView conditionEducationText;
       private TextView conditionMarryText;
       private ImageView sayHelloButton;
       private LinearLayout bottomBar;
       private LinearLayout chatButton;
       private LinearLayout attentionButton;
       private LinearLayout defriendButton;

	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
		    Log.d(LOG_TAG, "onCreate()...");
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.personal_detail_page);
		    
		    // The application object holds the shared state used throughout: system parameters,
		    // database, location, cached user lists and the viewer's own profile.
		    sysParam = ((BasicApplication)getApplication()).getSysParam();
		    imageViewMap = new HashMap<String, View>();
		    dbOperator = ((BasicApplication)getApplication()).getDataBaseOpInstance();
		    // Both coordinates are read once here. doDorsariaLogin uses them with the viewed
		    // user's coordinates to compute the distance.
		    curLatitude = ((BasicApplication)getApplication()).GetCurLocation().getLatitude();
		    curLongitude = ((BasicApplication)getApplication()).GetCurLocation().getLongitude();
		    
		    backButton = (ImageView)findViewById(R.id.pdpIvBack);
		    backButton.setOnClickListener(new ClickHandler());
		    moreOpButton = (ImageView)findViewById(R.id.pdpIvMoreOp);
		    moreOpButton.setOnClickListener(new ClickHandler());
		    headImage = (ImageView)findViewById(R.id.pdpIvHead);
		    headImage.setImageResource(R.drawable.person_photo_add);
		    headImage.setOnClickListener(new ClickHandler());
		    nickNameText = (TextView)findViewById(R.id.pdpTvNickName);
		    onlineIcon = (ImageView)findViewById(R.id.pdpIvIsOnline);
		    bindLayout = (LinearLayout)findViewById(R.id.pdpLlBind);
		    sexIcon = (ImageView)findViewById(R.id.pdpIvSex);
		    ageText = (TextView)findViewById(R.id.pdpTvAge);
		    mobileIcon = (ImageView)findViewById(R.id.pdpIvMobile);
		    sinaIcon = (ImageView)findViewById(R.id.pdpIvWeiBoSina);
		    qqIcon = (ImageView)findViewById(R.id.pdpIvWeiBoQq);
		    vipIcon = (ImageView)findViewById(R.id.pdpIvVip);
		    charmText = (TextView)findViewById(R.id.pdpTvCharm);
		    distanceText = (TextView)findViewById(R.id.pdpTvDistance);
		    selfSignText = (TextView)findViewById(R.id.pdpTvSelfSign);
		    photoLayout = (RelativeLayout)findViewById(R.id.pdpRlPhoto);
		    photoLayout.setOnClickListener(new ClickHandler());
		    photoImage1 = (ImageView)findViewById(R.id.pdpIvPhoto1);
		    photoImage2 = (ImageView)findViewById(R.id.pdpIvPhoto2);
		    photoImage3 = (ImageView)findViewById(R.id.pdpIvPhoto3);
		    confessionText = (TextView)findViewById(R.id.pdpTvConfession);
		    areaText = (TextView)findViewById(R.id.pdpTvArea);
		    areaDetailButton = (TextView)findViewById(R.id.pdpTvGetAreaDetail);
		    areaDetailButton.setOnClickListener(new ClickHandler());
		    areaDetailLayout = (LinearLayout)findViewById(R.id.pdpLlAreaDetail);
		    areaDetailText = (TextView)findViewById(R.id.pdpTvAreaDetail);
		    getMoreLayout = (RelativeLayout)findViewById(R.id.pdpRlGetMore);
		    getMoreLayout.setOnClickListener(new ClickHandler());
		    moreInfoLayout = (LinearLayout)findViewById(R.id.pdpLlMore);
		    heightText = (TextView)findViewById(R.id.pdpTvHeight);
		    weightText = (TextView)findViewById(R.id.pdpTvWeight);
		    nationText = (TextView)findViewById(R.id.pdpTvNation);
		    educationText = (TextView)findViewById(R.id.pdpTvEducation);
		    bloodText = (TextView)findViewById(R.id.pdpTvBlood);
		    birthdayText = (TextView)findViewById(R.id.pdpTvBirthday);
		    incomeText = (TextView)findViewById(R.id.pdpTvIncome);
		    constellationText = (TextView)findViewById(R.id.pdpTvConstellation);
		    professionText = (TextView)findViewById(R.id.pdpTvProfession);
		    marryText = (TextView)findViewById(R.id.pdpTvIsMarry);
		    houseText = (TextView)findViewById(R.id.pdpTvIsHasHouse);
		    carText = (TextView)findViewById(R.id.pdpTvIsHasCar);
		    religionText = (TextView)findViewById(R.id.pdpTvReligion);
		    hobbyText = (TextView)findViewById(R.id.pdpTvHobby);
		    favorSportText = (TextView)findViewById(R.id.pdpTvFavorSport);
		    favorFoodText = (TextView)findViewById(R.id.pdpTvFavorFood);
		    conditionHeightText = (TextView)findViewById(R.id.pdpTvConditionHeight);
		    conditionAreaText = (TextView)findViewById(R.id.pdpTvConditionArea);
		    conditionEducationText = (TextView)findViewById(R.id.pdpTvConditionEducation);
		    conditionMarryText = (TextView)findViewById(R.id.pdpTvConditionMarry);
		    chatButton = (LinearLayout)findViewById(R.id.pdpLlChat);
		    chatButton.setOnClickListener(new ClickHandler());
		    attentionButton = (LinearLayout)findViewById(R.id.pdpLlAttention);
		    attentionButton.setOnClickListener(new ClickHandler());
		    defriendButton = (LinearLayout)findViewById(R.id.pdpLlDefriend);
		    defriendButton.setOnClickListener(new ClickHandler());
		    sayHelloButton = (ImageView)findViewById(R.id.pdpIvSayHello);
		    sayHelloButton.setOnClickListener(new ClickHandler());
		    bottomBar = (LinearLayout)findViewById(R.id.pdpLlBottomBar);
		    
		    // Must run before the SwipeGestureListener is created, because swipeWidth is handed
		    // over as an int value. Changing it after construction would not reach the listener.
		    stopExitTimer();
		    
		    contentLayout = (ViewGroup)findViewById(R.id.pdpLlAll);
		    gestureListener = new SwipeGestureListener(this, swipeWidth, swipeThreshold);
		    gestureView = (ViewGroup)findViewById(R.id.pdpSvGes);
		    // Touches on the scroll container go to gestureListener. The activity's own onTouch is
		    // not attached to any view here.
		    gestureView.setOnTouchListener(gestureListener);
		    
		    // Intent extras take priority. The saved "pos" and "username" are used only when the
		    // intent carries no extras.
		    Bundle bundle = getIntent().getExtras();
		    if (bundle == null && savedInstanceState != null) {
		    	position = savedInstanceState.getInt("pos");
		    	userName2 = savedInstanceState.getString("username");
		    } else if (bundle != null) {
		    	position = bundle.getInt("pos");
		    	userName2 = bundle.getString("username");
		    }
		    
		    // An explicit username makes this a single-user page. The application's shared lists
		    // are cleared and userNameList stays null, so swipes are refused, and the profile is
		    // fetched fresh with request "1".
		    if (userName2 != null && !userName2.equals("")) {
		    	//指定了用户名，直接查询该用户
		    	((BasicApplication)getApplication()).SetUserNameList(null);
		    	((BasicApplication)getApplication()).SetUserInfoOtherList(null);
		    	userInfo = new UserInfoOther();
		    	clearImageTaskRefs();
		    } else {
		    	// Otherwise position picks a name from the application's list. With a null or
		    	// empty list, or a position past its end, userInfo stays null and no request is
		    	// sent. For example, with 3 names, position 3 is skipped.
		    	userNameList = ((BasicApplication)getApplication()).GetUserNameList();
		    	if (userNameList != null && userNameList.size() > 0 && position < userNameList.size()) {
		    		userName2 = userNameList.get(position);
		    		List<UserInfoOther> listUserInfoOther = ((BasicApplication)getApplication()).GetUserInfoOtherList();
		    		if (listUserInfoOther != null && listUserInfoOther.size() > 0) {
		    			for (int i = 0; i < listUserInfoOther.size(); i++) {
		    				if (userName2.equals(listUserInfoOther.get(i).getUserName())) {
		    					userInfo = listUserInfoOther.get(i);
		    					// doDorsariaLogin fills the views from the cached entry straight
		    					// away, and only the first entry with a matching username is used.
		    					doDorsariaLogin();
		    					break;
		    				}
		    			}
		    		}
		    		// On a cache hit the header is already drawn, so only request "3" is sent. On
		    		// a miss, an empty UserInfoOther is created for reply "1" to fill, and the
		    		// core info is queried.
		    		if (userInfo != null) {
		    			requestLookingInfo();
		    		} else {
		    			if (userInfo == null)
		    				userInfo = new UserInfoOther();
		    			clearImageTaskRefs();
		    		}
		    	}
		    }
	  }

	  /**
	   * Every clickable view gets its own instance, but all share one dispatch that compares the
	   * clicked view by identity. Any view not matched here goes to handleBottomClick, which
	   * ignores views it does not know.
	   */
	  class ClickHandler implements View.OnClickListener {
    		@Override
		    public void onClick(View v) {			
			    if(v == backButton) {
			    	//返回
			    	finish();			    			    					    	
		        } else if(v == moreOpButton) {
		        	//查询礼物设置
		        	requestGiftSetting();
		        } else if(v == headImage) {
		        	 //显示大图
		        	String strHeadUrl = ((BasicApplication)getApplication()).getUserInfoMy().getHeadUrl();
		        	// The gate checks the viewer's own head url, not the viewed user's. An empty
		        	// url, or one containing "default", leads to the upload prompt in
		        	// handleDelayedRequestAlt. The url must be non-null for equals to work.
		        	if(strHeadUrl.equals("") || strHeadUrl.contains("default")) 	        		
		        		handleDelayedRequestAlt();		        		        		
		        	else {
		        		Intent intent = new Intent(PersonalDetailActivity.this,HeadBigActivity.class);
		        		Bundle bundle = new Bundle();
		        		// The key "headulr" must match what HeadBigActivity reads; the value is
		        		// the viewed user's head url.
		        		bundle.putString("headulr", headUrl);
		        		intent.putExtras(bundle);
		        		startActivity(intent);
		        	}
		        }  else if( v == photoLayout) {
		        	 //照片查看
		        	
		  	        String strHeadUrl = ((BasicApplication)getApplication()).getUserInfoMy().getHeadUrl();
		  	        // Same own-head gate as the head click. Viewing the album also requires the
		  	        // viewer to have uploaded a head image.
		  	        if(strHeadUrl.equals("") || strHeadUrl.contains("default")) 
		  		    	handleDelayedRequestAlt();		  	        
		  	        else {
		  	        	 Intent intent = new Intent(PersonalDetailActivity.this,PhotoOtherActivity.class);
		  	        	 Bundle bundle = new Bundle();
		  	        	 bundle.putString("username", userName2);
		  	        	 bundle.putString("nickname", nickName);
		  	        	 intent.putExtras(bundle);
		  	        	 startActivity(intent);
		  	        }
		        } else if(v == getMoreLayout) {
		        	//自己的资料完善度达到90%才能查看更多
		        	SysParamData pSysParamData = ((BasicApplication)getApplication()).getSysParam();
		        	if(pSysParamData != null) {
		        		String strPercentage = pSysParamData.getPercentage();
		        		if(strPercentage != null) {
		        			String[] aa = strPercentage.split("%");
		        			// Expects a string with a leading integer, such as "85%". Splitting on
		        			// % gives "85", and since 85 is below 90 the prompt dialog appears.
		        			// With "90%" the extended section opens.
		        			if(Integer.parseInt(aa[0].toString()) >= 90) {
		        			 	
		        				// The expand row is hidden once opened, so request "2" goes out
		        				// once per viewed user. handleDelayedRequest shows the row again
		        				// after a swipe.
		        				getMoreLayout.setVisibility(View.GONE);		        				 
		        				moreInfoLayout.setVisibility(View.VISIBLE);
		        				//请求额外信息
		        				requestExternalInfo();
		        			} else {
		        				// The two-argument overload shows a one-button prompt. The button
		        				// leads the viewer to TaskActivity or MySpaceActivity depending on
		        				// the viewer's own sex.
		        				showErrorDialog("去完善", "想查看别人的资料，请先完善自己的资料。");
		        			}
		        		}
		        	}
		        } else if(v == sayHelloButton) {
		        	//请求发送打招呼信息
		        	requestSayHello();
		        } else if(v == areaDetailButton) {
		        	//查询对方的位置
		        	getImageLoadFlag(userName2);
		        } else {
		        	//处理个人资料底部的按钮
		        	handleBottomClick(v);
		        }
		    }
	  }
	
	  
	  /**
	   * Opened when the location lookup returns 9503. Confirming goes to showHotPayDialog if the
	   * system parameter isHasAction is 1, otherwise to PayDealMsg. Both flags and strFrontPage
	   * pass through unchanged. Declining only closes the dialog.
	   */
	  private void showMemberPayDialog(final MessagePayFlag pMessagePayFlag,final SdkPayFlag pSdkPayFlag,final String strFrontPage) {
		   DialogHelper pDialogMy = new DialogHelper(this);
			
		   pDialogMy.InitDialog(new DialogCallback()
		   {
			      // Each dialog has its own holder. SetDialogView fills it before any click
			      // arrives, so the identity comparisons in SetOnClickListener can match.
			      DialogViews.DialogViewHolder2 holder = new DialogViews.DialogViewHolder2();
			    	
			      @Override
			      public void SetDialogView(Dialog pDialog,DialogHelper pDialogMy)
			      {
			    	  
			    	    pDialog.setContentView(R.layout.dialog_common_btn_two);
			    	    /*查找视图*/
			    	    holder.titleText = (TextView)pDialog.findViewById(R.id.dialogcombtn2TvTitle);
			    	    holder.contentText = (TextView)pDialog.findViewById(R.id.dialogcombtn2TvContent);
			    	    holder.firstButton = (Button)pDialog.findViewById(R.id.dialogcombtn2Btn1);
			    	    holder.firstButton.setOnClickListener(pDialogMy);
			    	    holder.secondButton = (Button)pDialog.findViewById(R.id.dialogcombtn2Btn2);
			    	    holder.secondButton.setOnClickListener(pDialogMy);
			    	    
			    	   
			    	    /*设置文字*/
			    	    holder.titleText.setText("会员特权精确定位此用户");
			    	
			    	    holder.contentText.setText("还等什么！也许就在你身边哦~");
			    	    holder.firstButton.setText("成为会员");
			    	    holder.secondButton.setText("以后再说");
			      }
			      
			      @Override
			      public void  SetOnClickListener(View v,DialogHelper pDialogMy){
			    	   // Destroy runs first in every branch, so this dialog is closed before the
			    	   // next dialog or page opens.
			    	   if(v == holder.firstButton ){          //成为会员
			    		   pDialogMy.Destroy();
			    		   SysParamData pSysParamData = ((BasicApplication)getApplication()).getSysParam();
							if(pSysParamData != null && pSysParamData.getIsHasAction() == 1){
								
								//主动弹出充值
								showHotPayDialog(pMessagePayFlag, pSdkPayFlag, strFrontPage);		
							}else{				
								
								PayDealMsg(pMessagePayFlag, pSdkPayFlag, strFrontPage);
							}
			    	  }else if(v == holder.secondButton){
			    		  pDialogMy.Destroy();
			    	  }
			    	   
			      } 
			       
			      @Override
			      public void  SetOnKeyListener(int keyCode, KeyEvent event){
			          
			      } 
		   });
		   pDialogMy.Show();
	  }
	  
	  /**
	   * A promotion dialog. Accepting stores strFrontPage with the application and opens
	   * PayPageHotActivity. Declining falls through to PayDealMsg, so the viewer still sees the
	   * standard unlock options.
	   */
	  private void showHotPayDialog(final MessagePayFlag pMessagePayFlag,final SdkPayFlag pSdkPayFlag,final String strFrontPage){
			
			DialogHelper pDialogMy = new DialogHelper(this);
			// The transparent style is set before InitDialog builds the dialog.
			pDialogMy.SetStyle(R.style.myDialogTransparent);
			pDialogMy.InitDialog(new DialogCallback()
			{
				DialogViews.DialogViewHolder3  holder = new DialogViews.DialogViewHolder3();
				
				@Override
			    public void SetDialogView(Dialog pDialog,DialogHelper pDialogMy)
			    {
			    	  pDialog.setContentView(R.layout.dialog_for_hot_pay_show);
			    	  holder.firstContentText = (TextView)pDialog.findViewById(R.id.dialogfhpsTvContent1);
			    	  holder.secondContentText = (TextView)pDialog.findViewById(R.id.dialogfhpsTvContent2);
			    	  holder.firstButton = (Button)pDialog.findViewById(R.id.dialogfhpsBtn1);
			    	  holder.firstButton.setOnClickListener(pDialogMy);
			    	  holder.secondButton = (Button)pDialog.findViewById(R.id.dialogfhpsBtn2);
			    	  holder.secondButton.setOnClickListener(pDialogMy);
			    	  
			    	  holder.firstContentText.setText("充话费免费谈恋爱");
			    	  holder.secondContentText.setText("《1年最尊贵红钻会员身份》\n" +
			    			           "《和所有人无限制聊天》\n" + 
			    			           "《解锁谁看过我》\n"+
			    			           "《所有收费项目享受半价》\n" + 
			    			           "《最后再送您100元手机话费》"  ); 
			    	  holder.firstButton.setText("领取");
			    	  holder.secondButton.setText("放弃");
			    	  
			    }
				
				@Override
				public void  SetOnClickListener(View v,DialogHelper pDialogMy){
					if(v == holder.firstButton ){     
			    		   
						  pDialogMy.Destroy();
 
						  ((BasicApplication)getApplication()).setActivityNameForPay(strFrontPage);
						  Intent intent = new Intent(PersonalDetailActivity.this,PayPageHotActivity.class);
						  startActivity(intent);			    		
			    	  }else if(v == holder.secondButton ){ 
			    		 pDialogMy.Destroy();	
			    		 PayDealMsg(pMessagePayFlag, pSdkPayFlag, strFrontPage);
			    	   }
			    	   
				} 
			    
				@Override
				public void  SetOnKeyListener(int keyCode, KeyEvent event){
				       
				} 
			});
			pDialogMy.Show();
	  }
	  /**
	   * Records strFrontPage with the application before any option is chosen. Then it shows a
	   * list of up to three usable rows: membership, phone-bill payment and the hot offer.
	   */
	  public void PayDealMsg(final MessagePayFlag pMessagePayFlag,final SdkPayFlag pSdkPayFlag,final String strFrontPage){
			
			((BasicApplication)getApplication()).setActivityNameForPay(strFrontPage);
			
			//弹出充值框
			DialogHelper pDialogMy = new DialogHelper(this);
			
			pDialogMy.InitDialog(new DialogCallback()
			{
			    DialogViews.DialogListViewHolder holder = new DialogViews.DialogListViewHolder();
				
				@Override
			    public void SetDialogView(Dialog pDialog,DialogHelper pDialogMy)
			    {
					pDialog.setContentView(R.layout.dialog_common_list);
					holder.titleText = (TextView)pDialog.findViewById(R.id.dialogpcomlistTvTitle);
					holder.itemText1 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv1);
					holder.itemText1.setOnClickListener(pDialogMy);
					holder.line1 = (View)pDialog.findViewById(R.id.dialogpcomlistViewLine1);
					holder.itemText2 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv2);
					holder.itemText2.setOnClickListener(pDialogMy);
					holder.line2 = (View)pDialog.findViewById(R.id.dialogpcomlistViewLine2);
					holder.itemText3 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv3);
					holder.itemText3.setOnClickListener(pDialogMy);
					holder.line3 = (View)pDialog.findViewById(R.id.dialogpcomlistViewLine3);
					holder.itemText4 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv4);
					holder.itemText4.setOnClickListener(pDialogMy);
					holder.line4 = (View)pDialog.findViewById(R.id.dialogpcomlistViewLine4);
					holder.itemText5 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv5);
					
					
					holder.titleText.setText("请选择解锁方式");
					
					holder.itemText1.setText("购买钻石会员（超值优惠推荐）");
					
					SysParamData pSysParamData = ((BasicApplication)getApplication()).getSysParam();
					// Row 6 is found and shown only when isHasAction is 1. Otherwise
					// holder.itemLayout6 stays unset and no click compares equal to it.
					if(pSysParamData != null && pSysParamData.getIsHasAction() == 1){
						holder.line5 = (View)pDialog.findViewById(R.id.dialogpcomlistViewLine5);
						holder.itemLayout6 = (LinearLayout)pDialog.findViewById(R.id.dialogpcomlistLl6);
						holder.itemLayout6.setOnClickListener(pDialogMy); 
						
						holder.itemText6 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv6);
						holder.itemIcon6 = (ImageView)pDialog.findViewById(R.id.dialogpcomlistIv6);
						
						holder.line5.setVisibility(View.VISIBLE);
						holder.itemLayout6.setVisibility(View.VISIBLE);
						
						holder.itemText6.setText("0元享受会员待遇限时活动");
						holder.itemIcon6.setImageResource(R.drawable.dialog_hot);
						
					}
					
					
					// The SDK flag wins over the message flag when both are present. With an SDK
					// flag, a missing YDMM_VERIFY meta value (default "NO") plus sim type 1 hides
					// row 2; sim type 2 shows its memo instead. With only a message flag, showType
					// 1 shows its description and any other value hides the row. With neither
					// flag, the row is hidden.
					if(pSdkPayFlag != null){
						int nSimCardType = getSimCardType();
						if(getMetaDataValue("YDMM_VERIFY","NO").equals("NO") && nSimCardType == 1){
					  	   	 //未开启YDMM_VERIFY且卡类型为1时不显示该项
					   		holder.line1.setVisibility(View.GONE);
					   		holder.itemText2.setVisibility(View.GONE);
					   	     
					     
					     }else{
					           holder.itemText2.setText(pSdkPayFlag.getMemo());
					     }
					}else if(pMessagePayFlag != null){
						int nShowType = pMessagePayFlag.getShowType();
					    if( nShowType == 1 ){  //显示给用户
						   holder.itemText2.setText(pMessagePayFlag.getDesci());
					    }else{
					       holder.line1.setVisibility(View.GONE);
						   holder.itemText2.setVisibility(View.GONE);
					    }
					}else{
						
						holder.line1.setVisibility(View.GONE);
						holder.itemText2.setVisibility(View.GONE);
					}
					// Rows 3 to 5 of the shared list layout are hidden here, and row 5 never gets
					// a click listener.
					holder.line2.setVisibility(View.GONE);
					holder.itemText3.setVisibility(View.GONE);
					holder.line3.setVisibility(View.GONE);
					holder.itemText4.setVisibility(View.GONE);
					holder.line4.setVisibility(View.GONE);
					holder.itemText5.setVisibility(View.GONE);
				}
				
				@Override
				public void  SetOnClickListener(View v,DialogHelper pDialogMy){
					// frontpagetype -1 is the only extra passed to PayPageServerActivity.
					if(v == holder.itemText1 ){          //成为会员
						pDialogMy.Destroy();
						Bundle bundle=new Bundle();
						Intent intent=null; 
						intent = new Intent(PersonalDetailActivity.this,PayPageServerActivity.class);
						bundle.putInt("frontpagetype", -1);	
						intent.putExtras(bundle);
						startActivity(intent);
						  
					}else if(v == holder.itemText2){     //话费支付
						pDialogMy.Destroy();
						
						// The SDK payment fields are copied into extras one by one. When there is
						// no SDK flag, the message flag goes to PayPhoneDealForFlag instead.
						if(pSdkPayFlag != null){
							Intent intent = new Intent(PersonalDetailActivity.this,PayForTelSDKActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("transNo",pSdkPayFlag.getTransNo());
							bundle.putString("productName", pSdkPayFlag.getName());
							bundle.putString("feeCode", pSdkPayFlag.getFeeCode());
							bundle.putInt("rmb", pSdkPayFlag.getRmb());
							bundle.putInt("ucoin", pSdkPayFlag.getUcoin());
							intent.putExtras(bundle);
							startActivity(intent);	
						}else if(pMessagePayFlag != null){
							 //显示充值
							  PayPhoneDealForFlag(pMessagePayFlag);
							
						}
						
					}else if(v == holder.itemLayout6){
						// Does the same as accepting in showHotPayDialog: record the page name,
						// then open PayPageHotActivity.
						pDialogMy.Destroy();
						
						((BasicApplication)getApplication()).setActivityNameForPay(strFrontPage);
						Intent intent = new Intent(PersonalDetailActivity.this,PayPageHotActivity.class);
						startActivity(intent);
					}
				} 
				
				@Override
				public void  SetOnKeyListener(int keyCode, KeyEvent event){
				      
				} 
			});
			pDialogMy.Show();
	}
	  
	  //根据屏幕宽度设置滑动距离
	  private void stopExitTimer() {
		   // Maps screen width to a swipe distance: 240 to 319 gives 80, 320 to 479 gives 110,
		   // exactly 480 gives 150, and above 480 gives 200. For example, 720 gives 200. A width
		   // below 240 leaves swipeWidth at its default of 0.
		   final int width = getScreenWidth();
		   if (width >= 240 && width < 320) {
     			swipeWidth = 80;
		   } else if (width >= 320 && width < 480) {
			    swipeWidth = 110;
		   } else if (width == 480) {
			    swipeWidth = 150;            
		   } else if (width > 480) {
			    swipeWidth = 200;            
		   }
	  }
	  
	  
	  /**
	   * Returns userInfo. When userInfo is null it also calls finish(), but still returns null, so
	   * every caller checks the result. The methods below call it again for each getter and read
	   * the current userInfo each time.
	   */
	  private UserInfoOther logout() {
	       if (userInfo == null) {
	         finish();
	       }
	       return userInfo;
	  }
	  
	  /**
	   * Fills the header from userInfo: head image, name, online state, badges, age, charm,
	   * distance, self-description, album, confession, area and the greet button. It does nothing
	   * when userInfo is null.
	   */
	  private void doDorsariaLogin(){
	    if (logout() != null) {
	         userName2 = logout().getUserName();
	          //头像
	         headUrl = logout().getHeadUrl();
	          // The url is registered in imageViewMap before the async load starts, so
	          // setTaggedImage can deliver the downloaded file to headImage. A failed start or an
	          // empty url shows the default head.
	          if (headUrl != null && headUrl.length() > 0) {
	        	   imageViewMap.put(headUrl, headImage);
	        	  
	        	   String path =((BasicApplication)getApplication()).getCatchPath(false)+".DorsariaImg/serchpath/";
	        	   if(!AysLoadImage(headImage, path, headUrl)){
	        	       headImage.setImageResource(R.drawable.default_head);
	        	   }
		       
		    } else {
		          
		        headImage.setImageResource(R.drawable.default_head);
		          
		    }
	          
		    //昵称
	        nickName = logout().getNickName();
	        nickNameText.setText(nickName);
	            //是否在线
	        isOnline = logout().getIsOnline();
	         
	        if(isOnline != null && isOnline != 0)
	                    onlineIcon.setImageResource(R.drawable.online);
	        else 
	                onlineIcon.setImageResource(R.drawable.offline);
	            //显示认证信息
	        bindLayout.setVisibility(View.VISIBLE);
	            //sex
	        sex = logout().getSex();
	        if (sex != null && sex == 1) 
	                sexIcon.setImageResource(R.drawable.sex_man);
	        else 
	                sexIcon.setImageResource(R.drawable.sex_woman);
	        
	          //显示年龄
	        ageText.setText(AgeType.valueof(logout().getAge()).getDisplay());
	        // Phone verification, the two blog bindings and VIP are compared with plain integer
	        // values. A value of 1 lights the badge. VIP 1 gives red, VIP 2 gives blue, and any
	        // other value gives the unlit icon.
	        if (logout().getIsVerifyPhone() == 1) 
	                mobileIcon.setImageResource(R.drawable.mobile);
	        else 
	                mobileIcon.setImageResource(R.drawable.mobile_offline);

	        if (logout().getSinaBlogStatus() == 1) 
	               sinaIcon.setImageResource(R.drawable.light_sina);
	          else 
	               sinaIcon.setImageResource(R.drawable.light_sina_no);

	        if (logout().getQqBlogStatus() == 1) 
	               qqIcon.setImageResource(R.drawable.light_qqweibo);
	        else 
	               qqIcon.setImageResource(R.drawable.light_qqweibo_no);
	         
	         //vip
	        if (logout().getVipStatus() == 1) 
	                    vipIcon.setImageResource(R.drawable.srv_type_diamond_red);
	        else if(logout().getVipStatus() == 2 ) 
	                    vipIcon.setImageResource(R.drawable.srv_type_diamond_blue);
	                  
	        else 
	                 vipIcon.setImageResource(R.drawable.light_vip_no);
	            //魅力
	        charmText.setText("魅力  " + logout().getCharm());
	            //距离
	        String  strDistance ="";
	        // Both target coordinates must be present. For example, sex 1 and a distance d give
	        // "距离他" + d + "km", and sex null gives "距离" + d + "km". The number is printed with
	        // Double.toString, with no rounding here.
	        latitude = logout().getLatitude(); 
	        longitude = logout().getLongitude();	        
	            if (latitude != null && longitude != null) {
	                Double dDistance = DistanceUtil.getDistance(curLatitude,curLongitude,latitude, longitude);
	              
	                 if (sex != null) {
	                    if (sex == 1) 
	                        strDistance = "距离他" + dDistance.toString() + "km";
	                     else 
	                         strDistance = "距离她" + dDistance.toString() + "km";
	                 } else 
	                     strDistance = "距离" + dDistance.toString() + "km";

	              
	            } else strDistance = "未知";
	              
	                distanceText.setText(strDistance);
	                //自描述
	                setTextOrUnknown(selfSignText,logout().getSelfSign());
	           
	                //相册
	              registerLoginReceiver(logout().getAlbum());
	                //表白
	              setTextOrUnknown(confessionText,logout().getConfession());
	                //地区
	                String strTmp = "";
	                // The province comes first, and the city is appended after a space only if the
	                // province is non-empty. Province A with city B gives "A B". A city with no
	                // province gives an empty string, which shows as the placeholder 一.
	                String strProvince = dbOperator.FindForProvinceTbTB(logout().getProvince());  //省份
	                String strCity = dbOperator.FindCityNameByIdTB(logout().getCity());           //城市
	                
	                if(strProvince != null && !strProvince.equals("") ){
	                	strTmp = strProvince;
	                	if(strCity != null && !strCity.equals("")   ){
	                		strTmp += " "+strCity;
	                	}
	                }	                   	
	                setTextOrUnknown(areaText, strTmp);	
	                
	                //判断是否已经打过招呼
					String strMyName = ((BasicApplication)getApplication()).getUserInfoMy().getUserName(); 
					// Counts local greeting records for the pair (viewed user, viewer). Zero shows
					// the greet button. Reply "9" inserts a record, so on the next visit the count
					// is nonzero and the button stays hidden.
					int nCnt = dbOperator.GetSayHelloCount(userName2,strMyName);
					if(nCnt == 0)
					     sayHelloButton.setVisibility(View.VISIBLE);  //可显示
					else
					     sayHelloButton.setVisibility(View.GONE);     //不可显示
	     }
	  }
	  
	  
	  /**
	   * Draws the extended profile and the partner conditions after reply "2". Enum-backed fields
	   * go through each type's valueof().getDisplay(), and unknown values end up as the
	   * placeholder 一 through setTextOrUnknown.
	   */
	  private void resetRequestState() {
	       if (logout() != null) {
	  		    //身高
	  		    setTextOrUnknown(heightText,HeightType.valueof(logout().getHeight()).getDisplay());
	           //体重 
	  			setTextOrUnknown(weightText,WeightType.valueof(logout().getWeight()).getDisplay());
	  	  		//民族
	  			setTextOrUnknown(nationText,NationType.valueof(logout().getNation()).getDisplay());
	  			//学历
	  			setTextOrUnknown(educationText,EducationType.valueof(logout().getEducation()).getDisplay());
	  	  	 	//血型
	  			setTextOrUnknown(bloodText,BloodType.valueof(logout().getBlood()).getDisplay());
	  			//生日
	  			setTextOrUnknown(birthdayText, logout().getBirthday());
	  	  	 	//收入
	  			setTextOrUnknown(incomeText,IncomeType.valueof(logout().getIncome()).getDisplay());
	  			//星座
	  			setTextOrUnknown(constellationText,ConstellationType.valueof(logout().getConstellation()).getDisplay());
	  			//职业
	  			setTextOrUnknown(professionText,ProfessionType.valueof(logout().getProfession()).getDisplay());
	  			//婚否
	  			setTextOrUnknown(marryText,MarryType.valueof(logout().getIsMarry()).getDisplay());
	  			//买房否
	  			setTextOrUnknown(houseText,HasHouseType.valueof(logout().getIsHasHouse()).getDisplay());
	  			//买车否
	  			setTextOrUnknown(carText,HasCarType.valueof(logout().getIsHasCar()).getDisplay());
	  			//宗教
	  			setTextOrUnknown(religionText,ReligionType.valueof(logout().getReligion()).getDisplay());
	  			//爱好
	  			setTextOrUnknown(hobbyText, mapIndexesToLabels(0,logout().getHobby()));    
		        //运动		
	  	        setTextOrUnknown(favorSportText, mapIndexesToLabels(1,logout().getFavorSport()));
	    		//饮食	
	            setTextOrUnknown(favorFoodText , mapIndexesToLabels(2,logout().getFavorFood()));
	            
	           
	             //开始身高和结束身高	
	  	       String strTmp = "";
	  	       // Partner height range. Both ends unknown gives "不限". Otherwise each unknown end
	  	       // becomes "不限", so a start display S with an unknown end gives "S一不限".
	  	       String strStartHeight = HeightType.valueof(logout().getConditionStartHeight()).getDisplay();
	  	       String strEndHeight = HeightType.valueof(logout().getConditionEndHeight()).getDisplay();
	  	  
	  	       if(strStartHeight.equals("未知") && strEndHeight.equals("未知")){
	  	    			conditionHeightText.setText("不限");
	  	       }
	  	       else{
	  	    			if(strStartHeight.equals("未知"))
	  	    				strStartHeight = "不限";
	  	    			
	  	    			if(strEndHeight.equals("未知"))
	  	    				strEndHeight = "不限";
	  	    			
	  	    			setTextOrUnknown(conditionHeightText,strStartHeight + "一" + strEndHeight);
	  	       }
	  	    	
	  	       //地区	
	              strTmp = "";
	              String strProvince = dbOperator.FindForProvinceTbTB(logout().getConditionProvince());  //省份
	              String strCity = dbOperator.FindCityNameByIdTB(logout().getConditionCity());           //城市
	              
	              // Same province-then-city rule as the header area, applied to the partner
	              // condition fields.
	              if(strProvince != null && !strProvince.equals("") ){
	              	strTmp = strProvince;
	              	if(strCity != null && !strCity.equals("")   ){
	              		strTmp += " "+strCity;
	              	}
	              }
	              
	             // Condition rows fall back to "不限" before setTextOrUnknown runs, so they show "no
	             // limit" rather than the placeholder 一.
	             if(strTmp == null || strTmp.equals("") || strTmp.equals("未知") )
	               	strTmp = "不限";
	              
	  			setTextOrUnknown(conditionAreaText,strTmp);
	  			
	  			//学历
	  			strTmp = EducationType.valueof(logout().getConditionEducation()).getDisplay();
	  			
	  			if(strTmp == null || strTmp.equals("") || strTmp.equals("未知") )
	  				strTmp = "不限";
	  			
	  			setTextOrUnknown(conditionEducationText,strTmp);
	  			//婚姻
	  			strTmp = MarryType.valueof(logout().getConditionMarry()).getDisplay();
	  			
	  			if(strTmp == null || strTmp.equals("") || strTmp.equals("未知") ){
	  				strTmp = "不限";
	  			}
	  			
	  			setTextOrUnknown(conditionMarryText,strTmp);
	            
	           
	       }else {
	         //初始化
	  	       setTextOrUnknown(professionText, "");
	  	       // The no-profile branch blanks only the rows from profession down and puts "不限" in
	  	       // the four condition rows. Height through income are left as they were.
	  	       setTextOrUnknown(marryText, "");
	  	       setTextOrUnknown(houseText, "");
	  	       setTextOrUnknown(carText, "");
	  	       setTextOrUnknown(religionText, "");
	  	       setTextOrUnknown(hobbyText, "");
	  	       setTextOrUnknown(favorSportText, "");
	  	       setTextOrUnknown(favorFoodText , "");
	  	       
	  	       setTextOrUnknown(conditionHeightText, "不限");
	  	       setTextOrUnknown(conditionAreaText, "不限");
	  	       setTextOrUnknown(conditionEducationText, "不限");
	  	       setTextOrUnknown(conditionMarryText, "不限");
	  	       
	  	    
	       }
	  }
	  
	  
	  /**
	   * isLeft true moves to the next name and false to the previous one. At either end it returns
	   * false, and shows a toast only if the list holds more than one name. For example, with 3
	   * names at position 2 and isLeft, it returns false with the "last user" toast. A null list
	   * returns false with no toast.
	   */
	  private  boolean shiftUserPosition(boolean isLeft) {
		    boolean result = true;
		    if (userNameList != null) {
		      if (!isLeft) {
		        if (position > 0) {
		          --position;
		        } else {
		          result =  false;
		          if (userNameList.size() > 1) {
		            Toast.makeText(PersonalDetailActivity.this, "已经是第一个用户了", Toast.LENGTH_LONG).show();
		          }
		        }
		      } else {
		        if (position < userNameList.size() - 1) {
		          ++position;
		        } else {
		          result = false;
		          if (userNameList.size() > 1) {
		            Toast.makeText(PersonalDetailActivity.this, "已经是最后一个用户了", Toast.LENGTH_LONG).show();
		          }
		        }
		      }
		    } else result =  false;
		    return result;
	  }
	  
	  @Override
	  public void applyRotation(boolean isLeft) {
			// Nothing animates or reloads unless the position actually moved.
			if (shiftUserPosition(isLeft)) {
			      
		          AnimationSet animSet = new AnimationSet(false);
		          float startX, endX;
		          if (isLeft) {
		                 // For a 480-pixel screen, isLeft starts the content at x 960 and slides
		                 // it to 0; the other direction starts at -960. Both run for 1000 ms with
		                 // an overshoot interpolator.
		                 startX = getScreenWidth() * 2;
		                 endX = 0;
		          } else {
		                 startX = -getScreenWidth() * 2;
		                 endX = 0;
		          }
		      
		        final Animation anim = new TranslateAnimation(startX, endX, 0f, 0f);
		        anim.setDuration(1000);
		        anim.setInterpolator(this, android.R.anim.overshoot_interpolator);
		        animSet.addAnimation(anim);
		        // The reload happens in AnimationEndListener, while handleDelayedRequest runs
		        // right away. The page is blank during the slide, and userInfo is already null.
		        anim.setAnimationListener(new AnimationEndListener(position));
		        contentLayout.startAnimation(animSet);
		        handleDelayedRequest();
		          
		      
		   }
	  }
	  /**
	   * The constructor argument is not stored. onAnimationEnd reads the activity's position field
	   * as it is when the animation ends.
	   */
	  private final class AnimationEndListener implements Animation.AnimationListener {
		      private AnimationEndListener(int position) {
		
		       }

			  @Override
			  public void onAnimationStart(Animation animation) {
			       
			  }
			
			  @Override
			  public void onAnimationRepeat(Animation animation) { 
				  
			  }
			
			  @Override
			  public void onAnimationEnd(Animation animation) {
					   
				   	// The name list is read again from the application at this point instead of
				   	// reusing the field, and position is checked against that fresh size.
				   	userNameList = ((BasicApplication)getApplication()).GetUserNameList();
	
					if(userNameList != null && userNameList.size() > 0 && position < userNameList.size()){
						userName2 = userNameList.get(position);
		 				        	
						List<UserInfoOther> listUserInfoOther = ((BasicApplication)getApplication()).GetUserInfoOtherList();
						if(listUserInfoOther != null && listUserInfoOther.size() > 0){
							for(int i = 0 ; i < listUserInfoOther.size() ; i++){
								if(listUserInfoOther.get(i).getUserName().equals(userName2)){
									userInfo = listUserInfoOther.get(i);
									doDorsariaLogin();
									break; 
								}
							}
						}
						// Follows the same cache-hit or query rule as onCreate. userInfo was
						// nulled when the swipe started, so a non-null value here means the cache
						// loop found the user.
						if (userInfo != null) {
							requestLookingInfo();
					    } else {
							if (userInfo == null)
						           userInfo = new UserInfoOther();
						       clearImageTaskRefs();    //查询用户信息
						}
		          }
		    }
	        
	  }
	
	  private void handleDelayedRequest() {
			    // Resets the page to its empty state for the next user. The area detail button and
			    // the expand row are shown again, so the location lookup and the extended info
			    // must be requested anew for each user.
			    userInfo = null;
			    nickNameText.setText("");
			  						
				headImage.setImageResource(R.drawable.default_head);
			         
				onlineIcon.setImageResource(R.drawable.offline);
			             //隐藏用户信息
				bindLayout.setVisibility(View.GONE);
				 
				ageText.setText("");
                distanceText.setText("");
				  
				photoLayout.setVisibility(View.GONE);
				  
				// The placeholder 一 matches what setTextOrUnknown shows for missing text.
				selfSignText.setText("一");
				confessionText.setText("一");
				areaText.setText("一");
				areaDetailButton.setVisibility(View.VISIBLE);
				areaDetailLayout.setVisibility(View.GONE);

				getMoreLayout.setVisibility(View.VISIBLE);
				moreInfoLayout.setVisibility(View.GONE);
	  }
	  
	  @Override
	  public boolean onTouch(View v, MotionEvent event) {
		  	// Returning false leaves the event unconsumed.
		  	return false;
	  }
	  
	  @Override
	  public void onTouchToHideView() {
			    
		 	
	  }  


	private void handleBottomClick(View v) {
		    // Opens the chat with isUnRead false and the viewed user's name, head url and
		    // nickname. It then finishes this page, so this page is no longer on the back stack.
		    if (v == chatButton) {
		      Intent intent = new Intent(PersonalDetailActivity.this, MessageActivity.class);
		      Bundle bundle = new Bundle();
		      bundle.putBoolean("isUnRead", false);
		      bundle.putString("username", userName2);
		      bundle.putString("headurl", headUrl);
		      bundle.putString("nickname", nickName);
		      intent.putExtras(bundle);
		      startActivity(intent);
		      finish();
		    } else if (v == attentionButton) {
		    	// Asks for confirmation before sending request "4". Cancelling only closes the
		    	// dialog.
		    	DialogHelper pDialogMy = new DialogHelper(this);
		    	
		        pDialogMy.InitDialog(new DialogCallback() {
		          DialogViews.DialogViewHolder2 holder = new DialogViews.DialogViewHolder2();

		          public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {
		            pDialog.setContentView(R.layout.dialog_common_btn_two);

		            holder.titleText = (TextView)pDialog.findViewById(R.id.dialogcombtn2TvTitle);
		            holder.contentText = (TextView)pDialog.findViewById(R.id.dialogcombtn2TvContent);
		            
		            holder.firstButton = (Button)pDialog.findViewById(R.id.dialogcombtn2Btn1);
		            holder.firstButton.setOnClickListener(pDialogMy);

		            holder.secondButton = (Button)pDialog.findViewById(R.id.dialogcombtn2Btn2);
		            holder.secondButton.setOnClickListener(pDialogMy);

		            holder.titleText.setText("提示");
		            holder.contentText.setText("确认要关注对方吗？");
		            holder.firstButton.setText("确认");
		            holder.secondButton.setText("取消");
		          }

		          public void SetOnClickListener(View v, DialogHelper pDialogMy) {
		            if (v == holder.firstButton) {
		              pDialogMy.Destroy();
		              requestAddAttention();
		            } else if (v == holder.secondButton) {
		              pDialogMy.Destroy();
		            }
		          }
		          public void SetOnKeyListener(int keyCode, KeyEvent event) {
		          }
		        });
		        pDialogMy.Show();
			   
		    } else if (v == defriendButton) {
		      // The block menu reuses the five-row list layout with two rows shown. Row 1 sends
		      // the blacklist request "5". Row 2 opens the report-type list in redoDorsariaLogin,
		      // which reports the user and later the chat transcript.
		      DialogHelper pDialogMy = new DialogHelper(this);

		      pDialogMy.InitDialog(new DialogCallback()
		      {
		        DialogViews.DialogListViewHolder holder = new DialogViews.DialogListViewHolder();
		      
		        public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy)
		        {
		          pDialog.setContentView(R.layout.dialog_common_list);

		          holder.titleText = (TextView)pDialog.findViewById(R.id.dialogpcomlistTvTitle);
		          holder.itemText1 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv1);
		          holder.itemText1.setOnClickListener(pDialogMy);
		          holder.line1 = ((View)pDialog.findViewById(R.id.dialogpcomlistViewLine1));
		          holder.itemText2 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv2);
		          holder.itemText2.setOnClickListener(pDialogMy);
		          holder.line2 = ((View)pDialog.findViewById(R.id.dialogpcomlistViewLine2));
		          holder.itemText3 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv3);
		          holder.itemText3.setOnClickListener(pDialogMy);
		          holder.line3 = ((View)pDialog.findViewById(R.id.dialogpcomlistViewLine3));
		          holder.itemText4 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv4);
		          holder.itemText4.setOnClickListener(pDialogMy);
		          holder.line4 = ((View)pDialog.findViewById(R.id.dialogpcomlistViewLine4));
		          holder.itemText5 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv5);

		          holder.titleText.setText("提示");
		          holder.itemText1.setText("加入黑名单");
		          holder.itemText2.setText("举报并拉黑");
		          holder.line2.setVisibility(View.GONE);
		          holder.itemText3.setVisibility(View.GONE);
		          holder.line3.setVisibility(View.GONE);
		          holder.itemText4.setVisibility(View.GONE);
		          holder.line4.setVisibility(View.GONE);
		          holder.itemText5.setVisibility(View.GONE);
		        }

		        public void SetOnClickListener(View v, DialogHelper pDialogMy)
		        {
		          if (v == holder.itemText1) {
		            pDialogMy.Destroy();
		            requestAddBlacklist();
		          } else if (v == holder.itemText2) {
		            pDialogMy.Destroy();
		            redoDorsariaLogin();
		          }
		        }

		        public void SetOnKeyListener(int keyCode, KeyEvent event)
		        {
		        }
		      });
		      pDialogMy.Show();	
		      
		    }
	}

	/**
	 * The two-argument overload only shows a prompt. The one-argument showErrorDialog below sends
	 * a message report instead. On click, the viewer's own sex 0 opens TaskActivity, 1 opens
	 * MySpaceActivity, and any other value just closes the dialog.
	 */
	private void showErrorDialog(String strBtn,String strMsg) {
		DialogHelper pDialogMy = new DialogHelper(this);
	    pDialogMy.InitDialog(new DialogCallback() {
	    	DialogViews.DialogViewHolder  holder = new DialogViews.DialogViewHolder();
	    	
	    	@Override
		    public void SetDialogView(Dialog pDialog,DialogHelper pDialogMy) {
		    	 pDialog.setContentView(R.layout.dialog_common_btn_one);
		    	 
		    	 holder.titleText = (TextView)pDialog.findViewById(R.id.dialogcombtn1TvTitle);
		    	 holder.warnIcon = (ImageView)pDialog.findViewById(R.id.dialogcomIvWarnIcon);
		    	 holder.contentText = (TextView)pDialog.findViewById(R.id.dialogcombtn1TvContent);
		    	 holder.button = (Button)pDialog.findViewById(R.id.dialogcombtn1Btn1);
		    	 holder.button.setOnClickListener(pDialogMy);
		    	 
		    	 holder.titleText.setText("提示");
		    	 holder.warnIcon.setVisibility(View.GONE);
		    	 holder.contentText.setText(strMsg);
		    	 holder.button.setText(strBtn);
		    	 
		    }
		    
		    @Override
		    public void  SetOnClickListener(View v,DialogHelper pDialogMy){
		    	 if(v == holder.button ){
		        	 
		        	
		    		 pDialogMy.Destroy();
	
		    		 int nSex = ((BasicApplication)getApplication()).getUserInfoMy().getSex();
		    		
		    		 if(nSex == 0){   //去做任务
		    			  Intent intent = new Intent(PersonalDetailActivity.this,TaskActivity.class);
		    			  startActivity(intent);	
		    		 }else if(nSex == 1){  //去我的空间
		    			   
		    			  Intent intent = new Intent(PersonalDetailActivity.this,MySpaceActivity.class);
		    			  startActivity(intent);	
		    		 }
		    	 }
		    	   
		    } 
		       
		    @Override
		    public void  SetOnKeyListener(int keyCode, KeyEvent event){
		    	 
		    } 
	   });
	   pDialogMy.Show();
	}
	  
	/**
	 * Prompts the viewer to upload their own head image through UpLoadPhotoDeal("head"). A result
	 * that returns to onActivityResult with code 8181 and RESULT_OK goes on to the icon upload.
	 */
	private void handleDelayedRequestAlt() {
			DialogHelper pDialogMy = new DialogHelper(this);
		    pDialogMy.InitDialog(new DialogCallback() {
		    	DialogViews.DialogViewHolder  holder = new DialogViews.DialogViewHolder();
		    	
		    	@Override
			    public void SetDialogView(Dialog pDialog,DialogHelper pDialogMy) {
			    	 pDialog.setContentView(R.layout.dialog_common_btn_one);
			    	 
			    	 holder.titleText = (TextView)pDialog.findViewById(R.id.dialogcombtn1TvTitle);
			    	 holder.warnIcon = (ImageView)pDialog.findViewById(R.id.dialogcomIvWarnIcon);
			    	 holder.contentText = (TextView)pDialog.findViewById(R.id.dialogcombtn1TvContent);
			    	 holder.button = (Button)pDialog.findViewById(R.id.dialogcombtn1Btn1);
			    	 holder.button.setOnClickListener(pDialogMy);
			    	 
			    	 holder.titleText.setText("提示");
			    	 holder.warnIcon.setVisibility(View.GONE);
			    	 holder.contentText.setText("有头像才有对象，请先上传自己的头像。（首次上传还可以奖励U币哦！）");
			    	 holder.button.setText("上传");
			    	 
			    }
			    
			    @Override
			    public void  SetOnClickListener(View v,DialogHelper pDialogMy){
			    	 if(v == holder.button ){          //上传头像
			    		 pDialogMy.Destroy();
			    		 
			    		 UpLoadPhotoDeal("head");
			    	 }
			    	   
			    } 
			       
			    @Override
			    public void  SetOnKeyListener(int keyCode, KeyEvent event){
			    	 
			    } 
		   });
		   pDialogMy.Show();
	}
	  /**
	   * Report-type list. Rows 1 to 5 map to type codes 1 to 5 in order. A click on anything else
	   * leaves the type at 0, but the complaint is still sent. The complaint reply "doAddComplain"
	   * is handled in ResponseDeal.
	   */
	  private void redoDorsariaLogin(){
	 	     //弹出举报类型对话框
		      DialogHelper pDialogMy = new DialogHelper(this);
		 
		      pDialogMy.InitDialog(new DialogCallback()
		      {
		        DialogViews.DialogListViewHolder holder = new DialogViews.DialogListViewHolder();
		      
		        public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy)
		        {
		          pDialog.setContentView(R.layout.dialog_common_list);

		          holder.titleText = (TextView)pDialog.findViewById(R.id.dialogpcomlistTvTitle);
		          holder.itemText1 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv1);
		          holder.itemText1.setOnClickListener(pDialogMy);
		          holder.line1 = ((View)pDialog.findViewById(R.id.dialogpcomlistViewLine1));
		          holder.itemText2 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv2);
		          holder.itemText2.setOnClickListener(pDialogMy);
		          holder.line2 = ((View)pDialog.findViewById(R.id.dialogpcomlistViewLine2));
		          holder.itemText3 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv3);
		          holder.itemText3.setOnClickListener(pDialogMy);
		          holder.line3 = ((View)pDialog.findViewById(R.id.dialogpcomlistViewLine3));
		          holder.itemText4 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv4);
		          holder.itemText4.setOnClickListener(pDialogMy);
		          holder.line4 = ((View)pDialog.findViewById(R.id.dialogpcomlistViewLine4));
		          holder.itemText5 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv5);
		          holder.itemText5.setOnClickListener(pDialogMy);

		          holder.titleText.setText("举报该用户");
		          holder.itemText1.setText("骚扰信息");
		          holder.itemText2.setText("个人资料不当");
		          holder.itemText3.setText("盗用他人资料");
		          holder.itemText4.setText("垃圾广告");
		          holder.itemText5.setText("色情相关");
		         
		        }

		        public void SetOnClickListener(View v, DialogHelper pDialogMy)
		        {
		          // The code sent matches the row's position, so reordering the row texts changes
		          // which code each label sends.
		          int nType = 0 ;
		          if (v == holder.itemText1) {
		        	   nType = 1;
		          } else if(v == holder.itemText2) {
		        	   nType = 2;
		          } else if(v == holder.itemText3){
		        	   nType = 3;
		          }else if(v == holder.itemText4){
		        	   nType = 4;
		          }else if(v == holder.itemText5){
		        	   nType = 5;
		          }
		          
		           //发起举报
		           startExitTimer(nType);
		           pDialogMy.Destroy();
		          
		        }

		        public void SetOnKeyListener(int keyCode, KeyEvent event)
		        {
		        }
		      });
		      pDialogMy.Show();
	 }
	 
	  /**
	   * Request "1" queries the core profile of userName2. The loading indicator is shown only
	   * when sendRequestWithAction reports that the request went out. The reply is handled in
	   * updateActivity under "1".
	   */
	  private  boolean clearImageTaskRefs() {
		        QueryUserCoreInfoRequest request = new QueryUserCoreInfoRequest();
				request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
				request.setRequestId("1");
				request.setClientId(((BasicApplication)getApplication()).getClientId());
				request.setClientVersion(((BasicApplication)getApplication()).getVersion());
				request.setTargetUsername(userName2);
				boolean result = sendRequestWithAction(RequestTypes.BASIC_INFO_ID, "cn.dorsaria.action.PersonalDetail", new RequestCallback() {
			          public Object doRequest(Object request) {
			            UserStub userStub = new UserStub();
			            QueryUserCoreInfoResponse response = userStub.doQueryDorsariaUserCoreInfo((QueryUserCoreInfoRequest)request);
			        	return response;
			       }
		      }, request);
		      if (result) toggleLoading(true, null);
		      return result;
	  }
	  
	  /**
	   * Request "2" fetches the extended profile and partner conditions. It shows no loading
	   * indicator. Its reply is applied only while userInfo is non-null.
	   */
	  private  boolean requestExternalInfo() {
		        QueryUserExternalInfoRequest request = new QueryUserExternalInfoRequest();
				request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
				request.setRequestId("2");
				request.setClientId(((BasicApplication)getApplication()).getClientId());
				request.setClientVersion(((BasicApplication)getApplication()).getVersion());
				request.setTargetUsername(userName2);
				boolean result = sendRequestWithAction(RequestTypes.BASIC_INFO_ID, "cn.dorsaria.action.PersonalDetail", new RequestCallback() {
			          public Object doRequest(Object request) {
			            UserStub userStub = new UserStub();
			            QueryUserExternalInfoResponse response = userStub.doQueryDorsariaUserExternalInfo((QueryUserExternalInfoRequest)request);
			        	return response;
			       }
		      }, request);
		      return result;
	  }
	  
	  /**
	   * Request "3" is sent after a profile is shown. updateActivity has no success branch for
	   * "3", and a failed reply ends in the general toast.
	   */
	  private  boolean requestLookingInfo() {
		        SendLookingInfoRequest request = new SendLookingInfoRequest();
				request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
				request.setRequestId("3");
				request.setClientId(((BasicApplication)getApplication()).getClientId());
				request.setClientVersion(((BasicApplication)getApplication()).getVersion());
				request.setTargetUsername(userName2);
				boolean result = sendRequestWithAction(RequestTypes.BASIC_INFO_ID, "cn.dorsaria.action.PersonalDetail", new RequestCallback() {
			          public Object doRequest(Object request) {
			            UserStub userStub = new UserStub();
			            SendLookingInfoResponse response = userStub.doSendLookingInfo((SendLookingInfoRequest)request);
			        	return response;
			       }
		      }, request);
		      return result;
	  }
	  
	  /**
	   * Request "4" adds a follow. On success, reply "4" raises the stored attention count by one.
	   */
	  private  boolean requestAddAttention() {
			AddAttentionRequest request = new AddAttentionRequest();
			request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
			request.setRequestId("4");
			request.setClientId(((BasicApplication)getApplication()).getClientId());
			request.setClientVersion(((BasicApplication)getApplication()).getVersion());
			request.setTargetUsername(userName2);
			boolean result = sendRequestWithAction(RequestTypes.DO_ADD_DORSARIA_ATTENTION, "cn.dorsaria.action.PersonalDetail", new RequestCallback() {
		          public Object doRequest(Object request) {
		            RelationStub relationStub = new RelationStub();
		            AddAttentionResponse response = relationStub.doAddDorsariaAttention((AddAttentionRequest)request);
		        	return response;
		       }
	        }, request);
		   if (result) toggleLoading(true, "正在添加关注...");
		     return result;	
	
	  }
	  
	  /**
	   * Request "5" adds the user to the blacklist. On success, the application's blacklist flag
	   * is set.
	   */
	  private  boolean requestAddBlacklist() {
			AddBlacklistRequest request = new AddBlacklistRequest();
			request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
			request.setRequestId("5");
			request.setClientId(((BasicApplication)getApplication()).getClientId());
			request.setClientVersion(((BasicApplication)getApplication()).getVersion());
			request.setTargetUsername(userName2);
			boolean result = sendRequestWithAction(RequestTypes.DO_ADD_DORSARIA_BLACK_LIST, "cn.dorsaria.action.PersonalDetail", new RequestCallback() {
		          public Object doRequest(Object request) {
		            RelationStub userRelationStub = new RelationStub();
		            AddBlacklistResponse response = userRelationStub.doAddDorsariaBlacklist((AddBlacklistRequest)request);
		        	return response;
		       }
	        }, request);
		   if (result) toggleLoading(true, null);
		     return result;	
	
	  }
	  
	 
	  /**
	   * Request "7" needs userInfo, because the username and sex are taken from the viewed profile
	   * through logout(). It asks for the first GiftType constant, special flag 1 and a single
	   * item on page 1.
	   */
	  private boolean requestGiftSetting() {
			QueryGiftSettingRequest request = new QueryGiftSettingRequest();
			request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
			request.setRequestId("7");
		    request.setClientId(((BasicApplication)getApplication()).getClientId());
			request.setClientVersion(((BasicApplication)getApplication()).getVersion());
			request.setUsername(logout().getUserName());
			Integer nCode = GiftType.values()[0].value();
			request.setGiftType(nCode);
			request.setGiftSex(logout().getSex());
			request.setGiftSpecial(1);
			request.setPageIndex(1);
			request.setPageSize(1);
			boolean result = sendRequestWithAction(RequestTypes.BASIC_INFO_ID, "cn.dorsaria.action.PersonalDetail", new RequestCallback() {
		          public Object doRequest(Object request) {
		            GiftStub giftStub = new GiftStub();
		            QueryGiftSettingResponse response = giftStub.doQueryGiftSetting((QueryGiftSettingRequest)request);
		        	return response;
		       }
	        }, request);
		   if (result) toggleLoading(true, null);
		     return result;	
	  }
	  
	  /**
	   * Request "8" sends gifts to the viewed user. Like the location query, it adds sim type,
	   * channel and package name. A reply with code 700 leads to the pay dialogs.
	   */
	  private boolean requestSendGift(List<SendGiftCondition> listSendGiftConditions) {
		        SendGiftRequest request = new SendGiftRequest();
				request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
				request.setRequestId("8");
				request.setClientId(((BasicApplication)getApplication()).getClientId());
				request.setClientVersion(((BasicApplication)getApplication()).getVersion());
				request.setSendGiftConditions(listSendGiftConditions);
				request.setTargetUsername(logout().getUserName());
				
				request.setSimCardType(getSimCardTypeForNotSDK());
		   		String strChannel = ((BasicApplication)getApplication()).getChannel();
		   		request.setChannel(strChannel);
		   		request.setPackageName(getPackageName());
		   		
				boolean result = sendRequestWithAction(RequestTypes.BASIC_INFO_ID, "cn.dorsaria.action.PersonalDetail", new RequestCallback() {
			          public Object doRequest(Object request) {
			            GiftStub giftStub = new GiftStub();
			            SendGiftResponse response = giftStub.doSendGift((SendGiftRequest)request);
			        	return response;
			       }
		      }, request);
		      if (result) toggleLoading(true, null);
		      return result;
	  }
	  
	  /**
	   * Request "9" sends a greeting. Its success reply hides the button and writes today's date
	   * to the local greeting table.
	   */
	  private boolean requestSayHello() {
			SayHelloRequest request = new SayHelloRequest();
			request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
			request.setRequestId("9");
			request.setClientId(((BasicApplication)getApplication()).getClientId());
			request.setClientVersion(((BasicApplication)getApplication()).getVersion());
			request.setTargerUsername(userName2);
			boolean result = sendRequestWithAction(RequestTypes.DO_SAY_HELLO, "cn.dorsaria.action.PersonalDetail", new RequestCallback() {
		          public Object doRequest(Object request) {
		            MessageStub pMessageStub = new MessageStub();
		            SayHelloResponse response = pMessageStub.doSayHello((SayHelloRequest)request);
		        	return response;
		       }
	        }, request);
		   if (result) toggleLoading(true, null);
		     return result;	
	
	 }

	


	
	/**
	 * Request code matched in onActivityResult. The same number also appears as the response id
	 * for the icon upload in ResponseDeal.
	 */
	private static final int REQ_FOR_PHOTO_UPLOAD = 8181;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result with this code continues. The image path is read from the
		// "path" extra and uploaded with sendAndroidUploadIconReq.
		if (resultCode == RESULT_OK) {
		    if (requestCode == REQ_FOR_PHOTO_UPLOAD) {
			      String strHeadPath = data.getStringExtra("path");
			      sendAndroidUploadIconReq(strHeadPath);
			}			  
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	@Override
	public void ResponseDeal(Object reuslt) {
		// The loading indicator is cleared for any reply, including a null one, before the reply
		// is inspected.
		toggleLoading(false, null);
		if (reuslt != null) {
			BaseResponse response = (BaseResponse)reuslt;
			// "100" is the success code. Success branches match the upload id "8181" and the named
			// ids for complaint, message report and location.
			if ("100".equals(response.getResponseCode())) {
				// After a successful upload, the viewer's head url is updated in memory and in
				// stored settings. The own-head checks in ClickHandler then pass, unless the new
				// url contains "default".
				if ("8181".equals(response.getResponseId())) {
					UploadIconResponse pUploadIconResponse = (UploadIconResponse)response;
					UserCoreInfo   pUserCoreInfo = pUploadIconResponse.getCoreInfo();
					if (pUserCoreInfo != null) {
							    				
	                      String strHeadUrlNew = pUserCoreInfo.getHeadurl();
							      //保存数据
	                      ((BasicApplication)getApplication()).getSysParam().setCharm(pUserCoreInfo.getCharm());
							  
	                      ((BasicApplication)getApplication()).getUserInfoMy().setHeadUrl(strHeadUrlNew);
	                      ((BasicApplication)getApplication()).SetUserInfoMyItem("headurl", "String", strHeadUrlNew, 0, true);
							  
	                      Toast.makeText(PersonalDetailActivity.this, "头像上传成功！", Toast.LENGTH_LONG).show();
					}
				} else if ("doAddComplain".equals(response.getResponseId())) {
					    //拉黑
					    ((BasicApplication)getApplication()).setIsDoBlackList(true);
					    
					    // Builds one string from the local chat with this user. Two messages, "hi"
					    // from the viewer and "yo" from them, give "我:hi;你:yo;".
					    String strChatContent = "";
					    //查询聊天记录
					   
						List<UserMsgDetailData> listUserMsgDetailData = ((BasicApplication)getApplication()).getUserMsgContent().FindForUserMsgDetail(userName2); 
						
						for(int i = 0 ; i < listUserMsgDetailData.size() ; i++ ){
							UserMsgDetailData pUserMsgDetailData = listUserMsgDetailData.get(i);
										
							if(pUserMsgDetailData.getIsMySelf()){
								strChatContent += "我:";
							}else{
								strChatContent += "你:";
							}
							strChatContent += pUserMsgDetailData.getMsgContent();
							strChatContent += ";";
						}
					  
						// This one-argument overload sends the transcript as message report type
						// 1. Its reply comes back here as "doMessageReport".
						showErrorDialog(strChatContent);
					 
				} else if ("doMessageReport".equals(response.getResponseId())) {  //举报
					    Toast.makeText(PersonalDetailActivity.this, "举报成功", Toast.LENGTH_LONG).show();
				}else if("doQueryUserLocation".equals(response.getResponseId())){
					QueryUserLocationResponse pQueryUserLocationResponse = (QueryUserLocationResponse)response;
		            LocationInfo pLocationInfo = pQueryUserLocationResponse.getLocationInfo(); 
		            
				    
				    // The detail button is hidden and the detail row shown, so the address stays
				    // visible until a swipe resets it.
				    areaDetailButton.setVisibility(View.GONE);
					areaDetailLayout.setVisibility(View.VISIBLE);
					 
					if(pLocationInfo != null && pLocationInfo.getAddress() != null){
						areaDetailText.setText(pLocationInfo.getAddress());
					}else{
						areaDetailText.setText("未获取到对方的详细地址");
					}
				}
			} else {
				if("doQueryUserLocation".equals(response.getResponseId())){
				    	 
				    // Code 9503 means the lookup needs payment and opens showMemberPayDialog with
				    // the reply's pay flags. Code 9502 shows that the user has not published a
				    // precise location. Any other code shows the server message.
				    if("9503".equals(response.getResponseCode())){
				    	  
				  	    QueryUserLocationResponse pQueryUserLocationResponse = (QueryUserLocationResponse)response;
				  	    MessagePayFlag pMessagePayFlag = pQueryUserLocationResponse.getPhonePayFlag();
				  	    SdkPayFlag pSdkPayFlag = pQueryUserLocationResponse.getSdkPayFlag(); 
				  	  
				  	    showMemberPayDialog(pMessagePayFlag, pSdkPayFlag, "PersonalDetailActivityGetArea");
				   
				    }else if("9502".equals(response.getResponseCode())){
				    	
				    	 areaDetailButton.setVisibility(View.GONE);
						 areaDetailLayout.setVisibility(View.VISIBLE);
						 areaDetailText.setText("未公开精确定位信息");
				    }else{
				    	   
				    	   Toast.makeText(PersonalDetailActivity.this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
				    } 
				}else{
			    	   Toast.makeText(PersonalDetailActivity.this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			    }
			}
		}

	}
	  
	@Override
	public void updateActivity(Object data) {
		toggleLoading(false, null);
		if (data != null) {
			 BaseResponse response = (BaseResponse)data;
			  if ("100".equals(response.getResponseCode())) {
				  if("1".equals(response.getResponseId())){
					  // Fills the empty UserInfoOther created before the query and adds it to the
					  // application's cache, so a later swipe back finds it without a query. It
					  // then draws the header and sends request "3".
					  userInfo.setUserInfoOther(((QueryUserCoreInfoResponse)response).getDorsariaUserCoreInfo());
					 	  
					  ((BasicApplication)getApplication()).AddUserInfoOtherList(userInfo);
					  
					  doDorsariaLogin();
					  requestLookingInfo();
				  } else if("2".equals(response.getResponseId()) && userInfo != null){
					  // userInfo is null while a swipe moves to the next user, so a reply for the
					  // user swiped away is dropped instead of being applied.
					   
					  UserExternalInfo pExternalInfo = ((QueryUserExternalInfoResponse)response).getDorsariaUserExternalInfo();
					  UserFriendCondition pFriendCondition = ((QueryUserExternalInfoResponse)response).getDorsariaUserFriendCondition();
					  userInfo.setUserInfoOther(pExternalInfo, pFriendCondition);
					  
					  ((BasicApplication)getApplication()).UpdateUserInfoOtherList(userInfo);
					  
					  resetRequestState();
				     
				  }else if("4".equals(response.getResponseId())){
					  
					  // The new count is the captured sysParam value plus one; for example, 7 is
					  // stored as 8. A null sysParam stores 1.
					  int nAttentionCnt = 0;
					  
					  if(sysParam != null)
						    nAttentionCnt = sysParam.getAttentionCnt();
					  
					  ((BasicApplication)getApplication()).SetSysParamItemAttentionCnt(nAttentionCnt+1);
					 
					  Toast.makeText(PersonalDetailActivity.this, "添加关注成功！", Toast.LENGTH_LONG).show();
					  
				  }else if("5".equals(response.getResponseId())){
					  
					  ((BasicApplication)getApplication()).setIsDoBlackList(true);
					  
					  Toast.makeText(PersonalDetailActivity.this, "拉黑成功", Toast.LENGTH_LONG).show();
					 
				  }else if("6".equals(response.getResponseId())){  //举报
					  ((BasicApplication)getApplication()).setIsDoBlackList(true);
					  
					  Toast.makeText(PersonalDetailActivity.this, "举报成功", Toast.LENGTH_LONG).show();
					 
				  }else if("7".equals(response.getResponseId())){
					  
					  QueryGiftSettingResponse pQueryGiftSettingResponse = (QueryGiftSettingResponse)response;
					  giftSetting = pQueryGiftSettingResponse.getGiftSetting();
						DialogHelper pDialogMy = new DialogHelper(this);
						
						pDialogMy.InitDialog(new DialogCallback()
						{
							DialogViews.DialogListViewHolder holder = new DialogViews.DialogListViewHolder();
							
							@Override
						    public void SetDialogView(Dialog pDialog,DialogHelper pDialogMy)
						    {
								  pDialog.setContentView(R.layout.dialog_common_list_icon);
								  
								  holder.titleText = (TextView)pDialog.findViewById(R.id.dialogpcomlistTvTitle);
							      holder.itemFrame1 = (FrameLayout)pDialog.findViewById(R.id.dialogpcomlistFl1);
							      holder.itemFrame1.setOnClickListener(pDialogMy);
							      holder.itemText1 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv1);
							      holder.line1 = (View)pDialog.findViewById(R.id.dialogpcomlistViewLine1);
							      holder.itemFrame2 = (FrameLayout)pDialog.findViewById(R.id.dialogpcomlistFl2);
							      holder.itemFrame2.setOnClickListener(pDialogMy);
							      holder.itemText2 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv2);
							      holder.line2 = (View)pDialog.findViewById(R.id.dialogpcomlistViewLine2);
							      holder.itemFrame3 = (FrameLayout)pDialog.findViewById(R.id.dialogpcomlistFl3);
							      holder.itemFrame3.setOnClickListener(pDialogMy);
							      holder.itemText3 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv3);
							      holder.line3 = (View)pDialog.findViewById(R.id.dialogpcomlistViewLine3);
							      holder.itemFrame4 = (FrameLayout)pDialog.findViewById(R.id.dialogpcomlistFl4);
							      holder.itemFrame4.setOnClickListener(pDialogMy);
							      holder.itemText4 = (TextView)pDialog.findViewById(R.id.dialogpcomlistTv4);
								
								
								  /*设置弹出框*/
								  holder.titleText.setText("线下联系");
								 
								  holder.itemText1.setText("获取手机号码");
								  
								  holder.itemText2.setText("发送手机短信");
								
								  holder.itemText3.setText("发送礼物");
								 
								  holder.itemText4.setText("发起约会");
								  
								  // Rows 1 and 2 appear only when isVerifyPhone is 1. Then a null
								  // or 1 value for isPhone or isMessage hides that row. For
								  // example, verify 1, isPhone 0 and isMessage 1 show the phone
								  // row and hide the SMS row. Rows 3 and 4 are always shown.
								  if(giftSetting == null ||  giftSetting.getIsVerifyPhone() == null ||giftSetting.getIsVerifyPhone() != 1 ){
									  holder.itemFrame1.setVisibility(View.GONE);
									  holder.line1.setVisibility(View.GONE);
								      holder.itemFrame2.setVisibility(View.GONE);
							  		  holder.line2.setVisibility(View.GONE);
								  }else{
									  Integer nIsPhone = giftSetting.getIsPhone();
							     	  Integer nIsMessage= giftSetting.getIsMessage();
								    
								      if( nIsPhone == null || nIsPhone == 1 ){
								    	  holder.itemFrame1.setVisibility(View.GONE);
								    	  holder.line1.setVisibility(View.GONE);
								      }
							      
								      if(nIsMessage == null || nIsMessage == 1){
										  holder.itemFrame2.setVisibility(View.GONE);
								    	  holder.line2.setVisibility(View.GONE);
								      }
								 }
						    }
							
							@Override
							public void  SetOnClickListener(View v,DialogHelper pDialogMy){
								if(v == holder.itemFrame1 ){          //获取手机号
									pDialogMy.Destroy();

									Intent intent = new Intent(PersonalDetailActivity.this,GetTelNoActivity.class);
									
									Bundle bundle = new Bundle();
							  		bundle.putString("targetusername", userName2);
							  		intent.putExtras(bundle);
							  		startActivity(intent);
									
								}else if(v == holder.itemFrame2){      //发送手机短信
									pDialogMy.Destroy();
									
									Intent intent = new Intent(PersonalDetailActivity.this,SendPhoneMsgActivity.class);
									Bundle bundle = new Bundle();
							  		bundle.putString("targetusername", userName2);
							  		intent.putExtras(bundle);
									startActivity(intent);
									
								}else if(v == holder.itemFrame3){     //发送礼物
									pDialogMy.Destroy();
									Intent intent = new Intent(PersonalDetailActivity.this, PresentPageActivity.class);
									Bundle bundle = new Bundle();
									bundle.putString("targetusername", userName2);
									bundle.putString("pagetype", "PersonalDetailActivity");
									intent.putExtras(bundle);
									startActivity(intent);
								}else if(v == holder.itemFrame4){     //发起约会
						     		pDialogMy.Destroy();
						     				
									Intent intent = new Intent(PersonalDetailActivity.this,InviteEditActivity.class);
							  	    Bundle bundle = new Bundle();
							  		bundle.putString("targetusername", userName2);
							  		intent.putExtras(bundle);
									startActivity(intent);
								}
							} 
							
							@Override
							public void  SetOnKeyListener(int keyCode, KeyEvent event){
							      
								  
							} 
						});
						pDialogMy.Show();
				  }else if("8".equals(response.getResponseId())){   //赠送礼物
					  
					  // A successful gift updates the viewer's charm and, when a fee message is
					  // present, adds a conversation entry for the target.
					  SendGiftResponse pSendGiftResponse = (SendGiftResponse)response; 
					  
					  //更新用户的信息
					  UserCoreInfo pUserCoreInfo = pSendGiftResponse.getUserCoreInfo();
					  if(pUserCoreInfo != null){
						  ((BasicApplication)getApplication()).getSysParam().setCharm(pUserCoreInfo.getCharm());
					  }
					  
					  //更新消息列表
					  FeeMessage pFeeMessage = pSendGiftResponse.getFeeMessage();
					  if(pFeeMessage != null){
						   String strSourceUsername = pFeeMessage.getSourceUsername();
						   String strTargetUsername = pFeeMessage.getTargetUsername();
						   String strTargetNikeName = pFeeMessage.getTargetNickname();
						   String strTargetHeadUrl = pFeeMessage.getTargetHeadurl();
						   String strContext = pFeeMessage.getContext();
						   String strCreateTime = pFeeMessage.getCreatetime();
							    // The detail row is inserted only when addUserMsg returns true. It
							    // is marked as read, sent by the viewer and sent successfully
							    // ("1"), with the viewer's own head url.
							    if(((BasicApplication)getApplication()).addUserMsg(strTargetUsername,strTargetHeadUrl,strTargetNikeName,"","1")){
					                      //插入消息记录
							            UserMsgDetailData pUserMsgDetailData = new UserMsgDetailData();
							            pUserMsgDetailData.setUserName(strTargetUsername);
							            pUserMsgDetailData.setMsgContent(strContext);
							            pUserMsgDetailData.setIsReaded(true);
							            pUserMsgDetailData.setMsgTimer(strCreateTime);
							            pUserMsgDetailData.setIsMySelf(true);
							            pUserMsgDetailData.setMyName(strSourceUsername);
							            pUserMsgDetailData.setHeaderUrl(((BasicApplication)getApplication()).getUserInfoMy().getHeadUrl());
								          //发送状态
							            pUserMsgDetailData.setSendStatus("1");
							          
							            ((BasicApplication)getApplication()).getUserMsgContent().InsertForUserMsgDetail(pUserMsgDetailData);
							   }
					  }
					  Toast.makeText(PersonalDetailActivity.this, "礼物已送达!请到有恋小秘书查收Ta的电话号码!\n你们已进入到对方的特别关注里！", Toast.LENGTH_LONG).show();
					  
				  }else if("9".equals(response.getResponseId())){  //打招呼
					   
					   // Hiding the button together with the table insert keeps the button hidden
					   // both now and on later visits, through GetSayHelloCount.
					   sayHelloButton.setVisibility(View.GONE);
					  
					   String strMyName = ((BasicApplication)getApplication()).getUserInfoMy().getUserName(); 
					   String strTimeNowYMD = ((BasicApplication)getApplication()).GetCurrDateForYMD();
					   dbOperator.InsertForSayHelloTB(userName2, strMyName, strTimeNowYMD);
					   
					   Toast.makeText(PersonalDetailActivity.this, "打招呼成功，建议你随意逛逛，等TA回信！", Toast.LENGTH_LONG).show();
					    
				  }
			  }else{
				  
				  // A failed gift with code 700 picks ShowDlgForHot or PayDeal1 using the same
				  // isHasAction test as showMemberPayDialog. Any other code shows the server
				  // message.
				  if("8".equals(response.getResponseId())){  //赠送礼物
					  
					  String strResponseCode = response.getResponseCode(); 
					  //弹出充值框
					  if("700".equals(strResponseCode)){
					 
						 SendGiftResponse pSendGiftResponse = (SendGiftResponse)response; 
				  	     MessagePayFlag pMessagePayFlag = pSendGiftResponse.getPhonePayFlag();
				  	     SdkPayFlag pSdkPayFlag = pSendGiftResponse.getSdkPayFlag(); 
				  	    
				  	     SysParamData pSysParamData = ((BasicApplication)getApplication()).getSysParam();
						 if(pSysParamData != null  && pSysParamData.getIsHasAction() == 1){
					         ShowDlgForHot(pMessagePayFlag, pSdkPayFlag, "PersonalDetailActivity");
					     }else{				
							
						     PayDeal1(pMessagePayFlag, pSdkPayFlag, "PersonalDetailActivity");
				          }
					  }else{
						  Toast.makeText(PersonalDetailActivity.this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
					  }
				  }else if("9".equals(response.getResponseId())){  //打招呼
					  
					   Toast.makeText(PersonalDetailActivity.this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
					  
				  }else{
		    	       Toast.makeText(PersonalDetailActivity.this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
		          }
			  }
		}
	}
	  
	//加载图片
	  public void loadPhoto(ImageView imageView, String url) {
        // Registers the url in imageViewMap before starting the load, so setTaggedImage can
        // deliver the file later. A load that fails to start, or an empty url, shows the default
        // head.
        if (url != null && url.length() > 0) {
        	
 	       	    imageViewMap.put(url, imageView);
 	       	    
         	    String path =((BasicApplication)getApplication()).getCatchPath(false)+".DorsariaImg/serchpath/";
         	    
        	    if(!AysLoadImage(imageView, path, url)){
        	    	
         		    imageView.setImageResource(R.drawable.default_head);
         	    } 	  
        } else {
              imageView.setImageResource(R.drawable.default_head);
        }
	  }
	 
	  private void setTextOrUnknown(TextView textView, String str) {
		    // Null, empty and 未知 all become the placeholder 一; any other text is shown as given.
		    textView.setText((str == null || str.equals("") || str.equals("未知")) ? "一" : str);
	  }
	  
	  //把以分号分隔的序号转换为对应的文字
	  private String mapIndexesToLabels(int nType, String strText) {
		    // Turns semicolon-separated indexes into labels from the chosen list (0 hobby, 1
		    // sport, 2 food). For example, "1;3" with type 0 gives label 1, a semicolon, then
		    // label 3. Each piece must parse as an integer and be a valid index. A null or empty
		    // input is returned unchanged.
		    String strTemp = "";
		    if (strText == null || strText.equals("")) {
		      strTemp = strText;
		    } else {
			  String[] strArrayIndex = strText.split(";");
		      int[] nArrayIndex = new int[strArrayIndex.length];
		      for (int i = 0; i < strArrayIndex.length; ++i) 
		             nArrayIndex[i] = Integer.valueOf(strArrayIndex[i]).intValue();
		    	
		      for (int i = 0; i < nArrayIndex.length; ++i) {
		        // The separator is added before every item except the first, so a type outside 0
		        // to 2 leaves only separators; "1;3" with type 5 gives ";".
		        if (i != 0) strTemp = strTemp + ";";
		        switch (nType) { 
		          case 0:
		        	  strTemp = strTemp + HobbyType.getList().get(nArrayIndex[i]);
		            break;
		          
		          case 1:
		        	  strTemp = strTemp + FavorSportType.getList().get(nArrayIndex[i]);
		            break;
		          
		          case 2:
		        	  strTemp = strTemp + FavorFoodType.getList().get(nArrayIndex[i]);
		            break;
		          default:
		            break;
		        }
		      }
		    }
		    return strTemp;
	  }

 
      private void registerLoginReceiver(String strAlbums) {
		   // Shows up to three album photos from a semicolon-separated url list. A null or empty
		   // string, or four or more urls, leaves the photo row's visibility unchanged.
		   if (strAlbums != null && !strAlbums.equals("")) {
			      String[] strArray = strAlbums.split(";");
			  	  
			      // A string made only of semicolons splits to length 0 and hides the row. For
			      // example, "a;b" gives case 2, with two photos shown and the third hidden.
			      switch (strArray.length) {
			          case 0:
			        	  photoLayout.setVisibility(View.GONE);
			            
			        	  break;
			          case 1:
			        	  photoLayout.setVisibility(View.VISIBLE);
			        	  photoImage1.setVisibility(View.VISIBLE);
			              loadPhoto(photoImage1, strArray[0]);
		             
			              photoImage2.setVisibility(View.GONE);
			              photoImage3.setVisibility(View.GONE);
			            
			              break;
			          case 2:
		                  
			        	  photoLayout.setVisibility(View.VISIBLE);
			        	  photoImage1.setVisibility(View.VISIBLE);
			              loadPhoto(photoImage1, strArray[0]);
			             
			              photoImage2.setVisibility(View.VISIBLE);
			              loadPhoto(photoImage2, strArray[1]);
			             
			              photoImage3.setVisibility(View.GONE);
			              break;
			          case 3:
			        	  photoLayout.setVisibility(View.VISIBLE);
			        	  photoImage1.setVisibility(View.VISIBLE);
			              loadPhoto(photoImage1, strArray[0]);
			             
			              photoImage2.setVisibility(View.VISIBLE);
			              loadPhoto(photoImage2, strArray[1]);
			             
			              photoImage3.setVisibility(View.VISIBLE);
			              loadPhoto(photoImage3, strArray[2]);
			              
			              break;
			          default:
			           		break;
			      }
		   }
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {     
		    // Saves "pos" and "username", which onCreate reads back when the intent has no extras.
		    outState.putInt("pos", position);
		    outState.putSerializable("listusercoreinfo", (Serializable) userCoreInfoList);
		    outState.putString("username", userName2);
		    super.onSaveInstanceState(outState);
	}
	  
	//举报用户
	private void startExitTimer(int nType) {
			        // Sends a complaint with the chosen type. On success, ResponseDeal sets the
			        // blacklist flag and follows up with the chat transcript report.
			        AddComplainRequest request = new AddComplainRequest();
					request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
					request.setRequestId("doAddComplain");
					request.setClientId(((BasicApplication)getApplication()).getClientId());
					request.setClientVersion(((BasicApplication)getApplication()).getVersion());
					request.setTargetUsername(userName2);
					request.setType(nType);
					sendNetReq(request, new RequestCallback() {
			          public Object doRequest(Object request) {
			            UserStub userStub = new UserStub();
			            AddComplainResponse response = userStub.doAddComplain((AddComplainRequest)request);
			        	return response;
			       }
		     });
		     toggleLoading(true, null);
		   
    }
	  
	//消息举报函数
	private void showErrorDialog(final String strChatContent) {
		
	    // Report type 1 carries the transcript built in ResponseDeal. An empty transcript is sent
	    // as an empty string.
	    MessageReportRequest request = new MessageReportRequest();
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("doMessageReport");
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
		request.setType(1);
		request.setContent(strChatContent);
		sendNetReq(request, new RequestCallback() {
	          public Object doRequest(Object request) {
	            MessageStub msgStub = new MessageStub();
	            MessageReportResponse response = msgStub.doMessageReport((MessageReportRequest)request);
	        	return response;
	       }
        });
        toggleLoading(true, null);
	 
	}
	 
	//查询对方的位置
	private void getImageLoadFlag(String strTargetUsername) {
		    // Adds sim type, channel and package name to the location query. Replies are handled
		    // in ResponseDeal under "doQueryUserLocation", including the 9502 and 9503 cases.
		    QueryUserLocationRequest request = new QueryUserLocationRequest();
			request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
			request.setRequestId("doQueryUserLocation");
			request.setClientId(((BasicApplication)getApplication()).getClientId());
			request.setClientVersion(((BasicApplication)getApplication()).getVersion());
			request.setTargetUsername(strTargetUsername);
			
			request.setSimCardType(getSimCardTypeForNotSDK());
	   		String strChannel = ((BasicApplication)getApplication()).getChannel();
	   		request.setChannel(strChannel);
	   		request.setPackageName(getPackageName());
	   		
			sendNetReq(request, new RequestCallback() {
	          public Object doRequest(Object request) {
	            UserStub pUserStub = new UserStub();
	            QueryUserLocationResponse response = pUserStub.doQueryUserLocation((QueryUserLocationRequest)request);
	        	return response;
	         }
          });
          toggleLoading(true, null);
	   
	}
	
   @Override
   protected void setTaggedImage(String taggedTag, String path) {
        // Looks up the view registered for this url by loadPhoto or doDorsariaLogin. If none is
        // found, only the superclass handles the image.
        ImageView v = (ImageView)this.imageViewMap.get(taggedTag);
        if (v != null)
              setCachedImage(v, path, taggedTag);
        super.setTaggedImage(taggedTag, path);
   }
   @Override
   public void SetSysParamView() {
		
	}
}
