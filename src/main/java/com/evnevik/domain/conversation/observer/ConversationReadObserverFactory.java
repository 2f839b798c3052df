/*
 * Dagger factory that builds a new ConversationReadObserver on each get, resolving the
 * MessageRepository provider at that moment. create only stores the provider. The static
 * newConversationReadObserver lets callers build an observer straight from a provider.
 */
package com.evnevik.domain.conversation.observer;

import com.evnevik.domain.messaging.MessageRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConversationReadObserverFactory implements Factory<ConversationReadObserver> {
    private final Provider<MessageRepository> chatMessageRepositoryProvider;

    public ConversationReadObserverFactory(Provider<MessageRepository> chatMessageRepositoryProvider) {
        this.chatMessageRepositoryProvider = chatMessageRepositoryProvider;
    }

    @Override
    public ConversationReadObserver get() {
        return newInstance();
    }

    public ConversationReadObserver newInstance() {
        return newConversationReadObserver(chatMessageRepositoryProvider);
    }

    public static ConversationReadObserver newConversationReadObserver(Provider<MessageRepository> chatMessageRepositoryProvider) {
        // The provider is queried on each call, so each observer gets whatever repository instance
        // the provider returns at that time.
        return new ConversationReadObserver(chatMessageRepositoryProvider.get());
    }

    public static ConversationReadObserverFactory create(Provider<MessageRepository> chatMessageRepositoryProvider) {
        return new ConversationReadObserverFactory(chatMessageRepositoryProvider);
    }
}
