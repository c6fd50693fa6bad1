package com.dorlavel.sqnet.model.vo;

import java.io.Serializable;

/**
 * A tag (hobby, marriage, personality, activity, meeting ...): code and label, icon, optional url/content; favorite and
 * mutual are 0/1 flags from the server, selected is local UI state.
 */
public class TagsVO implements Serializable {

    private Integer code;
    private String name;
    private String icon;
    private String url;
    private String content;
    private Integer favorite;
    private Integer mutual;
    private boolean selected;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getFavorite() {
        return favorite;
    }

    public void setFavorite(Integer favorite) {
        this.favorite = favorite;
    }

    public Integer getMutual() {
        return mutual;
    }

    public void setMutual(Integer mutual) {
        this.mutual = mutual;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
