/*
 * Opens an image preview for a chat message when its view is clicked, passing a one-item list
 * built from the message content.
 */
package app.listeners;

import android.view.View;

import com.dorlavel.sqnet.activity.ChatSystemActivity;
import com.dorlavel.sqnet.model.message.Message;

import java.util.Collections;

public final class ImagePreviewClickListener implements View.OnClickListener {

    /**
     * The adapter supplies the activity used as the preview's context.
     */
    public final ChatSystemActivity.MessageAdapter owner;
    public final boolean flag;
    public final Message message;

    public ImagePreviewClickListener(ChatSystemActivity.MessageAdapter owner, boolean flag, Message message) {
        this.owner = owner;
        this.flag = flag;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        ChatSystemActivity activity = owner.activity;
        // A new preview object is configured and shown on every click; none is kept between
        // clicks.
        com.flyjingfish.openimagelib.l0_2 preview = new com.flyjingfish.openimagelib.l0_2(activity, false);
        preview.m = true;
        preview.f = 0;
        preview.e = 0;
        // when flag is set the content is already a full URL, otherwise it is a path on the resource host
        preview.i(Collections.singletonList((flag ? "" : app.net.ServerAddress.resolve("http://resource.files.example/")) + message.getContent()));
        preview.j();
    }
}
