// Stand-in for WeChat share (the WeChat OpenSDK's share to friends and moments, not served; the
// app names it com.dorlavel.sqnet.wxapi.WeiXinAgent). There is no WeChat here: a share is
// refused, and the user is told so.
package com.dorlavel.sqnet.wxapi;

import android.content.Context;
import android.widget.Toast;

public class WeiXinAgent {

    private final Context context;

    public WeiXinAgent(Context context) {
        this.context = context;
    }

    public void ShareUrl(String url, boolean toMoments, String shareCode) {
        Toast.makeText(context, "微信暂不可用，无法分享", Toast.LENGTH_LONG).show();
    }
}
