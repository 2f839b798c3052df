/*
 * Dagger factory that builds a ChatMessageExpiryUseCase from three providers. get goes through
 * createInstance to newInstance, which reads one value from each provider per call and constructs
 * a new use case. Every call therefore yields a fresh instance rather than a cached one. The
 * static create only wraps the providers, and no provider is read until get is called.
 */
package com.evnevik.domain.burnonread;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

public final class ChatMessageExpiryUseCase_Factory implements Factory<ChatMessageExpiryUseCase> {
    /**
     * Providers are stored as given and only queried when an instance is built.
     */
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<UpdateClock> currentTimeProvider;
    private final Provider<MessageRepository> chatMessageRepository;

    @Override
    public ChatMessageExpiryUseCase get() {
        return this.createInstance();
    }

    public ChatMessageExpiryUseCase_Factory(Provider<SchedulerProvider> schedulerProvider, Provider<UpdateClock> currentTimeProvider, Provider<MessageRepository> chatMessageRepository) {
        this.schedulerProvider = schedulerProvider;
        this.currentTimeProvider = currentTimeProvider;
        this.chatMessageRepository = chatMessageRepository;
    }

    public ChatMessageExpiryUseCase createInstance() {
        return newInstance(this.schedulerProvider, this.currentTimeProvider, this.chatMessageRepository);
    }

    public static ChatMessageExpiryUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<UpdateClock> currentTimeProvider,
                                                       Provider<MessageRepository> chatMessageRepository) {
        // Provider values are passed in the order the use case constructor expects: scheduler,
        // clock, then repository.
        return new ChatMessageExpiryUseCase(schedulerProvider.get(), currentTimeProvider.get(), chatMessageRepository.get());
    }

    public static ChatMessageExpiryUseCase_Factory create(Provider<SchedulerProvider> schedulerProvider, Provider<UpdateClock> currentTimeProvider,
                                                          Provider<MessageRepository> chatMessageRepository) {
        // Builds the factory without touching the providers.
        return new ChatMessageExpiryUseCase_Factory(schedulerProvider, currentTimeProvider, chatMessageRepository);
    }
}
