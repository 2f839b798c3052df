/*
 * Dagger factory that builds a DisableBurnOnReadUseCase from providers of the scheduler, the
 * ConversationStore and the ConversationRepository. Each call to get goes through createInstance
 * and newInstance, which read each provider once and construct a new use case. Instances are
 * therefore not shared between calls. The static create only wraps the providers and leaves all
 * provider reads until get is called.
 */
package com.evnevik.domain.burnonread;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.evnevik.domain.conversation2.ConversationRepository;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.scheduling.SchedulerProvider;

public final class DisableBurnOnReadUseCase_Factory implements Factory<DisableBurnOnReadUseCase> {
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<ConversationStore> eventRepository;
    private final Provider<ConversationRepository> eventFactory;

    @Override
    public DisableBurnOnReadUseCase get() {
        return this.createInstance();
    }

    public DisableBurnOnReadUseCase_Factory(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationStore> eventRepository, Provider<ConversationRepository> eventFactory) {
        this.schedulerProvider = schedulerProvider;
        this.eventRepository = eventRepository;
        this.eventFactory = eventFactory;
    }

    public DisableBurnOnReadUseCase createInstance() {
        return newInstance(this.schedulerProvider, this.eventRepository, this.eventFactory);
    }

    public static DisableBurnOnReadUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationStore> eventRepository, Provider<ConversationRepository> eventFactory) {
        // Arguments follow the constructor's order: scheduler, store, then repository.
        return new DisableBurnOnReadUseCase(schedulerProvider.get(), eventRepository.get(), eventFactory.get());
    }

    public static DisableBurnOnReadUseCase_Factory create(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationStore> eventRepository,
                                                          Provider<ConversationRepository> eventFactory) {
        return new DisableBurnOnReadUseCase_Factory(schedulerProvider, eventRepository, eventFactory);
    }
}
