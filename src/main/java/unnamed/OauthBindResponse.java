package unnamed;

/** Reply to UserStub.doOauthBind: the member (charm). */
public class OauthBindResponse extends BaseResponse {

    private UserCoreInfo userCoreInfo;

    public UserCoreInfo getUserCoreInfo() {
        return userCoreInfo;
    }

    public void setUserCoreInfo(UserCoreInfo userCoreInfo) {
        this.userCoreInfo = userCoreInfo;
    }

}
