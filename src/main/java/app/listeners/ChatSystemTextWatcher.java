/*
 * After every edit of the watched input, sets the chat screen's message type back to text and asks
 * the screen to refresh its input state; the two callbacks before and during a change do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorlavel.sqnet.activity.ChatSystemActivity;
import com.dorlavel.sqnet.common.enums.MessageEnum;

public final class ChatSystemTextWatcher implements TextWatcher {

    public final ChatSystemActivity activity;

    public ChatSystemTextWatcher(ChatSystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.messageType = MessageEnum.TYPE_TEXT.value;
        activity.updateInputState();
    }
}
