/*
 * Dagger factory that builds ContactStatusCache from providers of the connectivity monitor, the
 * status update consumer and the contact-list repository.
 */
package com.evnevik.domain.profile.consumer;

import com.evnevik.domain.profile.init.NetworkConnectionStatusMonitor;
import com.evnevik.domain.contacts2.ContactListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactStatusCacheFactory implements Factory<ContactStatusCache> {
    /**
     * Supplies the monitor whose connected and disconnected states decide whether the cache
     * publishes live or offline statuses.
     */
    private final Provider<NetworkConnectionStatusMonitor> connectivityMonitorProvider;
    /**
     * Supplies the source whose status events the cache writes into its map.
     */
    private final Provider<ProfileStatusUpdatesConsumer> statusSourceProvider;
    private final Provider<ContactListRepository> contactListRepositoryProvider;


    public ContactStatusCacheFactory(Provider<NetworkConnectionStatusMonitor> connectivityMonitorProvider, Provider<ProfileStatusUpdatesConsumer> statusSourceProvider, Provider<ContactListRepository> contactListRepositoryProvider) {
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        this.statusSourceProvider = statusSourceProvider;
        this.contactListRepositoryProvider = contactListRepositoryProvider;
    }

    @Override
    public ContactStatusCache get() {
        // Dagger calls get, which delegates through provide to newInstance.
        return provide();
    }

    public ContactStatusCache provide() {
        return newInstance(connectivityMonitorProvider, statusSourceProvider, contactListRepositoryProvider);
    }


    public static ContactStatusCache newInstance(Provider<NetworkConnectionStatusMonitor> connectivityMonitorProvider, Provider<ProfileStatusUpdatesConsumer> statusSourceProvider, Provider<ContactListRepository> contactListRepositoryProvider) {
        // Reads every provider on each call and builds a new cache, so two calls give two caches
        // with separate maps that must each be started.
        return new ContactStatusCache(connectivityMonitorProvider.get(), statusSourceProvider.get(), contactListRepositoryProvider.get());
    }


    public static ContactStatusCacheFactory create(Provider<NetworkConnectionStatusMonitor> connectivityMonitorProvider, Provider<ProfileStatusUpdatesConsumer> statusSourceProvider, Provider<ContactListRepository> contactListRepositoryProvider) {
        // Only stores the providers; no cache is built until get or provide runs.
        return new ContactStatusCacheFactory(connectivityMonitorProvider, statusSourceProvider, contactListRepositoryProvider);
    }
}
