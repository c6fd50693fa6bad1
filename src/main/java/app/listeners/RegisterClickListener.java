/*
 * Handles clicks on the registration screen by mode: step forward, pick an image, locate the
 * user's area, and in the default mode choose a height tag. The height branch keeps one tag
 * highlighted and stores its code in answers. It then shows a tip through the typewriter whose
 * percentage grows with the chosen height.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.format.FormatUtils;

import com.dorlavel.lib.interfaces.OptionItem;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.common.LocationHelper;
import com.dorlavel.sqnet.model.uo.DynamicItem;

/**
 * 注册页面点击监听器，根据 mode 处理不同的点击。
 */
public final class RegisterClickListener implements View.OnClickListener {

    public final int mode; public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity, int mode) {
        this.mode = mode; this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0: {
                this.activity.goToStep(true, false);
                break;
            }
            case 1: {
                this.activity.pickDynamicImage(new DynamicItem(4));
                break;
            }
            case 2: {
                RegisterActivity activity = this.activity;
                activity.inEditMode = true;
                // Uses the same area key and view as the area picker in
                // RegisterLocationClickListener, but sets inEditMode true and gets the area from a
                // location request.
                activity.lastAreaNo = activity.fieldKeys[5][0];
                activity.nickNameView = activity.binding.addressStep.editAreaText;
                LocationHelper.requestLocation(activity);
                break;
            }
            default: {
                RegisterActivity activity = this.activity;

                // Removes the highlight from the previously chosen tag; child 0 is its label and
                // child 1 its marker.
                if (activity.popupLayout != null) {
                    ((TextView) activity.popupLayout.getChildAt(0)).setTextColor(activity.getColor(R.color.tag_font_black));
                    activity.popupLayout.getChildAt(1).setVisibility(View.GONE);
                    activity.popupLayout.setBackgroundResource(R.drawable.tags_back_small);
                }

                activity.popupLayout = (RelativeLayout) v;
                ((TextView) activity.popupLayout.getChildAt(0)).setTextColor(activity.getColor(R.color.tag_font_pink));
                activity.popupLayout.getChildAt(1).setVisibility(View.VISIBLE);
                activity.popupLayout.setBackgroundResource(R.drawable.tags_back_small_on);

                OptionItem item = (OptionItem) v.getTag();
                // The option's c value is stored as an integer, so it must parse or a
                // NumberFormatException is thrown.
                activity.answers.put(activity.fieldKeys[2][0], Integer.parseInt(item.getC()));
                activity.updateNextButton();

                // v holds text such as "175cm", which parses to 175.
                int height = Integer.parseInt(item.getV().replace("cm", ""));
                String tip = activity.getString(activity.tipContentRes[2][0]);

                // Below 170 for men or 155 for women, the plain tip stays. For men, 180 gives 80 +
                // 10 = 90, and anything from 189 up is capped at 99. For women under 170, 165
                // gives 80 + 10*15/100 = 81 with integer division. From 170 up, 185 gives 80 +
                // 2*(15/10) = 82.
                if ((activity.isMale && height >= 170) || (!activity.isMale && height >= 155)) {
                    int rate;
                    if (activity.isMale) {
                        rate = 80 + (height - 170);
                        if (rate > 99) rate = 99;
                    } else {
                        if (height < 170) {
                            rate = 80 + ((height - 155) * 15 / 100);
                        } else {
                            rate = 80 + (2 * ((height - 170) / 10));
                        }
                        if (rate > 99) rate = 99;
                    }

                    tip = String.format(activity.getString(activity.tipContentRes[2][1]), FormatUtils.appendSuffix(rate, "%"), activity.isMale ? activity.maleLabel : activity.femaleLabel);
                }

                activity.typewriter.showText(tip);
                break;
            }
        }
    }
}
