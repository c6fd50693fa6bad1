package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

/**
 * Combines three pieces into one service record: the hongniang record, the merchant and the chosen
 * service item. It only holds the references; any part may be null.
 */
public class ServiceDTO implements Serializable{
    private HongniangDTO hongniangInfo;
    /**
     * Merchant details; MerchantDTO itself is referenced but not defined among these files.
     */
    private MerchantDTO merchantInfo;
    /**
     * The MerchantServiceItemDTO that describes the service being offered.
     */
    private MerchantServiceItemDTO serviceInfo;

    public HongniangDTO getHongniangInfo() {
        return hongniangInfo;
    }

    public void setHongniangInfo(HongniangDTO hongniangInfo) {
        this.hongniangInfo = hongniangInfo;
    }

    public MerchantDTO getMerchantInfo() {
        return merchantInfo;
    }

    public void setMerchantInfo(MerchantDTO merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    public MerchantServiceItemDTO getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(MerchantServiceItemDTO serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
