/*
 * Wraps a loaded Conversation in Optional.of as a shared raw-typed Rx map function, so a loaded
 * conversation and the error fallback share one Optional type downstream.
 */
package com.evnevik.domain.contacts;

import com.annimon.stream.Optional;
import com.evnevik.domain.conversations.models.Conversation;

import io.reactivex.functions.Function;

final class OptionalConversationMapper<T, R> implements Function<T, R> {

    public static final OptionalConversationMapper INSTANCE = new OptionalConversationMapper();

    @Override
    public Object apply(Object o) {
        return apply((Conversation) o);
    }

    public final Optional<Conversation> apply(Conversation conversation){
        return Optional.of(conversation);
    }
}
