package com.dorlavel.sqnet.netif;

/**
 * A list request for one page (pageIndex from 1, pageSize entries) of users of the given sex.
 */
public class PageRequest extends Request {

    private int pageIndex;
    private int pageSize;
    private int sex;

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
