package cn.dorsaria.activity;

import android.os.Bundle;
import android.view.View;

import cn.dorsaria.basic.BasicApplication;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.wxapi.WeiXinAgent;

import unnamed.AlbumItem;

/**
 * Shares a picture of the album (the one at "position" of the album list BasicApplication keeps,
 * as PhotoBigActivity shows it) to a WeChat friend or to the moments.
 */
public class ShareActivity extends BasicActivity implements View.OnClickListener {

	private View backButton;
	private View friendLayout;
	private View momentsLayout;
	private AlbumItem album;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_page);
		backButton = findViewById(R.id.sharepIvBack);
		backButton.setOnClickListener(this);
		friendLayout = findViewById(R.id.sharepLlWeiXinFriend);
		friendLayout.setOnClickListener(this);
		momentsLayout = findViewById(R.id.sharepLlWeiXinGroup);
		momentsLayout.setOnClickListener(this);
		album = ((BasicApplication) getApplication()).GetUserAlbumList().get(getIntent().getIntExtra("position", 0));
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == friendLayout || v == momentsLayout) {
			new WeiXinAgent(this).ShareUrl(album.getResource(), v == momentsLayout, null);
		}
	}

	@Override
	public void updateActivity(Object data) {
	}
}
