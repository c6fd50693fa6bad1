/*
 * Lets the user pick or take a photo, rejects it if under 10 KB, crops it square, allows
 * quarter-turn rotation and returns the saved file path. onCreate sets the title from "phonetype"
 * and at once shows a two-button dialog: the gallery starts request 1041, and the camera writes to
 * a fixed temp file under request 1042. onActivityResult checks size for either source and
 * launches a crop with request 1043, whose returned bitmap switches the screen to the rotate
 * panel. Submit writes the current bitmap to picPath and returns it as the "path" extra with
 * RESULT_OK.
 */
package cn.dorsaria.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.tools.FileUtil;
import cn.dorsaria.util.DialogCallback;
import cn.dorsaria.util.DialogHelper;

import com.dorlavel.sqnet.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import unnamed.DialogViews;

public class SelImagePageAct extends BasicActivity implements View.OnClickListener{
	
	//定义UI变量
	private ImageView backButton = null;
	private TextView titleText = null;
	private Button submitButton = null;
	
	private LinearLayout firstPanel = null;
	private LinearLayout contentPanel = null;
	private TextView contentKey2Text = null;	
	private TextView contentKey3Text = null;
	private Button lookButton = null;
	private Button photoButton = null;
	
	private LinearLayout secondPanel = null;
	private ImageView picShowView = null;
	private ImageView toLeftButton = null;
	private ImageView toRightButton = null;
	
	//定义私有变量
	private String phoneType = "head";
	/**
	 * Set only when a cropped bitmap arrives, to the same temp path the camera writes to.
	 */
	private String picPath = "";
	/**
	 * Step used by stopExitTimer; the arrow buttons set it to -90 or 90 just before each rotation.
	 */
	private int rotateAngle = 90;
	
	/**
	 * The image currently shown; each rotation replaces it with a new bitmap, and submit saves
	 * whichever is current.
	 */
	private Bitmap bitmap = null;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selimag);
		
		//初始化
		backButton = (ImageView)findViewById(R.id.seliIvBack);
		backButton.setOnClickListener(this);
		titleText = (TextView)findViewById(R.id.seliTvTitle);
		submitButton = (Button)findViewById(R.id.seliBtnSubmit);
		submitButton.setOnClickListener(this);
		
		firstPanel = (LinearLayout)findViewById(R.id.seliLlFirst);
		contentPanel = (LinearLayout)findViewById(R.id.seliLlContent1);
		contentKey2Text = (TextView)findViewById(R.id.seliTvContentKey2);
		contentKey3Text = (TextView)findViewById(R.id.seliTvContentKey3);
		lookButton = (Button)findViewById(R.id.seliBtnLook);
		lookButton.setOnClickListener(this);
		photoButton = (Button)findViewById(R.id.seliBtnPhoto);
		photoButton.setOnClickListener(this);
		
		secondPanel = (LinearLayout)findViewById(R.id.seliLlSecond);
		picShowView = (ImageView)findViewById(R.id.seliIvPicShow);
		toLeftButton = (ImageView)findViewById(R.id.seliIvToLeft);
		toLeftButton.setOnClickListener(this);
		toRightButton = (ImageView)findViewById(R.id.seliIvToRight);
		toRightButton.setOnClickListener(this);
		
		//读取参数
		Bundle bundle = getIntent().getExtras();
		// Extras take priority over saved state; with neither, or an extra without the key,
		// phoneType stays "head".
		if(bundle==null&&savedInstanceState!=null)
			phoneType = savedInstanceState.getString("phonetype");
		else if(bundle!=null)
			phoneType = bundle.getString("phonetype", phoneType);
		if(phoneType.equals("head")){
			titleText.setText("上传头像");
		}
		else if(phoneType.equals("album")){
			titleText.setText("上传相册");
			contentPanel.setVisibility(View.GONE);
			contentKey2Text.setText("1、");
			contentKey3Text.setText("2、");
		}
		
		DialogHelper dialogHelper = new DialogHelper(this);
		// The callback builds the dialog layout, and the helper routes its button clicks and key
		// presses back here.
		dialogHelper.InitDialog( new DialogCallback() {
			
			DialogViews.DialogViewHolder2 viewHolder = new DialogViews.DialogViewHolder2();
			
			@Override
			public void SetDialogView(Dialog dialog, DialogHelper helper) {
				dialog.setContentView(R.layout.dialog_common_btn_two);
				
				viewHolder.titleText = (TextView)dialog.findViewById(R.id.dialogcombtn2TvTitle);
				viewHolder.contentText = (TextView)dialog.findViewById(R.id.dialogcombtn2TvContent);
				viewHolder.firstButton = (Button)dialog.findViewById(R.id.dialogcombtn2Btn1);
				viewHolder.firstButton.setOnClickListener(helper);
				viewHolder.secondButton = (Button)dialog.findViewById(R.id.dialogcombtn2Btn2);
				viewHolder.secondButton.setOnClickListener(helper);
				
				viewHolder.titleText.setText("选择照片");
				viewHolder.contentText.setText("要求本人真实照片、五官清晰。\n请勿上传他人照片，您将对此负法律责任。\n请勿上传含有色情、暴力的违规图片，一经发现立即封号。");
				
				viewHolder.firstButton.setText("浏览相册");
				viewHolder.secondButton.setText("相机拍摄");
				
			}
			
			@Override
			public void SetOnClickListener(View v, DialogHelper helper) {
				if (v==viewHolder.firstButton){
					helper.Destroy();
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					SelImagePageAct.this.startActivityForResult(intent, 1041);
				}
				else if(v==viewHolder.secondButton){
					helper.Destroy();
					// The camera writes its output to this file, and onActivityResult rebuilds the
					// same path to read it back.
					String path = ((BasicApplication)getApplication()).GetCatchPath(false)+".DorsariaImg/upimgpath/"+"temp_img.jpeg";
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
					intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);  
					SelImagePageAct.this.startActivityForResult(intent, 1042);
				}
			}
			
			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {
				// Back while the dialog is showing closes the whole screen, since nothing has been
				// picked yet.
				if (KeyEvent.KEYCODE_BACK==keyCode){
					SelImagePageAct.this.finish();
				}
			}
		});
		dialogHelper.Show();
	}
	
	//响应UI
	@Override
	public void onClick(View v) {
		if(backButton==v){
			finish();
		}
		else if(submitButton==v){
			// Submitting before a crop has returned a bitmap only shows a toast.
			if(bitmap==null){
				Toast.makeText(this, "选取图片失败", Toast.LENGTH_LONG).show();
				return;
			}
			// Overwrites the temp file with the current bitmap, so any rotations are part of the
			// returned file.
			FileUtil.SaveBitmap(picPath, bitmap);
			Intent intent = new Intent();  
			intent.putExtra("path", picPath);  
			setResult(RESULT_OK, intent);
			finish();
		}
		else if(toLeftButton==v){
			// Each tap turns the current bitmap another quarter, so two right taps give 180
			// degrees in total.
			rotateAngle = -90;
			stopExitTimer();
		} 
		else if(toRightButton==v){
			rotateAngle = 90;
			stopExitTimer();
		}
	}

	@Override
	public void SetSysParamView() {
		
	}
	
	@Override
	public void ResponseDeal(Object reuslt) {
		
	}
	
	@Override
	public void updateActivity(Object data) {
		
	}
	
	private void handlePickResult(Intent data,String patha){
		if (data != null) {
			Bundle extras = data.getExtras();
			if (extras != null) {				    
				picPath = patha;
				// With "return-data" set on the crop request, the cropped image comes back as a
				// Bitmap under the "data" extra.
				bitmap = extras.getParcelable("data");
				if(bitmap==null)
					Toast.makeText(this, "选取图片失败", Toast.LENGTH_LONG).show();
				else{
				    BitmapDrawable pBitmapDrawable = new BitmapDrawable(bitmap);
				    picShowView.setImageDrawable(pBitmapDrawable);
				}
			} 
		}
		else{
			Toast.makeText(this, "选取图片失败", Toast.LENGTH_LONG).show();
		}
	}
	
	// 按rotateAngle旋转当前图片并显示
	private void stopExitTimer() {
		
		if(bitmap==null)
			return;
		int nWidthOld = bitmap.getWidth();   
		int nHeightOld = bitmap.getHeight();
		// A ±90 rotation swaps width and height, and createBitmap sizes its result from the
		// matrix, so a 360x360 crop stays 360x360.
		Matrix matrix = new Matrix();
		matrix.postRotate(rotateAngle);		
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, nWidthOld, nHeightOld, matrix, true);
		BitmapDrawable pBitmapDrawable = new BitmapDrawable(bitmap);
		picShowView.setImageDrawable(pBitmapDrawable);
	}
	
	private boolean isImageLargeEnough(ContentResolver rs,Uri path){
		boolean flag = true;
		try{
			InputStream rd = rs.openInputStream(path);
			// The stream is read until 10*1024 = 10240 bytes are counted, and anything shorter is
			// rejected. OutOfMemoryError also rejects, while a missing file or an IO error leaves
			// the image accepted.
			long total = 0;
			byte[] buf = new byte[4096];
			int n;
			while(total<10*1024&&(n=rd.read(buf))!=-1)
				total += n;
			if(total<10*1024)
				flag = false;
			rd.close();
		}
		catch(FileNotFoundException ex){
			ex.printStackTrace();
		}
		catch(IOException ex){
			ex.printStackTrace();
		}
		catch(OutOfMemoryError error){
			error.printStackTrace();
			flag = false;
		}
		return flag;
	}
	
	public void startPicCut(Uri path) {   
		// aspectX and aspectY of 1 force a square, and return-data makes the crop hand back the
		// bitmap in the result extras instead of only a file.
		Intent intent = new Intent("com.android.camera.action.CROP");   
		intent.setDataAndType(path, "image/*");   
		intent.putExtra("crop", true);   
		intent.putExtra("aspectX", 1);  
		intent.putExtra("aspectY", 1);   
		// outputX,outputY 是剪裁图片的宽高   
		intent.putExtra("outputX", 360);   
		intent.putExtra("outputY", 360);   
		intent.putExtra("return-data", true);   
		startActivityForResult(intent, 1043);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Rebuilds the same temp path used when launching the camera, since no field keeps it.
		String path = ((BasicApplication)getApplication()).GetCatchPath(false)+".DorsariaImg/upimgpath/"+"temp_img.jpeg";
		ContentResolver rs = getContentResolver();
		if(requestCode==1041&&resultCode==RESULT_OK){			
			// The gallery result carries the chosen image's Uri in the returned intent.
			Uri uri = data.getData();
			if(isImageLargeEnough(rs,uri))
				startPicCut(uri);
			else{
				Toast.makeText(this, "图片太小，不能小于10k，请重新选择", Toast.LENGTH_LONG).show();
			}
		}
		else if(requestCode==1042&&resultCode==RESULT_OK){
			// The camera result is read from the temp file because EXTRA_OUTPUT pointed there.
			File temp = new File(path);
			Uri uri = Uri.fromFile(temp);
			if(isImageLargeEnough(rs,uri))
				startPicCut(uri);
			else{
				Toast.makeText(this, "图片太小，不能小于10k，请重新选择", Toast.LENGTH_LONG).show();
			}
		}
		else{
			// A crop result swaps the first panel for the rotate panel and shows the submit button
			// before the bitmap is handled.
			if(requestCode==1043&&resultCode==RESULT_OK){
				titleText.setText("调整照片方向");
				submitButton.setVisibility(View.VISIBLE);
				secondPanel.setVisibility(View.VISIBLE);
				firstPanel.setVisibility(View.GONE);
				handlePickResult(data,path);
			}
			// Every result other than an OK gallery or camera result returns here without reaching
			// the superclass.
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saving phoneType lets a recreated screen keep its title and layout when the intent has
		// no extras.
		outState.putString("phonetype", phoneType);
		super.onSaveInstanceState(outState);
	}
	
	

}
