package unnamed;

/** Accepts (1) or refuses (2) a received gift (GiftService.doUpdateUserGift). */
public class UpdateUserGiftRequest extends BaseRequest {

    private Long userGiftId;
    private int userGiftStatus;

    public Long getUserGiftId() {
        return userGiftId;
    }

    public void setUserGiftId(Long userGiftId) {
        this.userGiftId = userGiftId;
    }

    public int getUserGiftStatus() {
        return userGiftStatus;
    }

    public void setUserGiftStatus(int userGiftStatus) {
        this.userGiftStatus = userGiftStatus;
    }

}
