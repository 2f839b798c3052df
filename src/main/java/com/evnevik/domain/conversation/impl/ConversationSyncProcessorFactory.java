/*
 * Dagger factory that builds ConversationSyncProcessor instances from four providers. get and
 * provideInstance each call every provider's get once, in constructor order, so each call yields a
 * new processor from whatever the providers return at that moment. create only wraps the providers
 * and calls none of them.
 */
package com.evnevik.domain.conversation.impl;

import dagger.internal.Factory;

import com.evnevik.domain.profile.init.NetworkConnectionStatusMonitor;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.lookup.profile.ProfileLookupSource;
import com.evnevik.domain.scheduling.SchedulerProvider;

import javax.inject.Provider;

public final class ConversationSyncProcessorFactory implements Factory<ConversationSyncProcessor> {
    private final Provider<ConversationStore> conversationStoreProvider;
    private final Provider<NetworkConnectionStatusMonitor> connectivityProvider;
    private final Provider<SchedulerProvider> schedulersProvider;
    private final Provider<ProfileLookupSource> eventRecorderProvider;

    public ConversationSyncProcessorFactory(Provider<ConversationStore> conversationStoreProvider, Provider<NetworkConnectionStatusMonitor> connectivityProvider, Provider<SchedulerProvider> schedulersProvider, Provider<ProfileLookupSource> eventRecorderProvider) {

        this.conversationStoreProvider = conversationStoreProvider;
        this.connectivityProvider = connectivityProvider;
        this.schedulersProvider = schedulersProvider;
        this.eventRecorderProvider = eventRecorderProvider;
    }

    @Override
    public ConversationSyncProcessor get() {
        // Each call constructs a new processor. Nothing is cached here.
        return new ConversationSyncProcessor(conversationStoreProvider.get(), connectivityProvider.get(), schedulersProvider.get(), eventRecorderProvider.get());
    }

    /**
     * Static form of get for callers that hold the providers but no factory, and it builds the
     * processor the same way.
     */
    public static ConversationSyncProcessor provideInstance(Provider<ConversationStore> conversationStoreProvider, Provider<NetworkConnectionStatusMonitor> connectivityProvider, Provider<SchedulerProvider> schedulersProvider, Provider<ProfileLookupSource> eventRecorderProvider) {
        return new ConversationSyncProcessor(conversationStoreProvider.get(), connectivityProvider.get(), schedulersProvider.get(), eventRecorderProvider.get());
    }

    /**
     * Stores the providers only; no dependency is resolved until get runs.
     */
    public static ConversationSyncProcessorFactory create(Provider<ConversationStore> conversationStoreProvider, Provider<NetworkConnectionStatusMonitor> connectivityProvider, Provider<SchedulerProvider> schedulersProvider, Provider<ProfileLookupSource> eventRecorderProvider) {
        return new ConversationSyncProcessorFactory(conversationStoreProvider, connectivityProvider, schedulersProvider, eventRecorderProvider);
    }
}
