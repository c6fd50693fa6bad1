package com.dorlavel.sqnet.netif;

/**
 * 获取邀约列表
 */
public class GetInviteListRequest extends Request {

    private String inviteType;
    private int pageIndex;
    private int pageSize;

    public String getInviteType() {
        return inviteType;
    }

    public void setInviteType(String inviteType) {
        this.inviteType = inviteType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
