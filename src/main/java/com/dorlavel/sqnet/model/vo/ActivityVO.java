/*
 * Carries one activity's fields, from title, cover and times to counts, flags and several string
 * links, as a Serializable bean. Most getters return the field as stored, so unset values read as
 * null. The getters for signCount, signMaleCount, signFemaleCount and totalCount instead turn null
 * into 0. Times are plain Strings, and values such as isPay, isSign and status are plain Integers,
 * so no parsing or range checking happens here.
 */
package com.dorlavel.sqnet.model.vo;

import java.io.Serializable;

/**
 * Every field is a Long, String or Integer, each of which is Serializable, so the whole object can
 * go through standard Java object serialization.
 */
public class ActivityVO implements Serializable {

    private Long id;
    private Long userid;
    private String merchantName;
    private String merchantLogo;
    private String merchantCollectLogo;
    private String title;
    private String cover;
    /**
     * A single String despite the plural name; no splitting into separate values happens in this
     * class.
     */
    private String pics;
    private String sponsor;
    private String organizer;
    private String phone;
    private String address;
    private Integer type;
    private String desci;
    private String joinCondition;
    private Integer isGender;
    /**
     * maleCount and femaleCount read back null when unset, unlike totalCount, whose getter turns
     * null into 0, so a caller adding them up must check them for null.
     */
    private Integer maleCount;
    private Integer femaleCount;
    private Integer totalCount;
    private Integer fee;
    private Integer status;
    /**
     * Start, end and publish times are plain Strings; this class neither parses nor orders them,
     * so nothing checks that startTime comes before endTime.
     */
    private String startTime;
    private String endTime;
    private String publishTime;
    private Integer pv;
    private String collectInfo;
    private String urlPath;
    private String groupQrPics;
    private String signQrPics;
    /**
     * isPay, isSignUp and isSign have no default and no range check; when unset their getters
     * return null, and unboxing that into an int throws NullPointerException.
     */
    private Integer isPay;
    private Integer isSignUp;
    private Integer isSign;
    /**
     * These three sign counters, with totalCount, are the fields whose getters map null to 0.
     */
    private Integer signCount;
    private Integer signMaleCount;
    private Integer signFemaleCount;

    private String h5Path;

    public String getAddress() {
        return address;
    }

    public String getCollectInfo() {
        return collectInfo;
    }

    public String getCover() {
        return cover;
    }

    public String getDesci() {
        return desci;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getFee() {
        return fee;
    }

    public Integer getFemaleCount() {
        return femaleCount;
    }

    public String getGroupQrPics() {
        return groupQrPics;
    }

    public String getH5Path() {
        return h5Path;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsGender() {
        return isGender;
    }

    public Integer getIsPay() {
        return isPay;
    }

    public Integer getIsSign() {
        return isSign;
    }

    public Integer getIsSignUp() {
        return isSignUp;
    }

    public String getJoinCondition() {
        return joinCondition;
    }

    public Integer getMaleCount() {
        return maleCount;
    }

    public String getMerchantCollectLogo() {
        return merchantCollectLogo;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOrganizer() {
        return organizer;
    }

    public String getPhone() {
        return phone;
    }

    public String getPics() {
        return pics;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public Integer getPv() {
        return pv;
    }

    /**
     * The conditional mixes an Integer with the int 0, so the result is unboxed to int and then
     * boxed again. The null test runs first, so unboxing never sees null. For example, after
     * setSignCount(null) this returns 0, and after setSignCount(7) it returns 7.
     */
    public Integer getSignCount() {
        return signCount == null ? 0 : signCount;
    }

    /**
     * Same null-to-0 rule as getSignCount; the field itself stays null, so only this getter hides
     * the unset state.
     */
    public Integer getSignFemaleCount() {
        return signFemaleCount == null ? 0 : signFemaleCount;
    }

    /**
     * Same null-to-0 rule; through this getter a caller cannot tell an unset value from an
     * explicit 0.
     */
    public Integer getSignMaleCount() {
        return signMaleCount == null ? 0 : signMaleCount;
    }

    public String getSignQrPics() {
        return signQrPics;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns 0 when unset, while getMaleCount and getFemaleCount on the same object still return
     * null. After only setMaleCount(3), this gives 0, not 3, because nothing here derives the
     * total from its parts.
     */
    public Integer getTotalCount() {
        return totalCount == null ? 0 : totalCount;
    }

    public Integer getType() {
        return type;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public Long getUserid() {
        return userid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCollectInfo(String collectInfo) {
        this.collectInfo = collectInfo;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDesci(String desci) {
        this.desci = desci;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFee(Integer fee) {
        this.fee = fee;
    }

    public void setFemaleCount(Integer femaleCount) {
        this.femaleCount = femaleCount;
    }

    public void setGroupQrPics(String groupQrPics) {
        this.groupQrPics = groupQrPics;
    }

    public void setH5Path(String h5Path) {
        this.h5Path = h5Path;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsGender(Integer isGender) {
        this.isGender = isGender;
    }

    public void setIsPay(Integer isPay) {
        this.isPay = isPay;
    }

    public void setIsSign(Integer isSign) {
        this.isSign = isSign;
    }

    public void setIsSignUp(Integer isSignUp) {
        this.isSignUp = isSignUp;
    }

    public void setJoinCondition(String joinCondition) {
        this.joinCondition = joinCondition;
    }

    public void setMaleCount(Integer maleCount) {
        this.maleCount = maleCount;
    }

    public void setMerchantCollectLogo(String merchantCollectLogo) {
        this.merchantCollectLogo = merchantCollectLogo;
    }

    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setPv(Integer pv) {
        this.pv = pv;
    }

    /**
     * Stores null as given; getSignCount then reports 0, so setting null and setting 0 read back
     * the same.
     */
    public void setSignCount(Integer signCount) {
        this.signCount = signCount;
    }

    public void setSignFemaleCount(Integer signFemaleCount) {
        this.signFemaleCount = signFemaleCount;
    }

    public void setSignMaleCount(Integer signMaleCount) {
        this.signMaleCount = signMaleCount;
    }

    public void setSignQrPics(String signQrPics) {
        this.signQrPics = signQrPics;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }
}
