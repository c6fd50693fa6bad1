package com.dorlavel.sqnet.netif;

/**
 * 搜索
 */
public class GetSearchListRequest extends PageRequest {

    private Integer provinceId;
    private Integer cityId;
    private Integer ageCodeStart;
    private Integer ageCodeEnd;
    private Integer heightCodeStart;
    private Integer heightCodeEnd;
    private String nickName;
    private String content;

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getAgeCodeStart() {
        return ageCodeStart;
    }

    public void setAgeCodeStart(Integer ageCodeStart) {
        this.ageCodeStart = ageCodeStart;
    }

    public Integer getAgeCodeEnd() {
        return ageCodeEnd;
    }

    public void setAgeCodeEnd(Integer ageCodeEnd) {
        this.ageCodeEnd = ageCodeEnd;
    }

    public Integer getHeightCodeStart() {
        return heightCodeStart;
    }

    public void setHeightCodeStart(Integer heightCodeStart) {
        this.heightCodeStart = heightCodeStart;
    }

    public Integer getHeightCodeEnd() {
        return heightCodeEnd;
    }

    public void setHeightCodeEnd(Integer heightCodeEnd) {
        this.heightCodeEnd = heightCodeEnd;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
