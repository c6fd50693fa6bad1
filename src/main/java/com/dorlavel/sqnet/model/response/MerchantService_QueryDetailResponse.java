/*
 * Bundles three objects, a MerchantServiceItemDTO, a MerchantDTO and a HongniangDTO, on top of the
 * ApiResponse fields. Each is set on its own and stays null if left unset, so a reader must check
 * each one separately; nothing here links them or checks that they belong together.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;
import com.dorlavel.sqnet.model.dto.HongniangDTO;
import com.dorlavel.sqnet.model.dto.MerchantDTO;
import com.dorlavel.sqnet.model.dto.MerchantServiceItemDTO;

public class MerchantService_QueryDetailResponse extends ApiResponse {

    private MerchantServiceItemDTO serviceInfo;
    private MerchantDTO merchantInfo;
    private HongniangDTO hongniangInfo;


    public HongniangDTO getHongniangInfo() {
        return hongniangInfo;
    }

    public MerchantDTO getMerchantInfo() {
        return merchantInfo;
    }

    public MerchantServiceItemDTO getServiceInfo() {
        return serviceInfo;
    }

    public void setHongniangInfo(HongniangDTO hongniangInfo) {
        this.hongniangInfo = hongniangInfo;
    }

    public void setMerchantInfo(MerchantDTO merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    public void setServiceInfo(MerchantServiceItemDTO serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
