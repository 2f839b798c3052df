package com.evnevik.domain.attachment.transfer;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.message.factory.MessageFactory;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.messaging.attachment.metadata.MediaMetadataReader;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Every get() builds a new SendVideoUseCase. Each provider is asked for its dependency at that
 * moment, and nothing is cached here.
 */
public final class SendVideoUseCaseFactory implements a.a.c_2<SendVideoUseCase> {
    private final javax.a.a_2<SchedulerProvider> schedulersProvider;
    private final javax.a.a_2<ConversationRepository> conversationRepositoryProvider;
    private final javax.a.a_2<MessageSender> messageRepositoryProvider;
    private final javax.a.a_2<MediaMetadataReader> mediaRepositoryProvider;
    private final javax.a.a_2<MessageFactory> messageUploaderProvider;

    public SendVideoUseCaseFactory(javax.a.a_2<SchedulerProvider> schedulersProvider, javax.a.a_2<ConversationRepository> conversationRepositoryProvider, javax.a.a_2<MessageSender> messageRepositoryProvider, javax.a.a_2<MediaMetadataReader> mediaRepositoryProvider, javax.a.a_2<MessageFactory> messageUploaderProvider) {
        this.schedulersProvider = schedulersProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.mediaRepositoryProvider = mediaRepositoryProvider;
        this.messageUploaderProvider = messageUploaderProvider;
    }

    @Override
    public SendVideoUseCase get() {
        return newInstance();
    }

    public SendVideoUseCase newInstance() {
        return newSendVideoUseCase(schedulersProvider, conversationRepositoryProvider, messageRepositoryProvider, mediaRepositoryProvider, messageUploaderProvider);
    }

    /**
     * Providers are resolved in constructor order: schedulers, conversations, sender, metadata
     * reader, message factory.
     */
    public static SendVideoUseCase newSendVideoUseCase(javax.a.a_2<SchedulerProvider> schedulersProvider, javax.a.a_2<ConversationRepository> conversationRepositoryProvider, javax.a.a_2<MessageSender> messageRepositoryProvider, javax.a.a_2<MediaMetadataReader> mediaRepositoryProvider, javax.a.a_2<MessageFactory> messageUploaderProvider) {
        return new SendVideoUseCase(schedulersProvider.get(), conversationRepositoryProvider.get(), messageRepositoryProvider.get(), mediaRepositoryProvider.get(), messageUploaderProvider.get());
    }

    /**
     * This only stores the providers. No dependency is resolved until get() or newInstance() is
     * called.
     */
    public static SendVideoUseCaseFactory create(javax.a.a_2<SchedulerProvider> schedulersProvider, javax.a.a_2<ConversationRepository> conversationRepositoryProvider, javax.a.a_2<MessageSender> messageRepositoryProvider, javax.a.a_2<MediaMetadataReader> mediaRepositoryProvider, javax.a.a_2<MessageFactory> messageUploaderProvider) {
        return new SendVideoUseCaseFactory(schedulersProvider, conversationRepositoryProvider, messageRepositoryProvider, mediaRepositoryProvider, messageUploaderProvider);
    }
}
