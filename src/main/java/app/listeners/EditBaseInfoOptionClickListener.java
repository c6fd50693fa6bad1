/*
 * Opens the edit screen's option picker for one profile field, using title as the key. The
 * picker's entries come from GlobalData's option list for that key. The picker is then switched to
 * wheel mode, and the index of the field's current value within the supplied options is
 * preselected. setSelectOptions is called last, once every field is set.
 */
package app.listeners;

import android.view.View;

import com.dorlavel.lib.interfaces.OptionItem;
import com.dorlavel.lib.view.OptionsPickerView;
import com.dorlavel.sqnet.activity.EditBaseInfoActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserFieldUtils;
import app.log.Logger;

import java.util.List;

public final class EditBaseInfoOptionClickListener implements View.OnClickListener {

    private final EditBaseInfoActivity activity;
    private final String title;
    private final String hint;
    private final List options;

    public EditBaseInfoOptionClickListener(EditBaseInfoActivity activity, String title, String hint, List options) {
        this.activity = activity;
        this.title = title;
        this.hint = hint;
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        activity.getClass();
        String key = title;
        Logger.debug(activity, "KEY: " + key + ": " + key + " - " + UserFieldUtils.getProfileValue(key));
        List<OptionItem> list = GlobalData.getOptionList(key);
        activity.showPicker(key, hint, list);
        OptionsPickerView picker = activity.optionDialog;
        // The index is looked up in the options list given to the constructor, while the wheel
        // shows GlobalData.getOptionList(key). Both lists must be in the same order, or the
        // preselected row will not match the current value.
        int index = GlobalData.indexOfOption(UserFieldUtils.getProfileValue(key), options);
        picker.isOptionsMode = true;
        picker.pickerLayout.setVisibility(View.VISIBLE);
        picker.optionsText.setVisibility(View.GONE);
        // option1 is written on the picker's host as the index the wheel will select.
        picker.host.option1 = index;
        // Called after every field is set so wheel mode and selection show together.
        picker.setSelectOptions();
    }
}
