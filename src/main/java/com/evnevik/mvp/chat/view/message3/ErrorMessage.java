/*
 * Image message variant for failed sends. Building it marks it read when the status is NOT_SENT,
 * and a later SENDING_ERROR status clears the read flag and sets the muted flag, with each change
 * raising its own binding notification.
 */
package com.evnevik.mvp.chat.view.message3;

import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessage extends ImageMessage {

    public static final class Builder extends ImageMessage.Builder {
        @Override
        public ChatMessageViewModel build() {
            return buildImageMessage();
        }

        @Override
        public ImageMessage buildImageMessage() {
            ErrorMessage message = new ErrorMessage(this);
            // read starts false, so with any other status this call changes nothing and sends no
            // notification.
            message.setRead(message.getStatus() == MessageStatus.NOT_SENT);
            return message;
        }
    }

    public ErrorMessage(Builder builder) {
        super(builder);
        Intrinsics.checkParameterIsNotNull(builder, "builder");
    }

    @Override
    public void setStatus(MessageStatus messageStatus) {
        Intrinsics.checkParameterIsNotNull(messageStatus, "messageStatus");
        // The parent status update runs first, and the flag changes follow only for SENDING_ERROR.
        super.setStatus(messageStatus);
        if (messageStatus == MessageStatus.SENDING_ERROR) {
            setRead(false);
            setMuted(true);
        }
    }
}
