/*
 * Reply body for one-key registration. fastjson fills the three nested objects through the
 * setters, matching JSON keys to the bean property names, on top of whatever Response itself
 * declares. Any of the three stays null when the reply lacks that key.
 */
package com.dorlavel.sqnet.netif;

import com.dorlavel.sqnet.datatype.DorsariaLoginRegistInfo;
import com.dorlavel.sqnet.datatype.UploadAddrInfo;
import com.dorlavel.sqnet.datatype.XmppPushInfo;

public class OnekeyRegistResponse extends Response
{

    private DorsariaLoginRegistInfo dorsariaLoginRegistInfo;
    private XmppPushInfo xmppPushInfo;
    private UploadAddrInfo uploadAddrInfo;


    /**
     * Mapped from the "dorsariaLoginRegistInfo" key through this getter and setter pair.
     */
    public DorsariaLoginRegistInfo getDorsariaLoginRegistInfo()
    {
        return dorsariaLoginRegistInfo;
    }


    /**
     * Called both by the parser and by other code; passing null clears the stored value.
     */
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
