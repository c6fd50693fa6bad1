/*
 * Carries the text parts of a user's introduction, a list of demand strings and a display flag, as
 * a serializable bean with plain accessors.
 */
package com.dorlavel.sqnet.model.vo;

import java.io.Serializable;
import java.util.List;

public class UserIntroduceVO implements Serializable {
    private String myself;
    private String marriage;
    private String personality;
    private String bigdata;
    /**
     * Kept by reference as passed to setDemands; null and an empty list are different states here,
     * and callers iterating it must check for null.
     */
    private List<String> demands;
    /**
     * 是否展示
     */
    private Integer display;

    public String getBigdata() {
        return bigdata;
    }

    public List<String> getDemands() {
        return demands;
    }

    public Integer getDisplay() {
        return display;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getMyself() {
        return myself;
    }

    public String getPersonality() {
        return personality;
    }

    public void setBigdata(String bigdata) {
        this.bigdata = bigdata;
    }

    public void setDemands(List<String> demands) {
        this.demands = demands;
    }

    public void setDisplay(Integer display) {
        this.display = display;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public void setMyself(String myself) {
        this.myself = myself;
    }

    public void setPersonality(String personality) {
        this.personality = personality;
    }

}
