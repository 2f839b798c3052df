package com.evnevik.domain.conversation.observer;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.messaging.MessageRepository;

/**
 * Every get() builds a new observer. Both repositories are taken from their providers at that
 * moment.
 */
public final class DeleteConversationObserverFactory implements a.a.c_2<DeleteConversationObserver> {
    private final javax.a.a_2<MessageRepository> chatMessageRepositoryProvider;
    private final javax.a.a_2<ConversationRepository> conversationRepositoryProvider;

    public DeleteConversationObserverFactory(javax.a.a_2<MessageRepository> chatMessageRepositoryProvider, javax.a.a_2<ConversationRepository> conversationRepositoryProvider) {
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

    /**
     * The message repository comes first and the conversation repository second, matching the
     * constructor.
     */
    public static DeleteConversationObserver newDeleteConversationObserver(javax.a.a_2<MessageRepository> chatMessageRepositoryProvider, javax.a.a_2<ConversationRepository> conversationRepositoryProvider) {
        return new DeleteConversationObserver(chatMessageRepositoryProvider.get(), conversationRepositoryProvider.get());
    }

    /**
     * This only stores the providers. Nothing is resolved until get().
     */
    public static DeleteConversationObserverFactory create(javax.a.a_2<MessageRepository> chatMessageRepositoryProvider, javax.a.a_2<ConversationRepository> conversationRepositoryProvider) {
        return new DeleteConversationObserverFactory(chatMessageRepositoryProvider, conversationRepositoryProvider);
    }

}
