/*
 * Status indicator that holds one message status and always reports itself visible; toString
 * includes that status.
 */
package com.evnevik.mvp.chat.view.content;

import com.evnevik.domain.conversations.models.MessageStatus;

public class MessageStatusIndicator implements StatusIndicator {
    private final MessageStatus messageStatus;

    public MessageStatusIndicator(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    @Override
    public String toString() {
        return "MessageStatusIndicator{" +
                "messageStatus=" + messageStatus +
                '}';
    }

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    @Override
    public boolean isVisible() {
        return true;
    }
}
