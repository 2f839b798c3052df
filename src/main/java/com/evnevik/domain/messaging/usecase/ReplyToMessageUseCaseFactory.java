/*
 * Builds ReplyToMessageUseCase instances for the dependency-injection graph from five Providers:
 * scheduling, conversation lookup, a MessageSender, a MediaPathResolver and a MessageFactory.
 * create wraps the Providers. Every get call runs createInstance and then the static newInstance,
 * which calls get on each Provider and constructs a new use case, so nothing is cached between
 * calls.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.message.factory.MessageFactory;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReplyToMessageUseCaseFactory implements Factory<ReplyToMessageUseCase> {

    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<ConversationRepository> conversationRepository;
    /**
     * Supplies the MessageSender, which is passed as the third constructor argument.
     */
    private final Provider<MessageSender> outgoingMessageQueue;
    private final Provider<MediaPathResolver> mediaPathProvider;
    /**
     * Supplies the MessageFactory, which is passed as the last constructor argument, after the
     * MediaPathResolver.
     */
    private final Provider<MessageFactory> outgoingMessageSender;

    /**
     * Satisfies Factory.get by building a new use case on every call rather than returning a
     * shared one.
     */
    @Override
    public ReplyToMessageUseCase get() {
        return createInstance();
    }

    public ReplyToMessageUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationRepository> conversationRepository, Provider<MessageSender> outgoingMessageQueue, Provider<MediaPathResolver> mediaPathProvider, Provider<MessageFactory> outgoingMessageSender) {
        this.schedulerProvider = schedulerProvider;
        this.conversationRepository = conversationRepository;
        this.outgoingMessageQueue = outgoingMessageQueue;
        this.mediaPathProvider = mediaPathProvider;
        this.outgoingMessageSender = outgoingMessageSender;
    }

    public ReplyToMessageUseCase createInstance() {
        return newInstance(this.schedulerProvider, this.conversationRepository, this.outgoingMessageQueue, this.mediaPathProvider, this.outgoingMessageSender);
    }

    /**
     * Static, so the Providers can be resolved without building a factory. Each Provider's get
     * runs once per use case built.
     */
    public static ReplyToMessageUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationRepository> conversationRepository, Provider<MessageSender> outgoingMessageQueue, Provider<MediaPathResolver> mediaPathProvider, Provider<MessageFactory> outgoingMessageSender) {
        return new ReplyToMessageUseCase(schedulerProvider.get(), conversationRepository.get(), outgoingMessageQueue.get(), mediaPathProvider.get(), outgoingMessageSender.get());
    }

    public static ReplyToMessageUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationRepository> conversationRepository, Provider<MessageSender> outgoingMessageQueue, Provider<MediaPathResolver> mediaPathProvider, Provider<MessageFactory> outgoingMessageSender) {
        return new ReplyToMessageUseCaseFactory(schedulerProvider, conversationRepository, outgoingMessageQueue, mediaPathProvider, outgoingMessageSender);
    }
}
