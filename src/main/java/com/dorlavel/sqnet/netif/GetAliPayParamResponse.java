/*
 * Response holding the Alipay parameters both as an AlipayInfo object and as an order-info string;
 * the two are separate fields set independently, so either may still be null.
 */
package com.dorlavel.sqnet.netif;

import com.dorlavel.sqnet.datatype.AlipayInfo;

/**
 * （支付宝）获取支付宝参数
 */
public class GetAliPayParamResponse extends Response {

    private AlipayInfo alipayInfo;
    private String orderInfo;

    public AlipayInfo getAlipayInfo() {
        return alipayInfo;
    }

    public void setAlipayInfo(AlipayInfo alipayInfo) {
        this.alipayInfo = alipayInfo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
