// Stand-in for the oldest version's Weibo sign-in and share (Weibo SDKs, not served; the app names
// it unnamed.WeiboResponse): the answer to a Weibo request. The stand-in only refuses, so no user
// (uid, nickname, sex) is ever in it.
package unnamed;

public class WeiboResponse {

    private final WeiboErrorCode errCode;
    private final WeiboRequestType reqType;
    private final String errInfo;

    public WeiboResponse(WeiboErrorCode errCode, WeiboRequestType reqType, String errInfo) {
        this.errCode = errCode;
        this.reqType = reqType;
        this.errInfo = errInfo;
    }

    public WeiboErrorCode getErrCode() {
        return errCode;
    }

    public WeiboRequestType getWeiboReqType() {
        return reqType;
    }

    public String getErrInfo() {
        return errInfo;
    }

    public String getUid() {
        return null;
    }

    public String getNickName() {
        return null;
    }

    public String getSexStr() {
        return null;
    }
}
