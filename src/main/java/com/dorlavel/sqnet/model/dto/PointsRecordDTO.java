package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

/**
 * Records one points entry: which task gave it, an optional title, the amount and when it was
 * earned. The field comments give the task codes and sample values.
 */
public class PointsRecordDTO implements Serializable{
    private Integer taskId;  // 1：每日答到，2：日常活跃(发一个动态并回复一条)，3：获奖任务
    private String title;           // 只有taskId=3才有该项，表示具体名称。例如：参加活动“终南山三日行”奖励100积分。
    /**
     * Integer, so null means missing rather than zero.
     */
    private Integer points;         // 积分数值
    /**
     * Kept as display text; nothing parses or sorts it as a date.
     */
    private String recordTime;  // 积分获得的时间。例如：2017年08月02日

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
