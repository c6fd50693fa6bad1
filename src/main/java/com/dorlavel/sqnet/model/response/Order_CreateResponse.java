/*
 * Returns the identifier of a newly created order and its payment info string inside the
 * ApiResponse envelope.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;

public class Order_CreateResponse extends ApiResponse
{
    // 订单ID
    private Long orderId;

    // 支付信息
    private String payInfo;

    public Long getOrderId() {
        return orderId;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    /**
     * The pay info string is stored unparsed; its content is whatever the caller passes.
     */
    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
