/*
 * On a tap, builds the URL for the message's image and hands it as a one-element list to a new
 * l0_2 created for the activity. The m, f and e fields are set before i is called, and j is called
 * last.
 */
package app.listeners;

import android.view.View;

import com.flyjingfish.openimagelib.l0_2;
import com.dorlavel.sqnet.activity.ChatNoticeActivity;
import com.dorlavel.sqnet.model.message.Message;

import java.util.Collections;

public final class ChatNoticeImageClickListener implements View.OnClickListener {
	public final ChatNoticeActivity activity;
	public final boolean absolute;
	public final Message message;

	public ChatNoticeImageClickListener(ChatNoticeActivity activity, boolean absolute, Message message) {
		this.activity = activity;
		this.absolute = absolute;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		activity.getClass();
		l0_2 viewer = new l0_2(activity, false);
		viewer.m = true;
		viewer.f = 0;
		viewer.e = 0;
		// When absolute is true the message content is used unchanged; otherwise it is appended to
		// the base address returned by ServerAddress.resolve.
		viewer.i(Collections.singletonList((absolute ? "" : app.net.ServerAddress.resolve("http://resource.demo.example/")) + message.getContent()));
		viewer.j();
	}
}
