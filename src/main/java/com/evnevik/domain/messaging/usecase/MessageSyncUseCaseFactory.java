/*
 * Supplies CopyMessagesToClipboardUseCase instances to the dependency-injection graph from a
 * scheduler Provider and a StringListCallback Provider. Each get builds a new use case through
 * createInstance and newInstance, reading both Providers at that call.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.common.StringListCallback;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MessageSyncUseCaseFactory implements Factory<CopyMessagesToClipboardUseCase> {

    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<StringListCallback> localStorage;

    @Override
    public CopyMessagesToClipboardUseCase get() {
        return createInstance();
    }

    public MessageSyncUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<StringListCallback> localStorage) {
        this.schedulerProvider = schedulerProvider;
        this.localStorage = localStorage;
    }

    public CopyMessagesToClipboardUseCase createInstance() {
        return newInstance(this.schedulerProvider, this.localStorage);
    }

    /**
     * The StringListCallback held in the localStorage field is passed as the second constructor
     * argument, after the SchedulerProvider. Static, so no factory object is needed.
     */
    public static CopyMessagesToClipboardUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<StringListCallback> localStorage) {
        return new CopyMessagesToClipboardUseCase(schedulerProvider.get(), localStorage.get());
    }

    public static MessageSyncUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<StringListCallback> localStorage) {
        return new MessageSyncUseCaseFactory(schedulerProvider, localStorage);
    }
}
