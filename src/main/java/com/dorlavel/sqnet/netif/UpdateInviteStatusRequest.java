/*
 * Request body for updateInviteStatus: a long inviteId and an integer status, both 0 when not set,
 * added to the common Request fields.
 */
package com.dorlavel.sqnet.netif;

public class UpdateInviteStatusRequest extends Request
{

    private long inviteId;

    private int status;


    public long getInviteId()
    {
        return inviteId;
    }


    public void setInviteId(long inviteId)
    {
        this.inviteId = inviteId;
    }


    public int getStatus()
    {
        return status;
    }


    public void setStatus(int status)
    {
        this.status = status;
    }

}
