package com.dorlavel.sqnet.netif;

/**
 * 我的账户
 */
public class GetMyAccountResponse extends Response {

    private int umoneyCnt;
    private int serviceType;
    private String serviceName;
    private String serviceTime;
    private String serviceContent;

    public int getUmoneyCnt() {
        return umoneyCnt;
    }

    public void setUmoneyCnt(int umoneyCnt) {
        this.umoneyCnt = umoneyCnt;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }
}
