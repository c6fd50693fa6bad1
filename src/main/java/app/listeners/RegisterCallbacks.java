/*
 * Gathers several callbacks for the registration screen and reads and writes that activity's
 * fields directly. A date picker result becomes the stored birthday, age and star sign and starts
 * a star note request. An API result updates the last check time and shows a tip, and a popup
 * choice starts image picking or photo capture.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dorlavel.lib.interfaces.OptionItem;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.CommonApi;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.ImagePicker;
import com.dorlavel.sqnet.model.uo.DynamicItem;

import app.net.ApiClient;
import app.net.RequestBodies;
import app.ui.PopupDialog;
import app.ui.TipsPopup;

import app.picker.PickerListener;

import app.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public final class RegisterCallbacks implements PickerListener, BaseTitleActivity.Callback, Observer, PopupDialog.ResultListener {
    public final RegisterActivity activity;

    public RegisterCallbacks(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkip() {
        RegisterActivity.openAuthAndFinish(activity);
    }

    /**
     * year, month and day are indices into the picker's nested option lists, where the month list
     * depends on the year index and the day list on both indices. Each chosen option's text is
     * parsed into birthdayValues and shown in the age step.
     */
    @Override
    public void onPicked(int year, int month, int day) {
        activity.pickerDialog.dismiss();
        ArrayList<OptionItem> y = activity.years;
        int birthYear = Integer.parseInt(y.get(year).getV());
        int[] birth = activity.birthdayValues;
        birth[0] = birthYear;
        ArrayList<List<OptionItem>> m = activity.months;
        birth[1] = Integer.parseInt(m.get(year).get(month).getV());
        ArrayList<List<List<OptionItem>>> d = activity.days;
        birth[2] = Integer.parseInt(d.get(year).get(month).get(day).getV());

        activity.binding.ageStep.birthYear.setText(y.get(year).getV());
        activity.binding.ageStep.birthMonth.setText(m.get(year).get(month).getV());
        activity.binding.ageStep.birthDay.setText(d.get(year).get(month).get(day).getV());

        int[] b = activity.birthdayValues;
        HashMap<String, Object> answers = activity.answers;
        String[][] fk = activity.fieldKeys;
        // A zero in any part counts as unset and clears the stored birthday answer.
        if (b[0] == 0 || b[1] == 0 || b[2] == 0) {
            answers.put(fk[1][0], null);
        } else {
            Calendar cal = Calendar.getInstance();
            int age = cal.get(Calendar.YEAR) - b[0];
            // Calendar.MONTH counts from 0, hence the +1; a year is taken off if this year's
            // birthday has not come yet, as with birth month 5, day 20 against today's month 5,
            // day 10.
            if (cal.get(Calendar.MONTH) + 1 < b[1] || (cal.get(Calendar.MONTH) + 1 == b[1] && cal.get(Calendar.DAY_OF_MONTH) < b[2])) {
                age--;
            }
            // Month and day are zero-padded, so year Y, month 3, day 7 gives Y-03-07.
            String birthday = b[0] + "-" +
                    (b[1] < 10 ? "0" : "") + b[1] + "-" +
                    (b[2] >= 10 ? "" : "0") + b[2];
            // Picking the same birthday again stops here and skips the tip, the star note request
            // and updateNextButton.
            if (birthday.equals(answers.get(fk[1][0]))) {
                return;
            }
            answers.put(fk[1][0], birthday);
            // 星座
            int monthDay = b[1] * 100 + b[2];
            // Finds the last starDates entry not above monthDay, so month 3, day 7 gives 307. A
            // monthDay below every entry wraps to index 11, and the stored answer s + 1 numbers
            // the signs from 1.
            int s = activity.starDates.length - 1;
            for (; s >= 0; s--) {
                if (monthDay >= activity.starDates[s]) {
                    break;
                }
            }
            if (s < 0) {
                s = 11;
            }
            answers.put(fk[1][1], s + 1);
            String starTip = String.format(activity.getString(activity.tipContentRes[1][0]), age, activity.starNames[s]);
            activity.typewriter.showText(starTip);

            activity.binding.ageStep.divStarNote.setVisibility(View.VISIBLE);
            activity.binding.ageStep.starIco.setText(activity.starNameRes[s]);
            activity.binding.ageStep.starIcoB.setText(activity.starNameRes[s]);

            // 获取星座信息
            HashMap<String, Object> params = new HashMap<>();
            params.put("star", s + 1);
            params.put("year", b[0]);
            ApiClient.create(CommonApi.class)
                    .starNote(RequestBodies.toJsonBody(params))
                    .observe(activity, new RegisterResultListener(activity));
        }
        activity.updateNextButton();
    }

    @Override
    public void onChanged(Object o) {
        ApiResult res = (ApiResult) o;
        // The result is ignored if it is null or its code is non-zero. The tip uses femaleLabel
        // when isMale is true and maleLabel otherwise.
        if (res == null || res.getCode() != 0) {
            return;
        }
        GlobalData.lastCheckTime = (Long) res.getData();
        String tip = String.format(activity.getString(activity.tipContentRes[5][0]), activity.isMale ? activity.femaleLabel : activity.maleLabel, GlobalData.lastCheckTime);
        activity.typewriter.showText(tip);
    }

    @Override
    public void onResult(Object o) {
        // Choice 0 picks an image for a new DynamicItem, choice 1 sets currentDynamic before the
        // permission check and keeps the capture Uri in imageUri, and any other value does
        // nothing. Missing camera or storage permission shows a popup and requests both under code
        // 1008.
        int choice = ((Integer) o);
        if (choice == 0) {
            activity.pickDynamicImage(new DynamicItem(0));
        } else if (choice == 1) {
            activity.currentDynamic = new DynamicItem(0);
            String[] authArr = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (PermissionUtils.hasPermissions(activity, authArr)) {
                activity.imageUri = new ImagePicker(activity).takePhoto();
            } else {
                TipsPopup popup = new TipsPopup(activity);
                popup.setDefaultTitle();
                popup.setContent(R.string.auth_content_camera);
                popup.show();
                PermissionUtils.requestPermissions(activity, activity.getString(R.string.auth_content_camera), 1008, authArr);
            }
        }
    }
}
