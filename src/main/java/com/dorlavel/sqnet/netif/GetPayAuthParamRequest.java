/*
 * Request for third-party payment authentication info for the channel named in drawChannel.
 */
package com.dorlavel.sqnet.netif;

/**
 * 获取第三方支付的认证信息
 */
public class GetPayAuthParamRequest extends Request {
    private String drawChannel;

    public String getDrawChannel() {
        return drawChannel;
    }

    public void setDrawChannel(String drawChannel) {
        this.drawChannel = drawChannel;
    }
}
