/*
 * Returns the outcome of a login inside the ApiResponse envelope: session id, WeChat nickname and
 * avatar, account status, role, openid, unionid and phone. The three STATUS constants name status
 * values, and every getter returns the stored value unchanged.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;

public class User_LoginResponse extends ApiResponse
{
    /**
     * Per the comments, 1 is normal, 2 frozen and 8 closed; status is an Integer, so comparing
     * getStatus() with one of these ints unboxes it and throws NullPointerException when status
     * was never set.
     */
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_FREEZE = 2;   //冻结
    public static final int STATUS_CLOSING = 8;  //注销

    // 登录凭证
    private String sessionId;

    // 微信昵称
    private String wxNickName;

    // 微信头像
    private String wxHeadUrl;

    // 状态
    private Integer status;

    //角色
    private Integer role;

    // openid
    private String openId;

    // 手机号
    private String phone;

    // unionid
    private String unionId;

    public String getOpenId() {
        return openId;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * role is an Integer with no constants or default here, so it may be null.
     */
    public Integer getRole() {
        return role;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getWxHeadUrl() {
        return wxHeadUrl;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setWxHeadUrl(String wxHeadUrl) {
        this.wxHeadUrl = wxHeadUrl;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }
}
