/*
 * Holds a set of search criteria as sixteen String fields on a mutable, serializable bean with
 * only getters and setters. Each field is passed through as raw text: no range is parsed, split or
 * validated here, so a value such as an age range keeps whatever format the sender chose and is
 * interpreted only by the code that reads it.
 */
package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so each criterion starts null and a caller
 * sets just the ones it uses; an unset criterion reads as null, which readers must tell apart from
 * an empty string.
 */
public class UserSelectDTO implements Serializable {

    /**
     * 地区  *
     */
    private String areaNo;

    /**
     * 年龄  *
     */
    private String ageScope;

    /**
     * 月收入 *
     */
    private String incomeScope;

    /**
     * 身高  *
     */
    private String heightScope;

    /**
     * 婚姻状况 *
     */
    private String marryScope;

    /**
     * 学历  *
     */
    private String eduScope;

    /**
     * 有无购车
     */
    private String carScope;

    /**
     * 子女
     */
    private String childScope;

    /**
     * 其他
     */
    private String other;

    /**
     * 体重
     */
    private String weightScope;

    /**
     * 民族
     */
    private String nationScope;

    /**
     * 户口
     */
    private String hukou;

    /**
     * 抽烟
     */
    private String smokeScope;

    /**
     * 喝酒
     */
    private String drinkScope;

    /**
     * 有无购房
     */
    private String houseScope;

    /**
     * 职业
     */
    private String professionScope;

    /**
     * Getters return the stored reference unchanged, so null comes back for any criterion never
     * set.
     */
    public String getAgeScope() {
        return ageScope;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public String getCarScope() {
        return carScope;
    }

    public String getChildScope() {
        return childScope;
    }

    public String getDrinkScope() {
        return drinkScope;
    }

    public String getEduScope() {
        return eduScope;
    }

    public String getHeightScope() {
        return heightScope;
    }

    public String getHouseScope() {
        return houseScope;
    }

    public String getHukou() {
        return hukou;
    }

    public String getIncomeScope() {
        return incomeScope;
    }

    public String getMarryScope() {
        return marryScope;
    }

    public String getNationScope() {
        return nationScope;
    }

    public String getOther() {
        return other;
    }

    public String getProfessionScope() {
        return professionScope;
    }

    public String getSmokeScope() {
        return smokeScope;
    }

    public String getWeightScope() {
        return weightScope;
    }

    /**
     * Setters store the argument as given; passing null clears a criterion, and calling a setter
     * twice keeps only the last value.
     */
    public void setAgeScope(String ageScope) {
        this.ageScope = ageScope;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public void setCarScope(String carScope) {
        this.carScope = carScope;
    }

    public void setChildScope(String childScope) {
        this.childScope = childScope;
    }

    public void setDrinkScope(String drinkScope) {
        this.drinkScope = drinkScope;
    }

    public void setEduScope(String eduScope) {
        this.eduScope = eduScope;
    }

    public void setHeightScope(String heightScope) {
        this.heightScope = heightScope;
    }

    public void setHouseScope(String houseScope) {
        this.houseScope = houseScope;
    }

    public void setHukou(String hukou) {
        this.hukou = hukou;
    }

    public void setIncomeScope(String incomeScope) {
        this.incomeScope = incomeScope;
    }

    public void setMarryScope(String marryScope) {
        this.marryScope = marryScope;
    }

    public void setNationScope(String nationScope) {
        this.nationScope = nationScope;
    }

    /**
     * Stored like every other criterion as one string; no merging with the named criteria happens
     * here.
     */
    public void setOther(String other) {
        this.other = other;
    }

    public void setProfessionScope(String professionScope) {
        this.professionScope = professionScope;
    }

    public void setSmokeScope(String smokeScope) {
        this.smokeScope = smokeScope;
    }

    public void setWeightScope(String weightScope) {
        this.weightScope = weightScope;
    }
}
