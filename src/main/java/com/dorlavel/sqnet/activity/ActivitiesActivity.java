/*
 * Shows a paged, searchable list of activities with three filter tabs. onCreate binds the views
 * and wires the refresh, load-more, search and tab listeners. It then either fixes type at 9 in
 * manage mode, hiding the tabs, or selects tab 0. The shared fields keyword, type and start feed
 * loadActivities and loadCensus, which post JSON queries through ActivityApi and pass the results
 * to observers. The adapter renders each ActivityVO from the shared activities list. EventBus
 * registration, from onCreate until onDestroy, lets events with code 201 update a matching item in
 * place.
 */
package com.dorlavel.sqnet.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.refresh.RefreshFooterView;
import app.refresh.RefreshHeaderView;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.net.ServerAddress;
import app.databinding.ActivitiesBinding;
import app.databinding.BlockActivityBinding;
import app.display.DisplayUtils;
import app.listeners.ActivityEditorActionListener;
import app.listeners.CensusObserver;
import app.listeners.MultiClickListener;
import app.listeners.SwitchClickListener;
import app.util2.UserProfileViews;
import app.ui.Tagged;
import app.util.StringUtils;
import app.view.ViewFinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.flyjingfish.openimagefulllib.m_2;
import com.flyjingfish.openimagelib.l_2;
import com.flyjingfish.openimagelib.m0_2;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.ActivityApi;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.vo.ActivityVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * 活动列表
 */
public class ActivitiesActivity extends BaseTitleActivity {
    // static
    public static final int DEFAULT_INDEX = 0;

    /**
     * Kept so the adapter can inflate item rows and list footers with this activity's inflater.
     */
    public LayoutInflater inflater;
    public ActivitiesBinding binding;
    /**
     * itemHeight is computed once in onCreate; start is the paging offset sent as "start" and is
     * reset to 0 on every tab change.
     */
    public int itemHeight, start = 0;

    // data
    public final ArrayList activities = new ArrayList();
    /**
     * Created in onCreate before it is attached to the RecyclerView; it reads the shared
     * activities list directly.
     */
    public ActivitiesAdapter adapter;
    /**
     * Sent as "key" by both loadActivities and loadCensus.
     */
    public String keyword = "";
    /**
     * Starts at -1 so the first selectTab(0) is not skipped by the equality check in selectTab.
     */
    public int type = -1;
    /**
     * isManage comes from the intent extra; the adapter adds a footer to the last row only when
     * hasMore is false.
     */
    public boolean isManage = false, hasMore = true;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Two thirds of the screen width minus 24dp; for example, with 1080px width and 24dp equal
        // to 72px, (1080 - 72) * 2 / 3 = 672px.
        itemHeight = Math.round((DisplayUtils.displayMetrics.widthPixels - DisplayUtils.dpToPx(24f)) * 2f / 3f);
        isManage = getIntent().getBooleanExtra("isManage", false);
        // Registered before the views are bound and unregistered in onDestroy, so onMessageEvent
        // receives events for this activity's whole lifetime.
        EventBus.getDefault().register(this);
        setTransparentStatusBar();
        var inflater = getLayoutInflater();
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.activity_activities, null, false);
        // 记录当前查找的控件 ID，缺失时用于报错
        int id = R.id.button_search;
        // Same pattern as the about screen: the first missing view breaks out to the throw, and id
        // names it in the message.
        lookup:
        {
            TextView buttonSearch = (TextView) ViewFinder.findChildViewById(view, id);
            if (buttonSearch == null) break lookup;
            id = R.id.data_empty;
            LinearLayout dataEmpty = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (dataEmpty == null) break lookup;
            id = R.id.page_recyclerview;
            RecyclerView pageRecyclerview = (RecyclerView) ViewFinder.findChildViewById(view, id);
            if (pageRecyclerview == null) break lookup;
            id = R.id.page_refresh;
            SmartRefreshLayout pageRefresh = (SmartRefreshLayout) ViewFinder.findChildViewById(view, id);
            if (pageRefresh == null) break lookup;
            id = R.id.radio_all_label;
            TextView radioAllLabel = (TextView) ViewFinder.findChildViewById(view, id);
            if (radioAllLabel == null) break lookup;
            id = R.id.radio_all_num;
            TextView radioAllNum = (TextView) ViewFinder.findChildViewById(view, id);
            if (radioAllNum == null) break lookup;
            id = R.id.radio_btns;
            LinearLayout radioBtns = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (radioBtns == null) break lookup;
            id = R.id.radio_my_label;
            TextView radioMyLabel = (TextView) ViewFinder.findChildViewById(view, id);
            if (radioMyLabel == null) break lookup;
            id = R.id.radio_my_num;
            TextView radioMyNum = (TextView) ViewFinder.findChildViewById(view, id);
            if (radioMyNum == null) break lookup;
            id = R.id.radio_over_label;
            TextView radioOverLabel = (TextView) ViewFinder.findChildViewById(view, id);
            if (radioOverLabel == null) break lookup;
            id = R.id.radio_over_num;
            TextView radioOverNum = (TextView) ViewFinder.findChildViewById(view, id);
            if (radioOverNum == null) break lookup;
            id = R.id.search_input;
            EditText searchInput = (EditText) ViewFinder.findChildViewById(view, id);
            if (searchInput == null) break lookup;
            id = R.id.tab_all;
            LinearLayout tabAll = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (tabAll == null) break lookup;
            id = R.id.tab_mine;
            LinearLayout tabMine = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (tabMine == null) break lookup;
            id = R.id.tab_over;
            LinearLayout tabOver = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (tabOver == null) break lookup;
            RelativeLayout root = (RelativeLayout) view;
            var binding = new ActivitiesBinding(root, buttonSearch, dataEmpty, pageRecyclerview, pageRefresh,
                    radioAllLabel, radioAllNum, radioBtns, radioMyLabel, radioMyNum, radioOverLabel,
                    radioOverNum, searchInput, tabAll, tabMine, tabOver);
            this.binding = binding;
            setContentView(root);
            setHeaderTitle(R.string.label_activity);
            adapter = new ActivitiesAdapter();
            binding.pageRefresh.setRefreshHeader(new RefreshHeaderView(this));
            binding.pageRefresh.setRefreshFooter(new RefreshFooterView(this));
            binding.pageRefresh.setOnLoadMoreListener(new CensusObserver(this));
            binding.pageRefresh.setOnRefreshListener(new l_2(6, this));
            // Load-more starts disabled.
            binding.pageRefresh.setEnableLoadMore(false);
            binding.pageRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            binding.pageRecyclerview.setAdapter(adapter);
            // Orientation 1 is vertical, so the gap_12 drawable is drawn as spacing between
            // consecutive rows.
            androidx.recyclerview.widget.DividerItemDecoration houseRecordDecoration = new androidx.recyclerview.widget.DividerItemDecoration(this, 1);
            houseRecordDecoration.setDrawable(getResources().getDrawable(R.drawable.gap_12, getTheme()));
            binding.pageRecyclerview.addItemDecoration(houseRecordDecoration);
            binding.buttonSearch.setOnClickListener(new com.flyjingfish.openimagelib.g_2(1, this));
            // Single-line text input combined with the search IME action makes the keyboard show a
            // search key, which fires the editor action listener.
            binding.searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
            binding.searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            binding.searchInput.setOnEditorActionListener(new ActivityEditorActionListener(this, 0) /* 搜罗 */);
            binding.tabAll.setOnClickListener(new m_2(2, this));
            binding.tabMine.setOnClickListener(new SwitchClickListener(1, this));
            binding.tabOver.setOnClickListener(new m0_2(1, this));
            // In manage mode the tabs are hidden, type is fixed at 9 and only the list is loaded;
            // selectTab is not called, so no census request is made and no tab colors are set.
            if (isManage) {
                binding.radioBtns.setVisibility(View.GONE);
                type = 9;
                loadActivities();
            } else {
                // 默认 全部活动
                selectTab(DEFAULT_INDEX);
            }
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it mutates adapter data and redraws the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onMessageEvent(Tagged<?> event) {
        // Only code 201 is handled, and its value must be an ActivityVO. The first item with an
        // equal id (Objects.equals also matches two null ids) has the event's properties copied
        // onto it and the list is redrawn. If nothing matches, nothing changes.
        if (event.code == 201) {
            ActivityVO activity = (ActivityVO) event.value;
            for (ActivityVO it : (ArrayList<ActivityVO>) activities) {
                if (!Objects.equals(it.getId(), activity.getId())) continue;
                ViewFinder.copyProperties(activity, it);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    // 展示对应列表及设置字体色
    public final void selectTab(int index) {
        // Re-tapping the current tab does nothing; for example, when type is 0, selectTab(0)
        // returns without reloading.
        if (type == index) return;
        start = 0;
        type = index;
        // Tab indices 0, 1 and 4 map to the all, mine and over tabs; the chosen tab's label and
        // count turn pink and the others use black_g_s.
        binding.radioAllLabel.setTextColor(getColor(index == 0 ? R.color.pink : R.color.black_g_s));
        binding.radioAllNum.setTextColor(getColor(index == 0 ? R.color.pink : R.color.black_g_s));
        binding.radioMyLabel.setTextColor(getColor(index == 1 ? R.color.pink : R.color.black_g_s));
        binding.radioMyNum.setTextColor(getColor(index == 1 ? R.color.pink : R.color.black_g_s));
        binding.radioOverLabel.setTextColor(getColor(index == 4 ? R.color.pink : R.color.black_g_s));
        binding.radioOverNum.setTextColor(getColor(index == 4 ? R.color.pink : R.color.black_g_s));
        loadActivities();
        loadCensus();
    }

    /**
     * Sends only the keyword, not type or paging, so the counts depend only on the search text.
     */
    public final void loadCensus() {
        HashMap<String, Object> query = new HashMap<>();
        query.put("key", keyword);
        ApiClient.create(ActivityApi.class)
                .getCensus(RequestBodies.toJsonBody(query))
                .observe(this, new CensusObserver(this));
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    public final void loadActivities() {
        // Requests a page of 20 items starting at the start offset, filtered by keyword and type;
        // for example, start 0 asks for the first 20 items.
        HashMap<String, Object> query = new HashMap<>();
        query.put("key", keyword);
        query.put("type", type);
        query.put("start", start);
        query.put("size", 20);
        ApiClient.create(ActivityApi.class)
                .getList(RequestBodies.toJsonBody(query))
                .observe(this, new com.flyjingfish.openimagelib.b_2(7, this));
    }

    /**
     * 活动列表适配器
     */
    public final class ActivitiesAdapter extends RecyclerView.Adapter {
        /**
         * Reference to the enclosing activity.
         */
        public final ActivitiesActivity activity = ActivitiesActivity.this;

        // data
        public final RequestOptions imageOptions = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dpToPx(20f)));

        @Override
        public final int getItemCount() {
            return activities.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            var binding = BlockActivityBinding.inflate(inflater, (RecyclerView) parent);
            View divider = binding.divider;
            ViewGroup.LayoutParams layoutParams = divider.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The divider height is set to itemHeight, two thirds of the content width, which
            // gives each row a 3:2 image area.
            layoutParams.height = itemHeight;
            divider.setLayoutParams(layoutParams);
            return new ActivityViewHolder(binding);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            var holder = (ActivityViewHolder) viewHolder;
            var activity = (ActivityVO) activities.get(position);
            var binding = holder.binding;
            ((TextView) binding.titleText).setText(activity.getTitle());
            // The footer is shown only on the last row, and only when no more pages are expected.
            UserProfileViews.showListFooter(inflater, binding.root, (!hasMore && position == getItemCount() - 1));
            // Uses cover if it is not blank, otherwise the first comma-separated entry of pics,
            // otherwise an empty string; for example, pics "a.jpg,b.jpg" gives "a.jpg".
            var cover = StringUtils.isNotBlank(activity.getCover()) ? activity.getCover() : activity.getPics() == null ? "" : activity.getPics().split(",")[0];
            // Relative paths are prefixed with the base that ServerAddress resolves; values that
            // already start with "http", including https, are kept as they are.
            if (!cover.startsWith("http")) cover = ServerAddress.resolve("http://cdn.example/") + cover;
            // A fixed processing query is appended to every cover URL before loading.
            Glide.with(ActivitiesActivity.this).load(cover + "?x-oss-process=image/resize,m_fill,h_600,w_900,limit_0").apply(imageOptions).into(binding.image);
            ((TextView) binding.time).setText(activity.getStartTime().split(" ")[0]);
            // True when the total is null or zero, meaning the activity has no limit.
            var totalUnsigned = UserFieldUtils.isNullOrZero(activity.getTotalCount());
            // For example, 12 signed up out of 30 gives "12/30"; with a total of 0 it gives
            // "12/不限".
            var num = activity.getSignCount() + "/" + (totalUnsigned ? "不限" : activity.getTotalCount());
            binding.rate.setText(num);
            ((ProgressBar) binding.progress).setMax(totalUnsigned ? activity.getSignCount() : activity.getTotalCount());
            ((ProgressBar) binding.progress).setProgress(activity.getSignCount());
            // The button state is chosen in order: status 4, then status 1, then signed up, then
            // full or new.
            int resId;
            if (activity.getStatus() == 4) { resId = R.string.button_act_over; binding.button.setBackgroundResource(R.drawable.rect_back_grey_22);}
            else if (activity.getStatus() == 1) { resId = R.string.button_act_ing; binding.button.setBackgroundResource(R.drawable.rect_back_pink_22);}
            else if (activity.getIsSignUp() != null && activity.getIsSignUp() != 0) {
                // For example, a nonzero fee with isPay 0 gives the red pay button, while a null
                // or zero fee always gives the blue join button.
                var isUnpaid = !UserFieldUtils.isNullOrZero(activity.getFee()) && activity.getIsPay() == 0; // 0/1 未缴/已缴
                binding.button.setBackgroundResource(isUnpaid ? R.drawable.rect_back_red_22 : R.drawable.rect_back_blue_22);
                resId = isUnpaid ? R.string.button_act_pay : R.string.button_act_join;
            } else {
                // A null or zero total never counts as full. For gender-limited activities,
                // per-gender counts are compared; otherwise the overall sign count is compared
                // with the total.
                var isFull = !totalUnsigned
                        && (UserFieldUtils.allNonZero(activity.getIsGender())
                        ? (UserFieldUtils.isMaleUser()) ? (activity.getSignMaleCount() >= activity.getMaleCount()) : (activity.getSignFemaleCount() >= activity.getFemaleCount())
                        : activity.getSignCount() >= activity.getTotalCount());
                binding.button.setBackgroundResource(isFull ? R.drawable.rect_back_red_22 : R.drawable.rect_back_blue_22);
                resId = isFull ? R.string.button_act_full : R.string.button_act_new;
            }
            // resId is set on every branch above, so each row gets button text.
            binding.button.setText(resId);
            // The row's click listener receives this adapter and the bound item.
            binding.root.setOnClickListener(new MultiClickListener(0, this, activity));
        }
    }

    /**
     * 用于复用的ViewHolder
     */
    public static final class ActivityViewHolder extends RecyclerView.ViewHolder {

        // views
        public final BlockActivityBinding binding;

        /**
         * Holds the binding so onBindViewHolder reaches row views without looking them up again.
         */
        public ActivityViewHolder(BlockActivityBinding viewBinding) {
            super(viewBinding.root);
            binding = viewBinding;
        }
    }
}
