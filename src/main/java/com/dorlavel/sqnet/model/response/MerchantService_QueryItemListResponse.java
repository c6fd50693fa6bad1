/*
 * Carries a list of MerchantServiceItemDTO items together with one MerchantDTO, on top of the
 * ApiResponse fields. Both start null, and setItemList keeps the caller's list reference, so an
 * empty list and an unset list stay distinguishable as empty versus null.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;
import com.dorlavel.sqnet.model.dto.MerchantDTO;
import com.dorlavel.sqnet.model.dto.MerchantServiceItemDTO;

import java.util.List;

public class MerchantService_QueryItemListResponse extends ApiResponse {

    private List<MerchantServiceItemDTO> itemList;
    private MerchantDTO merchantInfo;


    public List<MerchantServiceItemDTO> getItemList() {
        return itemList;
    }

    public MerchantDTO getMerchantInfo() {
        return merchantInfo;
    }


    public void setItemList(List<MerchantServiceItemDTO> itemList) {
        this.itemList = itemList;
    }

    public void setMerchantInfo(MerchantDTO merchantInfo) {
        this.merchantInfo = merchantInfo;
    }
}
