package cn.dorsaria.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.tools.FileUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Records a video for MyVideoActivity. The camera is the device's: the system's capture records
 * it, and the recording is copied into the video cache (.DorsariaImg/videopath/) as a temporary
 * file, whose path (filepathtemp) and file name (resource) are handed back.
 */
public class VideoRecordActivity extends BasicActivity {

	private static final int CAPTURE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			try {
				startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), CAPTURE);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "没有可以录像的相机", Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CAPTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			Uri video = data.getData();
			String extension = MimeTypeMap.getFileExtensionFromUrl(video.toString());
			String name = "vcr" + System.currentTimeMillis() + "." + (extension.length() > 0 ? extension : "mp4");
			String path = ((BasicApplication) getApplication()).getCatchPath(false) + ".DorsariaImg/videopath/";
			FileUtil.CreatePath(path);
			try (InputStream in = getContentResolver().openInputStream(video);
					FileOutputStream out = new FileOutputStream(path + name)) {
				out.write(FileUtil.ReadBytes(in));
				Intent result = new Intent();
				result.putExtra("filepathtemp", path + name);
				result.putExtra("resource", name);
				setResult(RESULT_OK, result);
			} catch (IOException e) {
				Toast.makeText(this, "视频读取失败", Toast.LENGTH_LONG).show();
			}
		}
		finish();
	}

	@Override
	public void updateActivity(Object data) {
	}
}
