package cn.dorsaria.basic;

/**
 * The blocking work of one request (a stub's call to the server), run off the main thread by
 * NetRequestSender or BasicApplication.sendReq; returns the reply, or null when it failed.
 */
public interface RequestCallback {
    Object doRequest(Object request);
}
