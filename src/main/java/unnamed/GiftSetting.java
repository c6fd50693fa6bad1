package unnamed;

import java.util.List;

/**
 * What another member must give to see the member's phone number (isPhone 0) and whether gifts
 * bring a text message (isMessage 1), with the gifts to choose from.
 */
public class GiftSetting {

    private Long giftId;
    private Integer giftCount;
    private Integer isPhone;
    private Integer isMessage;
    private List<Gift> gifts;

    public Long getGiftId() {
        return giftId;
    }

    public void setGiftId(Long giftId) {
        this.giftId = giftId;
    }

    public Integer getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(Integer giftCount) {
        this.giftCount = giftCount;
    }

    public Integer getIsPhone() {
        return isPhone;
    }

    public void setIsPhone(Integer isPhone) {
        this.isPhone = isPhone;
    }

    public Integer getIsMessage() {
        return isMessage;
    }

    public void setIsMessage(Integer isMessage) {
        this.isMessage = isMessage;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }

}
