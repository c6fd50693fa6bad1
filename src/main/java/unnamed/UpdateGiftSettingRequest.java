package unnamed;

/** Saves the member's gift setting (GiftService.doUpdateGiftSetting). */
public class UpdateGiftSettingRequest extends BaseRequest {

    private Long giftId;
    private int giftCount;
    private int isPhone;
    private int isMessage;

    public Long getGiftId() {
        return giftId;
    }

    public void setGiftId(Long giftId) {
        this.giftId = giftId;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getIsPhone() {
        return isPhone;
    }

    public void setIsPhone(int isPhone) {
        this.isPhone = isPhone;
    }

    public int getIsMessage() {
        return isMessage;
    }

    public void setIsMessage(int isMessage) {
        this.isMessage = isMessage;
    }

}
