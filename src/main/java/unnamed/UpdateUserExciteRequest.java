package unnamed;

/**
 * Claims the reward of a task (UserStub.doUpdateUserExcite); SHARE claims carry another member's
 * share code.
 */
public class UpdateUserExciteRequest extends BaseRequest {

    private String type;
    private String shareCode;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

}
