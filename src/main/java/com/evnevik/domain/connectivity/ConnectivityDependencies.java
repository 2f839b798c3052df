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

/**
 * Bundle of collaborators built as a unit by ConnectivityDependenciesFactory. BackgroundSync gets
 * one per profile and reads getNotificationSource and getNotificationManager from it.
 */
public class ConnectivityDependencies {
    private final ProfileDataStore connectivityRepository;
    private final UserAccountRepository accountRepository;
    private final InitKeyBundleRepository settingsProvider;
    private final SyncController notificationManager;
    private final MessageSender pushManager;
    private final MessageSession messagingService;
    private final MessageRepository notificationSource;
    private final NetworkConnectionStatusMonitor tracker;
    private final BackgroundItemRunner scheduler;
    private final ContactListRepository receiverRegistry;
    private final ProfileLookup userPreferences;
    private final ConversationRepository conversationRepository;

    /**
     * All twelve parameters have distinct types, so a reordering in the factory fails to compile
     * instead of mixing up fields.
     */
    public ConnectivityDependencies(ProfileDataStore connectivityRepository,
            UserAccountRepository accountRepository, InitKeyBundleRepository settingsProvider,
            SyncController notificationManager,
            MessageSender pushManager, MessageSession messagingService,
            MessageRepository notificationSource,
            NetworkConnectionStatusMonitor tracker,
            BackgroundItemRunner scheduler, ContactListRepository receiverRegistry,
            ProfileLookup userPreferences,
            ConversationRepository conversationRepository) {
        this.connectivityRepository = connectivityRepository;
        this.accountRepository = accountRepository;
        this.settingsProvider = settingsProvider;
        this.notificationManager = notificationManager;
        this.pushManager = pushManager;
        this.messagingService = messagingService;
        this.notificationSource = notificationSource;
        this.tracker = tracker;
        this.scheduler = scheduler;
        this.receiverRegistry = receiverRegistry;
        this.userPreferences = userPreferences;
        this.conversationRepository = conversationRepository;
    }

    public ProfileDataStore getConnectivityRepository() {
        return connectivityRepository;
    }

    public UserAccountRepository getAccountRepository() {
        return accountRepository;
    }

    /**
     * Returns the SyncController, despite the getter name; BackgroundSync starts it when a profile
     * has notifications.
     */
    public SyncController getNotificationManager() {
        return notificationManager;
    }

    public NetworkConnectionStatusMonitor getTracker() {
        return tracker;
    }

    public InitKeyBundleRepository getSettingsProvider() {
        return settingsProvider;
    }

    /**
     * Returns the MessageSender, despite the getter name.
     */
    public MessageSender getPushManager() {
        return pushManager;
    }

    /**
     * Returns the MessageRepository, despite the getter name; BackgroundSync loads a profile's
     * messages from it.
     */
    public MessageRepository getNotificationSource() {
        return notificationSource;
    }

    /**
     * Returns the BackgroundItemRunner, despite the getter name.
     */
    public BackgroundItemRunner getScheduler() {
        return scheduler;
    }

    public ContactListRepository getReceiverRegistry() {
        return receiverRegistry;
    }

    public ConversationRepository getConversationRepository() {
        return conversationRepository;
    }
}
