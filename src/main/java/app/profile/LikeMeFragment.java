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
import app.image.ImageLoader;
import app.listeners.MultiActionClickListener2;
import app.net.ApiClient;
import app.refresh.RefreshHeaderView;
import app.util.StringUtils;
import app.views.ViewFinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.flyjingfish.openimagefulllib.u_2;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseFragment;
import com.dorlavel.sqnet.common.AppConstants;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.vo.UserListVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class LikeMeFragment extends BaseFragment {

    public static final int defaultMode = 0;

    public RefreshPageBinding binding;
    public LayoutInflater inflater;
    public LikeAdapter adapter;
    public final ArrayList<UserListVO> users = new ArrayList<>();
    public final ArrayList durations = new ArrayList<>();
    public int itemWidth = 0;
    public final int footerHeight = DisplayUtils.dp2px(44.0F);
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
                            if ((RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.empty_like_new) != null) {
                                id = R.id.info_like_new;
                                TextView infoLikeNew = (TextView) ViewFinder.findChildViewById(rootView,
                                        R.id.info_like_new);
                                if (infoLikeNew != null) {
                                    id = R.id.list_footer;
                                    View listFooter = ViewFinder.findChildViewById(rootView, R.id.list_footer);
                                    if (listFooter != null) {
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

                                                        itemWidth = (DisplayUtils.displayMetrics.widthPixels
                                                                - DisplayUtils.dp2px(38.0F)) / 2;

                                                        hints[0] = getString(R.string.hint_his);
                                                        hints[1] = getString(R.string.hint_her);

                                                        DividerItemDecoration decoration = new DividerItemDecoration(e(),
                                                                DividerItemDecoration.HORIZONTAL);
                                                        decoration.setDrawable(getResources().getDrawable(R.drawable.gap_10,
                                                                e().getTheme()));

                                                        // 声明 layoutManager
                                                        LinearLayoutManager layoutManager = new LinearLayoutManager(e());
                                                        layoutManager.c1(RecyclerView.HORIZONTAL);

                                                        // 初始化 recyclerView
                                                        adapter = new LikeAdapter();
                                                        binding.listLikeNew.setAdapter(adapter);
                                                        binding.listLikeNew.setLayoutManager(layoutManager);
                                                        binding.listLikeNew.addItemDecoration(decoration);

                                                        binding.refreshLayout.B(new RefreshHeaderView(e()));
                                                        binding.refreshLayout.l0 =
                                                                new com.flyjingfish.openimagelib.k_2(21, this);
                                                        binding.refreshLayout.x(false);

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
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void M() {
        super.M();
        onReset();
    }

    @Override
    public final void onReset() {

        boolean hasVip = UserFieldUtils.hasVip();
        binding.spaceFooter.setVisibility(hasVip ? View.GONE : View.VISIBLE);
        RelativeLayout emptyView = (RelativeLayout) binding.emptyState.root;
        emptyView.setVisibility(hasVip ? View.VISIBLE : View.GONE);

        ApiClient.create(UserApi.class).getLastLikes().d(e(), new com.flyjingfish.openimagelib.s_2(17, this));
        ApiClient.create(UserApi.class).getLikeMeAll().d(e(), new com.flyjingfish.openimagelib.b_2(23, this));
    }

    // 数据适配器
    public static final class LikeViewHolder extends RecyclerView.ViewHolder {
        public final b0_2 binding;

        public LikeViewHolder(b0_2 binding) {
            super((RelativeLayout) binding.b);
            this.binding = binding;
        }
    }

    public final class LikeAdapter extends RecyclerView.Adapter {

        // 创建 ViewHolder 实体并初始化
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // 初始化绑定
            View itemView = inflater.inflate(R.layout.part_block_image, parent, false);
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
            UserListVO userInfo = users.get(position);
            b0_2 binding = likeHolder.binding;
            ((RelativeLayout) binding.b).setOnClickListener(new MultiActionClickListener2(4, this, userInfo));

            if (UserFieldUtils.hasVip() && StringUtils.isBlank(userInfo.getAvatar())) {

                ((RequestBuilder) Glide.with(LikeMeFragment.this.e())
                        .n(UserFieldUtils.isZeroValue(userInfo.getSex()) ? R.mipmap.ico_male : R.mipmap.ico_female)
                        .c())
                        .into((ImageView) binding.c);

            } else {

                // 加载头像
                ImageLoader.loadAvatarImage(LikeMeFragment.this.h(),
                        StringUtils.isBlank(userInfo.getAvatar())
                                ? AppConstants.defaultAvatars[userInfo.getSex().intValue()]
                                : userInfo.getAvatar(),
                        (ImageView) binding.c, UserFieldUtils.isZeroValue(userInfo.getSex()),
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
