/*
 * Request naming, by targetUsername, the user whose detailed profile is wanted.
 */
package com.dorlavel.sqnet.netif;

/**
 * 查看个人详细信息
 */
public class GetPersonalDetailRequest extends Request {

    private String targetUsername;

    public String getTargetUsername() {
        return targetUsername;
    }

    public void setTargetUsername(String targetUsername) {
        this.targetUsername = targetUsername;
    }
}
