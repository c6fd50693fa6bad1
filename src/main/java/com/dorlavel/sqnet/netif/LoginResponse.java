/*
 * Response to registration or login, bundling three parts: the login/registration info, the XMPP
 * push info and the upload address info. Each part is an independent field filled through its own
 * setter, so a caller should check for null before using any of them.
 */
package com.dorlavel.sqnet.netif;

import com.dorlavel.sqnet.datatype.DorsariaLoginRegistInfo;
import com.dorlavel.sqnet.datatype.UploadAddrInfo;
import com.dorlavel.sqnet.datatype.XmppPushInfo;

/**
 * 注册登录
 */
public class LoginResponse extends Response{

    private DorsariaLoginRegistInfo dorsariaLoginRegistInfo;
    private XmppPushInfo xmppPushInfo;
    private UploadAddrInfo uploadAddrInfo;

    public DorsariaLoginRegistInfo getDorsariaLoginRegistInfo() {
        return dorsariaLoginRegistInfo;
    }

    public void setDorsariaLoginRegistInfo(DorsariaLoginRegistInfo dorsariaLoginRegistInfo) {
        this.dorsariaLoginRegistInfo = dorsariaLoginRegistInfo;
    }

    public XmppPushInfo getXmppPushInfo() {
        return xmppPushInfo;
    }

    public void setXmppPushInfo(XmppPushInfo xmppPushInfo) {
        this.xmppPushInfo = xmppPushInfo;
    }

    public UploadAddrInfo getUploadAddrInfo() {
        return uploadAddrInfo;
    }

    public void setUploadAddrInfo(UploadAddrInfo uploadAddrInfo) {
        this.uploadAddrInfo = uploadAddrInfo;
    }
}
