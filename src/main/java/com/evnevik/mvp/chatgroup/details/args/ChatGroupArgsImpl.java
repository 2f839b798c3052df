/*
 * Immutable serializable holder that stores one conversation id and returns it unchanged from
 * getConversationId.
 */
package com.evnevik.mvp.chatgroup.details.args;

import java.io.Serializable;

public final class ChatGroupArgsImpl implements ChatGroupArgs, Serializable {

    private final String conversationId;

    public ChatGroupArgsImpl(final String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }
}
