/*
 * Handles clicks for several screens in one View.OnClickListener, choosing the action by the
 * integer type given at construction. The meaning of target and extra depends on type: a fragment
 * and a user, a fragment and a recorder, a context and a user detail, or a dialog and a view
 * holder. Each case casts them to the types it expects.
 */
package app.profile;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.listeners.TagOrUrlMapper;
import app.ui.PopupDialog;
import app.util2.UserProfileViews;

import com.dorlavel.sqnet.activity.UserDetailActivity;
import com.dorlavel.sqnet.common.VoiceRecorder;
import com.dorlavel.sqnet.model.vo.BaseUser;
import com.dorlavel.sqnet.model.vo.UserDetailVO;
import com.dorlavel.sqnet.model.vo.UserListVO;

import java.util.List;
import java.util.stream.Collectors;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Fixed per instance; type 0, 1 or 2 picks a named case and any other value falls to the
     * default branch, so target and extra must match the chosen case or the casts throw
     * ClassCastException.
     */
    public final int type;
    public final Object target;
    public final Object extra;

    public ClickHandler(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                // Only the fragment's context is used, to start the detail screen for the user
                // passed as extra.
                Fragment fragment = (LikeFragment) target;
                UserDetailActivity.start(fragment.getContext(), (UserListVO) extra);
            } break;
            case 1: {
                var fragment = (UserCardEditFragment) target;
                var recorder = (VoiceRecorder) extra;
                // Toggles: stops if the fragment reports playing, else plays.
                if (fragment.loaded) {
                    recorder.stop();
                } else {
                    recorder.play();
                }
            } break;
            case 2: {
                var context = (Context) target;
                BaseUser user = (UserDetailVO) extra;
                // Each entry of the user's lives list is mapped through TagOrUrlMapper(2). The
                // clicked view's tag must be an Integer, because it is cast directly and passed as
                // the image to open first.
                UserProfileViews.previewImages(
                        context,
                        (List<String>) user.getLives()
                                .stream().map(new TagOrUrlMapper(2))
                                .collect(Collectors.toList()),
                        (Integer) v.getTag()
                );
            } break;
            // This branch covers every type that is not 0, 1 or 2, not just a single value.
            default: {
                var dialog = (PopupDialog) target;
                var views = (com.google.android.material.datepicker.c_2) extra;
                // The text is trimmed before measuring, so "  abcd " counts as "abcd" (length 4)
                // and is rejected.
                String s = ((EditText) views.f).getText().toString().trim();
                // Both bounds are inclusive: 5 and 20 characters pass, while 4 or 21 characters
                // are dropped silently.
                if (s.length() >= 5 && s.length() <= 20) {
                    PopupDialog.OnResultListener callback = dialog.resultListener;
                    // With no listener attached, valid input is simply discarded.
                    if (callback != null) {
                        callback.onResult(s);
                    }
                }
            }
        }
    }
}
