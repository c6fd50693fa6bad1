/*
 * Carries a list of sign-up records with several counters, a fee, a string named signQrPics and an
 * export URL, on top of the ApiResponse fields. All fields are object types with no defaults, so
 * any one the producer leaves unset reads back as null. The list setter keeps the caller's
 * reference, so later changes to that list show through getSignUpList.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;
import com.dorlavel.sqnet.model.dto.ActivitySignDTO;

import java.util.List;

public class Activity_SearchSignUpListResponse extends ApiResponse {

    private List<ActivitySignDTO> signUpList;
    private Integer allCount;
    private Integer payCount;
    private Integer unpayCount;
    private Integer signCount;
    private Integer unsignCount;
    /**
     * Held as an Integer like the counters; this class sets no unit and checks neither sign nor
     * range.
     */
    private Integer fee;
    private String signQrPics;

    /**
     * Set on its own; nothing here builds it or ties it to the contents of signUpList.
     */
    private String exportUrl;
    private Integer totalCount;


    public Integer getAllCount() {
        return allCount;
    }

    public String getExportUrl() {
        return exportUrl;
    }

    public Integer getFee() {
        return fee;
    }

    public Integer getPayCount() {
        return payCount;
    }

    public Integer getSignCount() {
        return signCount;
    }

    public String getSignQrPics() {
        return signQrPics;
    }

    public List<ActivitySignDTO> getSignUpList() {
        return signUpList;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getUnpayCount() {
        return unpayCount;
    }

    public Integer getUnsignCount() {
        return unsignCount;
    }

    public void setAllCount(Integer allCount) {
        this.allCount = allCount;
    }

    public void setExportUrl(String exportUrl) {
        this.exportUrl = exportUrl;
    }

    public void setFee(Integer fee) {
        this.fee = fee;
    }

    public void setPayCount(Integer payCount) {
        this.payCount = payCount;
    }

    public void setSignCount(Integer signCount) {
        this.signCount = signCount;
    }

    public void setSignQrPics(String signQrPics) {
        this.signQrPics = signQrPics;
    }

    public void setSignUpList(List<ActivitySignDTO> signUpList) {
        this.signUpList = signUpList;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setUnpayCount(Integer unpayCount) {
        this.unpayCount = unpayCount;
    }

    public void setUnsignCount(Integer unsignCount) {
        this.unsignCount = unsignCount;
    }
}
