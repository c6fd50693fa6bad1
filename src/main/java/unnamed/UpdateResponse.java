package unnamed;

/** Reply to UserStub.doUpdate: the member as saved (completeness, charm). */
public class UpdateResponse extends BaseResponse {

    private UserCoreInfo userCoreInfo;

    public UserCoreInfo getUserCoreInfo() {
        return userCoreInfo;
    }

    public void setUserCoreInfo(UserCoreInfo userCoreInfo) {
        this.userCoreInfo = userCoreInfo;
    }

}
