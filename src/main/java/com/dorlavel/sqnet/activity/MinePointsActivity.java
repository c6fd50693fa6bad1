/*
 * Builds the points screen: onCreate inflates the layout, checks that each required child view
 * exists, wraps the views in a binding, fills welfareTasks from the welfareConfig rows and links a
 * one-page task pager to the tab strip. The seven sign-in day slots are gathered into parallel
 * arrays indexed 0 to 6 so that a day can be addressed by number. The task lists and main tasks
 * are read from GlobalData when the activity is constructed. loadData sends a request on every
 * onResume, including the first one after onCreate.
 */
package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.flyjingfish.openimagefulllib.u_2;
import com.flyjingfish.openimagelib.e;
import com.flyjingfish.openimagelib.h0_2;
import com.flyjingfish.openimagelib.j_2;
import com.flyjingfish.openimagelib.m0_2;
import com.flyjingfish.openimagelib.s_2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.PortalService;
import com.dorlavel.sqnet.components.TextIconView;
import com.dorlavel.sqnet.model.dto.TaskDTO;
import com.dorlavel.sqnet.model.vo.UserBaseVO;

import app.databinding.ActivityPointsBinding;
import app.listeners.MinePointsScrollListener;
import app.listeners.SwitchClickListener;
import app.listeners.TabSelectionStyler;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.profile.TaskListFragment;

import app.view.ViewFinder;

import java.util.ArrayList;

public class MinePointsActivity extends BaseTitleActivity {
    public ActivityPointsBinding binding;
    public LayoutInflater inflater;
    /**
     * 0 & 1 evaluates to 0, so ZERO is the constant 0 used for the header margins in onCreate.
     */
    public static final int ZERO = 0 & 1; //方便取 0

    /**
     * Read once when the activity instance is constructed; if GlobalData later holds a different
     * object, this field keeps the old reference.
     */
    public final UserBaseVO user = GlobalData.getUserBaseInfo();
    //tag
    public final int[] tagLabels = {R.string.points_tag_task
    };
    /**
     * Seven entries, in the order week_1 to week_6 and then week_0.
     */
    public final int[] weekLabels = {
            R.string.week_1, R.string.week_2,
            R.string.week_3, R.string.week_4,
            R.string.week_5, R.string.week_6,
            R.string.week_0
    };

    //任务集合模板
    public final ArrayList<TaskDTO> defaultTasks = GlobalData.cache;
    /**
     * Starts empty and is filled in onCreate from welfareConfig; it is the list given to any pager
     * position other than 0. defaultTasks, by contrast, is the same list object as
     * GlobalData.cache, not a copy.
     */
    public final ArrayList<TaskDTO> welfareTasks = new ArrayList<>();
    //主任务，从GlobalData中
    public final TaskDTO dailyTask = GlobalData.mainTask;
    /**
     * Like dailyTask, this is captured from GlobalData at construction.
     */
    public final TaskDTO weeklyTask = GlobalData.secondaryTask;

    /**
     * The four day arrays are parallel: index i holds the views for day slot i+1. For example,
     * index 0 holds div_sign_day_1, sign_day_1, sign_ico_1 and sign_num_1.
     */
    public final LinearLayout[] dayLayouts = new LinearLayout[7];
    public final TextView[] dayTexts = new TextView[7];
    public final ImageView[] dayIcons = new ImageView[7];
    public final TextView[] dayCounts = new TextView[7];
    /**
     * Sized from tagLabels, so it has one slot because tagLabels has one entry; createFragment
     * fills it lazily and returns the stored fragment on later calls.
     */
    public final Fragment[] fragments = new Fragment[tagLabels.length];

    //福利配置表
    public final int[][] welfareConfig = {{300101, -100, R.drawable.ico_look, R.string.label_welfare_m1, R.string.label_welfare_s1},
            {300102, -100, R.drawable.ico_calendar, R.string.label_welfare_m2, R.string.label_welfare_s2}};

    /**
     * Called from onResume, so the request is sent each time the screen comes back to the
     * foreground. The callback object is built first and passed into the observer, and the
     * activity is given as the owner to observe.
     */
    public final void loadData() {
        s_2 callback = new s_2(14, this);
        ApiClient.create(PortalService.class)
                .request(RequestBodies.baseParamBody()).observe(this, new h0_2(7, this, callback));
    }

    // Looks up a child view and fails with the resource name when it is absent
    private static View requireView(View root, int id) {
        View found = ViewFinder.findChildView(root, id);
        // A missing view throws at once with its resource name; for example, a layout without
        // page_tabs fails here rather than with a later null dereference.
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTransparentStatusBar();
        inflater = getLayoutInflater();
        // Inflated with no parent and without attaching; setContentView attaches the root further
        // down.
        View root = inflater.inflate(R.layout.activity_poins, null, false);
        RelativeLayout divPageTop = (RelativeLayout) requireView(root, R.id.div_page_top);
        LinearLayout divSignDay1 = (LinearLayout) requireView(root, R.id.div_sign_day_1);
        LinearLayout divSignDay2 = (LinearLayout) requireView(root, R.id.div_sign_day_2);
        LinearLayout divSignDay3 = (LinearLayout) requireView(root, R.id.div_sign_day_3);
        LinearLayout divSignDay4 = (LinearLayout) requireView(root, R.id.div_sign_day_4);
        LinearLayout divSignDay5 = (LinearLayout) requireView(root, R.id.div_sign_day_5);
        LinearLayout divSignDay6 = (LinearLayout) requireView(root, R.id.div_sign_day_6);
        LinearLayout divSignDay7 = (LinearLayout) requireView(root, R.id.div_sign_day_7);
        // The result is discarded. info_subs, page_title, top_back and top_div are only checked
        // for presence, so a layout that lacks any of them still fails here.
        requireView(root, R.id.info_subs);
        TextView mineScoreNum = (TextView) requireView(root, R.id.mine_score_num);
        TextView mineSignDays = (TextView) requireView(root, R.id.mine_sign_days);
        TextIconView pageBack = (TextIconView) requireView(root, R.id.page_back);
        RelativeLayout pageHeader = (RelativeLayout) requireView(root, R.id.page_header);
        ViewPager2 pagePager = (ViewPager2) requireView(root, R.id.page_pager);
        ScrollView pageScrollView = (ScrollView) requireView(root, R.id.page_scroll_view);
        TabLayout pageTabs = (TabLayout) requireView(root, R.id.page_tabs);
        requireView(root, R.id.page_title);
        RelativeLayout pageTop = (RelativeLayout) requireView(root, R.id.page_top);
        TextView pointsRecord = (TextView) requireView(root, R.id.points_record);
        LinearLayout scoreUpload = (LinearLayout) requireView(root, R.id.score_upload);
        TextView signDay1 = (TextView) requireView(root, R.id.sign_day_1);
        TextView signDay2 = (TextView) requireView(root, R.id.sign_day_2);
        TextView signDay3 = (TextView) requireView(root, R.id.sign_day_3);
        TextView signDay4 = (TextView) requireView(root, R.id.sign_day_4);
        TextView signDay5 = (TextView) requireView(root, R.id.sign_day_5);
        TextView signDay6 = (TextView) requireView(root, R.id.sign_day_6);
        TextView signDay7 = (TextView) requireView(root, R.id.sign_day_7);
        ImageView signIcon1 = (ImageView) requireView(root, R.id.sign_ico_1);
        ImageView signIcon2 = (ImageView) requireView(root, R.id.sign_ico_2);
        ImageView signIcon3 = (ImageView) requireView(root, R.id.sign_ico_3);
        ImageView signIcon4 = (ImageView) requireView(root, R.id.sign_ico_4);
        ImageView signIcon5 = (ImageView) requireView(root, R.id.sign_ico_5);
        ImageView signIcon6 = (ImageView) requireView(root, R.id.sign_ico_6);
        ImageView signIcon7 = (ImageView) requireView(root, R.id.sign_ico_7);
        TextView signNum1 = (TextView) requireView(root, R.id.sign_num_1);
        TextView signNum2 = (TextView) requireView(root, R.id.sign_num_2);
        TextView signNum3 = (TextView) requireView(root, R.id.sign_num_3);
        TextView signNum4 = (TextView) requireView(root, R.id.sign_num_4);
        TextView signNum5 = (TextView) requireView(root, R.id.sign_num_5);
        TextView signNum6 = (TextView) requireView(root, R.id.sign_num_6);
        TextView signNum7 = (TextView) requireView(root, R.id.sign_num_7);
        LinearLayout toSign = (LinearLayout) requireView(root, R.id.to_sign);
        TextView toSignTxt = (TextView) requireView(root, R.id.to_sign_txt);
        LinearLayout toUpload = (LinearLayout) requireView(root, R.id.to_upload);
        requireView(root, R.id.top_back);
        requireView(root, R.id.top_div);
        // The root of the layout must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout rootLayout = (RelativeLayout) root;
        // The arguments are positional and must follow the parameter order of the binding
        // constructor. Swapping two views of the same type would still compile but would wire the
        // wrong view.
        binding = new ActivityPointsBinding(rootLayout, divPageTop, divSignDay1, divSignDay2,
                divSignDay3, divSignDay4, divSignDay5, divSignDay6,
                divSignDay7, mineScoreNum, mineSignDays, pageBack, pageHeader,
                pagePager, pageScrollView, pageTabs, pageTop, pointsRecord,
                scoreUpload, signDay1, signDay2, signDay3, signDay4,
                signDay5, signDay6, signDay7, signIcon1, signIcon2,
                signIcon3, signIcon4, signIcon5, signIcon6, signIcon7,
                signNum1, signNum2, signNum3, signNum4, signNum5,
                signNum6, signNum7, toSign, toSignTxt,
                toUpload);
        setContentView(rootLayout);

        // Each row passes its five ints, in order, to TaskDTO; the two rows give two welfare
        // tasks.
        for (int[] templates : welfareConfig) {
            welfareTasks.add(new TaskDTO(templates[0], templates[1], templates[2], templates[3], templates[4]));
        }
        // The adapter must be set before TabLayoutMediator.attach further down, because attach
        // throws IllegalStateException when the pager has no adapter.
        binding.pagePager.setAdapter(new PointsPagerAdapter(this));
        //自定义设置页面的间距
        ViewGroup.LayoutParams params = binding.pageHeader.getLayoutParams();
        // The existing params are copied into RelativeLayout.LayoutParams so setMargins can be
        // applied. The header gets a top margin of GlobalData.statusBarHeight and 0 on the other
        // sides.
        params = new RelativeLayout.LayoutParams(params);
        ((RelativeLayout.LayoutParams) params).setMargins(ZERO, GlobalData.statusBarHeight, ZERO, ZERO);
        binding.pageHeader.setLayoutParams(params);

        binding.pageBack.setOnClickListener(new SwitchClickListener(11, this));
        binding.toUpload.setOnClickListener(new m0_2(8, this));
        binding.pointsRecord.setOnClickListener(new e(10, this));
        binding.toSign.setOnClickListener(new u_2(12, this));
        // Slot i of every day array must refer to the same day, since the arrays are read in
        // parallel; keep these four blocks in the same 1-to-7 order.
        dayLayouts[0] = binding.divSignDay1;
        dayLayouts[1] = binding.divSignDay2;
        dayLayouts[2] = binding.divSignDay3;
        dayLayouts[3] = binding.divSignDay4;
        dayLayouts[4] = binding.divSignDay5;
        dayLayouts[5] = binding.divSignDay6;
        dayLayouts[6] = binding.divSignDay7;
        dayTexts[0] = binding.signDay1;
        dayTexts[1] = binding.signDay2;
        dayTexts[2] = binding.signDay3;
        dayTexts[3] = binding.signDay4;
        dayTexts[4] = binding.signDay5;
        dayTexts[5] = binding.signDay6;
        dayTexts[6] = binding.signDay7;
        dayIcons[0] = binding.signIcon1;
        dayIcons[1] = binding.signIcon2;
        dayIcons[2] = binding.signIcon3;
        dayIcons[3] = binding.signIcon4;
        dayIcons[4] = binding.signIcon5;
        dayIcons[5] = binding.signIcon6;
        dayIcons[6] = binding.signIcon7;
        dayCounts[0] = binding.signNum1;
        dayCounts[1] = binding.signNum2;
        dayCounts[2] = binding.signNum3;
        dayCounts[3] = binding.signNum4;
        dayCounts[4] = binding.signNum5;
        dayCounts[5] = binding.signNum6;
        dayCounts[6] = binding.signNum7;
        binding.pageScrollView.setOnScrollChangeListener(new MinePointsScrollListener(this));
        // The third argument is the mediator's TabConfigurationStrategy, which is invoked once per
        // page; here that is once, because the adapter reports one item.
        new TabLayoutMediator(binding.pageTabs, binding.pagePager, new j_2(13, this)).attach();
        binding.pageTabs.addOnTabSelectedListener(new TabSelectionStyler());
    }

    /**
     * Supplies the pager's task-list pages: the item count follows tagLabels, and each position's
     * fragment is created once and stored in the activity's fragments array.
     */
    public final class PointsPagerAdapter extends FragmentStateAdapter {
        public PointsPagerAdapter(@NonNull FragmentActivity activity) {
            super(activity);
        }

        @Override
        public final int getItemCount() {
            return tagLabels.length;
        }

        @NonNull
        @Override
        public final Fragment createFragment(int position) {
            // Position 0 gets defaultTasks and any other position gets welfareTasks; with a single
            // tag, only position 0 is ever requested.
            if (fragments[position] == null) {
                fragments[position] = new TaskListFragment(position,
                        position == 0 ? defaultTasks : welfareTasks);
            }
            return fragments[position];
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs after onCreate on first start and again after every pause, so the data reloads
        // whenever the screen is shown.
        loadData();
    }
}
