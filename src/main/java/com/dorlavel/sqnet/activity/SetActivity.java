/*
 * Runs the settings screen: it shows the cache size, clears the cache after confirmation, opens
 * the about and message-setting screens, and logs out. Cache work runs on plain background threads
 * that report back through messageHandler with codes 0, 1 and 2, so view updates happen on the
 * handler's thread. Clearing chains through the handler: confirm sends 1, which shows a progress
 * dialog and starts clearCache. That thread sends 2, which reloads the size (ending in a 0
 * message), recreates the cache directory and hides the dialog. Logout sends a request and, on
 * success, resets app state and returns to the login screen.
 */
package com.dorlavel.sqnet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.DialogType;
import com.dorlavel.sqnet.netif.LogoutRequest;
import com.dorlavel.sqnet.netif.LogoutResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;

import unnamed.CacheDirectory;
import unnamed.CacheManager;
import unnamed.CustomDialog;
import unnamed.DialogListener;
import unnamed.NetRequestSender;

public class SetActivity extends BasicActivity implements View.OnClickListener {
    
     //控件
 
    private ImageView goBackImage;    //返回
    private TextView titleView;     //标题
    private RelativeLayout cleanLayout;
    private TextView cleanText;
    private RelativeLayout messageLayout;
    private RelativeLayout aboutLayout;
    private Button logoutButton;
    /**
     * Written by the loadCacheSize thread and read when message 0 is handled; empty until the
     * first size has been computed.
     */
    private String cacheSize = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_page);
      
        //绑定控件
        goBackImage = (ImageView)findViewById(R.id.topbarIvGoBack);
        goBackImage.setOnClickListener(this);
        
        titleView = (TextView)findViewById(R.id.topbarTvTitle);
   
        cleanLayout = (RelativeLayout)findViewById(R.id.setRlClean);
        cleanLayout.setOnClickListener(this);    
        
        messageLayout = (RelativeLayout)findViewById(R.id.setRlSetMsg);
        messageLayout.setOnClickListener(this);
        
        cleanText = (TextView)findViewById(R.id.setTvClean);
        
        aboutLayout = (RelativeLayout)findViewById(R.id.setRlAboutDorsaria);
        aboutLayout.setOnClickListener(this);   
        
        logoutButton = (Button)findViewById(R.id.setBtnLogout);
        logoutButton.setOnClickListener(this);
        
        
        //控件显示数据
        titleView.setText("更多");
        // The label keeps its layout text until the background size check posts message 0.
        loadCacheSize();
    }
    
    @Override
    public void onClick(View v) {
        if(v == goBackImage){
            finish();
        }else if(v==cleanLayout){
        	showClearCacheDialog();
        }else if(v==aboutLayout){
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
        }else if(v==messageLayout){
        	Intent intent = new Intent(this, SetMsgActivity.class);
            startActivity(intent);
        }else if(v==logoutButton){
        	logout();
        }
    }
    
    // 弹出清除缓存确认对话框
    private void showClearCacheDialog() {
		final CustomDialog dialog = new CustomDialog(this);
		dialog.SetStyle(R.style.myDialogTheme3);
		dialog.InitDialog(new DialogListener() {
		    private DialogType.DialogView8 viewHolder = new DialogType.DialogView8();

		    @Override
		    public void SetDialogView(Dialog dialogInput, CustomDialog dialog) {
		     Dialog wheelDialog = dialogInput;
		        wheelDialog.setContentView(R.layout.dialog_8);
		        viewHolder.dialog8RlBckgrnd = (RelativeLayout)wheelDialog.findViewById(R.id.dialog8RlBckgrnd);
		        viewHolder.dialog8RlBckgrnd.setOnClickListener(dialog);
		        viewHolder.dialog8TvTittle = (TextView)wheelDialog.findViewById(R.id.dialog8TvTittle);
		        viewHolder.dialog8TvContent = (TextView)wheelDialog.findViewById(R.id.dialog8TvContent);
		        viewHolder.dialog8TvCancel = (TextView)wheelDialog.findViewById(R.id.dialog8TvCancel);
		        viewHolder.dialog8TvCancel.setOnClickListener(dialog);
		        viewHolder.dialog8TvConfirm = (TextView)wheelDialog.findViewById(R.id.dialog8TvConfirm);
		        viewHolder.dialog8TvConfirm.setOnClickListener(dialog);   
		        
				viewHolder.dialog8TvTittle.setText("提醒");
				viewHolder.dialog8TvContent.setText("是否清除缓存");
		    }

		    @Override
		    public void SetOnClickListener(View v, CustomDialog dialog) {
		        // Tapping the background or Cancel only closes the dialog; only Confirm starts
		        // clearing.
		        if(v==viewHolder.dialog8RlBckgrnd){
		            dialog.Destroy();
		        }else if(v==viewHolder.dialog8TvCancel){
		            dialog.Destroy();
		        }else if(v==viewHolder.dialog8TvConfirm){
		            dialog.Destroy();
		            // Clearing goes through the handler as message 1 instead of being started
		            // directly here.
		            messageHandler.sendEmptyMessage(1);
		        }
		    }

		    @Override
		    public void SetOnKeyListener(int keyCode, KeyEvent event) {
		        
		    }
		});
		dialog.Show();
    }    
    
    /**
     * Measures the cache off the main thread, then posts message 0 so the label is set on the
     * handler's thread.
     */
    private void loadCacheSize(){
        new Thread() {
            public void run() {
                super.run();
                cacheSize = CacheManager.GetMemoryFileSize(SetActivity.this);
                messageHandler.sendEmptyMessage(0);
            }
            
        }.start();
    }
    
    /**
     * Created as a field while the activity is constructed, so it is bound to the main thread's
     * looper. Codes: 0 updates the size label, 1 starts clearing, 2 finishes clearing.
     */
    public Handler messageHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    cleanText.setText("清除缓存(" + cacheSize + ")");
                    break;
                case 1:
                    BasicApplication.GetInstance().ShowProgressDlg(true, "正在清除，请稍后...", SetActivity.this);
                    clearCache();
                    break;
                case 2:
                    // Refreshes the label with the new size, recreates the cache path, then hides
                    // the dialog shown for message 1.
                    loadCacheSize();
                    CacheDirectory.CreateCatchPath(SetActivity.this);
                    BasicApplication.GetInstance().ShowProgressDlg(false, null, SetActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        };
    };
    
    /**
     * Deletes the cache off the main thread and posts 2 when ClearMemory returns.
     */
    private void clearCache(){
        new Thread() {
            public void run() {
                super.run();
                CacheManager.ClearMemory(SetActivity.this);
                messageHandler.sendEmptyMessage(2);
            }
            
        }.start();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
	
	private void logout() {
	    // The dialog is hidden at the start of ReqCallBack, whatever the reply.
	    BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
        LogoutRequest request = new LogoutRequest();
        // ReqCallBack acts only on replies carrying this Logout id.
        request.setRequestId("Logout");		
		
		new NetRequestSender().SendNetReq(request, this, this,
				new NetRequestSender.RequestCallback() {
    
			@Override
			public Object doRequest(Object params) {
				return (Response) NetIfStub.doNetSend(
						params, //发送srcParams
						NetIfStub.Logout, //由请求决定
						LogoutResponse.class); //由请求决定
			}
		});
	}
	
	@Override
	public void ReqCallBack(Object obJect) {
		
		// Hidden first, so a null or failed reply also stops the spinner.
		BasicApplication.GetInstance().ShowProgressDlg(false, null, this);
		if (obJect != null) {
			Response request = (Response) obJect;
            // Code 100 is success; any other code shows the server message with a duration of 1,
            // the value of Toast.LENGTH_LONG.
            if("100".equals(request.getResponseCode())){

                if ("Logout".equals(request.getResponseId())) {
                    LogoutResponse response = (LogoutResponse) request;

                    // 清空缓存
                    BasicApplication.GetInstance().Clear();
                    if (BasicApplication.GetInstance().GetPushAgent() != null) {
                        BasicApplication.GetInstance().GetPushAgent().StopNotify();
                    }
                    Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing LoginActivity
                    // in the task, and finish closes this screen either way.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }else{
                Toast.makeText(this, request.getResponseMessage(), 1).show();
            }
		}
	}

}
