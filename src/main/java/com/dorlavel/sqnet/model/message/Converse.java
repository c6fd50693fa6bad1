/*
 * Holds one conversation entry as a mutable bean: uid and tid, a name, gender and avatar, a
 * content string with its type, three Long times, stype, a pinned flag, an unread count and a
 * duration. Unlike the classes in the dto package it does not implement Serializable. Only getters
 * and setters act on the fields, so nothing here orders, counts or updates entries on its own.
 */
package com.dorlavel.sqnet.model.message;

public class Converse {
    private Long uid;

    private Long tid;

    private String name;

    private Integer gender;

    private String avatar;

    private Integer type;

    private String content;

    /**
     * ctime, stime and vtime are raw Long values with no unit fixed here; the class neither
     * converts nor compares them.
     */
    private Long ctime;

    private Long stime;

    private Long vtime;

    private Integer stype;

    /** 是否置顶 */
    private Integer pinned = 0;

    /** 未读数 */
    private Integer unread;

    /** 时长 */
    private Long duration;

    /**
     * Leaves every field null except pinned, which its initializer sets to 0; unread stays null,
     * not 0, so a count must be set before arithmetic on it unboxes.
     */
    public Converse() {
    }

    /**
     * Sets only tid, name, avatar and gender; uid, content, the times, type, stype, unread and
     * duration stay null and pinned is 0.
     */
    public Converse(Long tid, String name, String avatar, Integer gender) {
        this.tid = tid;
        this.name = name;
        this.avatar = avatar;
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public Long getCtime() {
        return ctime;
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

    public Integer getPinned() {
        return pinned;
    }

    public Long getStime() {
        return stime;
    }

    public Integer getStype() {
        return stype;
    }

    public Long getTid() {
        return tid;
    }

    public Integer getType() {
        return type;
    }

    public Long getUid() {
        return uid;
    }

    public Integer getUnread() {
        return unread;
    }

    public Long getVtime() {
        return vtime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(Long ctime) {
        this.ctime = ctime;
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

    public void setPinned(Integer pinned) {
        this.pinned = pinned;
    }

    public void setStime(Long stime) {
        this.stime = stime;
    }

    public void setStype(Integer stype) {
        this.stype = stype;
    }

    public void setTid(Long tid) {
        this.tid = tid;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setUnread(Integer unread) {
        this.unread = unread;
    }

    public void setVtime(Long vtime) {
        this.vtime = vtime;
    }
}
