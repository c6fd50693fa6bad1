/*
 * Shows a picture chosen for upload and collects a name for it. The image file name comes from the
 * "path" extra, or from saved state when there are no extras. The file is loaded with AysLoadImage
 * from a folder under the application's cache path, and default_head is shown when the name is
 * empty or loading fails. Finish returns the trimmed name under "picname" with RESULT_OK. Back
 * just closes the screen without setting a result, so the caller gets Android's default cancelled
 * result.
 */
package cn.dorsaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;

/**
 * 照片编辑
 */
public class PhotoEditActivity extends BasicActivity {
    private static final String TAG = LogUtil.makeLogTag(PhotoEditActivity.class);
    
    private ImageView backButton;
    private ImageView photoView;
    private EditText picNameEdit;
    private Button finishButton;

	/**
	 * File name inside the upload folder; it is saved in onSaveInstanceState so a recreated screen
	 * shows the same picture.
	 */
	private String imagePath;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_edit_page);

        backButton = (ImageView) findViewById(R.id.pepIvBack);
        backButton.setOnClickListener(new BackOrFinishClickListener());

		photoView = (ImageView)findViewById(R.id.pepIvPhoto);
		picNameEdit = (EditText)findViewById(R.id.pepEtPicName);

        finishButton = (Button) findViewById(R.id.pepBtnFinish);
        finishButton.setOnClickListener(new BackOrFinishClickListener());

        Bundle bundle = getIntent().getExtras();
		if (bundle == null && savedInstanceState != null) {
			imagePath = savedInstanceState.getString("path");
		} else if (bundle != null) {
			imagePath = bundle.getString("path");
		}

		// Images are looked up under ".DorsariaImg/upimgpath/" inside the application's cache path.
		String path = ((BasicApplication)getApplication()).getCatchPath(false)+".DorsariaImg/upimgpath/";

		// A null or empty name skips loading and shows the default picture directly.
		if (imagePath != null && imagePath.length() > 0) {
			boolean bLoad = AysLoadImage(photoView, path, imagePath);
			if (!bLoad) {
				photoView.setImageResource(R.drawable.default_head);
			}
		} else {
			photoView.setImageResource(R.drawable.default_head);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("path", imagePath);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void SetSysParamView() {
		
	}

	public void ResponseDeal(Object reuslt) {
		
	}

	public void updateActivity(Object data) {
		
	}

	/**
	 * One listener instance is shared by both buttons, so the view identity decides whether to
	 * cancel or return the name.
	 */
	class BackOrFinishClickListener implements View.OnClickListener {
		public void onClick(View v) {
			if (v == backButton) {
				finish();
			} else if (v == finishButton) {
				Intent intent = new Intent();
				String strPicName = picNameEdit.getText().toString().trim();
				intent.putExtra("picname", strPicName);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		}
	}
}
