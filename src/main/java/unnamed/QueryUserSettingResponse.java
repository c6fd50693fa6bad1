package unnamed;

/** Reply to UserStub.doQueryUserSetting. */
public class QueryUserSettingResponse extends BaseResponse {

    private UserSetting userSetting;

    public UserSetting getUserSetting() {
        return userSetting;
    }

    public void setUserSetting(UserSetting userSetting) {
        this.userSetting = userSetting;
    }

}
