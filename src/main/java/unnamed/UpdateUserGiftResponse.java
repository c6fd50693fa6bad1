package unnamed;

/** Reply to GiftService.doUpdateUserGift. */
public class UpdateUserGiftResponse extends BaseResponse {
}
