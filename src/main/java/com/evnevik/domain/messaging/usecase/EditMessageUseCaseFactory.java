/*
 * Builds EditMessageUseCase objects for Dagger through its Factory interface. It holds one
 * Provider per constructor argument. Both get and create end in createInstance, which calls each
 * provider's get in constructor order and passes the results to the constructor. Each call builds
 * a new use case; whether its dependencies are shared depends on how each provider is bound.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.data.eventing.handlers.MessageEditedHandler;
import com.evnevik.domain.conversation2.ConversationRepository;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.validation.MessageTimeValidator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EditMessageUseCaseFactory
implements Factory<EditMessageUseCase> {
    /**
     * Providers are stored instead of values so that dependencies are resolved on each create, not
     * when the factory is built.
     */
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<MessageRepository> chatMessageRepositoryProvider;
    private final Provider<ConversationStore> eventRepositoryProvider;
    private final Provider<ConversationRepository> eventFactoryProvider;
    private final Provider<MessageEditedHandler> messageEditedProcessorProvider;
    private final Provider<MessageTimeValidator> messageEditValidatorProvider;

    @Override
    public EditMessageUseCase get() {
        // Fulfils the Provider contract by doing exactly what create does.
        return this.create();
    }

    /**
     * Only stores the providers; nothing is resolved yet.
     */
    public EditMessageUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<MessageRepository> chatMessageRepositoryProvider, Provider<ConversationStore> eventRepositoryProvider, Provider<ConversationRepository> eventFactoryProvider, Provider<MessageEditedHandler> messageEditedProcessorProvider, Provider<MessageTimeValidator> messageEditValidatorProvider) {
        this.schedulerProvider = schedulerProvider;
        this.chatMessageRepositoryProvider = chatMessageRepositoryProvider;
        this.eventRepositoryProvider = eventRepositoryProvider;
        this.eventFactoryProvider = eventFactoryProvider;
        this.messageEditedProcessorProvider = messageEditedProcessorProvider;
        this.messageEditValidatorProvider = messageEditValidatorProvider;
    }

    public static EditMessageUseCase createInstance(Provider<SchedulerProvider> schedulerProvider, Provider<MessageRepository> chatMessageRepositoryProvider, Provider<ConversationStore> eventRepositoryProvider, Provider<ConversationRepository> eventFactoryProvider, Provider<MessageEditedHandler> messageEditedProcessorProvider, Provider<MessageTimeValidator> messageEditValidatorProvider) {
        // Calls each provider once per invocation, in the order of the use case constructor's
        // parameters.
        return new EditMessageUseCase(schedulerProvider.get(), chatMessageRepositoryProvider.get(), eventRepositoryProvider.get(), eventFactoryProvider.get(), messageEditedProcessorProvider.get(), messageEditValidatorProvider.get());
    }

    public static EditMessageUseCaseFactory newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<MessageRepository> chatMessageRepositoryProvider, Provider<ConversationStore> eventRepositoryProvider, Provider<ConversationRepository> eventFactoryProvider, Provider<MessageEditedHandler> messageEditedProcessorProvider, Provider<MessageTimeValidator> messageEditValidatorProvider) {
        // Wraps the given providers in a factory without resolving them, for callers that need a
        // Factory instead of a use case.
        return new EditMessageUseCaseFactory(schedulerProvider, chatMessageRepositoryProvider, eventRepositoryProvider, eventFactoryProvider, messageEditedProcessorProvider, messageEditValidatorProvider);
    }

    public EditMessageUseCase create() {
        // Delegates to the static createInstance with this factory's providers, so both paths
        // build the use case the same way.
        return createInstance(this.schedulerProvider, this.chatMessageRepositoryProvider, this.eventRepositoryProvider, this.eventFactoryProvider, this.messageEditedProcessorProvider, this.messageEditValidatorProvider);
    }
}
