package com.dorlavel.sqnet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.model.vo.UserBaseVO;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import app.listeners.SwitchClickListener;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.toast.ToastUtils;
import app.util.StringUtils;

/**
 * The short registration after a one-key (SIM) log-in: gender, birthday and nickname, one step at a
 * time with the assistant's tips typed above, then submit() saves them and finishes registration.
 */
public class RegisterSimActivity extends BaseTitleActivity {
    /** Views of activity_register_sim. */
    public static final class Binding {
        public final RelativeLayout backgroundLayout;
        public final TextView tipView;
        public final TextView maleOption;
        public final TextView femaleOption;
        public final DatePicker birthdayPicker;
        public final EditText nameInput;

        Binding(BaseTitleActivity activity) {
            backgroundLayout = activity.findViewById(R.id.sim_root);
            tipView = activity.findViewById(R.id.sim_tip);
            maleOption = activity.findViewById(R.id.sim_male);
            femaleOption = activity.findViewById(R.id.sim_female);
            birthdayPicker = activity.findViewById(R.id.sim_birthday);
            nameInput = activity.findViewById(R.id.sim_name);
        }
    }

    /** Types the current step's tip one character at a time, like the full wizard's assistant. */
    public final class SimStepCallback {
        public final Handler handler = new Handler();
        public int typedCount;

        public final Runnable typeRunnable = new Runnable() {
            @Override
            public void run() {
                String text = stepTexts[step];
                if (typedCount > text.length()) {
                    return;
                }
                binding.tipView.setText(text.substring(0, typedCount++));
                handler.postDelayed(this, 35);
            }
        };

        public void showText(String text) {
            stepTexts[step] = text;
            startTyping();
        }

        public void startTyping() {
            handler.removeCallbacks(typeRunnable);
            typedCount = 1;
            if (StringUtils.isBlank(stepTexts[step])) {
                return;
            }
            handler.postDelayed(typeRunnable, 360);
        }
    }

    public Binding binding;
    public int step = 0;
    /** Guard of nextStep: -1 is free; the animation listeners free it again. */
    public int stepLock = -1;
    /** Set while a forward step's end is being handled. */
    public boolean stepLocked;
    public View[] stepGroups;
    /** The step group being animated. */
    public View hintView;
    public final int[] tipTitleRes = {R.string.tips_reg_0, R.string.tips_reg_1, R.string.tips_reg_7};
    public final String[] stepTexts = new String[tipTitleRes.length];
    public final SimStepCallback stepCallback = new SimStepCallback();
    public final Animation[] stepAnimations = new Animation[2];
    public boolean isMale = true;
    public String maleLabel;
    public String femaleLabel;
    /** The chosen sex (0 male, 1 female), null until chosen. */
    public Integer sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_sim);
        binding = new Binding(this);
        stepGroups = new View[]{findViewById(R.id.sim_step_0), findViewById(R.id.sim_step_1), findViewById(R.id.sim_step_2)};
        maleLabel = getString(R.string.label_gender_male);
        femaleLabel = getString(R.string.label_gender_female);
        for (int i = 0; i < stepGroups.length; i++) {
            stepGroups[i].setVisibility(i == step ? View.VISIBLE : View.INVISIBLE);
        }

        binding.maleOption.setOnClickListener(v -> chooseSex(0));
        binding.femaleOption.setOnClickListener(v -> chooseSex(1));
        // Birthdays from 18 years ago back; the picker opens on 25 years ago.
        Calendar latest = Calendar.getInstance();
        latest.add(Calendar.YEAR, -18);
        binding.birthdayPicker.setMaxDate(latest.getTimeInMillis());
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, -25);
        binding.birthdayPicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));

        findViewById(R.id.sim_next_0).setOnClickListener(new SwitchClickListener(12, this));
        findViewById(R.id.sim_next_1).setOnClickListener(new SwitchClickListener(12, this));
        findViewById(R.id.sim_back_1).setOnClickListener(v -> nextStep(false));
        findViewById(R.id.sim_back_2).setOnClickListener(v -> nextStep(false));
        findViewById(R.id.sim_submit).setOnClickListener(new app.picker.SwitchClickListener(13, this));

        stepAnimations[0] = AnimationUtils.loadAnimation(this, R.anim.trans_alpha_right_in);
        stepAnimations[1] = AnimationUtils.loadAnimation(this, R.anim.trans_alpha_right_out);
        stepAnimations[0].setAnimationListener(new RegisterSimStepEndListener(this));
        stepAnimations[1].setAnimationListener(new RegisterSimHintAnimationListener(this));

        stepCallback.showText(getString(tipTitleRes[0]));
    }

    public void chooseSex(int value) {
        sex = value;
        isMale = value == 0;
        binding.maleOption.setBackgroundResource(isMale ? R.drawable.reg_gender_back_on : R.drawable.reg_gender_back);
        binding.femaleOption.setBackgroundResource(isMale ? R.drawable.reg_gender_back : R.drawable.reg_gender_back_on);
    }

    /** Moves one step forward (the step must be answered) or back, animating the step groups. */
    public void nextStep(boolean forward) {
        if (forward && step == 0 && sex == null) {
            ToastUtils.show(this, R.string.reg_tips_sex);
            return;
        }
        if (forward ? step >= stepGroups.length - 1 : step <= 0) {
            return;
        }
        if (++stepLock > 0) {
            return;
        }
        stepCallback.handler.removeCallbacks(stepCallback.typeRunnable);
        int i = step;
        step += forward ? 1 : -1;
        hintView = stepGroups[i + (forward ? 1 : 0)];
        hintView.setVisibility(View.VISIBLE);
        hintView.startAnimation(stepAnimations[forward ? 0 : 1]);
    }

    /** The picked birthday as yyyy-MM-dd. */
    public String birthday() {
        DatePicker picker = binding.birthdayPicker;
        return String.format(Locale.US, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    /** Saves gender, birthday and nickname, then finishes registration and opens the app. */
    public void submit() {
        String nickName = binding.nameInput.getText().toString().trim();
        if (sex == null) {
            ToastUtils.show(this, R.string.reg_tips_sex);
            return;
        }
        if (nickName.isEmpty()) {
            ToastUtils.show(this, R.string.hint_empty_nickname);
            return;
        }
        hideKeyboard();
        showLoading(0);
        UserBaseVO base = new UserBaseVO();
        base.setSex(sex);
        base.setBirthday(birthday());
        base.setNickName(nickName);
        HashMap<String, Object> params = new HashMap<>();
        params.put("base", base);
        params.put("ext", new HashMap<String, Object>());
        ApiClient.create(UserApi.class).updateInfo(RequestBodies.toJsonBody(params)).observe(this, saved -> {
            if (!checkResult(saved)) {
                dismissLoading();
                return;
            }
            ApiClient.create(UserApi.class).finishRegister().observe(this, done -> {
                if (!checkResult(done)) {
                    dismissLoading();
                    return;
                }
                GlobalData.setSessionId(GlobalData.deviceId);
                GlobalData.deviceId = null;
                loadUserInfo(info -> {
                    dismissLoading();
                    startActivity(new Intent(this, MainMenuActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                }, true);
            });
        });
    }
}
