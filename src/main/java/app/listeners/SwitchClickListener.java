/*
 * Dispatches one shared click handler across many screens. index picks the action, and target is
 * cast to the type that action expects, so a mismatched pair throws ClassCastException on click.
 * Most cases forward to a single method of the target. A few hold their logic inline: the
 * favorite-tag limit, the head-authentication flow and the daily-like popup. The default branch
 * runs a multi-step like guide, advancing a counter on the AnimationHost with each click.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.databinding.ProfileCardBinding;
import app.home.HomeFragment;
import app.home.MessageFragment;
import app.home.ResultListener;
import app.profile.AccessFragment;
import app.toast.ToastUtils;
import app.ui.PathTextView;
import app.ui.PayDialogFragment;
import app.ui.PhotoStylesDialog;
import app.ui.PopupDialog;
import app.util2.UserProfileViews;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.AboutActivity;
import com.dorlavel.sqnet.activity.ActivitiesActivity;
import com.dorlavel.sqnet.activity.ActivityDetailActivity;
import com.dorlavel.sqnet.activity.AuthMobileActivity;
import com.dorlavel.sqnet.activity.AuthRealActivity;
import com.dorlavel.sqnet.activity.BigDataActivity;
import com.dorlavel.sqnet.activity.ChatSystemActivity;
import com.dorlavel.sqnet.activity.CommonWebViewActivity;
import com.dorlavel.sqnet.activity.DefendPasswordActivity;
import com.dorlavel.sqnet.activity.EditTagFavoriteActivity;
import com.dorlavel.sqnet.activity.EditTagTileActivity;
import com.dorlavel.sqnet.activity.MatchmakerUserActivity;
import com.dorlavel.sqnet.activity.MineAuthActivity;
import com.dorlavel.sqnet.activity.MinePointsActivity;
import com.dorlavel.sqnet.activity.RegisterSimActivity;
import com.dorlavel.sqnet.activity.RightsActivity;
import com.dorlavel.sqnet.activity.SettingSecureActivity;
import com.dorlavel.sqnet.activity.UserDetailActivity;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.AnimationHost;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.ConsParams;
import com.dorlavel.sqnet.model.vo.BaseUser;
import com.dorlavel.sqnet.model.vo.TagsVO;
import com.dorlavel.sqnet.model.vo.UserDetailVO;

import java.util.List;
import java.util.stream.Collectors;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Values 0 to 19 have fixed target types; any other value treats target as an AnimationHost.
     */
    public final int index;
    public final Object target;

    public SwitchClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = index;
        switch (kind) {
            case 0:
                {
                    AboutActivity activity = (AboutActivity) target;
                    activity.getClass();
                    // Opens the common web view with the label_set_private resource and null for
                    // both remaining arguments.
                    CommonWebViewActivity.open(activity, R.string.label_set_private, null, null);
                    return;
                }
            case 1:
                {
                    ActivitiesActivity activity = (ActivitiesActivity) target;
                    activity.selectTab(1);
                    return;
                }
            case 2:
                {
                    ActivityDetailActivity activity = (ActivityDetailActivity) target;
                    // Dials the phone number held in the activity's loaded data.
                    UserProfileViews.dialPhone(activity, activity.activityData.getPhone());
                    return;
                }
            case 3:
                {
                    AuthMobileActivity activity = (AuthMobileActivity) target;
                    activity.submit();
                    return;
                }
            case 4:
                {
                    AuthRealActivity activity = (AuthRealActivity) target;
                    activity.submit();
                    return;
                }
            case 5:
                {
                    BigDataActivity activity = (BigDataActivity) target;
                    activity.getClass();
                    EditTagTileActivity.start(activity, 1);
                    return;
                }
            case 6:
                {
                    ChatSystemActivity.MessageAdapter adapter = (ChatSystemActivity.MessageAdapter) target;
                    adapter.getClass();
                    // Reaches the activity through the adapter's activity field.
                    adapter.activity.closePanel();
                    return;
                }
            case 7:
                {
                    EditText input = ((DefendPasswordActivity) target).views.pwdEdit;
                    // Moves the cursor to the end of the current password text.
                    input.setSelection(input.getText().toString().length());
                    return;
                }
            case 8:
                {
                    EditTagFavoriteActivity activity = (EditTagFavoriteActivity) target;
                    activity.getClass();
                    // Counts the user's like tags that TagFavoritePredicate(0) keeps; this count
                    // is compared with the limit below.
                    List list = (List) GlobalData.userInfo.getLikeTags().stream().filter(new TagFavoritePredicate(0)).collect(Collectors.toList());
                    // At most three tags may be marked as favorite
                    if (!UserFieldUtils.allNonZero(((TagsVO) view.getTag()).getFavorite()) && list.size() >= 3) {
                        ToastUtils.show(activity, "最多只能选择3个！");
                    } else {
                        // Stores the clicked tag and view on the activity; both branches below
                        // read them back from there.
                        TagsVO vo = activity.selectedTag = (TagsVO) view.getTag();
                        activity.selectedView = view;
                        PopupDialog popup;
                        if (UserFieldUtils.allNonZero(vo.getFavorite())) {
                            // An already favorite tag gets a confirmation popup of type 1 before
                            // it is removed.
                            popup = PopupDialog.create(activity, 1);
                            popup.message = "确定要取消最喜欢的标签吗？";
                            popup.confirmListener = new com.flyjingfish.openimagelib.k_2(10, activity);
                        } else {
                            // In this branch the tag is not favorite, so the argument is true and
                            // the view is shown as selected before the bottom popup of type 16
                            // opens.
                            activity.setTagSelected(activity.selectedView, !UserFieldUtils.allNonZero(activity.selectedTag.getFavorite()));
                            popup = PopupDialog.create(activity, 16);
                            popup.tag = activity.selectedTag;
                            popup.bottom = true;
                            popup.resultListener = new com.flyjingfish.openimagelib.l_2(16, activity);
                            popup.cancelListener = new com.flyjingfish.openimagelib.s_2(10, activity);
                            // Only this branch stores the popup in tagAdapter.
                            activity.tagAdapter = popup;
                        }
                        popup.show();
                    }
                    return;
                }
            case 9:
                {
                    MatchmakerUserActivity activity = (MatchmakerUserActivity) target;
                    activity.changePage(-1);
                    return;
                }
            case 10:
                {
                    MineAuthActivity activity = (MineAuthActivity) target;
                    activity.getClass();
                    // Checks run in order. A finished head authentication only shows a toast.
                    // Without real-name authentication, authStep is set to 1 and real-name
                    // authentication opens first. Only when real-name authentication is done does
                    // the photo style dialog open, under the tag "select_dialog".
                    if (UserFieldUtils.hasHeadAuth()) {
                        ToastUtils.show(activity, "头像认证已完成");
                    } else if (!UserFieldUtils.hasRealNameAuth()) {
                        activity.authStep = 1;
                        AuthRealActivity.start(activity);
                    } else {
                        PhotoStylesDialog stylesDialog = new PhotoStylesDialog();
                        stylesDialog.listener = new com.flyjingfish.openimagelib.k_2(12, activity);
                        stylesDialog.show(activity.getSupportFragmentManager(), "select_dialog");
                    }
                    return;
                }
            case 11:
                {
                    BaseTitleActivity base = (MinePointsActivity) target;
                    base.finish();
                    return;
                }
            case 12:
                {
                    RegisterSimActivity activity = (RegisterSimActivity) target;
                    activity.nextStep(true);
                    return;
                }
            case 13:
                {
                    RightsActivity activity = (RightsActivity) target;
                    activity.getClass();
                    // Builds the pay dialog for the activity's current pay type code and shows it
                    // under the tag "pay_dialog".
                    PayDialogFragment payDialog = new PayDialogFragment(activity.payType.code);
                    payDialog.callback = new com.flyjingfish.openimagelib.s_2(16, activity);
                    payDialog.show(activity.getSupportFragmentManager(), "pay_dialog");
                    return;
                }
            case 14:
                {
                    Context context = (SettingSecureActivity) target;
                    context.getClass();
                    // Opens mobile authentication from the secure settings screen.
                    context.startActivity(new Intent(context, AuthMobileActivity.class));
                    return;
                }
            case 15:
                {
                    UserDetailActivity activity = (UserDetailActivity) target;
                    activity.loadDetail(true);
                    return;
                }
            case 16:
                {
                    Fragment fragment = (MessageFragment) target;
                    // Starts real-name authentication from the fragment's host activity.
                    AuthRealActivity.start(fragment.getActivity());
                    return;
                }
            case 17:
                {
                    HomeFragment home = (HomeFragment) target;
                    // The guards short-circuit in order: animEndCount must be negative, then the
                    // like limit must pass, and only then is the VIP like limit checked. The daily
                    // like is recorded before the popup is shown.
                    if (home.animEndCount < 0 && UserFieldUtils.checkLikeLimit(home.getContext()) && UserFieldUtils.checkLikeVipLimit(home.getContext())) {
                        UserFieldUtils.recordDailyLike();
                        // The first card's mainCard tag must hold a UserDetailVO; its head URL
                        // fills the type 20 popup.
                        BaseUser tag = (UserDetailVO) ((ProfileCardBinding) home.cardViews.get(0)).mainCard.getTag();
                        PopupDialog popup = PopupDialog.create(home.getContext(), 20);
                        popup.avatarUrl = tag.getBase().getHeadUrl();
                        popup.resultListener = new ResultListener(home, 0);
                        popup.show();
                    }
                    return;
                }
            case 18:
                {
                    com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) target;
                    dialog.dismiss();
                    return;
                }
            case 19:
                {
                    Fragment fragment = (AccessFragment) target;
                    // Opens the rights screen with the RIGHT_ENTER_ACCESS entry constant.
                    RightsActivity.start(fragment.getActivity(), ConsParams.RIGHT_ENTER_ACCESS);
                    return;
                }
            default:
                {
                    // Each click advances the like guide by one step
                    AnimationHost host = (AnimationHost) target;
                    // mode is incremented before the checks, so a click when mode is 1 draws step
                    // 2. Steps outside 2 to 5 only advance the counter.
                    int step = host.mode + 1;
                    host.mode = step;
                    Activity activity = host.activity;
                    if (step == 2) {
                        host.contentView.guideContainer.removeAllViews();
                        host.contentView.guideText.setText(R.string.guide_like_2);
                        // Step 2 runs from bottom-left to top-right. With startX 1000 and startY
                        // 2000: start is (250, 1600) and end is (750, 400), so dx is 250 and dy is
                        // -600. The control point is (250 + 250 - 100, 1000 - 240), which is (400,
                        // 760).
                        PointF start = new PointF(host.startX / 4.0F, host.startY / 5.0F * 4.0F);
                        PointF end = new PointF(host.startX / 4.0F * 3.0F, host.startY / 5.0F);
                        float dx = (end.x - start.x) / 2.0F;
                        float dy = (end.y - start.y) / 2.0F;
                        PointF ctrl = new PointF(start.x + dx - dx * 0.4F, dy * 0.4F + (start.y + dy));
                        PathTextView pathView = new PathTextView(activity, start, end, ctrl);
                        pathView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                        host.contentView.guideContainer.addView(pathView);
                        pathView.startAnimation();
                    } else if (step == 3) {
                        host.contentView.guideContainer.removeAllViews();
                        host.contentView.guideText.setText(R.string.guide_like_3);
                        PointF start = new PointF(host.startX / 4.0F, host.startY / 5.0F);
                        PointF end = new PointF(host.startX / 4.0F * 3.0F, host.startY / 5.0F * 4.0F);
                        float dx = (end.x - start.x) / 2.0F;
                        float dy = (end.y - start.y) / 2.0F;
                        // Step 3 runs the other diagonal, from top-left to bottom-right, with the
                        // control point pushed 40% past the midpoint in x and held 40% short of it
                        // in y. Only this step calls setHandLeft with FALSE.
                        PointF ctrl = new PointF(dx * 0.4F + (start.x + dx), start.y + dy - dy * 0.4F);
                        PathTextView pathView = new PathTextView(activity, start, end, ctrl);
                        pathView.setHandLeft(Boolean.FALSE);
                        pathView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                        host.contentView.guideContainer.addView(pathView);
                        pathView.startAnimation();
                    } else if (step == 4) {
                        host.contentView.guideContainer.removeAllViews();
                        host.contentView.guideText.setText(R.string.guide_like_4);
                        // Step 4 is a horizontal stroke at one third of startY, from 4/5 to 1/5 of
                        // startX, bent upward through (startX/2, startY/6).
                        PointF start = new PointF(host.startX / 5.0F * 4.0F, host.startY / 3.0F);
                        PointF end = new PointF(host.startX / 5.0F, host.startY / 3.0F);
                        PointF ctrl = new PointF(host.startX / 2.0F, host.startY / 6.0F);
                        PathTextView pathView = new PathTextView(activity, start, end, ctrl);
                        pathView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                        host.contentView.guideContainer.addView(pathView);
                        pathView.startAnimation();
                    } else if (step == 5) {
                        // Step 5 draws no path; it only clears the container and switches layouts.
                        host.contentView.guideContainer.removeAllViews();
                        // This step hides the tips and the skip text and shows the finish layout.
                        host.contentView.tipsLayout.setVisibility(View.GONE);
                        host.contentView.finishLayout.setVisibility(View.VISIBLE);
                        host.contentView.skipText.setVisibility(View.GONE);
                    }
                    return;
                }
        }
    }
}
