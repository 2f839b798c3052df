/*
 * Builds GetMessageUseCase objects for Dagger through its Factory interface; each get or create
 * call resolves both providers in constructor order and builds a new use case.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetMessageUseCaseFactory
implements Factory<GetMessageUseCase> {
    /**
     * Providers are stored so that dependencies resolve per request rather than when the factory
     * is built.
     */
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<MessageRepository> chatMessageRepositoryProvider;

    @Override
    public GetMessageUseCase get() {
        // Same result as create.
        return this.create();
    }

    public GetMessageUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<MessageRepository> chatMessageRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.chatMessageRepositoryProvider = chatMessageRepositoryProvider;
    }

    public GetMessageUseCase create() {
        // Uses the static createInstance so both construction paths stay identical.
        return createInstance(this.schedulerProvider, this.chatMessageRepositoryProvider);
    }

    public static GetMessageUseCase createInstance(Provider<SchedulerProvider> schedulerProvider, Provider<MessageRepository> chatMessageRepositoryProvider) {
        return new GetMessageUseCase(schedulerProvider.get(), chatMessageRepositoryProvider.get());
    }

    public static GetMessageUseCaseFactory newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<MessageRepository> chatMessageRepositoryProvider) {
        // Returns a factory over the given providers without resolving either.
        return new GetMessageUseCaseFactory(schedulerProvider, chatMessageRepositoryProvider);
    }
}
