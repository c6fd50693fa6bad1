/*
 * Response holding the home items of the nearest listing; it uses the same HomeItemInfo element
 * type as the hottest listing, under its own field.
 */
package com.dorlavel.sqnet.netif;

import com.dorlavel.sqnet.datatype.HomeItemInfo;

import java.util.List;

/**
 * 最近
 */
public class GetNearestResponse extends Response {

    private List<HomeItemInfo> dorsariaNearestInfos;

    public List<HomeItemInfo> getDorsariaNearestInfos() {
        return dorsariaNearestInfos;
    }

    public void setDorsariaNearestInfos(List<HomeItemInfo> dorsariaNearestInfos) {
        this.dorsariaNearestInfos = dorsariaNearestInfos;
    }
}
