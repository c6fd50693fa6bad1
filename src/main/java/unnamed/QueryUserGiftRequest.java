package unnamed;

/** The gifts the member received (GiftService.doQueryUserGift), newest first. */
public class QueryUserGiftRequest extends BaseRequest {
}
