package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

/**
 * Describes one service a merchant offers: id, title, content, price, length, a purchase flag and
 * two links. It is the serviceInfo part of ServiceDTO. All fields are strings or wrappers and are
 * not validated or converted.
 */
public class MerchantServiceItemDTO implements Serializable{
    /**
     * The id is a string, unlike the Long ids of other DTOs.
     */
    private String serviceId;
    private String title;
    private String content;
    private String expireDate;
    /**
     * The price is kept as a string, so no arithmetic is done on it here.
     */
    private String amount;
    /**
     * Integer length of the service; this class states no unit.
     */
    private Integer timeLength;
    /**
     * Integer purchase flag, so null means the state is unknown; the codes are not defined here.
     */
    private Integer isBuyed;
    /**
     * Two alternative entry links, a mini app path and an H5 page; either may be null.
     */
    private String miniAppUrl;
    private String h5Url;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public Integer getIsBuyed() {
        return isBuyed;
    }

    public void setIsBuyed(Integer isBuyed) {
        this.isBuyed = isBuyed;
    }

    public String getMiniAppUrl() {
        return miniAppUrl;
    }

    public void setMiniAppUrl(String miniAppUrl) {
        this.miniAppUrl = miniAppUrl;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public Integer getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(Integer timeLength) {
        this.timeLength = timeLength;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
