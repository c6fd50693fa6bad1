package com.dorlavel.sqnet.netif;

/**
 * 获取提现授权参数
 */
public class GetPayAuthParamResponse extends Response {

    private String appId;
    private String appSecret;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }
}
