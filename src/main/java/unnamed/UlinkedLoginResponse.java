package unnamed;

import com.dorlavel.sqnet.datatype.XmppPushInfo;

/**
 * Reply to a log-in or registration: the new session (getSessionId), the member and the push
 * server.
 */
public class UlinkedLoginResponse extends BaseResponse {

    private UlinkedLoginRegistInfo dorsariaLoginRegistInfo;
    private XmppPushInfo xmppPushInfo;

    public UlinkedLoginRegistInfo getDorsariaLoginRegistInfo() {
        return dorsariaLoginRegistInfo;
    }

    public void setDorsariaLoginRegistInfo(UlinkedLoginRegistInfo dorsariaLoginRegistInfo) {
        this.dorsariaLoginRegistInfo = dorsariaLoginRegistInfo;
    }

    public XmppPushInfo getXmppPushInfo() {
        return xmppPushInfo;
    }

    public void setXmppPushInfo(XmppPushInfo xmppPushInfo) {
        this.xmppPushInfo = xmppPushInfo;
    }

}
