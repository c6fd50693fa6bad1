package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

/**
 * One hot search term with its search count and a link, as plain bean fields.
 */
public class HotWordDTO implements Serializable{
    private String title;           // 热词名称
    /**
     * Integer, so a missing count is null, not zero.
     */
    private Integer searchTimes;    // 搜索次数
    /**
     * Target link for the term, kept as an unvalidated string.
     */
    private String url;

    public Integer getSearchTimes() {
        return searchTimes;
    }

    public void setSearchTimes(Integer searchTimes) {
        this.searchTimes = searchTimes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
