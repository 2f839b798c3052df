package com.evnevik.domain.conversation.impl;

import a.a.c_2;

import com.evnevik.domain.profile.init.NetworkConnectionStatusMonitor;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.lookup.profile.ProfileLookupSource;
import com.evnevik.domain.scheduling.SchedulerProvider;

import javax.a.a_2;

/**
 * Each get builds a new ConversationSyncProcessor from the providers' current values. Instances
 * share no subscriptions, so each needs its own start and stop.
 */
public final class ConversationSyncProcessorFactory implements c_2<ConversationSyncProcessor> {
    private final a_2<ConversationStore> conversationStoreProvider;
    private final a_2<NetworkConnectionStatusMonitor> connectivityProvider;
    private final a_2<SchedulerProvider> schedulersProvider;
    private final a_2<ProfileLookupSource> eventRecorderProvider;

    public ConversationSyncProcessorFactory(a_2<ConversationStore> conversationStoreProvider, a_2<NetworkConnectionStatusMonitor> connectivityProvider, a_2<SchedulerProvider> schedulersProvider, a_2<ProfileLookupSource> eventRecorderProvider) {

        this.conversationStoreProvider = conversationStoreProvider;
        this.connectivityProvider = connectivityProvider;
        this.schedulersProvider = schedulersProvider;
        this.eventRecorderProvider = eventRecorderProvider;
    }

    @Override
    public ConversationSyncProcessor get() {
        // The arguments must follow the constructor order: store, connectivity, schedulers,
        // recorder.
        return new ConversationSyncProcessor(conversationStoreProvider.get(), connectivityProvider.get(), schedulersProvider.get(), eventRecorderProvider.get());
    }

    /**
     * This builds the same instance as get without needing a factory, reading each provider once.
     */
    public static ConversationSyncProcessor provideInstance(a_2<ConversationStore> conversationStoreProvider, a_2<NetworkConnectionStatusMonitor> connectivityProvider, a_2<SchedulerProvider> schedulersProvider, a_2<ProfileLookupSource> eventRecorderProvider) {
        return new ConversationSyncProcessor(conversationStoreProvider.get(), connectivityProvider.get(), schedulersProvider.get(), eventRecorderProvider.get());
    }

    /**
     * This only stores the providers. None is read until get or provideInstance is called.
     */
    public static ConversationSyncProcessorFactory create(a_2<ConversationStore> conversationStoreProvider, a_2<NetworkConnectionStatusMonitor> connectivityProvider, a_2<SchedulerProvider> schedulersProvider, a_2<ProfileLookupSource> eventRecorderProvider) {
        return new ConversationSyncProcessorFactory(conversationStoreProvider, connectivityProvider, schedulersProvider, eventRecorderProvider);
    }
}
