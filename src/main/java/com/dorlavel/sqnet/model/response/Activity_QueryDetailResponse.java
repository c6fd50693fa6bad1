/*
 * Carries one activity's details and a user's base info on top of the ApiResponse fields; both
 * start null and are filled only through the setters, which store the given references.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;
import com.dorlavel.sqnet.model.vo.ActivityVO;
import com.dorlavel.sqnet.model.vo.UserBaseVO;

public class Activity_QueryDetailResponse extends ApiResponse {

    private ActivityVO activityInfo;

    private UserBaseVO userInfo;


    public ActivityVO getActivityInfo() {
        return activityInfo;
    }

    public UserBaseVO getUserInfo() {
        return userInfo;
    }

    public void setActivityInfo(ActivityVO activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setUserInfo(UserBaseVO userInfo) {
        this.userInfo = userInfo;
    }
}
