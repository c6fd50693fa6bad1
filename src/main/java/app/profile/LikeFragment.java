/*
 * Shows the users the current user has liked, and supplies the row-building routine that
 * AccessFragment also uses. onCreateView resolves the required views into a ListPageViews binding
 * and fills the tips text with a gendered word. It also attaches a listener to the tips button.
 * Every onResume calls onReset, which issues a fresh getILikeAll request and first drops observers
 * left on the previous one. onUsersLoaded hands a successful result to showUserRows with
 * members-only mode off.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import app.databinding.ListPageViews;
import app.databinding.RecordRowBinding;
import app.include.IntroduceBinding;
import app.net.ApiClient;
import app.view.ViewFinder;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import app.util2.DateUtils;
import app.util2.UserProfileViews;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.RightsActivity;
import com.dorlavel.sqnet.activity.UserDetailActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.base.BaseFragment;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.ConsParams;
import com.dorlavel.sqnet.model.vo.UserListVO;

import java.util.ArrayList;
import java.util.List;

public class LikeFragment extends BaseFragment {
    public static final int STATE_IDLE = 0;
    public LayoutInflater inflater;
    public ListPageViews binding;
    public final ArrayList items = new ArrayList<>();
    public UserListVO userVo;
    /**
     * Holds the most recent request so the next onReset can detach this activity's observers from
     * it; it is null until the first reset.
     */
    private LiveData<?> likeRequest;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        var view = inflater.inflate(R.layout.fragment_sub_i_like, container, false);
        // id tracks the view being looked up so the exception at the end can name the first one
        // that is missing.
        int id = R.id.div_empty;
        var empty = (LinearLayout) ViewFinder.L(view, R.id.div_empty);
        if (empty != null) {
            id = R.id.div_list;
            var list = (LinearLayout) ViewFinder.L(view, R.id.div_list);
            if (list != null) {
                id = R.id.div_scroll_view;
                var scrollView = (NestedScrollView) ViewFinder.L(view, R.id.div_scroll_view);
                if (scrollView != null) {
                    id = R.id.div_tips;
                    var tipsView = ViewFinder.L(view, R.id.div_tips);
                    if (tipsView != null) {
                        // The tips area is an included layout and is bound separately before being
                        // passed into ListPageViews.
                        var tips = IntroduceBinding.bind(tipsView);
                        id = R.id.list_view;
                        var listView = (LinearLayout) ViewFinder.L(view, R.id.list_view);
                        if (listView != null) {
                            binding = new ListPageViews((RelativeLayout) view, empty, list, scrollView, tips,
                                    listView, 1);
                            // hint_her when the current user is male, else hint_his; it fills
                            // the placeholder in tips_like_i_recommend.
                            var hint = getString(UserFieldUtils.isMaleUser() ? R.string.hint_her : R.string.hint_his);
                            // The chosen word is inserted as the format argument of
                            // tips_like_i_recommend.
                            binding.tips.tipsText.setText(getResources().getString(R.string.tips_like_i_recommend, hint));
                            binding.tips.tipsButton
                                    .setOnClickListener(new com.flyjingfish.openimagefulllib.u_2(19, this));
                            return binding.root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then names that view, and binding is never
        // assigned.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** The users I like, one row each. */
    public final void onUsersLoaded(ApiResult<List<UserListVO>> result) {
        // If binding is null or checkResponse rejects the result, nothing is redrawn and the rows
        // from an earlier load stay on screen.
        if (binding != null && checkResponse(result)) {
            showUserRows(this, inflater, binding.listView, binding.divEmpty, result.getData(), false);
        }
    }

    /**
     * Fills a user list: one part_row_record row per user (nickname, age and height, the time of the
     * like or visit); a tap opens the user's detail, or the rights page when only members may see it.
     */
    public static void showUserRows(Fragment fragment, LayoutInflater inflater, LinearLayout list, View empty,
                                    List<UserListVO> users, boolean membersOnly) {
        // The list is cleared first, so each call replaces the rows instead of appending to them.
        list.removeAllViews();
        // A null list is treated as empty, so the empty view is shown rather than the loop
        // throwing.
        if (users == null) {
            users = new ArrayList<>();
        }
        for (UserListVO user : users) {
            // Each row is inflated without a parent and then added to list explicitly.
            RecordRowBinding row = RecordRowBinding.inflate(inflater);
            list.addView(row.rootLayout);
            row.titleText.setText(user.getNickName());
            // Age is followed by the age label, then a space and the height option text. For
            // example, age 25 and height 170 give "25" + label + " " + the "height" option for
            // "170". With no age the text starts with a space, and with neither value it is empty.
            row.subsText.setText((user.getAge() != null ? user.getAge() + fragment.getString(R.string.label_age) : "")
                    + (user.getHeight() != null ? " " + GlobalData.getOptionValue("height", user.getHeight().toString()) : ""));
            // The like time is used when present, otherwise the access time; if both are null,
            // null is passed to formatRelativeTime.
            Long time = user.getLikeTime() != null ? user.getLikeTime() : user.getAccessTime();
            row.timesText.setText(DateUtils.formatRelativeTime(time));
            row.retrieveButton.setVisibility(View.GONE);
            row.messageButton.setVisibility(View.GONE);
            UserProfileViews.loadAvatarImage(fragment.getContext(), user.getAvatar(), row.avatarImage,
                    UserFieldUtils.isZeroValue(user.getSex()), membersOnly && !UserFieldUtils.hasVip());
            row.rootLayout.setOnClickListener(v -> {
                // VIP status is checked at tap time, not when the row is built, so a user who
                // becomes VIP afterwards reaches the detail screen without a reload.
                if (membersOnly && !UserFieldUtils.hasVip()) {
                    RightsActivity.start(fragment.requireContext(), ConsParams.RIGHT_ENTER_ACCESS);
                } else {
                    UserDetailActivity.start(fragment.requireContext(), user);
                }
            });
        }
        // The empty view is visible exactly when there are zero users, including when null was
        // passed.
        empty.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onResume() {

        // Super first, then a reload, so the list is requested again every time onResume() runs.
        super.onResume();
        onReset();
    }

    @Override
    public final void onReset() {
        // The request is tied to getActivity() and its result goes to k_2 with tag 20.
        var request = ApiClient.create(UserApi.class).getILikeAll();
        // Removing this activity's observers from the old request before replacing it stops
        // repeated resumes from leaving several live observers that each deliver a result.
        if (likeRequest != null) {
            likeRequest.removeObservers(getActivity());
        }
        // Stored before observe() is called, so the next reset can always find and detach this
        // request.
        likeRequest = request;
        request.observe(

                getActivity(),
                new com.flyjingfish.openimagelib.k_2(20, this));
    }

}
