/*
 * Holds five Integer settings that start with fixed values: registerType 0, limitLikeVip 10,
 * limitLikeReal 10, limitLikeMsg 3 and limitRetrieve 5.
 */
package com.dorlavel.sqnet.model.vo;

public class ConfigVO {

    /**
     * These initial values apply to each new instance until a setter replaces them. A setter
     * accepts null, after which the getter returns null instead of the default, and unboxing that
     * into an int throws NullPointerException.
     */
    private Integer registerType = 0;
    private Integer limitLikeVip = 10;
    private Integer limitLikeReal = 10;
    private Integer limitLikeMsg = 3;
    private Integer limitRetrieve = 5;


    public Integer getLimitLikeMsg() {
        return limitLikeMsg;
    }

    public Integer getLimitLikeReal() {
        return limitLikeReal;
    }

    public Integer getLimitLikeVip() {
        return limitLikeVip;
    }

    public Integer getLimitRetrieve() {
        return limitRetrieve;
    }


    public Integer getRegisterType() {
        return registerType;
    }


    public void setLimitLikeMsg(Integer limitLikeMsg) {
        this.limitLikeMsg = limitLikeMsg;
    }

    public void setLimitLikeReal(Integer limitLikeReal) {
        this.limitLikeReal = limitLikeReal;
    }

    public void setLimitLikeVip(Integer limitLikeVip) {
        this.limitLikeVip = limitLikeVip;
    }

    public void setLimitRetrieve(Integer limitRetrieve) {
        this.limitRetrieve = limitRetrieve;
    }

    public void setRegisterType(Integer registerType) {
        this.registerType = registerType;
    }
}
