/*
 * Handles the bottom action buttons of the system chat screen by action. Action 0 takes a photo,
 * or asks for camera and storage permission. Action 1 switches the panel. Any other value deletes
 * backward in the message box. The delete branch removes either the selected range or the last
 * symbol before the cursor, using EmojiUtils to measure how many characters that symbol spans.
 */
package app.listeners;

import android.view.View;

import app.permission.PermissionUtils;
import app.ui.TipsPopup;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ChatSystemActivity;
import com.dorlavel.sqnet.common.EmojiUtils;
import com.dorlavel.sqnet.common.ImagePicker;

/**
 * 聊天系统页的点击事件监听器（底部操作按钮）。
 * <p>与 {@link ChatSystemClickListener} 一样，
 * 通过 {@code action} 参数区分具体操作。</p>
 *
 * <p>支持的 action 值：</p>
 * <ul>
 *   <li>0 - 打开相机拍照</li>
 *   <li>1 - 切换输入模式</li>
 *   <li>其他 - 删除表情/文字</li>
 * </ul>
 */
public final class ChatSystemClickListener2 implements View.OnClickListener {

    public final int action;
    public final ChatSystemActivity activity;

    public ChatSystemClickListener2(ChatSystemActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                //1.拍照
                String[] permissions = {
                        "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"
                };
                // Both permissions must already be granted; the uri returned by takePhoto is kept
                // on the activity as cameraUri.
                if (PermissionUtils.hasPermissions(activity, permissions)) {
                    //打开本地相机
                    activity.cameraUri = new ImagePicker(activity).takePhoto();
                } else {
                    //没有权限
                    TipsPopup tipsPopup = new TipsPopup(activity);
                    tipsPopup.setDefaultTitle();
                    tipsPopup.setContent(R.string.auth_content_camera);
                    // The explanation popup is shown and the system request is made in the same
                    // click, with request code 1008 so the activity's permission result can be
                    // matched to this camera request.
                    tipsPopup.show();
                    //打开系统的窗口申请
                    PermissionUtils.requestPermissions(activity, "申请拍摄权限", 1008, permissions);
                }
                break;
            }
            case 1: {
                //2.切换输入模式
                activity.switchPanel(1);
                break;
            }
            default: {
                //3.删除 按钮点击
                int selectionStart = activity.binding.messageContent.getSelectionStart();
                int selectionEnd = activity.binding.messageContent.getSelectionEnd();

                // With the cursor or selection end at 0 there is nothing before it to delete, so
                // the click does nothing.
                if (selectionEnd != 0) {
                    String text = activity.binding.messageContent.getText().toString();
                    // A selected range is cut out and the cursor is placed at its start. Example:
                    // text "abcdef" with selection 1 to 4 becomes "aef" with the cursor at 1.
                    if (selectionStart != selectionEnd) { // 说明选择了输入框中的一段字符串
                        activity.binding.messageContent.setText(text.substring(0, selectionStart) + text.substring(selectionEnd));
                        activity.binding.messageContent.setSelection(selectionStart);
                    } else {
                        int deleteLength;
                        // At the end of the text, the suffix length is measured on the whole text.
                        // Example: a 5-character text with the cursor at 5 and a reported suffix
                        // length of 2 keeps the first 3 characters.
                        if (selectionEnd == text.length()) { // 说明光标在末尾
                            deleteLength = EmojiUtils.emojiSuffixLength(text);
                            activity.binding.messageContent.setText(text.substring(0, selectionEnd - deleteLength));
                        } else { // 说明光标不在末尾
                            // When the cursor is in the middle, only the part before it is
                            // measured, so the symbol just left of the cursor is removed and the
                            // text after it is kept.
                            deleteLength = EmojiUtils.emojiSuffixLength(text.substring(0, selectionEnd));
                            activity.binding.messageContent.setText(text.substring(0, selectionEnd - deleteLength) + text.substring(selectionEnd));
                        }
                        // Both branches leave the cursor where the deleted symbol began, at
                        // selectionEnd minus its length.
                        activity.binding.messageContent.setSelection(selectionEnd - deleteLength);
                    }
                }
                break;
            }
        }
    }
}
