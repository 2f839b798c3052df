/*
 * Dagger factory for ConversationMatcher, which has no dependencies. One shared factory instance
 * serves all callers, while each call to get, newInstance or create returns a new matcher.
 */
package com.evnevik.domain.conversation.observer;

import dagger.internal.Factory;

public final class ConversationMatcherFactory implements Factory<ConversationMatcher> {
    private static final ConversationMatcherFactory INSTANCE = new ConversationMatcherFactory();

    @Override
    public ConversationMatcher get() {
        return newInstance();
    }

    public ConversationMatcher newInstance() {
        return create();
    }

    public static ConversationMatcher create() {
        return new ConversationMatcher();
    }

    public static ConversationMatcherFactory getInstance() {
        return INSTANCE;
    }

}
