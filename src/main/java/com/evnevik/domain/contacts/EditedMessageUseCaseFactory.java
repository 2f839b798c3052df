/*
 * Dagger factory that builds a new EditedMessageUseCase per get call from a scheduler provider and
 * a MessageEditedHandler, both resolved through their Providers when the use case is built. get
 * calls createEditedMessageUseCase, which forwards the stored Providers to the static newInstance;
 * the static create constructs the factory.
 */
package com.evnevik.domain.contacts;

import com.evnevik.data.eventing.handlers.MessageEditedHandler;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EditedMessageUseCaseFactory implements Factory<EditedMessageUseCase> {
    
    private final Provider<SchedulerProvider> schedulerProvider;
    /**
     * Supplies the handler whose edited-event stream the built use case filters.
     */
    private final Provider<MessageEditedHandler> messageEditedProcessorProvider;
    
    @Override
    public EditedMessageUseCase get() {
        return createEditedMessageUseCase();
    }

    public EditedMessageUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<MessageEditedHandler> messageEditedProcessorProvider) {
        this.schedulerProvider = schedulerProvider;
        this.messageEditedProcessorProvider = messageEditedProcessorProvider;
    }

    public EditedMessageUseCase createEditedMessageUseCase() {
        // Resolution is deferred to newInstance, so each call asks both Providers again.
        return newInstance(this.schedulerProvider, this.messageEditedProcessorProvider);
    }

    public static EditedMessageUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<MessageEditedHandler> messageEditedProcessorProvider) {
        return new EditedMessageUseCase(schedulerProvider.get(), messageEditedProcessorProvider.get());
    }
    
    public static EditedMessageUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<MessageEditedHandler> messageEditedProcessorProvider) {
        return new EditedMessageUseCaseFactory(schedulerProvider, messageEditedProcessorProvider);
    }
    
}
