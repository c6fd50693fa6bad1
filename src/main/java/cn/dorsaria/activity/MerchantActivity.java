/*
 * Lets the user choose a meeting place for an invite and hands it back to the caller as the
 * "businessinfo" extra with RESULT_OK. On creation stopExitTimer shows a dialog with three
 * sources: merchants near the current user, merchants near the target user, or typing the place by
 * hand. The first two reset paging and call startExitTimer, which sends a QueryBusinessInfoRequest
 * through sendRequestWithAction; updateActivity then fills the adapter and decides whether a
 * further page exists. The fields username, pageIndex and noMoreData are shared by the dialog
 * handler, the footer click and updateActivity.
 */
package cn.dorsaria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.util.DialogCallback;
import cn.dorsaria.util.DialogHelper;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.InviteEditActivity;

import java.util.List;

import unnamed.ActionCodes;
import unnamed.BaseResponse;
import unnamed.BusinessInfo;
import unnamed.DialogViews;
import unnamed.InviteApiStub;
import unnamed.MerchantListAdapter;
import unnamed.QueryBusinessInfoRequest;
import unnamed.QueryBusinessInfoResponse;

public class MerchantActivity extends BasicActivity implements
		View.OnClickListener {
	private static final String logTag = LogUtil.makeLogTag(MerchantActivity.class);
	
	private ImageView backView;
	
	private Button moreOpButton;

	private ListView  listView;		//商户列表对象
	MerchantListAdapter   adapter;
	/**
	 * Next page to request. It starts at 1, is reset to 1 whenever a source is picked, and is
	 * advanced by updateActivity only after a full page arrives.
	 */
	int pageIndex = 1;		//页数
	/**
	 * Sent as the page size and compared with the returned count to detect the last page.
	 */
	int pageSize  = 20;		//每页大小
	private TextView moreText;		//more text.
	/**
	 * Holds the footer's layout text so it can be restored after a run that ended on the last-page
	 * message.
	 */
	private CharSequence moreTextDefault;
	private ProgressBar loadingBar;
	private RelativeLayout footerView;		//添加一个footerview,底线对象
	/**
	 * Set once a short page arrives; while true, footer taps send no request.
	 */
	boolean noMoreData = false;
	List<BusinessInfo> businessInfos;	//当前页的商户列表
	
	
	/**
	 * Filled from the intent extras or saved state, and used as the query user for the second
	 * dialog option. Stays "" when neither provides it.
	 */
	private String targetUserName = "";
	
	private String businessInfo = "";
	
	/**
	 * Whose vicinity is queried. It is set by the dialog before each first-page request.
	 */
	private String username = "";
	
	private LinearLayout inviteSpaceLayout;
	
	private EditText inviteSpaceEdit;
	
	private Button submitButton;
	
	private LinearLayout dzdpLogoLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_result_page);

		backView = (ImageView) findViewById(R.id.mrpIvBack);
		backView.setOnClickListener(this);
	
		moreOpButton = (Button) findViewById(R.id.mrpBtnMoreOp);
		moreOpButton.setOnClickListener(this);
	
		listView = (ListView)findViewById(R.id.mrpLv); 
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				// The footer is added with addFooterView, so its position equals
				// adapter.getCount(). With 20 merchants, rows 0–19 pick a merchant and position 20
				// is the footer.
				if (position < adapter.getCount()) 
				{
					// Builds the returned text as the name followed by the address in full-width
					// parentheses.
					String  strBusinessInfo = adapter.getItem(position).getName()+"（"+adapter.getItem(position).getAddress()+"）";
					
					Intent intent = new Intent(MerchantActivity.this, InviteEditActivity.class);
					intent.putExtra("businessinfo", strBusinessInfo);
					setResult(RESULT_OK, intent);
					finish();
				}
				else
				{
					// 点击底部的footer时加载下一页
					if (noMoreData == false)
					{
						// Swaps the footer text for the spinner. updateActivity swaps them back
						// when the response comes.
						moreText.setVisibility(View.GONE);
						loadingBar.setVisibility(View.VISIBLE);
						// pageIndex already points at the next page, because updateActivity
						// incremented it after the last full page.
						startExitTimer(pageIndex);
					}
				}

			}

		});
		
		inviteSpaceLayout = (LinearLayout)findViewById(R.id.mrpLlInviteSpace); 
		inviteSpaceEdit = (EditText)findViewById(R.id.mrpEtInviteSpace); 
		
		submitButton = (Button)findViewById(R.id.mrpBtnSubmit); 
		submitButton.setOnClickListener(this);
		
		dzdpLogoLayout = (LinearLayout)findViewById(R.id.mrpLlDzdpLogo); 
		
		adapter = new MerchantListAdapter(this);
		// The footer is inflated without a parent and added before setAdapter, an order that older
		// ListView versions require.
		footerView =(RelativeLayout)LayoutInflater.from(this).inflate(R.layout.frame_footer_line, null);
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		moreText= (TextView)footerView.findViewById(R.id.more);
		moreTextDefault = moreText.getText();
		moreText.setVisibility(View.GONE);
		loadingBar = (ProgressBar)footerView.findViewById(R.id.loading);
		loadingBar.setVisibility(View.GONE);
		
		Bundle bd = this.getIntent().getExtras();
		// Extras take priority. Saved state is read only when no extras exist, such as after the
		// activity is recreated.
		if (bd == null && savedInstanceState != null) 
        {
			targetUserName = savedInstanceState.getString("targetusername");
        }
        else if(bd != null)
        {
        	targetUserName = bd.getString("targetusername", "");
        }

		// Opens the source dialog right away; no query is sent until an option is chosen.
		stopExitTimer();
		
	}

	@Override
	public void SetSysParamView() {

	}

	@Override
	public void onClick(View v) {

		if (v == backView) {
			finish();
		} else if (v == moreOpButton) {
			stopExitTimer();
		} else if (v == submitButton) {
			
			// Returns whatever was typed, even an empty string.
			businessInfo = inviteSpaceEdit.getText().toString();
			Intent intent = new Intent(this, InviteEditActivity.class);
			intent.putExtra("businessinfo", businessInfo);
			setResult(RESULT_OK, intent);
			finish();
			
		} 
		
	}

	// 弹出选择约会地点来源的dialog
	private void stopExitTimer() {
		DialogHelper pDialogMy = new DialogHelper(this);
		pDialogMy.InitDialog(new DialogCallback(){
			DialogViews.DialogListViewHolder holder = new DialogViews.DialogListViewHolder();
		
			@Override
			public void SetDialogView(Dialog pDialog,DialogHelper pDialogMy) {
				// item5 is looked up but gets no listener and is hidden below, as are item4, line3
				// and line4, so only three options show.
				pDialog.setContentView(R.layout.dialog_common_list);
		    	holder.title  = (TextView) pDialog.findViewById(R.id.dialogpcomlistTvTitle);
		    	holder.item1  = (TextView) pDialog.findViewById(R.id.dialogpcomlistTv1);
				holder.item1.setOnClickListener(pDialogMy);
				holder.line1  = pDialog.findViewById(R.id.dialogpcomlistViewLine1);
		    	holder.item2  = (TextView) pDialog.findViewById(R.id.dialogpcomlistTv2);
				holder.item2.setOnClickListener(pDialogMy);
				holder.line2  = pDialog.findViewById(R.id.dialogpcomlistViewLine2);
		    	holder.item3  = (TextView) pDialog.findViewById(R.id.dialogpcomlistTv3);
				holder.item3.setOnClickListener(pDialogMy);
				holder.line3  = pDialog.findViewById(R.id.dialogpcomlistViewLine3);
			    holder.item4  = (TextView) pDialog.findViewById(R.id.dialogpcomlistTv4);
				holder.item4.setOnClickListener(pDialogMy);
				holder.line4  = pDialog.findViewById(R.id.dialogpcomlistViewLine4);
			    holder.item5  = (TextView) pDialog.findViewById(R.id.dialogpcomlistTv5);
		    	
		    	holder.title.setText("请选择约会地点");
		    	holder.item1.setText("查看我附近的约会地点");	
		    	holder.item2.setText("查看对方附近的约会地点");		
		    	holder.item3.setText("自己编辑约会地点");
		    	holder.line3.setVisibility(View.GONE);
		    	holder.item4.setVisibility(View.GONE);
		    	holder.line4.setVisibility(View.GONE);
		    	holder.item5.setVisibility(View.GONE);
			}
			
			@Override
			public void SetOnClickListener(View v,DialogHelper pDialogMy) {
				
				if (v == holder.item1)
				{ 
					pDialogMy.Destroy();
					
					listView.setVisibility(View.VISIBLE);
					dzdpLogoLayout.setVisibility(View.VISIBLE);
					inviteSpaceLayout.setVisibility(View.GONE);
					// Old rows are cleared before paging restarts so results from another source
					// do not remain.
					adapter.clear();
					adapter.notifyDataSetChanged();
					
					// Option one queries around the logged-in user's own name from the
					// application.
					username = ((BasicApplication) getApplication()).getUserInfoMy().getUserName();
					pageIndex = 1;
					noMoreData = false;
					// Restores the default footer text in case an earlier run ended with the
					// last-page message.
					moreText.setText(moreTextDefault);
					startExitTimer(pageIndex);
					
				} 
				else if (v == holder.item2)
				{ 
					pDialogMy.Destroy();
					
					listView.setVisibility(View.VISIBLE);
					dzdpLogoLayout.setVisibility(View.VISIBLE);
					inviteSpaceLayout.setVisibility(View.GONE);
					adapter.clear();
					adapter.notifyDataSetChanged();
					
					username = targetUserName;
					pageIndex = 1;
					noMoreData = false;
					moreText.setText(moreTextDefault);
					startExitTimer(pageIndex);
					
				} 
				else if (v == holder.item3)
				{
					// Manual entry sends no request. It hides the list and the dzdp logo and shows
					// the edit box and submit button.
					pDialogMy.Destroy();
					
					listView.setVisibility(View.GONE);
					dzdpLogoLayout.setVisibility(View.GONE);
					inviteSpaceLayout.setVisibility(View.VISIBLE);
					
				}
			}
			
			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {
			}
		});
		pDialogMy.Show();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved so onCreate can restore it when the recreated activity has no extras.
		outState.putString("targetusername", targetUserName);
		super.onSaveInstanceState(outState);
	}

	//开始获取商户信息
	private boolean startExitTimer(int nPageNum) {
		QueryBusinessInfoRequest request = new QueryBusinessInfoRequest();
		request.setSessionId(((BasicApplication) this.getApplication())
				.getUserInfoMy().getSessionId());
		// updateActivity acts only on responses whose id is "1", the id set here.
		request.setRequestId("1");
		request.setClientId(((BasicApplication) getApplication())
				.getClientId());
		request.setClientVersion(((BasicApplication) getApplication())
				.getVersion());
		request.setUsername(username);
		request.setPageIndex(nPageNum);
		request.setPageSize(pageSize);
		boolean result = sendRequestWithAction(ActionCodes.DO_QUERY_BUSINESS_INFO,
				"cn.dorsaria.action.Merchant", new RequestCallback() {
					@Override
					public Object doRequest(Object request) {
						// doRequest builds a fresh InviteApiStub per call and returns its response
						// object.
						InviteApiStub pInviteStub = new InviteApiStub();
						QueryBusinessInfoResponse response = pInviteStub
								.doQueryBusinessInfo((QueryBusinessInfoRequest) request);
						return response;
					}
		}, request);
		// The loading indicator is shown only when the request was actually dispatched.
		if (result) 
		{
			toggleLoading(true, null);
		}
		return result;
	}

	@Override
	public void updateActivity(Object data) {
		// Loading is cleared and the footer text restored first, even when data is null.
		toggleLoading(false, null);
		if (loadingBar.getVisibility() == View.VISIBLE)
		{
			moreText.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.GONE);
		}
		if (data != null) 
		{
			BaseResponse response = (BaseResponse) data;
			// "100" is the only code treated as success. Any other code shows the server's message
			// as a toast, and success with a different response id is ignored.
			if (response.getResponseCode().equals("100")) 
			{
				if (response.getResponseId().equals("1")) 
				{
					QueryBusinessInfoResponse pQueryBusinessInfoResponse = (QueryBusinessInfoResponse) response;

					businessInfos = pQueryBusinessInfoResponse.getBusinessInfos();

					int nListSize = 0;
					// A null list counts as zero items, so it is handled as the last page.
					if (businessInfos != null)
					{
						nListSize = businessInfos.size();
					}
					
					// 返回满一页时才可能还有下一页
					if (nListSize >= pageSize)
					{
						pageIndex++;
					}
					else
					{
						moreText.setText("已到最后一页!");
						noMoreData = true;
					}

					adapter.setFoodMerchantInfoList(businessInfos);
					adapter.notifyDataSetChanged();
					
					moreText.setVisibility(View.VISIBLE);
					loadingBar.setVisibility(View.GONE);
				}
			}
			else 
			{
				Toast.makeText(this, response.getResponseMessage(), 1)
				.show();
			}
		}
	}

	@Override
	public void ResponseDeal(Object reuslt) {
	}

}
