/*
 * Extends BaseUser with an avatar held as a UserDynamicVO, two tag lists, a MerchantVO, a status
 * code and a notice alias, all set and read through plain accessors.
 */
package com.dorlavel.sqnet.model.vo;

import java.util.List;

public class UserInfoVO extends BaseUser {
    /**
     * avatar here is a UserDynamicVO object, unlike the String avatar in ConverseVO and
     * UserListVO, so code copying between them cannot assign it directly.
     */
    private UserDynamicVO avatar;
    /**
     * Both tag lists are stored by reference and are null until set.
     */
    private List<TagsVO> marriageTags;
    private List<TagsVO> personalityTags;
    private MerchantVO merchant;
    private Integer status;
    private String noticeAlias;

    public UserDynamicVO getAvatar() {
        return avatar;
    }

    public List<TagsVO> getMarriageTags() {
        return marriageTags;
    }

    public MerchantVO getMerchant() {
        return merchant;
    }

    public String getNoticeAlias() {
        return noticeAlias;
    }

    public List<TagsVO> getPersonalityTags() {
        return personalityTags;
    }

    public Integer getStatus() {
        return status;
    }

    public void setAvatar(UserDynamicVO avatar) {
        this.avatar = avatar;
    }

    public void setMarriageTags(List<TagsVO> marriageTags) {
        this.marriageTags = marriageTags;
    }

    public void setMerchant(MerchantVO merchant) {
        this.merchant = merchant;
    }

    public void setNoticeAlias(String noticeAlias) {
        this.noticeAlias = noticeAlias;
    }

    public void setPersonalityTags(List<TagsVO> personalityTags) {
        this.personalityTags = personalityTags;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
