/*
 * Holds twelve collaborators as final references set once in the constructor, so a bundle never
 * changes after it is built. Callers pick the services they need through getters. The constructor
 * does no null checks, so a missing collaborator only shows up when a caller uses what a getter
 * returned.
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

/**
 * Bundle of collaborators built as a unit by ConnectivityDependenciesFactory. BackgroundSync gets
 * one per profile and reads getNotificationSource and getSyncController from it.
 */
public class ConnectivityDependencies {
    private final ProfileDataStore profileDataStore;
    private final UserAccountRepository accountRepository;
    private final InitKeyBundleRepository initKeyBundleRepository;
    private final SyncController syncController;
    private final MessageSender messageSender;
    private final MessageSession messagingService;
    /**
     * The field's name and type differ: it holds the MessageRepository, and the getter below
     * exposes it under the notification name.
     */
    private final MessageRepository notificationSource;
    private final NetworkConnectionStatusMonitor connectionStatusMonitor;
    private final BackgroundItemRunner backgroundItemRunner;
    private final ContactListRepository contactListRepository;
    private final ProfileLookup profileLookup;
    /**
     * This ConversationRepository comes from the conversation package, not the conversation2 type
     * used by the burn-on-read use cases.
     */
    private final ConversationRepository conversationRepository;

    /**
     * ConnectivityDependenciesFactory passes its Providers' results in this same positional order.
     * Adding or moving a parameter therefore means changing provideInstance and create as well.
     */
    public ConnectivityDependencies(ProfileDataStore profileDataStore,
            UserAccountRepository accountRepository, InitKeyBundleRepository initKeyBundleRepository,
            SyncController syncController,
            MessageSender messageSender, MessageSession messagingService,
            MessageRepository notificationSource,
            NetworkConnectionStatusMonitor connectionStatusMonitor,
            BackgroundItemRunner backgroundItemRunner, ContactListRepository contactListRepository,
            ProfileLookup profileLookup,
            ConversationRepository conversationRepository) {
        // Each assignment copies the reference only; no collaborator is created or started here.
        this.profileDataStore = profileDataStore;
        this.accountRepository = accountRepository;
        this.initKeyBundleRepository = initKeyBundleRepository;
        this.syncController = syncController;
        this.messageSender = messageSender;
        this.messagingService = messagingService;
        this.notificationSource = notificationSource;
        this.connectionStatusMonitor = connectionStatusMonitor;
        this.backgroundItemRunner = backgroundItemRunner;
        this.contactListRepository = contactListRepository;
        this.profileLookup = profileLookup;
        this.conversationRepository = conversationRepository;
    }

    /**
     * Getters hand out the same stored reference on every call, so all users of one bundle work
     * with the same instances.
     */
    public ProfileDataStore getProfileDataStore() {
        return profileDataStore;
    }

    /**
     * Like every getter here, this returns whatever the constructor received, including null if a
     * Provider supplied null.
     */
    public UserAccountRepository getAccountRepository() {
        return accountRepository;
    }

    /**
     * Returns the SyncController; BackgroundSync starts it when a profile
     * has notifications.
     */
    public SyncController getSyncController() {
        return syncController;
    }

    public NetworkConnectionStatusMonitor getConnectionStatusMonitor() {
        return connectionStatusMonitor;
    }

    public InitKeyBundleRepository getInitKeyBundleRepository() {
        return initKeyBundleRepository;
    }

    /**
     * Returns the MessageSender.
     */
    public MessageSender getMessageSender() {
        return messageSender;
    }

    /**
     * Returns the MessageRepository; BackgroundSync loads a profile's
     * notifications from it.
     */
    public MessageRepository getNotificationSource() {
        return notificationSource;
    }

    /**
     * Returns the BackgroundItemRunner.
     */
    public BackgroundItemRunner getBackgroundItemRunner() {
        return backgroundItemRunner;
    }

    public ContactListRepository getContactListRepository() {
        return contactListRepository;
    }

    public ConversationRepository getConversationRepository() {
        return conversationRepository;
    }
}
