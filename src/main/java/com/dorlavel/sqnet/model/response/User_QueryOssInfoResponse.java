/*
 * Carries a single OssInfoVO inside the ApiResponse envelope; getOssInfo returns null until
 * setOssInfo is called.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;
import com.dorlavel.sqnet.model.vo.OssInfoVO;

public class User_QueryOssInfoResponse extends ApiResponse
{
    private OssInfoVO ossInfo;

    public OssInfoVO getOssInfo() {
        return ossInfo;
    }

    public void setOssInfo(OssInfoVO ossInfo) {
        this.ossInfo = ossInfo;
    }
}
