package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

/**
 * Describes one points task or sign-in day for a task list. It holds data from the server (taskId,
 * title, points, isFinish) beside three int ids for the title, note and icon to display. The int
 * fields default to 0 and signCount starts at 0, while the wrapper fields stay null unless a
 * constructor or setter fills them. The two longer constructors take the three int ids in
 * different orders, so check the argument order when calling them.
 */
public class TaskDTO implements Serializable{
    private Integer taskId; // -1代表满签7天，2~10代表对应日期的签到
    private String title;       // 任务名称
    private Integer points;     // 积分数目
    /**
     * Integer, so null is possible besides 0 and the finished values.
     */
    private Integer isFinish;   // 0：未完成
    private int titleRes;       // 标题对应的文本id
    private int noteRes;        // 标题下面的文本
    private int iconRes;        // 图标的id
    /**
     * Starts at 0 and changes only through the full constructor or setSignCount.
     */
    private int signCount = 0;

    public TaskDTO(){

    }

    /**
     * Sets only taskId; the three ids stay 0 and title, points and isFinish stay null.
     */
    public TaskDTO(Integer taskId) {
        this.taskId = taskId;
    }

    /**
     * Argument order is iconRes, titleRes, noteRes, which differs from the eight-argument
     * constructor; title and isFinish stay null and signCount stays 0.
     */
    public TaskDTO(Integer taskId,Integer points,int iconRes,int titleRes,int noteRes) {
        this.taskId = taskId;
        this.points = points;
        this.titleRes=titleRes;
        this.noteRes=noteRes;
        this.iconRes=iconRes;
    }

    /**
     * Argument order here is titleRes, noteRes, iconRes; passing values in the five-argument order
     * would swap the icon and text ids without any compile error.
     */
    public TaskDTO(Integer taskId, String title, Integer points, Integer isFinish, int titleRes, int noteRes,int iconRes,int signCount) {
        this.taskId = taskId;
        this.title = title;
        this.points = points;
        this.isFinish = isFinish;
        this.titleRes=titleRes;
        this.noteRes=noteRes;
        this.iconRes=iconRes;
        this.signCount=signCount;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public Integer getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(Integer isFinish) {
        this.isFinish = isFinish;
    }

    public int getNoteRes() {
        return noteRes;
    }

    public void setNoteRes(int noteRes) {
        this.noteRes = noteRes;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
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

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }
}
