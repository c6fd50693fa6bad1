/*
 * Carries one chat message as a serializable bean: its id, sender and receiver ids, type and
 * subtype, content, a duration, width and height, a send time and a like flag. Only isLike has a
 * starting value; the rest stay null until set.
 */
package com.dorlavel.sqnet.model.vo;

import java.io.Serializable;

public class MessageVO implements Serializable {

    /**
     * Fixed stream id for Java serialization; changing it makes data serialized under the old
     * value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long fromId;
    private Long toId;
    private Integer type;
    private Integer subType;
    private String content;
    private Long duration;
    private Integer width;
    private Integer height;
    private Long sendTime;
    /**
     * Starts at 0 so a fresh message reads 0 rather than null, but setIsLike(null) still stores
     * null.
     */
    private Integer isLike = 0;

    public String getContent() {
        return content;
    }

    public Long getDuration() {
        return duration;
    }

    public Long getFromId() {
        return fromId;
    }

    public Integer getHeight() {
        return height;
    }

    public Long getId() {
        return id;
    }

    /**
     * Named getIsLike with an Integer return, so JavaBeans introspection exposes the property as
     * isLike, not like.
     */
    public Integer getIsLike() {
        return isLike;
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

    public Integer getWidth() {
        return width;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setFromId(Long fromId) {
        this.fromId = fromId;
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

    public void setWidth(Integer width) {
        this.width = width;
    }

}
