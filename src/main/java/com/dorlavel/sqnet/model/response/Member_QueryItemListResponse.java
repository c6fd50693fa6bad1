/*
 * Returns a list of member items inside the ApiResponse envelope; the setter keeps the caller's
 * list reference, so later changes to that list show in the response.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;
import com.dorlavel.sqnet.model.dto.MemberItemDTO;

import java.util.List;

public class Member_QueryItemListResponse extends ApiResponse
{
    private List<MemberItemDTO> itemList;

    public List<MemberItemDTO> getItemList() {
        return itemList;
    }

    public void setItemList(List<MemberItemDTO> itemList) {
        this.itemList = itemList;
    }
}
