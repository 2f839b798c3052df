/*
 * Builds SendStickerUseCase instances for the dependency-injection graph from Providers for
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

public final class SendStickerUseCaseFactory implements Factory<SendStickerUseCase> {

    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<ConversationRepository> conversationRepository;
    private final Provider<MessageSender> outgoingMessageQueue;

    /**
     * Returns a new use case on every call; nothing is cached.
     */
    @Override
    public SendStickerUseCase get() {
        return createInstance();
    }

    public SendStickerUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationRepository> conversationRepository, Provider<MessageSender> outgoingMessageQueue) {
        this.schedulerProvider = schedulerProvider;
        this.conversationRepository = conversationRepository;
        this.outgoingMessageQueue = outgoingMessageQueue;
    }

    public SendStickerUseCase createInstance() {
        return newInstance(this.schedulerProvider, this.conversationRepository, this.outgoingMessageQueue);
    }

    /**
     * Providers are read in constructor order: SchedulerProvider, then ConversationRepository,
     * then MessageSender. Static, so callers can build a use case without a factory instance.
     */
    public static SendStickerUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationRepository> conversationRepository, Provider<MessageSender> outgoingMessageQueue) {
        return new SendStickerUseCase(schedulerProvider.get(), conversationRepository.get(), outgoingMessageQueue.get());
    }

    public static SendStickerUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationRepository> conversationRepository, Provider<MessageSender> outgoingMessageQueue) {
        return new SendStickerUseCaseFactory(schedulerProvider, conversationRepository, outgoingMessageQueue);
    }
}
