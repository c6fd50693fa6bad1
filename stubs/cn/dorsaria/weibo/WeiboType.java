// Stand-in for the oldest version's Weibo sign-in and share (Sina and Tencent Weibo SDKs, not
// served; the app names it cn.dorsaria.weibo): which Weibo a request is for.
package cn.dorsaria.weibo;

public enum WeiboType {
    WB_SINA, WB_QQ
}
