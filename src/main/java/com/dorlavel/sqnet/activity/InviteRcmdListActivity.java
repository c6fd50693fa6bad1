/*
 * Shows recommended users of the opposite sex together with a gallery of chosen ones, and sends
 * invites to the chosen user names. Three requests (GetInviteRcmdList, SendInviteRcmdList and
 * BindTel) each show a progress dialog and go out through NetRequestSender. ReqCallBack hides that
 * dialog and dispatches on the response id. The back key and the back image both open a
 * confirmation dialog instead of leaving, and that dialog sends the invites only when at least
 * three names are chosen. A list response with code 8003 offers phone verification and then closes
 * the screen, while telNo carries a number entered in the phone dialog through to the BindTel
 * success branch.
 */
package com.dorlavel.sqnet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.DialogType;
import com.dorlavel.sqnet.datatype.InviteRcmdInfo;
import com.dorlavel.sqnet.datatype.UserInfoMy;
import com.dorlavel.sqnet.netif.BindTelRequest;
import com.dorlavel.sqnet.netif.BindTelResponse;
import com.dorlavel.sqnet.netif.GetInviteRcmdListRequest;
import com.dorlavel.sqnet.netif.GetInviteRcmdListResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.netif.SendInviteRcmdListRequest;
import com.dorlavel.sqnet.netif.SendInviteRcmdListResponse;
import com.dorlavel.sqnet.view.GalleryMy;

import java.util.List;

import unnamed.AppUtil;
import unnamed.CustomDialog;
import unnamed.DialogListener;
import unnamed.InviteRcmdAdapter;
import unnamed.NetRequestSender;
import unnamed.RcmdChosenAdapter;

public class InviteRcmdListActivity extends BasicActivity implements View.OnClickListener
{
	private ListView rcmdListView;
	private LinearLayout chosenLayout;
	public GalleryMy chosenGallery;
	public TextView submitText;

	private InviteRcmdAdapter rcmdAdapter = null;
	public RcmdChosenAdapter chosenAdapter = null;

	private int pageIndex = 1;
	private int pageSize = 20;

	/**
	 * Set when the phone dialog's confirm button is pressed and read back in ReqCallBack when
	 * BindTel succeeds, so it holds the number that was sent.
	 */
	private String telNo = "";

	private ImageView goBackImage;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.invite_rcmd_list_page);

		this.goBackImage = (ImageView) this.findViewById(R.id.topbarIvGoBack);
		this.goBackImage.setOnClickListener(this);
		this.titleText = (TextView) this.findViewById(R.id.topbarTvTitle);

		this.rcmdListView = (ListView) this.findViewById(R.id.irlpLvInviteRcmd);
		this.rcmdListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent intent = new Intent(InviteRcmdListActivity.this, PersonalDetailActivity.class);
				Bundle bundle = new Bundle();
				// Passes the tapped row's user name to the profile screen under the key
				// target_user_name.
				bundle.putString("target_user_name", InviteRcmdListActivity.this.rcmdAdapter.getItem(position).getUserName());
				intent.putExtras(bundle);
				InviteRcmdListActivity.this.startActivity(intent);
			}
		});

		this.chosenLayout = (LinearLayout) this.findViewById(R.id.irlpLlChoosed);
		this.chosenGallery = (GalleryMy) this.findViewById(R.id.irlpGlChoosed);
		this.chosenGallery.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
			}
		});

		this.chosenGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});

		this.titleText.setText("约会推荐");

		this.chosenAdapter = new RcmdChosenAdapter(this);
		this.chosenGallery.setAdapter(this.chosenAdapter);

		this.submitText = (TextView) this.findViewById(R.id.irlpTvSubmit);
		this.submitText.setOnClickListener(this);

		this.rcmdAdapter = new InviteRcmdAdapter(this);
		this.rcmdListView.setAdapter(this.rcmdAdapter);

		// pageIndex is not changed anywhere in this class, so this load always asks for page 1
		// with 20 items.
		this.loadRcmdList();
	}

	@Override
	public void onClick(View v)
	{
		if(v == this.goBackImage)
		{
			this.ShowDailogForBack();
		}
		else if(v == this.submitText)
		{
			// No minimum count is checked on this path, unlike the confirm button of the back
			// dialog.
			List<String> userNames = this.chosenAdapter.getListForUserName();
			this.sendRcmdList(userNames);
		}
	}

	/**
	 * Confirm sends the chosen names only when there are three or more; with fewer, the dialog
	 * just closes and the screen stays open. The other button closes the dialog and finishes the
	 * activity, which runs onDestroy.
	 */
	public void ShowDailogForBack()
	{
		final CustomDialog mCustomDialog = new CustomDialog(this);
		mCustomDialog.SetWidthHeight(0.9, 0.0);
		mCustomDialog.InitDialog(new DialogListener()
		{
			DialogType.ViewDialogComBtn2 views = new DialogType.ViewDialogComBtn2();

			@Override
			public void SetDialogView(Dialog mDialog, CustomDialog mCustomDialog)
			{
				mDialog.setContentView(R.layout.dialog_common_btn_two);
				views.dialogcombtn2TvTitle = (TextView) mDialog.findViewById(R.id.dialogcombtn2TvTitle);
				views.dialogcombtn2TvContent = (TextView) mDialog.findViewById(R.id.dialogcombtn2TvContent);
				views.dialogcombtn2Btn1 = (Button) mDialog.findViewById(R.id.dialogcombtn2Btn1);
				views.dialogcombtn2Btn1.setOnClickListener(mCustomDialog);
				views.dialogcombtn2Btn2 = (Button) mDialog.findViewById(R.id.dialogcombtn2Btn2);
				views.dialogcombtn2Btn2.setOnClickListener(mCustomDialog);

				views.dialogcombtn2TvTitle.setText("提示");
				views.dialogcombtn2TvContent.setText("只要约会三个以上的异性就能解锁一天哦~建议您使用这种免费解锁的功能.");
				views.dialogcombtn2Btn1.setText("确定解锁");
				views.dialogcombtn2Btn2.setText("放弃解锁");
			}

			@Override
			public void SetOnClickListener(View mClickView, CustomDialog mCustomDialog)
			{
				if(mClickView == this.views.dialogcombtn2Btn1)
				{
					mCustomDialog.Destroy();
					List<String> userNames = InviteRcmdListActivity.this.chosenAdapter.getListForUserName();
					if(userNames.size() >= 3)
					{
						InviteRcmdListActivity.this.sendRcmdList(userNames);
					}

				}
				else if(mClickView == this.views.dialogcombtn2Btn2)
				{
					mCustomDialog.Destroy();
					InviteRcmdListActivity.this.finish();
				}
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event)
			{
			}
		});
		mCustomDialog.Show();
	}

	/**
	 * Asks for a phone number in a field limited to 11 characters with a phone keypad. Confirm
	 * trims the text and calls bindTel only if AppUtil.CheckPhone accepts it; otherwise the dialog
	 * stays open. Tapping the background closes it without sending.
	 */
	private void showTelInputDialog()
	{
		CustomDialog customDialog = new CustomDialog(this);
		customDialog.SetStyle(R.style.myDialogTheme3);
		customDialog.InitDialog(new DialogListener()
		{
			DialogType.DialogView14 views = new DialogType.DialogView14();

			@Override
			public void SetDialogView(Dialog mDialog, CustomDialog mCustomDialog)
			{
				mDialog.setContentView(R.layout.dialog_14);
				views.dialog14RlBckgrnd = (RelativeLayout) mDialog.findViewById(R.id.dialog14RlBckgrnd);
				views.dialog14RlBckgrnd.setOnClickListener(mCustomDialog);
				views.dialog14TvTitle = (TextView) mDialog.findViewById(R.id.dialog14TvTitle);
				views.dialog14EtContent = (EditText) mDialog.findViewById(R.id.dialog14EtContent);
				views.dialog14BtnConfirm = (Button) mDialog.findViewById(R.id.dialog14BtnConfirm);
				views.dialog14BtnConfirm.setOnClickListener(mCustomDialog);

				views.dialog14TvTitle.setText("请填写手机号码");
				views.dialog14EtContent.setHint("请填写真实手机号码");
				views.dialog14EtContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
				views.dialog14EtContent.setInputType(InputType.TYPE_CLASS_PHONE);

				views.dialog14BtnConfirm.setText("确定");
			}

			@Override
			public void SetOnClickListener(View mClickView, CustomDialog mCustomDialog)
			{
				if(mClickView == this.views.dialog14RlBckgrnd)
				{
					mCustomDialog.Destroy();
				}
				else if(mClickView == this.views.dialog14BtnConfirm)
				{
					// telNo is overwritten even when the check below fails, so it always holds the
					// last text confirmed.
					InviteRcmdListActivity.this.telNo = this.views.dialog14EtContent.getText().toString().trim();
					boolean flag = AppUtil.CheckPhone(InviteRcmdListActivity.this, InviteRcmdListActivity.this.telNo);
					if(flag)
					{
						mCustomDialog.Destroy();
						InviteRcmdListActivity.this.bindTel(InviteRcmdListActivity.this.telNo);
					}
				}
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event)
			{
			}
		});
		customDialog.Show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch(keyCode)
		{
		// Returning true consumes the back key, so the activity does not close directly and the
		// confirmation dialog decides instead.
		case KeyEvent.KEYCODE_BACK:
			this.ShowDailogForBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void loadRcmdList()
	{
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);

		GetInviteRcmdListRequest request = new GetInviteRcmdListRequest();
		request.setRequestId("GetInviteRcmdList");
		request.setPageIndex(this.pageIndex);
		request.setPageSize(this.pageSize);
		UserInfoMy userInfoMyTemp = ((BasicApplication) this.getApplication()).GetUserInfoMy();
		// Requests the other sex: a user sex of 1 sends 0, and any other value, such as 0 or 2,
		// sends 1.
		request.setSex(userInfoMyTemp.getSex() == 1 ? 0 : 1);

		NetRequestSender sender = new NetRequestSender();
		sender.SendNetReq(request, this, this, new NetRequestSender.RequestCallback()
		{
			@Override
			public Object doRequest(Object request)
			{
				Response response = (Response) NetIfStub.doNetSend(request, NetIfStub.GetInviteRcmdList, GetInviteRcmdListResponse.class);
				return response;
			}
		});
	}

	private void sendRcmdList(List<String> targetUserNameList)
	{
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);

		SendInviteRcmdListRequest request = new SendInviteRcmdListRequest();
		request.setRequestId("SendInviteRcmdList");
		request.setTargetUserNameList(targetUserNameList);

		NetRequestSender sender = new NetRequestSender();
		sender.SendNetReq(request, this, this, new NetRequestSender.RequestCallback()
		{
			@Override
			public Object doRequest(Object request)
			{
				Response response = (Response) NetIfStub.doNetSend(request, NetIfStub.SendInviteRcmdList, SendInviteRcmdListResponse.class);
				return response;
			}
		});
	}

	private void bindTel(String telNo)
	{
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);

		BindTelRequest request = new BindTelRequest();
		request.setRequestId("BindTel");
		request.setTelNo(telNo);

		NetRequestSender sender = new NetRequestSender();
		sender.SendNetReq(request, this, this, new NetRequestSender.RequestCallback()
		{
			@Override
			public Object doRequest(Object request)
			{
				Response response = (Response) NetIfStub.doNetSend(request, NetIfStub.BindTel, BindTelResponse.class);
				return response;
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		// Closing this screen also finishes the activity held as GetLookMeActivity, including when
		// a successful send calls finish(); opened from the oldest version's task screen, no look-me
		// screen is under it.
		if (BasicApplication.GetInstance().GetLookMeActivity() != null)
			BasicApplication.GetInstance().GetLookMeActivity().finish();
		super.onDestroy();
	}

	@Override
	public void ReqCallBack(Object mObject)
	{
		// Runs for all three requests and hides the progress dialog each of them opened; a null
		// result does nothing more.
		BasicApplication.GetInstance().ShowProgressDlg(false, null, this);
		if(mObject != null)
		{
			Response response = (Response) mObject;
			if("100".equals(response.getResponseCode()))
			{
				if("GetInviteRcmdList".equals(response.getResponseId()))
				{//约会推荐列表
					GetInviteRcmdListResponse requestResponse = (GetInviteRcmdListResponse) response;
					List<InviteRcmdInfo> recommendInfoList = requestResponse.getInviteRcmdInfoList();

					this.rcmdAdapter.setList(recommendInfoList);
					this.rcmdAdapter.notifyDataSetChanged();

					this.chosenLayout.setVisibility(View.VISIBLE);
					
					// The chosen list is read from the recommendation adapter only after the new
					// list has been set on it.
					this.chosenAdapter.setList(this.rcmdAdapter.getListForChoosed());
					int chosenSize = this.chosenAdapter.getCount();
					// Both the selection and the label use one less than the adapter's count: with
					// getCount() of 4, the gallery selects position 2 and the label shows 约会(3).
					this.chosenGallery.setSelection(chosenSize - 2);
					this.submitText.setText("约会(" + (chosenSize - 1) + ")");
					this.chosenAdapter.notifyDataSetChanged();
				}
				else if("SendInviteRcmdList".equals(response.getResponseId()))
				{//发送推荐列表
					SendInviteRcmdListResponse requestResponse = (SendInviteRcmdListResponse) response;

					Toast.makeText(InviteRcmdListActivity.this, "约会发送成功！", Toast.LENGTH_LONG).show();
					InviteRcmdListActivity.this.finish();
				}
				else if("BindTel".equals(response.getResponseId()))
				{//绑定手机号
					BindTelResponse requestResponse = (BindTelResponse) response;

					// The stored user record gets the number from telNo, the value entered in the
					// phone dialog before bindTel was called.
					UserInfoMy userInfoMy = BasicApplication.GetInstance().GetUserInfoMy();
					userInfoMy.setTelNo(this.telNo);
					BasicApplication.GetInstance().SetUserInfoMy(userInfoMy);
				}
			}
			else if("GetInviteRcmdList".equals(response.getResponseId()) && response.getResponseCode().equals("8003"))
			{
				final CustomDialog mCustomDialog = new CustomDialog(InviteRcmdListActivity.this);
				mCustomDialog.InitDialog(new DialogListener()
				{
					DialogType.ViewDialogComBtn2 views = new DialogType.ViewDialogComBtn2();

					@Override
					public void SetDialogView(Dialog mDialog, CustomDialog mCustomDialog)
					{
						mDialog.setContentView(R.layout.dialog_common_btn_two);
						views.dialogcombtn2TvTitle = (TextView) mDialog.findViewById(R.id.dialogcombtn2TvTitle);
						views.dialogcombtn2TvContent = (TextView) mDialog.findViewById(R.id.dialogcombtn2TvContent);
						views.dialogcombtn2Btn1 = (Button) mDialog.findViewById(R.id.dialogcombtn2Btn1);
						views.dialogcombtn2Btn1.setOnClickListener(mCustomDialog);
						views.dialogcombtn2Btn2 = (Button) mDialog.findViewById(R.id.dialogcombtn2Btn2);
						views.dialogcombtn2Btn2.setOnClickListener(mCustomDialog);

						views.dialogcombtn2TvTitle.setText("有恋提醒");
						views.dialogcombtn2TvContent.setText("需要您验证手机号才能使用免费解锁功能，现在就去验证手机号");
						views.dialogcombtn2Btn1.setText("验证手机");
						views.dialogcombtn2Btn2.setText("放弃解锁");
					}

					@Override
					public void SetOnClickListener(View mClickView, CustomDialog mCustomDialog)
					{
						if(mClickView == this.views.dialogcombtn2Btn1)
						{
							mCustomDialog.Destroy();

							Intent intent = new Intent(InviteRcmdListActivity.this, TelVerifyActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("page_type", 1);
							intent.putExtras(bundle);
							InviteRcmdListActivity.this.startActivity(intent);
						}
						else if(mClickView == this.views.dialogcombtn2Btn2)
						{
							mCustomDialog.Destroy();
						}

						// Runs after any click this listener receives, so either choice closes the
						// recommendation screen; for verification, TelVerifyActivity with
						// page_type 1 is started first.
						InviteRcmdListActivity.this.finish();
					}

					@Override
					public void SetOnKeyListener(int keyCode, KeyEvent event)
					{
					}
				});
				mCustomDialog.Show();
			}
			else
			{
				// Any other failure shows the server message and changes no state.
				Toast.makeText(InviteRcmdListActivity.this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
