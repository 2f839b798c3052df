package com.evnevik.domain.conversation.observer;

import com.evnevik.domain.messaging.MessageRepository;

public final class ConversationReadObserverFactory implements a.a.c_2<ConversationReadObserver> {
    private final javax.a.a_2<MessageRepository> chatMessageRepositoryProvider;

    public ConversationReadObserverFactory(javax.a.a_2<MessageRepository> chatMessageRepositoryProvider) {
        this.chatMessageRepositoryProvider = chatMessageRepositoryProvider;
    }

    @Override
    public ConversationReadObserver get() {
        return newInstance();
    }

    public ConversationReadObserver newInstance() {
        return newConversationReadObserver(chatMessageRepositoryProvider);
    }

    public static ConversationReadObserver newConversationReadObserver(javax.a.a_2<MessageRepository> chatMessageRepositoryProvider) {
        return new ConversationReadObserver(chatMessageRepositoryProvider.get());
    }

    public static ConversationReadObserverFactory create(javax.a.a_2<MessageRepository> chatMessageRepositoryProvider) {
        return new ConversationReadObserverFactory(chatMessageRepositoryProvider);
    }
}
