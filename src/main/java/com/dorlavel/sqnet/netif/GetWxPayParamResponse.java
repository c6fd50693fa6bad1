/*
 * Response carrying the WeChat Pay parameters as one WXPayInfo object, which is null until set.
 */
package com.dorlavel.sqnet.netif;

import com.dorlavel.sqnet.datatype.WXPayInfo;

/**
 * （微信）获取微信支付参数
 */
public class GetWxPayParamResponse extends Response {

    private WXPayInfo wxPayInfo;

    public WXPayInfo getWxPayInfo() {
        return wxPayInfo;
    }

    public void setWxPayInfo(WXPayInfo wxPayInfo) {
        this.wxPayInfo = wxPayInfo;
    }
}
