/*
 * Holds a received chat message with sender details in one flat object, as public fields. Two
 * methods split it into the types used elsewhere: getAdverse for the sender and getMessage for the
 * message. Each call builds a new object.
 */
package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

public class ReceiverMsgDTO implements Serializable{
    public String type;
    public String messageForShow;
    public String fromAccount;
    public String nickName;
    public String avatar;
    /**
     * Sex arrives as a string; getAdverse turns it into an Integer.
     */
    public String sex;
    public String msgId;
    public Long lastTime;

    public boolean isRevoked = false;
    public boolean isPeerRead = false;
    public boolean isSendSuccess = true;

    public PayLoadDTO payload;

    public AdverseDTO getAdverse(){
        // Turns sex from text to a number: "1" becomes 1 and null stays null, while non-numeric
        // text makes Integer.parseInt throw NumberFormatException.
        return new AdverseDTO(fromAccount,avatar,nickName,sex != null ? Integer.valueOf(Integer.parseInt(sex)) : null);
    }

    public MessageDTO getMessage(){
        // Fixes direction at 0 and converts lastTime with String.valueOf, so 1500000000000L
        // becomes "1500000000000" and null becomes "null".
        return new MessageDTO(type,messageForShow,fromAccount,String.valueOf(lastTime),0,payload);
    }
}
