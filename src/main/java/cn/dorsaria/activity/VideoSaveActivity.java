package cn.dorsaria.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.tools.FileUtil;

import com.dorlavel.sqnet.R;

import unnamed.AlbumService;
import unnamed.BaseResponse;
import unnamed.UserVcr;
import unnamed.VcrUploadRequest;
import unnamed.VcrUploadResponse;

/**
 * Saves a recorded video (filepathtemp, its file name resource) for MyVideoActivity: its first
 * frame is shown, the member adds a few words, and the file goes to the server. The saved video's
 * fields are handed back as extras.
 */
public class VideoSaveActivity extends BasicActivity implements View.OnClickListener {

	private ImageView backImage;
	private Button saveButton;
	private EditText memoEdit;
	private String filePath = "";
	private String resource = "";
	private Bitmap frame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_save_page);
		backImage = (ImageView) findViewById(R.id.vspIvBack);
		backImage.setOnClickListener(this);
		saveButton = (Button) findViewById(R.id.vspBtnSave);
		saveButton.setOnClickListener(this);
		memoEdit = (EditText) findViewById(R.id.vspEtMemo);
		filePath = getIntent().getStringExtra("filepathtemp");
		resource = getIntent().getStringExtra("resource");
		frame = GetVideoFistFrame(filePath);
		if (frame != null) {
			((ImageView) findViewById(R.id.vspIvFrame)).setImageBitmap(frame);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backImage) {
			finish();
		} else if (v == saveButton) {
			BasicApplication app = (BasicApplication) getApplication();
			VcrUploadRequest request = new VcrUploadRequest();
			request.setSessionId(app.getUserInfoMy().getSessionId());
			request.setRequestId("doUploadVcr");
			request.setClientId(app.getClientId());
			request.setClientVersion(app.getVersion());
			request.setFile(GetPictureForBASE64(filePath));
			if (frame != null) {
				FileUtil.SaveBitmap(filePath + ".jpg", frame);
				request.setPic(GetPictureForBASE64(filePath + ".jpg"));
			}
			request.setResource(resource);
			request.setMemo(memoEdit.getText().toString().trim());
			sendNetReq(request, new RequestCallback() {
				@Override
				public Object doRequest(Object request) {
					return new AlbumService().doUploadVcr((VcrUploadRequest) request);
				}
			});
			toggleLoading(true, "正在保存视频...");
		}
	}

	@Override
	public void ResponseDeal(Object data) {
		toggleLoading(false, null);
		if (data != null) {
			BaseResponse response = (BaseResponse) data;
			if ("100".equals(response.getResponseCode())) {
				UserVcr video = ((VcrUploadResponse) response).getUserVcr();
				Intent result = new Intent();
				result.putExtra("id", video.getId().longValue());
				result.putExtra("userid", video.getUserid().longValue());
				result.putExtra("username", video.getUsername());
				result.putExtra("pic", video.getPic());
				result.putExtra("resource", video.getResource());
				result.putExtra("status", video.getStatus().intValue());
				result.putExtra("memo", video.getMemo());
				result.putExtra("createtime", video.getCreatetime());
				result.putExtra("operator", video.getOperator());
				result.putExtra("operatetime", video.getOperatetime());
				setResult(RESULT_OK, result);
				finish();
			} else {
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void updateActivity(Object data) {
	}
}
