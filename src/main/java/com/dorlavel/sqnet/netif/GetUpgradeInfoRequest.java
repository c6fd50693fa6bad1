/*
 * Request for upgrade information that sends the package name, a SIM card type code and an isFirst
 * flag.
 */
package com.dorlavel.sqnet.netif;

/**
 * 获取升级信息
 */
public class GetUpgradeInfoRequest extends Request {
    private String packageName;
    private int simCardType;
    /**
     * Kept as an int rather than a boolean, so callers pass a numeric code; it is 0 unless set.
     */
    private int isFirst;


    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getSimCardType() {
        return simCardType;
    }

    public void setSimCardType(int simCardType) {
        this.simCardType = simCardType;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }
}
