package com.evnevik.domain.contacts;

import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.profile.consumer.ContactStatusCache;
import com.evnevik.domain.scheduling.SchedulerProvider;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Dagger factory for RefreshContactList. It caches nothing, so each get() builds a new use case
 * and calls get() on all three providers once.
 */
public final class RefreshContactListFactory implements Factory<RefreshContactList> {
    private final Provider<ContactListRepository> contactRepositoryProvider;
    private final Provider<ContactStatusCache> contactSyncManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    @Override
    public RefreshContactList get() {
        return newInstance();
    }

    public RefreshContactListFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ContactListRepository> contactRepositoryProvider, Provider<ContactStatusCache> contactSyncManagerProvider) {
        this.schedulerProvider = schedulerProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.contactSyncManagerProvider = contactSyncManagerProvider;
    }

    public RefreshContactList newInstance() {
        return newInstance(this.schedulerProvider, this.contactRepositoryProvider, this.contactSyncManagerProvider);
    }

    /**
     * The providers are resolved at call time. Their binding scope decides whether the repository
     * and cache are shared.
     */
    public static RefreshContactList newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<ContactListRepository> contactRepositoryProvider, Provider<ContactStatusCache> contactSyncManagerProvider) {
        return new RefreshContactList(schedulerProvider.get(), contactRepositoryProvider.get(), contactSyncManagerProvider.get());
    }

    /**
     * This only stores the providers. Nothing is resolved until get() or newInstance() is called.
     */
    public static RefreshContactListFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<ContactListRepository> contactRepositoryProvider, Provider<ContactStatusCache> contactSyncManagerProvider) {
        return new RefreshContactListFactory(schedulerProvider, contactRepositoryProvider, contactSyncManagerProvider);
    }
}
