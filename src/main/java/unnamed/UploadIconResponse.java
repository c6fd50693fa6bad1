package unnamed;

/** Reply to UserStub.doAndroidUploadIcon: the member with the new head. */
public class UploadIconResponse extends BaseResponse {

    private UserCoreInfo coreInfo;

    public UserCoreInfo getCoreInfo() {
        return coreInfo;
    }

    public void setCoreInfo(UserCoreInfo coreInfo) {
        this.coreInfo = coreInfo;
    }

}
