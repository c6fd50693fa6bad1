package unnamed;

import java.util.List;

/** Reply to GiftService.doQueryGift. */
public class QueryGiftResponse extends BaseResponse {

    private List<Gift> gifts;

    public List<Gift> getGifts() {
        return gifts;
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }

}
