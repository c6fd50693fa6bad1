/*
 * Another mode-based click listener casts its untyped data and extra for each mode. Mode 0 inserts
 * an emoji into the chat input. Modes 1, 4 and 5 open a user detail screen, the rights screen or
 * an image preview. Mode 2 applies a picked option in registration. Mode 3 opens a like-message
 * popup or a detail screen depending on the view's tag. Mode 6 passes trimmed popup input to its
 * listener. The default branch appears before case 1 in the source, but the switch still checks
 * every case first, so the default only handles modes outside 0 to 6 and discards a voice
 * recording.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.databinding.RecordPopupBinding;
import app.databinding.ViewPairHolder;
import app.profile.LikeFragment;
import app.profile.LikeMeFragment;
import app.ui.PopupDialog;
import app.util.StringUtils;
import app.util2.UserProfileViews;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ChatActivity;
import com.dorlavel.sqnet.activity.MatchmakerUserActivity;
import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.activity.RightsActivity;
import com.dorlavel.sqnet.activity.UserDetailActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.common.VoiceRecorder;
import com.dorlavel.sqnet.model.ConsParams;
import com.dorlavel.sqnet.model.vo.UserDetailVO;
import com.dorlavel.sqnet.model.vo.UserListVO;
import app.format.FormatUtils;

import java.util.List;
import java.util.stream.Collectors;

public final class DispatchClickListener implements View.OnClickListener {
    private final Object data;
    private final Object extra;
    private final int mode;

    public DispatchClickListener(int mode, Object data, Object extra) {
        this.mode = mode;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                ChatActivity activity = (ChatActivity) data;
                String emoji = (String) extra;
                String text = activity.binding.messageContent.getText().toString();
                int start = activity.binding.messageContent.getSelectionStart();
                int end = activity.binding.messageContent.getSelectionEnd();
                // A non-empty selection is replaced by the emoji, and the cursor is placed after
                // it. For example, text abcd with selection 1 to 3 and emoji X gives aXd with the
                // cursor at 2.
                if (start != end) {
                    activity.binding.messageContent.setText(text.substring(0, start) + emoji + text.substring(end));
                    activity.binding.messageContent.setSelection(start + emoji.length());
                } else if (end == 0) {
                    activity.binding.messageContent.setText(new StringBuilder(emoji).append(text).toString());
                    activity.binding.messageContent.setSelection(end + emoji.length());
                } else if (end == text.length()) {
                    activity.binding.messageContent.setText(FormatUtils.concat(text, emoji).toString());
                    activity.binding.messageContent.setSelection(end + emoji.length());
                } else {
                    activity.binding.messageContent.setText(new StringBuilder().append(text.substring(0, end)).append(emoji).append(text.substring(end)).toString());
                    activity.binding.messageContent.setSelection(end + emoji.length());
                }
                break;
            // PopupDialog
            case 6:
                PopupDialog popup1 = (PopupDialog) data;
                ViewPairHolder viewPairHolder = (ViewPairHolder) extra;
                popup1.getClass();
                // Input that is blank after trimming returns early and keeps the popup open. The
                // value is read and trimmed again before it is handed to the listener.
                String val1 = ((EditText) viewPairHolder.second).getText().toString().trim();
                if (StringUtils.isBlank(val1)) {
                    return;
                }
                if (popup1.resultListener != null) {
                    popup1.resultListener.onResult(((EditText) viewPairHolder.second).getText().toString().trim());
                }
                popup1.dialog.dismiss();
                break;

            default:
                VoiceRecorder recorder = (VoiceRecorder) data;
                RecordPopupBinding binding = (RecordPopupBinding) extra;
                // After the recording is discarded, the play, delete and send buttons are hidden.
                // INVISIBLE keeps the space they take up in the layout.
                recorder.discardRecording();
                binding.playButton.setVisibility(View.INVISIBLE);
                binding.deleteButton.setVisibility(View.INVISIBLE);
                binding.sendButton.setVisibility(View.INVISIBLE);
                break;
            // MatchmakerUserActivity
            case 1:
                MatchmakerUserActivity.UserAdapter outerAdapter = (MatchmakerUserActivity.UserAdapter) data;
                UserListVO item = (UserListVO) extra;
                // The adapter's outer activity is used as the context for starting the detail
                // screen.
                UserDetailActivity.start(outerAdapter.outer, item);
                break;
            // RegisterActivity
            case 2:
                RegisterActivity.OptionAdapter adapter = (RegisterActivity.OptionAdapter) data;
                com.dorlavel.lib.interfaces.OptionItem item1 = (com.dorlavel.lib.interfaces.OptionItem) extra;
                // Option item selected — populate the matching edit field with text
                RegisterActivity outer3 = adapter.outer;
                // adapter.level selects both the step views and the row of fieldKeys: level 3 uses
                // the education step, and any other level uses the job step.
                int step2 = adapter.level;
                if (step2 == 3) {
                    TextView nicknameValue = outer3.binding.eduStep.searchEdit;
                    nicknameValue.setText(item1.getV());
                    outer3.binding.eduStep.schoolList.setVisibility(View.GONE);
                    outer3.binding.eduStep.eduOptions.setVisibility(View.VISIBLE);
                    nicknameValue.clearFocus();
                    // Level 3 stores the option's display text, while other levels store its code
                    // parsed as an int. So getC must hold digits there, or parseInt throws
                    // NumberFormatException.
                    outer3.answers.put(outer3.fieldKeys[step2][0], item1.getV());
                } else {
                    TextView nicknameValue = outer3.binding.jobStep.searchEdit;
                    nicknameValue.setText(item1.getV());
                    outer3.binding.jobStep.schoolList.setVisibility(View.GONE);
                    outer3.binding.jobStep.eduOptions.setVisibility(View.VISIBLE);
                    nicknameValue.clearFocus();
                    outer3.answers.put(outer3.fieldKeys[step2][0], Integer.parseInt(item1.getC()));
                }
                // The keyboard is hidden and the next button re-evaluated only after the answer
                // has been stored.
                outer3.hideKeyboard();
                outer3.updateNextButton();
                break;
            // LikeFragment
            case 3:
                LikeFragment likeFragment = (LikeFragment) data;
                UserListVO user = (UserListVO) extra;
                likeFragment.getClass();
                // The view's tag must be an Integer. Tag 0 starts a like message, and any other
                // tag opens the user's detail screen.
                if (((Integer) view.getTag()).intValue() == 0) {
                    // The user is stored on the fragment before the message limit check, so it
                    // stays set even if that check fails and no popup appears.
                    likeFragment.userVo = user;
                    if (UserFieldUtils.checkMsgLimit(likeFragment.getContext())) {
                        PopupDialog popup = PopupDialog.create(likeFragment.getContext(), 21);
                        popup.setTitleText(R.string.hint_input_like);
                        popup.hintRes = R.string.hint_message_like;
                        popup.bottom = true;
                        popup.resultListener = new com.flyjingfish.openimagelib.i_2(24, likeFragment);
                        popup.show();
                    }
                } else {
                    UserDetailActivity.start(likeFragment.getContext(), user);
                }
                break;
            // LikeMeFragment
            case 4:
                LikeMeFragment likeMe = (LikeMeFragment) data;
                UserListVO listItem = (UserListVO) extra;
                likeMe.getClass();
                // Without VIP, the fragment's durations are put into a global cache before the
                // rights screen opens with the like-me entry constant.
                if (UserFieldUtils.hasVip()) {
                    UserDetailActivity.start(likeMe.getContext(), listItem);
                } else {
                    GlobalData.cachedList = likeMe.durations;
                    RightsActivity.start(likeMe.getActivity(), ConsParams.RIGHT_ENTER_LIKE_ME);
                }
                break;
            case 5:
                Context ctx = (Context) data;
                UserDetailVO detailVO2 = (UserDetailVO) extra;
                // Each life entry is mapped through FieldGetter in mode 1 into a list. The preview
                // starts at the index held in the view's Integer tag.
                UserProfileViews.previewImages(ctx, (List) detailVO2.getLives().stream().map(new FieldGetter(1)).collect(Collectors.toList()),
                        (Integer) view.getTag());
                break;
        }
    }
}
