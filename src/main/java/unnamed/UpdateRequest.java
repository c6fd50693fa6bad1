package unnamed;

/** The member's edited profile (UserStub.doUpdate). */
public class UpdateRequest extends BaseRequest {

    private UserCoreInfo userCoreInfo;
    private UserExternalInfo userExternalInfo;

    public UserCoreInfo getUserCoreInfo() {
        return userCoreInfo;
    }

    public void setUserCoreInfo(UserCoreInfo userCoreInfo) {
        this.userCoreInfo = userCoreInfo;
    }

    public UserExternalInfo getUserExternalInfo() {
        return userExternalInfo;
    }

    public void setUserExternalInfo(UserExternalInfo userExternalInfo) {
        this.userExternalInfo = userExternalInfo;
    }

}
