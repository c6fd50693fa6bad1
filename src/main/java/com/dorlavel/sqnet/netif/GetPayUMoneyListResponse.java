/*
 * Response listing U-money purchase options as PayUMoneyInfo entries, alongside an int count that
 * is set separately and is 0 unless filled in.
 */
package com.dorlavel.sqnet.netif;

import com.dorlavel.sqnet.datatype.PayUMoneyInfo;

import java.util.List;

/**
 * 获得优币列表
 */
public class GetPayUMoneyListResponse extends Response {

    private int uMoneyCount;
    private List<PayUMoneyInfo> payUMoneyInfoList;

    /**
     * The accessors are named UMoneyCount while the field is uMoneyCount, so the property is
     * exposed under the accessor spelling.
     */
    public int getUMoneyCount() {
        return uMoneyCount;
    }

    public void setUMoneyCount(int uMoneyCount) {
        this.uMoneyCount = uMoneyCount;
    }

    public List<PayUMoneyInfo> getPayUMoneyInfoList() {
        return payUMoneyInfoList;
    }

    public void setPayUMoneyInfoList(List<PayUMoneyInfo> payUMoneyInfoList) {
        this.payUMoneyInfoList = payUMoneyInfoList;
    }
}
