package unnamed;

import com.dorlavel.sqnet.netif.NetIfStub;

/**
 * The oldest version's calls about members and the member (following, the blacklist), sent as
 * UserStub sends its calls. (Its screens name it RelationStub too.)
 */
public class UserRelationStub {

    public QueryAttentionResponse doQueryAttention(QueryAttentionRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doQueryAttention"), QueryAttentionResponse.class);
    }

    public QueryBlackListResponse doQueryDorsariaBlacklist(QueryBlackListRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doQueryDorsariaBlacklist"), QueryBlackListResponse.class);
    }

    public DeleteBlackListResponse doDeleteBlacklist(DeleteBlackListRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doDeleteBlacklist"), DeleteBlackListResponse.class);
    }
}
