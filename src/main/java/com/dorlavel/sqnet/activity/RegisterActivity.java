/*
 * Walks a new user through thirteen sign-up steps. The index step picks three things: the visible
 * block in stepGroups, the answer keys in fieldKeys that must be filled, and the hint typed under
 * the robot video. Answers collect in answers, and goToStep checks them with isStepValid, saves
 * them through the user API, changes step and animates the blocks. Picked images pass through
 * onActivityResult and onRequestPermissionsResult, then uploadImage sends them to object storage
 * with the credentials in ossInfo, and location results arrive as EventBus events 107 and 108.
 * onCreate must run first, since it binds every view, builds the birthday and height pickers and
 * registers for events.
 */
package com.dorlavel.sqnet.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.dorlavel.lib.interfaces.OptionItem;
import com.dorlavel.lib.view.OptionsPickerView;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.CommonApi;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.ImagePicker;
import com.dorlavel.sqnet.common.LocationHelper;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.uo.DynamicItem;
import com.dorlavel.sqnet.model.vo.OssInfoVO;
import com.dorlavel.sqnet.model.vo.TagsVO;
import com.dorlavel.sqnet.model.vo.UserBaseVO;
import com.dorlavel.sqnet.model.vo.UserExtVO;

import app.callbacks.RegisterResultCallback;
import app.databinding.DynamicRowBinding;
import app.databinding.GridBinding;
import app.databinding.EditLocationDetailBinding;
import app.databinding.BirthdayFormBinding;
import app.databinding.AvatarUploadBinding;
import app.databinding.RegisterBinding;
import app.databinding.PageListBinding;
import app.databinding.UploadStepBinding;
import app.databinding.SchoolListBinding;
import app.databinding.GenderChoiceBinding;
import app.databinding.ScaleScrollBinding;
import app.databinding.JobBinding;
import app.databinding.EditStepBinding;
import app.databinding.FlexStepTagsBinding;
import app.databinding.FlexTagsDetailBinding;
import app.databinding.FlexTagsTitleDetailBinding;
import app.databinding.WeddingListBinding;
import app.databinding.TagItemBinding;
import app.display.DisplayUtils;
import tagrows.ItemData;
import app.listeners.DispatchClickListener;
import app.listeners.DynamicDeleteCallback;
import app.listeners.DynamicIdConsumer;
import app.listeners.DynamicItemCollector;
import app.listeners.GuideClickListener;
import app.listeners.MultiActionClickListener2;
import app.listeners.RegisterCallbacks;
import app.listeners.RegisterClickListener;
import app.listeners.RegisterClickListener2;
import app.listeners.RegisterClickListener3;
import app.listeners.RegisterDynamicOneClickListener;
import app.listeners.RegisterDynamicThreeClickListener;
import app.listeners.RegisterDynamicTwoClickListener;
import app.listeners.RegisterEditorActionListener;
import app.listeners.RegisterLocationClickListener;
import app.listeners.RegisterMessageHandler;
import app.listeners.RegisterResultListener;
import app.listeners.RegisterResultObserver;
import app.listeners.RegisterResultObserver2;
import app.listeners.RegisterScrollListener;
import app.listeners.RegisterTagsConsumer;
import app.listeners.RegisterFieldWatcher;
import app.log.Logger;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.net.ServerAddress;
import observers.IndexedObserver;
import app.permission.PermissionUtils;
import app.config.PickerOptions;
import app.toast.ToastUtils;
import app.util2.UserProfileViews;
import app.util2.DateUtils;
import app.ui.PopupDialog;
import app.ui.Tagged;
import app.ui.TipsPopup;
import app.util.RandomDigits;
import app.util.StringUtils;
import app.view.ViewFinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BaseTitleActivity, which supplies the showLoading, dismissLoading and
 * setTransparentStatusBar calls used here; the nested adapters read this activity's answers,
 * fieldKeys and inflater directly.
 */
public class RegisterActivity extends BaseTitleActivity {
    public static final int DEFAULT_INDEX = 0;
    public RegisterBinding binding;
    /**
     * Index of the current step, 0 to 12; it indexes fieldKeys, fieldTypes, stepGroups and
     * stepTexts, and goToStep is the only method here that changes it.
     */
    public int step = 0;

    // 表单数据 和 标签选项缓存
    public final HashMap answers = new HashMap<String, Object>();
    /**
     * Tag option lists by group index, read by fillTags; a missing or empty entry makes fillTags
     * add nothing.
     */
    public final HashMap<Integer, List<TagsVO>> optionsByIndex = new HashMap<>();

    /**
     * Row n lists the answer keys step n must fill before isStepValid passes, so step 1 needs both
     * birthday and star and step 5 needs areaNo, areaName and jiguan. The row count, 13, fixes the
     * last step index, 12, used by goToStep and onCompletedStep.
     */
    public final String[][] fieldKeys = {     // 缓存字段
            {"sex"},
            {"birthday", "star"},
            {"height"},
            {"school", "edu"},
            {"profession", "income"},
            {"areaNo", "areaName", "jiguan"},
            {"wedding"},
            {"nickName"},
            {"headUrl"},
            {"dynamic"},
            {"personality"},
            {"likes"},
            {"hopes"},
    };

    /**
     * Per-step flags: onCreate shows the skip button only when entry 0 is odd, setDefaultAvatar
     * sets entry 8 to 2, and a forward goToStep subtracts 2 from any entry above 1, so a 2 drops
     * back to 0.
     */
    public final int[] fieldTypes = {    // 字段状态
            0,  // 0
            0,  // 1
            0,  // 2
            0,  // 3
            0,  // 4
            0,  // 5
            0,  // 6
            0,  // 7
            0,  // 8
            1,  // 9
            0,  // 10
            0,  // 11
            0,  // 12
    };

    /**
     * 字段（步骤）的提示
     */
    public final int[] tipTitleRes = {
            R.string.tips_reg_0,
            R.string.tips_reg_1,
            R.string.tips_reg_2,
            R.string.tips_reg_3,
            R.string.tips_reg_4,
            R.string.tips_reg_5,
            R.string.tips_reg_6,
            R.string.tips_reg_7,
            R.string.tips_reg_8,
            R.string.tips_reg_9,
            R.string.tips_reg_10,
    };
    /**
     * Hint bodies per step, with rows for steps 0 to 6 only; onGenderChanged formats entry [0][0]
     * with two values.
     */
    public final int[][] tipContentRes = {
            {R.string.tips_reg_0_1},
            {R.string.tips_reg_1_1},
            {R.string.tips_reg_2_1, R.string.tips_reg_2_2},
            {R.string.tips_reg_3_1, R.string.tips_reg_3_2},
            {R.string.tips_reg_4_1, R.string.tips_reg_4_2, R.string.tips_reg_4_3,
                    R.string.tips_reg_4_4, R.string.tips_reg_4_5, R.string.tips_reg_4_6,
                    R.string.tips_reg_4_7},
            {R.string.tips_reg_5_1},
            {R.string.tips_reg_6_1},
    };

    /**
     * 星座相关
     */
    public final int[] starNameRes = {
            R.string.font_star_1,
            R.string.font_star_2,
            R.string.font_star_3,
            R.string.font_star_4,
            R.string.font_star_5,
            R.string.font_star_6,
            R.string.font_star_7,
            R.string.font_star_8,
            R.string.font_star_9,
            R.string.font_star_10,
            R.string.font_star_11,
            R.string.font_star_12,
    };
    /**
     * Both star arrays are filled in onCreate from resource arrays and stay null until then.
     */
    public String[] starNames; // 资源文件：星座的名称
    public int[] starDates;  // 资源文件：星座的日期

    /**
     * 自定义变量
     */
    public final Animation[] stepAnimations = new Animation[2];
    /**
     * One content block per step, all present in the layout at once; goToStep makes the next one
     * visible and animates it, and refreshDynamicList replaces entry 9 with the list page.
     */
    public final ViewGroup[] stepGroups = new ViewGroup[13];      // step内容block列表

    /**
     * Both stay 0 until goToStep first advances onto step 2, which computes them from the laid-out
     * height views.
     */
    public int scrollOffset = 0;
    public int scrollBase = 0;

    /**
     * 动态图像: tabs & images etc
     */
    public final ArrayList<DynamicItem> dynamicItems = new ArrayList<>();
    /**
     * Raw list of already chosen items; refreshDynamicList runs each through DynamicItemCollector
     * before rebuilding dynamicItems.
     */
    public final ArrayList selectedItems = new ArrayList<>();
    /**
     * Item types still offered for adding; refreshDynamicList feeds each one to DynamicIdConsumer.
     */
    public final ArrayList<Integer> dynamicTypes = new ArrayList<>();
    {
        // Seeds one empty DynamicItem per type 1 to 3; DynamicAdapter indexes dynamicTipRes by
        // type - 1, so these map to entries 0, 1 and 2.
        for (int i = 1; i <= 3; i++) {
            dynamicItems.add(new DynamicItem(i));
            dynamicTypes.add(i);
        }
    }

    /**
     * 性别/性别选择
     */
    public boolean isMale = true;
    /**
     * 2 when male and 1 when female after onGenderChanged; it is the index of the height footer
     * tile that gets the pink background.
     */
    public int selectedGenderIndex = 0;

    /**
     * 生日/生日选择
     */
    public final ArrayList<OptionItem> years = new ArrayList<>();
    /**
     * Picker columns in OptionsPickerView shape: months.get(y) is the month list for years.get(y),
     * and days.get(y).get(m) is the day list for that month, so the three must stay aligned by
     * index.
     */
    public final ArrayList<List<OptionItem>> months = new ArrayList<>();
    public final ArrayList<List<List<OptionItem>>> days = new ArrayList<>();
    /**
     * Preselected birthday as year, month counted from 1, and day; onCreate sets it and
     * showBirthdayPicker uses it to find the initial wheel positions.
     */
    public final int[] birthdayValues = {0, 0, 0};

    public RelativeLayout popupLayout = null;
    public boolean isEditing = false;
    /**
     * Block last animated by goToStep: the incoming block when moving forward, the outgoing one
     * when moving back.
     */
    public ViewGroup currentStep = null;

    /**
     * Gate for goToStep: every call that gets past validation pre-increments it, and only the call
     * that brings it to 0 proceeds, so from -1 one move runs and later calls return until the
     * value is lowered again.
     */
    public int stepLock = -1;
    /**
     * Hint text per step; TypewriterHelper.showText stores into the slot for step and the typing
     * runnable reads that same slot on every tick.
     */
    public final String[] stepTexts = new String[fieldKeys.length];
    public final TypewriterHelper typewriter = new TypewriterHelper();

    /**
     * When true, a location result writes both the area and the native-place fields; when false
     * only nickNameView gets the label and lastAreaNo decides which answers change.
     */
    public boolean inEditMode = false;
    /**
     * Indexed by DynamicItem.type - 1 for the add prompts and for the upload dialog title.
     */
    public final int[] dynamicTipRes = new int[]{
            R.string.tips_dynamic_live,
            R.string.tips_dynamic_like,
            R.string.tips_dynamic_travel,
    };
    /**
     * One entry longer than dynamicTipRes, so index 3 exists only here.
     */
    public final int[] dynamicTipSubRes = new int[]{
            R.string.tips_dynamic_live_s,
            R.string.tips_dynamic_like_s,
            R.string.tips_dynamic_travel_s,
            R.string.tips_dynamic_other_s,  // other:3
    };
    /**
     * Item the image picker is filling: pickDynamicImage sets it, onActivityResult writes the
     * local path into it, and a successful album upload replaces that path with the object key.
     */
    public DynamicItem currentDynamic;

    public LayoutInflater inflater;
    /**
     * Counts failed uploads of the current image; uploadImage retries while it is below 3 and
     * resets it to 0 on success or after giving up.
     */
    public int uploadRetries = 0;
    /**
     * Receives the resolved city label when a location result arrives outside edit mode.
     */
    public TextView nickNameView;
    public String maleLabel;
    public String femaleLabel;
    /**
     * Last dialog opened by onActivityResult for a non-avatar image.
     */
    public PopupDialog uploadDialog;
    /**
     * Local file path of the last picked image; uploadImage takes the file suffix from it for
     * album uploads.
     */
    public String selectedPath;
    /**
     * Image being handled: set by the picker result, replaced by the crop output or by takePhoto,
     * and used as the upload source.
     */
    public Uri imageUri;
    /**
     * Bucket, region and temporary credentials that uploadImage reads; it must be filled before
     * uploadImage runs.
     */
    public OssInfoVO ossInfo;
    /**
     * Key of the address field the user last chose to fill; a location result compares it with
     * areaNo and jiguan.
     */
    public String lastAreaNo;

    /**
     * List adapters for the education and job search lists, created in onCreate with levels 3 and
     * 4.
     */
    public OptionAdapter firstLevelAdapter;
    public OptionAdapter secondLevelAdapter;
    public DynamicAdapter dynamicAdapter;
    public DividerItemDecoration topDivider;
    public DividerItemDecoration bottomDivider;
    /**
     * Created on the first showBirthdayPicker call and reused afterwards.
     */
    public OptionsPickerView<OptionItem> pickerDialog;

    /**
     * Its callback is RegisterMessageHandler, which receives message 109 after each successful
     * upload.
     */
    public final Handler uploadHandler = new Handler(new RegisterMessageHandler(this));

    public final int[][] percentRanges = new int[][]{
            {78, 10},
            {89, 5},
            {},
            {95, 3},
            {99, 0}
    };

    /**
     * Shows one tappable tag per OptionItem for a single-choice field; groupIndex and fieldIndex
     * pick the answer key as fieldKeys[groupIndex][fieldIndex].
     */
    public final class TagAdapter extends RecyclerView.Adapter<TagViewHolder> {

        public final RegisterActivity activity = RegisterActivity.this;

        public List<OptionItem> items = new ArrayList<>();
        public final int groupIndex;
        public final int fieldIndex;

        public TagAdapter(int groupIndex, int fieldIndex) {
            this.groupIndex = groupIndex;
            this.fieldIndex = fieldIndex;
        }

        @NonNull
        @Override
        public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemData binding = ItemData.inflate(inflater, parent);
            return new TagViewHolder(binding);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
            final OptionItem item = items.get(position);
            final ItemData binding = holder.binding;
            binding.getRoot().setTag(item.getC());
            ((TextView) binding.labelText).setText(item.getV());

            // A tag counts as chosen when the answer for this key, turned into text, equals its
            // code; for example, the answer Integer 3 matches code "3". With no answer, nothing is
            // marked.
            boolean isSelected = answers.containsKey(fieldKeys[groupIndex][fieldIndex])
                    && item.getC().equals(String.valueOf(answers.get(fieldKeys[groupIndex][fieldIndex])));
            ((TextView) binding.labelText).setTextColor(getColor(isSelected ? R.color.tag_font_pink : R.color.tag_font_black));
            ((ImageView) binding.checkIcon).setVisibility(isSelected ? View.VISIBLE : View.GONE);
            binding.getRoot().setBackgroundResource(isSelected ? R.drawable.tags_back_small_on : R.drawable.tags_back_small);
            binding.getRoot().setOnClickListener(new MultiActionClickListener2(2, this, item));
        }

        @Override
        public int getItemCount() {
            // Null-safe because items is a public field that can be reassigned.
            return items != null ? items.size() : 0;
        }
    }

    public static final class TagViewHolder extends RecyclerView.ViewHolder {
        public final ItemData binding;

        public TagViewHolder(ItemData binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Plain text list for the education and job searches; the click listener receives this
     * adapter, which carries level, together with the tapped item.
     */
    public final class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {

        public final RegisterActivity outer = RegisterActivity.this;

        public final int level;
        public List<OptionItem> items = new ArrayList<>();

        public OptionAdapter(int level) {
            this.level = level;
        }

        @NonNull
        @Override
        public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final TagItemBinding binding = TagItemBinding.inflateSelection(inflater, parent);
            return new OptionViewHolder(binding);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
            final OptionItem item = items.get(position);
            final TagItemBinding binding = holder.binding;
            binding.text.setText(item.getV());
            binding.layout.setOnClickListener(new DispatchClickListener(2, this, item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public static final class OptionViewHolder extends RecyclerView.ViewHolder {
        public final TagItemBinding binding;

        public OptionViewHolder(TagItemBinding binding) {
            super(binding.layout);
            this.binding = binding;
        }
    }

    /**
     * Lists the dynamic image slots; a filled slot shows its picture with a remove button, and an
     * empty slot shows an add prompt for its type.
     */
    public final class DynamicAdapter extends RecyclerView.Adapter<DynamicViewHolder> {
        public final RegisterActivity activity = RegisterActivity.this;
        public List<DynamicItem> items = new ArrayList<>();

        @NonNull
        @Override
        public DynamicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            DynamicRowBinding binding = DynamicRowBinding.inflate(inflater, parent);
            return new DynamicViewHolder(binding);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull DynamicViewHolder holder, int position) {
            final DynamicItem item = items.get(position);
            // A non-blank url means the slot already has an image, so the picture and remove
            // button replace the add prompt.
            boolean flag = ViewFinder.hasText(item.url);

            final DynamicRowBinding binding = holder.binding;
            binding.addDivider.setVisibility(flag ? View.GONE : View.VISIBLE);
            binding.viewDivider.setVisibility(flag ? View.VISIBLE : View.GONE);

            if (ViewFinder.hasText(item.url)) {
                UserProfileViews.loadImageWithSize(RegisterActivity.this, item.url, binding.rowPicture, 2, false);
                binding.rowText.setVisibility(ViewFinder.hasText(item.content) ? View.VISIBLE : View.GONE);
                binding.rowText.setText(item.content);
                // The remove listener receives the position as it was when this row was bound.
                binding.removeButton.setOnClickListener(new GuideClickListener(position, 1, this));
                return;
            }

            // Empty slots show the prompt for their type, picked as type - 1, so type 2 shows the
            // second entry of each array; the item is stored on the add button so its click
            // listener has it at hand.
            binding.addTitleView.setText(dynamicTipRes[item.type - 1]);
            binding.addTextView.setText(dynamicTipSubRes[item.type - 1]);
            binding.addDivider.setTag(item);
            binding.addDivider.setOnClickListener(new com.flyjingfish.openimagefulllib.u_2(13, this));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public static final class DynamicViewHolder extends RecyclerView.ViewHolder {
        public final DynamicRowBinding binding;

        public DynamicViewHolder(DynamicRowBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }
    }

    public RegisterActivity() {
        this.isEditing = false;
    }

    /**
     * Types the hint for the current step into dialogPopup one character at a time on a
     * main-thread handler; stepTexts[step] is read on every tick, so goToStep cancels the runnable
     * before changing step.
     */
    public final class TypewriterHelper {

        /**
         * Length of the text being typed and the number of characters to show on the next tick;
         * the runnable stops once typedCount exceeds targetLength.
         */
        public int targetLength = 0;
        public int typedCount = 1;
        public final Handler handler = new Handler();

        public final void showText(String string) {

            // A null argument keeps and retypes the text already stored for this step.
            if (string != null) stepTexts[step] = string;
            binding.appRobot.start();
            startTyping();
        }

        public final void startTyping() {
            // Cancels any typing in progress so that two runnables never write to the popup at
            // once.
            handler.removeCallbacks(typeRunnable);
            targetLength = stepTexts[step].length();
            typedCount = 1;

            Logger.logDebug(this, step + "  *****    current content: " + stepTexts[step]);
            // Blank text leaves the popup as it was and schedules nothing.
            if (StringUtils.isBlank(stepTexts[step])) return;

            // The first character appears after 360 ms and one more every 35 ms, so a 5-character
            // hint is complete at 360 + 4 × 35 = 500 ms and the next tick ends the loop.
            handler.postDelayed(typeRunnable, 360);
        }

        // 逐字显示当前步骤的提示文字
        public final Runnable typeRunnable = new Runnable() {
            @Override
            public void run() {
                if (typedCount > targetLength) {
                    handler.removeCallbacks(typeRunnable);
                    return;
                }

                binding.dialogPopup.setText(
                    stepTexts[step].substring(0, typedCount++)
                );
                handler.postDelayed(this, 35);
            }
        };
    }

    /**
     * Opens RegisterAuthActivity and closes this screen through superFinish, since the overridden
     * finish only steps the wizard back.
     */
    public static void openAuthAndFinish(RegisterActivity activity) {
        activity.startActivity(new Intent(activity, RegisterAuthActivity.class));
        activity.superFinish();
    }

    /**
     * Reaches Activity.finish, bypassing the override below.
     */
    private void superFinish() {
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the robot video whenever the screen returns to the foreground.
        binding.appRobot.start();
    }

    @SuppressLint("SetTextI18n")
    public final void onGenderChanged(Integer arg) {

        answers.put(fieldKeys[0][0], arg);
        // isMale comes from UserFieldUtils.isZeroValue on the code, and every ternary below
        // branches on it.
        isMale = UserFieldUtils.isZeroValue(arg);

        // 设置下一步按钮
        binding.genderStep.nextLabel.setBackgroundResource(R.drawable.button_back_small);
        binding.genderStep.femaleLabel.setTextColor(getColor(isMale ? R.color.button_font_gray : R.color.button_font_black));
        binding.genderStep.maleLabel.setTextColor(getColor(isMale ? R.color.button_font_black : R.color.button_font_gray));

        // 性别选项按钮：男女
        binding.genderStep.maleIcon.setAlpha(isMale ? 1f : 0.8f);
        binding.genderStep.femaleIcon.setAlpha(isMale ? 0.8f : 1f);

        // 背景设置
        binding.genderStep.femaleOption.setBackgroundResource(isMale ? R.drawable.reg_gender_back : R.drawable.reg_gender_back_on);
        binding.genderStep.maleOption.setBackgroundResource(isMale ? R.drawable.reg_gender_back_on :  R.drawable.reg_gender_back);

        // Inserts the her or his word into the title of the step 12 tags.
        binding.tags2Step.titleText.setText(
                String.format(getString(R.string.tips_tags_2), getString(isMale ? R.string.hint_her : R.string.hint_his))
        );
        selectedGenderIndex = isMale ? 2 : 1;

        // 滚动设置
        binding.heightStep.scroll.scrollTo(0, isMale ? 1000 : 0);
        for (int i = 0; i < binding.heightStep.footer.getChildCount(); i++) {
            binding.heightStep.footer.getChildAt(i).setBackgroundResource(
                    this.selectedGenderIndex == i ? R.drawable.back_pink2_20 : 0
            );
        }

        // 步骤提示
        String tips = String.format(getString(tipContentRes[0][0]),
                isMale ? GlobalData.lastSyncTime : GlobalData.lastActiveTime, isMale ? maleLabel : femaleLabel);
        typewriter.showText(tips);
    }

    /**
     * Opens the three-wheel birthday picker positioned on birthdayValues; the selection comes back
     * through RegisterCallbacks.
     */
    public final void showBirthdayPicker() {

        // Each index is searched inside the list chosen by the previous one, and a value that is
        // not found gives index 0; for example, day 31 looked up in a 30-day month selects day 1.
        int i1 = findOptionIndex(birthdayValues[0], years);
        int i2 = findOptionIndex(birthdayValues[1], months.get(i1));
        int i3 = findOptionIndex(birthdayValues[2], days.get(i1).get(i2));

        // The picker is built once; later calls only refresh its lists and selection.
        if (pickerDialog == null) {

            RegisterCallbacks callback = new RegisterCallbacks(this);
            PickerOptions options = new PickerOptions();
            options.context = this;
            options.optionsSelectListener = callback;
            pickerDialog = new OptionsPickerView<>(options);
        }

        // 隐藏控件
        pickerDialog.findView(R.id.btnCancel).setVisibility(View.GONE);

        String title = getString(R.string.label_register_birthday);
        TextView titleView = (TextView) pickerDialog.findView(R.id.tvTitle);
        if (titleView != null) titleView.setText(title);

        // The lists are set first, and the three indexes are then written into the picker's
        // options and applied by setSelectOptions before show.
        pickerDialog.setPicker(years, months, days);
        pickerDialog.isOptionsMode = true;
        pickerDialog.pickerLayout.setVisibility(View.VISIBLE);
        pickerDialog.optionsText.setVisibility(View.GONE);

        PickerOptions pickerOptions = pickerDialog.host;
        pickerOptions.option1 = i1;
        pickerOptions.option2 = i2;
        pickerOptions.option3 = i3;
        pickerDialog.setSelectOptions();
        pickerDialog.show();
    }

    /**
     * Routes picker and crop results by request code; any result other than RESULT_OK is ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        if(resultCode != RESULT_OK) return;

        if (requestCode == 11101 && intent != null) {

            // The selection result carries parallel lists of paths and URIs, and only the first
            // entry of each is used.
            List<String> pathList = intent.getStringArrayListExtra("extra_result_selection_path");
            selectedPath = pathList.get(0);
            currentDynamic.url = selectedPath;

            List<Uri> resultList = intent.getParcelableArrayListExtra("extra_result_selection");
            imageUri = resultList.get(0);

            // A type 0 item goes straight to cropping, keeping the URI the cropper returns; any
            // other type opens the caption dialog.
            if (currentDynamic.type == 0) {
                imageUri = new ImagePicker(this).cropImage(imageUri);
                return;
            }

            // The dialog gets the image and a title for the item's type; its outcome arrives
            // through RegisterResultListener.
            PopupDialog dialog = PopupDialog.create(this, 10);
            dialog.resultListener = new RegisterResultListener(this);
            int type = currentDynamic.type;
            // Type 4 gets title res 0 instead of a dynamicTipRes entry.
            dialog.setTitleText(type != 4 ? dynamicTipRes[type - 1] : 0);
            dialog.imageUri = imageUri;
            dialog.bottom = true;
            uploadDialog = dialog;

            dialog.show();
            return;

        }

        // This branch does not read the intent; it crops whatever imageUri already holds, such as
        // the URI saved by takePhoto.
        if (requestCode == 11100) {

            imageUri = new ImagePicker(this).cropImage(imageUri);
            return;
        }

        if (requestCode != 11102) return;

        // A real avatar replaces the default, so the step 8 flag that setDefaultAvatar sets is
        // cleared before the preview loads.
        fieldTypes[8] = 0;
        Glide.with(this)
                .load(imageUri)
                .centerCrop()
                .into(binding.avatarStep.editAvatar);

        // 云存储
        requestOssUpload(new com.flyjingfish.openimagelib.k_2(15, this));

        // 显示头像预览与按钮
        showAvatarPreview();
    }

    /**
     * step start
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // root
        setTransparentStatusBar();
        // Registered here and unregistered in onDestroy, so events 107 and 108 reach
        // onMessageEvent only while the screen exists.
        EventBus.getDefault().register(this);
        inflater = getLayoutInflater();
        View rootView = inflater.inflate(R.layout.activity_register, null, false);

        // 绑定视图：缺少必需的子视图时抛出异常
        int missingId;
        // Each lookup records its id in missingId before checking, so a break leaves the failing
        // id for the exception after the block; the success path returns from inside the block.
        bind:
        {
            missingId = R.id.app_robot;
            VideoView appRobot = (VideoView) ViewFinder.findChildViewById(rootView, R.id.app_robot);
            if (appRobot == null) break bind;

            missingId = R.id.dialog_popup;
            TextView dialogPopup = (TextView) ViewFinder.findChildViewById(rootView, R.id.dialog_popup);
            if (dialogPopup == null) break bind;

            missingId = R.id.div_register;
            if (ViewFinder.findChildViewById(rootView, R.id.div_register) == null) break bind;
            // The root view itself is the RelativeLayout; div_register is only checked for
            // presence.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            missingId = R.id.page_header;
            RelativeLayout pageHeader = (RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.page_header);
            if (pageHeader == null) break bind;

            missingId = R.id.reg_0;
            View genderView = ViewFinder.findChildViewById(rootView, R.id.reg_0);
            if (genderView == null) break bind;
            GenderChoiceBinding genderStep = (GenderChoiceBinding) DataBindingUtil.bind(genderView);

            missingId = R.id.reg_1;
            View ageView = ViewFinder.findChildViewById(rootView, R.id.reg_1);
            if (ageView == null) break bind;
            BirthdayFormBinding ageStep = (BirthdayFormBinding) DataBindingUtil.bind(ageView);

            missingId = R.id.reg_10;
            View tags1View = ViewFinder.findChildViewById(rootView, R.id.reg_10);
            if (tags1View == null) break bind;
            FlexTagsDetailBinding tags1Step = (FlexTagsDetailBinding) DataBindingUtil.bind(tags1View);

            missingId = R.id.reg_11;
            View tags0View = ViewFinder.findChildViewById(rootView, R.id.reg_11);
            if (tags0View == null) break bind;
            FlexStepTagsBinding tags0Step = (FlexStepTagsBinding) DataBindingUtil.bind(tags0View);

            missingId = R.id.reg_12;
            View tags2View = ViewFinder.findChildViewById(rootView, R.id.reg_12);
            if (tags2View == null) break bind;
            FlexTagsTitleDetailBinding tags2Step = (FlexTagsTitleDetailBinding) DataBindingUtil.bind(tags2View);

            missingId = R.id.reg_2;
            View heightView = ViewFinder.findChildViewById(rootView, R.id.reg_2);
            if (heightView == null) break bind;
            ScaleScrollBinding heightStep = (ScaleScrollBinding) DataBindingUtil.bind(heightView);

            missingId = R.id.reg_3;
            View eduView = ViewFinder.findChildViewById(rootView, R.id.reg_3);
            if (eduView == null) break bind;
            SchoolListBinding eduStep = (SchoolListBinding) DataBindingUtil.bind(eduView);

            missingId = R.id.reg_4;
            View jobView = ViewFinder.findChildViewById(rootView, R.id.reg_4);
            if (jobView == null) break bind;
            JobBinding jobStep = (JobBinding) DataBindingUtil.bind(jobView);

            missingId = R.id.reg_5;
            View addressView = ViewFinder.findChildViewById(rootView, R.id.reg_5);
            if (addressView == null) break bind;
            EditLocationDetailBinding addressStep = (EditLocationDetailBinding) DataBindingUtil.bind(addressView);

            missingId = R.id.reg_6;
            View weddingView = ViewFinder.findChildViewById(rootView, R.id.reg_6);
            if (weddingView == null) break bind;
            WeddingListBinding weddingStep = (WeddingListBinding) DataBindingUtil.bind(weddingView);

            missingId = R.id.reg_7;
            View nameView = ViewFinder.findChildViewById(rootView, R.id.reg_7);
            if (nameView == null) break bind;
            EditStepBinding nameStep = (EditStepBinding) DataBindingUtil.bind(nameView);

            missingId = R.id.reg_8;
            View avatarView = ViewFinder.findChildViewById(rootView, R.id.reg_8);
            if (avatarView == null) break bind;
            AvatarUploadBinding avatarStep = (AvatarUploadBinding) DataBindingUtil.bind(avatarView);

            missingId = R.id.reg_9;
            View dynamicView = ViewFinder.findChildViewById(rootView, R.id.reg_9);
            if (dynamicView == null) break bind;
            UploadStepBinding dynamicStep = (UploadStepBinding) DataBindingUtil.bind(dynamicView);

            missingId = R.id.reg_9_2;
            View dynamic2View = ViewFinder.findChildViewById(rootView, R.id.reg_9_2);
            if (dynamic2View == null) break bind;
            PageListBinding dynamicStep2 = (PageListBinding) DataBindingUtil.bind(dynamic2View);

            missingId = R.id.step_pass;
            TextView stepPass = (TextView) ViewFinder.findChildViewById(rootView, R.id.step_pass);
            if (stepPass == null) break bind;

            binding = new RegisterBinding(rootLayout, appRobot, dialogPopup, rootLayout, pageHeader,
                    genderStep, ageStep, tags1Step, tags0Step, tags2Step, heightStep, eduStep, jobStep,
                    addressStep, weddingStep, nameStep, avatarStep, dynamicStep, dynamicStep2, stepPass);
            setContentView(rootLayout);

            // page-header
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(binding.pageHeader.getLayoutParams());
            // Pushes the header, and below it the list page's back button, down by the status bar
            // height, since the status bar is transparent.
            params1.setMargins(0, GlobalData.statusBarHeight, 0, 0);
            binding.pageHeader.setLayoutParams(params1);

            // dynamic-group
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(binding.dynamicStep2.stepPrevious.getLayoutParams());
            params2.setMargins(0, GlobalData.statusBarHeight, 0, 0);
            binding.dynamicStep2.stepPrevious.setLayoutParams(params2);

            // app-robot
            String packageName = getPackageName();
            // Builds an android.resource URI for the robot video from the package name and a
            // literal numeric resource id.
            String path = "android.resource://" + packageName + "/2131820555";
            binding.appRobot.setVideoURI(Uri.parse(path));

            // date
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -18);
            calendar.add(Calendar.DAY_OF_MONTH, 1);

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            List<OptionItem> tmpItems = new ArrayList<>();
            // One shared list of days 1 to 31; shorter months take subList views of it rather than
            // copies.
            for (int i = 1; i <= 31; i++)
                tmpItems.add(new OptionItem(String.valueOf(i), String.valueOf(i)));

            /**
             * 初始化 生日年月日
             */
            List<OptionItem> months = new ArrayList<>();
            List<List<OptionItem>> days = new ArrayList<>();
            // days is the non-leap month layout and days2 the leap one; they differ only in
            // February, with 28 against 29 entries.
            List<List<OptionItem>> days2 = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                months.add(new OptionItem(String.valueOf(i), String.valueOf(i), tmpItems));
                if (i == 2) { // 2月
                    days.add(tmpItems.subList(0, 28));
                    days2.add(tmpItems.subList(0, 29));
                    continue;
                }

                if (i == 4 || i == 6 || i == 9 || i == 11) { // 4,6,9,11月
                    days.add(tmpItems.subList(0, 30));
                    days2.add(tmpItems.subList(0, 30));
                    continue;
                }

                days.add(tmpItems);
                days2.add(tmpItems);
            }

            // Starts 53 years before the cut-off year and adds 54 years, so with cut-off year Y
            // the wheel runs from Y-53 to Y.
            year = year - 52 - 1;
            for (int i = 0; i < 54; i++) {
                int y = year + i;
                this.years.add(new OptionItem(String.valueOf(y), String.valueOf(y)));
                this.months.add(months);
                // A year divisible by 4 but not by 100, or divisible by 400, gets the leap layout.
                this.days.add(y % 4 == 0 && y % 100 != 0 || y % 400 == 0 ? days2 : days);
            }

            /**
             * 最后一年截止到当前月日
             */
            List<OptionItem> months2 = this.months.remove(this.months.size() - 1);
            this.months.add(months2.subList(0, month + 1));
            List<List<OptionItem>> days3 = this.days.remove(this.days.size() - 1);
            // 复制，避免修改其他年份共用的列表
            List<List<OptionItem>> days4 = new ArrayList<>(days3.subList(0, month + 1));
            this.days.add(days4);

            // days.get(years.size - 1).get(months.size - 1)
            List<OptionItem> days5 = days4.get(days4.size() - 1);
            // Only the copied outer list is changed; the last month's entry becomes a subList
            // view, so tmpItems itself stays whole.
            days4.set(days4.size() - 1, days5.subList(0, day));

            /**
             * 字符串变量 - 性别标签
             */
            maleLabel = getString(R.string.label_gender_male);
            femaleLabel = getString(R.string.label_gender_female);

            /**
             * 星座变量初始化
             */
            starNames = getResources().getStringArray(R.array.star_names);
            starDates = getResources().getIntArray(R.array.star_dates);

            /**
             * step0+ 初始化 步骤控件
             */
            stepGroups[0] = binding.genderStep.optionRow;
            stepGroups[1] = binding.ageStep.divNote;

            stepGroups[2] = binding.heightStep.header;
            stepGroups[3] = binding.eduStep.schoolRoot;
            stepGroups[4] = binding.jobStep.schoolRoot;
            stepGroups[5] = binding.addressStep.divEditAreaLayout;
            stepGroups[6] = binding.weddingStep.linearLayout;
            stepGroups[7] = binding.nameStep.linearLayout;
            stepGroups[8] = binding.avatarStep.uploadDiv;
            stepGroups[9] = binding.dynamicStep.firstRow;

            stepGroups[10] = binding.tags1Step.linearLayout;
            stepGroups[11] = binding.tags0Step.linearLayout;
            stepGroups[12] = binding.tags2Step.linearLayout;

            for (int i = 0; i < stepGroups.length; i++) {

                // Only the starting step's block is visible; INVISIBLE keeps the other blocks laid
                // out.
                stepGroups[i].setVisibility(i == step ? View.VISIBLE : View.INVISIBLE);
                // Steps 1 to 9 get a previous-button handler, and every block must contain a
                // step_next view for the line below.
                if (i > 0 && i < 10)
                    stepGroups[i].findViewById(R.id.step_previous).setOnClickListener(new RegisterDynamicThreeClickListener(this, 0));

                stepGroups[i].findViewById(R.id.step_next).setOnClickListener(new RegisterClickListener(this, 0));
            }

            binding.dynamicStep2.stepIcon.setOnClickListener(new RegisterLocationClickListener(this, 0));
            binding.dynamicStep2.stepNext.setOnClickListener(new RegisterClickListener2(this, 0));

            /*
             * Animation-动画初始化 and callback, 下一个步骤动画
             */
            stepAnimations[0] = AnimationUtils.loadAnimation(this, R.anim.trans_alpha_right_in);
            stepAnimations[1] = AnimationUtils.loadAnimation(this, R.anim.trans_alpha_right_out);
            stepAnimations[0].setAnimationListener(new RegisterStepEndListener(this));
            stepAnimations[1].setAnimationListener(new RegisterHintAnimationListener(this));

            /*
             * 列表分隔线
             */
            topDivider = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
            topDivider.setDrawable(getResources().getDrawable(R.drawable.gap_12, getTheme()));

            bottomDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            bottomDivider.setDrawable(getResources().getDrawable(R.drawable.gap_12, getTheme()));

            DividerItemDecoration divider2 = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            divider2.setDrawable(getResources().getDrawable(R.drawable.gap_20, getTheme()));

            // Shows the skip button on step 0 only when its flag is odd; the flag is 0 here, so
            // the button starts hidden.
            binding.stepPass.setVisibility(fieldTypes[0] % 2 == 0 ? View.INVISIBLE : View.VISIBLE);

            /*
             * step1 性别 初始控件
             */
            RegisterBinding binding = this.binding;
            binding.genderStep.femaleOption.setOnClickListener(new RegisterClickListener2(this, 2));
            binding.genderStep.maleOption.setOnClickListener(new RegisterClickListener2(this, 1));

            /*
             * step2 生日
             * 其他：生日文字推导
             */
            Calendar calendar1 = Calendar.getInstance();
            // Default birthday, used for the hints and the picker's first position: 25 years
            // before today plus one day, with the month stored counting from 1.
            calendar1.add(Calendar.YEAR, -25);
            calendar1.add(Calendar.DAY_OF_MONTH, 1);

            birthdayValues[0] = calendar1.get(Calendar.YEAR);
            birthdayValues[1] = calendar1.get(Calendar.MONTH) + 1;
            birthdayValues[2] = calendar1.get(Calendar.DAY_OF_MONTH);

            binding.ageStep.birthYear.setHint("" + birthdayValues[0]);
            binding.ageStep.birthMonth.setHint("" + birthdayValues[1]);
            binding.ageStep.birthDay.setHint("" + birthdayValues[2]);

            binding.ageStep.birthDay.setOnClickListener(new RegisterClickListener3(this, 1));
            binding.ageStep.birthMonth.setOnClickListener(new RegisterDynamicOneClickListener(this, 1));
            binding.ageStep.birthYear.setOnClickListener(new RegisterDynamicTwoClickListener(this, 1));

            /*
             * step3 身高, 生成布局背景
             */
            GridBinding gp = null; int smallestIndex = 0;

            // Each height option goes into a tile of ten cells, and codes "1" and above 41 are
            // skipped. The first kept code, or any code ending in 2, opens a new tile, and the
            // cell is (code - 2) % 10, so codes 12 to 21 fill cells 0 to 9 of one tile.
            for (OptionItem item : GlobalData.getOptionList("height")) {

                int height = Integer.parseInt(item.getC());
                if (item.getC().equals("1") || height > 41) continue;

                // 每组网格从个位为2的编号开始
                if (gp == null || height % 10 == 2) {

                    final View tile = inflater.inflate(R.layout.part_grid_tile, binding.heightStep.footer, false);

                    // The tile must contain the grid and all ten value cells; otherwise creation
                    // fails, naming the first missing id.
                    int missingTileId = R.id.tag_items;
                    GridLayout layout = (GridLayout) ViewFinder.findChildViewById(tile, R.id.tag_items);
                    if (layout != null) {
                        for (int valueId : new int[]{R.id.tag_value_0, R.id.tag_value_1, R.id.tag_value_2,
                                R.id.tag_value_3, R.id.tag_value_4, R.id.tag_value_5, R.id.tag_value_6,
                                R.id.tag_value_7, R.id.tag_value_8, R.id.tag_value_9}) {
                            if (ViewFinder.findChildViewById(tile, valueId) == null) {
                                missingTileId = valueId;
                                layout = null;
                                break;
                            }
                        }
                    }
                    if (layout == null) {
                        String resourceName = tile.getResources().getResourceName(missingTileId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }

                    final RelativeLayout root = (RelativeLayout) tile;
                    gp = new GridBinding(root, layout);
                    binding.heightStep.footer.addView(root);

                    // The first tile's first label, without cm, seeds the ruler numbers; for
                    // example, "150cm" gives 150.
                    if (smallestIndex == 0)
                        smallestIndex = Integer.parseInt(item.getV().replace("cm", ""));
                }

                height = height - 2;

                RelativeLayout rl = (RelativeLayout) gp.gridLayout.getChildAt(height % 10);
                ((TextView)rl.getChildAt(0)).setText(item.getV().replace("cm", ""));

                // The option rides on the cell as its tag for the click listener.
                rl.setTag(item);
                rl.setOnClickListener(new RegisterClickListener(this, 3));
            }

            // Builds the ruler beside the tiles: an 18 dp spacer before the first tile, a 36 dp
            // label before each later one, and a 136 by 132 dp dotted block per tile.
            // RelativeLayout.LayoutParams takes width first, then height.
            int tapWidth = DisplayUtils.dpToPx(16.0F);
            int tapHeight = DisplayUtils.dpToPx(48.0F);
            int space2 = DisplayUtils.dpToPx(4.0F);
            int width = DisplayUtils.dpToPx(168.0F);

            int cnt = binding.heightStep.footer.getChildCount();
            Logger.logDebug(this, width + " - " + tapWidth + " - " + space2 + " - " + smallestIndex);

            for (int i = 0; i < cnt; i++) {

                if (i == 0) {
                    View view = new View(this);
                    view.setLayoutParams(new RelativeLayout.LayoutParams(tapHeight, tapWidth + space2/2));
                    binding.heightStep.body.addView(view);
                }

                if (i > 0) {
                    TextView view = new TextView(this);
                    view.setLayoutParams(new RelativeLayout.LayoutParams(tapHeight, tapWidth * 2 + space2));
                    // Labels count up by 10 from the first tile's value and the first tile gets
                    // none, so with 150 the labels read 160, 170 and so on.
                    view.setText("" + smallestIndex);

                    view.setTextColor(getColor(R.color.pink_13));
                    view.setGravity(Gravity.CENTER);
                    view.setTextSize(18f);
                    binding.heightStep.body.addView(view);
                }

                View view = new View(this);
                view.setLayoutParams(new RelativeLayout.LayoutParams(width - tapWidth * 2, width - tapWidth * 2 - space2));
                view.setBackgroundResource(R.drawable.line_dot_scale);

                binding.heightStep.body.addView(view);
                smallestIndex = smallestIndex + 10;
            }

            binding.heightStep.scroll.setOnScrollChangeListener(new RegisterScrollListener(this));

            /**
             * step4 教育经历
             */
            firstLevelAdapter = new OptionAdapter(3);
            binding.eduStep.schoolList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            binding.eduStep.schoolList.setAdapter(firstLevelAdapter);
            binding.eduStep.searchEdit.addTextChangedListener(new SchoolSearchWatcher(this));

            /*
             * 职位经历
             */
            secondLevelAdapter = new OptionAdapter(4);
            binding.jobStep.schoolList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            binding.jobStep.schoolList.setAdapter(secondLevelAdapter);
            binding.jobStep.searchEdit.addTextChangedListener(new JobSearchWatcher(this));

            /*
             * 地理位置
             */
            binding.addressStep.editAreaLayout.setOnClickListener(new RegisterLocationClickListener(this, 2));
            binding.addressStep.editJiguanLayout.setOnClickListener(new RegisterClickListener2(this, 3));
            binding.addressStep.locationRecallLayout.setOnClickListener(new RegisterClickListener(this, 2));

            this.loadDicts(new com.flyjingfish.openimagelib.l_2(20, this));

            /**
             * 用户名, 用户名输入时，改变按钮颜色状态
             */
            binding.nameStep.editText.addTextChangedListener(new RegisterFieldWatcher(this));
            binding.nameStep.editText.setOnEditorActionListener(new RegisterEditorActionListener(this));

            /*
             * 头像
             */
            binding.avatarStep.uploadFront.setOnClickListener(new RegisterClickListener3(this, 0));

            /*
             * 动态相关
             */
            dynamicAdapter = new DynamicAdapter();
            binding.dynamicStep2.divList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            binding.dynamicStep2.divList.addItemDecoration(divider2);
            binding.dynamicStep2.divList.setAdapter(dynamicAdapter);

            binding.dynamicStep.secondRow.setOnClickListener(new RegisterDynamicOneClickListener(this, 0));
            binding.dynamicStep.thirdRow.setOnClickListener(new RegisterDynamicTwoClickListener(this, 0));
            binding.dynamicStep.fourthRow.setOnClickListener(new RegisterDynamicThreeClickListener(this, 1));
            binding.dynamicStep.fifthRow.setOnClickListener(new RegisterClickListener(this, 1));

            /**
             * robot初始状态
             */
            binding.stepPass.setOnClickListener(new RegisterLocationClickListener(this, 1));
            String content = getString(tipTitleRes[0]);
            this.typewriter.showText(content);

            /**
             * 标签数据、地址初始化
             */
            ApiClient.create(CommonApi.class)
                    .getRegisterTags()
                    .observe(this, new RegisterResultObserver2(this, 0));

            this.loadAreas(null);
            ApiClient.create(UserApi.class)
                    .getSameWeddingStats()
                    .observe(this, new IndexedObserver(8));
            return;
        }

        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Back moves the wizard one block back instead of closing it, and on steps 0 and 1 it does
     * nothing; openAuthAndFinish closes the screen through superFinish.
     */
    @Override
    public final void finish() {
        if (step <= 1) return;
        this.goToStep(false, false);
    }

    /**
     * 字段（遍历）、字符串（判空）、对象（判空）
     */
    public final boolean isStepValid() {

        for (String str : fieldKeys[step]) {
            Object objValue = answers.get(str);

            if (objValue == null)
                return false;
            if (objValue instanceof String)
                if (StringUtils.isBlank((String) objValue)) return false;
        }

        return true;
    }

    /**
     * callback
     */
    public final void goToStep(boolean b, boolean b2) {

        int i = step;
        Logger.logDebug(this, "step: " + step);

        if (!b2 && b && !this.isStepValid()) return;

        // A failed validation returns before the gate is touched, so a rejected tap does not block
        // later moves.
        if (++stepLock > 0) return;
        if (b && !b2) { // 批量向后端更新数据

            int step2 = step;
            HashMap hashMap = answers;
            String[][] array = fieldKeys;

            // Steps 0 to 7 save through updateInfo, and steps 8 and 9 send nothing here. Steps 10
            // to 12 each send their single key as "codes" to a separate endpoint.
            if (step2 < 8) {

                //
                // 1. 创建一个JavaBean来存储表单数据
                //

                final UserBaseVO form = new UserBaseVO();
                final UserExtVO extForm = new UserExtVO();

                // Each key goes into the ext object when it is listed in
                // UserFieldUtils.extFieldNames and into the base object otherwise; both objects
                // are always sent.
                for (String s : array[step]) {
                    final Object field = hashMap.get(s);
                    final Object target = UserFieldUtils.extFieldNames.contains(s)
                            ? extForm : form;

                    ViewFinder.setFieldValue(s, field, target);
                }

                //
                // 2. 存储经纬度坐标
                //
                if (step == 5 && hashMap.get("longitude") != null) {
                    form.setLongitude(((Double) hashMap.get("longitude")));
                    form.setLatitude(((Double) hashMap.get("latitude")));
                }

                // The step is captured now so the observer knows which step the response belongs
                // to, even though step changes right after.
                final int stepValue = step;
                final HashMap params = new HashMap<String, Object>();

                params.put("base", form);
                params.put("ext", extForm);

                ApiClient.create(UserApi.class)
                    .updateInfo(RequestBodies.toJsonBody(params))
                    .observe(this, new RegisterResultObserver(this, stepValue, 1));
            }
            else {
                if (step2 >= 10) { // 标签步骤：单独更新

                    Object field = hashMap.get(array[step2][0]);
                    final int stepValue = step;

                    if (stepValue == 10) {
                        ApiClient.create(UserApi.class)
                            .saveHobbiesTags(RequestBodies.singletonBody("codes", field))
                            .observe(this, new RegisterResultObserver(this, step2, 0));
                    }
                    else {
                        if (stepValue == 11) {
                            ApiClient.create(UserApi.class)
                                .saveMarriageTags(RequestBodies.singletonBody("codes", field))
                                .observe(this, new RegisterResultCallback(step2, this));
                        }
                        else {
                            ApiClient.create(UserApi.class)
                                .savePersonalityTags(RequestBodies.singletonBody("codes", field))
                                .observe(this, new DynamicDeleteCallback(step2, this));
                        }
                    }
                }
            }

            // 正向： 更新字段数值
            if (i >= fieldKeys.length - 1) return;

            if (fieldTypes[i] > 1) fieldTypes[i] = (fieldTypes[i] - 2);
        }

        // The runnable reads stepTexts[step], so it must stop before step changes.
        typewriter.handler.removeCallbacks(typewriter.typeRunnable);

        step += b ? 1 : -1;
        // A forward move shows and animates in the next block. A backward move animates out the
        // block being left, while step already points at the previous one.
        currentStep = stepGroups[i + (b ? 1 : 0)];

        // The skip button is hidden on every move.
        binding.stepPass.setVisibility(View.INVISIBLE);
        currentStep.setVisibility(View.VISIBLE);

        // 首次前进到身高步骤时计算滚动基准
        if (b && step == 2 && this.scrollBase == 0) {
            // Read here rather than in onCreate because a view has no height until it has been
            // laid out. A 800 px scroll view and a 300 px first tile give scrollBase 400 and
            // scrollOffset 100.
            this.scrollBase = binding.heightStep.scroll.getHeight() / 2;
            this.scrollOffset = this.scrollBase - binding.heightStep.footer.getChildAt(0).getHeight();
        }

        currentStep.startAnimation(stepAnimations[b ? 0 : 1]);
    }

    /**
     * Does nothing unless the given step is the last one, 12; then it shows loading and calls
     * finishRegister, whose result goes to RegisterResultObserver2 with argument 1.
     */
    public final void onCompletedStep(int step) {
        if (step < fieldKeys.length - 1)
            return;

        this.showLoading(0);

        ApiClient.create(UserApi.class)
                .finishRegister()
                .observe(this, new RegisterResultObserver2(this, 1));
    }

    /**
     * Remembers which item the picture is for, then opens the picker when storage read permission
     * is held. Otherwise it explains with a popup and requests the permission under code 1009,
     * which onRequestPermissionsResult handles.
     */
    public final void pickDynamicImage(DynamicItem item) {
        this.currentDynamic = item;
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"};
        if (PermissionUtils.hasPermissions(this, permissions)) {
            new ImagePicker(this).pickImage();
            return;
        }

        final TipsPopup popup = new TipsPopup(this);
        popup.setDefaultTitle();
        popup.setContent(R.string.auth_content_album);
        popup.show();

        PermissionUtils.requestPermissions(this, getString(R.string.auth_content_album), 1009, permissions);
    }

    public final void refreshDynamicList() {

        // Rebuilds dynamicItems in place: the selected items are processed first, then each
        // remaining type, through consumers that share the deleted list.
        dynamicItems.clear();
        List<DynamicItem> deleted = new ArrayList<>();

        if (!selectedItems.isEmpty())
            selectedItems.forEach(new DynamicItemCollector(this, deleted));

        dynamicTypes.forEach(new DynamicIdConsumer(this, deleted));
        Logger.logDebug(this, dynamicItems);

        // Switches step 9 from its first block to the list page and points stepGroups[9] at it, so
        // updateNextButton and later moves work on the list page.
        binding.dynamicStep.firstRow.setVisibility(View.INVISIBLE);
        binding.dynamicStep2.pageHeader.setVisibility(View.VISIBLE);

        stepGroups[9] = binding.dynamicStep2.pageHeader;
        DynamicAdapter adapter = dynamicAdapter;
        // The adapter shares the dynamicItems list object, so later changes to it show after the
        // next notify.
        adapter.items = dynamicItems;
        adapter.notifyDataSetChanged();
    }

    /**
     * Uploads imageUri to the bucket in ossInfo under a generated key and stores the key once the
     * upload succeeds; step above 8 means an album image, otherwise the avatar.
     */
    public final void uploadImage() {

        Date now = new Date();
        String suffix = ".jpg";

        // 1. determine object path
        if (step > 8) {
            int i = selectedPath.lastIndexOf(".");
            suffix = selectedPath.substring(i);
        }

        String folder = "head";
        String slashDateText = DateUtils.slashDateFormat.format(now);
        String millisDateText = DateUtils.millisDateFormat.format(now);

        if (step > 8) folder = "album";
        // Key shape: the folder, a date path, then folder_ followed by the millisecond time, a
        // RandomDigits digit and the suffix.
        final String objectKey = folder + "/" + slashDateText + "/" + folder + "_" + millisDateText + RandomDigits.nextDigit() + suffix;

        // 2.create request
        PutObjectRequest request = new PutObjectRequest(ossInfo.getBucket(), objectKey, imageUri);
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                ossInfo.getAccessKeyId(),
                ossInfo.getAccessKeySecret(),
                ossInfo.getSecurityToken());

        // The endpoint host is the bucket region on the storage domain, passed through
        // ServerAddress.resolve.
        String endpoint = ServerAddress.resolve(ossInfo.getRegion() + ".aliyuncs.com");
        ClientConfiguration conf = new ClientConfiguration();

        OSSClient oss = new OSSClient(this, endpoint, credentialProvider, conf);
        // Only album uploads show the loading dialog; both outcomes dismiss it.
        if (step > 8) this.showLoading(0);

        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // success
                uploadRetries = 0;
                RegisterActivity.this.dismissLoading();
                Logger.logInfo(this, "Result: " + ToastUtils.describeResult(result));

                // Album keys replace the local path held by currentDynamic, and avatar keys become
                // the headUrl answer.
                if (RegisterActivity.this.step > 8)
                    RegisterActivity.this.currentDynamic.url = objectKey;
                else
                    RegisterActivity.this.answers.put(RegisterActivity.this.fieldKeys[8][0], objectKey);

                // uploadHandler handles message 109 on the main thread, where the activity was created.
                RegisterActivity.this.uploadHandler.sendEmptyMessage(109);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // failed
                RegisterActivity.this.dismissLoading();
                // Retries up to three times, so one image is tried at most four times; each retry
                // builds a new key from the current time.
                if (uploadRetries < 3) {
                    uploadRetries++;
                    uploadImage();
                    return;
                }

                uploadRetries = 0;
                ToastUtils.showToast(RegisterActivity.this, R.string.tips_upload_error);
            }
        });
    }

    /**
     * Adds the tag views for option group i to the given flexbox through RegisterTagsConsumer,
     * which also receives the whole list; nothing is added until optionsByIndex holds a non-empty
     * list for i.
     */
    public final void fillTags(int i, FlexboxLayout linearLayout) {

        Logger.logDebug(this, this.optionsByIndex);
        List<TagsVO> options = this.optionsByIndex.get(i);

        Logger.logDebug(this, options);
        if (options == null || options.isEmpty()) return;

        options.forEach(new RegisterTagsConsumer(this, linearLayout, options));
    }

    /**
     * Returns the index of the first option whose display value equals arg in decimal, so 7
     * matches "7"; when nothing matches, it returns 0, the first option.
     */
    public final int findOptionIndex(int arg, List<OptionItem> options) {

        for (int i = 0; i < options.size(); i++)
            if (options.get(i).getV().equals("" + arg))
                return i;

        return 0;
    }

    /**
     * The layout manager is chosen from the item count at call time: fewer than 6 items give a
     * vertical list and 6 or more give two columns, so the adapter must be filled before this
     * call.
     */
    public final void setupTagRecycler(RecyclerView recyclerView, TagAdapter tagAdapter) {
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = tagAdapter.getItemCount() < 6
                ? new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                : new TwoColumnLayoutManager(this);

        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(topDivider);
        recyclerView.addItemDecoration(bottomDivider);
        recyclerView.setAdapter(tagAdapter);
    }

    /**
     * Uses the gender icon as the avatar. The placeholder answer "pass" lets isStepValid accept
     * step 8, and flag 2 drops to 0 when goToStep moves past it.
     */
    public final void setDefaultAvatar() {
        fieldTypes[8] = 2;
        answers.put(fieldKeys[8][0], "pass");

        int img = isMale ? R.mipmap.ico_male : R.mipmap.ico_female;
        Glide.with(this)
                .load(img)
                .centerCrop()
                .into(binding.avatarStep.editAvatar);

        // 显示头像预览与按钮
        showAvatarPreview();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Closes the explanation popup shown before the request.
        TipsPopup.dismiss(hashCode());

        if (requestCode == 1009) {
            // A granted result is 0 (PERMISSION_GRANTED), which is what isAllZero tests; if album
            // access is denied, the default avatar is set instead of leaving step 8 empty.
            if (UserProfileViews.isAllZero(grantResults)) { new ImagePicker(this).pickImage(); return; }

            setDefaultAvatar();
            ToastUtils.showToast(this, "读取相册权限已拒绝");
            return;
        }


        // 1021: the location asked for by LocationHelper.requestLocation; granted, event 107 starts the updates
        if (requestCode == 1021 && UserProfileViews.isAllZero(grantResults)) EventBus.getDefault().post(new Tagged<>(107));
        // Codes other than 1008 stop here. For 1008, a grant opens the camera and keeps its URI
        // for the later crop, and a denial falls back to the default avatar.
        if (requestCode != 1008) return;

        if (UserProfileViews.isAllZero(grantResults)) { imageUri = new ImagePicker(this).takePhoto(); return; }

        setDefaultAvatar();
        ToastUtils.showToast(this, "拍摄权限已拒绝");
    }

    @Override
    public final void onDestroy() {
        // Stops pending typing and drops the binding before unregistering from EventBus.
        typewriter.handler.removeCallbacks(typewriter.typeRunnable);
        binding = null;

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Tagged<?> message) {
        // Event 107 starts location updates; event 108 carries no data itself and reads the latest
        // fix from GlobalData.location.
        if (message.code == 107) {
            new LocationHelper(this)
                .startUpdates();
        }

        if (message.code == 108) {

            this.dismissLoading();
            if (GlobalData.location == null) return;

            // The city is mapped to a display label through LocationHelper.resolveAreaName.
            GlobalData.SelectionState state = LocationHelper.resolveAreaName(GlobalData.location.city);
            Logger.logDebug(this, state);

            // [编辑地址] 需要，推导地址
            TextView tv;
            // In edit mode both the area text and the native-place text get the label; otherwise
            // the label goes to nickNameView.
            if (this.inEditMode) {
                binding.addressStep.editAreaText.setText(state.label);
                tv = binding.addressStep.editJiguanText;
            } else {
                tv = this.nickNameView;
            }
            tv.setText(state.label);

            // [编辑地址&籍贯] 需要，推导地址+籍贯
            if (this.inEditMode || this.fieldKeys[5][0].equals(this.lastAreaNo)) {
                answers.put(this.fieldKeys[5][0], GlobalData.location.city);
                answers.put(this.fieldKeys[5][1], GlobalData.location.district);

                ApiClient.create(UserApi.class)
                    .getSameCityStats(RequestBodies.toTextBody(GlobalData.location.city))
                    .observe(this, new RegisterCallbacks(this));
            }

            // [编辑地址 or 编辑籍贯] 需要，籍贯
            if (this.inEditMode || this.fieldKeys[5][2].equals(this.lastAreaNo))
                answers.put(this.fieldKeys[5][2], GlobalData.location.city);

            // Coordinates are saved only when latitude is present; goToStep sends them with step
            // 5.
            if (GlobalData.location.latitude != null) {
                answers.put("longitude", GlobalData.location.longitude);
                answers.put("latitude", GlobalData.location.latitude);
            }

            // Recomputes the next button, since the address answers may now be complete.
            this.updateNextButton();
        }
    }

    /**
     * Colors the current step's next button by isStepValid; steps 10 to 12 use the oval pink or
     * white style and also change the text color.
     */
    public final void updateNextButton() {
        final boolean flag = isStepValid();
        final TextView v = (TextView) stepGroups[step].findViewById(R.id.step_next);

        if (step < 10) {
            v.setBackgroundResource(flag ? R.drawable.button_back_small : R.drawable.button_back_small_dis);
            return;
        }

        v.setBackgroundResource(flag ? R.drawable.back_oval_pink3 : R.drawable.back_border_oval_white);
        v.setTextColor(getColor(flag ? R.color.white : R.color.gray_5));
    }

    /**
     * Switches the avatar step to preview: hides the previous button, fades out the placeholder,
     * shows the chosen image and re-checks the next button.
     */
    public final void showAvatarPreview() {
        binding.avatarStep.stepPrevious.setVisibility(View.GONE);
        binding.avatarStep.backAvatar.setAlpha(0f);
        binding.avatarStep.editAvatar.setAlpha(1f);
        updateNextButton();
    }
}
