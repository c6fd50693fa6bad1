package com.dorlavel.sqnet.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorlavel.sqnet.common.GlobalData;

import app.databinding.AbstractStepListBinding;

/**
 * The profession search of the register wizard's job step: lists the professions whose name
 * contains the typed text (GlobalData.jobOptions), like SchoolSearchWatcher does for schools.
 */
public final class JobSearchWatcher implements TextWatcher {
    public final RegisterActivity activity;

    public JobSearchWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        AbstractStepListBinding step = activity.binding.jobStep;
        SchoolSearchWatcher.filter(activity, activity.secondLevelAdapter, GlobalData.jobOptions, editable.toString().trim(),
                activity.fieldKeys[4][0], step.schoolList, step.emptyContainer);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
