/*
 * Response returning search results as a list of SearchInfo, held by reference and null until set.
 */
package com.dorlavel.sqnet.netif;

import com.dorlavel.sqnet.datatype.SearchInfo;

import java.util.List;

/**
 * 搜索查询
 */
public class GetSearchListResponse extends Response {

    private List<SearchInfo> searchList;

    public List<SearchInfo> getSearchList() {
        return searchList;
    }

    public void setSearchList(List<SearchInfo> searchList) {
        this.searchList = searchList;
    }
}
