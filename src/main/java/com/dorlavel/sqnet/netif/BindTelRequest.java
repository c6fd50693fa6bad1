/*
 * Request carrying the phone number to bind, in addition to what Request holds.
 */
package com.dorlavel.sqnet.netif;

/**
 * 绑定手机号码
 */
public class BindTelRequest extends Request{
    private String telNo;

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }
}
