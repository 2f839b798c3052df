/*
 * Builds ResendUnsentMessagesUseCase instances for the dependency-injection graph from Providers
 * for scheduling, the message repository and the MessageSender. create wraps the Providers. Each
 * get goes through createInstance to the static newInstance, which resolves every Provider and
 * constructs a fresh use case, so each call returns a new object.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResendUnsentMessagesUseCaseFactory implements Factory<ResendUnsentMessagesUseCase> {

    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<MessageRepository> messageRepository;
    private final Provider<MessageSender> outgoingMessageQueue;

    /**
     * Returns a new use case on every call; nothing is cached.
     */
    @Override
    public ResendUnsentMessagesUseCase get() {
        return createInstance();
    }

    public ResendUnsentMessagesUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<MessageRepository> messageRepository, Provider<MessageSender> outgoingMessageQueue) {
        this.schedulerProvider = schedulerProvider;
        this.messageRepository = messageRepository;
        this.outgoingMessageQueue = outgoingMessageQueue;
    }

    public ResendUnsentMessagesUseCase createInstance() {
        return newInstance(this.schedulerProvider, this.messageRepository, this.outgoingMessageQueue);
    }

    /**
     * Providers are read in constructor order: SchedulerProvider, then MessageRepository, then
     * MessageSender. Static, so callers can build without a factory instance.
     */
    public static ResendUnsentMessagesUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<MessageRepository> messageRepository, Provider<MessageSender> outgoingMessageQueue) {
        return new ResendUnsentMessagesUseCase(schedulerProvider.get(), messageRepository.get(), outgoingMessageQueue.get());
    }

    public static ResendUnsentMessagesUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<MessageRepository> messageRepository, Provider<MessageSender> outgoingMessageQueue) {
        return new ResendUnsentMessagesUseCaseFactory(schedulerProvider, messageRepository, outgoingMessageQueue);
    }
}
