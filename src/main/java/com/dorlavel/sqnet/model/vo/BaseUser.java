/*
 * Groups the parts of one user profile into a single holder: a UserBaseVO, a UserExtVO, a
 * UserIntroduceVO, UserDynamicVO entries and TagsVO entries. Each part is set on its own and stays
 * null until set, so a partly filled object is normal and readers must check each part.
 */
package com.dorlavel.sqnet.model.vo;

import java.util.List;

public class BaseUser {

    private UserBaseVO base;
    private UserExtVO ext;
    /**
     * sound and vcr are single UserDynamicVO values, while lives holds a list of the same type;
     * each of the three is set independently.
     */
    private UserDynamicVO sound;
    private UserDynamicVO vcr;
    private List<UserDynamicVO> lives;
    private UserIntroduceVO introduce;
    /**
     * likeTags and activities are both TagsVO lists and meeting is a single TagsVO; the type alone
     * does not tell them apart, so only the field chosen does.
     */
    private List<TagsVO> likeTags;
    private List<TagsVO> activities;
    private TagsVO meeting;

    public List<TagsVO> getActivities() {
        return activities;
    }

    public UserBaseVO getBase() {
        return base;
    }

    public UserExtVO getExt() {
        return ext;
    }

    public UserIntroduceVO getIntroduce() {
        return introduce;
    }

    public List<TagsVO> getLikeTags() {
        return likeTags;
    }

    public List<UserDynamicVO> getLives() {
        return lives;
    }

    public TagsVO getMeeting() {
        return meeting;
    }

    public UserDynamicVO getSound() {
        return sound;
    }

    public UserDynamicVO getVcr() {
        return vcr;
    }

    public void setActivities(List<TagsVO> activities) {
        this.activities = activities;
    }

    public void setBase(UserBaseVO base) {
        this.base = base;
    }

    public void setExt(UserExtVO ext) {
        this.ext = ext;
    }

    public void setIntroduce(UserIntroduceVO introduce) {
        this.introduce = introduce;
    }

    public void setLikeTags(List<TagsVO> likeTags) {
        this.likeTags = likeTags;
    }

    public void setLives(List<UserDynamicVO> lives) {
        this.lives = lives;
    }

    public void setMeeting(TagsVO meeting) {
        this.meeting = meeting;
    }

    public void setSound(UserDynamicVO sound) {
        this.sound = sound;
    }

    public void setVcr(UserDynamicVO vcr) {
        this.vcr = vcr;
    }
}
