package com.evnevik.domain.conversation.observer;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.messaging.MessageRepository;

/**
 * Every get() builds a new observer. The repositories are fetched from their providers each time.
 */
public final class UpdateConversationObserverFactory implements a.a.c_2<UpdateConversationObserver> {
    private final javax.a.a_2<MessageRepository> chatMessageRepositoryProvider;
    private final javax.a.a_2<ConversationRepository> conversationRepositoryProvider;

    public UpdateConversationObserverFactory(javax.a.a_2<MessageRepository> chatMessageRepositoryProvider,
                                             javax.a.a_2<ConversationRepository> conversationRepositoryProvider) {
        this.chatMessageRepositoryProvider = chatMessageRepositoryProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
    }

    @Override
    public UpdateConversationObserver get() {
        return newInstance();
    }

    public UpdateConversationObserver newInstance() {
        return newUpdateConversationObserver(chatMessageRepositoryProvider, conversationRepositoryProvider);
    }

    /**
     * The message repository comes first and the conversation repository second, matching the
     * constructor parameters.
     */
    public static UpdateConversationObserver newUpdateConversationObserver(javax.a.a_2<MessageRepository> chatMessageRepositoryProvider,
                                                                           javax.a.a_2<ConversationRepository> conversationRepositoryProvider) {
        return new UpdateConversationObserver(chatMessageRepositoryProvider.get(), conversationRepositoryProvider.get());
    }

    /**
     * This only stores the providers. No repository is requested until get() or newInstance()
     * runs.
     */
    public static UpdateConversationObserverFactory create(javax.a.a_2<MessageRepository> chatMessageRepositoryProvider,
                                                           javax.a.a_2<ConversationRepository> conversationRepositoryProvider) {
        return new UpdateConversationObserverFactory(chatMessageRepositoryProvider, conversationRepositoryProvider);
    }
}
