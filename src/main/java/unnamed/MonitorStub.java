package unnamed;

import com.dorlavel.sqnet.netif.NetIfStub;

/**
 * The oldest version's start-up call: the newest version of the app. The server answers it with
 * the older version's GetUpgradeInfo action, whose reply has the same fields.
 */
public class MonitorStub {

    public QueryUpgradeInfoResponse doQueryUpgradeInfo(QueryUpgradeInfoRequest request) {
        return NetIfStub.doNetSend(request, NetIfStub.GetUpgradeInfo, QueryUpgradeInfoResponse.class);
    }
}
