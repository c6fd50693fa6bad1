// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.modelpay.PayResp (WeChat pay, a billing
// service, not served): WeChat's answer to a pay order.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
}
