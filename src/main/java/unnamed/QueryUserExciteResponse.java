package unnamed;

import java.util.List;

/** Reply to UserStub.doQueryUserExcite: the member's share code and tasks. */
public class QueryUserExciteResponse extends BaseResponse {

    private String shareCode;
    private List<UserExcite> userExcites;

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public List<UserExcite> getUserExcites() {
        return userExcites;
    }

    public void setUserExcites(List<UserExcite> userExcites) {
        this.userExcites = userExcites;
    }

}
