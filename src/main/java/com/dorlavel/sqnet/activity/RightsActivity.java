/*
 * Shows a membership benefits screen. It has a header template chosen by the "enter" extra, the
 * user's avatar, nickname and VIP status, a horizontal row of purchasable goods, and cards of
 * benefit rows built from string arrays and icon tables. onCreate inflates the layout, checks each
 * required view through requireView and builds the binding. It then configures the header variant
 * and, in mode 1 only, starts a self-reposting floating-heart animation that finish and onDestroy
 * cancel. GoodsAdapter renders goodsList, highlighting the entry at selectedIndex. refreshPayState
 * and refreshVipState redraw the payment method and VIP text from payType and GlobalData, and the
 * activity stays registered with EventBus from onCreate until onDestroy.
 */
package com.dorlavel.sqnet.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyjingfish.openimagelib.e;
import com.flyjingfish.openimagelib.i_2;
import com.flyjingfish.openimagelib.m0_2;
import com.flyjingfish.openimagelib.n0_2;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.OrderApi;
import com.dorlavel.sqnet.common.enums.OrderEnum;
import com.dorlavel.sqnet.components.TextIconView;
import com.dorlavel.sqnet.model.vo.GoodsVO;
import com.dorlavel.sqnet.model.vo.UserBaseVO;
import com.dorlavel.sqnet.model.vo.UserListVO;

import app.listeners.RightsTabClickListener;
import app.listeners.SwitchClickListener;

import app.net.ApiClient;

import app.util2.UserProfileViews;

import app.ui.Tagged;

import app.databinding.ActivityRightsBinding;
import app.databinding.PartBlockVipGoodsBinding;


import app.display.DisplayUtils;

import app.view.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RightsActivity extends BaseTitleActivity {
    /**
     * Stores the template number as the "enter" extra, which onCreate reads back into enterMode;
     * it must be 0 to 6 to index titleResIds.
     */
    public static void start(Context context, int enter) {
        context.startActivity(new Intent(context, RightsActivity.class)
                .putExtra("enter", enter));
    }

    /**
     * 模板类型 0-通用，其它按照文案
     */
    public int enterMode = ZERO;

    /**
     * Kept after onCreate so the adapter can inflate item views with it.
     */
    public LayoutInflater inflater;
    public ActivityRightsBinding binding;
    public UserBaseVO userInfo;
    /**
     * Base width in pixels for each goods item, computed once in onCreate and then adjusted per
     * item when it is bound.
     */
    public int itemWidth;

    @Override
    public final void onDestroy() {
        // Pairs with the register call in onCreate so that events are not delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        heartHandler.removeCallbacks(heartRunnable);
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setTransparentStatusBar();
        // Reserves dp2px(54) and splits the remaining screen width into three. For example, on a
        // 1080 px screen where dp2px(54) returns 162, each item gets Math.round(918 / 3f) = 306
        // px.
        itemWidth = DisplayUtils.dp2px(45 + 9);
        itemWidth = Math.round((DisplayUtils.displayMetrics.widthPixels - itemWidth) / 3f);

        // The extra is written by start; if it is missing, the general template 0 is used.
        enterMode = getIntent().getIntExtra("enter", ZERO);
        inflater = getLayoutInflater();
        // 绑定布局中的控件，缺少任何一个都会抛出异常
        View root = inflater.inflate(R.layout.activity_rights, null, false);
        ImageView backTop = (ImageView) requireView(root, R.id.back_top);
        ImageView backV = (ImageView) requireView(root, R.id.back_v);
        ImageView blockImageC = (ImageView) requireView(root, R.id.block_image_c);
        ImageView blockImageL = (ImageView) requireView(root, R.id.block_image_l);
        ImageView blockImageR = (ImageView) requireView(root, R.id.block_image_r);
        LinearLayout buttonPayStyle = (LinearLayout) requireView(root, R.id.button_pay_style);
        requireView(root, R.id.card_bag);
        requireView(root, R.id.card_bag_num);
        requireView(root, R.id.div_avatar_c);
        RelativeLayout divAvatarL = (RelativeLayout) requireView(root, R.id.div_avatar_l);
        RelativeLayout divAvatarR = (RelativeLayout) requireView(root, R.id.div_avatar_r);
        LinearLayout divRights = (LinearLayout) requireView(root, R.id.div_rights);
        LinearLayout divTop0 = (LinearLayout) requireView(root, R.id.div_top_0);
        RelativeLayout divTopI1 = (RelativeLayout) requireView(root, R.id.div_top_i1);
        ImageView divTopI2 = (ImageView) requireView(root, R.id.div_top_i2);
        RelativeLayout divTopI3 = (RelativeLayout) requireView(root, R.id.div_top_i3);
        ImageView divTopI4 = (ImageView) requireView(root, R.id.div_top_i4);
        ImageView divTopI5 = (ImageView) requireView(root, R.id.div_top_i5);
        LinearLayout divTopI6 = (LinearLayout) requireView(root, R.id.div_top_i6);
        LinearLayout divTopN = (LinearLayout) requireView(root, R.id.div_top_N);
        RecyclerView goodsListView = (RecyclerView) requireView(root, R.id.goods_list);
        ImageView infoAvatar = (ImageView) requireView(root, R.id.info_avatar);
        TextView infoNickname = (TextView) requireView(root, R.id.info_nickname);
        TextView infoSubs = (TextView) requireView(root, R.id.info_subs);
        TextView infoTopNum = (TextView) requireView(root, R.id.info_top_num);
        TextView infoTopT1 = (TextView) requireView(root, R.id.info_top_t1);
        TextView infoTopT2 = (TextView) requireView(root, R.id.info_top_t2);
        requireView(root, R.id.page_scroll_view);
        requireView(root, R.id.rights_title);
        ImageView styleIcon = (ImageView) requireView(root, R.id.style_icon);
        TextView styleLabel = (TextView) requireView(root, R.id.style_label);
        requireView(root, R.id.temp_back_i3);
        TextView vipProxy = (TextView) requireView(root, R.id.vip_proxy);
        TextView vipToBuyA = (TextView) requireView(root, R.id.vip_to_buy_a);
        binding = new ActivityRightsBinding((RelativeLayout) root, backTop, backV, blockImageC, blockImageL,
                blockImageR, buttonPayStyle, divAvatarL, divAvatarR, divRights, divTop0, divTopI1, divTopI2,
                divTopI3, divTopI4, divTopI5, divTopI6, divTopN, goodsListView, infoAvatar, infoNickname,
                infoSubs, infoTopNum, infoTopT1, infoTopT2, styleIcon, styleLabel, vipProxy, vipToBuyA);
        setContentView(root);
        // titleResIds has seven entries, so enterMode must lie in 0..6; any other value throws
        // here.
        setHeaderTitle(titleResIds[enterMode]);

        userInfo = GlobalData.getUserBaseInfo();

        // Six header blocks, one for each non-zero mode; mode n shows blockViews[n - 1].
        blockViews[0] = binding.divTopI1;
        blockViews[1] = binding.divTopI2;
        blockViews[2] = binding.divTopI3;
        blockViews[3] = binding.divTopI4;
        blockViews[4] = binding.divTopI5;
        blockViews[5] = binding.divTopI6;

        // Mode 0 uses the horizontal gold background and the general header; every other mode uses
        // the vertical background and the numbered header divTopN.
        int backContentId = enterMode == 0 ? R.drawable.back_gold3_ga_h : R.drawable.back_gold3_ga_v;
        binding.backTop.setImageResource(backContentId);

        binding.backV.setVisibility(enterMode == 0 ? View.VISIBLE : View.GONE);
        binding.divTop0.setVisibility(enterMode == 0 ? View.VISIBLE : View.GONE);
        binding.divTopN.setVisibility(enterMode != 0 ? View.VISIBLE : View.GONE);
        if (enterMode != 0) {
            // The count is only visible in modes 1 and 3. The text is still set in other modes:
            // mode 1 shows the like-me total, and every other non-zero mode shows the access
            // total.
            binding.infoTopNum.setVisibility(enterMode == 1 || enterMode == 3 ? View.VISIBLE : View.GONE);
            binding.infoTopNum.setText(String.valueOf(enterMode == 1 ? GlobalData.census.getLikeMeAll() : GlobalData.census.getAccessAll()));
            // The tip arrays hold six entries for modes 1..6, hence the enterMode - 1 offset.
            binding.infoTopT1.setText(topTipResIds[enterMode - 1]);
            binding.infoTopT2.setText(bottomTipResIds[enterMode - 1]);
            blockViews[(enterMode - 1)].setVisibility(View.VISIBLE);

            if (enterMode == 1) {
                // Hearts start at a quarter of the screen width and spread over half the width
                // minus 20 dp. At 1080 px, with dp2px(20) giving 60, x falls between 270 and 750.
                heartOffsetX = DisplayUtils.displayMetrics.widthPixels / 4;
                heartRangeX = DisplayUtils.displayMetrics.widthPixels / 2 - DisplayUtils.dp2px(20L);
                // The heart loop runs only in mode 1 and reposts itself; finish() and onDestroy()
                // remove its pending posts.
                heartHandler.postDelayed(heartRunnable, 600);

                // Index 0 fills the centre avatar, so mode 1 needs at least one cached entry.
                // Index 2 fills the right slot and index 1 the left slot, and each side is hidden
                // when the list is too short to supply it.
                UserProfileViews.loadAvatarImage(this, ((UserListVO) GlobalData.cachedList.get(0)).getAvatar(), binding.blockImageC, UserFieldUtils.isZeroValue(((UserListVO) GlobalData.cachedList.get(0)).getSex()), true);
                if (GlobalData.cachedList.size() > 2) {
                    UserProfileViews.loadAvatarImage(this, ((UserListVO) GlobalData.cachedList.get(2)).getAvatar(), binding.blockImageR, UserFieldUtils.isZeroValue(((UserListVO) GlobalData.cachedList.get(2)).getSex()), true);
                } else {
                    binding.divAvatarR.setVisibility(View.GONE);
                }
                if (GlobalData.cachedList.size() > 1) {
                    UserProfileViews.loadAvatarImage(this, ((UserListVO) GlobalData.cachedList.get(1)).getAvatar(), binding.blockImageL, UserFieldUtils.isZeroValue(((UserListVO) GlobalData.cachedList.get(1)).getSex()), true);
                } else {
                    binding.divAvatarL.setVisibility(View.GONE);
                }
            }
        }
        // The user's own avatar and nickname appear in every mode.
        UserProfileViews.loadAvatarImage(this, userInfo.getHeadUrl(), binding.infoAvatar, UserFieldUtils.isMaleUser(), null);
        binding.infoNickname.setText(GlobalData.getUserBaseInfo().getNickName());

        //宝贝推荐
        goodsAdapter = new GoodsAdapter();
        LinearLayoutManager goodsLayoutManager = new LinearLayoutManager(this);
        goodsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.goodsList.setLayoutManager(goodsLayoutManager);
        binding.goodsList.setAdapter(goodsAdapter);
        // Inserts the gap_12 drawable between neighbouring goods items in the horizontal list.
        DividerItemDecoration goodsDivider = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        goodsDivider.setDrawable(getResources().getDrawable(R.drawable.gap_12, getTheme()));
        binding.goodsList.addItemDecoration(goodsDivider);

        // 事件监听
        binding.buttonPayStyle.setOnClickListener(new SwitchClickListener(13, this));

        binding.vipProxy.setOnClickListener(new m0_2(10, this));
        binding.vipToBuyA.setOnClickListener(new e(13, this));

        // Each title produces one card. titles must not be longer than itemIcons, and itemTexts[i]
        // needs at least as many strings as itemIcons[i] has icons, because both are indexed by
        // the same j.
        titles = getResources().getStringArray(R.array.rights_titles);
        itemTexts[0] = getResources().getStringArray(R.array.rights_item0);
        itemTexts[1] = getResources().getStringArray(R.array.rights_item1);
        itemTexts[2] = getResources().getStringArray(R.array.rights_item2);

        int pad15 = DisplayUtils.dp2px(15);
        int pad20 = DisplayUtils.dp2px(20);
        int pad10 = DisplayUtils.dp2px(10);
        for (int i = 0, len = titles.length; i < len; i++) {

            LinearLayout block = new LinearLayout(this);
            // Width fills the parent and height wraps the content.
            LinearLayout.LayoutParams blockLp = new LinearLayout.LayoutParams(-1, -2);
            blockLp.topMargin = pad15;
            block.setLayoutParams(blockLp);
            block.setOrientation(LinearLayout.VERTICAL);
            block.setPadding(pad15, pad20, pad15, pad20);
            block.setBackgroundResource(R.drawable.rect_back_brown6_g_20);
            binding.divRights.addView(block);
            TextView titleText = new TextView(this);
            titleText.setText(titles[i]);
            titleText.setTextColor(getColor(R.color.gold_5));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleText.getPaint().setFakeBoldText(true);
            block.addView(titleText);

            for (int j = 0, jLen = itemIcons[i].length; j < jLen; j++) {
                View itemView = inflater.inflate(R.layout.part_block_rights_item, null, false);
                ImageView blockIcon = (ImageView) requireView(itemView, R.id.block_icon);
                TextView blockLabel = (TextView) requireView(itemView, R.id.block_label);
                LinearLayout iv = (LinearLayout) itemView;
                blockIcon.setImageResource(itemIcons[i][j]);
                blockLabel.setText(itemTexts[i][j]);
                block.addView(iv);
                // The row was inflated without a parent, so it only gets LinearLayout params from
                // addView. This is why the cast and the top margin come after block.addView.
                LinearLayout.LayoutParams itemLp = (LinearLayout.LayoutParams) iv.getLayoutParams();
                itemLp.topMargin = pad10;
                iv.setLayoutParams(itemLp);
            }
        }

        // Draws the initial payment-method and VIP text from the default payType and the current
        // user data.
        refreshPayState();
        refreshVipState();

        // Requests the platform goods and observes the result with this activity as owner.
        // goodsList starts empty, so the row shows nothing until it is filled and the adapter is
        // notified.
        ApiClient.create(OrderApi.class).getPlatformGoods().observe(this, new i_2(19, this));
    }

    /**
     * Looks a view up inside root and throws a NullPointerException naming the missing resource. A
     * layout lacking any required id therefore fails at creation instead of later.
     */
    private static View requireView(View root, int id) {
        View view = ViewFinder.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Created on the main thread, so heart posts run where views may be touched.
     */
    public final Handler heartHandler = new Handler();
    public int heartOffsetX, heartRangeX;
    /**
     * Each run adds one pink heart at a random scale and position near the bottom of divTopI1,
     * floats it to the top while fading it out, and schedules the next run.
     */
    public final Runnable heartRunnable = new Runnable() {
        @Override
        public final void run() {
            // Scale is uniform in [1.0, 1.4).
            float scale = (float) (Math.random() * 0.4 + 1f);
            final TextIconView heart = new TextIconView(RightsActivity.this);
            heart.setText(R.string.font_heart_fill);
            heart.setTextColor(getColor(R.color.pink));
            heart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            heart.setScaleX(scale);
            heart.setScaleY(scale);
            // Starts 40 dp above the bottom of the container. The animator below then moves it
            // from that value to 0, i.e. up to the top edge.
            heart.setTranslationY(binding.divTopI1.getHeight() - DisplayUtils.dp2px(40));
            heart.setTranslationX((int) (heartOffsetX + Math.random() * heartRangeX));
            binding.divTopI1.addView(heart);

            // Flight time is 1000 to 3000 ms. The fade ends 50 ms earlier, and its end listener
            // removes the heart, so finished hearts do not accumulate in the container.
            long during = Math.round(Math.random() * 2000L) + 1000L;
            ObjectAnimator translationAnim = ObjectAnimator.ofFloat(heart, "translationY", 0F);
            translationAnim.setDuration(during).start();
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(heart, "alpha", 0F);
            alphaAnim.setDuration(during - 50L).start();
            alphaAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animation) {
                    binding.divTopI1.removeView(heart);
                }
            });

            // The next heart follows after 200 to 900 ms. The loop stops only when removeCallbacks
            // runs in finish or onDestroy.
            heartHandler.postDelayed(this, Math.round(Math.random() * 700L) + 200L);
        }
    };

    /**
     * Icon rows for the three benefit cards, matched by index with titles and itemTexts.
     */
    public final int[][] itemIcons = {
            {R.drawable.ico_m_limit, R.drawable.ico_m_star, R.drawable.ico_m_watch},
            {R.drawable.ico_m_msg, R.drawable.ico_m_send},
            {R.drawable.ico_m_vip, R.drawable.ico_m_prominent, R.drawable.ico_m_top}
    };
    public String[] titles;
    /**
     * Filled in onCreate from the three rights_item arrays.
     */
    public final String[][] itemTexts = new String[3][];

    @SuppressLint("SetTextI18n")
    public final void refreshVipState() {
        // Both the button label and the subtitle depend on hasVip. A member sees the expiry time
        // followed by the expired/valid label; anyone else sees the no-VIP hint.
        binding.vipToBuyA.setText(UserFieldUtils.hasVip() ? R.string.button_buy_vip_3 : R.string.button_buy_vip);
        if (UserFieldUtils.hasVip()) {
            binding.infoSubs.setText(GlobalData.getUserBaseInfo().getExpireTime() + " " + getString(R.string.label_time_pass));
        } else {
            binding.infoSubs.setText(R.string.hint_vip_no);
        }
    }

    // vip buy
    public final void refreshPayState() {
        /*我的支付方式*/
        binding.styleIcon.setImageResource(OrderEnum.PAY_WX.code.equals(payType.code) ? R.mipmap.ico_wx : R.mipmap.ico_alipay);
        binding.styleLabel.setText(payType.label);
    }

    /**
     * Position of the highlighted goods item; the adapter compares each bound position with it.
     */
    public int selectedIndex = ZERO;
    public List<GoodsVO> goodsList = new ArrayList<>();
    public GoodsAdapter goodsAdapter;

    /**
     * Starts as WeChat payment; refreshPayState must run after changing it for the screen to
     * match.
     */
    public OrderEnum payType = OrderEnum.PAY_WX;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Tagged<?> event) {
        // Only code 600 is handled: after a 300 ms delay it posts n0_2 with this activity. Any
        // other code is ignored. Delivery is on the main thread because of ThreadMode.MAIN.
        switch (event.code) {
            case 600:
                new Handler().postDelayed(new n0_2(6, this), 300);
                break;
        }
    }

    @Override
    public final void finish() {
        // Stops the heart loop as soon as the screen starts closing, not only at destruction.
        heartHandler.removeCallbacks(heartRunnable);
        super.finish();
    }

    public final View[] blockViews = new View[6];

    public final int[] styleIds = {7, 21, 22, 23, 24, 25, 26};
    public final int[] titleResIds = {
            R.string.title_right, R.string.title_right_1, R.string.title_right_2,
            R.string.title_right_3, R.string.title_right_4, R.string.title_right_5,
            R.string.title_right_6
    };
    public final int[] topTipResIds = {
            R.string.tips_rt_11,
            R.string.tips_rt_21,
            R.string.tips_rt_31,
            R.string.tips_rt_41,
            R.string.tips_rt_51,
            R.string.tips_rt_61
    };
    public final int[] bottomTipResIds = {
            R.string.tips_rt_12,
            R.string.tips_rt_22,
            R.string.tips_rt_32,
            R.string.tips_rt_42,
            R.string.tips_rt_52,
            R.string.tips_rt_62
    };

    public final static int ZERO = 0;


    /**
     * Inner class, so it reads goodsList, selectedIndex, itemWidth and inflater directly from the
     * activity.
     */
    public final class GoodsAdapter extends RecyclerView.Adapter {
        public final RightsActivity activity = RightsActivity.this;

        @Override
        public final GoodsViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            // Inflated with the parent so layout params exist for the width change below.
            View itemView = inflater.inflate(R.layout.part_block_vip_goods, parent, false);
            TextView blockAmount = (TextView) requireView(itemView, R.id.block_amount);
            LinearLayout blockBack = (LinearLayout) requireView(itemView, R.id.block_back);
            RelativeLayout blockDiv = (RelativeLayout) requireView(itemView, R.id.block_div);
            TextView blockPrice = (TextView) requireView(itemView, R.id.block_price);
            TextView blockTag = (TextView) requireView(itemView, R.id.block_tag);
            RelativeLayout iv = (RelativeLayout) itemView;
            PartBlockVipGoodsBinding rightsItemBinding = new PartBlockVipGoodsBinding(iv, blockAmount, blockBack,
                    blockDiv, blockPrice, blockTag);

            ViewGroup.LayoutParams itemLp = iv.getLayoutParams();
            // Sets the base width here; onBindViewHolder then widens or narrows it depending on
            // selection.
            itemLp.width = itemWidth;
            iv.setLayoutParams(itemLp);
            return new GoodsViewHolder(rightsItemBinding);
        }

        @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            final GoodsViewHolder vipHolder = (GoodsViewHolder) holder;
            GoodsVO goods = goodsList.get(position);
            boolean isChecked = position == selectedIndex;

            // The discount replaces the full amount unless it is null or zero. The shown values
            // are divided by 100 with integer division, so 2990 displays as 29.
            int price = goods.getAmount();
            if (!UserFieldUtils.isNullOrZero(goods.getDiscountAmount())) {
                price = goods.getDiscountAmount();
            }
            int priceMonth = price;

            // With service state 1, the amount line shows the undiscounted amount and the price
            // line shows the first-period price from price.
            if (goods.getServiceState() != null && goods.getServiceState() == 1) {
                vipHolder.binding.blockAmount.setText(getString(R.string.label_CNY) + goods.getAmount() / 100);
                vipHolder.binding.blockPrice.setText(String.format(getString(R.string.tips_goods_vip_first), (price / 100)));
            } else {
                vipHolder.binding.blockAmount.setText(getString(R.string.label_CNY) + (price / 100));
                // For time type 1 with a length above 1, the price is spread per month. For
                // example, 8800 over 3 gives 2933, shown as 29.
                if (goods.getTimeType() == 1 && goods.getTimeLength() > 1) {
                    priceMonth = priceMonth / goods.getTimeLength();
                }
                vipHolder.binding.blockPrice.setText(String.format(getString(R.string.tips_goods_vip_month), (priceMonth / 100)));
            }

            vipHolder.binding.blockTag.setText(goods.getTitle());
            // Only the selected item shows its back block, pink tag background and filled border,
            // and a larger bold pink price.
            vipHolder.binding.blockBack.setVisibility(isChecked ? View.VISIBLE : View.GONE);

            vipHolder.binding.blockTag.setBackgroundResource(isChecked ? R.drawable.rect_back_pink_40 : R.drawable.rect_back_pink21_40);
            vipHolder.binding.blockDiv.setBackgroundResource(isChecked ? R.drawable.back_border_pink_g_r12 : R.drawable.back_border_pink_r12);
            vipHolder.binding.blockPrice.setTextColor(getColor(isChecked ? R.color.pink : R.color.black_2));
            vipHolder.binding.blockPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, isChecked ? 18 : 16);
            vipHolder.binding.blockPrice.getPaint().setFakeBoldText(isChecked);

            ViewGroup.LayoutParams itemLp = vipHolder.binding.rootView.getLayoutParams();
            // The selected item is 20 px wider than the base and the others are 10 px narrower.
            // With the 306 px example this gives 326 and 296.
            itemLp.width = itemWidth + (isChecked ? 20 : -10);
            vipHolder.binding.rootView.setLayoutParams(itemLp);

            // A new listener gets this adapter and the bound position on every bind, so it follows
            // the item's current position.
            vipHolder.binding.rootView.setOnClickListener(new RightsTabClickListener(this, position));
        }

        @Override
        public final int getItemCount() {
            // Item count follows goodsList directly, so changes to the list need an adapter
            // notification before they show.
            return goodsList.size();
        }
    }

    public static final class GoodsViewHolder extends RecyclerView.ViewHolder {
        public final PartBlockVipGoodsBinding binding;

        /**
         * Keeps the item binding so that onBindViewHolder can reach the item views without looking
         * them up again.
         */
        public GoodsViewHolder(PartBlockVipGoodsBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

}
