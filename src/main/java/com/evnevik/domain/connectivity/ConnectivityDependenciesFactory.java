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

/**
 * Factory for ConnectivityDependencies with one provider per collaborator. It never caches: every
 * get() asks all twelve providers again and builds a new bundle, so any sharing of instances comes
 * from the providers themselves, not from this class.
 */
public final class ConnectivityDependenciesFactory implements Factory<ConnectivityDependencies> {
    private final Provider<ProfileDataStore> connectivityRepositoryProvider;
    private final Provider<UserAccountRepository> accountRepositoryProvider;
    private final Provider<InitKeyBundleRepository> settingsProviderProvider;
    private final Provider<SyncController> notificationManagerProvider;
    private final Provider<MessageSender> pushManagerProvider;
    private final Provider<MessageSession> messagingServiceProvider;
    private final Provider<MessageRepository> notificationSourceProvider;
    private final Provider<NetworkConnectionStatusMonitor> trackerProvider;
    /**
     * Despite its name, this supplies the BackgroundItemRunner, not a SchedulerProvider.
     */
    private final Provider<BackgroundItemRunner> schedulerProvider;
    private final Provider<ContactListRepository> receiverRegistryProvider;
    private final Provider<ProfileLookup> userPreferencesProvider;
    private final Provider<ConversationRepository> conversationRepositoryProvider;

    /**
     * Only stores the providers; nothing is resolved until get() or provide() is called.
     */
    public ConnectivityDependenciesFactory(
            Provider<ProfileDataStore> connectivityRepositoryProvider,
            Provider<UserAccountRepository> accountRepositoryProvider,
            Provider<InitKeyBundleRepository> settingsProviderProvider,
            Provider<SyncController> notificationManagerProvider,
            Provider<MessageSender> pushManagerProvider,
            Provider<MessageSession> messagingServiceProvider,
            Provider<MessageRepository> notificationSourceProvider,
            Provider<NetworkConnectionStatusMonitor> trackerProvider,
            Provider<BackgroundItemRunner> schedulerProvider,
            Provider<ContactListRepository> receiverRegistryProvider,
            Provider<ProfileLookup> userPreferencesProvider,
            Provider<ConversationRepository> conversationRepositoryProvider) {
        this.connectivityRepositoryProvider = connectivityRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.settingsProviderProvider = settingsProviderProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.pushManagerProvider = pushManagerProvider;
        this.messagingServiceProvider = messagingServiceProvider;
        this.notificationSourceProvider = notificationSourceProvider;
        this.trackerProvider = trackerProvider;
        this.schedulerProvider = schedulerProvider;
        this.receiverRegistryProvider = receiverRegistryProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
    }

    /**
     * Same as provide(); this is the method the Factory interface requires.
     */
    @Override
    public ConnectivityDependencies get() {
        return provide();
    }

    /**
     * Passes the providers in the same order as the ConnectivityDependencies constructor
     * parameters.
     */
    public ConnectivityDependencies provide() {
        return provideInstance(
                connectivityRepositoryProvider,
                accountRepositoryProvider,
                settingsProviderProvider,
                notificationManagerProvider,
                pushManagerProvider,
                messagingServiceProvider,
                notificationSourceProvider,
                trackerProvider,
                schedulerProvider,
                receiverRegistryProvider,
                userPreferencesProvider,
                conversationRepositoryProvider);
    }

    /**
     * Static form usable without a factory instance. Each provider's get() is called exactly once,
     * left to right in parameter order, so a provider that throws stops construction and the
     * providers after it are never asked.
     */
    public static ConnectivityDependencies provideInstance(
            Provider<ProfileDataStore> connectivityRepositoryProvider,
            Provider<UserAccountRepository> accountRepositoryProvider,
            Provider<InitKeyBundleRepository> settingsProviderProvider,
            Provider<SyncController> notificationManagerProvider,
            Provider<MessageSender> pushManagerProvider,
            Provider<MessageSession> messagingServiceProvider,
            Provider<MessageRepository> notificationSourceProvider,
            Provider<NetworkConnectionStatusMonitor> trackerProvider,
            Provider<BackgroundItemRunner> schedulerProvider,
            Provider<ContactListRepository> receiverRegistryProvider,
            Provider<ProfileLookup> userPreferencesProvider,
            Provider<ConversationRepository> conversationRepositoryProvider) {
        return new ConnectivityDependencies(
                connectivityRepositoryProvider.get(),
                accountRepositoryProvider.get(),
                settingsProviderProvider.get(),
                notificationManagerProvider.get(),
                pushManagerProvider.get(),
                messagingServiceProvider.get(),
                notificationSourceProvider.get(),
                trackerProvider.get(),
                schedulerProvider.get(),
                receiverRegistryProvider.get(),
                userPreferencesProvider.get(),
                conversationRepositoryProvider.get());
    }

    /**
     * Wraps the given providers without calling any of them; no collaborator is created until
     * get() is invoked on the returned factory.
     */
    public static ConnectivityDependenciesFactory create(
            Provider<ProfileDataStore> connectivityRepositoryProvider,
            Provider<UserAccountRepository> accountRepositoryProvider,
            Provider<InitKeyBundleRepository> settingsProviderProvider,
            Provider<SyncController> notificationManagerProvider,
            Provider<MessageSender> pushManagerProvider,
            Provider<MessageSession> messagingServiceProvider,
            Provider<MessageRepository> notificationSourceProvider,
            Provider<NetworkConnectionStatusMonitor> trackerProvider,
            Provider<BackgroundItemRunner> schedulerProvider,
            Provider<ContactListRepository> receiverRegistryProvider,
            Provider<ProfileLookup> userPreferencesProvider,
            Provider<ConversationRepository> conversationRepositoryProvider) {
        return new ConnectivityDependenciesFactory(
                connectivityRepositoryProvider,
                accountRepositoryProvider,
                settingsProviderProvider,
                notificationManagerProvider,
                pushManagerProvider,
                messagingServiceProvider,
                notificationSourceProvider,
                trackerProvider,
                schedulerProvider,
                receiverRegistryProvider,
                userPreferencesProvider,
                conversationRepositoryProvider);
    }
}
