/*
 * Holds one notice as a mutable bean with only getters and setters: an id, type and subType codes,
 * an isLike flag, to and from ids, a time, content, a name, avatar and gender, image width and
 * height and a duration. No constructor is declared, so the implicit no-argument one leaves every
 * field null, and all numeric fields are boxed. Nothing here relates type to subType or checks
 * that the fields a given type needs are filled.
 */
package com.dorlavel.sqnet.model.message;

public class Notice {

    private Long id;

    /** 消息类型 */
    private Integer type;

    /** 子类消息类型 */
    private Integer subType;

    /**
     * An Integer rather than a boolean, so besides any value set it can also be null.
     */
    private Integer isLike;

    /**
     * Both to and from are boxed Long; the class never checks them against each other, so a notice
     * may hold equal or null values for both.
     */
    private Long to;

    private Long from;

    private Long time;

    private String content;

    private String name;

    private String avatar;

    private Integer width;

    private Integer height;

    private Integer gender;

    /** 时长 */
    private Long duration;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public Long getDuration() {
        return duration;
    }

    public Long getFrom() {
        return from;
    }

    public Integer getGender() {
        return gender;
    }

    public Integer getHeight() {
        return height;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsLike() {
        return isLike;
    }

    public String getName() {
        return name;
    }

    public Integer getSubType() {
        return subType;
    }

    public Long getTime() {
        return time;
    }

    public Long getTo() {
        return to;
    }

    public Integer getType() {
        return type;
    }

    public Integer getWidth() {
        return width;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setFrom(Long from) {
        this.from = from;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsLike(Integer isLike) {
        this.isLike = isLike;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTo(Long to) {
        this.to = to;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}
