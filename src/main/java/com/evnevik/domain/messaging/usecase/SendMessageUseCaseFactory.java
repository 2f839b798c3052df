/*
 * Builds SendMessageUseCase instances for the dependency-injection graph from Providers for
 * scheduling, conversation lookup and the MessageSender. create wraps the Providers. Each get goes
 * through createInstance to the static newInstance, which resolves every Provider and constructs a
 * fresh use case.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SendMessageUseCaseFactory implements Factory<SendMessageUseCase> {

    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<ConversationRepository> conversationRepository;
    private final Provider<MessageSender> outgoingMessageQueue;

    /**
     * Returns a new use case on every call; nothing is cached between calls.
     */
    @Override
    public SendMessageUseCase get() {
        return createInstance();
    }

    public SendMessageUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationRepository> conversationRepository, Provider<MessageSender> outgoingMessageQueue) {
        this.schedulerProvider = schedulerProvider;
        this.conversationRepository = conversationRepository;
        this.outgoingMessageQueue = outgoingMessageQueue;
    }

    public SendMessageUseCase createInstance() {
        return newInstance(this.schedulerProvider, this.conversationRepository, this.outgoingMessageQueue);
    }

    /**
     * Lives in the same package as SendMessageUseCase, which lets it call that package-private
     * constructor. Each Provider's get runs once per use case built.
     */
    public static SendMessageUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationRepository> conversationRepository, Provider<MessageSender> outgoingMessageQueue) {
        return new SendMessageUseCase(schedulerProvider.get(), conversationRepository.get(), outgoingMessageQueue.get());
    }

    public static SendMessageUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationRepository> conversationRepository, Provider<MessageSender> outgoingMessageQueue) {
        return new SendMessageUseCaseFactory(schedulerProvider, conversationRepository, outgoingMessageQueue);
    }
}
