package com.evnevik.domain.conversation.observer;

import com.evnevik.domain.conversations.MessageDecryptor;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.messaging.AttachmentDownloader;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.messaging.attachment.transfer.AutoDownloadPolicy;
import com.evnevik.domain.message.serialization.MessageContentMapper;
import com.evnevik.domain.scheduling.Scheduler;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.sync2.SyncController;
import com.evnevik.domain.validation.AttachmentNameValidator;
import com.evnevik.domain.validation.ServerUrlValidator;

/**
 * All thirteen dependency types are distinct, so passing them in the wrong position fails to
 * compile rather than silently swapping services.
 */
public final class IncomingMessageProcessorFactory implements a.a.c_2<IncomingMessageProcessor> {
    private final javax.a.a_2<MessageRepository> messageSenderProvider;
    private final javax.a.a_2<SyncController> mediaProvider;
    private final javax.a.a_2<MessageDecryptor> dbProvider;
    private final javax.a.a_2<com.evnevik.domain.conversation.ConversationRepository> conversationRepoProvider;
    private final javax.a.a_2<ConversationMatcher> conversationCacheProvider;
    private final javax.a.a_2<AutoDownloadPolicy> messageValidatorProvider;
    private final javax.a.a_2<AttachmentDownloader> errorMapperProvider;
    private final javax.a.a_2<ErrorMessageMapper> errorHandlerProvider;
    private final javax.a.a_2<SchedulerProvider> schedulerProvider;
    private final javax.a.a_2<Scheduler> mainSchedulerProvider;
    private final javax.a.a_2<ServerUrlValidator> mediaUrlValidatorProvider;
    private final javax.a.a_2<AttachmentNameValidator> encryptionCheckerProvider;
    private final javax.a.a_2<MessageContentMapper> messageFactoryProvider;

    @Override
    public IncomingMessageProcessor get() {
        return create();
    }


    public IncomingMessageProcessorFactory(
            javax.a.a_2<MessageRepository> messageSenderProvider,
            javax.a.a_2<SyncController> mediaProvider,
            javax.a.a_2<MessageDecryptor> dbProvider,
            javax.a.a_2<com.evnevik.domain.conversation.ConversationRepository> conversationRepoProvider,
            javax.a.a_2<ConversationMatcher> conversationCacheProvider,
            javax.a.a_2<AutoDownloadPolicy> messageValidatorProvider,
            javax.a.a_2<AttachmentDownloader> errorMapperProvider,
            javax.a.a_2<ErrorMessageMapper> errorHandlerProvider,
            javax.a.a_2<SchedulerProvider> schedulerProvider,
            javax.a.a_2<Scheduler> mainSchedulerProvider,
            javax.a.a_2<ServerUrlValidator> mediaUrlValidatorProvider,
            javax.a.a_2<AttachmentNameValidator> encryptionCheckerProvider,
            javax.a.a_2<MessageContentMapper> messageFactoryProvider) {
        this.messageSenderProvider = messageSenderProvider;
        this.mediaProvider = mediaProvider;
        this.dbProvider = dbProvider;
        this.conversationRepoProvider = conversationRepoProvider;
        this.conversationCacheProvider = conversationCacheProvider;
        this.messageValidatorProvider = messageValidatorProvider;
        this.errorMapperProvider = errorMapperProvider;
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
                errorMapperProvider,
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
            javax.a.a_2<MessageRepository> messageSenderProvider,
            javax.a.a_2<SyncController> mediaProvider,
            javax.a.a_2<MessageDecryptor> dbProvider,
            javax.a.a_2<com.evnevik.domain.conversation.ConversationRepository> conversationRepoProvider,
            javax.a.a_2<ConversationMatcher> conversationCacheProvider,
            javax.a.a_2<AutoDownloadPolicy> messageValidatorProvider,
            javax.a.a_2<AttachmentDownloader> errorMapperProvider,
            javax.a.a_2<ErrorMessageMapper> errorHandlerProvider,
            javax.a.a_2<SchedulerProvider> schedulerProvider,
            javax.a.a_2<Scheduler> mainSchedulerProvider,
            javax.a.a_2<ServerUrlValidator> mediaUrlValidatorProvider,
            javax.a.a_2<AttachmentNameValidator> encryptionCheckerProvider,
            javax.a.a_2<MessageContentMapper> messageFactoryProvider) {
        return new IncomingMessageProcessor(
                messageSenderProvider.get(),
                mediaProvider.get(),
                dbProvider.get(),
                conversationRepoProvider.get(),
                conversationCacheProvider.get(),
                messageValidatorProvider.get(),
                errorMapperProvider.get(),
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
            javax.a.a_2<MessageRepository> messageSenderProvider,
            javax.a.a_2<SyncController> mediaProvider,
            javax.a.a_2<MessageDecryptor> dbProvider,
            javax.a.a_2<com.evnevik.domain.conversation.ConversationRepository> conversationRepoProvider,
            javax.a.a_2<ConversationMatcher> conversationCacheProvider,
            javax.a.a_2<AutoDownloadPolicy> messageValidatorProvider,
            javax.a.a_2<AttachmentDownloader> errorMapperProvider,
            javax.a.a_2<ErrorMessageMapper> errorHandlerProvider,
            javax.a.a_2<SchedulerProvider> schedulerProvider,
            javax.a.a_2<Scheduler> mainSchedulerProvider,
            javax.a.a_2<ServerUrlValidator> mediaUrlValidatorProvider,
            javax.a.a_2<AttachmentNameValidator> encryptionCheckerProvider,
            javax.a.a_2<MessageContentMapper> messageFactoryProvider) {
        return new IncomingMessageProcessorFactory(
                messageSenderProvider,
                mediaProvider,
                dbProvider,
                conversationRepoProvider,
                conversationCacheProvider,
                messageValidatorProvider,
                errorMapperProvider,
                errorHandlerProvider,
                schedulerProvider,
                mainSchedulerProvider,
                mediaUrlValidatorProvider,
                encryptionCheckerProvider,
                messageFactoryProvider);
    }
}
