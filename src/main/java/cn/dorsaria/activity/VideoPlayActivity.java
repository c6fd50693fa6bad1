package cn.dorsaria.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.tools.FileUtil;

import com.dorlavel.sqnet.R;

import java.io.File;

import unnamed.UserVcr;

/**
 * Plays one of the videos MyVideoActivity handed to the application (position): the copy in the
 * video cache when there is one, else the server's file.
 */
public class VideoPlayActivity extends BasicActivity implements View.OnClickListener {

	private ImageView backImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_play_page);
		backImage = (ImageView) findViewById(R.id.vppIvBack);
		backImage.setOnClickListener(this);
		BasicApplication app = (BasicApplication) getApplication();
		UserVcr video = app.GetUserVcrList().get(getIntent().getIntExtra("position", 0));
		((TextView) findViewById(R.id.vppTvMemo)).setText(video.getMemo());
		VideoView player = (VideoView) findViewById(R.id.vppVv);
		player.setMediaController(new MediaController(this));
		String cached = FileUtil.getFileNameByUrl(app.getCatchPath(false) + ".DorsariaImg/videopath/", video.getResource());
		if (new File(cached).exists()) {
			player.setVideoPath(cached);
		} else {
			player.setVideoURI(Uri.parse(video.getResource()));
		}
		player.start();
	}

	@Override
	public void onClick(View v) {
		if (v == backImage) {
			finish();
		}
	}

	@Override
	public void updateActivity(Object data) {
	}
}
