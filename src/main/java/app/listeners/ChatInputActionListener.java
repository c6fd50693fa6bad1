/*
 * Handles three chat input buttons, chosen by the kind passed in. Kind 0 deletes backward in the
 * message field, 1 sends the typed text, and any other value opens the user detail. Deletion works
 * on the field's current selection. It asks EmojiUtils how many trailing characters make up the
 * last symbol, so an emoji is removed whole.
 */
package app.listeners;

import android.view.View;

import com.dorlavel.sqnet.activity.ChatActivity;
import com.dorlavel.sqnet.common.EmojiUtils;
import com.dorlavel.sqnet.common.enums.MessageEnum;
import app.util.StringUtils;

public final class ChatInputActionListener implements View.OnClickListener {
    public final int action;
    public final ChatActivity activity;

    public ChatInputActionListener(ChatActivity activity, int kind) {
        action = kind; this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // delete the selection, or the character/emoji before the cursor
                int start = activity.binding.messageContent.getSelectionStart();
                int end = activity.binding.messageContent.getSelectionEnd();
                // With the cursor at 0 there is nothing before it, so the tap does nothing.
                if (end != 0) {
                    String text = activity.binding.messageContent.getText().toString();
                    if (start != end) {
                        // A real selection is cut out and the cursor is placed where it began.
                        String s = text.substring(0, start) + text.substring(end);
                        activity.binding.messageContent.setText(s);
                        activity.binding.messageContent.setSelection(start);
                    } else {
                        int len;
                        String s;
                        // Only the text before the cursor is measured. For example, with "ab" plus
                        // a two-char emoji and the cursor at 4, a reported suffix length of 2
                        // leaves "ab" and moves the cursor to 2.
                        if (end == text.length()) {
                            len = EmojiUtils.emojiSuffixLength(text);
                            s = text.substring(0, end - len);
                        } else {
                            String front = text.substring(0, end);
                            len = EmojiUtils.emojiSuffixLength(front);
                            s = text.substring(0, end - len) + text.substring(end);
                        }
                        activity.binding.messageContent.setText(s);
                        activity.binding.messageContent.setSelection(end - len);
                    }
                }
                break;
            case 1:
                // send the typed text
                String content = activity.binding.messageContent.getText().toString();
                // Blank or whitespace-only input sends nothing and leaves the field untouched.
                if (!StringUtils.isBlank(content)) {
                    activity.messageType = MessageEnum.TYPE_TEXT.value;
                    activity.postMessageToServer(activity.sendMessage(content, null, null, null));
                    // Clearing and refocusing only after the post readies the field for the next
                    // message.
                    activity.binding.messageContent.setText("");
                    activity.binding.messageContent.requestFocus();
                }
                break;
            default:
                activity.openUserDetail();
        }
    }
}
