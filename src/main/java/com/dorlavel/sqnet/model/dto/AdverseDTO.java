/*
 * Describes the other party in a chat: account, avatar, nickname, sex and four authentication
 * flags. Fields are public, so callers may read them directly or through the bean methods.
 * ReceiverMsgDTO.getAdverse builds one with the four-argument constructor, which leaves the
 * authentication flags null.
 */
package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

public class AdverseDTO implements Serializable{
    /**
     * Account key of the other party, as a string.
     */
    public String fromAccount;
    public String avatar;
    public String nickName;
    public Integer sex;
    /**
     * The four authentication flags are Integer, so an unknown state stays null; the meaning of
     * each value is not defined here.
     */
    public Integer phoneAuth;
    public Integer weixinAuth;
    public Integer nameIdAuth;
    public Integer videoAuth;

    /**
     * Short form: sets identity fields only and leaves the four authentication flags null.
     */
    public AdverseDTO(String fromAccount,String avatar,String nickName,Integer sex){
        this.fromAccount=fromAccount;
        this.avatar=avatar;
        this.nickName=nickName;
        this.sex=sex;
    }

    /**
     * No-argument form for frameworks that fill fields through setters.
     */
    public AdverseDTO(){}

    /**
     * Full form: sets the same identity fields plus all four authentication flags, in the order
     * phone, weixin, nameId, video.
     */
    public AdverseDTO(String fromAccount,String avatar,String nickName,Integer sex,
                      Integer phoneAuth,Integer weixinAuth,Integer nameIdAuth,Integer videoAuth){
        this.fromAccount=fromAccount;
        this.avatar=avatar;
        this.nickName=nickName;
        this.sex=sex;
        this.phoneAuth=phoneAuth;
        this.weixinAuth=weixinAuth;
        this.nameIdAuth=nameIdAuth;
        this.videoAuth=videoAuth;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public Integer getNameIdAuth() {
        return nameIdAuth;
    }

    public void setNameIdAuth(Integer nameIdAuth) {
        this.nameIdAuth = nameIdAuth;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getPhoneAuth() {
        return phoneAuth;
    }

    public void setPhoneAuth(Integer phoneAuth) {
        this.phoneAuth = phoneAuth;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getVideoAuth() {
        return videoAuth;
    }

    public void setVideoAuth(Integer videoAuth) {
        this.videoAuth = videoAuth;
    }

    public Integer getWeixinAuth() {
        return weixinAuth;
    }

    public void setWeixinAuth(Integer weixinAuth) {
        this.weixinAuth = weixinAuth;
    }
}
