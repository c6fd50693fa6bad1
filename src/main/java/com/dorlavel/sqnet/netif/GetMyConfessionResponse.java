/*
 * Response returning the user's own photo-wall confession text as one string.
 */
package com.dorlavel.sqnet.netif;

/**
 * 获取自己照片墙告白
 */
public class GetMyConfessionResponse extends Response {
    private String confession;

    public String getConfession() {
        return confession;
    }

    public void setConfession(String confession) {
        this.confession = confession;
    }
}
