/*
 * Pairs an activity with one sign-up record on top of the ApiResponse fields. Both stay null until
 * set, and the setters keep the passed objects rather than copies, so later changes to those
 * objects show through the getters.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;
import com.dorlavel.sqnet.model.dto.ActivitySignDTO;
import com.dorlavel.sqnet.model.vo.ActivityVO;

public class Activity_QuerySignUpInfoResponse extends ApiResponse {

    private ActivityVO activityInfo;
    private ActivitySignDTO signUpInfo;


    public ActivityVO getActivityInfo() {
        return activityInfo;
    }

    public ActivitySignDTO getSignUpInfo() {
        return signUpInfo;
    }

    public void setActivityInfo(ActivityVO activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setSignUpInfo(ActivitySignDTO signUpInfo) {
        this.signUpInfo = signUpInfo;
    }
}
