package unnamed;

/** A member put on the blacklist (UserRelationStub.doAddDorsariaBlacklist). */
public class AddBlacklistRequest extends BaseRequest {

    private String targetUsername;

    public String getTargetUsername() {
        return targetUsername;
    }

    public void setTargetUsername(String targetUsername) {
        this.targetUsername = targetUsername;
    }

}
