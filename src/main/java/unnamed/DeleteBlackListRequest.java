package unnamed;

import java.util.List;

/** Members taken off the blacklist (UserRelationStub.doDeleteBlacklist). */
public class DeleteBlackListRequest extends BaseRequest {

    private List<String> targetUsernames;

    public List<String> getTargetUsernames() {
        return targetUsernames;
    }

    public void setTargetUsernames(List<String> targetUsernames) {
        this.targetUsernames = targetUsernames;
    }

}
