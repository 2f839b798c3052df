/*
 * Dagger factory for SendVideoUseCase that holds one Provider per constructor dependency. get and
 * newInstance both delegate to the static newSendVideoUseCase, which asks every provider for a
 * value and constructs a fresh use case. Nothing is cached here, so the lifetime of the
 * dependencies depends on the providers passed to create.
 */
package com.evnevik.domain.attachment.transfer;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.message.factory.MessageFactory;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.messaging.attachment.metadata.MediaMetadataReader;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SendVideoUseCaseFactory implements Factory<SendVideoUseCase> {
    private final Provider<SchedulerProvider> schedulersProvider;
    private final Provider<ConversationRepository> conversationRepositoryProvider;
    private final Provider<MessageSender> messageRepositoryProvider;
    /**
     * Supplies the MediaMetadataReader, which is passed in fourth position to match the
     * constructor's metadataReader parameter.
     */
    private final Provider<MediaMetadataReader> mediaRepositoryProvider;
    private final Provider<MessageFactory> messageUploaderProvider;

    public SendVideoUseCaseFactory(Provider<SchedulerProvider> schedulersProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<MessageSender> messageRepositoryProvider, Provider<MediaMetadataReader> mediaRepositoryProvider, Provider<MessageFactory> messageUploaderProvider) {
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
        // Every call reaches the constructor through new, so repeated get calls never return the
        // same use case.
        return newSendVideoUseCase(schedulersProvider, conversationRepositoryProvider, messageRepositoryProvider, mediaRepositoryProvider, messageUploaderProvider);
    }

    public static SendVideoUseCase newSendVideoUseCase(Provider<SchedulerProvider> schedulersProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<MessageSender> messageRepositoryProvider, Provider<MediaMetadataReader> mediaRepositoryProvider, Provider<MessageFactory> messageUploaderProvider) {
        // Each provider's get runs once per call, in argument order, at the moment the use case is
        // built, matching the constructor's order: schedulers, conversation repository, message
        // sender, metadata reader, message factory.
        return new SendVideoUseCase(schedulersProvider.get(), conversationRepositoryProvider.get(), messageRepositoryProvider.get(), mediaRepositoryProvider.get(), messageUploaderProvider.get());
    }

    public static SendVideoUseCaseFactory create(Provider<SchedulerProvider> schedulersProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<MessageSender> messageRepositoryProvider, Provider<MediaMetadataReader> mediaRepositoryProvider, Provider<MessageFactory> messageUploaderProvider) {
        // create only stores the providers; no provider is queried until get or newInstance is
        // called.
        return new SendVideoUseCaseFactory(schedulersProvider, conversationRepositoryProvider, messageRepositoryProvider, mediaRepositoryProvider, messageUploaderProvider);
    }
}
