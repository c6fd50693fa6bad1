/*
 * Request reporting another user: it names the target, gives an int code for the report type and
 * carries free-text content.
 */
package com.dorlavel.sqnet.netif;

/**
 * 举报
 */

public class ImpeachRequest extends Request {

    private String targetUserName;
    /**
     * A plain int code with no range check here; it is 0 when never set.
     */
    private int impeachType;
    private String content;

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public int getImpeachType() {
        return impeachType;
    }

    public void setImpeachType(int impeachType) {
        this.impeachType = impeachType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
