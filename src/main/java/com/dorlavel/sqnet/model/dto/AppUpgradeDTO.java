package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

/**
 * An app version offered for upgrade: version code and name, release notes, download url, force = 1 when required.
 */
public class AppUpgradeDTO implements Serializable {

    private Integer vercode;
    private String vername;
    private String content;
    private String url;
    private Integer force;

    public Integer getVercode() {
        return vercode;
    }

    public void setVercode(Integer vercode) {
        this.vercode = vercode;
    }

    public String getVername() {
        return vername;
    }

    public void setVername(String vername) {
        this.vername = vername;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getForce() {
        return force;
    }

    public void setForce(Integer force) {
        this.force = force;
    }
}
