/*
 * Holds one album record as a mutable, serializable bean: an id, a type, several URL strings, two
 * Integer flags and a boolean lock, read and written only through plain getters and setters.
 * Nothing here validates, converts or links the values, so any string or integer a caller sets is
 * returned unchanged.
 */
package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

public class UserAlbumDTO implements Serializable {

    /**
     * 附加字段
     */
    private boolean lock = false;

    /**
     * 相册表主键
     */
    private Long albumId;

    private String type;

    /**
     * 相册url
     */
    private String urlName;

    private String httpUrl;

    private String httpAlbumUrl;

    /**
     * 是否私密
     */
    private Integer isPm;

    /**
     * Boxed, so it is null until set; unboxing it into an int, for example by comparing it with ==
     * against an int, throws NullPointerException.
     */
    private Integer status;

    public UserAlbumDTO() {

    }

    /**
     * Sets only type and httpAlbumUrl; albumId, urlName, httpUrl, isPm and status stay null and
     * lock keeps its false default, so code reading those fields must handle null.
     */
    public UserAlbumDTO(String type, String httpAlbumUrl) {
        this.type = type;
        this.httpAlbumUrl = httpAlbumUrl;
    }

    public Long getAlbumId() {
        return albumId;
    }

    public String getHttpAlbumUrl() {
        return httpAlbumUrl;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public Integer getIsPm() {
        return isPm;
    }

    public Integer getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUrlName() {
        return urlName;
    }

    public boolean isLock() {
        return lock;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public void setHttpAlbumUrl(String httpAlbumUrl) {
        this.httpAlbumUrl = httpAlbumUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public void setIsPm(Integer isPm) {
        this.isPm = isPm;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }


}
