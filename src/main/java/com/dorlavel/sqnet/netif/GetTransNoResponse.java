package com.dorlavel.sqnet.netif;

/**
 * 获取交易流水号
 */
public class GetTransNoResponse extends Response {

    private String transNo;
    private String orderDetail;

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public String getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(String orderDetail) {
        this.orderDetail = orderDetail;
    }
}
