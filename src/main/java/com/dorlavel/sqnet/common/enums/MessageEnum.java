package com.dorlavel.sqnet.common.enums;

/**
 * Chat message codes as stored in the chat table and sent to the server: message type, direction
 * (1 = sent by this user) and sending status (0 = still sending, as ChatDatabase.updateMessage
 * matches pending rows).
 */
public enum MessageEnum {
    TYPE_TEXT(1),
    TYPE_IMAGE(2),
    TYPE_AUDIO(3),

    DIRECTION_SEND(1),
    DIRECTION_RECEIVE(2),

    STATUS_SENDING(0),
    STATUS_SUCCESS(1),
    STATUS_FAIL(2);

    public final Integer value;

    MessageEnum(Integer value) {
        this.value = value;
    }
}
