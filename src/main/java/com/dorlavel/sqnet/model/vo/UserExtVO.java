/*
 * Holds extended profile details as a serializable bean: contact strings, a background URL, an
 * address, jiguan, and coded Integer fields for star, nation, weight, blood, religion, habits,
 * marriage, children, car and house, plus a free-text family situation. Every field is null until
 * set, and each accessor copies the value in or out with no check.
 */
package com.dorlavel.sqnet.model.vo;

import java.io.Serializable;

public class UserExtVO implements Serializable {

    private String weixin;
    private String qq;
    private String backUrl;
    private String address;
    private String jiguan;
    /**
     * star also appears in UserBaseVO; the two are separate fields and nothing here keeps them
     * equal.
     */
    private Integer star;
    private Integer nation;
    /**
     * weight is an Integer with no unit or range enforced here.
     */
    private Integer weight;
    private Integer blood;
    private Integer religion;
    /**
     * Free text, unlike the coded fields around it, so it has no fixed set of values.
     */
    private String familySituation;

    /**
     * drink and smoke are Integer codes, not Booleans, so more than two states can be held.
     */
    private Integer drink;
    private Integer smoke;

    /**
     * marry, marryTime and child are set independently, so a marryTime can be stored even when
     * marry is null.
     */
    private Integer marry;
    private Integer marryTime;
    private Integer child;

    /**
     * car and house are also nullable Integer codes with no allowed set checked here.
     */
    private Integer car;
    private Integer house;

    public String getAddress() {
        return address;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public Integer getBlood() {
        return blood;
    }

    public Integer getCar() {
        return car;
    }

    public Integer getChild() {
        return child;
    }

    public Integer getDrink() {
        return drink;
    }

    public String getFamilySituation() {
        return familySituation;
    }

    public Integer getHouse() {
        return house;
    }

    public String getJiguan() {
        return jiguan;
    }

    public Integer getMarry() {
        return marry;
    }

    public Integer getMarryTime() {
        return marryTime;
    }

    public Integer getNation() {
        return nation;
    }

    public String getQq() {
        return qq;
    }

    public Integer getReligion() {
        return religion;
    }

    public Integer getSmoke() {
        return smoke;
    }

    public Integer getStar() {
        return star;
    }

    public Integer getWeight() {
        return weight;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setBlood(Integer blood) {
        this.blood = blood;
    }

    public void setCar(Integer car) {
        this.car = car;
    }

    public void setChild(Integer child) {
        this.child = child;
    }

    public void setDrink(Integer drink) {
        this.drink = drink;
    }

    public void setFamilySituation(String familySituation) {
        this.familySituation = familySituation;
    }

    public void setHouse(Integer house) {
        this.house = house;
    }

    public void setJiguan(String jiguan) {
        this.jiguan = jiguan;
    }

    public void setMarry(Integer marry) {
        this.marry = marry;
    }

    public void setMarryTime(Integer marryTime) {
        this.marryTime = marryTime;
    }

    public void setNation(Integer nation) {
        this.nation = nation;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setReligion(Integer religion) {
        this.religion = religion;
    }

    public void setSmoke(Integer smoke) {
        this.smoke = smoke;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }
}
