/*
 * Shows the users who liked the current user, in two places: a horizontal strip of the latest
 * likes and a square grid of everyone. onCreateView looks up every required view, builds the
 * binding and sets up the strip's adapter and the refresh layout. Each onResume calls onReset,
 * which switches VIP-dependent views and starts two requests. onLastLikes refills the users list
 * that LikeAdapter reads, and onLikeMeAll rebuilds the grid and ends the refresh. Both callbacks
 * do nothing until the binding exists.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.b0_2;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RefreshPageBinding;
import app.display.DisplayUtils;
import app.footer.ImageItemBinding;
import app.util2.UserProfileViews;
import app.listeners.MultiActionClickListener2;
import app.net.ApiClient;
import app.refresh.RefreshHeaderView;
import app.util.StringUtils;
import app.view.ViewFinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.flyjingfish.openimagefulllib.u_2;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.base.BaseFragment;
import com.dorlavel.sqnet.common.AppConstants;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.vo.UserListVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LikeMeFragment extends BaseFragment {

    public static final int defaultMode = 0;

    /**
     * Stays null until onCreateView has found every required view; both result callbacks check it
     * before touching any view.
     */
    public RefreshPageBinding binding;
    /**
     * Kept from onCreateView because the adapter and the grid rebuild inflate their items with it
     * later.
     */
    public LayoutInflater inflater;
    public LikeAdapter adapter;
    /**
     * Backing list for LikeAdapter; onLastLikes clears and refills it, then calls
     * notifyDataSetChanged so the counts match.
     */
    public final ArrayList<UserListVO> users = new ArrayList<>();
    public final ArrayList durations = new ArrayList<>();
    /**
     * Side length of each square grid cell in pixels; it is 0 until onCreateView computes it, so
     * onLikeMeAll must not run before then.
     */
    public int itemWidth = 0;
    public final int footerHeight = DisplayUtils.dp2px(44.0F);
    /**
     * Two strings loaded in onCreateView, at index 0 from hint_his and at index 1 from hint_her.
     */
    public final String[] hints = new String[2];

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View rootView = inflater.inflate(R.layout.fragment_sub_like_me, container, false);

        // 逐个查找布局中的视图，缺少时抛出异常
        int id = R.id.button_view;
        LinearLayout topBar = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.button_view);
        if (topBar != null) {
            id = R.id.div_empty;
            LinearLayout divEmpty = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.div_empty);
            if (divEmpty != null) {
                id = R.id.div_list;
                LinearLayout divList = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.div_list);
                if (divList != null) {
                    id = R.id.div_scroll_view;
                    NestedScrollView divScrollView = (NestedScrollView) ViewFinder.findChildViewById(rootView,
                            R.id.div_scroll_view);
                    if (divScrollView != null) {
                        id = R.id.div_title_new;
                        LinearLayout divTitleNew = (LinearLayout) ViewFinder.findChildViewById(rootView,
                                R.id.div_title_new);
                        if (divTitleNew != null) {
                            id = R.id.empty_like_new;
                            // This view must exist, but it is only checked and never passed into
                            // the binding.
                            if ((RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.empty_like_new) != null) {
                                id = R.id.info_like_new;
                                TextView infoLikeNew = (TextView) ViewFinder.findChildViewById(rootView,
                                        R.id.info_like_new);
                                if (infoLikeNew != null) {
                                    id = R.id.list_footer;
                                    View listFooter = ViewFinder.findChildViewById(rootView, R.id.list_footer);
                                    if (listFooter != null) {
                                        // The list_footer view is wrapped in its own binding and
                                        // becomes binding.emptyState.
                                        ImageItemBinding emptyState = ImageItemBinding.bind(listFooter);
                                        id = R.id.list_like_new;
                                        RecyclerView listLikeNew = (RecyclerView) ViewFinder.findChildViewById(rootView,
                                                R.id.list_like_new);
                                        if (listLikeNew != null) {
                                            id = R.id.list_view;
                                            GridLayout listView = (GridLayout) ViewFinder.findChildViewById(rootView,
                                                    R.id.list_view);
                                            if (listView != null) {
                                                id = R.id.page_refresh;
                                                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder
                                                        .findChildViewById(rootView, R.id.page_refresh);
                                                if (refreshLayout != null) {
                                                    id = R.id.space_footer;
                                                    View spaceFooter = ViewFinder.findChildViewById(rootView,
                                                            R.id.space_footer);
                                                    if (spaceFooter != null) {
                                                        RelativeLayout root = (RelativeLayout) rootView;
                                                        binding = new RefreshPageBinding(root, topBar, divEmpty,
                                                                divList, divScrollView, divTitleNew, infoLikeNew,
                                                                emptyState, listLikeNew, listView, refreshLayout,
                                                                spaceFooter);

                                                        // Two cells share the screen width after the 38 dp
                                                        // margin. For example, a widthPixels of 1080 and a
                                                        // dp2px(38) of 114 give (1080 - 114) / 2 = 483.
                                                        itemWidth = (DisplayUtils.displayMetrics.widthPixels
                                                                - DisplayUtils.dp2px(38.0F)) / 2;

                                                        hints[0] = getString(R.string.hint_his);
                                                        hints[1] = getString(R.string.hint_her);

                                                        // A horizontal divider using the gap_10 drawable
                                                        // puts a gap between items of the horizontal strip.
                                                        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(),
                                                                DividerItemDecoration.HORIZONTAL);
                                                        decoration.setDrawable(getResources().getDrawable(R.drawable.gap_10,
                                                                getActivity().getTheme()));

                                                        // 声明 layoutManager
                                                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                                        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

                                                        // 初始化 recyclerView
                                                        adapter = new LikeAdapter();
                                                        binding.itemList.setAdapter(adapter);
                                                        binding.itemList.setLayoutManager(layoutManager);
                                                        binding.itemList.addItemDecoration(decoration);

                                                        // Only refresh is wired up; load-more is disabled
                                                        // below, so this screen has no paging.
                                                        binding.refreshLayout.setRefreshHeader(new RefreshHeaderView(getActivity()));
                                                        binding.refreshLayout.setOnRefreshListener(
                                                                new com.flyjingfish.openimagelib.k_2(21, this));
                                                        binding.refreshLayout.setEnableLoadMore(false);

                                                        // The top bar's click listener is built around this
                                                        // fragment.
                                                        binding.topBar.setOnClickListener(new u_2(20, this));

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
        // Reached only when some lookup returned null; the message uses the resource name of the
        // id that failed.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Data is reloaded on every resume, so returning from another screen shows fresh likes and
        // the current VIP state.
        onReset();
    }

    @Override
    public final void onReset() {

        // hasVip is read once so the overlay and the empty-state root always get opposite
        // visibilities: with VIP the overlay is gone and the empty state is shown; without VIP it
        // is the reverse.
        boolean hasVip = UserFieldUtils.hasVip();
        binding.overlay.setVisibility(hasVip ? View.GONE : View.VISIBLE);
        RelativeLayout emptyView = binding.emptyState.root;
        emptyView.setVisibility(hasVip ? View.VISIBLE : View.GONE);

        // Both requests use the activity as lifecycle owner, and each hands its result to a
        // callback object built around this fragment.
        ApiClient.create(UserApi.class).getLastLikes().observe(getActivity(), new com.flyjingfish.openimagelib.s_2(17, this));
        ApiClient.create(UserApi.class).getLikeMeAll().observe(getActivity(), new com.flyjingfish.openimagelib.b_2(23, this));
    }

    // 数据适配器
    public static final class LikeViewHolder extends RecyclerView.ViewHolder {
        public final b0_2 binding;

        public LikeViewHolder(b0_2 binding) {
            super((RelativeLayout) binding.root);
            this.binding = binding;
        }
    }

    /** The latest likes fill the horizontal strip at the top. */
    public final void onLastLikes(ApiResult<List<UserListVO>> result) {
        // Does nothing if the view was never created or checkResponse rejects the result; the
        // strip then keeps its previous contents.
        if (binding == null || !checkResponse(result)) {
            return;
        }
        users.clear();
        // A null data list is treated as empty: users stays cleared and the strip is hidden.
        if (result.getData() != null) {
            users.addAll(result.getData());
        }
        adapter.notifyDataSetChanged();
        // The strip and its companion bar are hidden together when there are no recent likes, and
        // both are shown otherwise.
        binding.extraBar.setVisibility(users.isEmpty() ? View.GONE : View.VISIBLE);
        binding.itemList.setVisibility(users.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Everyone who liked me fills the grid; the pull-to-refresh ends here. */
    public final void onLikeMeAll(ApiResult<List<UserListVO>> result) {
        if (binding == null) {
            return;
        }
        // The refresh is finished before the response check, so the indicator stops even when the
        // request fails.
        binding.refreshLayout.finishRefresh();
        if (!checkResponse(result)) {
            return;
        }
        // Null data is treated as an empty list, which clears the grid and shows contentBox.
        List<UserListVO> all = result.getData() != null ? result.getData() : new ArrayList<>();
        // The grid is rebuilt from scratch on every result, so cells from the previous load never
        // remain.
        binding.tagGrid.removeAllViews();
        for (UserListVO user : all) {
            b0_2 item = b0_2.inflate(inflater, binding.tagGrid);
            binding.tagGrid.addView(item.getRoot());
            // Width and height are set after addView, when the cell has layout params; both use
            // itemWidth, which makes every cell square.
            item.getRoot().getLayoutParams().width = itemWidth;
            item.getRoot().getLayoutParams().height = itemWidth;
            // Grid cells get the same kind of click listener as the strip items, built with 4, the
            // adapter and this cell's user.
            item.getRoot().setOnClickListener(new MultiActionClickListener2(4, adapter, user));
            // Unlike the strip, the grid passes the raw avatar even when it is blank, along with
            // whether sex is zero and whether the user lacks VIP.
            UserProfileViews.loadAvatarImage(getContext(), user.getAvatar(), (ImageView) item.blockImage,
                    UserFieldUtils.isZeroValue(user.getSex()), !UserFieldUtils.hasVip());
        }
        // contentBox is visible only when the full list is empty.
        binding.contentBox.setVisibility(all.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Adapter for the horizontal strip; it reads the outer users list and inflater directly, so it
     * is only usable after onCreateView.
     */
    public final class LikeAdapter extends RecyclerView.Adapter {
        public final LikeMeFragment fragment = LikeMeFragment.this;


        // 创建 ViewHolder 实体并初始化
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // 初始化绑定
            View itemView = inflater.inflate(R.layout.part_block_image, parent, false);
            // The item layout must contain block_image; without it, creation fails with the same
            // kind of exception as onCreateView.
            ImageView blockImage = (ImageView) ViewFinder.findChildViewById(itemView, R.id.block_image);
            if (blockImage == null) {
                String message = "Missing required view with ID: "
                        .concat(itemView.getResources().getResourceName(R.id.block_image));
                throw new NullPointerException(message);
            }
            RelativeLayout layout = (RelativeLayout) itemView;
            b0_2 partBinding = new b0_2(layout, blockImage);

            // 返回 ViewHolder
            return new LikeViewHolder(partBinding);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // 从 users 中取出数据并设置在对应的视图上
            LikeViewHolder likeHolder = (LikeViewHolder) holder;
            // position indexes straight into users, whose size getItemCount reports, so the two
            // stay in step after each notifyDataSetChanged.
            UserListVO userInfo = users.get(position);
            b0_2 binding = likeHolder.binding;
            ((RelativeLayout) binding.root).setOnClickListener(new MultiActionClickListener2(4, this, userInfo));

            // Only a VIP user whose liker has no avatar gets a plain gender icon: ico_male when
            // sex is zero, ico_female otherwise. Every other case goes through loadAvatarImage.
            if (UserFieldUtils.hasVip() && StringUtils.isBlank(userInfo.getAvatar())) {

                ((RequestBuilder) Glide.with(LikeMeFragment.this.getActivity())
                        .load(UserFieldUtils.isZeroValue(userInfo.getSex()) ? R.mipmap.ico_male : R.mipmap.ico_female)
                        .centerCrop())
                        .into((ImageView) binding.blockImage);

            } else {

                // 加载头像
                UserProfileViews.loadAvatarImage(
LikeMeFragment.this.getContext(),
                        StringUtils.isBlank(userInfo.getAvatar())
                                ? AppConstants.defaultAvatars[userInfo.getSex().intValue()]
                                : userInfo.getAvatar(),
                        (ImageView) binding.blockImage, UserFieldUtils.isZeroValue(userInfo.getSex()),
                        !UserFieldUtils.hasVip());
            }
        }

        @Override
        public final int getItemCount() {
            // 返回数据量
            return users.size();
        }
    }
}
