package com.evnevik.domain.conversation.observer;

/**
 * Keeps one shared INSTANCE of the factory, but every get() returns a fresh ConversationMatcher.
 */
public final class ConversationMatcherFactory implements a.a.c_2<ConversationMatcher> {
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
