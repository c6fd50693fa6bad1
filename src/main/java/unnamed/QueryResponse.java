package unnamed;

/** Reply to UserStub.doQueryMyUserinfo: the member's own profile. */
public class QueryResponse extends BaseResponse {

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
