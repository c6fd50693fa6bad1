package unnamed;

import com.dorlavel.sqnet.netif.NetIfStub;

/** The oldest version's calls about members following each other, sent as UserStub sends its calls. */
public class RelationStub {

    public QueryAttentionResponse doQueryAttention(QueryAttentionRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doQueryAttention"), QueryAttentionResponse.class);
    }
}
