/*
 * Request carrying the transaction number for which WeChat Pay parameters are wanted.
 */
package com.dorlavel.sqnet.netif;

/**
 * （微信）获取微信支付参数
 */
public class GetWxPayParamRequest extends Request {

    private String transNo;

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }
}
