/*
 * Response holding friend invitations together with unDealCnt; the count is a separate int that
 * defaults to 0 and is not derived from the list.
 */
package com.dorlavel.sqnet.netif;

import com.dorlavel.sqnet.datatype.InviteInfo;

import java.util.List;

/**
 * 好友邀请
 */

public class GetInviteListResponse extends Response {

    private List<InviteInfo> inviteList;
    private int unDealCnt;

    public List<InviteInfo> getInviteList() {
        return inviteList;
    }

    public void setInviteList(List<InviteInfo> inviteList) {
        this.inviteList = inviteList;
    }

    public int getUnDealCnt() {
        return unDealCnt;
    }

    public void setUnDealCnt(int unDealCnt) {
        this.unDealCnt = unDealCnt;
    }
}
