// Stand-in for the oldest version's Weibo sign-in and share (Sina and Tencent Weibo SDKs, not
// served; the app names it cn.dorsaria.weibo): the screen that hears how a request ended.
package cn.dorsaria.weibo;

import unnamed.WeiboResponse;

public interface WeiboCallback {
    void weiboResponse(WeiboType type, WeiboResponse response);
}
