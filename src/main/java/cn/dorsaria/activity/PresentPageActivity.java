package cn.dorsaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;

import java.util.List;

import unnamed.ActionCodes;
import unnamed.BaseResponse;
import unnamed.Gift;
import unnamed.GiftAdapter;
import unnamed.GiftService;
import unnamed.GiftSetting;
import unnamed.GiftType;
import unnamed.QueryGiftRequest;
import unnamed.QueryGiftResponse;

/**
 * select a present to send to a user, or return the chosen present to the previous page...
 */
public class PresentPageActivity extends BasicActivity implements 
		View.OnClickListener {
	private static final String TAG = LogUtil.makeLogTag(PresentPageActivity.class);
	
	GiftAdapter adapter = null; //the grid adapter that putting gifts...
	private ImageView backView; //the return button for returning previously page...
	private GridView giftGrid; //the main part of this page that putting gifts...	
	String targetUserName = ""; //sending to explicitly user...
	String pageType = ""; //the actual type of this page...
	int itemWidth = 1; //item width value passed to the adapter...
	int itemHeight = 1; //item height value passed to the adapter...
	float itemScale = (float) 0.5; //the scale of each item of this grid view...
	List<Gift> gifts = null; //data collection of this grid view...
	int pageIndex = 1; //pagination of indexing...
	int pageSize = 100; //pagination of page size...
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		Log.d(TAG,"onCreate()...");
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.present_page);
		setImaScale(1);
		
		// Runs before the adapter is built at the next step, because the adapter takes itemWidth
		// and itemHeight when it is constructed. Setting them later would not reach it.
		stopExitTimer();
		
		//get id number of components...
		backView = (ImageView)findViewById(R.id.ppIvBack);
		
		//register a click event for the returned button...
		backView.setOnClickListener(this);
		
		//register a click event for each item of the grid view...
		//set number of columns...
		giftGrid = (GridView) findViewById(R.id.ppGvPresent);
		giftGrid.setNumColumns(2);
		giftGrid.setSelector(R.drawable.grid_item_background);
		giftGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//the actual list item clicked...
				if (adapter.getCount() > 0){
					//pass intent as the previous page...
					if("PersonalDetailActivity".equals(pageType) || "MessageActivity".equals(pageType) || "InviteEditActivity".equals(pageType)){
						Intent intent = new Intent(PresentPageActivity.this,PresentEditSendActivity.class);
						Bundle bundle = new Bundle();
						
						bundle.putString("targetusername", targetUserName); //target username...
						// The grid position is sent rather than the gift, so it indexes the list
						// this grid is showing.
						bundle.putInt("index", position); //gift's index...
						
						intent.putExtras(bundle);
						startActivity(intent);
					}
					else{
						Intent intent = new Intent();
						
						intent.putExtra("index", position);
						setResult(Activity.RESULT_OK, intent);
					}
					
					PresentPageActivity.this.finish();
				}
			}
        });
		
		//set the width and the height of each item...
		adapter = new GiftAdapter(this, itemWidth, itemHeight, itemScale);
		giftGrid.setAdapter(adapter);
		
		//load data...
		Bundle bundle = this.getIntent().getExtras();
		
		// Intent extras take precedence. Saved state is read only when the page was recreated
		// without extras. If neither exists, pageType stays "" and no gifts load.
		if(bundle == null && savedInstanceState != null){
			targetUserName = savedInstanceState.getString("targetusername");
			pageType = savedInstanceState.getString("pagetype");
		}
		else if(bundle != null){
			targetUserName = bundle.getString("targetusername");
			pageType = bundle.getString("pagetype");
		}
		
		//actual page's type passed from source page...
		if("PersonalDetailActivity".equals(pageType) || "MessageActivity".equals(pageType) || "InviteEditActivity".equals(pageType)){
			//get data from global variable...
			gifts = ((BasicApplication) this.getApplication()).GetGiftsList();
			
			// With no global list yet, the gifts are requested from the server and arrive later in
			// updateActivity.
			if(gifts != null){
				//set data collection of the adapter...binding...
				adapter.setList(gifts);
				//view updating...
				adapter.notifyDataSetChanged();
			}
			else{
				//query the gifts from the server...
				logout();
			}
		}
		else if("TextEditActivity".equals(pageType)){
			GiftSetting pGiftSetting = ((BasicApplication) this.getApplication()).GetGiftSetting();
			
			// Without a gift setting the grid stays empty.
			if(pGiftSetting != null){
				gifts = pGiftSetting.getGifts();
				
				//set data collection of the adapter...binding...
				adapter.setList(gifts);
				//view updating...
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Closes this page when the return button is clicked.
	 */
	@Override
	public void onClick(View v){
		//close the current page of activity...
		if(v == backView){
			finish();
		}
	}
	
	/*
	 * Adjusts the item size values according to the screen width.
	 */
	private void stopExitTimer(){
		//get screen width...
		int screenWidth = getScreenWidth();
		
		// Only exact widths change the size: 320 gives 4 by 4 and 480 gives 6 by 6. A width of
		// 240, and every unlisted width, keeps the default of 1 by 1.
		switch (screenWidth) {
		case 240:
			break;
		case 320:
			itemWidth = 4;
			itemHeight = 4;
			break;
		case 480:
			itemWidth = 6;
			itemHeight = 6;
			break;
		}
	}
	/*
	 * Shows a loaded image in the grid item tagged with its url.
	 * @see cn.dorsaria.activity.BasicActivity#setTaggedImage(java.lang.String, java.lang.String)
	 */
	@Override
	protected void setTaggedImage(String urlAsTag, String filePath) {
		// Only grid items currently on screen carry the tag, so null is expected. The superclass
		// call still runs.
		ImageView v = (ImageView) giftGrid.findViewWithTag(urlAsTag);
		if (v != null)
			setCachedImage(v, filePath, urlAsTag);
		
		super.setTaggedImage(urlAsTag, filePath);
	} 
	
	/**
	 * Save all appropriate state from the previous instance of this activity.
	 * 
	 * @param outState
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState){
		// These are the two values onCreate reads back when the page is recreated without intent
		// extras.
		outState.putString("targetusername", targetUserName);
        outState.putString("pagetype",pageType);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void SetSysParamView() {
		
	}
	
	/*****************************************
	 * 函数:查询礼物列表
	 ******************************************/
	private boolean logout() {
		//request object...
		QueryGiftRequest request = new QueryGiftRequest();
		
		//property assignment...
		request.setSessionId(((BasicApplication) this.getApplication()).getUserInfoMy().getSessionId()); 
		// This id is matched in updateActivity to tell this reply apart.
		request.setRequestId("1"); //the identifier of this requesting...
		request.setClientId(((BasicApplication) this.getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) this.getApplication()).getVersion());
		// The request uses the first constant declared in GiftType.
		Integer nCode = GiftType.values()[0].value();
		request.setType(nCode);
		int nSex = ((BasicApplication) this.getApplication()).getUserInfoMy().getSex();
		// The user's sex code is inverted before sending: 1 becomes 0, and every other value,
		// including 0, becomes 1.
		if(nSex == 1){
			nSex = 0;
		}else{
			nSex = 1;
		}
		request.setSex(nSex);
		request.setSpecial(0);
		// A single request for page 1 with up to 100 gifts. No later page is ever requested here.
		request.setPageIndex(pageIndex);
		request.setPageSize(pageSize);
		
		//submit the request...
        boolean result = sendRequestWithAction(ActionCodes.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				//call the stub(doQueryGift)...
				GiftService giftStub = new GiftService();
				QueryGiftResponse response = giftStub.doQueryGift((QueryGiftRequest)request);
				
				return response;
			}
        }, request);
    	//submit...
        if (result) {
        	// The loading indicator is shown only when the request was actually submitted.
        	// updateActivity hides it.
        	toggleLoading(true, null);
        }
        
        return result;
	}
	
	@Override
	public void ResponseDeal(Object reuslt) {
	}

	@Override
	public void updateActivity(Object data) {
		// Hidden for every reply, including a null one, which then changes nothing else.
		toggleLoading(false, null);
		
		if (data != null) {
			BaseResponse response = (BaseResponse)data;
			//normal return...
			if (response.getResponseCode().equals("100")) {
				//customer's inner different return data via different return identifier...
				if (response.getResponseId().equals("1")) {
					QueryGiftResponse pQueryGiftResponse = (QueryGiftResponse)response;
					if (pQueryGiftResponse != null){
						//store the gifts globally...
						((BasicApplication) this.getApplication()).SetGiftsList(pQueryGiftResponse.getGifts());
						
						gifts = pQueryGiftResponse.getGifts();
						
						//set data collection of the adapter...binding...
						adapter.setList(gifts);
						//view updating...
						adapter.notifyDataSetChanged();
					}
				}
			}
			//abnormal return...
			else {
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
