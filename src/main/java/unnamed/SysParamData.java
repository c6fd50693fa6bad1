package unnamed;

/**
 * The member's counts and badges the oldest screens show (BasicApplication keeps them):
 * promotion, fees, gifts and invites waiting, visitors, fans, attention, new fans, profile
 * completeness, phone/Weibo/VIP status (VIP 1 red, 2 blue) and charm.
 */
public class SysParamData {

    private String simNumber;
    private Integer isHasAction = 0;
    private Integer inviteFee = 0;
    private Integer messageFee = 0;
    private Integer unhandledGiftCnt = 0;
    private Integer unhandledInviteCnt = 0;
    private Integer lookMeCnt = 0;
    private Integer fanCnt = 0;
    private Integer attentionCnt = 0;
    private Integer dynamicCnt = 0;
    private String percentage;
    private Integer isVerifyPhone = 0;
    private Integer sinaBlogStatus = 0;
    private Integer qqBlogStatus = 0;
    private Integer vipStatus = 0;
    private Integer charm = 0;

    public String getSimNumber() {
        return simNumber;
    }

    public void setSimNumber(String simNumber) {
        this.simNumber = simNumber;
    }

    public Integer getIsHasAction() {
        return isHasAction;
    }

    public void setIsHasAction(Integer isHasAction) {
        this.isHasAction = isHasAction;
    }

    public Integer getInviteFee() {
        return inviteFee;
    }

    public void setInviteFee(Integer inviteFee) {
        this.inviteFee = inviteFee;
    }

    public Integer getMessageFee() {
        return messageFee;
    }

    public void setMessageFee(Integer messageFee) {
        this.messageFee = messageFee;
    }

    public Integer getUnhandledGiftCnt() {
        return unhandledGiftCnt;
    }

    public void setUnhandledGiftCnt(Integer unhandledGiftCnt) {
        this.unhandledGiftCnt = unhandledGiftCnt;
    }

    public Integer getUnhandledInviteCnt() {
        return unhandledInviteCnt;
    }

    public void setUnhandledInviteCnt(Integer unhandledInviteCnt) {
        this.unhandledInviteCnt = unhandledInviteCnt;
    }

    public Integer getLookMeCnt() {
        return lookMeCnt;
    }

    public void setLookMeCnt(Integer lookMeCnt) {
        this.lookMeCnt = lookMeCnt;
    }

    public Integer getFanCnt() {
        return fanCnt;
    }

    public void setFanCnt(Integer fanCnt) {
        this.fanCnt = fanCnt;
    }

    public Integer getAttentionCnt() {
        return attentionCnt;
    }

    public void setAttentionCnt(Integer attentionCnt) {
        this.attentionCnt = attentionCnt;
    }

    public Integer getDynamicCnt() {
        return dynamicCnt;
    }

    public void setDynamicCnt(Integer dynamicCnt) {
        this.dynamicCnt = dynamicCnt;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public Integer getIsVerifyPhone() {
        return isVerifyPhone;
    }

    public void setIsVerifyPhone(Integer isVerifyPhone) {
        this.isVerifyPhone = isVerifyPhone;
    }

    public Integer getSinaBlogStatus() {
        return sinaBlogStatus;
    }

    public void setSinaBlogStatus(Integer sinaBlogStatus) {
        this.sinaBlogStatus = sinaBlogStatus;
    }

    public Integer getQqBlogStatus() {
        return qqBlogStatus;
    }

    public void setQqBlogStatus(Integer qqBlogStatus) {
        this.qqBlogStatus = qqBlogStatus;
    }

    public Integer getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(Integer vipStatus) {
        this.vipStatus = vipStatus;
    }

    public Integer getCharm() {
        return charm;
    }

    public void setCharm(Integer charm) {
        this.charm = charm;
    }

}
