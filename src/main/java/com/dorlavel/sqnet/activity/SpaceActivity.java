package com.dorlavel.sqnet.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.UserInfoMy;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.UploadHeadRequest;

import com.dorlavel.sqnet.R;

import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.netif.UploadHeadResponse;

import unnamed.AppUtil;
import unnamed.ImageLoader;
import unnamed.NetRequestSender;
import unnamed.PayStatistics;
import unnamed.PhotoPicker;
import unnamed.PicUrlUtil;

/**
 * The user's own profile page, MainActivity's "space" tab. It shows the head, nick name, sex and the
 * phone and member badges of the signed-in user and opens a screen for each tapped row. Tapping the
 * head image picks a picture and uploads it as the new head.
 */
public class SpaceActivity extends BasicActivity implements View.OnClickListener{

	private static final String TAG=SpaceActivity.class.getSimpleName();
	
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
	 * Set when an avatar upload starts. It is cleared only in ResponseDeal on a successful 8181
	 * response. While it is true, onResume does not call setView, so the page is not redrawn on
	 * the way back from picking a photo.
	 */
	boolean uploadingHead=false;
	private PhotoPicker photoPicker;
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
        photoPicker=new PhotoPicker(this,0);
	}

	@Override
	public void onClick(View v) {
		// A new bundle is made on every click. Only the two buy rows put anything in it.
		Bundle bundle=new Bundle();
		if(v==headImage){
			uploadingHead=true;
			photoPicker.GetPhotoByAlbum();
		}else if(v==lightLayout){
			// cn.dorsaria's LightFlagActivity (Weibo/QQ badges) has no screen in this version.
			Toast.makeText(this, "暂未开启此功能！", Toast.LENGTH_LONG).show();
		}else if(v==fansAttentionLayout){
			// The fans/attention screen exists in no version; the row is not shown (my_space_page).
			Toast.makeText(this, "暂未开启此功能！", Toast.LENGTH_LONG).show();
		}else if(v==myAccountLayout){
			PayStatistics.SetActivityNameForPay("MySpaceActivity");
			Intent intent=new Intent(this,MyAccountActivity.class);
			startActivity(intent);
		}else if(v==buyUMoneyLayout){
			PayStatistics.SetActivityNameForPay("MySpaceActivity");
			Intent intent=new Intent(this,PayUMoneyActivity.class);
			bundle.putInt("frontpagetype", 1);
			intent.putExtras(bundle);
			startActivity(intent);
		}else if(v==buyServiceLayout){
			PayStatistics.SetActivityNameForPay("MySpaceActivity");
			Intent intent=new Intent(this,PayServerActivity.class);
			bundle.putInt("frontpagetype", 1);
			intent.putExtras(bundle);
			startActivity(intent);
			
		}else if(v==activitiesAreaLayout){
			PayStatistics.SetActivityNameForPay("MySpaceActivity");
			Intent intent=new Intent(this,PayHotActivity.class);
			startActivity(intent);
		}else if(v==basicInfoLayout){
			Intent intent=new Intent(this,MyInfoActivity.class);
			startActivity(intent);
		}else if(v==photoAlbumLayout){
			Intent intent=new Intent(this,AlbumOtherActivity.class);
			intent.putExtra(AlbumOtherActivity.TARGET_USER_NAME_KEY, BasicApplication.GetInstance().GetUserInfoMy().getUserName());
			startActivity(intent);
		}else if(v==conditionLayout){
			Intent intent=new Intent(this,MyConditionActivity.class);
			startActivity(intent);
		}else if(v==heartDescribeLayout){
			Intent intent=new Intent(this,MyHeartDescribeActivity.class);
			startActivity(intent);
		}else if(v==presentBoxLayout || v==trendsLayout || v==taskMenuLayout){
			// Gifts, trends and tasks exist only in cn.dorsaria (or nowhere); these rows are not shown.
			Toast.makeText(this, "暂未开启此功能！", Toast.LENGTH_LONG).show();
		}else if(v==myVideoLayout){
			Toast.makeText(this, "暂未开启此功能！", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Redraws the whole page from the user info and system parameters held by the application. It
	 * is called from onResume and again after a successful avatar upload.
	 */
	public void setView(){
		
		UserInfoMy userInfoMy = ((BasicApplication)this.getApplication()).GetUserInfoMy();
		String strHeadUrl = userInfoMy.getHeadUrl();
		// A verified phone is a phone number on record; this version has no Weibo/QQ sign-in. The
		// member level (server type) 12, 13 and 20 is the red diamond, 10 and 11 the blue one.
		Integer nIsVerifyPhone = userInfoMy.getTelNo()!=null && userInfoMy.getTelNo().length()>0 ? 1 : 0;
		Integer nSinaBlogStatus = 0;
		Integer nQqBlogStatus = 0;
		int nServerType = userInfoMy.getServerType();
		Integer nVipStatus = nServerType==12 || nServerType==13 || nServerType==20 ? 1 : nServerType==10 || nServerType==11 ? 2 : 0;
		//显示头像
		headImage.setTag(strHeadUrl);
        if(strHeadUrl!=null && strHeadUrl.length()>0){
        	//加载失败时显示默认头像
        	ImageLoader.LoadPic(headImage, R.drawable.default_head, PicUrlUtil.GetPicUrlSquare(strHeadUrl), 0);
        } else {
        	headImage.setImageResource(R.drawable.default_head);
        }
        
    	//显示昵称
        nickNameText.setText(userInfoMy.getNickName());
    	// Alpha 100 out of 255 leaves the background about 39% opaque.
    	changeHeadText.getBackground().setAlpha(100);//0~255透明度值
    	
    	//性别图标
    	if(userInfoMy.getSex()==1){
    		sexImage.setImageResource(R.drawable.sex_man);
    	}else{
    		sexImage.setImageResource(R.drawable.sex_woman);
    	}
    	//手机图标
    	if(nIsVerifyPhone==1){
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
    		vipImage.setImageResource(R.drawable.srv_type_diamond_red);//红VIP用户
    	}else if(nVipStatus==2){
    		vipImage.setImageResource(R.drawable.srv_type_diamond_blue);//蓝VIP用户
    	}else{
    		vipImage.setImageResource(R.drawable.light_vip_no);//没有申请VIP用户
    	}
    	
    	//显示“可提高亮度”
    	if(nIsVerifyPhone*nSinaBlogStatus*nQqBlogStatus*nVipStatus==0){
    		lightText.setVisibility(View.VISIBLE);
    	}else{
    		lightText.setVisibility(View.GONE);
    	}
    	
    	// cn.dorsaria's SysParamData (fans, attention, charm, gifts, trends, promotion, completeness)
    	// has no counterpart in this version; the rows that showed those counts are not shown.
	}
	
	@Override
	protected void onResume() {
		// Redrawing happens before super.onResume and is skipped while an upload is pending.
		if(!uploadingHead){
			setView();
		}
		super.onResume();
	}

	/**
	 * Sends the picked picture (the picker's temp file) as the new head; the reply comes to
	 * ReqCallBack as "UploadHead".
	 */
	private void sendAndroidUploadIconReq(String strHeadPath){
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
		UploadHeadRequest request = new UploadHeadRequest();
		request.setRequestId("UploadHead");
		request.setPicContent(AppUtil.GetPictureForBASE64(strHeadPath));
		new NetRequestSender().SendNetReq(request, this, this, new NetRequestSender.RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				return (Response) NetIfStub.doNetSend(request, NetIfStub.UploadHead, UploadHeadResponse.class);
			}
		});
	}

	/** The picked picture when the device has no crop screen (the picker hands it over directly). */
	@Override
	public void PicDealForAlbum(Bitmap mBitmap) {
		this.sendAndroidUploadIconReq(photoPicker.GetTempPath());
	}
	
	@Override
	public void ReqCallBack(Object reuslt) {
		BasicApplication.GetInstance().ShowProgressDlg(false, null, this);//请求返回，取消进度条的显示
		if(reuslt!=null){
			Response response=(Response)reuslt;
			// "100" is the success code. Any other code shows the server's message instead.
			if("100".equals(response.getResponseCode())){
				// The flag is cleared before the picture URL is checked. Without a URL, no toast
				// is shown and the page is not redrawn.
				if("UploadHead".equals(response.getResponseId())){
					uploadingHead=false;
					UploadHeadResponse pUploadHeadResponse=(UploadHeadResponse)response;
					String strHeadUrlNew=pUploadHeadResponse.getPicUrl();
					if(strHeadUrlNew!=null){
						// The new URL goes to the stored user info before the page is redrawn.
						UserInfoMy userInfoMy=((BasicApplication)this.getApplication()).GetUserInfoMy();
						userInfoMy.setHeadUrl(strHeadUrlNew);
						((BasicApplication)this.getApplication()).SetUserInfoMy(userInfoMy);
						Toast.makeText(this, "头像上传成功！", Toast.LENGTH_LONG).show();
						setView();
					}
				}				
			}else{
				// A refused upload ends the pending upload too, so the page redraws again on resume.
				uploadingHead=false;
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
				
		}
		
	}
	
			 
	 @Override
	 protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		// Request code 3 is the picker's crop screen, which leaves the square picture in the
		// picker's temp file; codes 1 (camera) and 2 (album) go back to the picker.
		if(resultCode==Activity.RESULT_OK){
			if(requestCode==3){
				String strHeadPath=photoPicker.GetTempPath();
				this.sendAndroidUploadIconReq(strHeadPath);
			}else{
				photoPicker.onActivityResult(requestCode, resultCode, data);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	 }
}
