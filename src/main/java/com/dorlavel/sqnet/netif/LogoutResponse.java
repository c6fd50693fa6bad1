/*
 * Reply body for logout, holding one OnekeyMessage that fastjson fills through the setter when
 * parsing.
 */
package com.dorlavel.sqnet.netif;

import com.dorlavel.sqnet.datatype.OnekeyMessage;

public class LogoutResponse extends Response
{

    private OnekeyMessage onekeyMessage;


    public OnekeyMessage getOnekeyMessage()
    {
        return onekeyMessage;
    }


    public void setOnekeyMessage(OnekeyMessage onekeyMessage)
    {
        this.onekeyMessage = onekeyMessage;
    }

}
