/*
 * Holds one person's sign-up record for an activity as plain bean fields. It links a sign-up id to
 * an activity id and a user id, and adds contact details, profile details and two status flags. It
 * has no logic beyond getters and setters, and every field stays null until it is set.
 */
package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

public class ActivitySignDTO implements Serializable{
    /**
     * Id of the sign-up record itself, separate from activityId and userid.
     */
    private Long signUpId;
    /**
     * Integer flags, not booleans, so a missing value stays null instead of false; this class does
     * not define their codes.
     */
    private Integer isSign;
    private Integer isPay;
    /**
     * Kept as text exactly as received; nothing here parses or checks its format.
     */
    private String signUpTime;
    private Long activityId;
    private Long userid;
    private String name;
    private String phone;
    private String idCard;
    private String memo;
    /**
     * Link to the head image, stored as a plain string.
     */
    private String httpHeadUrl;
    private Integer sex;
    private String weixin;
    private String nickName;

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public String getHttpHeadUrl() {
        return httpHeadUrl;
    }

    public void setHttpHeadUrl(String httpHeadUrl) {
        this.httpHeadUrl = httpHeadUrl;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public Integer getIsPay() {
        return isPay;
    }

    public void setIsPay(Integer isPay) {
        this.isPay = isPay;
    }

    public Integer getIsSign() {
        return isSign;
    }

    public void setIsSign(Integer isSign) {
        this.isSign = isSign;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Long getSignUpId() {
        return signUpId;
    }

    /**
     * The parameter is spelled signupId, but it writes the signUpId field.
     */
    public void setSignUpId(Long signupId) {
        this.signUpId = signupId;
    }

    public String getSignUpTime() {
        return signUpTime;
    }

    /**
     * Stores the string unchanged; callers must format it.
     */
    public void setSignUpTime(String signupTime) {
        this.signUpTime = signupTime;
    }

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }
}
