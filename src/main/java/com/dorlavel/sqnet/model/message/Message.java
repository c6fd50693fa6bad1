/*
 * Holds one message as a mutable bean: id, uid, tid, type and content, optional width and height,
 * a time, a direction, status, stype, a like count, a show flag and a duration. Three fields start
 * with values, status 0, likes 0 and show false, and the rest stay null until set. Only getters
 * and setters act on them, so any state change is made by the caller.
 */
package com.dorlavel.sqnet.model.message;

public class Message {
    private Long id;

    private Long uid;

    private Long tid;

    private Integer type;

    private String content;

    private Integer width;

    private Integer height;

    private Long stime;

    private Integer direction;

    /**
     * Both constructors start status at 0, since field initializers run before each constructor
     * body.
     */
    private Integer status = 0;

    private Integer stype;

    /** 点赞数 */
    private Integer likes = 0;

    /** 是否显示 */
    private boolean show = false;

    /** 时长 */
    private Long duration;

    public Message() {
    }

    /**
     * Sets uid, tid, type and content only; id, width, height, stime, direction, stype and
     * duration stay null, while status and likes are 0 and show is false.
     */
    public Message(Long uid, Long tid, Integer type, String content) {
        this.uid = uid;
        this.tid = tid;
        this.type = type;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public Integer getDirection() {
        return direction;
    }

    public Long getDuration() {
        return duration;
    }

    public Integer getHeight() {
        return height;
    }

    public Long getId() {
        return id;
    }

    public Integer getLikes() {
        return likes;
    }

    public Integer getStatus() {
        return status;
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

    public Integer getWidth() {
        return width;
    }

    public boolean isShow() {
        return show;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Accepts any value, including null or negative; the class has no increment, so an update
     * reads getLikes() and sets the new total, and unboxing throws NullPointerException if likes
     * was set to null.
     */
    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public void setWidth(Integer width) {
        this.width = width;
    }
}
