package com.dorlavel.sqnet.netif;

/**
 * 打招呼
 */
public class SayHelloRequest extends Request {

    private String targetUserName;
    private String sayHelloMsg;

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public String getSayHelloMsg() {
        return sayHelloMsg;
    }

    public void setSayHelloMsg(String sayHelloMsg) {
        this.sayHelloMsg = sayHelloMsg;
    }
}
