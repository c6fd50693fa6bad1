/*
 * Returns one member's info plus a list of merchant services inside the ApiResponse envelope; both
 * are typed as MemberInfoDTO.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;
import com.dorlavel.sqnet.model.dto.MemberInfoDTO;

import java.util.List;

public class Member_QueryAllResponse extends ApiResponse
{
    private MemberInfoDTO memberInfo;

    /**
     * Uses the same MemberInfoDTO type as memberInfo; the list stays null until
     * setMerchantServiceList is called.
     */
    private List<MemberInfoDTO> merchantServiceList;

    public MemberInfoDTO getMemberInfo() {
        return memberInfo;
    }

    public List<MemberInfoDTO> getMerchantServiceList() {
        return merchantServiceList;
    }

    public void setMemberInfo(MemberInfoDTO memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void setMerchantServiceList(List<MemberInfoDTO> merchantServiceList) {
        this.merchantServiceList = merchantServiceList;
    }
}
