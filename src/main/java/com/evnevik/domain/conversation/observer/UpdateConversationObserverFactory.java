/*
 * Dagger factory that creates a new UpdateConversationObserver on every get. It keeps providers
 * for the message and conversation repositories and queries them only inside
 * newUpdateConversationObserver, at the moment an observer is built. create simply wraps the two
 * providers in a new factory. Nothing is cached, so the lifetime of the repositories is decided by
 * the providers.
 */
package com.evnevik.domain.conversation.observer;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.messaging.MessageRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateConversationObserverFactory implements Factory<UpdateConversationObserver> {
    private final Provider<MessageRepository> chatMessageRepositoryProvider;
    private final Provider<ConversationRepository> conversationRepositoryProvider;

    public UpdateConversationObserverFactory(Provider<MessageRepository> chatMessageRepositoryProvider,
                                             Provider<ConversationRepository> conversationRepositoryProvider) {
        this.chatMessageRepositoryProvider = chatMessageRepositoryProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
    }

    @Override
    public UpdateConversationObserver get() {
        return newInstance();
    }

    public UpdateConversationObserver newInstance() {
        // get and newInstance share one path through the static method, so any change to how the
        // observer is built belongs there.
        return newUpdateConversationObserver(chatMessageRepositoryProvider, conversationRepositoryProvider);
    }

    public static UpdateConversationObserver newUpdateConversationObserver(Provider<MessageRepository> chatMessageRepositoryProvider,
                                                                           Provider<ConversationRepository> conversationRepositoryProvider) {
        // The message repository comes first and the conversation repository second, matching the
        // constructor; the two have distinct types, so swapping them would not compile.
        return new UpdateConversationObserver(chatMessageRepositoryProvider.get(), conversationRepositoryProvider.get());
    }

    public static UpdateConversationObserverFactory create(Provider<MessageRepository> chatMessageRepositoryProvider,
                                                           Provider<ConversationRepository> conversationRepositoryProvider) {
        return new UpdateConversationObserverFactory(chatMessageRepositoryProvider, conversationRepositoryProvider);
    }
}
