/*
 * Shows a page of recommended opposite-sex users, lets the user send them invites, and confirms
 * before leaving the screen. onCreate wires the list, the gallery of chosen users and the submit
 * button, then startExitTimer queues the first page query. sendInvites queues an invite send for
 * the names held by choosedAdapter. Both go through sendRequestWithAction and show the loading
 * indicator, and updateActivity tells their results apart by response id "1" (query) or "2"
 * (send). The back icon and the back key both open ShowDailogForBack instead of closing the screen
 * directly.
 */
package cn.dorsaria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.tools.GalleryMy;
import cn.dorsaria.util.DialogCallback;
import cn.dorsaria.util.DialogHelper;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;

import java.util.List;

import unnamed.ActionCodes;
import unnamed.BaseResponse;
import unnamed.ChoosedAdapter;
import unnamed.DialogViews;
import unnamed.InviteAdapter;
import unnamed.InviteApiStub;
import unnamed.InviteQueryRequest;
import unnamed.InviteQueryResponse;
import unnamed.InviteSendRequest;
import unnamed.InviteSendResponse;
import unnamed.SearchInfo;

public class InviteRcmdListActivity extends BasicActivity implements View.OnClickListener{
	
    /**
     * Tag built from this class for the Log.d calls.
     */
    private static final String logTag = LogUtil.makeLogTag(InviteRcmdListActivity.class);
    
    private ImageView backView;
    private ListView inviteListView;
    
    private LinearLayout choosedLayout;
    public GalleryMy galleryChoosed;
    public TextView submitView2;

    private InviteAdapter inviteAdapter = null;
    /**
     * choosedAdapter feeds galleryChoosed, and its user-name list is what both the submit button
     * and the leave dialog send.
     */
    public ChoosedAdapter choosedAdapter = null;
	
	/**
	 * Rows requested per query page; onCreate calls only startExitTimer(1), so only the first 20
	 * are requested.
	 */
	private int pageSize = 20; 
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_rcmd_list_page);
		
		backView = (ImageView) findViewById(R.id.irlpIvBack);
		backView.setOnClickListener(this);
		inviteListView = (ListView) findViewById(R.id.irlpLvInviteRcmd);
		// Tapping a row opens PersonalDetailActivity with that row's username under the key
		// "username". The click position indexes inviteAdapter directly.
		inviteListView.setOnItemClickListener(
		    new AdapterView.OnItemClickListener(){
		        @Override
		        public void onItemClick(AdapterView<?> arg0, android.view.View arg1, int arg2, long arg3){
		            Intent intent = new Intent(InviteRcmdListActivity.this, PersonalDetailActivity.class);
		            Bundle bundle = new Bundle();
                    bundle.putString("username", InviteRcmdListActivity.this.inviteAdapter.getItem(arg2).getUsername());      
                    intent.putExtras(bundle);
                    InviteRcmdListActivity.this.startActivity(intent);
		        }
		    }
		);
		
		choosedLayout = (LinearLayout) this.findViewById(R.id.irlpLlChoosed);
		this.galleryChoosed = (GalleryMy) this.findViewById(R.id.irlpGlChoosed);
        // The gallery's click and selection listeners are set but do nothing.
        galleryChoosed.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
					}}
		);
        galleryChoosed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, android.view.View arg1, int arg2, long arg3) {
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }}
        ); 
        this.choosedAdapter = new ChoosedAdapter(this);
        galleryChoosed.setAdapter(this.choosedAdapter);
        
        submitView2 = (TextView) findViewById(R.id.irlpTvSubmit);
        submitView2.setOnClickListener(this);
        
        // The invite list starts empty and is filled only when the query response reaches
        // updateActivity.
        inviteAdapter = new InviteAdapter(this);
        inviteListView.setAdapter(inviteAdapter);
	    
		// Sends the query for page 1 of recommended users; the loading indicator stays up until
		// updateActivity runs.
		startExitTimer(1);
	}

	
    
    @Override
    public void onClick(View v) {
        // Submit sends every currently chosen user name, with no minimum count, unlike the leave
        // dialog.
        if (v == backView) {
            ShowDailogForBack();
        } else if(v == submitView2) {
            List<String> listUserNamesChoosed = this.choosedAdapter.getListForUserName();
            this.sendInvites(listUserNamesChoosed);
        }
    }
    
    /**
     * Builds the leave dialog through DialogHelper: SetDialogView inflates the two-button layout
     * and fills the holder. Both buttons use pDialogMy as their listener, so their clicks come
     * back through SetOnClickListener.
     */
    public void ShowDailogForBack(){
        final DialogHelper pDialogMy = new DialogHelper(this);
        pDialogMy.InitDialog(new DialogCallback() {
            // The holder is a field of the callback, so SetOnClickListener can compare the clicked
            // view with the buttons that SetDialogView found.
            DialogViews.DialogViewHolder2 viewHolder = new DialogViews.DialogViewHolder2();
            @Override
            public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {
                pDialog.setContentView(R.layout.dialog_common_btn_two);
                viewHolder.titleText = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvTitle);
                viewHolder.contentText = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvContent);
                viewHolder.confirmButton = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn1);
                viewHolder.confirmButton.setOnClickListener(pDialogMy);
                viewHolder.cancelButton = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn2);
                viewHolder.cancelButton.setOnClickListener(pDialogMy);
                
                viewHolder.titleText.setText("提示");
                viewHolder.contentText.setText("只要约会三个以上的异型就能解锁一天哦~建议您使用这种免费解锁的功能.");
                viewHolder.confirmButton.setText("确定解锁");
                viewHolder.cancelButton.setText("放弃解锁");
            }
            
            @Override
            public void SetOnClickListener(View v, DialogHelper pDialogMy) {
                // Confirm closes the dialog and sends invites only when three or more users are
                // chosen; with two names nothing is sent and the activity stays open. Cancel
                // closes the dialog and finishes the activity.
                if (v == viewHolder.confirmButton) {
                    pDialogMy.Destroy();
                    List<String> listUserNamesChoosed = InviteRcmdListActivity.this.choosedAdapter.getListForUserName();
                    if(listUserNamesChoosed.size() >= 3) {
                        InviteRcmdListActivity.this.sendInvites(listUserNamesChoosed);
                    }                    
                } else if (v == viewHolder.cancelButton) {
                    pDialogMy.Destroy();
                    InviteRcmdListActivity.this.finish();
                }
            }
            
            @Override
            public void SetOnKeyListener(int keyCode, KeyEvent event) {
            }
        });
        pDialogMy.Show();
    }
    
    @Override
    protected void setTaggedImage(String url, String filename) {
        // Looks up the list's ImageView tagged with this URL; if no view in the list carries that
        // tag, only the superclass handling runs.
        ImageView v = (ImageView) inviteListView.findViewWithTag(url);
        if (v != null)
            setCachedImage(v, filename, url);
        super.setTaggedImage(url, filename);
    }

    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // The back key is consumed (returns true) and opens the leave dialog instead of finishing;
        // every other key goes to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            ShowDailogForBack();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
    
    
    /**
     * Builds the recommended-user query from the session id, client id and version held by
     * BasicApplication, with requestId "1". Loading is shown only when sendRequestWithAction
     * accepts the request, and the same boolean is returned.
     */
    private boolean startExitTimer(final int nPageNum){
        InviteQueryRequest request = new InviteQueryRequest();
        request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
        request.setRequestId("1");
        request.setClientId(((BasicApplication)getApplication()).getClientId());
        request.setClientVersion(((BasicApplication)getApplication()).getVersion());
        request.setPageIndex(nPageNum);
        request.setPageSize(pageSize);        
        // Query users of the opposite sex
        int nSex = ((BasicApplication)getApplication()).getUserInfoMy().getSex();
        if(nSex == 1){
            nSex = 0;
        }
        else{
            nSex = 1;
        }
        request.setSex(nSex);
        
        // The callback makes the stub call with the request object passed as the last argument and
        // returns the response object.
        boolean result = sendRequestWithAction(ActionCodes.DO_QUERY_INVITE_USER4_LOOKME, "cn.dorsaria.action.InviteRcmdList", new RequestCallback() {                
            @Override
            public Object doRequest(Object request) {
                InviteApiStub pInviteStub = new InviteApiStub();                 
                InviteQueryResponse response = pInviteStub.doQueryInviteUser4Lookme((InviteQueryRequest)request);               
                return (Object)response;
            }                 
        }, (Object)request);
        if (result)
            toggleLoading(true, null);
        return result;
    }
    
    /**
     * Uses the same session and client fields as the query, but with requestId "2" and the target
     * usernames. The list is passed on without any local size check.
     */
    private boolean sendInvites(List<String> listTargetUserNames){        
        InviteSendRequest request = new InviteSendRequest();
        request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
        request.setRequestId("2");
        request.setClientId(((BasicApplication)getApplication()).getClientId());
        request.setClientVersion(((BasicApplication)getApplication()).getVersion());
        request.setTargetUsernames(listTargetUserNames);
              
        boolean result = sendRequestWithAction(ActionCodes.DO_SEND_INVITE4_LOOKME, "cn.dorsaria.action.InviteRcmdList", new RequestCallback() {                
            @Override
            public Object doRequest(Object request) {
                InviteApiStub pInviteStub = new InviteApiStub();                 
                InviteSendResponse response = pInviteStub.doSendInvite4Lookme((InviteSendRequest)request);               
                return (Object)response;
            }                 
        }, (Object)request);
        if (result)
            toggleLoading(true, null);
        return result;
    }
    
    /**
     * Empty; results are handled in updateActivity instead.
     */
    @Override
    public void ResponseDeal(Object reuslt) {
    }
    
    @Override
    public void updateActivity(Object data) {
        // Loading is hidden first for every outcome; null data changes nothing else.
        toggleLoading(false, null);
        
        if(data != null){
            BaseResponse response = (BaseResponse)data;
            // Response code "100" means success, and the response id then picks the branch.
            if("100".equals(response.getResponseCode())){
                if("1".equals(response.getResponseId())){
                    InviteQueryResponse pQueryInviteUser4LookmeResponse = (InviteQueryResponse)response;
                    List<SearchInfo> pListDorsariaSearchInfo = pQueryInviteUser4LookmeResponse.getDorsariaSearchInfos();
                    // Query result: replaces the list with this page, shows the chosen strip, and
                    // fills it from the list adapter's choice list.
                    inviteAdapter.setList(pListDorsariaSearchInfo);
                    inviteAdapter.notifyDataSetChanged();
                    choosedLayout.setVisibility(View.VISIBLE);
                    this.choosedAdapter.setList(inviteAdapter.getListForChoosed());
                    // With nCnt items the gallery selects index nCnt - 2 and the button shows nCnt
                    // - 1; for example, 5 items select index 3 and the label shows 4.
                    int nCnt = choosedAdapter.getCount();
                    galleryChoosed.setSelection(nCnt - 2);
                    submitView2.setText("约会(" + (nCnt - 1) + ")");
                    this.choosedAdapter.notifyDataSetChanged();
                }
                else if("2".equals(response.getResponseId())){
                    // Send result: shows a success toast, then finishes the activity.
                    Toast.makeText(InviteRcmdListActivity.this, "约会发送成功！", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
            else{
                // Code "8003" on the query response opens a phone-verification dialog. Any other
                // failure shows the server's message in a toast.
                if("1".equals(response.getResponseId()) && response.getResponseCode().equals("8003")){
                    final DialogHelper pDialogMy = new DialogHelper(this);
                    pDialogMy.InitDialog(new DialogCallback() {
                        DialogViews.DialogViewHolder2 viewHolder = new DialogViews.DialogViewHolder2();
                        @Override
                        public void SetDialogView(Dialog pDialog, DialogHelper pDialogMy) {
                            pDialog.setContentView(R.layout.dialog_common_btn_two);
                            viewHolder.titleText = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvTitle);
                            viewHolder.contentText = (TextView) pDialog.findViewById(R.id.dialogcombtn2TvContent);
                            viewHolder.confirmButton = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn1);
                            viewHolder.confirmButton.setOnClickListener(pDialogMy);
                            viewHolder.cancelButton = (Button) pDialog.findViewById(R.id.dialogcombtn2Btn2);
                            viewHolder.cancelButton.setOnClickListener(pDialogMy);
                            
                            viewHolder.titleText.setText("有恋提醒");
                            viewHolder.contentText.setText("需要您验证手机号才能使用免费解锁功能，现在就去验证手机号");
                            viewHolder.confirmButton.setText("验证手机");
                            viewHolder.cancelButton.setText("放弃解锁");
                        }
                        
                        @Override
                        public void SetOnClickListener(View v, DialogHelper pDialogMy) {
                            // Confirm opens TelVerifyActivity. finish() runs after both branches,
                            // so the activity closes whichever button was pressed.
                            if (v == viewHolder.confirmButton) {
                                pDialogMy.Destroy();
                                Intent intent = new Intent(InviteRcmdListActivity.this, TelVerifyActivity.class);
                                InviteRcmdListActivity.this.startActivity(intent);
                            } else if (v == viewHolder.cancelButton) {
                                pDialogMy.Destroy();
                            }
                            InviteRcmdListActivity.this.finish();
                        }
                        
                        @Override
                        public void SetOnKeyListener(int keyCode, KeyEvent event) {
                        }
                    });
                    pDialogMy.Show();                    
                }
                else{
                    Toast.makeText(InviteRcmdListActivity.this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    
    /**
     * Empty; no system-parameter view is set up here.
     */
    @Override
    public void SetSysParamView() {
    }
}
