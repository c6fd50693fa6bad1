/*
 * Carries one appointment listing with a snapshot of the publisher's profile in a single flat
 * bean. Appointment data (id, type, status, inviteType, words, time, address, areaName,
 * createTime, ucoin) sits beside profile data (age, height, income, edu, sex, memberType, isVip,
 * the four authentication flags, and a head image with its width, height and type). Every field is
 * a wrapper or a string, so each one is null until set. No getter converts or checks a value, so
 * callers must interpret the codes and formats.
 */
package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

public class AppointmentInfoDTO implements Serializable{
    /**
     * Integer amount attached to the appointment; this class gives no unit or range.
     */
    private Integer ucoin;

    private String address;         // 活动地址

    /**
     * Profile numbers such as age, edu, height and income are plain Integers; any coding of edu or
     * income lies outside this class.
     */
    private Integer age;
    private String areaName;        // 活动城市
    private String createTime;      // 发布时间
    private Integer edu;
    private Integer height;
    /**
     * Head image link; imageWidth, imageHeight and imageType describe an image so a client can lay
     * it out before loading.
     */
    private String httpHeadUrl;
    private Integer imageHeight;
    private String imageType;
    private Integer imageWidth;
    private Integer income;
    private Integer isVip;

    /**
     * Kept as a string, so any percent sign or rounding arrives already formatted, and nothing
     * here parses it.
     */
    private String matchPercent;
    /**
     * memberType and isVip are separate fields; this class does not tie one to the other.
     */
    private Integer memberType;
    private String nickName;
    private String phone;
    private Integer sex;
    /**
     * A second time string besides createTime; neither is parsed, so their formats depend on
     * whoever fills them.
     */
    private String time;
    /**
     * The same four authentication flags as AdverseDTO, listed here in a different order.
     */
    private Integer videoAuth;
    private Integer weixinAuth;
    private Integer nameIdAuth;
    private Integer phoneAuth;

    /**
     * Free text written with the appointment.
     */
    private String words;
    /**
     * userid is the publisher; appointmentId is the listing itself.
     */
    private Long userid;
    private Long appointmentId;
    /**
     * type, status and inviteType are Integer codes; their values are not defined in this class.
     */
    private Integer type;
    private Integer status;
    private Integer inviteType;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Integer getUcoin() {
        return ucoin;
    }

    public void setUcoin(Integer ucoin) {
        this.ucoin = ucoin;
    }

    public Integer getNameIdAuth() {
        return nameIdAuth;
    }

    public void setNameIdAuth(Integer nameIdAuth) {
        this.nameIdAuth = nameIdAuth;
    }

    public String getHttpHeadUrl() {
        return httpHeadUrl;
    }

    public void setHttpHeadUrl(String httpHeadUrl) {
        this.httpHeadUrl = httpHeadUrl;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public Integer getVideoAuth() {
        return videoAuth;
    }

    public void setVideoAuth(Integer videoAuth) {
        this.videoAuth = videoAuth;
    }

    public Integer getPhoneAuth() {
        return phoneAuth;
    }

    public void setPhoneAuth(Integer phoneAuth) {
        this.phoneAuth = phoneAuth;
    }

    public Integer getWeixinAuth() {
        return weixinAuth;
    }

    public void setWeixinAuth(Integer weixinAuth) {
        this.weixinAuth = weixinAuth;
    }

    public String getMatchPercent() {
        return matchPercent;
    }

    public void setMatchPercent(String matchPercent) {
        this.matchPercent = matchPercent;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getIncome() {
        return income;
    }

    public void setIncome(Integer income) {
        this.income = income;
    }

    public Integer getEdu() {
        return edu;
    }

    public void setEdu(Integer edu) {
        this.edu = edu;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(Integer imageHeight) {
        this.imageHeight = imageHeight;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(Integer imageWidth) {
        this.imageWidth = imageWidth;
    }

    public Integer getMemberType() {
        return memberType;
    }

    public void setMemberType(Integer memberType) {
        this.memberType = memberType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public Integer getIsVip() {
        return isVip;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public Long getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(Long appointmentId) {
        this.appointmentId = appointmentId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getInviteType() {
        return inviteType;
    }

    public void setInviteType(Integer inviteType) {
        this.inviteType = inviteType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
