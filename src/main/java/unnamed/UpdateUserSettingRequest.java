package unnamed;

/** New settings of the member (UserStub.doUpdateUserSetting). */
public class UpdateUserSettingRequest extends BaseRequest {

    private UserSetting userSetting;

    public UserSetting getUserSetting() {
        return userSetting;
    }

    public void setUserSetting(UserSetting userSetting) {
        this.userSetting = userSetting;
    }

}
