/*
 * Returns the result of an upload as two strings, the HTTP URL and the assigned name, inside the
 * ApiResponse envelope; neither is checked.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;

public class UserAlbum_UploadResponse extends ApiResponse
{
    // oss 上传路径
    private String httpUrl;

    // 命名名称
    private String urlName;

    public String getHttpUrl() {
        return httpUrl;
    }

    public String getUrlName() {
        return urlName;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }
}
