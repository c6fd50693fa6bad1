/*
 * Carries a points total, a sign count and two separate TaskDTO lists on top of the ApiResponse
 * fields. The two lists are independent fields of the same element type, so a task placed in one
 * does not appear in the other. Every field is a boxed type or list and reads null until set.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;
import com.dorlavel.sqnet.model.dto.TaskDTO;

import java.util.List;

public class Points_QueryAllResponse extends ApiResponse {

    private Integer points;
    private Integer signCount;
    private List<TaskDTO> specialTaskList;
    private List<TaskDTO> dayTaskList;


    public List<TaskDTO> getDayTaskList() {
        return dayTaskList;
    }

    public Integer getPoints() {
        return points;
    }

    public Integer getSignCount() {
        return signCount;
    }

    public List<TaskDTO> getSpecialTaskList() {
        return specialTaskList;
    }

    public void setDayTaskList(List<TaskDTO> dayTaskList) {
        this.dayTaskList = dayTaskList;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public void setSignCount(Integer signCount) {
        this.signCount = signCount;
    }

    public void setSpecialTaskList(List<TaskDTO> specialTaskList) {
        this.specialTaskList = specialTaskList;
    }
}
