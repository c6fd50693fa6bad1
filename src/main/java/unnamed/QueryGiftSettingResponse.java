package unnamed;

/** Reply to GiftService.doQueryGiftSetting. */
public class QueryGiftSettingResponse extends BaseResponse {

    private GiftSetting giftSetting;

    public GiftSetting getGiftSetting() {
        return giftSetting;
    }

    public void setGiftSetting(GiftSetting giftSetting) {
        this.giftSetting = giftSetting;
    }

}
