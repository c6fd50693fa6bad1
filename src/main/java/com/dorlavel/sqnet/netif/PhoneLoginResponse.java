/*
 * Reply body for phone login with the same three nested objects as OnekeyRegistResponse. The two
 * share only Response as a parent, so a field added to one is not seen in the other. fastjson
 * fills each field through its setter, leaving absent keys null.
 */
package com.dorlavel.sqnet.netif;

import com.dorlavel.sqnet.datatype.DorsariaLoginRegistInfo;
import com.dorlavel.sqnet.datatype.UploadAddrInfo;
import com.dorlavel.sqnet.datatype.XmppPushInfo;

public class PhoneLoginResponse extends Response
{
    private DorsariaLoginRegistInfo dorsariaLoginRegistInfo;
    private XmppPushInfo xmppPushInfo;
    private UploadAddrInfo uploadAddrInfo;


    /**
     * Mapped from the "dorsariaLoginRegistInfo" key.
     */
    public DorsariaLoginRegistInfo getDorsariaLoginRegistInfo()
    {
        return dorsariaLoginRegistInfo;
    }


    public void setDorsariaLoginRegistInfo(DorsariaLoginRegistInfo dorsariaLoginRegistInfo)
    {
        this.dorsariaLoginRegistInfo = dorsariaLoginRegistInfo;
    }


    public XmppPushInfo getXmppPushInfo()
    {
        return xmppPushInfo;
    }


    public void setXmppPushInfo(XmppPushInfo xmppPushInfo)
    {
        this.xmppPushInfo = xmppPushInfo;
    }


    public UploadAddrInfo getUploadAddrInfo()
    {
        return uploadAddrInfo;
    }


    public void setUploadAddrInfo(UploadAddrInfo uploadAddrInfo)
    {
        this.uploadAddrInfo = uploadAddrInfo;
    }

}
