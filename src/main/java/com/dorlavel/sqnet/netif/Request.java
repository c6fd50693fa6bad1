/*
 * Base for every request body. Each field is captured from BasicApplication and the clock when a
 * subclass object is built, so a caller sets only its own fields before passing it to doNetSend.
 * BasicApplication.GetInstance() and its user info must already exist when any request is created.
 */
package com.dorlavel.sqnet.netif;

import com.dorlavel.sqnet.basic.BasicApplication;

public class Request
{


    /**
     * Field initialisers run before the constructor body, so sessionId, requestDate and
     * clientVersion reflect the moment of construction, not the moment of sending.
     */
    protected String sessionId = BasicApplication.GetInstance().GetUserInfoMy().getSessionId();


    /**
     * Not filled here; stays null unless a caller sets it.
     */
    protected String requestId;

    protected long requestDate = System.currentTimeMillis();

    protected String clientVersion = BasicApplication.GetInstance().getVersion();


    protected int net;

    protected String sendUserName;


    public Request()
    {
        // Maps the network type to a flag: values of 3 or more give 1, anything lower gives 0,
        // e.g. 2 gives 0 and 4 gives 1.
        if (BasicApplication.GetInstance().GetNetWorkType() >= 3)
        {
            this.net = 1;
        }
        else
        {
            this.net = 0;
        }

        this.sendUserName = BasicApplication.GetInstance().GetUserInfoMy().getUserName();
    }


    public String getSessionId()
    {
        return sessionId;
    }


    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }


    public String getRequestId()
    {
        return requestId;
    }


    public void setRequestId(String requestId)
    {
        this.requestId = requestId;
    }


    public long getRequestDate()
    {
        return requestDate;
    }


    public void setRequestDate(long requestDate)
    {
        this.requestDate = requestDate;
    }


    public String getClientVersion()
    {
        return clientVersion;
    }


    public void setClientVersion(String clientVersion)
    {
        this.clientVersion = clientVersion;
    }


    public int getNet()
    {
        return net;
    }


    public void setNet(int net)
    {
        this.net = net;
    }


    public String getSendUserName()
    {
        return sendUserName;
    }


    public void setSendUserName(String sendUserName)
    {
        this.sendUserName = sendUserName;
    }

}
