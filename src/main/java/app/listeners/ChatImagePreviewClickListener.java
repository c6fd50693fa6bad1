/*
 * Hands a chat message's picture to the image library's builder when tapped, as a list with a
 * single entry.
 */
package app.listeners;

import android.view.View;

import com.dorlavel.sqnet.activity.ChatActivity;
import com.dorlavel.sqnet.model.message.Message;

import java.util.Collections;

public final class ChatImagePreviewClickListener implements View.OnClickListener {
    public final ChatActivity activity;
    public final boolean absolute;
    public final Message message;

    public ChatImagePreviewClickListener(ChatActivity activity, boolean url, Message msg) {
        this.activity = activity; absolute = url; message = msg;
    }

    @Override
    public void onClick(View v) {
        // opens the image viewer for this message's picture
        com.flyjingfish.openimagelib.l0_2 builder = new com.flyjingfish.openimagelib.l0_2(activity, false);
        builder.m = true;
        builder.f = 0;
        builder.e = 0;
        // When absolute is false the content is a path and gets the resolved media server base in
        // front of it. When true, the content is used as the whole address.
        builder.i(Collections.singletonList((absolute ? "" : app.net.ServerAddress.resolve("http://media.example/")) + message.getContent()));
        builder.j();
    }
}
