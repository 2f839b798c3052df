/*
 * Dagger factory that assembles a ConnectivityDependencies bundle from twelve Providers, one per
 * collaborator. get and provide both call the static provideInstance, which asks every Provider
 * for a value and passes the results positionally to the bundle's constructor. Nothing is cached
 * here, so each get yields a new bundle. Whether a bundle's members are shared with other bundles
 * depends on how each Provider is bound. create is a static shortcut to the constructor.
 */
package com.evnevik.domain.connectivity;

import com.evnevik.data.messaging.MessageSession;
import com.evnevik.domain.profile.init.NetworkConnectionStatusMonitor;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.keybundle.InitKeyBundleRepository;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.conversation.observer.BackgroundItemRunner;
import com.evnevik.domain.messages.MessageRepository;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.repository.ProfileLookup;
import com.evnevik.domain.sync2.SyncController;
import com.evnevik.domain.useraccount.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityDependenciesFactory implements Factory<ConnectivityDependencies> {
    /**
     * The twelve Provider fields match the bundle's constructor parameters one to one and in the
     * same order. They are only read, never replaced, after construction.
     */
    private final Provider<ProfileDataStore> profileDataStoreProvider;
    private final Provider<UserAccountRepository> accountRepositoryProvider;
    private final Provider<InitKeyBundleRepository> initKeyBundleRepositoryProvider;
    private final Provider<SyncController> syncControllerProvider;
    private final Provider<MessageSender> messageSenderProvider;
    private final Provider<MessageSession> messagingServiceProvider;
    /**
     * Supplies the MessageRepository that the bundle exposes as its notification source, the one
     * BackgroundSync fetches notifications from.
     */
    private final Provider<MessageRepository> notificationSourceProvider;
    private final Provider<NetworkConnectionStatusMonitor> connectionStatusMonitorProvider;
    private final Provider<BackgroundItemRunner> backgroundItemRunnerProvider;
    private final Provider<ContactListRepository> contactListRepositoryProvider;
    private final Provider<ProfileLookup> profileLookupProvider;
    /**
     * Typed to the conversation package's ConversationRepository, matching the bundle's field, not
     * the conversation2 type.
     */
    private final Provider<ConversationRepository> conversationRepositoryProvider;

    /**
     * Stores the Providers without calling them, so no collaborator is built until get, provide or
     * provideInstance runs.
     */
    public ConnectivityDependenciesFactory(
            Provider<ProfileDataStore> profileDataStoreProvider,
            Provider<UserAccountRepository> accountRepositoryProvider,
            Provider<InitKeyBundleRepository> initKeyBundleRepositoryProvider,
            Provider<SyncController> syncControllerProvider,
            Provider<MessageSender> messageSenderProvider,
            Provider<MessageSession> messagingServiceProvider,
            Provider<MessageRepository> notificationSourceProvider,
            Provider<NetworkConnectionStatusMonitor> connectionStatusMonitorProvider,
            Provider<BackgroundItemRunner> backgroundItemRunnerProvider,
            Provider<ContactListRepository> contactListRepositoryProvider,
            Provider<ProfileLookup> profileLookupProvider,
            Provider<ConversationRepository> conversationRepositoryProvider) {
        // Each field's generic type matches only its own parameter, so assigning the wrong
        // Provider to a field would fail to compile rather than hand provideInstance the wrong
        // supplier.
        this.profileDataStoreProvider = profileDataStoreProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.initKeyBundleRepositoryProvider = initKeyBundleRepositoryProvider;
        this.syncControllerProvider = syncControllerProvider;
        this.messageSenderProvider = messageSenderProvider;
        this.messagingServiceProvider = messagingServiceProvider;
        this.notificationSourceProvider = notificationSourceProvider;
        this.connectionStatusMonitorProvider = connectionStatusMonitorProvider;
        this.backgroundItemRunnerProvider = backgroundItemRunnerProvider;
        this.contactListRepositoryProvider = contactListRepositoryProvider;
        this.profileLookupProvider = profileLookupProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
    }

    /**
     * Factory entry point; it defers to provide so both paths build the bundle the same way.
     */
    @Override
    public ConnectivityDependencies get() {
        return provide();
    }

    /**
     * Passes this factory's stored Providers in the order provideInstance declares them.
     */
    public ConnectivityDependencies provide() {
        return provideInstance(
                profileDataStoreProvider,
                accountRepositoryProvider,
                initKeyBundleRepositoryProvider,
                syncControllerProvider,
                messageSenderProvider,
                messagingServiceProvider,
                notificationSourceProvider,
                connectionStatusMonitorProvider,
                backgroundItemRunnerProvider,
                contactListRepositoryProvider,
                profileLookupProvider,
                conversationRepositoryProvider);
    }

    /**
     * Static, so a bundle can be built from Providers without holding a factory. Callers must pass
     * the Providers in this exact order.
     */
    public static ConnectivityDependencies provideInstance(
            Provider<ProfileDataStore> profileDataStoreProvider,
            Provider<UserAccountRepository> accountRepositoryProvider,
            Provider<InitKeyBundleRepository> initKeyBundleRepositoryProvider,
            Provider<SyncController> syncControllerProvider,
            Provider<MessageSender> messageSenderProvider,
            Provider<MessageSession> messagingServiceProvider,
            Provider<MessageRepository> notificationSourceProvider,
            Provider<NetworkConnectionStatusMonitor> connectionStatusMonitorProvider,
            Provider<BackgroundItemRunner> backgroundItemRunnerProvider,
            Provider<ContactListRepository> contactListRepositoryProvider,
            Provider<ProfileLookup> profileLookupProvider,
            Provider<ConversationRepository> conversationRepositoryProvider) {
        // Each Provider's get is called once, left to right, from the profile data store to the
        // conversation repository. If one throws, the later ones are not asked and no bundle is
        // returned. With twelve Providers that each return a fresh object, one call here makes
        // twelve new collaborators plus the bundle.
        return new ConnectivityDependencies(
                profileDataStoreProvider.get(),
                accountRepositoryProvider.get(),
                initKeyBundleRepositoryProvider.get(),
                syncControllerProvider.get(),
                messageSenderProvider.get(),
                messagingServiceProvider.get(),
                notificationSourceProvider.get(),
                connectionStatusMonitorProvider.get(),
                backgroundItemRunnerProvider.get(),
                contactListRepositoryProvider.get(),
                profileLookupProvider.get(),
                conversationRepositoryProvider.get());
    }

    /**
     * Only wraps the Providers in a new factory and calls none of them, so creating a factory
     * builds no collaborators.
     */
    public static ConnectivityDependenciesFactory create(
            Provider<ProfileDataStore> profileDataStoreProvider,
            Provider<UserAccountRepository> accountRepositoryProvider,
            Provider<InitKeyBundleRepository> initKeyBundleRepositoryProvider,
            Provider<SyncController> syncControllerProvider,
            Provider<MessageSender> messageSenderProvider,
            Provider<MessageSession> messagingServiceProvider,
            Provider<MessageRepository> notificationSourceProvider,
            Provider<NetworkConnectionStatusMonitor> connectionStatusMonitorProvider,
            Provider<BackgroundItemRunner> backgroundItemRunnerProvider,
            Provider<ContactListRepository> contactListRepositoryProvider,
            Provider<ProfileLookup> profileLookupProvider,
            Provider<ConversationRepository> conversationRepositoryProvider) {
        return new ConnectivityDependenciesFactory(
                profileDataStoreProvider,
                accountRepositoryProvider,
                initKeyBundleRepositoryProvider,
                syncControllerProvider,
                messageSenderProvider,
                messagingServiceProvider,
                notificationSourceProvider,
                connectionStatusMonitorProvider,
                backgroundItemRunnerProvider,
                contactListRepositoryProvider,
                profileLookupProvider,
                conversationRepositoryProvider);
    }
}
