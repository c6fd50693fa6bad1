/*
 * Response carrying the requested user's phone number as a single string.
 */
package com.dorlavel.sqnet.netif;

public class GetTelResponse extends Response {

    private String targetTel;

    public String getTargetTel() {
        return targetTel;
    }

    public void setTargetTel(String targetTel) {
        this.targetTel = targetTel;
    }
}
