package com.dorlavel.sqnet.model.vo;

import java.util.List;

/**
 * One page of a list: the rows and the total count of rows on all pages.
 */
public class PageVO<T> {

    private Integer total;
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
