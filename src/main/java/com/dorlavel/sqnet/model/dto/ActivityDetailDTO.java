/*
 * Holds the detail view of one activity as a serializable bean: title, links, schedule, organizer,
 * sign-up and check-in counts, fee and publisher details. Each field has a plain setter and getter
 * with no checks or conversion, so times stay as strings exactly as supplied. The only logic is in
 * four count getters, which turn a null field into 0. All other getters, including the plain male
 * and female counts, can return null.
 */
package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization; every field is a Long,
 * Integer or String, so the whole object can be serialized.
 */
public class ActivityDetailDTO implements Serializable
{
    // 活动id
    private Long activityId;

    //活动标题
    private String title;

    //活动链接
    private String urlPath;

    // h5活动路径
    private String h5Path;

    // 封面图片
    private String cover;

    // 活动时间
    private String startTime;

    // 结束时间
    private String endTime;

    // 活动地址
    private String address;

    // 主办方
    private String organizer;

    // 赞助商
    private String sponsor;

    // 联系电话
    private String phone;

    // 活动类型
    private Integer type;

    // 状态
    private Integer status;

    //浏览量
    private Integer pv;

    // 报名总数
    private Integer totalCount;

    // 活动描述内容
    private String desci;

    // 活动描述图片
    private String pics;

    // 加入条件
    private String joinCondition;

    // 是否报名
    private Integer isSign;

    // 用户id
    private Long userid;

    // 发布者名称
    private String merchantName;

    // 发布者logo
    private String merchantLogo;

    // 男人数
    private Integer maleCount;

    // 女人数
    private Integer femaleCount;

    // 用户的性别
    private Integer isGender;

    //是否报名
    private Integer isSignUp;

    // 发布时间
    private String publishTime;

    // 签到总数
    private Integer signCount;

    // 签到女
    private Integer signFemaleCount;

    // 签到男
    private Integer signMaleCount;

    // 是否收费
    private Integer isPay;

    // 收集信息
    private String collectInfo;

    // 收费的logo或者发布者logo
    private String merchantCollectLogo;

    public Long getActivityId() {
        return activityId;
    }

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

    /**
     * Reads the fee field declared at the end of the class; it has no default, so null comes back
     * when no fee was set.
     */
    public Integer getFee() {
        return fee;
    }

    public Integer getFemaleCount() {
        return femaleCount;
    }

    /**
     * Returns the group QR picture string as stored, with no parsing; null when never set.
     */
    public String getGroupQrPics() {
        return groupQrPics;
    }

    public String getH5Path() {
        return h5Path;
    }

    public Integer getIsGender() {
        return isGender;
    }

    public Integer getIsPay() {
        return isPay;
    }

    /**
     * isSign and isSignUp are two independent fields; setting one never updates the other, so
     * callers must read the one their data source filled.
     */
    public Integer getIsSign() {
        return isSign;
    }

    public Integer getIsSignUp() {
        return isSignUp;
    }

    public String getJoinCondition() {
        return joinCondition;
    }

    /**
     * Unlike the sign-in counters below, maleCount and femaleCount have no null default, so
     * unboxing the result into an int throws when the field was never set.
     */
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

    /**
     * pv is returned raw and may be null; only the sign-in and total count getters apply a zero
     * default.
     */
    public Integer getPv() {
        return pv;
    }

    /**
     * Maps a missing value to 0, so a bean built without setSignCount reports 0 rather than null
     * and callers can unbox safely; the value is stored on its own and is not computed from the
     * male and female sign-in counts.
     */
    public Integer getSignCount() {
        return signCount == null ? 0 : signCount;
    }

    /**
     * Same null-to-0 rule as getSignCount; e.g. signFemaleCount null gives 0, signFemaleCount 5
     * gives 5.
     */
    public Integer getSignFemaleCount() {
        return signFemaleCount == null ? 0 : signFemaleCount;
    }

    /**
     * Same null-to-0 rule; this class never checks signMaleCount plus signFemaleCount against
     * signCount.
     */
    public Integer getSignMaleCount() {
        return signMaleCount == null ? 0 : signMaleCount;
    }

    public String getSponsor() {
        return sponsor;
    }

    /**
     * Start and end times are plain strings, so no ordering or format check happens between them
     * here.
     */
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
     * Returns 0 for a null totalCount, the same default as the sign-in counters.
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

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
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
     * Stores null as given; the field keeps null, and so does its serialized form, while
     * getSignCount reports 0.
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

    /**
     * A null passed here stays in the field; only getTotalCount replaces it with 0.
     */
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

     /**
      * Declared after the accessors; field order in the class body has no effect on the getters
      * and setters above.
      */
     private String groupQrPics;     //微信群二维码

     private Integer fee;   //费用
}
