/*
 * Holds a set of Integer statistics, such as unreadCount and several like, send, retrieve and
 * access totals, as plain get/set pairs. Each value is independent and null until set; the class
 * computes nothing and checks no relation between them.
 */
package com.dorlavel.sqnet.model.vo;

public class CensusVO {

    private Integer unreadCount;
    private Integer likeAmount;
    private Integer sendAmount;
    private Integer retrieveAmount;
    private Integer accessAll;
    /**
     * The name accessFried is used as it stands by getAccessFried and setAccessFried, so any
     * mapping by property name must use that spelling.
     */
    private Integer accessFried;
    private Integer accessRepeat;

    /**
     * getiLikeAll and setiLikeAll keep the lowercase i after the prefix, so the bean property name
     * matches the field iLikeAll; likeMeAll follows the usual pattern.
     */
    private Integer iLikeAll;
    private Integer likeMeAll;

    public Integer getAccessAll() {
        return accessAll;
    }

    public Integer getAccessFried() {
        return accessFried;
    }

    public Integer getAccessRepeat() {
        return accessRepeat;
    }

    public Integer getLikeAmount() {
        return likeAmount;
    }

    public Integer getLikeMeAll() {
        return likeMeAll;
    }

    public Integer getRetrieveAmount() {
        return retrieveAmount;
    }

    public Integer getSendAmount() {
        return sendAmount;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public Integer getiLikeAll() {
        return iLikeAll;
    }

    public void setAccessAll(Integer accessAll) {
        this.accessAll = accessAll;
    }

    public void setAccessFried(Integer accessFried) {
        this.accessFried = accessFried;
    }

    public void setAccessRepeat(Integer accessRepeat) {
        this.accessRepeat = accessRepeat;
    }

    public void setLikeAmount(Integer likeAmount) {
        this.likeAmount = likeAmount;
    }

    public void setLikeMeAll(Integer likeMeAll) {
        this.likeMeAll = likeMeAll;
    }

    public void setRetrieveAmount(Integer retrieveAmount) {
        this.retrieveAmount = retrieveAmount;
    }

    public void setSendAmount(Integer sendAmount) {
        this.sendAmount = sendAmount;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setiLikeAll(Integer iLikeAll) {
        this.iLikeAll = iLikeAll;
    }
}
