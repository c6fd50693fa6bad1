package unnamed;

import java.util.List;

/** Reply to UserRelationStub.doQueryAttention. */
public class QueryAttentionResponse extends BaseResponse {

    private List<UserCoreInfo> userCoreInfos;

    public List<UserCoreInfo> getUserCoreInfos() {
        return userCoreInfos;
    }

    public void setUserCoreInfos(List<UserCoreInfo> userCoreInfos) {
        this.userCoreInfos = userCoreInfos;
    }

}
