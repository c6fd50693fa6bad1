/*
 * Shows a three-page welcome gallery with register and login buttons. Each gallery selection is
 * reduced modulo 3, and setItem swaps the cover image, moves the arrow marker to the matching step
 * and sets that page's text. The buttons open the registration and login screens. onNewIntent
 * forwards to MainActivity and closes this screen, and onResume and onPause tell the application
 * whether this page has focus.
 */
package cn.dorsaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.LoginActivity;
import com.dorlavel.sqnet.activity.MainActivity;
import com.dorlavel.sqnet.activity.RegistActivity1;
import com.dorlavel.sqnet.view.GalleryMy;

import unnamed.BaseResponse;
import unnamed.LoadingGalleryAdapter;

public class LoginRegisterActivity extends BasicActivity 
	implements View.OnClickListener
{
	private static final String logTag = LogUtil.makeLogTag(LoginRegisterActivity.class);
	private Button registerButton;
	private Button loginButton;
	private GalleryMy galleryView;
	private ImageView coverBottomImage;
	private ImageView step1Image;
	private ImageView step2Image;
	private ImageView step3Image;
	private TextView contentText;
	
	private LoadingGalleryAdapter adapter=null;
	/**
	 * Always between 0 and 2, because it is only assigned from the gallery position modulo 3.
	 */
	private int currentPosition = 0;

	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
		Log.d(logTag, "onCreate()...");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_register);
        
        //获得控件
        registerButton = (Button) findViewById(R.id.lrBtnRegister);
        registerButton.setOnClickListener(this);
        loginButton = (Button) findViewById(R.id.lrBtnLogin);
        loginButton.setOnClickListener(this);
        coverBottomImage = (ImageView) findViewById(R.id.lrIvCoverBottom);
        step1Image = (ImageView) findViewById(R.id.lrIvNext1);
        step2Image = (ImageView) findViewById(R.id.lrIvNext2);
        step3Image = (ImageView) findViewById(R.id.lrIvNext3);
        contentText = (TextView) findViewById(R.id.lrTvContent);
        galleryView = (GalleryMy) findViewById(R.id.lrGv);
        galleryView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				// Gallery positions repeat every three pages; for example, position 7 gives page
				// 1.
				currentPosition = arg2%3;
				setItem(currentPosition);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{
			}
			
		});
        adapter = new LoadingGalleryAdapter(this);
        galleryView.setAdapter(adapter);
        adapter.setList(); 
        // Selection starts in the middle of the adapter plus the current page, so it sits far from
        // both ends. For example, with 300 items the first selection is 150, which maps to page 0.
        galleryView.setSelection(adapter.getCount()/2 + currentPosition);
        adapter.notifyDataSetChanged();
        
        return;
    }

	@Override
	public void SetSysParamView()
	{
		return;
	}

	@Override
	public void ResponseDeal(Object reuslt)
	{
		return;
	}

	@Override
	public void onClick(View v)
	{
		if (v == registerButton)
		{
			Intent intent = new Intent(this, RegistActivity1.class);
			startActivity(intent);
		}
		else if (v == loginButton)
		{
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
		
		return;
	}

	@Override
	public void updateActivity(Object data)
	{
		// Any response whose code is not "100" shows its message as a toast; a "100" response only
		// clears the indicator.
		toggleLoading(false, null);
		
		if (data != null)
		{
			BaseResponse response = (BaseResponse) data;
			if (!response.getResponseCode().equals("100"))
			{
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}

		return;
	}
	
	/**
	 * Only 0 to 2 change anything. Pages 0 and 1 share a cover image and page 2 uses another, and
	 * each case resets all three step images so that exactly one shows the arrow.
	 */
	public void setItem(int nPosition)
	{
        switch (nPosition)
        {
           case 0:
        	   coverBottomImage.setImageResource(R.drawable.index_welcome_bg_cover);
        	   step1Image.setImageResource(R.drawable.index_step_arrow);
        	   step2Image.setImageResource(R.drawable.index_steppoint_gray);
        	   step3Image.setImageResource(R.drawable.index_steppoint_gray);
        	   contentText.setText("曾经，孤单一人...\n\n在别人眼里，乐观坚强、追求自由和理想。\n其实，我一直在苦苦追寻。");
        	   break;
           case 1:
        	   coverBottomImage.setImageResource(R.drawable.index_welcome_bg_cover);
        	   step1Image.setImageResource(R.drawable.index_steppoint_gray);
        	   step2Image.setImageResource(R.drawable.index_step_arrow);
        	   step3Image.setImageResource(R.drawable.index_steppoint_gray);
        	   contentText.setText("谢谢有恋\n\n让我们相遇，帮助我们走到了婚姻的殿堂。\n愿您也能在这里找到属于自己的爱情。");
        	   break;
           case 2:
        	   coverBottomImage.setImageResource(R.drawable.index_cover_bottom_momo);
        	   step1Image.setImageResource(R.drawable.index_steppoint_gray);
        	   step2Image.setImageResource(R.drawable.index_steppoint_gray);
        	   step3Image.setImageResource(R.drawable.index_step_arrow);
        	   contentText.setText("欢迎加入有恋\n\n这里有和您一样，追求爱情、婚姻的异性等待与您共筑爱巢、共享人生。");
        	   break;
           default:
        	   break;
        }
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		Intent newintent = new Intent(this, MainActivity.class);
		startActivity(newintent);
		finish();
	}

	@Override
	protected void onResume()
	{
		((BasicApplication)getApplication()).SetIsGetFocusAtHomePage(true);
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		((BasicApplication)getApplication()).SetIsGetFocusAtHomePage(false);
		super.onPause();
	}

}
