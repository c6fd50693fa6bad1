/*
 * A Handler callback forwards messages whose what is 109 to a chat screen. Mode 0 casts the target
 * to ChatActivity and calls postMessageToServer; any other mode casts it to ChatSystemActivity and
 * calls sendMessage. Messages with any other what are ignored, and obj must hold the app's chat
 * Message.
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;

import com.dorlavel.sqnet.activity.ChatActivity;
import com.dorlavel.sqnet.activity.ChatSystemActivity;
import com.dorlavel.sqnet.base.BaseTitleActivity;

public final class ChatMessageHandlerCallback implements Handler.Callback {
    private final BaseTitleActivity target;
    private final int mode;

    public ChatMessageHandlerCallback(BaseTitleActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (mode) {
            case 0:
                ChatActivity activity = (ChatActivity) target;
                activity.getClass();
                if (message.what == 109) {
                    activity.postMessageToServer((com.dorlavel.sqnet.model.message.Message) message.obj);
                }
                break;
            default:
                ChatSystemActivity activity2 = (ChatSystemActivity) target;
                activity2.getClass();
                if (message.what == 109) {
                    activity2.sendMessage((com.dorlavel.sqnet.model.message.Message) message.obj);
                }
                break;
        }
        // Returning false tells Handler that the message was not consumed, so
        // Handler.handleMessage still runs after this callback.
        return false;
    }
}
