/*
 * Dagger factory that assembles a BackgroundItemRunner from fifteen collaborators, each held
 * behind a javax.inject Provider. Construction is lazy: the public constructor and the static
 * create method only store the providers, and nothing is resolved until get is called. get runs
 * createService, which forwards every stored provider to the static newInstance. newInstance calls
 * get on each provider and passes the results, in a fixed positional order, to the
 * BackgroundItemRunner constructor. Every call to get builds a new runner.
 */
package com.evnevik.domain.conversation.observer;

import com.evnevik.domain.keybundle.upload.InitKeyUploader;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.notifications.push.PushTokenUploader;
import com.evnevik.domain.profile.consumer.ContactProfileUpdater;
import com.evnevik.domain.profile.consumer.ContactStatusCache;
import com.evnevik.domain.profile.consumer.NewContactsSaver;
import com.evnevik.domain.profile.consumer.ProfileStatusUpdatesConsumer;
import com.evnevik.domain.profile.consumer.ProfileUpdatesConsumer;
import com.evnevik.domain.contactsync.ContactBookSync;
import com.evnevik.domain.conversation.impl.ConversationSyncProcessor;
import com.evnevik.domain.token.ActivityStateLogout;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MessagingServiceFactory implements Factory<BackgroundItemRunner> {
    /**
     * Providers are kept rather than instances, so each runner built by get asks every provider
     * again. Whether that yields a new collaborator or a shared one depends on how the binding is
     * scoped, not on this class.
     */
    private final Provider<UpdateConversationObserver> updateObserverProvider;
    private final Provider<IncomingMessageProcessor> incomingProcessorProvider;
    private final Provider<ProfileStatusUpdatesConsumer> statusConsumerProvider;
    private final Provider<ConversationReadObserver> readObserverProvider;
    private final Provider<ContactStatusCache> contactCacheProvider;
    private final Provider<ConversationSyncProcessor> syncProcessorProvider;
    private final Provider<ProfileUpdatesConsumer> profileUpdatesProvider;
    private final Provider<ContactProfileUpdater> contactUpdaterProvider;
    private final Provider<NewContactsSaver> newContactsProvider;
    private final Provider<ContactBookSync> contactBookSyncProvider;
    private final Provider<DeleteConversationObserver> deleteObserverProvider;
    private final Provider<InitKeyUploader> keyUploaderProvider;
    private final Provider<PushTokenUploader> pushTokenProvider;
    private final Provider<ProfileMetaData> profileMetaDataProvider;
    private final Provider<ActivityStateLogout> logoutProvider;

    @Override
    public BackgroundItemRunner get() {
        return createService();
    }

    /**
     * Stores the fifteen providers without calling any of them or checking for null; a null
     * provider fails later, with a NullPointerException, when get reaches newInstance.
     */
    public MessagingServiceFactory(
            Provider<UpdateConversationObserver> updateObserverProvider,
            Provider<IncomingMessageProcessor> incomingProcessorProvider,
            Provider<ProfileStatusUpdatesConsumer> statusConsumerProvider,
            Provider<ConversationReadObserver> readObserverProvider,
            Provider<ContactStatusCache> contactCacheProvider,
            Provider<ConversationSyncProcessor> syncProcessorProvider,
            Provider<ProfileUpdatesConsumer> profileUpdatesProvider,
            Provider<ContactProfileUpdater> contactUpdaterProvider,
            Provider<NewContactsSaver> newContactsProvider,
            Provider<ContactBookSync> contactBookSyncProvider,
            Provider<DeleteConversationObserver> deleteObserverProvider,
            Provider<InitKeyUploader> keyUploaderProvider,
            Provider<PushTokenUploader> pushTokenProvider,
            Provider<ProfileMetaData> profileMetaDataProvider,
            Provider<ActivityStateLogout> logoutProvider) {
        this.updateObserverProvider = updateObserverProvider;
        this.incomingProcessorProvider = incomingProcessorProvider;
        this.statusConsumerProvider = statusConsumerProvider;
        this.readObserverProvider = readObserverProvider;
        this.contactCacheProvider = contactCacheProvider;
        this.syncProcessorProvider = syncProcessorProvider;
        this.profileUpdatesProvider = profileUpdatesProvider;
        this.contactUpdaterProvider = contactUpdaterProvider;
        this.newContactsProvider = newContactsProvider;
        this.contactBookSyncProvider = contactBookSyncProvider;
        this.deleteObserverProvider = deleteObserverProvider;
        this.keyUploaderProvider = keyUploaderProvider;
        this.pushTokenProvider = pushTokenProvider;
        this.profileMetaDataProvider = profileMetaDataProvider;
        this.logoutProvider = logoutProvider;
    }

    /**
     * Instance route into newInstance: the fields are passed in the order newInstance declares its
     * parameters, which is also the order the runner constructor receives them.
     */
    public BackgroundItemRunner createService() {
        return newInstance(updateObserverProvider,
                incomingProcessorProvider,
                statusConsumerProvider,
                readObserverProvider,
                contactCacheProvider,
                syncProcessorProvider,
                profileUpdatesProvider,
                contactUpdaterProvider,
                newContactsProvider,
                contactBookSyncProvider,
                deleteObserverProvider,
                keyUploaderProvider,
                pushTokenProvider,
                profileMetaDataProvider,
                logoutProvider );
    }

    /**
     * Resolves each provider exactly once, left to right in argument order, and hands the values
     * straight to the runner constructor, so a provider that throws stops construction before the
     * runner exists. Because it is static, callers can build a runner from providers without
     * creating a factory. Adding or reordering a collaborator needs the same change here, in
     * createService, in create and in the constructor, since all four pass arguments by position.
     */
    public static BackgroundItemRunner newInstance(
            Provider<UpdateConversationObserver> updateObserverProvider,
            Provider<IncomingMessageProcessor> incomingProcessorProvider,
            Provider<ProfileStatusUpdatesConsumer> statusConsumerProvider,
            Provider<ConversationReadObserver> readObserverProvider,
            Provider<ContactStatusCache> contactCacheProvider,
            Provider<ConversationSyncProcessor> syncProcessorProvider,
            Provider<ProfileUpdatesConsumer> profileUpdatesProvider,
            Provider<ContactProfileUpdater> contactUpdaterProvider,
            Provider<NewContactsSaver> newContactsProvider,
            Provider<ContactBookSync> contactBookSyncProvider,
            Provider<DeleteConversationObserver> deleteObserverProvider,
            Provider<InitKeyUploader> keyUploaderProvider,
            Provider<PushTokenUploader> pushTokenProvider,
            Provider<ProfileMetaData> profileMetaDataProvider,
            Provider<ActivityStateLogout> logoutProvider) {
        return new BackgroundItemRunner(
                updateObserverProvider.get(),
                incomingProcessorProvider.get(),
                statusConsumerProvider.get(),
                readObserverProvider.get(),
                contactCacheProvider.get(),
                syncProcessorProvider.get(),
                profileUpdatesProvider.get(),
                contactUpdaterProvider.get(),
                newContactsProvider.get(),
                contactBookSyncProvider.get(),
                deleteObserverProvider.get(),
                keyUploaderProvider.get(),
                pushTokenProvider.get(),
                profileMetaDataProvider.get(),
                logoutProvider.get());
    }

    /**
     * Static counterpart to the constructor: wraps the given providers in a new factory and
     * resolves none of them, so calling it does no collaborator work.
     */
    public static MessagingServiceFactory create(
            Provider<UpdateConversationObserver> updateObserverProvider,
            Provider<IncomingMessageProcessor> incomingProcessorProvider,
            Provider<ProfileStatusUpdatesConsumer> statusConsumerProvider,
            Provider<ConversationReadObserver> readObserverProvider,
            Provider<ContactStatusCache> contactCacheProvider,
            Provider<ConversationSyncProcessor> syncProcessorProvider,
            Provider<ProfileUpdatesConsumer> profileUpdatesProvider,
            Provider<ContactProfileUpdater> contactUpdaterProvider,
            Provider<NewContactsSaver> newContactsProvider,
            Provider<ContactBookSync> contactBookSyncProvider,
            Provider<DeleteConversationObserver> deleteObserverProvider,
            Provider<InitKeyUploader> keyUploaderProvider,
            Provider<PushTokenUploader> pushTokenProvider,
            Provider<ProfileMetaData> profileMetaDataProvider,
            Provider<ActivityStateLogout> logoutProvider) {
        return new MessagingServiceFactory(updateObserverProvider,
                incomingProcessorProvider,
                statusConsumerProvider,
                readObserverProvider,
                contactCacheProvider,
                syncProcessorProvider,
                profileUpdatesProvider,
                contactUpdaterProvider,
                newContactsProvider,
                contactBookSyncProvider,
                deleteObserverProvider,
                keyUploaderProvider,
                pushTokenProvider,
                profileMetaDataProvider,
                logoutProvider);
    }
}
