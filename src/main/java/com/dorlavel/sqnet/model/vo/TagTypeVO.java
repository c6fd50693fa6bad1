/*
 * Groups a list of tags under one tag type with a code, name and icon, plus a selected flag, as a
 * serializable bean.
 */
package com.dorlavel.sqnet.model.vo;

import java.io.Serializable;
import java.util.List;

public class TagTypeVO implements Serializable {
    private Integer code;
    private String name;
    private String icon;
    /**
     * Stored and returned as the same List reference, so the caller's later changes show through;
     * serializing the object also serializes this list and each TagsVO in it.
     */
    private List<TagsVO> list;
    /**
     * Primitive boolean, false by default; isSelected gives the JavaBeans property name selected.
     */
    private boolean selected = false;

    public Integer getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }

    public List<TagsVO> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setList(List<TagsVO> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
