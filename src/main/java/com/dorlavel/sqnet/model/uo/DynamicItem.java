/*
 * Holds an item's type, url, content and optional id in public mutable fields. id stays null
 * unless the four-argument constructor is used; url and content stay null with the one-argument
 * one.
 */
package com.dorlavel.sqnet.model.uo;

public class DynamicItem {

    public Long id;
    public int type;
    public String url;
    public String content;

    public DynamicItem(int type){
        this.type = type;
    }

    public DynamicItem(int type, String url, String content){
        this.type = type;
        this.url = url;
        this.content = content;
    }

    public DynamicItem(Long id, int type, String url, String content){
        this.id = id;
        this.type = type;
        this.url = url;
        this.content = content;
    }

}
