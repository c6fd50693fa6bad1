/*
 * Keeps the chat screen's send state in step with typing. After every edit, including text set by
 * code, it resets the message type to text and refreshes the send button. The other two hooks do
 * nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorlavel.sqnet.activity.ChatActivity;
import com.dorlavel.sqnet.common.enums.MessageEnum;

public final class ChatTextWatcher implements TextWatcher {
    public final ChatActivity activity;

    public ChatTextWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        activity.messageType = MessageEnum.TYPE_TEXT.value;
        activity.updateSendButton();
    }
}
