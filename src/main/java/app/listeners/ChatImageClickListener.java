/*
 * On a tap, maps every item in the adapter's images list to its URL with DynamicUrlMapper kind 0
 * (UserDynamicVO.getUrl). It then opens UserProfileViews.previewImages on that list, starting at
 * the position captured when the listener was built.
 */
package app.listeners;

import android.view.View;

import app.util2.UserProfileViews;
import com.dorlavel.sqnet.activity.ChatActivity;

import java.util.List;
import java.util.stream.Collectors;

public final class ChatImageClickListener implements View.OnClickListener {
	/**
	 * Fixed at construction; it indexes the mapped URL list at tap time, not at bind time.
	 */
	public final int position;
	public final ChatActivity.DynamicImageAdapter host;

	public ChatImageClickListener(ChatActivity.DynamicImageAdapter host, int position) {
		this.host = host;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		host.getClass();
		host.activity.getClass();
		UserProfileViews.previewImages(host.activity,
				(List<String>) host.images.stream().map(new DynamicUrlMapper(0)).collect(Collectors.toList()),
				position);
	}
}
