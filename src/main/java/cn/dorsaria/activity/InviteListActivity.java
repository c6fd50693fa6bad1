/*
 * Shows two paged invite lists, received and sent, on tabs, and loads each from a server in pages
 * of twenty. startExitTimer sends a list request tagged with the selected tab. updateActivity
 * takes the reply, advances or ends that tab's paging, and fills its adapter and footer; for
 * received invites it also stores the unhandled count, which logout then shows as a badge.
 * stopExitTimer only restyles the tabs and chooses between a list and its empty prompt. Reloads
 * depend on application flags (getInviteRecieve, getInviteSend), which a successful load sets back
 * to false. Rows open InviteDetailActivity, while failure codes and avatar upload replies raise
 * dialogs.
 */
package cn.dorsaria.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.tools.LinearLayoutPullToRefresh;
import cn.dorsaria.util.DialogCallback;
import cn.dorsaria.util.DialogHelper;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;

import java.util.List;

import unnamed.ActionCodes;
import unnamed.BaseResponse;
import unnamed.DialogViews.DialogViewHolder;
import unnamed.DialogViews.DialogViewHolder2;
import unnamed.InviteApiStub;
import unnamed.InviteListAdapter;
import unnamed.InviteListRequest;
import unnamed.InviteListResponse;
import unnamed.UploadIconResponse;
import unnamed.UserCoreInfo;
import unnamed.UserInvite;

/**
 * Keeps one parallel set of fields per tab, prefixed recieve and send. Replies come back through
 * the BasicActivity overrides updateActivity and ResponseDeal, and images through setTaggedImage.
 */
public class InviteListActivity extends BasicActivity implements View.OnClickListener{
	private static final String logTag = LogUtil.makeLogTag(InviteListActivity.class);
	private RelativeLayout recieveTab;//邀请我的
	private TextView recieveTabText;
	private TextView recieveCountText;//未处理邀请数
	
	private LinearLayout sendTab;//我的邀请
	private TextView sendTabText;
	
	private LinearLayoutPullToRefresh recieveRefresh;//邀请我的/头部刷新
	private LinearLayoutPullToRefresh sendRefresh;//我的邀请/头部刷新
	private ListView recieveList;//邀请我的/列表
	private ListView sendList;//我的邀请/列表
	private TextView recievePromptText;//无数据提醒
	private TextView sendPromptText;//无数据提醒

	private RelativeLayout recieveFooter;//邀请我的/底部刷新
	private TextView recieveFooterMore;
	private ProgressBar recieveFooterLoading;
	/**
	 * The footer text as inflated from the layout. It is kept so a pull-to-refresh can restore it
	 * after updateActivity has replaced it with the last-page text.
	 */
	private CharSequence recieveFooterMoreText;
	
	private RelativeLayout sendFooter;//我的邀请/底部刷新
	private TextView sendFooterMore;
	private ProgressBar sendFooterLoading;
	private CharSequence sendFooterMoreText;

	
	
	/**
	 * recievePage and sendPage hold the next page each tab will request. They start at 1, grow by
	 * one only when a full page arrives, and go back to 1 on each refresh or reload.
	 */
	private int recievePage = 1;
	private int sendPage = 1;
	/**
	 * Rows asked for per request, and also the full-page threshold: a reply with fewer rows marks
	 * that tab as ended.
	 */
	private int pageSize = 20;
	/**
	 * recieveEnd and sendEnd are set once a short page arrives, and footer clicks are ignored
	 * while they are true. Only the pull-to-refresh handlers set them back to false.
	 */
	boolean recieveEnd = false;
	boolean sendEnd = false;
	/**
	 * Created in onCreate and bound to the lists there; the null checks in stopExitTimer are
	 * guards only.
	 */
	private InviteListAdapter recieveAdapter=null;
	private InviteListAdapter sendAdapter=null;

	
	/**
	 * Picks the visible tab and the list a request asks for; a reply fills the list its request
	 * id names. Only "RECIEVE" and "SEND" are handled; any other value matches no branch anywhere.
	 */
	private String inviteType = "RECIEVE";//RECIEVE收到的邀请；SEND发出约会邀请；
	/**
	 * These flags make only the first request of each tab show the header spinner through
	 * headerRefreshing(true). Later requests come from a pull, which already shows the header, or
	 * from the footer, which shows its own spinner.
	 */
	private boolean recieveFirstRefresh = true;
	private boolean sendFirstRefresh = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag,"onCreate()...");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_list_page);
        
        //标签-邀请我的
    	recieveTab = (RelativeLayout) findViewById(R.id.ilpRlInviteMe);
    	// Both tab views share this activity as click listener; onClick tells them apart by
    	// identity.
    	recieveTab.setOnClickListener(this);
    	recieveTabText =  (TextView) findViewById(R.id.ilpTvInviteMe);
    	recieveCountText =  (TextView) findViewById(R.id.ilpTvCountInviteMe);
    	
    	//标签-我的邀请
    	sendTab = (LinearLayout) findViewById(R.id.ilpLlMyInvite);
    	sendTab.setOnClickListener(this);
    	sendTabText =  (TextView) findViewById(R.id.ilpTvMyInvite);
    	
        //邀请我的/列表
    	recieveRefresh = (LinearLayoutPullToRefresh)findViewById(R.id.ilpLlprInviteMe);
        // After a pull, the reset waits 2000 ms on the view's handler, then empties the list,
        // rewinds paging and requests page 1. For example, with recievePage at 3 and recieveEnd
        // true, both go back to 1 and false, and the footer regains its original text.
        recieveRefresh.setOnHeaderRefreshListener(new LinearLayoutPullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(LinearLayoutPullToRefresh view) {
            	recieveRefresh.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                    	((BasicApplication)getApplication()).clearNotifation(1);
                    	
        				recieveAdapter.clear();
        				recieveAdapter.notifyDataSetChanged();
                    	recievePage = 1;
                    	recieveEnd = false;
                    	recieveFooterMore.setText(recieveFooterMoreText);
                    	// The request's type and id come from inviteType, the selected tab, not
                    	// from which list was pulled.
                    	startExitTimer(recievePage);
                    }
                }, 2000);
            }
          
        });
        recieveList = (ListView)findViewById(R.id.ilpLvInviteMe);
        recieveList.setSelector(R.drawable.ltgray);
        recieveList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// With one footer added and no headers, the footer sits at position getCount().
				// With 20 rows, positions 0 to 19 are invites and 20 is the footer.
				if (position<recieveAdapter.getCount()) {
					UserInvite pUserInvite = recieveAdapter.getItem(position);
					final Long lInviteId = pUserInvite.getId();
					Integer nPayStatus = pUserInvite.getPayStatus();
					Integer nStatus = pUserInvite.getStatus();
					//选择第条数据执行的操作
					if (nStatus.intValue()==0) {
						
						if (pUserInvite.getType().intValue()==1) {
							// An unpaid type-1 invite first shows its content in a two-button
							// dialog: the first button opens the detail, the second only closes. A
							// pay status other than 0 or 1 does nothing.
							if (nPayStatus.intValue()==0) {//0：未支付
								final String strContent = pUserInvite.getContent();
								final DialogHelper pDialogMy = new DialogHelper(InviteListActivity.this);
								pDialogMy.InitDialog(new DialogCallback() {
									// The holder lives in the callback so SetOnClickListener can
									// compare the clicked view with each button, since both
									// buttons share pDialogMy as their listener.
									DialogViewHolder2 holder = new DialogViewHolder2();
									@Override
									public void SetDialogView(Dialog pDialog,DialogHelper pDialogMy) {
										pDialog.setContentView(R.layout.dialog_common_btn_two);
										holder.title = (TextView)pDialog.findViewById(R.id.dialogcombtn2TvTitle);
										holder.content = (TextView)pDialog.findViewById(R.id.dialogcombtn2TvContent);
										holder.btn1 = (Button)pDialog.findViewById(R.id.dialogcombtn2Btn1);
										holder.btn1.setOnClickListener(pDialogMy);
										holder.btn2 = (Button)pDialog.findViewById(R.id.dialogcombtn2Btn2);
										holder.btn2.setOnClickListener(pDialogMy);
										 
										holder.title.setText("提示");
										holder.content.setText(strContent);
										holder.btn1.setText("确定查看");
										holder.btn2.setText("放弃查看");
									}
									@Override
									public void SetOnClickListener(View v, DialogHelper pDialogMy) {
										if (v == holder.btn1) {
											// The dialog is destroyed before leaving, so it is not
											// left open behind InviteDetailActivity.
											pDialogMy.Destroy();
											openInviteDetail("RECIEVE", lInviteId, null);
										}else if (v == holder.btn2) {
											pDialogMy.Destroy();
										}
									}
									@Override
									public void SetOnKeyListener(int keyCode, KeyEvent event) {
										
									}
								});
								pDialogMy.Show();
							}else if (nPayStatus.intValue()==1) {//1：已支付
								openInviteDetail("RECIEVE", lInviteId, null);
							}
						}else {
							openInviteDetail("RECIEVE", lInviteId, null);
						}
						
						
					}else if (nStatus.intValue()==1
							||nStatus.intValue()==2) {
						
						openInviteDetail("RECIEVE", lInviteId, null);
						
					}else if (nStatus.intValue()==3) {
						
						final DialogHelper pDialogMy = new DialogHelper(InviteListActivity.this);
						pDialogMy.InitDialog(new DialogCallback() {
							DialogViewHolder holder = new DialogViewHolder();
							@Override
							public void SetDialogView(Dialog pDialog,DialogHelper pDialogMy) {
								pDialog.setContentView(R.layout.dialog_common_btn_one);
								holder.title = (TextView)pDialog.findViewById(R.id.dialogcombtn1TvTitle);
								holder.icon = (ImageView)pDialog.findViewById(R.id.dialogcomIvWarnIcon);
								holder.content = (TextView)pDialog.findViewById(R.id.dialogcombtn1TvContent);
								holder.btn = (Button)pDialog.findViewById(R.id.dialogcombtn1Btn1);
								holder.btn.setOnClickListener(pDialogMy);
								 
								holder.title.setText("提示");
								holder.icon.setVisibility(View.GONE);
								holder.content.setText("主人：这个约会已经过期了！");
								holder.btn.setText("我知道了");
							}
							@Override
							public void SetOnClickListener(View v, DialogHelper pDialogMy) {
								if (v == holder.btn) {
									pDialogMy.Destroy();
								}
							}
							@Override
							public void SetOnKeyListener(int keyCode, KeyEvent event) {
								
							}
						});
						pDialogMy.Show();
					}
				}else {
					// A footer click hides "more", shows the spinner and requests recievePage,
					// which updateActivity has already advanced. After a full first page it is 2.
					// Once recieveEnd is set, the click does nothing.
					if (!recieveEnd) {
						recieveFooterMore.setVisibility(View.GONE);
						recieveFooterLoading.setVisibility(View.VISIBLE);
						startExitTimer(recievePage);
					}
				}
			}
        });
        //我的邀请/列表
        sendRefresh = (LinearLayoutPullToRefresh)findViewById(R.id.ilpLlprMyInvite);
        sendRefresh.setOnHeaderRefreshListener(new LinearLayoutPullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(LinearLayoutPullToRefresh view) {
            	// Same reset as the receive refresh, without clearing any notification.
            	sendRefresh.postDelayed(new Runnable() {

                    @Override
                    public void run() {
        				sendAdapter.clear();
        				sendAdapter.notifyDataSetChanged();
                    	sendPage = 1;
                    	sendEnd = false;
                    	sendFooterMore.setText(sendFooterMoreText);
                    	startExitTimer(sendPage);
                    }
                }, 2000);
            }
          
        });
        sendList = (ListView)findViewById(R.id.ilpLvMyInvite);
        sendList.setSelector(R.drawable.ltgray);
        sendList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position<sendAdapter.getCount()) {
					UserInvite pUserInvite = sendAdapter.getItem(position);
					// Sent invites open the detail whatever their status and pass the row itself
					// rather than an id, because the SEND bundle is built from the row's fields.
					openInviteDetail("SEND", null, pUserInvite);
				}else {
					if (!sendEnd) {
						sendFooterMore.setVisibility(View.GONE);
						sendFooterLoading.setVisibility(View.VISIBLE);
						startExitTimer(sendPage);
					}
				}
			}
        });
        //无消息提示
        recievePromptText = (TextView)findViewById(R.id.ilpTvPrompInviteMe);
        sendPromptText = (TextView)findViewById(R.id.ilpTvPrompMyInvite);
        
        //底部弹出加载更多
        recieveFooter = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.frame_footer_line, null);    
        recieveFooterMore =(TextView) recieveFooter.findViewById(R.id.more);    
        recieveFooterLoading = (ProgressBar) recieveFooter.findViewById(R.id.loading);
        // Captured before any reply can overwrite the footer's text.
        recieveFooterMoreText = recieveFooterMore.getText();
        // Footers start hidden. updateActivity makes the footer and its "more" text visible once
        // a page has loaded.
        recieveFooter.setVisibility(View.GONE);
        sendFooter = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.frame_footer_line, null);    
        sendFooterMore =(TextView) sendFooter.findViewById(R.id.more);    
        sendFooterLoading = (ProgressBar) sendFooter.findViewById(R.id.loading);
        sendFooterMoreText = sendFooterMore.getText();
        sendFooter.setVisibility(View.GONE);
        // Footers are added before setAdapter, which ListView required on older Android releases.
        recieveList.addFooterView(recieveFooter);
        sendList.addFooterView(sendFooter);

        
        //初始化适配器
        recieveAdapter = new InviteListAdapter(this,"RECIEVE");
        sendAdapter = new InviteListAdapter(this,"SEND");
        
        //绑定适配器与列表
        recieveList.setAdapter(recieveAdapter);
        sendList.setAdapter(sendAdapter);
        
        // Applies the starting tab's styling for "RECIEVE". No request is sent here; loading is
        // left to onResume, which follows onCreate.
        stopExitTimer();
	}
	/**
	 * Opens the invite detail screen. The bundle follows the inviteType field: RECIEVE passes only
	 * the invite id, while SEND copies the row's time, content, description, creator nickname,
	 * creation time and target username.
	 */
	private void openInviteDetail(String strInviteType,Long lInviteId,UserInvite pUserInvite){
		Intent intent = new Intent(InviteListActivity.this, InviteDetailActivity.class);
		Bundle bundle=new Bundle();
		if (inviteType.equals("RECIEVE")) {
			bundle.putString("invitetype", "RECIEVE");
			bundle.putLong("inviteid", lInviteId);
		}else if (inviteType.equals("SEND")) {
			bundle.putString("invitetype", "SEND");
			bundle.putString("invitetime", pUserInvite.getInvitetime());
			bundle.putString("invitespace", pUserInvite.getContent());
			bundle.putString("invitedesci", pUserInvite.getDesci());
			bundle.putString("nickname", pUserInvite.getUserCoreInfo().getNickName());
			bundle.putString("createtime", pUserInvite.getCreatetime());
			bundle.putString("username",pUserInvite.getTargetUsername());
		}
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Switching tabs restyles at once but reloads only when the application flag for that tab
		// is set. Otherwise the earlier rows stay. A reload here resets the page to 1 but leaves
		// the end flag and footer text as they were.
		if (v == recieveTab) {
			inviteType = "RECIEVE";
			stopExitTimer();
			boolean bInviteRecieve = ((BasicApplication)getApplication()).getInviteRecieve();
			if (bInviteRecieve) {
				((BasicApplication)getApplication()).clearNotifation(1);
				recieveAdapter.clear();
				recieveAdapter.notifyDataSetChanged();
				recievePage = 1;
				startExitTimer(recievePage);
			}
		}else if (v == sendTab) {
			inviteType = "SEND";
			stopExitTimer();
			boolean bInviteSend = ((BasicApplication)getApplication()).getInviteSend();
			if (bInviteSend) {
				sendAdapter.clear();
				sendAdapter.notifyDataSetChanged();
				sendPage = 1;
				startExitTimer(sendPage);
			}
		}
	}
	
	/**
	 * Sets the tab backgrounds and text colors for inviteType, shows that tab's list and hides the
	 * other's.
	 */
	private void stopExitTimer() {
		if (inviteType.equals("RECIEVE")) {
			recieveTab.setBackgroundResource(R.drawable.msg_list_tab_left_press);
			sendTab.setBackgroundResource(R.drawable.msg_list_tab_right);
			recieveTabText.setTextColor(0xffffffff);
			sendTabText.setTextColor(0xffbb10c3);

			recieveList.setVisibility(View.VISIBLE);
			sendList.setVisibility(View.GONE);
			
			// With no rows, a set flag means a load is pending, so the prompt stays hidden. A
			// clear flag means nothing is coming, so the list gives way to the empty prompt.
			if (recieveAdapter==null||recieveAdapter.getCount()==0) {
				boolean bInviteRecieve = ((BasicApplication)getApplication()).getInviteRecieve();
				if (bInviteRecieve) {
					recievePromptText.setVisibility(View.GONE);
				}else {
					recieveList.setVisibility(View.GONE);
					recievePromptText.setVisibility(View.VISIBLE);
				}
			}else {
				recievePromptText.setVisibility(View.GONE);
			}
			sendPromptText.setVisibility(View.GONE);
		}else if (inviteType.equals("SEND")) {
			recieveTab.setBackgroundResource(R.drawable.msg_list_tab_left);
			sendTab.setBackgroundResource(R.drawable.msg_list_tab_right_press);
			recieveTabText.setTextColor(0xffbb10c3);
			sendTabText.setTextColor(0xffffffff);
			
			recieveList.setVisibility(View.GONE);
			sendList.setVisibility(View.VISIBLE);
			
			recievePromptText.setVisibility(View.GONE);
			if (sendAdapter==null||sendAdapter.getCount()==0) {
				boolean bInviteSend = ((BasicApplication)getApplication()).getInviteSend();
				if (bInviteSend) {
					sendPromptText.setVisibility(View.GONE);
				}else {
					sendList.setVisibility(View.GONE);
					sendPromptText.setVisibility(View.VISIBLE);
				}
			}else {
				sendPromptText.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Shows the unhandled-invite count from the application's system parameters as a badge on the
	 * receive tab, for example "3" for 3, and hides the badge at 0.
	 */
	private void logout(){
		int nUnDealInventCount = ((BasicApplication)getApplication()).getSysParam().getUnhandledInviteCnt();
		if (nUnDealInventCount!=0) {
			recieveCountText.setVisibility(View.VISIBLE);
			recieveCountText.setText(nUnDealInventCount+"");
		}else {
			recieveCountText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Applies a single updated invite kept on the application to the receive list. ReplaceItem
	 * returning true triggers a redraw and a badge update. The stored invite is then set to null
	 * so the change is applied once; on false it is kept for a later resume.
	 */
	private void doDorsariaLogin(){
		UserInvite pUserInvite = ((BasicApplication)getApplication()).getUserInvite();
		boolean bRet = recieveAdapter.ReplaceItem(pUserInvite);
		if (bRet) {
			recieveAdapter.notifyDataSetChanged();
			logout();
			
			((BasicApplication)getApplication()).setUserInvite(null);
		}
	}
	
    @Override
    protected void setTaggedImage(String key, String fpath) {
        ImageView iv;
        //收到
        iv = (ImageView)recieveList.findViewWithTag(key);
        setImageOnView(iv, key, fpath);
        //发出
        iv = (ImageView)sendList.findViewWithTag(key);
        setImageOnView(iv, key, fpath);
        super.setTaggedImage(key, fpath);
    }
    private void setImageOnView(ImageView iv, String key, String fpath){
    	if(null != iv){
    		setCachedImage(iv, fpath, key);
    	}
    }
    @Override
    public void SetSysParamView() {
    	
    }
    @Override
    protected void onResume() {
    	// The badge is refreshed first. When the selected tab's flag is set, that tab reloads from
    	// page 1; otherwise the receive tab only patches one row through doDorsariaLogin, and the
    	// send tab keeps its rows.
    	logout();
    	if (inviteType.equals("RECIEVE")) {
			boolean bInviteRecieve = ((BasicApplication)getApplication()).getInviteRecieve();
			if (bInviteRecieve) {
				((BasicApplication)getApplication()).clearNotifation(1);
				recieveAdapter.clear();
				recieveAdapter.notifyDataSetChanged();
				
				// Runs after the adapter is emptied, so the set flag keeps the empty prompt hidden
				// while the reload is in flight.
				stopExitTimer();
				recievePage = 1;
				startExitTimer(recievePage);
			}else {
				doDorsariaLogin();
			}
		}else if (inviteType.equals("SEND")) {
			boolean bInviteSend = ((BasicApplication)getApplication()).getInviteSend();
			if (bInviteSend) {
				sendAdapter.clear();
				sendAdapter.notifyDataSetChanged();
				
				stopExitTimer();
				sendPage = 1;
				startExitTimer(sendPage);
			}
		}
        super.onResume();
    } 
    
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent pintent){
		if (resultCode == Activity.RESULT_OK) {
			// 8181 matches the "8181" response id that ResponseDeal and updateActivity treat as an
			// avatar upload reply. The picked file path arrives in the "path" extra.
			if (requestCode == 8181) {
				String strHeadPath = pintent.getStringExtra("path");
				sendAndroidUploadIconReq(strHeadPath);
			}
		}
		super.onActivityResult(requestCode, resultCode, pintent);
	}
    
	/**
	 * Builds and sends the list query for the selected tab. The tab name is set as both request id
	 * and invite type, so updateActivity fills the tab that asked even if another tab is selected
	 * when the reply arrives.
	 */
	private boolean startExitTimer(int nPageNum){
		InviteListRequest request = new InviteListRequest();
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		// The request id is the tab, so updateActivity fills the tab that asked.
		request.setRequestId(inviteType);
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
		request.setInviteType(inviteType);
		request.setPageIndex(nPageNum);
		request.setPageSize(pageSize);
		// The callback runs the query through InviteApiStub and returns its InviteListResponse.
		boolean result = sendRequestWithAction(ActionCodes.DO_QUERY_USER_INVITE_LIST,
				"cn.dorsaria.action.InviteList",
				new RequestCallback() {
					@Override
					public Object doRequest(Object request) {
						InviteApiStub pInviteStub = new InviteApiStub();

						InviteListResponse response = pInviteStub.doQueryUserInviteList((InviteListRequest)request);
						return response;
					}
				}, 
				request
		 );
		// Shows the header spinner on each tab's first request only, then clears that tab's
		// first-refresh flag.
		if (inviteType.equals("RECIEVE")) {
			if (recieveFirstRefresh) {
				recieveRefresh.headerRefreshing(true);
				recieveFirstRefresh = false;
			}
		}else if (inviteType.equals("SEND")) {
			if (sendFirstRefresh) {
				sendRefresh.headerRefreshing(true);
				sendFirstRefresh = false;
			}
		}
		return result;
	}
	
	/**
	 * Two-button dialog for failure code 8001 that shows the server message. The first button
	 * starts the head-photo upload through UpLoadPhotoDeal("head"); the second closes.
	 */
	public void ShowUnUpHeadDialog(final String strMsg){
		final DialogHelper pDialogMy = new DialogHelper(InviteListActivity.this);
		pDialogMy.InitDialog(new DialogCallback() {
			DialogViewHolder2 holder = new DialogViewHolder2();
			@Override
			public void SetDialogView(Dialog pDialog,DialogHelper pDialogMy) {
				pDialog.setContentView(R.layout.dialog_common_btn_two);
				holder.title = (TextView)pDialog.findViewById(R.id.dialogcombtn2TvTitle);
				holder.content = (TextView)pDialog.findViewById(R.id.dialogcombtn2TvContent);
				holder.btn1 = (Button)pDialog.findViewById(R.id.dialogcombtn2Btn1);
				holder.btn1.setOnClickListener(pDialogMy);
				holder.btn2 = (Button)pDialog.findViewById(R.id.dialogcombtn2Btn2);
				holder.btn2.setOnClickListener(pDialogMy);
				 
				holder.title.setText("约会列表查询失败");
				holder.content.setText(strMsg);
				holder.btn1.setText("上传头像");
				holder.btn2.setText("放弃查看");
			}
			@Override
			public void SetOnClickListener(View v, DialogHelper pDialogMy) {
				if (v == holder.btn1) {
					pDialogMy.Destroy();
					UpLoadPhotoDeal("head");
				}else if (v == holder.btn2) {
					pDialogMy.Destroy();
				}
			}
			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {
				
			}
		});
		pDialogMy.Show();
	}
	/**
	 * Two-button dialog for failure code 8003. The first button opens TelVerifyActivity; the
	 * second closes.
	 */
	public void ShowUnVerifyPhoneDialog(final String strMsg){
		final DialogHelper pDialogMy = new DialogHelper(InviteListActivity.this);
		pDialogMy.InitDialog(new DialogCallback() {
			DialogViewHolder2 holder = new DialogViewHolder2();
			@Override
			public void SetDialogView(Dialog pDialog,DialogHelper pDialogMy) {
				pDialog.setContentView(R.layout.dialog_common_btn_two);
				holder.title = (TextView)pDialog.findViewById(R.id.dialogcombtn2TvTitle);
				holder.content = (TextView)pDialog.findViewById(R.id.dialogcombtn2TvContent);
				holder.btn1 = (Button)pDialog.findViewById(R.id.dialogcombtn2Btn1);
				holder.btn1.setOnClickListener(pDialogMy);
				holder.btn2 = (Button)pDialog.findViewById(R.id.dialogcombtn2Btn2);
				holder.btn2.setOnClickListener(pDialogMy);
				 
				holder.title.setText("约会列表查询失败");
				holder.content.setText(strMsg);
				holder.btn1.setText("验证手机");
				holder.btn2.setText("放弃查看");
			}
			@Override
			public void SetOnClickListener(View v, DialogHelper pDialogMy) {
				if (v == holder.btn1) {
					pDialogMy.Destroy();
					Intent intent = new Intent(InviteListActivity.this, TelVerifyActivity.class);
					startActivity(intent);
				}else if (v == holder.btn2) {
					pDialogMy.Destroy();
				}
			}
			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {
				
			}
		});
		pDialogMy.Show();
	}
	/**
	 * Single-button dialog with the warning icon hidden, used for failure codes 8002 and 8004. It
	 * only shows the server message.
	 */
	public void ShowUnDealDialog(final String strMsg){
		final DialogHelper pDialogMy = new DialogHelper(InviteListActivity.this);
		pDialogMy.InitDialog(new DialogCallback() {
			DialogViewHolder holder = new DialogViewHolder();
			@Override
			public void SetDialogView(Dialog pDialog,DialogHelper pDialogMy) {
				pDialog.setContentView(R.layout.dialog_common_btn_one);
				holder.title = (TextView)pDialog.findViewById(R.id.dialogcombtn1TvTitle);
				holder.icon = (ImageView)pDialog.findViewById(R.id.dialogcomIvWarnIcon);
				holder.content = (TextView)pDialog.findViewById(R.id.dialogcombtn1TvContent);
				holder.btn = (Button)pDialog.findViewById(R.id.dialogcombtn1Btn1);
				holder.btn.setOnClickListener(pDialogMy);
				 
				holder.title.setText("约会列表查询失败");
				holder.icon.setVisibility(View.GONE);
				holder.content.setText(strMsg);
				holder.btn.setText("我知道了");
			}
			@Override
			public void SetOnClickListener(View v, DialogHelper pDialogMy) {
				if (v == holder.btn) {
					pDialogMy.Destroy();
				}
			}
			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {
				
			}
		});
		pDialogMy.Show();
	}
	@Override
	public void ResponseDeal(Object result) {
		// The loading indicator is turned off before the null check, so a null result still ends
		// it.
		toggleLoading(false,null);
		if (result != null)
		{
			BaseResponse response = (BaseResponse)result;
			if ("100".equals(response.getResponseCode()))
			{
				// On success, only the avatar upload reply is acted on here; other success ids are
				// ignored. The new head URL is written to the in-memory user info and through
				// SetUserInfoMyItem, the charm value is updated, and a confirmation dialog is
				// shown.
				if ("8181".equals(response.getResponseId())) {//上传头像
					UploadIconResponse pUploadIconResponse = (UploadIconResponse)response;
					UserCoreInfo pUserCoreInfo = pUploadIconResponse.getCoreInfo();
					if (pUserCoreInfo != null) {
						String strHeadUrlNew = pUserCoreInfo.getHeadurl();
						((BasicApplication)getApplication()).getSysParam().setCharm(pUserCoreInfo.getCharm());
						((BasicApplication)getApplication()).getUserInfoMy().setHeadUrl(strHeadUrlNew);
						((BasicApplication)getApplication()).SetUserInfoMyItem("headurl", "String", strHeadUrlNew, 0,true);
						//提示头像上传成功
						DialogHelper pDialogMy = new DialogHelper(InviteListActivity.this);
						pDialogMy.InitDialog(new DialogCallback() {
							DialogViewHolder holder = new DialogViewHolder();
							@Override
							public void SetDialogView(Dialog pDialog,DialogHelper pDialogMy) {
								pDialog.setContentView(R.layout.dialog_common_btn_one);
								holder.title = (TextView)pDialog.findViewById(R.id.dialogcombtn1TvTitle);
								holder.icon = (ImageView)pDialog.findViewById(R.id.dialogcomIvWarnIcon);
								holder.content = (TextView)pDialog.findViewById(R.id.dialogcombtn1TvContent);
								holder.btn = (Button)pDialog.findViewById(R.id.dialogcombtn1Btn1);
								holder.btn.setOnClickListener(pDialogMy);
								 
								holder.title.setText("提示");
								holder.icon.setVisibility(View.GONE);
								holder.content.setText("头像上传成功！");
								holder.btn.setText("确定");
							}
							@Override
							public void SetOnClickListener(View v, DialogHelper pDialogMy) {
								if (v == holder.btn) {
									pDialogMy.Destroy();
								}
							}
							@Override
							public void SetOnKeyListener(int keyCode, KeyEvent event) {
								
							}
						});
						pDialogMy.Show();
					}
				}
			}else {
				// Any non-"100" code, whatever the id, is shown as a long toast with the server
				// message.
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
	/**
	 * Handles list replies (id "RECIEVE" or "SEND") and icon-upload replies (id "8181"). A list
	 * reply fills the tab that asked, even if another tab is selected when it arrives.
	 */
	@Override
	public void updateActivity(Object data) {
		toggleLoading(false,null);
		if (data != null)
		{
			BaseResponse response = (BaseResponse)data;
			if (response.getResponseCode().equals("100"))
			{
				// List replies are told apart only by the response id that startExitTimer set from
				// the tab.
				if ("RECIEVE".equals(response.getResponseId()) || "SEND".equals(response.getResponseId())) {//查询约会列表
					InviteListResponse pQueryUserInviteListResponse = (InviteListResponse)response;
					
					
					//获取listview的数据
					List<UserInvite> plistUserInvite = pQueryUserInviteListResponse.getUserInvites();
					// A null list counts as 0 rows, which is short of pageSize and so marks the
					// tab as ended.
					int nListSize = 0;
					if (plistUserInvite!=null) {
						nListSize = plistUserInvite.size();
					}
	        		
	        		if ("RECIEVE".equals(response.getResponseId())) {
	        			recieveRefresh.onHeaderRefreshComplete(((BasicApplication)getApplication()));
	        			// A full page of 20 rows moves recievePage from 1 to 2, so the next footer
	        			// click asks for page 2. A reply of 7 rows keeps the page and switches the
	        			// footer to the last-page text.
	        			if (nListSize >= pageSize) {
							recievePage++;//转向下一页
						}else {
							recieveFooterMore.setText("已到最后一页!");
							recieveEnd = true;
						}
	        			//绑定
	        			recieveAdapter.setList(plistUserInvite);
	        			recieveAdapter.notifyDataSetChanged();
	        			//显示结果
	        			recieveFooter.setVisibility(View.VISIBLE);
	        			recieveFooterMore.setVisibility(View.VISIBLE);
	        			recieveFooterLoading.setVisibility(View.GONE);
	        			
	        			// An empty tab hides its list and the badge and shows the prompt.
	        			if(recieveAdapter.getCount()==0){
	        				recieveList.setVisibility(View.GONE);
	        				recievePromptText.setVisibility(View.VISIBLE);
	        				recieveCountText.setVisibility(View.GONE);
	        			}else {
	        				recieveList.setVisibility(View.VISIBLE);
	        				recievePromptText.setVisibility(View.GONE);
	        			}
	        			//记录未处理邀请个数
	        			((BasicApplication)getApplication()).SetSysParamItemUnhandledInviteCnt(recieveAdapter.getUnDealCount());
	        			((BasicApplication)getApplication()).setInviteRecieve(false);
	        			logout();
						
	        		}else if ("SEND".equals(response.getResponseId())) {
	        			sendRefresh.onHeaderRefreshComplete(((BasicApplication)getApplication()));
	        			if (nListSize >= pageSize) {
	        				sendPage++;//转向下一页
						}else {
							sendFooterMore.setText("已到最后一页!");
							sendEnd = true;
						}
	        			//绑定
	        			sendAdapter.setList(plistUserInvite);
	        			sendAdapter.notifyDataSetChanged();
	        			//显示结果
	        			sendFooter.setVisibility(View.VISIBLE);
	        			sendFooterMore.setVisibility(View.VISIBLE);
	        			sendFooterLoading.setVisibility(View.GONE);
	        			
	        			// Rows present: the list is shown again and the prompt hidden.
	        			if(sendAdapter.getCount()==0){
	        				sendList.setVisibility(View.GONE);
	        				sendPromptText.setVisibility(View.VISIBLE);
	        			}else {
	        				sendList.setVisibility(View.VISIBLE);
	        				sendPromptText.setVisibility(View.GONE);
						}
	        			((BasicApplication)getApplication()).setInviteSend(false);
	        		}
				}else if ("8181".equals(response.getResponseId())) {//上传头像
					UploadIconResponse pUploadIconResponse = (UploadIconResponse)response;
					UserCoreInfo pUserCoreInfo = pUploadIconResponse.getCoreInfo();
					if (pUserCoreInfo != null) {
						String strHeadUrlNew = pUserCoreInfo.getHeadurl();
						((BasicApplication)this.getApplication()).getSysParam().setCharm(pUserCoreInfo.getCharm());
						((BasicApplication)getApplication()).getUserInfoMy().setHeadUrl(strHeadUrlNew);
						((BasicApplication)getApplication()).SetUserInfoMyItem("headurl", "String", strHeadUrlNew, 0,true);
						//提示头像上传成功
						DialogHelper pDialogMy = new DialogHelper(InviteListActivity.this);
						pDialogMy.InitDialog(new DialogCallback() {
							DialogViewHolder holder = new DialogViewHolder();
							@Override
							public void SetDialogView(Dialog pDialog,DialogHelper pDialogMy) {
								pDialog.setContentView(R.layout.dialog_common_btn_one);
								holder.title = (TextView)pDialog.findViewById(R.id.dialogcombtn1TvTitle);
								holder.icon = (ImageView)pDialog.findViewById(R.id.dialogcomIvWarnIcon);
								holder.content = (TextView)pDialog.findViewById(R.id.dialogcombtn1TvContent);
								holder.btn = (Button)pDialog.findViewById(R.id.dialogcombtn1Btn1);
								holder.btn.setOnClickListener(pDialogMy);
								 
								holder.title.setText("提示");
								holder.icon.setVisibility(View.GONE);
								holder.content.setText("头像上传成功！");
								holder.btn.setText("确定");
							}
							@Override
							public void SetOnClickListener(View v, DialogHelper pDialogMy) {
								if (v == holder.btn) {
									pDialogMy.Destroy();
								}
							}
							@Override
							public void SetOnKeyListener(int keyCode, KeyEvent event) {
								
							}
						});
						pDialogMy.Show();
					}
				}
			}else {
				// A failed list reply maps 8001 to the upload-head dialog, 8003 to the
				// phone-verify dialog, and 8002 and 8004 to the plain notice. Any other code shows
				// nothing, and the header spinner is not completed on this path.
				if ("RECIEVE".equals(response.getResponseId()) || "SEND".equals(response.getResponseId())) {//查询约会列表
					if ("8001".equals(response.getResponseCode())){//未上传头像
						ShowUnUpHeadDialog(response.getResponseMessage());
					}else if ("8002".equals(response.getResponseCode())) {
						ShowUnDealDialog(response.getResponseMessage());
					}else if ("8003".equals(response.getResponseCode())) {//手机未验证
						ShowUnVerifyPhoneDialog(response.getResponseMessage());
					}else if ("8004".equals(response.getResponseCode())) {
						ShowUnDealDialog(response.getResponseMessage());
					}
				}else {
					// Failures for other ids, such as an avatar upload, are shown as a long toast.
					Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
				}
	        }
		}
	}
}
