/*
 * Request body for SendInviteRcmdList that adds a list of target user names to the common Request
 * fields.
 */
package com.dorlavel.sqnet.netif;

import java.util.List;

public class SendInviteRcmdListRequest extends Request
{

    /**
     * Sent as given; null or empty lists are not checked here.
     */
    private List<String> targetUserNameList;


    public List<String> getTargetUserNameList()
    {
        return targetUserNameList;
    }


    public void setTargetUserNameList(List<String> targetUserNameList)
    {
        this.targetUserNameList = targetUserNameList;
    }

}
