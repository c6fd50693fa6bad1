/*
 * Shows a matchmaker page with a horizontal carousel of activity cards, a matchmaker user count,
 * three clickable setting rows and a share image. onCreate sizes the cards from the screen width,
 * registers with EventBus, binds the layout's views and attaches the adapter. onResume reloads
 * both the activity list and the user total on each resume, and applies a response only when its
 * code is 0. The activities list is shared state: onResume replaces its contents, onMessageEvent
 * patches sign counts in place, and ActivityAdapter reads it on every bind. The EventBus
 * registration made in onCreate is removed in onDestroy.
 */
package com.dorlavel.sqnet.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.flyjingfish.openimagefulllib.u_2;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.ActivityApi;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.MatchmakerApi;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.vo.ActivityVO;

import app.listeners.ActivityClickListener;


import app.net.ApiClient;
import app.net.RequestBodies;
import app.net.ServerAddress;

import app.ui.Tagged;

import app.databinding.ActivityMatchmakerBinding;
import app.databinding.BlockActivityBinding;

import app.util.StringUtils;

import app.display.DisplayUtils;
import app.view.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchmakerActivity extends BaseTitleActivity {

    public static final int INITIAL_COUNT = 0;

    public ActivityMatchmakerBinding binding;
    public LayoutInflater inflater;

    public ActivityAdapter adapter;

    public List<ActivityVO> activities = new ArrayList<>();
    /**
     * Card size in pixels, computed once in onCreate and applied to every card created by the
     * adapter.
     */
    public int itemWidth, itemHeight;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // cards take 11/12 of the width left after the margins, with a 3:2 aspect ratio
        itemWidth = Math.round((DisplayUtils.displayMetrics.widthPixels - DisplayUtils.dpToPx(24)) * 11 / 12f);
        // Example with a 1080 px wide screen where dpToPx(24) gives 72: (1080 - 72) * 11 / 12 =
        // 924 wide, then 2 * 924 / 3 = 616 high.
        itemHeight = Math.round(2 * itemWidth / 3f);

        // Paired with the unregister in onDestroy; onMessageEvent receives events on the main
        // thread.
        EventBus.getDefault().register(this);

        setTransparentStatusBar();
        inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_matchmaker, null, false);

        // bind the layout's views; the id of the first missing one is reported
        ActivityMatchmakerBinding bound = null;
        // id always holds the view currently being looked up, so the exception below names the
        // first lookup that returned null; later lookups are skipped.
        int id = R.id.manage_act_all;
        TextView manageActAll = ViewFinder.findChild(view, id);
        if (manageActAll != null) {
            id = R.id.mm_user_count;
            TextView mmUserCount = ViewFinder.findChild(view, id);
            if (mmUserCount != null) {
                id = R.id.page_recyclerview;
                RecyclerView pageRecyclerview = ViewFinder.findChild(view, id);
                if (pageRecyclerview != null) {
                    id = R.id.setting_info;
                    RelativeLayout settingInfo = ViewFinder.findChild(view, id);
                    if (settingInfo != null) {
                        id = R.id.setting_service;
                        RelativeLayout settingService = ViewFinder.findChild(view, id);
                        if (settingService != null) {
                            id = R.id.setting_user;
                            RelativeLayout settingUser = ViewFinder.findChild(view, id);
                            if (settingUser != null) {
                                id = R.id.share_card;
                                ImageView shareCard = ViewFinder.findChild(view, id);
                                if (shareCard != null) {
                                    bound = new ActivityMatchmakerBinding((RelativeLayout) view, manageActAll,
                                            mmUserCount, pageRecyclerview, settingInfo, settingService, settingUser,
                                            shareCard);
                                }
                            }
                        }
                    }
                }
            }
        }
        // bound stays null unless all seven child views were found.
        if (bound == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        binding = bound;
        setContentView(view);
        setHeaderTitle(R.string.label_matchmaker);

        this.adapter = new ActivityAdapter();
        binding.pageRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.pageRecyclerview.setAdapter(adapter);
        DividerItemDecoration gap = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        gap.setDrawable(getDrawable(R.drawable.gap_12));
        binding.pageRecyclerview.addItemDecoration(gap);

        // Shows 0 until queryUsers in onResume returns a total.
        binding.mmUserCount.setText(String.format(getString(R.string.label_mm_user), 0));
        binding.settingUser.setOnClickListener(new com.flyjingfish.openimagelib.e(8, this));

        binding.settingService.setOnClickListener(new u_2(11, this));

        binding.settingInfo.setOnClickListener(new com.flyjingfish.openimagelib.g_2(15, this));

        // The merchant's collect logo is used only when the merchant exists and the logo is not
        // blank; otherwise a relative default path is used. Any URL not starting with "http" gets
        // the resolved resource host prefixed.
        String url = GlobalData.userInfo.getMerchant() != null && StringUtils.isNotBlank(GlobalData.userInfo.getMerchant().getCollectLogo()) ?
                GlobalData.userInfo.getMerchant().getCollectLogo() :
                "clientConfig/image/share/collectUserInfo.png";
        if (!url.startsWith("http")) {
            url = ServerAddress.resolve("http://resource.example/") + url;
        }
        // The appended query string requests a fill resize to 420 wide by 336 high.
        Glide.with(this)
                .load(url + "?x-oss-process=image/resize,m_fill,h_336,w_420,limit_0").into(binding.shareCard);

        binding.manageActAll.setOnClickListener(new app.picker.SwitchClickListener(11, this));
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onMessageEvent(Tagged<?> event) {
        // Only code 201 is handled. Its value is cast to ActivityVO, and the card with an equal id
        // (Objects.equals, so two null ids also match) takes its sign count. The first match
        // refreshes the whole list and returns; with no match nothing changes.
        switch (event.code) {
            case 201:
                ActivityVO vo = (ActivityVO) event.value;
                for (ActivityVO ac : activities) {
                    if (Objects.equals(ac.getId(), vo.getId())) {
                        ac.setSignCount(vo.getSignCount());
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Requests the first five activities of type 9 each time the screen resumes.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 9);
        params.put("start", 0);
        params.put("size", 5);
        ApiClient.create(ActivityApi.class).getList(RequestBodies.toJsonBody(params))
                .observe(this, e -> {
                    if (e.getCode() == 0) {
                        // The list is replaced only on a successful response, an empty one
                        // included. A failed request leaves the previous cards on screen.
                        activities.clear();
                        List<ActivityVO> list = e.getData().getList();
                        if (!list.isEmpty()) {
                            activities.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });

        // The label changes only on a 0 code; otherwise it keeps its last value, which is 0 on the
        // first show.
        ApiClient.create(MatchmakerApi.class).queryUsers(RequestBodies.withBaseParams(new HashMap<>()))
                .observe(this, e -> {
                    if (e.getCode() == 0) {
                        binding.mmUserCount.setText(String.format(getString(R.string.label_mm_user), e.getData().getTotal()));
                    }
                });
    }

    public static final class ActivityViewHolder extends RecyclerView.ViewHolder {
        public final BlockActivityBinding binding;

        public ActivityViewHolder(BlockActivityBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * Reads the enclosing activity's activities list by position, so that list must only change on
     * the main thread and be followed by a notify call.
     */
    public final class ActivityAdapter extends RecyclerView.Adapter<ActivityViewHolder> {
        public final MatchmakerActivity activity = MatchmakerActivity.this;

        /**
         * A single 20 dp rounded-corner transform shared by every card image.
         */
        public final RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dpToPx(20)));

        @NonNull
        @Override
        public final ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each card's divider view gets fixed itemWidth by itemHeight params, so every card
            // has the same 3:2 size whatever its content.
            BlockActivityBinding binding = BlockActivityBinding.inflate(inflater, (RecyclerView) parent);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            binding.divider.setLayoutParams(layoutParams);
            return new ActivityViewHolder(binding);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public final void onBindViewHolder(@NonNull ActivityViewHolder holder, int position) {

            ActivityVO vo = activities.get(position);
            BlockActivityBinding binding = holder.binding;
            ((TextView) binding.titleText).setText(vo.getTitle());

            binding.root.setOnClickListener(new ActivityClickListener(4, this, vo));

            // The cover wins when not blank; otherwise the first comma-separated entry of pics is
            // used, e.g. "a.png,b.png" gives "a.png". A relative path is then prefixed with the
            // resource host.
            String url = StringUtils.isNotBlank(vo.getCover()) ?
                    vo.getCover() :
                    vo.getPics().split(",")[0];
            if (!url.startsWith("http")) {
                url = ServerAddress.resolve("http://resource.example/") + url;
            }

            // Requests a 900 by 600 fill resize, the same 3:2 ratio as the card.
            Glide.with(MatchmakerActivity.this)
                    .load(url + "?x-oss-process=image/resize,m_fill,h_600,w_900,limit_0")
                    .apply(requestOptions).into(binding.image);

            ((TextView) binding.time).setText(vo.getStartTime().split(" ")[0]);

            // A null or zero total means no limit. In that case the rate shows the sign count over
            // the fixed literal, and the bar's max equals the sign count, so the bar reads full.
            // Otherwise, for example, 3 signed of 10 shows "3/10" and a bar at 3 of 10.
            boolean isNull = UserFieldUtils.isNullOrZero(vo.getTotalCount());
            String sign = vo.getSignCount() + "/" + (isNull ? "不限" : vo.getTotalCount());
            binding.rate.setText(sign);

            ((android.widget.ProgressBar) binding.progress).setMax(isNull ? vo.getSignCount() : vo.getTotalCount());
            ((android.widget.ProgressBar) binding.progress).setProgress(vo.getSignCount());

            // Statuses 4 and 1 each get a fixed background and label. Any other status shows the
            // full label on red only when there is a limit and the sign count has reached it, as
            // with 10 of 10 or 12 of 10; otherwise it shows the blue style.
            if (vo.getStatus() == 4) {
                binding.button.setBackgroundResource(R.drawable.rect_back_grey_22);
                binding.button.setText(R.string.button_act_over);
            } else if (vo.getStatus() == 1) {
                binding.button.setBackgroundResource(R.drawable.rect_back_pink_22);
                binding.button.setText(R.string.button_act_ing);
            } else {
                binding.button.setBackgroundResource(!isNull && vo.getSignCount() >= vo.getTotalCount() ?
                        R.drawable.rect_back_red_22 : R.drawable.rect_back_blue_22);
                binding.button.setText(!isNull && vo.getSignCount() >= vo.getTotalCount() ?
                        R.string.button_act_full : R.string.button_act_newing);
            }
        }

        @Override
        public final int getItemCount() {

            // The null check makes this return 0 until the list exists.
            return activities != null ? activities.size() : 0;
        }
    }
}
