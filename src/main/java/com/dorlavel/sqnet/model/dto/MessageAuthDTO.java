package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

/**
 * Pairs a user id with a flag that says whether messages may be sent to that user.
 */
public class MessageAuthDTO implements Serializable{
    private Long userid;
    /**
     * Integer, so null is a third state besides the two listed values.
     */
    private Integer auth;   // 0: 不可以发信息， 1：可以

    public Integer getAuth() {
        return auth;
    }

    public void setAuth(Integer auth) {
        this.auth = auth;
    }

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }
}
