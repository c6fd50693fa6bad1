package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

/**
 * Holds a member's current level: the numeric memberType, its display title and the expiry date.
 * The sample in the field comment shows the shapes used.
 */
public class MemberInfoDTO implements Serializable{

    /**
     * memberType : 2
     * title : 金卡会员
     * expireDate : 2017-09-19
     */

    private Integer memberType;
    /**
     * Display text matching memberType; this class does not check that the two agree.
     */
    private String title;
    /**
     * Kept as a date string; nothing here parses or compares it.
     */
    private String expireDate;

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public Integer getMemberType() {
        return memberType;
    }

    public void setMemberType(Integer memberType) {
        this.memberType = memberType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
