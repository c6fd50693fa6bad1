/*
 * Request body for SubmitDraw carrying a draw channel and an openId; both are strings, sent as set
 * and null when left unset.
 */
package com.dorlavel.sqnet.netif;

public class SubmitDrawRequest extends Request
{

    private String drawChannel; //提现渠道

    private String openId;


    public String getDrawChannel()
    {
        return drawChannel;
    }


    public void setDrawChannel(String drawChannel)
    {
        this.drawChannel = drawChannel;
    }


    public String getOpenId()
    {
        return openId;
    }


    public void setOpenId(String openId)
    {
        this.openId = openId;
    }

}
