// Stand-in for the oldest version's Weibo sign-in and share (Weibo SDKs, not served; the app names
// it unnamed.WeiboRequestType): what a Weibo request was.
package unnamed;

public enum WeiboRequestType {
    LOGIN_TYPE, SHARE_TYPE
}
