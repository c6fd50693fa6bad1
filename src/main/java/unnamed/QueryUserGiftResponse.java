package unnamed;

import java.util.List;

/** Reply to GiftService.doQueryUserGift. */
public class QueryUserGiftResponse extends BaseResponse {

    private List<UserGift> userGifts;

    public List<UserGift> getUserGifts() {
        return userGifts;
    }

    public void setUserGifts(List<UserGift> userGifts) {
        this.userGifts = userGifts;
    }

}
