package unnamed;

/** Reply to GiftService.doUpdateGiftSetting. */
public class UpdateGiftSettingResponse extends BaseResponse {
}
