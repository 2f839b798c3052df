/*
 * Maps MessageStatus to and from the Integer column greenDAO stores, using each constant's code.
 * Both directions throw IllegalArgumentException on null.
 */
package com.evnevik.domain.conversations.models;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MessageStatusConverter implements PropertyConverter<MessageStatus, Integer> {

    @Override
    public MessageStatus convertToEntityProperty(Integer code) {
        if (code == null) {
            throw new IllegalArgumentException("Unexpected null value when converting MessageStatus db field");
        }

        // A linear scan of the constants. A stored 3 gives SENT, while a value that matches no
        // code, such as 9, falls back to UNKNOWN instead of failing.
        for (MessageStatus status: MessageStatus.values()) {
            if (code == status.code) {
                return status;
            }
        }

        return MessageStatus.UNKNOWN;
    }

    @Override
    public Integer convertToDatabaseValue(MessageStatus status) {
        if (status == null) {
            throw new IllegalArgumentException("Unexpected null value when converting MessageStatus to db field");
        }

        return status.code;
    }
}
