package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorlavel.sqnet.datatype.WXPayInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The old version's WeChat use (WeChat OpenSDK): sign-in for withdrawals and pay for orders.
 * Init with the app id the server hands out before Auth or Pay; WeChat answers to the app's
 * wxapi entry screen (HandleIntent), which hands a sign-in to the screen that asked for it (Asker).
 */
public class WeiXinAgent {

    private IWXAPI api;
    private Context asker;

    public void Init(Context context, String appId) {
        asker = context;
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    /** Asks WeChat to sign the user in; its answer names the user (openId). */
    public void Auth(String appSecret) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "draw";
        api.sendReq(req);
    }

    public void Pay(WXPayInfo info) {
        PayReq req = new PayReq();
        req.appId = info.getAppId();
        req.partnerId = info.getPartnerId();
        req.prepayId = info.getPrepayId();
        req.nonceStr = info.getNonceStr();
        req.timeStamp = info.getTimeStamp();
        req.packageValue = info.getPackageValue();
        req.sign = info.getSign();
        api.sendReq(req);
    }

    /** WeChat's answer, which reached the entry screen, to its handler. */
    public void HandleIntent(Intent intent, IWXAPIEventHandler handler) {
        api.handleIntent(intent, handler);
    }

    /** The screen that last asked WeChat (Init). */
    public Context Asker() {
        return asker;
    }
}
