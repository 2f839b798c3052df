package com.evnevik.domain.conversation.observer;

import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.messaging.AttachmentDownloader;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.messaging.attachment.transfer.AutoDownloadPolicy;
import com.evnevik.domain.message.serialization.MessageContentMapper;
import com.evnevik.domain.scheduling.SchedulerSupplier;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.sync2.SyncController;
import com.evnevik.domain.validation.AttachmentNameValidator;
import com.evnevik.domain.validation.ServerUrlValidator;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * All thirteen dependency types are distinct, so passing them in the wrong position fails to
 * compile rather than silently swapping services.
 */
public final class IncomingMessageProcessorFactory implements Factory<IncomingMessageProcessor> {
    private final Provider<MessageRepository> messageSenderProvider;
    private final Provider<SyncController> mediaProvider;
    private final Provider<com.evnevik.domain.conversations.ConversationRepository> dbProvider;
    private final Provider<com.evnevik.domain.conversation.ConversationRepository> conversationRepoProvider;
    private final Provider<ConversationMatcher> conversationCacheProvider;
    private final Provider<AutoDownloadPolicy> messageValidatorProvider;
    private final Provider<AttachmentDownloader> ackSenderProvider;
    private final Provider<ErrorMessageMapper> errorHandlerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<SchedulerSupplier> mainSchedulerProvider;
    private final Provider<ServerUrlValidator> mediaUrlValidatorProvider;
    private final Provider<AttachmentNameValidator> encryptionCheckerProvider;
    private final Provider<MessageContentMapper> messageFactoryProvider;

    @Override
    public IncomingMessageProcessor get() {
        return create();
    }


    public IncomingMessageProcessorFactory(
            Provider<MessageRepository> messageSenderProvider,
            Provider<SyncController> mediaProvider,
            Provider<com.evnevik.domain.conversations.ConversationRepository> dbProvider,
            Provider<com.evnevik.domain.conversation.ConversationRepository> conversationRepoProvider,
            Provider<ConversationMatcher> conversationCacheProvider,
            Provider<AutoDownloadPolicy> messageValidatorProvider,
            Provider<AttachmentDownloader> ackSenderProvider,
            Provider<ErrorMessageMapper> errorHandlerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<SchedulerSupplier> mainSchedulerProvider,
            Provider<ServerUrlValidator> mediaUrlValidatorProvider,
            Provider<AttachmentNameValidator> encryptionCheckerProvider,
            Provider<MessageContentMapper> messageFactoryProvider) {
        this.messageSenderProvider = messageSenderProvider;
        this.mediaProvider = mediaProvider;
        this.dbProvider = dbProvider;
        this.conversationRepoProvider = conversationRepoProvider;
        this.conversationCacheProvider = conversationCacheProvider;
        this.messageValidatorProvider = messageValidatorProvider;
        this.ackSenderProvider = ackSenderProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.schedulerProvider = schedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.mediaUrlValidatorProvider = mediaUrlValidatorProvider;
        this.encryptionCheckerProvider = encryptionCheckerProvider;
        this.messageFactoryProvider = messageFactoryProvider;
    }

    /**
     * Providers are passed on unresolved, and newInstance resolves each one with get() exactly
     * once per call.
     */
    public IncomingMessageProcessor create() {
        return newInstance(
                messageSenderProvider,
                mediaProvider,
                dbProvider,
                conversationRepoProvider,
                conversationCacheProvider,
                messageValidatorProvider,
                ackSenderProvider,
                errorHandlerProvider,
                schedulerProvider,
                mainSchedulerProvider,
                mediaUrlValidatorProvider,
                encryptionCheckerProvider,
                messageFactoryProvider);
    }

    /**
     * Arguments follow the constructor order of IncomingMessageProcessor: messageSender,
     * wsMessageSource, messageDecryptor, conversationRepository, then the rest. Adding a
     * constructor parameter means adding a provider to the fields, both constructors, create,
     * newInstance and createFactory.
     */
    public static IncomingMessageProcessor newInstance(
            Provider<MessageRepository> messageSenderProvider,
            Provider<SyncController> mediaProvider,
            Provider<com.evnevik.domain.conversations.ConversationRepository> dbProvider,
            Provider<com.evnevik.domain.conversation.ConversationRepository> conversationRepoProvider,
            Provider<ConversationMatcher> conversationCacheProvider,
            Provider<AutoDownloadPolicy> messageValidatorProvider,
            Provider<AttachmentDownloader> ackSenderProvider,
            Provider<ErrorMessageMapper> errorHandlerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<SchedulerSupplier> mainSchedulerProvider,
            Provider<ServerUrlValidator> mediaUrlValidatorProvider,
            Provider<AttachmentNameValidator> encryptionCheckerProvider,
            Provider<MessageContentMapper> messageFactoryProvider) {
        return new IncomingMessageProcessor(
                messageSenderProvider.get(),
                mediaProvider.get(),
                dbProvider.get(),
                conversationRepoProvider.get(),
                conversationCacheProvider.get(),
                messageValidatorProvider.get(),
                ackSenderProvider.get(),
                errorHandlerProvider.get(),
                schedulerProvider.get(),
                mainSchedulerProvider.get(),
                mediaUrlValidatorProvider.get(),
                encryptionCheckerProvider.get(),
                messageFactoryProvider.get());
    }

    /**
     * This only stores the providers. No provider is resolved until get or create is called.
     */
    public static IncomingMessageProcessorFactory createFactory(
            Provider<MessageRepository> messageSenderProvider,
            Provider<SyncController> mediaProvider,
            Provider<com.evnevik.domain.conversations.ConversationRepository> dbProvider,
            Provider<com.evnevik.domain.conversation.ConversationRepository> conversationRepoProvider,
            Provider<ConversationMatcher> conversationCacheProvider,
            Provider<AutoDownloadPolicy> messageValidatorProvider,
            Provider<AttachmentDownloader> ackSenderProvider,
            Provider<ErrorMessageMapper> errorHandlerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<SchedulerSupplier> mainSchedulerProvider,
            Provider<ServerUrlValidator> mediaUrlValidatorProvider,
            Provider<AttachmentNameValidator> encryptionCheckerProvider,
            Provider<MessageContentMapper> messageFactoryProvider) {
        return new IncomingMessageProcessorFactory(
                messageSenderProvider,
                mediaProvider,
                dbProvider,
                conversationRepoProvider,
                conversationCacheProvider,
                messageValidatorProvider,
                ackSenderProvider,
                errorHandlerProvider,
                schedulerProvider,
                mainSchedulerProvider,
                mediaUrlValidatorProvider,
                encryptionCheckerProvider,
                messageFactoryProvider);
    }
}
