/*
 * onCreate binds the page's views and click listeners, and onClick routes each tapped row to its
 * screen. Pay-related rows first record the calling page's name in the application. setView draws
 * everything from the application's user info and system parameters. It runs on resume, after each
 * successful system-parameter reply and after a successful avatar upload. The upload uses request
 * code 8181: onActivityResult sends the chosen path, and the 8181 reply stores the new head URL
 * and charm. uploadingHead is set when the head is tapped and makes onResume skip its own redraw
 * until that reply arrives.
 */
package com.dorlavel.sqnet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.activity.AttentionAct;
import cn.dorsaria.activity.BasicActivity;
import cn.dorsaria.activity.LightFlagActivity;
import cn.dorsaria.activity.PersonalInfoBasicActivity;
import cn.dorsaria.activity.PersonalInfoConditionActivity;
import cn.dorsaria.activity.PersonalInfoPhotoAlbumActivity;
import cn.dorsaria.activity.PresentBoxActivity;
import cn.dorsaria.activity.TaskActivity;
import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;

import unnamed.BaseResponse;
import unnamed.QuerySysParamRequest;
import unnamed.QuerySysParamResponse;
import unnamed.SysParamData;
import unnamed.UploadIconResponse;
import unnamed.UserCoreInfo;
import unnamed.UserStub;

/**
 * The user's own profile page, MainActivity's "space" tab. It shows counts and verification icons
 * taken from application-wide state, which it asks the server for each time it shows, and opens a
 * screen for each tapped row. Tapping the head image starts an avatar upload.
 */
public class SpaceActivity extends BasicActivity implements View.OnClickListener{

	private static final String TAG=LogUtil.makeLogTag(SpaceActivity.class);
	
	private ImageView headImage;
	private TextView changeHeadText; 
	private TextView nickNameText;
	private ImageView sexImage;
	private LinearLayout lightLayout;
	private TextView lightText;
	private ImageView mobileImage;
	private ImageView sinaBlogImage;
	private ImageView qqBlogImage;
	private ImageView vipImage;
	private LinearLayout fansAttentionLayout;
	private TextView fansText;
	private TextView attentionText;
	private TextView charmText;
	private LinearLayout myAccountLayout;
	private LinearLayout buyUMoneyLayout;
	private LinearLayout buyServiceLayout;
	private LinearLayout activitiesAreaLayout;
	private ImageView actionHotImage;
	private LinearLayout basicInfoLayout;
	private TextView percentageText;
	private LinearLayout photoAlbumLayout;
	private LinearLayout conditionLayout;
	private LinearLayout heartDescribeLayout;
	private LinearLayout presentBoxLayout;
	private TextView unhandleGiftCntText;
	private LinearLayout trendsLayout;
	private TextView unReadTrendsCntText;
	private LinearLayout taskMenuLayout;
	private LinearLayout myVideoLayout;
	/**
	 * Set when the head image is tapped and cleared only by a successful 8181 reply. While it is
	 * true, onResume skips setView.
	 */
	boolean uploadingHead=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_space_page);
        headImage=(ImageView)findViewById(R.id.mspIvHead);
        headImage.setOnClickListener(this);
        changeHeadText=(TextView)findViewById(R.id.mspTvChangeHead);
        nickNameText=(TextView)findViewById(R.id.mspTvNickName);
        sexImage=(ImageView)findViewById(R.id.mspIvSex);
        lightLayout=(LinearLayout)findViewById(R.id.mspLlLight);
        lightLayout.setOnClickListener(this);
        lightText=(TextView)findViewById(R.id.mpTvLight);
        mobileImage=(ImageView)findViewById(R.id.mspIvMobile);
        sinaBlogImage=(ImageView)findViewById(R.id.mspIvWeiBoSina);
        qqBlogImage=(ImageView)findViewById(R.id.mspIvWeiBoQq);
        vipImage=(ImageView)findViewById(R.id.mspIvVip);
        fansAttentionLayout=(LinearLayout)findViewById(R.id.mpLlFansAttention);
        fansAttentionLayout.setOnClickListener(this);
        fansText=(TextView)findViewById(R.id.mpTvFans);
        attentionText=(TextView)findViewById(R.id.mpTvAttention);
        charmText=(TextView)findViewById(R.id.mpTvCharm);
        myAccountLayout=(LinearLayout)findViewById(R.id.mspLlMyAccount);
        myAccountLayout.setOnClickListener(this);
        buyUMoneyLayout=(LinearLayout)findViewById(R.id.mspLlBuyUMoney);
        buyUMoneyLayout.setOnClickListener(this);
        buyServiceLayout=(LinearLayout)findViewById(R.id.mspLlBuyService);
        buyServiceLayout.setOnClickListener(this);
        activitiesAreaLayout=(LinearLayout)findViewById(R.id.mspLlActivitiesArea);
        activitiesAreaLayout.setOnClickListener(this);
        actionHotImage=(ImageView)findViewById(R.id.mspIvActionHot);
        basicInfoLayout=(LinearLayout)findViewById(R.id.mspLlBasicInfo);
        basicInfoLayout.setOnClickListener(this);
        percentageText=(TextView)findViewById(R.id.mspTvPercentage);
        photoAlbumLayout=(LinearLayout)findViewById(R.id.mspLlPhotoAlbum);
        photoAlbumLayout.setOnClickListener(this);
        conditionLayout=(LinearLayout)findViewById(R.id.mspLlCondition);
        conditionLayout.setOnClickListener(this);
        heartDescribeLayout=(LinearLayout)findViewById(R.id.mspLlHeartDescribe);
        heartDescribeLayout.setOnClickListener(this);
        presentBoxLayout=(LinearLayout)findViewById(R.id.mspLlPresentBox);
        presentBoxLayout.setOnClickListener(this);
        unhandleGiftCntText=(TextView)findViewById(R.id.mspTvUnhandleGiftCnt);
        trendsLayout=(LinearLayout)findViewById(R.id.mspLlTrends);
        trendsLayout.setOnClickListener(this);
        unReadTrendsCntText=(TextView)findViewById(R.id.mspTvUnReadTrendsCnt);
        taskMenuLayout=(LinearLayout)findViewById(R.id.mspLlTaskMenu);
        taskMenuLayout.setOnClickListener(this);
        myVideoLayout=(LinearLayout)findViewById(R.id.mspLlMyVideo);
        myVideoLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One bundle is shared by every branch; only the two pay screens put anything in it.
		Bundle bundle=new Bundle();
		if(v==headImage){
			// Set before the upload starts, so later onResume calls skip setView until the upload
			// reply arrives.
			uploadingHead=true;
			UpLoadPhotoDeal("head");
		}else if(v==lightLayout){
			Intent intent=new Intent(this,LightFlagActivity.class);
			startActivity(intent);
		}else if(v==fansAttentionLayout){
			Intent intent=new Intent(this,AttentionAct.class);
			startActivity(intent);
		}else if(v==myAccountLayout){
			((BasicApplication)this.getApplication()).setActivityNameForPay("MySpaceActivity");
			// Pay screens learn which page opened them through the application, not through the
			// intent.
			Intent intent=new Intent(this,MyAccountActivity.class);
			startActivity(intent);
		}else if(v==buyUMoneyLayout){
			((BasicApplication)this.getApplication()).setActivityNameForPay("MySpaceActivity");
			Intent intent=new Intent(this,PayUMoneyActivity.class);
			// frontpagetype 1 is passed to both PayUMoneyActivity and PayServerActivity from this
			// page.
			bundle.putInt("frontpagetype", 1);
			intent.putExtras(bundle);
			startActivity(intent);
		}else if(v==buyServiceLayout){
			((BasicApplication)this.getApplication()).setActivityNameForPay("MySpaceActivity");
			Intent intent=new Intent(this,PayServerActivity.class);
			bundle.putInt("frontpagetype", 1);
			intent.putExtras(bundle);
			startActivity(intent);
			
		}else if(v==activitiesAreaLayout){
			((BasicApplication)this.getApplication()).setActivityNameForPay("MySpaceActivity");
			Intent intent=new Intent(this,PayHotActivity.class);
			startActivity(intent);
		}else if(v==basicInfoLayout){
			Intent intent=new Intent(this,PersonalInfoBasicActivity.class);
			startActivity(intent);
		}else if(v==photoAlbumLayout){
			Intent intent=new Intent(this,PersonalInfoPhotoAlbumActivity.class);
			startActivity(intent);
		}else if(v==conditionLayout){
			Intent intent=new Intent(this,PersonalInfoConditionActivity.class);
			startActivity(intent);
		}else if(v==heartDescribeLayout){
			Intent intent=new Intent(this,MyHeartDescribeActivity.class);
			startActivity(intent);
		}else if(v==presentBoxLayout){
			Intent intent=new Intent(this,PresentBoxActivity.class);
			startActivity(intent);
		}else if(v==trendsLayout){
			// The trends row opens the same AttentionAct as the fans and attention row.
			Intent intent=new Intent(this,AttentionAct.class);
			startActivity(intent);
		}else if(v==taskMenuLayout){
			Intent intent=new Intent(this,TaskActivity.class);
			startActivity(intent);
		}else if(v==myVideoLayout){
			// The video row only shows a notice that the feature is not yet enabled.
			Toast.makeText(this, "暂未开启此功能！", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Reads every value from the application on each call, so it reflects whatever the last query
	 * reply or upload stored there.
	 */
	public void setView(){
		
		// Cache folder passed to AysLoadImage for the head image.
		String filePic=((BasicApplication)this.getApplication()).getCatchPath(false)+".DorsariaImg/serchpath/";
		String strHeadUrl = ((BasicApplication)this.getApplication()).getUserInfoMy().getHeadUrl();
		Integer nIsVerifyPhone = ((BasicApplication)this.getApplication()).getSysParam().getIsVerifyPhone();
		Integer nSinaBlogStatus = ((BasicApplication)this.getApplication()).getSysParam().getSinaBlogStatus();
		Integer nQqBlogStatus = ((BasicApplication)this.getApplication()).getSysParam().getQqBlogStatus();
		Integer nVipStatus = ((BasicApplication)this.getApplication()).getSysParam().getVipStatus();
		//显示头像
		headImage.setTag(strHeadUrl);
        if(strHeadUrl!=null && strHeadUrl.length()>0){
        	if(!AysLoadImage(headImage,filePic,strHeadUrl)){ //加载失败时显示默认头像
        		headImage.setImageResource(R.drawable.default_head);
        	}
        } else {
        	headImage.setImageResource(R.drawable.default_head);
        }
        
    	//显示昵称
        nickNameText.setText(((BasicApplication)this.getApplication()).getUserInfoMy().getNickName());
    	// An alpha of 100 out of 255 leaves the change-head label's background about 39 percent
    	// opaque.
    	changeHeadText.getBackground().setAlpha(100);//0~255透明度值
    	
    	//性别图标
    	if(((BasicApplication)this.getApplication()).getUserInfoMy().getSex()==1){
    		// Only sex 1 gets the male icon; any other value falls through to the female icon.
    		sexImage.setImageResource(R.drawable.sex_man);
    	}else{
    		sexImage.setImageResource(R.drawable.sex_woman);
    	}
    	//手机图标
    	if(nIsVerifyPhone==1){
    		// Only status 1 counts as verified here, as it does for the two microblog icons below.
    		mobileImage.setImageResource(R.drawable.mobile);   //已认证手机号码
    	}else{
    		mobileImage.setImageResource(R.drawable.mobile_offline);//未认证手机号码
    	}
    	
    	//新浪微博图标
    	if(nSinaBlogStatus==1){
    		sinaBlogImage.setImageResource(R.drawable.light_sina);//已认证新浪微博帐号
    	}else{
    		sinaBlogImage.setImageResource(R.drawable.light_sina_no); //未认证新浪微博帐号
    	}
    	
    	//QQ微博图标
    	if(nQqBlogStatus==1){
    		qqBlogImage.setImageResource(R.drawable.light_qqweibo);//已认证QQ微博帐号
    	}else{
    		qqBlogImage.setImageResource(R.drawable.light_qqweibo_no);//未认证QQ微博帐号
    	}
    	
    	//VIP图标
    	if(nVipStatus==1){
    		// VIP status 1 shows the red diamond and 2 the blue diamond; 0 or any other value
    		// shows the no-VIP icon.
    		vipImage.setImageResource(R.drawable.srv_type_diamond_red);//红VIP用户
    	}else if(nVipStatus==2){
    		vipImage.setImageResource(R.drawable.srv_type_diamond_blue);//蓝VIP用户
    	}else{
    		vipImage.setImageResource(R.drawable.light_vip_no);//没有申请VIP用户
    	}
    	
    	//显示“可提高亮度”
    	if(nIsVerifyPhone*nSinaBlogStatus*nQqBlogStatus*nVipStatus==0){
    		// The hint shows when the product of the four statuses is 0, which happens whenever
    		// any one of them is 0. For example, phone 1, Sina 1, QQ 0 and VIP 2 give 0 and show
    		// it, while 1, 1, 1 and 2 give 2 and hide it.
    		lightText.setVisibility(View.VISIBLE);
    	}else{
    		lightText.setVisibility(View.GONE);
    	}
    	
    	//显示粉丝、关注、魅力数量
    	SysParamData pSysParamData=((BasicApplication)this.getApplication()).getSysParam();
    	// Counts are drawn only when system parameters exist; otherwise these texts keep what they
    	// showed before.
    	if(pSysParamData!=null){
    		fansText.setText("粉丝|"+pSysParamData.getFanCnt());
    		attentionText.setText("关注|"+pSysParamData.getAttentionCnt());
    		charmText.setText("魅力|"+((BasicApplication)this.getApplication()).getSysParam().getCharm());
    		if(pSysParamData.getIsHasAction()==1){
    			actionHotImage.setVisibility(View.VISIBLE);
    		}else{
    			actionHotImage.setVisibility(View.GONE);
    		}
    		String strPercentage=pSysParamData.getPercentage();
    		if(strPercentage!=null){
    			// Exactly "100%" hides the completeness label. Any other non-null value is shown
    			// after the completeness prefix, and a null value leaves the label as it was.
    			if(strPercentage.equals("100%")){
    				percentageText.setVisibility(View.GONE);
    			}else{
    				percentageText.setText("完整度"+strPercentage);
    			}
    		}
    		int nUnhandleGiftCnt=pSysParamData.getUnhandledGiftCnt();
    		// Both badges appear only for positive counts; for example, 3 unhandled gifts shows
    		// the gift label with 3, while 0 hides it.
    		if(nUnhandleGiftCnt>0){
    			unhandleGiftCntText.setVisibility(View.VISIBLE);
    			unhandleGiftCntText.setText(nUnhandleGiftCnt+"个未接收礼物");
    		}else{
    			unhandleGiftCntText.setVisibility(View.GONE);
    		}
    		int nDynamicCnt=pSysParamData.getDynamicCnt();
    		if(nDynamicCnt>0){
    			unReadTrendsCntText.setVisibility(View.VISIBLE);
    			unReadTrendsCntText.setText(pSysParamData.getDynamicCnt()+"个新动态");
    		}else{
    			unReadTrendsCntText.setVisibility(View.GONE);
    		}
    			
    	}
	}
	
	@Override
	protected void onResume() {
		// Skipped while an avatar upload is pending; the query sent below still redraws the page
		// when its reply succeeds.
		if(!uploadingHead){
			setView();
		}
		super.onResume();
		// Sent on every resume, so the counts refresh each time the page comes back to the front.
		sendQuerySysParamReq();
	}

	/** Asks the server for the member's counts and badges; the reply refreshes the page. */
	private void sendQuerySysParamReq(){
		QuerySysParamRequest request = new QuerySysParamRequest();
		request.setSessionId(((BasicApplication)this.getApplication()).getUserInfoMy().getSessionId());
		// ResponseDeal recognises the reply by this id.
		request.setRequestId("doQuerySysParam");
		sendNetReq(request, new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				return new UserStub().doQuerySysParam((QuerySysParamRequest) request);
			}
		});
	}

	@Override
	protected void setTaggedImage(String surl, String sfileName){
		// Every finished download is applied to the head image, whatever its URL; the head is the
		// only image setView loads.
		setCachedImage(headImage,sfileName,surl);
		super.setTaggedImage(surl, sfileName);
	}
	
	@Override
	public void ResponseDeal(Object reuslt) {
		toggleLoading(false,null);//请求返回，取消进度条的显示
		if(reuslt!=null){
			BaseResponse response=(BaseResponse)reuslt;
			// Code 100 means success. Other codes show the server message, and after a failed
			// upload uploadingHead stays set.
			if("100".equals(response.getResponseCode())){
				// 8181 is the upload reply, the same number as the request code that
				// onActivityResult handles.
				if("8181".equals(response.getResponseId())){
					uploadingHead=false;
					UploadIconResponse pUploadIconResponse=(UploadIconResponse)response;
					UserCoreInfo pUserCoreInfo=pUploadIconResponse.getCoreInfo();
					// Without core info the flag is cleared but nothing else changes.
					if(pUserCoreInfo!=null){
						// The new head URL goes into the in-memory user info and is also saved
						// through SetUserInfoMyItem. The charm from the same reply updates the
						// system parameters.
						String strHeadUrlNew=pUserCoreInfo.getHeadurl();
						((BasicApplication)this.getApplication()).getSysParam().setCharm(pUserCoreInfo.getCharm());
						((BasicApplication)this.getApplication()).getUserInfoMy().setHeadUrl(strHeadUrlNew);
						((BasicApplication)this.getApplication()).SetUserInfoMyItem("headurl", "String", strHeadUrlNew, 0,true);										
						Toast.makeText(this, "头像上传成功！", Toast.LENGTH_LONG).show();
						setView();
					}
				}else if("doQuerySysParam".equals(response.getResponseId())){
					((BasicApplication)this.getApplication()).setSysParam(((QuerySysParamResponse)response).getSysParam());
					// The reply's parameters replace the application's copy before the redraw,
					// because setView reads only from there.
					setView();
				}
			}else{
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
				
		}
		
	}
	
			 
	 @Override
	 protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		if(resultCode==Activity.RESULT_OK){
			// The 8181 result carries the chosen image path under "path", and that path is sent as
			// the avatar upload.
			if(requestCode==8181){
				String strHeadPath=data.getStringExtra("path");
				this.sendAndroidUploadIconReq(strHeadPath);
			}		
		}
		super.onActivityResult(requestCode, resultCode, data);
	 }

	@Override
	public void SetSysParamView() {
		
	}

	@Override
	public void updateActivity(Object _type) {
		
	}
}
