/*
 * Builds ForwardMessageUseCase objects for Dagger through its Factory interface. Each get or
 * create call resolves the five providers in constructor order and passes their values to a new
 * use case; whether those values are shared depends on each provider's binding.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.message.factory.MessageFactory;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ForwardMessageUseCaseFactory
implements Factory<ForwardMessageUseCase> {
    /**
     * Providers, not values, are stored so that resolution waits until a use case is requested.
     */
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<ConversationRepository> conversationRepositoryProvider;
    private final Provider<MessageSender> outgoingMessageQueueProvider;
    private final Provider<MediaPathResolver> attachmentPathProviderProvider;
    private final Provider<MessageFactory> plainChatMessageFactoryProvider;

    @Override
    public ForwardMessageUseCase get() {
        // Fulfils the Provider contract by delegating to create.
        return this.create();
    }

    /**
     * Only keeps the providers; nothing is resolved when the factory is built.
     */
    public ForwardMessageUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<MessageSender> outgoingMessageQueueProvider, Provider<MediaPathResolver> attachmentPathProviderProvider, Provider<MessageFactory> plainChatMessageFactoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
        this.outgoingMessageQueueProvider = outgoingMessageQueueProvider;
        this.attachmentPathProviderProvider = attachmentPathProviderProvider;
        this.plainChatMessageFactoryProvider = plainChatMessageFactoryProvider;
    }

    public static ForwardMessageUseCase createInstance(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<MessageSender> outgoingMessageQueueProvider, Provider<MediaPathResolver> attachmentPathProviderProvider, Provider<MessageFactory> plainChatMessageFactoryProvider) {
        // Each provider's get runs once per call, in the order the use case constructor expects.
        return new ForwardMessageUseCase(schedulerProvider.get(), conversationRepositoryProvider.get(), outgoingMessageQueueProvider.get(), attachmentPathProviderProvider.get(), plainChatMessageFactoryProvider.get());
    }

    public static ForwardMessageUseCaseFactory newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<MessageSender> outgoingMessageQueueProvider, Provider<MediaPathResolver> attachmentPathProviderProvider, Provider<MessageFactory> plainChatMessageFactoryProvider) {
        // Builds a factory over the given providers without resolving any of them.
        return new ForwardMessageUseCaseFactory(schedulerProvider, conversationRepositoryProvider, outgoingMessageQueueProvider, attachmentPathProviderProvider, plainChatMessageFactoryProvider);
    }

    public ForwardMessageUseCase create() {
        // Routes through createInstance, so the instance path and the static path build
        // identically.
        return createInstance(this.schedulerProvider, this.conversationRepositoryProvider, this.outgoingMessageQueueProvider, this.attachmentPathProviderProvider, this.plainChatMessageFactoryProvider);
    }
}
