package unnamed;

/** The member's settings (UserStub.doQueryUserSetting). */
public class QueryUserSettingRequest extends BaseRequest {
}
