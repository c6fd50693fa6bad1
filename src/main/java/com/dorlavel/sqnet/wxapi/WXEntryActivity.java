package com.dorlavel.sqnet.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.dorlavel.sqnet.activity.GetMoneyActivity;
import com.dorlavel.sqnet.activity.PayActivity;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The screen WeChat answers to (it starts the app's wxapi.WXEntryActivity). A sign-in that a
 * withdrawal asked for submits the draw with the user's openId (GetMoneyActivity.SendSubmitDrawReq);
 * a share's outcome is told; a payment's outcome goes to the open pay screen (PayActivity.Refresh).
 * It closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BasicApplication.GetInstance().GetWeiXinAgent().HandleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WeiXinAgent agent = BasicApplication.GetInstance().GetWeiXinAgent();
        PayActivity payActivity = BasicApplication.GetInstance().GetPayActObj();
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK && agent.Asker() instanceof GetMoneyActivity) {
                ((GetMoneyActivity) agent.Asker()).SendSubmitDrawReq(resp.openId);
            } else {
                Toast.makeText(this, "微信授权失败", Toast.LENGTH_SHORT).show();
            }
        } else if (resp instanceof SendMessageToWX.Resp) {
            Toast.makeText(this, resp.errCode == BaseResp.ErrCode.ERR_OK ? "分享成功" : "微信分享失败", Toast.LENGTH_SHORT).show();
        } else if (payActivity != null) {
            payActivity.Refresh(resp.errCode == BaseResp.ErrCode.ERR_OK ? "支付成功"
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付已取消" : "支付失败");
        }
    }
}
