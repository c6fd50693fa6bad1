// Stand-in for the oldest version's Weibo sign-in and share (Sina and Tencent Weibo SDKs, not
// served; the app names it cn.dorsaria.weibo.WeiboHelper). There is no Weibo here: nobody signs
// in, nothing is shared; each request is refused, and the screen (a WeiboCallback) is told so.
package cn.dorsaria.weibo;

import android.content.Context;

import unnamed.WeiboErrorCode;
import unnamed.WeiboRequestType;
import unnamed.WeiboResponse;

public class WeiboHelper {

    private final Context context;

    public WeiboHelper(Context context) {
        this.context = context;
    }

    public void weiboLogin(WeiboType type) {
        refuse(type, WeiboRequestType.LOGIN_TYPE);
    }

    public void weiboShare(WeiboType type, String text, String picture) {
        refuse(type, WeiboRequestType.SHARE_TYPE);
    }

    public boolean isLogined(WeiboType type) {
        return false;
    }

    public String getAppkey(WeiboType type) {
        return "";
    }

    public String getToken(WeiboType type) {
        return "";
    }

    public long getOutDate(WeiboType type) {
        return 0;
    }

    /** Log-out: nobody is signed in, so there is nothing to end. */
    public void weiboUnInit() {
    }

    public void weiboLogout(WeiboType type) {
    }

    private void refuse(WeiboType type, WeiboRequestType request) {
        if (context instanceof WeiboCallback) {
            WeiboResponse response = new WeiboResponse(WeiboErrorCode.UNAVAILABLE, request,
                    (type == WeiboType.WB_SINA ? "新浪微博" : "腾讯微博") + "暂不可用");
            ((WeiboCallback) context).weiboResponse(type, response);
        }
    }
}
