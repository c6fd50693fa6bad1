package com.dorlavel.sqnet.netif;


import com.dorlavel.sqnet.datatype.OnekeyMessage;
import com.dorlavel.sqnet.datatype.UpgradeInfo;

/**
 * 获取升级信息
 */
public class GetUpgradeInfoResponse extends Response {

    private OnekeyMessage onekeyMessage;
    private UpgradeInfo upgradeInfo;

    public OnekeyMessage getOnekeyMessage() {
        return onekeyMessage;
    }

    public void setOnekeyMessage(OnekeyMessage onekeyMessage) {
        this.onekeyMessage = onekeyMessage;
    }

    public UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public void setUpgradeInfo(UpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }
}
