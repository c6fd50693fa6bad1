/*
 * Request naming, by targetUserName, the user whose phone number is asked for.
 */
package com.dorlavel.sqnet.netif;

public class GetTelRequest extends Request {

    private String targetUserName;

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }
}
