/*
 * Response holding the home items of the hottest listing; the setter stores the given list
 * reference as is, without copying it.
 */
package com.dorlavel.sqnet.netif;

import com.dorlavel.sqnet.datatype.HomeItemInfo;

import java.util.List;

/**
 * 最热
 */
public class GetHotestResponse extends Response {

    private List<HomeItemInfo> dorsariaHotestInfos;

    public List<HomeItemInfo> getDorsariaHotestInfos() {
        return dorsariaHotestInfos;
    }

    public void setDorsariaHotestInfos(List<HomeItemInfo> dorsariaHotestInfos) {
        this.dorsariaHotestInfos = dorsariaHotestInfos;
    }
}
