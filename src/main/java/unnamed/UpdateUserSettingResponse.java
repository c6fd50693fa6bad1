package unnamed;

/** Reply to UserStub.doUpdateUserSetting. */
public class UpdateUserSettingResponse extends BaseResponse {
}
