/*
 * Request body for SendInvite, adding the invited user name, payType, meeting time, place and
 * desci to the common Request fields.
 */
package com.dorlavel.sqnet.netif;

public class SendInviteRequest extends Request
{

    private String targetUserName;//对方的userName

    /**
     * Plain int, sent as 0 when never set.
     */
    private int payType;//支付方式

    /**
     * Kept as a string, so its format is whatever the server accepts; nothing here parses or
     * checks it.
     */
    private String inviteTime;//见面时间

    private String space;//见面地点

    private String desci;


    public String getTargetUserName()
    {
        return targetUserName;
    }


    public void setTargetUserName(String targetUserName)
    {
        this.targetUserName = targetUserName;
    }


    public int getPayType()
    {
        return payType;
    }


    public void setPayType(int payType)
    {
        this.payType = payType;
    }


    public String getInviteTime()
    {
        return inviteTime;
    }


    public void setInviteTime(String inviteTime)
    {
        this.inviteTime = inviteTime;
    }


    public String getSpace()
    {
        return space;
    }


    public void setSpace(String space)
    {
        this.space = space;
    }


    public String getDesci()
    {
        return desci;
    }


    public void setDesci(String desci)
    {
        this.desci = desci;
    }

}
