package com.dorlavel.sqnet.netif;

/**
 * 获取服务套餐列表
 */
public class GetServerListRequest extends Request {

    private String serverType;

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }
}
