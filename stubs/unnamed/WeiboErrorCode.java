// Stand-in for the oldest version's Weibo sign-in and share (Weibo SDKs, not served; the app names
// it unnamed.WeiboErrorCode): how a Weibo request ended.
package unnamed;

public enum WeiboErrorCode {
    SUCCESS, UNAVAILABLE
}
