package com.dorlavel.sqnet.netif;

/**
 * 获取邀约详情
 */
public class GetInviteDetailRequest extends Request {

    private long inviteId;

    public long getInviteId() {
        return inviteId;
    }

    public void setInviteId(long inviteId) {
        this.inviteId = inviteId;
    }
}
