/*
 * Dagger factory that builds IncomingMessageProcessor from thirteen providers. The constructor and
 * the static createFactory only store the providers, and nothing is resolved until get or create
 * is called. Each call then asks every provider for its value once, in the processor constructor's
 * parameter order, and returns a new processor, since the factory keeps no instance of its own.
 * Being in the same package gives it access to the processor's package-private constructor.
 */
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
 * Implements Dagger's Factory, so a component can hold it as the source of
 * IncomingMessageProcessor instances.
 */
public final class IncomingMessageProcessorFactory implements Factory<IncomingMessageProcessor> {
    /**
     * All thirteen provider types differ, so a provider passed in the wrong position fails to
     * compile instead of wiring the wrong dependency.
     */
    private final Provider<MessageRepository> messageRepositoryProvider;
    private final Provider<SyncController> wsMessageSourceProvider;
    /**
     * Comes from the conversations package and feeds the processor's messageDecryptor. The next
     * field's type is from the conversation package and feeds conversationRepository.
     */
    private final Provider<com.evnevik.domain.conversations.ConversationRepository> messageDecryptorProvider;
    private final Provider<com.evnevik.domain.conversation.ConversationRepository> conversationRepoProvider;
    private final Provider<ConversationMatcher> conversationMatcherProvider;
    private final Provider<AutoDownloadPolicy> autoDownloadPolicyProvider;
    private final Provider<AttachmentDownloader> ackSenderProvider;
    private final Provider<ErrorMessageMapper> errorHandlerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<SchedulerSupplier> mainSchedulerProvider;
    private final Provider<ServerUrlValidator> mediaUrlValidatorProvider;
    private final Provider<AttachmentNameValidator> attachmentNameValidatorProvider;
    private final Provider<MessageContentMapper> messageFactoryProvider;

    /**
     * Same as create: a fresh processor on every call.
     */
    @Override
    public IncomingMessageProcessor get() {
        return create();
    }


    /**
     * Only stores the providers and calls none of them, so building the factory resolves no
     * dependency.
     */
    public IncomingMessageProcessorFactory(
            Provider<MessageRepository> messageRepositoryProvider,
            Provider<SyncController> wsMessageSourceProvider,
            Provider<com.evnevik.domain.conversations.ConversationRepository> messageDecryptorProvider,
            Provider<com.evnevik.domain.conversation.ConversationRepository> conversationRepoProvider,
            Provider<ConversationMatcher> conversationMatcherProvider,
            Provider<AutoDownloadPolicy> autoDownloadPolicyProvider,
            Provider<AttachmentDownloader> ackSenderProvider,
            Provider<ErrorMessageMapper> errorHandlerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<SchedulerSupplier> mainSchedulerProvider,
            Provider<ServerUrlValidator> mediaUrlValidatorProvider,
            Provider<AttachmentNameValidator> attachmentNameValidatorProvider,
            Provider<MessageContentMapper> messageFactoryProvider) {
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.wsMessageSourceProvider = wsMessageSourceProvider;
        this.messageDecryptorProvider = messageDecryptorProvider;
        this.conversationRepoProvider = conversationRepoProvider;
        this.conversationMatcherProvider = conversationMatcherProvider;
        this.autoDownloadPolicyProvider = autoDownloadPolicyProvider;
        this.ackSenderProvider = ackSenderProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.schedulerProvider = schedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.mediaUrlValidatorProvider = mediaUrlValidatorProvider;
        this.attachmentNameValidatorProvider = attachmentNameValidatorProvider;
        this.messageFactoryProvider = messageFactoryProvider;
    }

    /**
     * Forwards the stored providers to newInstance, which resolves them.
     */
    public IncomingMessageProcessor create() {
        return newInstance(
                messageRepositoryProvider,
                wsMessageSourceProvider,
                messageDecryptorProvider,
                conversationRepoProvider,
                conversationMatcherProvider,
                autoDownloadPolicyProvider,
                ackSenderProvider,
                errorHandlerProvider,
                schedulerProvider,
                mainSchedulerProvider,
                mediaUrlValidatorProvider,
                attachmentNameValidatorProvider,
                messageFactoryProvider);
    }

    /**
     * Calls get on each provider in argument order. If one throws, the exception propagates and no
     * processor is built. Each processor receives whatever instances these providers return, so
     * whether dependencies are shared between processors depends on how the providers are scoped.
     */
    public static IncomingMessageProcessor newInstance(
            Provider<MessageRepository> messageRepositoryProvider,
            Provider<SyncController> wsMessageSourceProvider,
            Provider<com.evnevik.domain.conversations.ConversationRepository> messageDecryptorProvider,
            Provider<com.evnevik.domain.conversation.ConversationRepository> conversationRepoProvider,
            Provider<ConversationMatcher> conversationMatcherProvider,
            Provider<AutoDownloadPolicy> autoDownloadPolicyProvider,
            Provider<AttachmentDownloader> ackSenderProvider,
            Provider<ErrorMessageMapper> errorHandlerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<SchedulerSupplier> mainSchedulerProvider,
            Provider<ServerUrlValidator> mediaUrlValidatorProvider,
            Provider<AttachmentNameValidator> attachmentNameValidatorProvider,
            Provider<MessageContentMapper> messageFactoryProvider) {
        // The decryptor provider's value goes third and the conversation repository's fourth,
        // matching the constructor, whose parameter order differs from its field order.
        return new IncomingMessageProcessor(
                messageRepositoryProvider.get(),
                wsMessageSourceProvider.get(),
                messageDecryptorProvider.get(),
                conversationRepoProvider.get(),
                conversationMatcherProvider.get(),
                autoDownloadPolicyProvider.get(),
                ackSenderProvider.get(),
                errorHandlerProvider.get(),
                schedulerProvider.get(),
                mainSchedulerProvider.get(),
                mediaUrlValidatorProvider.get(),
                attachmentNameValidatorProvider.get(),
                messageFactoryProvider.get());
    }

    /**
     * Static entry point that wraps the providers in a new factory without resolving any of them.
     */
    public static IncomingMessageProcessorFactory createFactory(
            Provider<MessageRepository> messageRepositoryProvider,
            Provider<SyncController> wsMessageSourceProvider,
            Provider<com.evnevik.domain.conversations.ConversationRepository> messageDecryptorProvider,
            Provider<com.evnevik.domain.conversation.ConversationRepository> conversationRepoProvider,
            Provider<ConversationMatcher> conversationMatcherProvider,
            Provider<AutoDownloadPolicy> autoDownloadPolicyProvider,
            Provider<AttachmentDownloader> ackSenderProvider,
            Provider<ErrorMessageMapper> errorHandlerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<SchedulerSupplier> mainSchedulerProvider,
            Provider<ServerUrlValidator> mediaUrlValidatorProvider,
            Provider<AttachmentNameValidator> attachmentNameValidatorProvider,
            Provider<MessageContentMapper> messageFactoryProvider) {
        return new IncomingMessageProcessorFactory(
                messageRepositoryProvider,
                wsMessageSourceProvider,
                messageDecryptorProvider,
                conversationRepoProvider,
                conversationMatcherProvider,
                autoDownloadPolicyProvider,
                ackSenderProvider,
                errorHandlerProvider,
                schedulerProvider,
                mainSchedulerProvider,
                mediaUrlValidatorProvider,
                attachmentNameValidatorProvider,
                messageFactoryProvider);
    }
}
