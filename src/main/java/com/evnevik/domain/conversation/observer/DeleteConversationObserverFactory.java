/*
 * Dagger factory that builds a DeleteConversationObserver from two providers. get and newInstance
 * both go through the static newDeleteConversationObserver, which asks each provider for a value
 * and calls the constructor. A new observer is therefore created on every call, and a null from
 * either provider fails the constructor's parameter check. create only stores the providers.
 */
package com.evnevik.domain.conversation.observer;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.messaging.MessageRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeleteConversationObserverFactory implements Factory<DeleteConversationObserver> {
    private final Provider<MessageRepository> chatMessageRepositoryProvider;
    private final Provider<ConversationRepository> conversationRepositoryProvider;

    public DeleteConversationObserverFactory(Provider<MessageRepository> chatMessageRepositoryProvider, Provider<ConversationRepository> conversationRepositoryProvider) {
        this.chatMessageRepositoryProvider = chatMessageRepositoryProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
    }

    @Override
    public DeleteConversationObserver get() {
        return newInstance();
    }

    public DeleteConversationObserver newInstance() {
        return newDeleteConversationObserver(chatMessageRepositoryProvider, conversationRepositoryProvider);
    }

    public static DeleteConversationObserver newDeleteConversationObserver(Provider<MessageRepository> chatMessageRepositoryProvider, Provider<ConversationRepository> conversationRepositoryProvider) {
        // Arguments are resolved in constructor order: the message repository first, then the
        // conversation repository.
        return new DeleteConversationObserver(chatMessageRepositoryProvider.get(), conversationRepositoryProvider.get());
    }

    public static DeleteConversationObserverFactory create(Provider<MessageRepository> chatMessageRepositoryProvider, Provider<ConversationRepository> conversationRepositoryProvider) {
        return new DeleteConversationObserverFactory(chatMessageRepositoryProvider, conversationRepositoryProvider);
    }

}
