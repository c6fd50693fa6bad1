/*
 * Request carrying the transaction number for which Alipay payment parameters are asked.
 */
package com.dorlavel.sqnet.netif;

/**
 * （支付宝）获取支付宝参数
 */
public class GetAliPayParamRequest extends Request {

    private String transNo;

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }
}
