/*
 * Response listing purchasable roses as PayRoseInfo entries, along with an int roseCnt that is set
 * separately and defaults to 0.
 */
package com.dorlavel.sqnet.netif;

import com.dorlavel.sqnet.datatype.PayRoseInfo;

import java.util.List;

/**
 * 获得购买玫瑰列表
 */
public class GetPayRoseListResponse extends Response {

    private int roseCnt;
    private List<PayRoseInfo> payRoseInfoList;

    public int getRoseCnt() {
        return roseCnt;
    }

    public void setRoseCnt(int roseCnt) {
        this.roseCnt = roseCnt;
    }

    public List<PayRoseInfo> getPayRoseInfoList() {
        return payRoseInfoList;
    }

    public void setPayRoseInfoList(List<PayRoseInfo> payRoseInfoList) {
        this.payRoseInfoList = payRoseInfoList;
    }
}
