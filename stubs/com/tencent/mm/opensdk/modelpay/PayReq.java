// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.modelpay.PayReq (WeChat pay, a billing
// service, not served): the pay order the app hands to WeChat.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
