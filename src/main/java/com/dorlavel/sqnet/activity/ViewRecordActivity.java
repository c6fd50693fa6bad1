/*
 * Shows a paged list of users who viewed the current user's profile, fetched through UserApi and
 * shown in a vertical list, plus a horizontal avatar strip and a count hint for entries beyond the
 * free limit. onResume reads the VIP flag, resets to page 1 and calls loadRecords; pull-to-refresh
 * does the same, while load-more moves to the next page only for VIP users. loadRecords fills the
 * shared users list, notifies both adapters and calls showLessHint, which points the strip adapter
 * at a slice of that list. Non-VIP users see at most freeLimit rows, with names replaced by a lock
 * label.
 */
package com.dorlavel.sqnet.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.b0_2;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.dto.UserListDTO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorlavel.sqnet.model.vo.PageVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.refresh.RefreshFooterView;
import app.refresh.RefreshHeaderView;
import app.databinding.ItemUserBinding;
import app.databinding.ViewRecordBinding;
import app.display.DisplayUtils;
import helper.UserItemHelper;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.log.Logger;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.util2.UserProfileViews;
import app.view.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewRecordActivity extends BaseTitleActivity {
    /**
     * Number of rows a non-VIP user sees; it is also the index where the avatar strip slice starts
     * and the amount subtracted from the total in the hint.
     */
    public final int freeLimit = 3;
    public ViewRecordBinding binding;
    public LayoutInflater inflater;
    /**
     * The last row's footer flag is position-is-last && !showLastDivider, so while this is true
     * the last row is treated like every other row.
     */
    public boolean showLastDivider = true;

    /**
     * 1-based page sent as "start"; onResume and onRefresh reset it to 1, and it only grows on a
     * VIP load-more.
     */
    public int page = 1;
    /**
     * Backing list for the row adapter and, through a subList, for the avatar strip; loadRecords
     * clears it on page 1 and appends on later pages.
     */
    public final ArrayList<UserListDTO> users = new ArrayList<>();
    /**
     * Set in onResume; it decides page size, whether load-more is enabled, the row cap and whether
     * names are shown.
     */
    public boolean isVip = false;
    public RecordUserAdapter userAdapter;
    public AvatarStripAdapter avatarAdapter;
    /**
     * Built lazily by the avatar strip's first bind and then reused for every avatar request.
     */
    public RequestOptions avatarOptions;
    public static final int INITIAL_OFFSET = 0;

    /**
     * Inflates the layout and checks the nine required views in a fixed order, then builds the
     * binding, sets the title and wires the refresh layout, both lists and the click listeners. No
     * data is requested here; the first load comes from onResume.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = getLayoutInflater();
        View root = inflater.inflate(R.layout.activity_view_record, null, false);
        LinearLayout dataEmpty = ViewBindings.findChildViewById(root, R.id.data_empty);
        LinearLayout divLess = ViewBindings.findChildViewById(root, R.id.div_less);
        LinearLayout divLessHeads = ViewBindings.findChildViewById(root, R.id.div_less_heads);
        LinearLayout divRemarkText = ViewBindings.findChildViewById(root, R.id.div_remark_text);
        RecyclerView lessAvatarView = ViewBindings.findChildViewById(root, R.id.less_avatar_view);
        TextView lessPersons = ViewBindings.findChildViewById(root, R.id.less_persons);
        RecyclerView pageRecyclerview = ViewBindings.findChildViewById(root, R.id.page_recyclerview);
        SmartRefreshLayout pageRefresh = ViewBindings.findChildViewById(root, R.id.page_refresh);
        TextView vipToBuy = ViewBindings.findChildViewById(root, R.id.vip_to_buy);

        // the first view missing from the layout fails the binding
        int missingId = 0;
        if (dataEmpty == null) {
            missingId = R.id.data_empty;
        } else if (divLess == null) {
            missingId = R.id.div_less;
        } else if (divLessHeads == null) {
            missingId = R.id.div_less_heads;
        } else if (divRemarkText == null) {
            missingId = R.id.div_remark_text;
        } else if (lessAvatarView == null) {
            missingId = R.id.less_avatar_view;
        } else if (lessPersons == null) {
            missingId = R.id.less_persons;
        } else if (pageRecyclerview == null) {
            missingId = R.id.page_recyclerview;
        } else if (pageRefresh == null) {
            missingId = R.id.page_refresh;
        } else if (vipToBuy == null) {
            missingId = R.id.vip_to_buy;
        }
        // A missingId of 0 means all nine views were found, because Android never assigns 0 as a
        // resource ID. getResourceName gives the full resource name for the message.
        if (missingId != 0) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // The root is cast to RelativeLayout, so a layout with a different root type fails here
        // with a ClassCastException.
        binding = new ViewRecordBinding((RelativeLayout) root, dataEmpty, divLess, divLessHeads, divRemarkText,
                lessAvatarView, lessPersons, pageRecyclerview, pageRefresh, vipToBuy);

        setContentView(root);
        setHeaderTitle(R.string.label_record);
        // init adapters
        userAdapter = new RecordUserAdapter();
        avatarAdapter = new AvatarStripAdapter();

        // smart refresh
        binding.pageRefresh.setRefreshHeader(new RefreshHeaderView(this));
        binding.pageRefresh.setRefreshFooter(new RefreshFooterView(this));
        binding.pageRefresh.setOnRefreshListener(this::onRefresh);
        binding.pageRefresh.setOnLoadMoreListener(this::onLoadMoreListener);

        // Configure main recycler view
        binding.pageRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.pageRecyclerview.setAdapter(userAdapter);
        DividerItemDecoration mainDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // The gap_12 drawable sets the space between rows; the avatar strip below uses gap_8 the
        // same way.
        mainDivider.setDrawable(getDrawable(R.drawable.gap_12));
        binding.pageRecyclerview.addItemDecoration(mainDivider);
        binding.divRemarkText.setOnClickListener(v -> {
            Intent intent = new Intent(ViewRecordActivity.this, RightsActivity.class);
            // Opens the rights page on its visitors template (enter 3).
            intent.putExtra("enter", 3);
            startActivity(intent);
        });

        // Configure avatar strip
        binding.vipToBuy.setOnClickListener(v -> startActivity(new Intent(this, ViewRecordActivity.class)));
        binding.lessAvatarView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.lessAvatarView.setAdapter(avatarAdapter);
        DividerItemDecoration avatarDivider = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        avatarDivider.setDrawable(getDrawable(R.drawable.gap_8));
        binding.lessAvatarView.addItemDecoration(avatarDivider);
        // A view holds a single click listener, so this one replaces the listener set on vipToBuy
        // above and opens the rights page.
        binding.vipToBuy.setOnClickListener(v -> startActivity(new Intent(this, RightsActivity.class)));
    }

    /**
     * finishRefresh runs as soon as the request is sent, not when the reply arrives, so the header
     * closes whether or not the load succeeds.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadRecords();
        refreshLayout.finishRefresh(true);
    }

    /**
     * For non-VIP users only the footer is closed and nothing is requested; onResume also disables
     * load-more for them.
     */
    private void onLoadMoreListener(RefreshLayout refreshLayout) {
        if (isVip) {
            page++;
            loadRecords();
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Sends start=page and count=20 for VIP or 5 otherwise. With 5 rows a non-VIP user gets
     * freeLimit (3) visible rows plus up to two avatars, at indices 3 and 4, for the strip. The
     * reply is handled in a callback registered with this activity as owner.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void loadRecords() {
        Map<String, Object> map = new HashMap<>();
        map.put("start", page);
        map.put("count", isVip ? 20 : 5);
        ApiClient.create(UserApi.class).getViewRecords(RequestBodies.toJsonBody(map)).observe(this, (r) -> { if (r != null && r.getCode() == 0) { PageVO<UserListDTO> result = r.getData();
            binding.dataEmpty.setVisibility(View.GONE);
            // Only the first page replaces the list; later pages append. An empty first page shows
            // the empty view and empties users.
            if (page == 1) {
                users.clear();
                if (result.getList().isEmpty()) {
                    binding.dataEmpty.setVisibility(View.VISIBLE);
                }
            }
            // Items are added without a duplicate check, so a later page that repeats entries
            // shows them twice.
            users.addAll(result.getList());
            userAdapter.notifyDataSetChanged();
            avatarAdapter.notifyDataSetChanged();
            // The server's total, not the number loaded, drives the hint.
            showLessHint(result.getTotal());
        } else {
            // On a failed or null reply the empty view is hidden, the message is logged and the
            // current list stays as it was.
            binding.dataEmpty.setVisibility(View.GONE);
            Logger.error(this, r != null ? r.getMessage() : null);
        } });
    }

    /**
     * Example, non-VIP with total 8 and 5 users loaded: divLess shows, lessPersons reads "5", the
     * strip gets users[3..5), which is 2 avatars, and divLessHeads shows. With total 2, divLess
     * still shows, the heads row hides and the strip keeps its previous list.
     */
    @SuppressLint("SetTextI18n")
    public final void showLessHint(int total) {
        binding.divLess.setVisibility(isVip || total == 0 ? View.GONE : View.VISIBLE);

        if (total > freeLimit) {
            binding.lessPersons.setText("" + (total - freeLimit));
            avatarAdapter.avatars = users.subList(freeLimit, Math.min(users.size(), 5));
            avatarAdapter.notifyDataSetChanged();
        }
        binding.divLessHeads.setVisibility(total > freeLimit ? View.VISIBLE : View.GONE);
    }

    /**
     * divLess is forced visible before loading, and showLessHint then hides it again for VIP users
     * or an empty total. Reading the VIP flag on every resume means a change in status takes
     * effect when the user comes back to this screen.
     */
    @Override
    public final void onResume() {
        super.onResume();
        isVip = UserFieldUtils.hasVip();
        binding.divLess.setVisibility(View.VISIBLE);
        binding.pageRefresh.setEnableLoadMore(isVip);
        page = 1;
        loadRecords();
        // Closes any refresh header still open; the load started above goes on in the background.
        binding.pageRefresh.finishRefresh(true);
    }

    public final class RecordUserAdapter extends RecyclerView.Adapter<RecordUserViewHolder> {

        @Override
        public final int getItemCount() {
            // For example, 5 loaded users give 3 rows for a non-VIP user and 5 for a VIP user.
            return isVip ? users.size() : Math.min(users.size(), freeLimit);
        }

        @Override
        public final RecordUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemUserBinding binding = ItemUserBinding.inflate(inflater, parent);
            return new RecordUserViewHolder(binding);
        }

        @Override
        public final void onBindViewHolder(RecordUserViewHolder holder, int position) {
            UserListDTO item = users.get(position);

            // isLeader drives both the VIP icon and, in VIP mode, a pink instead of black name.
            boolean isLeader = UserFieldUtils.allNonZero(item.getIsVip());
            if (isVip) {
                holder.binding.nickName.setText(item.getNickName());
                holder.binding.nickName.setTextColor(getResources().getColor(isLeader ? R.color.pink : R.color.black, getTheme()));
            } else {
                // Only the name is hidden; the avatar, badges, info line and access time are still
                // bound for locked rows.
                holder.binding.nickName.setText(R.string.label_text_lock);
            }
            holder.binding.vipIcon.setVisibility(isLeader ? View.VISIBLE : View.GONE);
            holder.binding.authIcon.setVisibility(UserFieldUtils.allNonZero(item.getNameIdAuth(), item.getVideoAuth()) ? View.VISIBLE : View.GONE);
            holder.binding.sexBadge.setBackgroundResource(UserFieldUtils.isZeroValue(item.getSex()) ? R.drawable.border_blue_r_2 : R.drawable.border_pink_r_2);
            if (isVip) {
                // Footers are only added in VIP mode; showListFooter gets the inflater, the row
                // root and the last-row flag.
                UserProfileViews.showListFooter(inflater, holder.binding.root, position == getItemCount() - 1 && !showLastDivider);
            }
            holder.binding.root.setOnClickListener(v -> {
                // The click opens the user page for locked rows too, with the item's real nickname
                // and user id.
                UserItemHelper.openUserPage(ViewRecordActivity.this, item.getNickName(), item.getUserid());
            });
            String httpHeadUrl = item.getHttpHeadUrl();
            boolean isMale = UserFieldUtils.isZeroValue(item.getSex());
            // shared rounded avatar options, created once
            if (UserItemHelper.roundedAvatarOptions == null) {
                UserItemHelper.roundedAvatarOptions = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dpToPx(8)));
            }
            // Each bind reassigns the shared static options, adding another rounded-corner
            // transform and the placeholder for this row's sex. That result is what the request
            // below applies.
            UserItemHelper.roundedAvatarOptions = UserItemHelper.roundedAvatarOptions.transform(new RoundedCorners(DisplayUtils.dpToPx(8)));
            UserItemHelper.roundedAvatarOptions = UserItemHelper.roundedAvatarOptions.placeholder(isMale ? R.mipmap.ico_male : R.mipmap.ico_female);
            (ViewFinder.isNotEmpty(httpHeadUrl)
                    ? Glide.with(ViewRecordActivity.this)
                            .load(httpHeadUrl + "?x-oss-process=image/resize,m_fill,h_200,w_200,limit_0")
                    : Glide.with(ViewRecordActivity.this)
                            .load(Integer.valueOf(isMale ? R.mipmap.ico_male : R.mipmap.ico_female)))
                    .apply(UserItemHelper.roundedAvatarOptions).into(holder.binding.avatar);
            // Builds the info line in a fixed order: area, age, height, education, each joined by
            // " | ".
            StringBuilder infoStr = new StringBuilder();
            if (ViewFinder.isNotEmpty(item.getAreaName())) {
                // a known area name is shown as is, otherwise everything up to each prefix is cut off
                String areaName = item.getAreaName();
                String area = null;
                // Keywords are tried in list order, and the first one contained in the name is
                // shown alone in place of the full area name.
                for (String keyword : UserFieldUtils.areaKeywords) {
                    if (areaName.contains(keyword)) {
                        area = keyword;
                        break;
                    }
                }
                if (area == null) {
                    // Each prefix found cuts the string after its first occurrence. The cuts build
                    // on each other, so later prefixes are searched in what earlier ones left.
                    for (String prefix : UserFieldUtils.areaPrefixes) {
                        if (areaName.contains(prefix)) {
                            areaName = areaName.substring(areaName.indexOf(prefix) + prefix.length());
                        }
                    }
                    area = areaName;
                }
                infoStr.append(area);
            }
            if (item.getAge() != null && item.getAge() != 0) {
                infoStr.append(" | ").append(item.getAge() + getString(R.string.label_age));
            }
            if (item.getHeight() != null && item.getHeight() != 0) {
                // Height and education are stored as codes and turned into display text through
                // the "height" and "edu" option tables.
                infoStr.append(" | ").append(GlobalData.getOptionValue("height", item.getHeight().toString()));
            }
            if (item.getEdu() != null && item.getEdu() != 0) {
                infoStr.append(" | ").append(GlobalData.getOptionValue("edu", item.getEdu().toString()));
            }
            Logger.debug(this, infoStr.toString());
            // With no area the line starts with the separator, which is removed here; for example
            // " | 25" plus the age label becomes "25" plus the label.
            holder.binding.userInfo.setText( infoStr.toString().startsWith(" | ") ?  infoStr.substring(3) : infoStr.toString());
            holder.binding.accessTime.setText(item.getAccessTime());
        }
    }

    public static final class RecordUserViewHolder extends RecyclerView.ViewHolder {
        public final ItemUserBinding binding;
        public RecordUserViewHolder(ItemUserBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    // Avatar strip adapter
    public final class AvatarStripAdapter extends RecyclerView.Adapter<AvatarViewHolder> {
        /**
         * showLessHint replaces this with a subList of users. Until then it is empty, so the strip
         * shows nothing.
         */
        public List<UserListDTO> avatars = new ArrayList<>();

        @Override
        public final int getItemCount() {
            // The null check lets an assigned null list count as an empty strip.
            return avatars != null ? avatars.size() : 0;
        }

        @Override
        public final AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            b0_2 binding = b0_2.inflate(inflater, parent);
            return new AvatarViewHolder(binding);
        }

        @Override
        public final void onBindViewHolder(AvatarViewHolder holder, int position) {
            UserListDTO avatar = avatars.get(position);
            // avatarOptions is built once, with the placeholder chosen by the sex of the first
            // avatar bound; each request then sets the placeholder for its own avatar's sex.
            if (avatarOptions == null) {
                // shared circle options, created once
                avatarOptions = RequestOptions.circleCropTransform().placeholder(UserFieldUtils.isZeroValue(avatar.getSex()) ? R.mipmap.ico_male : R.mipmap.ico_female);
            }
            // The placeholder set on the request overrides the one stored in avatarOptions, so
            // each avatar gets the icon for its own sex. The fixed image-processing query is
            // appended to the head URL without checking that the URL is present.
            Glide.with(ViewRecordActivity.this)
                    .load(avatar.getHttpHeadUrl() +
                            "?x-oss-process=image/resize,m_fill,h_200,w_200,limit_0")
                    .apply(avatarOptions)
                    .placeholder(UserFieldUtils.isZeroValue(avatar.getSex()) ? R.mipmap.ico_male : R.mipmap.ico_female)
                    .into((ImageView) holder.binding.blockImage);
        }
    }

    public static final class AvatarViewHolder extends RecyclerView.ViewHolder {
        public final b0_2 binding;

        public AvatarViewHolder(b0_2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
