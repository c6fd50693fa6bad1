package com.dorlavel.sqnet.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorlavel.lib.interfaces.OptionItem;
import com.dorlavel.sqnet.common.GlobalData;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.databinding.AbstractListStepBinding;
import app.listeners.OptionKeywordFilter;

/**
 * The school search of the register wizard's education step: each change lists the schools whose
 * name contains the typed text (GlobalData.schoolOptions) in the step's result list, or shows the
 * empty hint when none does. The text of a picked school (the stored answer) lists nothing.
 */
public final class SchoolSearchWatcher implements TextWatcher {
    public final RegisterActivity activity;

    public SchoolSearchWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        AbstractListStepBinding step = activity.binding.eduStep;
        filter(activity, activity.firstLevelAdapter, GlobalData.schoolOptions, editable.toString().trim(),
                activity.fieldKeys[3][0], step.schoolList, step.emptyContainer);
    }

    /**
     * Shared with JobSearchWatcher: fills adapter with the options containing text, unless text is
     * blank or is the label already picked for answerKey.
     */
    @SuppressLint("NotifyDataSetChanged")
    static void filter(RegisterActivity activity, RegisterActivity.OptionAdapter adapter, List<OptionItem> options,
                       String text, String answerKey, View resultList, View emptyView) {
        Object answer = activity.answers.get(answerKey);
        boolean picked = answer != null && (text.equals(String.valueOf(answer)) || isPickedLabel(options, answer, text));
        boolean searching = !text.isEmpty() && !picked;
        List<OptionItem> found = searching && options != null
                ? (List<OptionItem>) options.stream().filter(new OptionKeywordFilter(text)).collect(Collectors.toList())
                : new ArrayList<>();
        adapter.items = found;
        adapter.notifyDataSetChanged();
        resultList.setVisibility(searching && !found.isEmpty() ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(searching && found.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** True when answer is the code of the option labelled text (the job step stores codes). */
    private static boolean isPickedLabel(List<OptionItem> options, Object answer, String text) {
        if (options == null) {
            return false;
        }
        for (OptionItem item : options) {
            if (item.getC().equals(String.valueOf(answer))) {
                return item.getV().equals(text);
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
