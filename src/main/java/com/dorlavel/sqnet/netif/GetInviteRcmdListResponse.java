/*
 * Response holding recommended invitations as InviteRcmdInfo entries, kept by reference as set and
 * null until the setter runs.
 */
package com.dorlavel.sqnet.netif;

import com.dorlavel.sqnet.datatype.InviteRcmdInfo;

import java.util.List;

/**
 * 获取推荐邀请
 */
public class GetInviteRcmdListResponse extends Response {
    private List<InviteRcmdInfo> inviteRcmdInfoList;

    public List<InviteRcmdInfo> getInviteRcmdInfoList() {
        return inviteRcmdInfoList;
    }

    public void setInviteRcmdInfoList(List<InviteRcmdInfo> inviteRcmdInfoList) {
        this.inviteRcmdInfoList = inviteRcmdInfoList;
    }
}
