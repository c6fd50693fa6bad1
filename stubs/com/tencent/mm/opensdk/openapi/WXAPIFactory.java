// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.openapi.WXAPIFactory (WeChat sign-in,
// pay and share, not served; pay is a billing service). There is no WeChat here: WeChat's answer to
// a request goes, as WeChat's does, to the app's entry screen <package>.wxapi.WXEntryActivity, whose
// handleIntent call hands it on. A payment answers unpaid (the user cancelled); a share is refused;
// a sign-in is refused, unless a test's own call (signInOnce) has a WeChat user sign in for the next one.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WXAPIFactory {

    private static String nextSignIn;

    private WXAPIFactory() {
    }

    /** A test's own call: the next sign-in request is answered as the WeChat user openId. */
    public static void signInOnce(String openId) {
        nextSignIn = openId;
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (req instanceof SendAuth.Req) {
                    answer.putExtra("_wxapi_command_type", 1)
                            .putExtra("_wxapi_baseresp_errcode", nextSignIn == null ? BaseResp.ErrCode.ERR_AUTH_DENIED : BaseResp.ErrCode.ERR_OK)
                            .putExtra("_wxapi_baseresp_openId", nextSignIn);
                    nextSignIn = null;
                } else if (req instanceof SendMessageToWX.Req) {
                    answer.putExtra("_wxapi_command_type", 2).putExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_AUTH_DENIED);
                } else {
                    answer.putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_USER_CANCEL);
                }
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                int type = intent.getIntExtra("_wxapi_command_type", 0);
                BaseResp resp = type == 1 ? new SendAuth.Resp() : type == 2 ? new SendMessageToWX.Resp() : new PayResp();
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_AUTH_DENIED);
                resp.openId = intent.getStringExtra("_wxapi_baseresp_openId");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
