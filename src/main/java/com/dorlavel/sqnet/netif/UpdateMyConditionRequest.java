package com.dorlavel.sqnet.netif;

/**
 * 修改我的择友条件 (null = no limit)
 */
public class UpdateMyConditionRequest extends Request {

    private Integer startHeight;
    private Integer endHeight;
    private Integer province;
    private Integer city;
    private Integer education;
    private Integer marry;

    public Integer getStartHeight() {
        return startHeight;
    }

    public void setStartHeight(Integer startHeight) {
        this.startHeight = startHeight;
    }

    public Integer getEndHeight() {
        return endHeight;
    }

    public void setEndHeight(Integer endHeight) {
        this.endHeight = endHeight;
    }

    public Integer getProvince() {
        return province;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }

    public Integer getCity() {
        return city;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public Integer getEducation() {
        return education;
    }

    public void setEducation(Integer education) {
        this.education = education;
    }

    public Integer getMarry() {
        return marry;
    }

    public void setMarry(Integer marry) {
        this.marry = marry;
    }
}
