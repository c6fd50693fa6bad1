/*
 * Shows the list of users who visited the current user's profile, along with three visit counts.
 * onCreateView resolves every required child view, wraps them in a HomeViews binding and registers
 * the fragment on the EventBus only after that binding exists. The refresh layout's listener and
 * the button's listener are set on the same pass. onViewCreated then runs onReset, which adjusts
 * the footer for VIP status, posts a Tagged event with code 114 and requests the visitor list.
 * onUsersLoaded renders rows through LikeFragment.showUserRows in members-only mode, and
 * onMessageEvent rewrites the three counters from GlobalData.census when a code-115 event arrives.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.databinding.HomeViews;
import app.footer.ImageItemBinding;
import app.listeners.SwitchClickListener;
import app.net.ApiClient;
import app.ui.Tagged;

import com.flyjingfish.openimagelib.t_2;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.base.BaseFragment;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.vo.CensusVO;
import com.dorlavel.sqnet.model.vo.UserListVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.refresh.RefreshHeaderView;
import app.view.ViewFinder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class AccessFragment extends BaseFragment {
    public static final int STATE_IDLE = 0;
    /**
     * Kept from onCreateView so onUsersLoaded can inflate one row per user long after the inflate
     * call has returned.
     */
    public LayoutInflater inflater;
    /**
     * Assigned only when every required view was found; it stays null if onCreateView threw, which
     * is why onUsersLoaded checks it first.
     */
    public HomeViews binding;
    public final ArrayList items = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        // attachToRoot is false, so the view is returned to the fragment machinery rather than
        // added to container here.
        var view = inflater.inflate(R.layout.fragment_sub_access, container, false);
        // id always holds the ID about to be looked up, so if a lookup returns null the throw
        // below can name that view.
        int id = R.id.button_view;
        // Each lookup runs only when the previous one succeeded, so the first missing view drops
        // straight out of the nesting to the throw.
        var buttonView = (LinearLayout) ViewFinder.L(view, R.id.button_view);
        if (buttonView != null) {
            id = R.id.div_access_all;
            var accessAll = (LinearLayout) ViewFinder.L(view, R.id.div_access_all);
            if (accessAll != null) {
                id = R.id.div_access_friend;
                var accessFriend = (LinearLayout) ViewFinder.L(view, R.id.div_access_friend);
                if (accessFriend != null) {
                    id = R.id.div_access_repeat;
                    var accessRepeat = (LinearLayout) ViewFinder.L(view, R.id.div_access_repeat);
                    if (accessRepeat != null) {
                        id = R.id.div_empty;
                        var empty = (LinearLayout) ViewFinder.L(view, R.id.div_empty);
                        if (empty != null) {
                            id = R.id.div_list;
                            var list = (LinearLayout) ViewFinder.L(view, R.id.div_list);
                            if (list != null) {
                                id = R.id.div_scroll_view;
                                var scrollView = (NestedScrollView) ViewFinder.L(view, R.id.div_scroll_view);
                                if (scrollView != null) {
                                    id = R.id.info_amount_all;
                                    var amountAll = (TextView) ViewFinder.L(view, R.id.info_amount_all);
                                    if (amountAll != null) {
                                        id = R.id.info_amount_friend;
                                        var amountFriend = (TextView) ViewFinder.L(view, R.id.info_amount_friend);
                                        if (amountFriend != null) {
                                            id = R.id.info_amount_repeat;
                                            var amountRepeat = (TextView) ViewFinder.L(view, R.id.info_amount_repeat);
                                            if (amountRepeat != null) {
                                                id = R.id.list_footer;
                                                var footerView = ViewFinder.L(view, R.id.list_footer);
                                                if (footerView != null) {
                                                    // The footer is an included layout, so it gets its
                                                    // own binding instead of a plain cast.
                                                    var footer = ImageItemBinding.bind(footerView);
                                                    id = R.id.list_view;
                                                    var listView = (LinearLayout) ViewFinder.L(view, R.id.list_view);
                                                    if (listView != null) {
                                                        id = R.id.main_container;
                                                        var mainContainer = (LinearLayout) ViewFinder.L(view,
                                                                R.id.main_container);
                                                        if (mainContainer != null) {
                                                            id = R.id.page_refresh;
                                                            var pageRefresh = (SmartRefreshLayout) ViewFinder.L(view,
                                                                    R.id.page_refresh);
                                                            if (pageRefresh != null) {
                                                                id = R.id.space_footer;
                                                                var spaceFooter = ViewFinder.L(view, R.id.space_footer);
                                                                if (spaceFooter != null) {
                                                                    // The inflated root is cast to RelativeLayout, so
                                                                    // the layout's top element must be one or this line
                                                                    // throws ClassCastException.
                                                                    binding = new HomeViews((RelativeLayout) view,
                                                                            buttonView, accessAll, accessFriend,
                                                                            accessRepeat, empty, list, scrollView,
                                                                            amountAll, amountFriend, amountRepeat,
                                                                            footer, listView, mainContainer,
                                                                            pageRefresh, spaceFooter);
                                                                    // Registered here and unregistered in onDestroyView(); keep the
                                                                    // two paired or the fragment keeps getting events
                                                                    // after its view is gone.
                                                                    EventBus.getDefault().register(this);
                                                                    binding.refreshLayout
                                                                            .setRefreshHeader(new RefreshHeaderView(getActivity()));
                                                                    var refresh = binding.refreshLayout;
                                                                    refresh.setOnRefreshListener(new com.flyjingfish.openimagelib.i_2(23,
                                                                            this));
                                                                    // Load-more is turned off, leaving pull-down refresh
                                                                    // as the only gesture this page handles.
                                                                    refresh.setEnableLoadMore(false);
                                                                    binding.button.setOnClickListener(
                                                                            new SwitchClickListener(19, this));
                                                                    return binding.root;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; for example, if div_list is missing, id is still
        // R.id.div_list and the message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Unregisters before super.onDestroyView(), so no event is delivered while the view is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View root, Bundle saved) {
        // The first load waits until the view exists, because onReset writes into binding.
        onReset();
    }

    @Override
    public final void onReset() {
        // A VIP user gets the footer shown and the spacer hidden; any other user gets the reverse.
        // The two views are always set to opposite visibilities.
        var vip = UserFieldUtils.hasVip();
        binding.footerSpace.setVisibility(vip ? View.GONE : View.VISIBLE);
        ((ImageItemBinding) binding.footer).root.setVisibility(vip ? View.VISIBLE : View.GONE);
        EventBus.getDefault().post(new Tagged<>(114));
        // The request is tied to getActivity() and its result goes to t_2 with tag 23.
        ApiClient.create(UserApi.class).getAllAccess().observe(getActivity(), new t_2(23, this));

    }

    /** The visitors, one row each (members only see who they are); the pull-to-refresh ends here. */
    public final void onUsersLoaded(ApiResult<List<UserListVO>> result) {
        // Returns without touching views when onCreateView never completed, so a late result
        // cannot dereference a null binding.
        if (binding == null) {
            return;
        }
        // The refresh is finished before the response check, so the spinner also stops when the
        // response is rejected.
        binding.refreshLayout.finishRefresh();
        if (checkResponse(result)) {
            // Passing true makes non-VIP users see restricted avatars, and a tap sends them to the
            // rights page instead of the user's detail.
            LikeFragment.showUserRows(this, inflater, binding.listLayout, binding.emptyLayout, result.getData(), true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Tagged<?> event) {
        // Every other code is ignored, including the 114 that this fragment posts itself.
        if (event.code == 115) {
            // A missing census is replaced by a fresh CensusVO, so the three getters below are
            // called on an object rather than on null.
            if (GlobalData.census == null) {
                GlobalData.census = new CensusVO();
            }
            binding.accessAllText.setText(String.valueOf(GlobalData.census.getAccessAll()));
            binding.accessRepeatText.setText(String.valueOf(GlobalData.census.getAccessRepeat()));
            binding.accessFriendText.setText(String.valueOf(GlobalData.census.getAccessFried()));
        }
    }

}
