/*
 * Loads the user's inner monologue text from the server into an edit box and sends the edited text
 * back on submit. onCreate starts the GetMyConfession request, and ReqCallBack fills the box or,
 * after a successful update, closes the screen. The confession field carries the validated text
 * from onClick to submitMyConfession.
 */
package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.netif.GetMyConfessionRequest;
import com.dorlavel.sqnet.netif.GetMyConfessionResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.netif.UpdateMyConfessionRequest;
import com.dorlavel.sqnet.netif.UpdateMyConfessionResponse;

import unnamed.NetRequestSender;

public class MyHeartDescribeActivity extends BasicActivity implements View.OnClickListener{
	private ImageView backButton;//返回按钮
	private TextView titleView;//标题
	private TextView rightButton;//确认按钮
	
	private EditText describeEdit;
	/**
	 * Holds the trimmed input; submitMyConfession reads this field, so onClick must set it before
	 * calling.
	 */
	private String confession="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_heart_describe_page);	//加载布局
		backButton=(ImageView) findViewById(R.id.topbarIvGoBack);
		backButton.setOnClickListener(this);
		titleView=(TextView) findViewById(R.id.topbarTvTitle);
		rightButton=(TextView) findViewById(R.id.topbarTvRightBtn);
		rightButton.setOnClickListener(this);

		describeEdit = findViewById(R.id.myheartdescribeEtHeartDescribe);
		
		//标题
		titleView.setText("内心独白");
		rightButton.setText("提交");
		loadMyConfession();
	}
	@Override
	public void onClick(View v) {
		if(v == backButton){
			this.finish();
		}else if(v == rightButton){
			//提交，并且返回
			confession=describeEdit.getText().toString().trim();
			// Input made only of whitespace trims to "" and is rejected without a request.
			if(confession.equals("")){
				Toast.makeText(this, "请输入内心独白！", Toast.LENGTH_SHORT).show();
			}else if(confession.matches("[\\u4e00-\\u9fa5]+")){
				submitMyConfession();
			}else{
				Toast.makeText(this, "只能输入中文！", Toast.LENGTH_SHORT).show();
			}
			
		}
	}

	private void loadMyConfession(){
		BasicApplication.GetInstance().ShowProgressDlg(true,null,this);
		GetMyConfessionRequest the_request = new GetMyConfessionRequest();
		the_request.setRequestId("GetMyConfession");
		NetRequestSender req = new NetRequestSender();
		req.SendNetReq(the_request, MyHeartDescribeActivity.this, this, new NetRequestSender.RequestCallback(){
			@Override
			public Object doRequest(Object req) {
				return (Response)NetIfStub.doNetSend(req, NetIfStub.GetMyConfession, GetMyConfessionResponse.class);
			}			
		});
	}
	
	/**
	 * Sends the value stored in confession, not the live text of the edit box.
	 */
	private void submitMyConfession(){
		BasicApplication.GetInstance().ShowProgressDlg(true,null,this);
		UpdateMyConfessionRequest the_request = new UpdateMyConfessionRequest();
		the_request.setRequestId("UpdateMyConfession");
		the_request.setConfession(confession);
		NetRequestSender req = new NetRequestSender();
		req.SendNetReq(the_request, MyHeartDescribeActivity.this, this, new NetRequestSender.RequestCallback(){
			@Override
			public Object doRequest(Object req) {
				return (Response)NetIfStub.doNetSend(req, NetIfStub.UpdateMyConfession, UpdateMyConfessionResponse.class);
			}			
		});
	}
	
	@Override
	public void ReqCallBack(Object msg) {
		// The progress dialog is hidden before the null check, so it closes even when msg is null.
		BasicApplication.GetInstance().ShowProgressDlg(false, null, this);
		if(msg == null)
			return;
		
		Response reqRes = (Response)msg;
		// Only the code "100" counts as success; otherwise the server message is shown and the
		// screen stays open.
		if ("100".equals(reqRes.getResponseCode())){
			if ("GetMyConfession".equals(reqRes.getResponseId())){
				GetMyConfessionResponse res_data = (GetMyConfessionResponse)reqRes;
				// Replaces confession with the server's text, so a later submit still validates
				// the edit box again.
				confession=res_data.getConfession();
				describeEdit.setText(confession);
			}else if ("UpdateMyConfession".equals(reqRes.getResponseId())){
				UpdateMyConfessionResponse res_data = (UpdateMyConfessionResponse)reqRes;

				Toast.makeText(MyHeartDescribeActivity.this, "提交成功", Toast.LENGTH_LONG).show();
				MyHeartDescribeActivity.this.finish();
			}
		}else{
			Toast.makeText(MyHeartDescribeActivity.this, reqRes.getResponseMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
