package com.dorlavel.sqnet.netif;

/**
 * Base of every netif reply: responseId echoes the request's requestId, responseCode "100" means success, responseMessage is shown otherwise; login-type replies carry the new sessionId.
 */
public class Response {

    private String responseId;
    private String responseCode;
    private String responseMessage;
    private String sessionId;

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
