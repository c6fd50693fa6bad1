/*
 * Returns the message authorization entries as a list inside the ApiResponse envelope; the setter
 * keeps the caller's list reference rather than a copy.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;
import com.dorlavel.sqnet.model.dto.MessageAuthDTO;

import java.util.List;

public class Message_QueryAuthResponse extends ApiResponse
{
    private List<MessageAuthDTO> messageAuthList;

    public List<MessageAuthDTO> getMessageAuthList() {
        return messageAuthList;
    }

    public void setMessageAuthList(List<MessageAuthDTO> messageAuthList) {
        this.messageAuthList = messageAuthList;
    }
}
