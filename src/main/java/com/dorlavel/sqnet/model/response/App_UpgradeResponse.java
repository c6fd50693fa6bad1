/*
 * Wraps one AppUpgradeDTO on top of the ApiResponse fields; it stays null until setAppUpgradeInfo
 * stores the given reference.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;
import com.dorlavel.sqnet.model.dto.AppUpgradeDTO;

public class App_UpgradeResponse extends ApiResponse {

    private AppUpgradeDTO appUpgradeInfo;

    public AppUpgradeDTO getAppUpgradeInfo() {
        return appUpgradeInfo;
    }

    public void setAppUpgradeInfo(AppUpgradeDTO appUpgradeInfo) {
        this.appUpgradeInfo = appUpgradeInfo;
    }
}
