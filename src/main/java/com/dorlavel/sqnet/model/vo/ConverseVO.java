/*
 * Holds one row of a conversation list as a mutable bean: a target id, the other party's display
 * fields, the latest content with its type and subtype, timestamps, an unread count, a duration
 * and a view time. It has no constructor logic and no checks, so every field stays null until its
 * setter runs, and each getter returns exactly what was last set.
 */
package com.dorlavel.sqnet.model.vo;

public class ConverseVO {
    /**
     * Boxed Long rather than long, so an unset target reads as null and callers unboxing it must
     * check first.
     */
    private Long toId;
    private String name;
    private String content;
    private String avatar;
    private Integer type;
    private Integer subType;
    private Integer gender;
    /**
     * sendTime and createTime are separate fields; nothing here keeps them in order or derives one
     * from the other.
     */
    private Long sendTime;
    private Long createTime;
    /**
     * Integer count with no floor here, so a negative or null value passes through unchanged.
     */
    private Integer unread;
    private Long duration;
    private Long viewTime;


    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getDuration() {
        return duration;
    }

    public Integer getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public Long getSendTime() {
        return sendTime;
    }

    public Integer getSubType() {
        return subType;
    }

    public Long getToId() {
        return toId;
    }

    public Integer getType() {
        return type;
    }

    public Integer getUnread() {
        return unread;
    }

    public Long getViewTime() {
        return viewTime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public void setToId(Long toId) {
        this.toId = toId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUnread(Integer unread) {
        this.unread = unread;
    }

    public void setViewTime(Long viewTime) {
        this.viewTime = viewTime;
    }
}
