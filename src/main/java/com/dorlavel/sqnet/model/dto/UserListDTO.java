/*
 * Holds one user entry for list views as a mutable, serializable bean with identity, profile,
 * location, image and verification fields. Two constructors fill a short or a longer subset of the
 * profile, and every other field is set afterwards through its setter or stays null. Times and
 * distance are kept as preformatted strings and numeric codes as boxed Integers, so this class
 * never parses, computes or range-checks them; age and birthday, for instance, are stored
 * independently and nothing here keeps them consistent.
 */
package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

public class UserListDTO implements Serializable {

    /**
     * 附加字段
     */
    private boolean selected = true;

    /**
     * Stored as text, not a number, so comparing two distances as strings orders "10" before "9";
     * any conversion happens outside this class.
     */
    private String distance;

    /**
     * collectTime, accessTime and registerTime are also plain strings; their date format is
     * whatever the code that sets them writes.
     */
    private String collectTime;

    private String accessTime;

    private String registerTime;

    /**
     * imageType, imageWidth and imageHeight are independent of httpHeadUrl; the class does not
     * link them, so they may be null even when a head URL is set.
     */
    private String imageType;

    private Integer imageWidth;

    private Integer imageHeight;

    /**
     * Boxed Doubles, so an unset position is null rather than 0.0; code computing with them must
     * check both before unboxing.
     */
    private Double latitude;

    private Double longitude;

    /**
     * A single string; any separator inside it is not defined here.
     */
    private String tags;


    /**
     * 用户表uid
     */
    private Long userid;

    /**
     * Like the other Integer codes below, null until set, and comparing it with == against an int
     * unboxes and throws NullPointerException when it is null.
     */
    private Integer sex;

    private String nickName;

    private String httpHeadUrl;

    private String areaName;


    /**
     * 出生日期
     */
    private String birthday;

    /**
     * 年龄
     */
    private Integer age;

    /**
     * 身高
     */
    private Integer height;

    /**
     * 收入
     */
    private Integer income;

    /**
     * 学历 *
     */
    private Integer edu;

    /**
     * 职位、职业 *
     */
    private Integer profession;


    /**
     * name
     */
    private String name;

    /**
     * 手机号码
     */
    private String phone;


    /**
     * 是否在线
     */
    private Integer isOnline;

    /**
     * vip
     */
    private Integer isVip;

    /**
     * The four auth fields and memberType are independent Integers with no defaults; no value set
     * is enforced, so any integer is accepted.
     */
    private Integer phoneAuth;

    private Integer weixinAuth;

    private Integer nameIdAuth;

    private Integer videoAuth;

    private Integer memberType;

    /**
     * Leaves every field null except selected, which its initializer sets to true; the same
     * default applies to both other constructors because field initializers run before each
     * constructor body.
     */
    public UserListDTO() {

    }

    /**
     * Short form for compact entries: sets identity, avatar URL, nick name and sex; all profile,
     * location and flag fields stay null.
     */
    public UserListDTO(Long userid, String httpHeadUrl, String nickName, Integer sex) {
        this.userid = userid;
        this.httpHeadUrl = httpHeadUrl;
        this.nickName = nickName;
        this.sex = sex;
    }


    /**
     * Extends the short form with area, age, height and edu; income, profession, birthday and all
     * flags still stay null. Example: new UserListDTO(7L, "u", "a", 1, "x", 30, 175, 2) leaves
     * getIncome() returning null.
     */
    public UserListDTO(Long userid, String httpHeadUrl, String nickName, Integer sex,
                       String areaName, Integer age, Integer height, Integer edu) {
        this.userid = userid;
        this.httpHeadUrl = httpHeadUrl;
        this.nickName = nickName;
        this.sex = sex;
        this.areaName = areaName;
        this.age = age;
        this.height = height;
        this.edu = edu;
    }

    public String getAccessTime() {
        return accessTime;
    }

    public Integer getAge() {
        return age;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public String getDistance() {
        return distance;
    }

    public Integer getEdu() {
        return edu;
    }

    public Integer getHeight() {
        return height;
    }

    public String getHttpHeadUrl() {
        return httpHeadUrl;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public String getImageType() {
        return imageType;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public Integer getIncome() {
        return income;
    }

    public Integer getIsOnline() {
        return isOnline;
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

    public String getRegisterTime() {
        return registerTime;
    }

    public Integer getSex() {
        return sex;
    }

    public String getTags() {
        return tags;
    }

    public Long getUserid() {
        return userid;
    }

    public Integer getVideoAuth() {
        return videoAuth;
    }

    public Integer getWeixinAuth() {
        return weixinAuth;
    }

    /**
     * Unlike the other flags, a primitive boolean, so it is never null and reads true until
     * setSelected(false) is called.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setAccessTime(String accessTime) {
        this.accessTime = accessTime;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEdu(Integer edu) {
        this.edu = edu;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setHttpHeadUrl(String httpHeadUrl) {
        this.httpHeadUrl = httpHeadUrl;
    }

    public void setImageHeight(Integer imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setImageWidth(Integer imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setIncome(Integer income) {
        this.income = income;
    }

    public void setIsOnline(Integer isOnline) {
        this.isOnline = isOnline;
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

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public void setVideoAuth(Integer videoAuth) {
        this.videoAuth = videoAuth;
    }

    public void setWeixinAuth(Integer weixinAuth) {
        this.weixinAuth = weixinAuth;
    }
}
