/*
 * Carries a list of activities plus four counters on top of the ApiResponse fields. Every field is
 * a boxed type or list that stays null until its setter runs, so readers must handle null rather
 * than expect zero.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;
import com.dorlavel.sqnet.model.vo.ActivityVO;

import java.util.List;

public class Activity_SearchListResponse extends ApiResponse {

    private List<ActivityVO> activityList;
    private Integer allCount;
    private Integer endCount;
    private Integer totalCount;
    private Integer iJoinCount;


    public List<ActivityVO> getActivityList() {
        return activityList;
    }

    public Integer getAllCount() {
        return allCount;
    }

    public Integer getEndCount() {
        return endCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    /**
     * The getter and setter keep the lowercase i right after get and set, so bean tooling that
     * strips the prefix sees the property name iJoinCount, matching the field.
     */
    public Integer getiJoinCount() {
        return iJoinCount;
    }

    public void setActivityList(List<ActivityVO> activityList) {
        this.activityList = activityList;
    }

    public void setAllCount(Integer allCount) {
        this.allCount = allCount;
    }

    public void setEndCount(Integer endCount) {
        this.endCount = endCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setiJoinCount(Integer iJoinCount) {
        this.iJoinCount = iJoinCount;
    }
}
