package unnamed;

import com.dorlavel.sqnet.netif.NetIfStub;

/** The oldest version's invite calls, sent as UserStub sends its calls. */
public class InviteApiStub {

    public QueryBusinessInfoResponse doQueryBusinessInfo(QueryBusinessInfoRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doQueryBusinessInfo"), QueryBusinessInfoResponse.class);
    }
}
