/*
 * Adds to BaseUser a list of UserDynamicVO entries, a message, an online flag, two like fields and
 * a list of matched TagsVO, as a serializable bean with plain accessors.
 */
package com.dorlavel.sqnet.model.vo;

import java.io.Serializable;
import java.util.List;

public class UserDetailVO extends BaseUser implements Serializable {

    private List<UserDynamicVO> others;
    private String message;
    /**
     * Boxed Boolean, so it has three states: null when unset, true and false; unboxing a null into
     * a boolean throws NullPointerException.
     */
    private Boolean online;
    // 他喜欢我
    private Integer likeMe;
    // 我喜欢他
    private Integer imLike;

    /**
     * Lists are kept by reference as passed to the setters, so the caller's later changes to them
     * show through.
     */
    private List<TagsVO> matchTags;

    public Integer getImLike() {
        return imLike;
    }

    public Integer getLikeMe() {
        return likeMe;
    }

    public List<TagsVO> getMatchTags() {
        return matchTags;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getOnline() {
        return online;
    }

    public List<UserDynamicVO> getOthers() {
        return others;
    }

    public void setImLike(Integer imLike) {
        this.imLike = imLike;
    }

    public void setLikeMe(Integer likeMe) {
        this.likeMe = likeMe;
    }

    public void setMatchTags(List<TagsVO> matchTags) {
        this.matchTags = matchTags;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public void setOthers(List<UserDynamicVO> others) {
        this.others = others;
    }
}
