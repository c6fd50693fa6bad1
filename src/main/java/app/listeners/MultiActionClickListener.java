/*
 * A second click handler switched by mode, with ctx and param types that depend on the mode. Its
 * branches handle system-message taps, single selection on EditUserBackActivity, reporting a
 * viewed user, posting the top home card, opening a user from AccessFragment and toggling voice
 * playback. Modes outside 0 to 4 use the playback branch.
 */
package app.listeners;

import android.view.View;

import app.databinding.ProfileCardBinding;
import app.home.HomeFragment;
import app.profile.AccessFragment;
import app.profile.UserCardFragment;
import app.ui.Tagged;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ChatSystemActivity;
import com.dorlavel.sqnet.activity.EditUserBackActivity;
import com.dorlavel.sqnet.activity.InformActivity;
import com.dorlavel.sqnet.activity.RightsActivity;
import com.dorlavel.sqnet.activity.UserDetailActivity;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.common.VoiceRecorder;
import com.dorlavel.sqnet.components.TextIconView;
import com.dorlavel.sqnet.model.ConsParams;
import com.dorlavel.sqnet.model.message.Message;
import com.dorlavel.sqnet.model.vo.UserListVO;

import org.greenrobot.eventbus.EventBus;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int mode;
    public final Object ctx;
    public final Object param;

    public MultiActionClickListener(int mode, Object ctx, Object param) {
        this.mode = mode; this.ctx = ctx; this.param = param;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0: {
                ChatSystemActivity.MessageAdapter adapter = (ChatSystemActivity.MessageAdapter) this.ctx;
                Message message = (Message) this.param;

                // Only type 8 messages react. An event tagged 111 is posted, carrying 12 when
                // stype is 1 and 10 otherwise, and then the screen finishes; other types do
                // nothing.
                if (message.getType().intValue() == 8) {
                    int target = (message.getStype().intValue() == 1) ? 12 : 10;
                    EventBus.getDefault().post(new Tagged<>(111, Integer.valueOf(target)));
                    adapter.activity.finish();
                }
                break;
            }
            case 1: {
                EditUserBackActivity activity = (EditUserBackActivity) this.ctx;
                androidx.fragment.app.i0_2 item = (androidx.fragment.app.i0_2) this.param;

                // Keeps a single marked item: the previous item's d view is hidden, the new one is
                // shown and stored, and the save button gets its active background.
                if (activity.selectedItem != null) {
                    ((TextIconView) activity.selectedItem.d).setVisibility(View.GONE);
                }
                ((TextIconView) item.d).setVisibility(View.VISIBLE);
                activity.selectedItem = item;
                activity.saveView.setBackgroundResource(R.drawable.rect_back_pink_22);
                break;
            }
            case 2: {
                UserDetailActivity activity = (UserDetailActivity) this.ctx;
                BottomSheetDialog dialog = (BottomSheetDialog) this.param;

                // Opens the report screen for the viewed user's id, then dismisses the sheet.
                InformActivity.start(activity, activity.userDetail.getBase().getUserid());
                dialog.dismiss();
                break;
            }
            case 3: {
                HomeFragment fragment = (HomeFragment) this.ctx;
                BottomSheetDialog dialog = (BottomSheetDialog) this.param;

                // Posts the tag of the first card in cardViews as event 805, then dismisses the
                // sheet. cardViews must be non-empty, and its element 0 must be a
                // ProfileCardBinding.
                EventBus.getDefault().post(new Tagged<>(805, ((ProfileCardBinding) fragment.cardViews.get(0)).mainCard.getTag()));
                dialog.dismiss();
                break;
            }
            case 4: {
                AccessFragment fragment = (AccessFragment) this.ctx;
                UserListVO user = (UserListVO) this.param;

                // Without VIP the user goes to the rights screen with RIGHT_ENTER_ACCESS instead
                // of the profile.
                if (UserFieldUtils.hasVip()) {
                    UserDetailActivity.start(fragment.getContext(), user);
                } else {
                    RightsActivity.start(fragment.getActivity(), ConsParams.RIGHT_ENTER_ACCESS);
                }
                break;
            }
            default: {
                UserCardFragment fragment = (UserCardFragment) this.ctx;
                VoiceRecorder recorder = (VoiceRecorder) this.param;

                // Chooses stop or play from fragment.isPlaying; this listener never changes that
                // flag itself.
                if (fragment.isPlaying) {
                    recorder.stop();
                } else {
                    recorder.play();
                }
                break;
            }
        }
    }
}
