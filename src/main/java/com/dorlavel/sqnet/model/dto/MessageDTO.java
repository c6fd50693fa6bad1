/*
 * Models one chat message for display. Fields are public and preset to defaults: a text type, not
 * revoked, not read by the peer, sent successfully, direction 0. The constructors overwrite only
 * the type, content, sender, time, direction and optionally payload, so the three flags keep their
 * defaults. ReceiverMsgDTO.getMessage builds one through the six-argument constructor. The boolean
 * accessors drop the "is" prefix, such as isPeerRead() and setPeerRead(), in bean style.
 */
package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

public class MessageDTO implements Serializable {
    /**
     * Defaults to "text", so a message built with the empty constructor already counts as a text
     * message.
     */
    public String type = "text";
    public String messageForShow;
    public String fromAccount;
    public boolean isRevoked = false;
    /**
     * Time held as a string; ReceiverMsgDTO converts its Long time with String.valueOf before
     * passing it in.
     */
    public String lastTime;
    public boolean isPeerRead = false;
    public boolean isSendSuccess = true;
    /**
     * Defaults to 0, and ReceiverMsgDTO always passes 0; no other value is given meaning here.
     */
    public int direction = 0;
    /**
     * Untyped slot; readers must cast it to whatever type the writer stored.
     */
    public Object extra;
    public PayLoadDTO payload;

    /**
     * Leaves every field at its default above.
     */
    public MessageDTO(){

    }

    /**
     * Leaves payload null and the three status flags at their defaults.
     */
    public MessageDTO(String type, String messageForShow, String fromAccount, String lastTime, int direction){
        this.type = type;
        this.messageForShow = messageForShow;
        this.fromAccount = fromAccount;
        this.lastTime = lastTime;
        this.direction = direction;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getMessageForShow() {
        return messageForShow;
    }

    public void setMessageForShow(String messageForShow) {
        this.messageForShow = messageForShow;
    }

    public PayLoadDTO getPayload() {
        return payload;
    }

    public void setPayload(PayLoadDTO payload) {
        this.payload = payload;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isPeerRead() {
        return isPeerRead;
    }

    /**
     * Writes the public isPeerRead field; the setter takes its name from the field minus the "is"
     * prefix.
     */
    public void setPeerRead(boolean peerRead) {
        isPeerRead = peerRead;
    }

    public boolean isRevoked() {
        return isRevoked;
    }

    public void setRevoked(boolean revoked) {
        isRevoked = revoked;
    }

    public boolean isSendSuccess() {
        return isSendSuccess;
    }

    public void setSendSuccess(boolean sendSuccess) {
        isSendSuccess = sendSuccess;
    }

    /**
     * Same as the five-argument form, but it also sets payload.
     */
    public MessageDTO(String type, String messageForShow, String fromAccount, String lastTime, int direction, PayLoadDTO payload) {
        this.type = type;
        this.messageForShow = messageForShow;
        this.fromAccount = fromAccount;
        this.lastTime = lastTime;
        this.direction = direction;
        this.payload = payload;
    }

}
