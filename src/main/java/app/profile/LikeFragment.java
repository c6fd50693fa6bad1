package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.databinding.ListPageViews;
import app.include.IntroduceBinding;
import app.net.ApiClient;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseFragment;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.components.TextIconView;
import com.dorlavel.sqnet.model.vo.UserListVO;

import java.util.ArrayList;

/**
 * Shows the user list, with a tips panel whose wording depends on the current user's gender.
 */
public class LikeFragment extends BaseFragment {
    public static final int STATE_IDLE = 0;
    public LayoutInflater inflater;
    public ListPageViews binding;
    public final ArrayList items = new ArrayList<>();
    public UserListVO userVo;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        var view = inflater.inflate(R.layout.fragment_sub_i_like, container, false);
        // id always holds the last view looked up, so the exception below names the first one
        // missing.
        int id = R.id.div_empty;
        var empty = (LinearLayout) x2.b_2.L(view, R.id.div_empty);
        if (empty != null) {
            id = R.id.div_list;
            var list = (LinearLayout) x2.b_2.L(view, R.id.div_list);
            if (list != null) {
                id = R.id.div_scroll_view;
                var scrollView = (NestedScrollView) x2.b_2.L(view, R.id.div_scroll_view);
                if (scrollView != null) {
                    id = R.id.div_tips;
                    var tipsView = x2.b_2.L(view, R.id.div_tips);
                    if (tipsView != null) {
                        var tips = IntroduceBinding.bind(tipsView);
                        id = R.id.list_view;
                        var listView = (LinearLayout) x2.b_2.L(view, R.id.list_view);
                        if (listView != null) {
                            // binding is set only when every view was found; otherwise this method
                            // throws and binding stays null.
                            binding = new ListPageViews((RelativeLayout) view, empty, list, scrollView, tips,
                                    listView, 1);
                            // hint_her when the current user is female, else hint_his; it fills
                            // the placeholder in tips_like_i_recommend.
                            var hint = getString(UserFieldUtils.isFemaleUser() ? R.string.hint_her : R.string.hint_his);
                            ((TextView) binding.tips.tipsText).setText(o().getString(R.string.tips_like_i_recommend, hint));
                            ((TextIconView) binding.tips.tipsButton)
                                    .setOnClickListener(new com.flyjingfish.openimagefulllib.u_2(19, this));
                            return binding.root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void M() {
        // Super first, then a reload, so the list is requested again every time M() runs.
        super.M();
        onReset();
    }

    @Override
    public final void onReset() {
        // The request is tied to e() and its result goes to k_2 with tag 20.
        ApiClient.create(UserApi.class).getILikeAll().d(
                e(),
                new com.flyjingfish.openimagelib.k_2(20, this));
    }

}
