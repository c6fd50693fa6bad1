package com.dorlavel.sqnet.netif;

/**
 * 上传头像
 */
public class UploadHeadResponse extends Response {

    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
