/*
 * Builds a bottom-anchored popup with a title bar, submit and cancel buttons, up to three linked
 * WheelViews and an EditText, and reports the result on submit. The constructor inflates the frame
 * and host.layoutRes, then styles all three wheels the same way. setPicker stores the option lists
 * in the shared OptionsWheels, gives each wheel its level's items, and calls setSelectOptions to
 * move the wheels to host.option1 to option3. onClick reads isOptionsMode: in options mode it
 * sends the three wheel indices, clamped to each level's size, to host.optionsSelectListener;
 * otherwise it writes the typed text into the editing activity's field. setPicker must run before
 * a submit in options mode, since the option lists stay null until then.
 */
package com.dorlavel.lib.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.o;

import app.config.PickerOptions;
import app.view.ViewFinder;
import app.picker.EmptyClickListener;
import app.picker.PopupPicker;
import app.toast.ToastUtils;
import app.util.StringUtils;

import com.flyjingfish.openimagelib.k_2;
import com.flyjingfish.openimagelib.l_2;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.EditBaseInfoActivity;
import com.dorlavel.sqnet.common.UserFieldUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 条件选择器
 */
public final class OptionsPickerView<T> extends PopupPicker implements View.OnClickListener {

    /**
     * Shared with the listeners created in setPicker; holds the three wheels and the option lists
     * that setSelectOptions and onClick index into.
     */
    public OptionsWheels<T> wheels;

    //选项选择器
    public LinearLayout pickerLayout;
    /**
     * Chooses what submit does: true reports the wheel indices to host.optionsSelectListener,
     * false reads optionsEditText and passes the text to the activity behind
     * host.inputSubmitListener.
     */
    public boolean isOptionsMode = true;
    public LinearLayout optionsText;
    public EditText optionsEditText;

    /**
     * host.layoutRes must contain tvTitle, rv_topbar, btnSubmit, btnCancel, optionstext, optionst,
     * options_inner_div and optionspicker, with options1 to options3 inside optionspicker; a
     * missing id makes the cast or the call on it fail.
     */
    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        host = pickerOptions;
        Context context = pickerOptions.context;
        // The content sits at the bottom of the full-screen root and is only as tall as what it
        // holds.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With no decorView given, the context must be an Activity, or this cast throws
        // ClassCastException.
        if (host.decorView == null) {
            host.decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        }
        // attachToRoot is false: decorView only supplies layout params for inflation, and the root
        // is not added to the window here.
        rootView = (ViewGroup) layoutInflater.inflate(R.layout.layout_basepickerview, host.decorView, false);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        contentView = (ViewGroup) rootView.findViewById(R.id.content_container);
        contentView.setLayoutParams(params);

        showAnimation = AnimationUtils.loadAnimation(context, R.anim.pickerview_slide_in_bottom);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.pickerview_slide_out_bottom);

        Log.e("?????????????????????  ", "customListener is null");
        // host.layoutRes is inflated straight into contentView, so the ids looked up below come
        // from that layout.
        LayoutInflater.from(context).inflate(host.layoutRes, contentView);

        TextView tvTitle = (TextView) findView(R.id.tvTitle);

        //设置外部遮罩
        ((RelativeLayout) findView(R.id.rv_topbar)).setOnClickListener(new EmptyClickListener());

        //顶部标题栏
        Button btnSubmit = (Button) findView(R.id.btnSubmit);
        Button btnCancel = (Button) findView(R.id.btnCancel);
        // onClick switches on these tags; a click from a view without a String tag would fail
        // there.
        btnSubmit.setTag("submit");
        btnCancel.setTag("cancel");
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // Both button labels come from the pickerview_submit and pickerview_cancel strings, and
        // the title ends up empty.
        String btnTxtSubmit = null;
        if (TextUtils.isEmpty(btnTxtSubmit)) {
            btnTxtSubmit = context.getResources().getString(R.string.pickerview_submit);
        }
        btnSubmit.setText(btnTxtSubmit);

        String btnTxtCancel = null;
        if (TextUtils.isEmpty(btnTxtCancel)) {
            btnTxtCancel = context.getResources().getString(R.string.pickerview_cancel);
        }
        btnCancel.setText(btnTxtCancel);

        String tvTitleStr = null;
        if (TextUtils.isEmpty(tvTitleStr)) {
            tvTitleStr = "";
        }
        tvTitle.setText(tvTitleStr);

        // Colors are ARGB ints with alpha 0xFF, so fully opaque: white submit text, grey cancel
        // text, black title.
        btnSubmit.setTextColor(0xFFFFFFFF);
        btnCancel.setTextColor(0xFFA8A8A8);
        tvTitle.setTextColor(0xFF000000);

        // TextView.setTextSize(float) takes scaled pixels (sp).
        btnSubmit.setTextSize(16);
        btnCancel.setTextSize(16);
        tvTitle.setTextSize(18);

        //设置选项选择器
        optionsText = (LinearLayout) findView(R.id.optionstext);
        optionsEditText = (EditText) findView(R.id.optionst);
        //选项选择器内部遮罩，防点击穿透
        ((RelativeLayout) findView(R.id.options_inner_div)).setOnClickListener(new EmptyClickListener());

        pickerLayout = (LinearLayout) findView(R.id.optionspicker);
        pickerLayout.setBackgroundColor(0xFFFFFFFF);
        // OptionsWheels finds options1, options2 and options3 inside pickerLayout, so all the
        // wheel styling below depends on this lookup.
        wheels = new OptionsWheels<>(pickerLayout);

        wheels.wheel1.setTextSize(18);
        wheels.wheel2.setTextSize(18);
        wheels.wheel3.setTextSize(18);

        // All three wheels show the same number of rows, taken from host.itemsVisibleCount.
        int itemsVisibleCount = host.itemsVisibleCount;
        wheels.wheel1.setItemsVisibleCount(itemsVisibleCount);
        wheels.wheel2.setItemsVisibleCount(itemsVisibleCount);
        wheels.wheel3.setItemsVisibleCount(itemsVisibleCount);

        wheels.wheel1.setAlphaGradient(false);
        wheels.wheel2.setAlphaGradient(false);
        wheels.wheel3.setAlphaGradient(false);

        wheels.wheel1.setTextXOffset(0);
        wheels.wheel2.setTextXOffset(0);
        wheels.wheel3.setTextXOffset(0);

        wheels.wheel1.setCyclic(false);
        wheels.wheel2.setCyclic(false);
        wheels.wheel3.setCyclic(false);

        Typeface typeface = host.typeface;
        wheels.wheel1.setTypeface(typeface);
        wheels.wheel2.setTypeface(typeface);
        wheels.wheel3.setTypeface(typeface);

        //点击外部区域时取消
        if (rootView != null) {
            rootView.findViewById(R.id.outmost_container).setOnTouchListener(touchListener);
        }

        wheels.wheel1.setDividerColor(0xFFD5D5D5);
        wheels.wheel2.setDividerColor(0xFFD5D5D5);
        wheels.wheel3.setDividerColor(0xFFD5D5D5);

        WheelView.DividerType dividerType = host.dividerType;
        wheels.wheel1.setDividerType(dividerType);
        wheels.wheel2.setDividerType(dividerType);
        wheels.wheel3.setDividerType(dividerType);

        wheels.wheel1.setLineSpacingMultiplier(2.0F);
        wheels.wheel2.setLineSpacingMultiplier(2.0F);
        wheels.wheel3.setLineSpacingMultiplier(2.0F);

        wheels.wheel1.setTextColorOut(0xFFA8A8A8);
        wheels.wheel2.setTextColorOut(0xFFA8A8A8);
        wheels.wheel3.setTextColorOut(0xFFA8A8A8);

        wheels.wheel1.setTextColorCenter(0xFF2A2A2A);
        wheels.wheel2.setTextColorCenter(0xFF2A2A2A);
        wheels.wheel3.setTextColorCenter(0xFF2A2A2A);

        wheels.wheel1.centerLabel = false;
        wheels.wheel2.centerLabel = false;
        wheels.wheel3.centerLabel = false;
    }

    /**
     * 设置选中的item位置
     */
    public final void setSelectOptions() {
        // Moves each populated wheel to host.option1 to option3; wheels 2 and 3 first get the
        // children of the chosen parent, so option2 and option3 are indexes within those child
        // lists. option1 must be a valid index in options2Items and option2 in
        // options3Items.get(option1), or get throws IndexOutOfBoundsException. Example: option1 =
        // 1, option2 = 2 loads wheel 3 from options3Items.get(1).get(2).
        OptionsWheels<T> wheels = this.wheels;
        if (wheels != null) {
            PickerOptions pickerOptions = host;
            int option1 = pickerOptions.option1;
            int option2 = pickerOptions.option2;
            int option3 = pickerOptions.option3;

            if (wheels.options1Items != null) {
                wheels.wheel1.setCurrentItem(option1);
            }
            if (wheels.options2Items != null) {
                // Wheel 2 is rebuilt from the option1-th child list before option2 is applied,
                // since setPicker loaded the first parent's list.
                o adapter = new o(wheels.options2Items.get(option1));
                wheels.wheel2.setAdapter(adapter);
                wheels.wheel2.setCurrentItem(option2);
            }
            if (wheels.options3Items != null) {
                o adapter = new o(wheels.options3Items.get(option1).get(option2));
                wheels.wheel3.setAdapter(adapter);
                wheels.wheel3.setCurrentItem(option3);
            }
        }
    }

    /**
     * options2Items and options3Items may be null to hide wheel 2 or 3; when given, they need an
     * entry at index 0 (and options3Items.get(0).get(0)) because the wheels are first loaded from
     * the first parent.
     */
    public final void setPicker(List options1Items,
                                ArrayList options2Items,
                                ArrayList options3Items) {
        OptionsWheels<T> wheels = this.wheels;
        wheels.options1Items = options1Items;
        wheels.options2Items = options2Items;
        wheels.options3Items = options3Items;

        WheelView wheel1 = wheels.wheel1;
        WheelView wheel2 = wheels.wheel2;
        WheelView wheel3 = wheels.wheel3;

        // Wheel 1 starts on item 0; setSelectOptions at the end moves it to host.option1.
        o adapter1 = new o(options1Items);
        wheel1.setAdapter(adapter1);
        wheel1.setCurrentItem(0);

        if (wheels.options2Items != null) {
            o adapter2 = new o(wheels.options2Items.get(0));
            wheel2.setAdapter(adapter2);
        }
        wheel2.setCurrentItem(wheel2.getCurrentItem());
        if (wheels.options3Items != null) {
            o adapter3 = new o(wheels.options3Items.get(0).get(0));
            wheel3.setAdapter(adapter3);
        }
        wheel3.setCurrentItem(wheel3.getCurrentItem());

        wheel1.setIsOptions(true);
        wheel2.setIsOptions(true);
        wheel3.setIsOptions(true);

        // A null level removes its wheel from layout with GONE, so a one-level list shows a single
        // wheel.
        if (wheels.options2Items == null) {
            wheel2.setVisibility(View.GONE);
        } else {
            wheel2.setVisibility(View.VISIBLE);
        }
        if (wheels.options3Items == null) {
            wheel3.setVisibility(View.GONE);
        } else {
            wheel3.setVisibility(View.VISIBLE);
        }

        // Both listeners are built around the shared wheels object; wheel 2's is kept on
        // wheels.itemSelectedListener, and wheel 3 gets none.
        k_2 wheelListener_option1 = new k_2(4, wheels);
        wheels.itemSelectedListener = new l_2(5, wheels);

        // Each listener is attached only when its level's list was given.
        if (options1Items != null) {
            wheel1.setOnItemSelectedListener(wheelListener_option1);
        }
        if (options2Items != null) {
            wheel2.setOnItemSelectedListener(wheels.itemSelectedListener);
        }
        // Runs last so the preselected indexes from host replace the index-0 starting positions
        // set above.
        setSelectOptions();
    }

    @Override
    public final void onClick(View v) {
        // Only the submit and cancel buttons register this listener, each with a String tag set in
        // the constructor.
        String tag = (String) v.getTag();
        if (tag.equals("submit")) {
            if (isOptionsMode) {
                if (host.optionsSelectListener != null) {
                    OptionsWheels<T> wheels = this.wheels;
                    int[] optionsCurrentItems = new int[3];
                    // Wheel 1's index is used as is; wheels 2 and 3 are checked against the child
                    // lists of the chosen parents.
                    optionsCurrentItems[0] = wheels.wheel1.getCurrentItem();
                    List<List<T>> options2Items = wheels.options2Items;
                    if (options2Items != null && options2Items.size() > 0) {
                        // An index past the end of wheel 1's child list is reported as 0. Example:
                        // wheel 1 on 2, options2Items.get(2) has 3 entries, wheel 2 on 4: 4 > 2,
                        // so 0 is sent.
                        optionsCurrentItems[1] = wheels.wheel2.getCurrentItem() > wheels.options2Items.get(optionsCurrentItems[0]).size() - 1 ? 0 : wheels.wheel2.getCurrentItem();
                    } else {
                        optionsCurrentItems[1] = wheels.wheel2.getCurrentItem();
                    }
                    List<List<List<T>>> options3Items = wheels.options3Items;
                    if (options3Items != null && options3Items.size() > 0) {
                        // Same clamp for wheel 3 against options3Items.get(first).get(second),
                        // using the already-clamped second index.
                        optionsCurrentItems[2] = wheels.wheel3.getCurrentItem() > wheels.options3Items.get(optionsCurrentItems[0]).get(optionsCurrentItems[1]).size() - 1 ? 0 : wheels.wheel3.getCurrentItem();
                    } else {
                        optionsCurrentItems[2] = wheels.wheel3.getCurrentItem();
                    }
                    host.optionsSelectListener.onPicked(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2]);
                }
            } else {
                PickerOptions.OnInputSubmitListener inputSubmitListener = host.inputSubmitListener;
                if (inputSubmitListener != null) {
                    String input = optionsEditText.getText().toString();
                    // The listener's field holds the EditBaseInfoActivity being edited; the casts
                    // fail if host.inputSubmitListener is another type or holds another object.
                    EditBaseInfoActivity activity = (EditBaseInfoActivity) ((l_2) inputSubmitListener).b;
                    //昵称不能为空
                    if (activity.baseKeys.get(0).equals(activity.currentKey) && StringUtils.isBlank(input)) {
                        // The toast is the only effect: the field keeps its old value and the
                        // picker stays open.
                        ToastUtils.show(activity, R.string.hint_empty_nickname);
                    } else {
                        ((TextView) activity.valueViews.get(activity.currentKey)).setText(input);
                        // Keys listed in UserFieldUtils.extFieldNames are stored in extInfo, and
                        // all others in baseInfo.
                        Serializable params = UserFieldUtils.extFieldNames.contains(activity.currentKey) ? activity.extInfo : activity.baseInfo;
                        // The text is stored under currentKey in the map chosen above, and
                        // onFieldUpdated then receives the same text.
                        ViewFinder.putField(activity.currentKey, input, params);
                        activity.onFieldUpdated(input);
                    }
                }
            }
            // Submit never dismisses the picker here; only cancel without a cancelListener, or
            // another tag, reaches dismiss().
            return;
        }
        if (tag.equals("cancel")) {
            // A set cancelListener takes over: it runs and dismiss() below is skipped, so that
            // listener must close the picker itself if it should close.
            View.OnClickListener cancelListener = host.cancelListener;
            if (cancelListener != null) {
                cancelListener.onClick(v);
                return;
            }
        }
        // Reached for cancel with no cancelListener and for any other tag.
        dismiss();
    }
}
