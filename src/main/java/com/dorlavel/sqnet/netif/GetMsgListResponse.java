/*
 * Response carrying the message list as PushInfo entries, stored and returned by reference.
 */
package com.dorlavel.sqnet.netif;

import com.dorlavel.sqnet.datatype.PushInfo;

import java.util.List;

/**
 * 查看消息列表
 */

public class GetMsgListResponse extends Response{

    private List<PushInfo> messages;

    public List<PushInfo> getMessages() {
        return messages;
    }

    public void setMessages(List<PushInfo> messages) {
        this.messages = messages;
    }
}
