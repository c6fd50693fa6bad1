package unnamed;

import com.dorlavel.sqnet.datatype.OnekeyMessage;
import com.dorlavel.sqnet.datatype.UpgradeInfo;

/**
 * Reply to MonitorStub.doQueryUpgradeInfo: the newest version and the one-key registration text.
 */
public class QueryUpgradeInfoResponse extends BaseResponse {

    private UpgradeInfo upgradeInfo;
    private OnekeyMessage onekeyMessage;

    public UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public void setUpgradeInfo(UpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }

    public OnekeyMessage getOnekeyMessage() {
        return onekeyMessage;
    }

    public void setOnekeyMessage(OnekeyMessage onekeyMessage) {
        this.onekeyMessage = onekeyMessage;
    }

}
