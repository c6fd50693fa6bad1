/*
 * Request for a WeChat or Alipay transaction number, stating the goods type as an int code
 * together with a payActivity string.
 */
package com.dorlavel.sqnet.netif;

/**
 * 获取微信、支付宝交易流水号
 */
public class GetTransNoRequest extends Request {

    private int goodsType;
    private String payActivity;

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getPayActivity() {
        return payActivity;
    }

    public void setPayActivity(String payActivity) {
        this.payActivity = payActivity;
    }
}
