/*
 * Gathers a user's core profile into one serializable bean: identity and nickname, area, sex and
 * age, a VIP flag with an expiry, several authentication flags, birthday, phone, avatar URL,
 * status, height, role, coded attributes such as education, profession, income and marriage
 * intent, coordinates, a member type, a coin balance and a few free-text fields. Each field has a
 * plain getter and setter with no validation or derived values, so every field is null until set.
 */
package com.dorlavel.sqnet.model.vo;

import java.io.Serializable;

public class UserBaseVO implements Serializable {

    private String nickName;
    /**
     * Lower-case userid, unlike id in UserListVO, so bean-based mapping between the two does not
     * match them by name.
     */
    private Long userid;
    private String name;
    private String areaNo;
    private String areaName;
    private Integer sex;
    /**
     * Integer flag read through getIsVip, so JavaBeans introspection names the property isVip.
     */
    private Integer isVip;
    /**
     * Held as text; no date format is parsed or enforced here, so comparing it with the current
     * time is up to the caller.
     */
    private String expireTime;
    /**
     * headAuth, eduAuth, phoneAuth, videoAuth and nameIdAuth are separate Integer codes; nothing
     * here combines them into one verified state.
     */
    private Integer headAuth;
    private Integer eduAuth;
    private Integer phoneAuth;
    private Integer videoAuth;
    private Integer nameIdAuth;
    /**
     * age and birthday are set independently; a birthday string and an age of 30 are stored as
     * given even if they disagree.
     */
    private Integer age;
    private String birthday;
    private String phone;
    private String headUrl;
    private Integer status;
    private Integer height;
    /**
     * role and status are Integer codes with no allowed range checked here.
     */
    private Integer role;
    /**
     * 星座
     */
    private Integer star;
    // 学历
    private Integer edu;
    private Integer profession;
    private Integer income;
    // 结婚意向
    private Integer wedding;

    /**
     * Boxed Double coordinates, so either can be null; callers computing a distance must check
     * both before unboxing.
     */
    private Double longitude;
    private Double latitude;
    private Integer memberType;

    /**
     * Integer balance with no floor or overflow guard here; arithmetic on it is left to callers
     * and wraps past Integer.MAX_VALUE if done in int.
     */
    private Integer ucoin;
    private String hukou;
    /**
     * idCard and phone are plain Strings with no masking in this class, so whatever is set is
     * returned by the getters and carried along on serialization.
     */
    private String idCard;
    private String school;

    public Integer getAge() {
        return age;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public String getBirthday() {
        return birthday;
    }

    public Integer getEdu() {
        return edu;
    }

    public Integer getEduAuth() {
        return eduAuth;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public Integer getHeadAuth() {
        return headAuth;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public Integer getHeight() {
        return height;
    }

    public String getHukou() {
        return hukou;
    }

    public String getIdCard() {
        return idCard;
    }

    public Integer getIncome() {
        return income;
    }

    public Integer getIsVip() {
        return isVip;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getMemberType() {
        return memberType;
    }

    public String getName() {
        return name;
    }

    public Integer getNameIdAuth() {
        return nameIdAuth;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getPhoneAuth() {
        return phoneAuth;
    }

    public Integer getProfession() {
        return profession;
    }

    public Integer getRole() {
        return role;
    }

    public String getSchool() {
        return school;
    }

    public Integer getSex() {
        return sex;
    }

    public Integer getStar() {
        return star;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getUcoin() {
        return ucoin;
    }

    public Long getUserid() {
        return userid;
    }

    public Integer getVideoAuth() {
        return videoAuth;
    }

    public Integer getWedding() {
        return wedding;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEdu(Integer edu) {
        this.edu = edu;
    }

    public void setEduAuth(Integer eduAuth) {
        this.eduAuth = eduAuth;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setHeadAuth(Integer headAuth) {
        this.headAuth = headAuth;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setHukou(String hukou) {
        this.hukou = hukou;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIncome(Integer income) {
        this.income = income;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMemberType(Integer memberType) {
        this.memberType = memberType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameIdAuth(Integer nameIdAuth) {
        this.nameIdAuth = nameIdAuth;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneAuth(Integer phoneAuth) {
        this.phoneAuth = phoneAuth;
    }

    public void setProfession(Integer profession) {
        this.profession = profession;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUcoin(Integer ucoin) {
        this.ucoin = ucoin;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public void setVideoAuth(Integer videoAuth) {
        this.videoAuth = videoAuth;
    }

    public void setWedding(Integer wedding) {
        this.wedding = wedding;
    }
}
