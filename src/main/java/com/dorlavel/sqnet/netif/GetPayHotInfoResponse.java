/*
 * Response for the switch information, holding two int codes (showFlag and goodsType) and three
 * strings for the pay-hot item's name, time and memo.
 */
package com.dorlavel.sqnet.netif;

/**
 * 获得开关信息
 */

public class GetPayHotInfoResponse extends Response {

    /**
     * Ints default to 0 when never set, so a 0 here cannot be told apart from a value that was
     * never filled in.
     */
    private int showFlag;
    private int goodsType;
    private String payHotName;
    /**
     * The time is kept as a string in whatever format the sender used, and it is not parsed here.
     */
    private String payHotTime;
    private String payHotMemo;

    public int getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getPayHotName() {
        return payHotName;
    }

    public void setPayHotName(String payHotName) {
        this.payHotName = payHotName;
    }

    public String getPayHotTime() {
        return payHotTime;
    }

    public void setPayHotTime(String payHotTime) {
        this.payHotTime = payHotTime;
    }

    public String getPayHotMemo() {
        return payHotMemo;
    }

    public void setPayHotMemo(String payHotMemo) {
        this.payHotMemo = payHotMemo;
    }
}
