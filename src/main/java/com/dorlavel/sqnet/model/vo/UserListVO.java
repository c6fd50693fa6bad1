/*
 * Holds one entry of a user list as a plain bean: id and names, area, sex, avatar, VIP and online
 * flags, registration text, age and height, several activity times and counts, coded profile
 * fields, a distance and a message flag. It has no logic of its own, every field is null until its
 * setter runs, and no field is derived from another, so values such as isOnline and accessTime can
 * disagree unless callers keep them in step.
 */
package com.dorlavel.sqnet.model.vo;

public class UserListVO {

    /**
     * Named id here while UserBaseVO names its Long field userid, so name-based copying between
     * them needs an explicit mapping.
     */
    private Long id;
    private String nickName;
    private String name;
    private String areaNo;
    private Integer sex;
    private String avatar;
    private Integer isVip;
    /**
     * registerTime is a String while accessTime, lastTime and likeTime are Long, so sorting by
     * registration compares text, not numbers.
     */
    private String registerTime;
    private Integer age;
    private Integer height;
    /**
     * isOnline, isVip and isMsg are Integer flags with getIsX getters, so JavaBeans introspection
     * names the properties isOnline, isVip and isMsg.
     */
    private Integer isOnline;
    private Long accessTime;
    private Integer watched;
    private Integer wedding;
    private Integer edu;
    private Integer profession;
    private Integer income;
    /**
     * stayLength is a Long with no unit fixed here; nothing computes it from accessTime or
     * lastTime.
     */
    private Long stayLength;
    private Long lastTime;
    private Long likeTime;
    private Integer star;
    /**
     * process and listened are Integer codes with no allowed values checked in this class.
     */
    private Integer process;
    private Integer listened;
    /**
     * viewTimes and watched are separate Integer fields; one is not counted from the other here.
     */
    private Integer viewTimes;
    /**
     * Integer distance, so a caller computing it from Double coordinates like those in UserBaseVO
     * must round or truncate before setting; for example, 1234.7 becomes 1234 with an int cast.
     */
    private Integer distance;
    private Integer isMsg;

    public Long getAccessTime() {
        return accessTime;
    }

    public Integer getAge() {
        return age;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getDistance() {
        return distance;
    }

    public Integer getEdu() {
        return edu;
    }

    public Integer getHeight() {
        return height;
    }

    public Long getId() {
        return id;
    }

    public Integer getIncome() {
        return income;
    }

    public Integer getIsMsg() {
        return isMsg;
    }

    public Integer getIsOnline() {
        return isOnline;
    }

    public Integer getIsVip() {
        return isVip;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public Long getLikeTime() {
        return likeTime;
    }

    public Integer getListened() {
        return listened;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getProcess() {
        return process;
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

    public Integer getStar() {
        return star;
    }

    public Long getStayLength() {
        return stayLength;
    }

    public Integer getViewTimes() {
        return viewTimes;
    }

    public Integer getWatched() {
        return watched;
    }

    public Integer getWedding() {
        return wedding;
    }

    public void setAccessTime(Long accessTime) {
        this.accessTime = accessTime;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public void setEdu(Integer edu) {
        this.edu = edu;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIncome(Integer income) {
        this.income = income;
    }

    public void setIsMsg(Integer isMsg) {
        this.isMsg = isMsg;
    }

    public void setIsOnline(Integer isOnline) {
        this.isOnline = isOnline;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public void setLikeTime(Long likeTime) {
        this.likeTime = likeTime;
    }

    public void setListened(Integer listened) {
        this.listened = listened;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProcess(Integer process) {
        this.process = process;
    }

    public void setProfession(Integer profession) {
        this.profession = profession;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public void setStayLength(Long stayLength) {
        this.stayLength = stayLength;
    }

    public void setViewTimes(Integer viewTimes) {
        this.viewTimes = viewTimes;
    }

    public void setWatched(Integer watched) {
        this.watched = watched;
    }

    public void setWedding(Integer wedding) {
        this.wedding = wedding;
    }
}
