/*
 * Plain image message variant that adds no state or behavior to ImageMessage. Its Builder's build
 * creates a DefaultMessage through buildImageMessage.
 */
package com.evnevik.mvp.chat.view.message3;

import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultMessage extends ImageMessage {

    public static final class Builder extends ImageMessage.Builder {

        @Override
        public ChatMessageViewModel build() {
            return buildImageMessage();
        }

        @Override
        public ImageMessage buildImageMessage() {
            return new DefaultMessage(this);
        }
    }

    public DefaultMessage(Builder builder) {
        super(builder);
        Intrinsics.checkParameterIsNotNull(builder, "builder");
    }
}
