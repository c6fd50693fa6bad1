package com.dorlavel.sqnet.wxapi;

import android.content.Context;
import android.content.Intent;

import com.dorlavel.sqnet.datatype.WXPayInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's WeChat use (WeChat OpenSDK): sign-in for withdrawals, pay for orders and share of a
 * page to a friend or the moments. Init with the app id the server hands out before Auth or Pay;
 * a share starts from the screen it was made for (the share code, when there is one, goes with
 * the page). WeChat answers to the app's wxapi entry screen (HandleIntent), which hands a sign-in
 * to the screen that asked for it (Asker).
 */
public class WeiXinAgent {

    private IWXAPI api;
    private Context asker;

    public WeiXinAgent() {
    }

    /** For a share from the screen; the app's own WeChat id is not in the tree, so none is given. */
    public WeiXinAgent(Context context) {
        Init(context, null);
    }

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

    /** Shares the page to a WeChat friend or to the moments. */
    public void ShareUrl(String url, boolean toMoments, String shareCode) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = "星缘社区找对象，就是快";
        message.description = shareCode == null || shareCode.length() == 0 ? "" : "分享编号：" + shareCode;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = toMoments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * WeChat's answer, which reached the entry screen, to its handler; a share was sent by the
     * sharing screen's own agent, so an agent that never asked reads the answer with a handle of
     * the entry screen's.
     */
    public void HandleIntent(Intent intent, IWXAPIEventHandler handler) {
        (api != null ? api : WXAPIFactory.createWXAPI((Context) handler, null, true)).handleIntent(intent, handler);
    }

    /** The screen that last asked WeChat (Init). */
    public Context Asker() {
        return asker;
    }
}
