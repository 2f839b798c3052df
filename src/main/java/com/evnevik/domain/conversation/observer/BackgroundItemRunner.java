/*
 * Gathers the app's long-running background workers into one list when built, then starts or stops
 * all of them together. The constructor fixes the membership once: twelve items always join, the
 * logout watcher joins only when the profile has a security key and its feature toggle is on, and
 * the contact book sync joins only for a non-anonymous profile. startAll and stopAll walk the list
 * in insertion order and call each item's start or stop, logging any failure and moving on to the
 * next item.
 */
package com.evnevik.domain.conversation.observer;

import com.evnevik.FeatureToggle;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.conversation.impl.ConversationSyncProcessor;
import com.evnevik.domain.keybundle.upload.InitKeyUploader;
import com.evnevik.domain.notifications.push.PushTokenUploader;
import com.evnevik.domain.profile.consumer.ContactProfileUpdater;
import com.evnevik.domain.profile.consumer.ContactStatusCache;
import com.evnevik.domain.profile.consumer.NewContactsSaver;
import com.evnevik.domain.profile.consumer.ProfileStatusUpdatesConsumer;
import com.evnevik.domain.profile.consumer.ProfileUpdatesConsumer;
import com.evnevik.domain.contactsync.ContactBookSync;
import com.evnevik.domain.token.ActivityStateLogout;

import java.util.ArrayList;
import java.util.List;
import com.annimon.stream.Stream;
import timber.log.Timber;

/**
 * Collects different observers and starts/stops them at the same time
 *
 */
public class BackgroundItemRunner {
    /**
     * Filled once in the constructor and never changed afterwards, so a later change to the
     * profile or the toggle takes effect only in a newly built runner.
     */
    private final List<LifecycleObserver> items;

    public BackgroundItemRunner(
            UpdateConversationObserver updateConversationObserver,
            IncomingMessageProcessor incomingMessageProcessor,
            ProfileStatusUpdatesConsumer profileStatusUpdatesConsumer,
            ConversationReadObserver conversationReadObserver,
            ContactStatusCache contactStatusCache,
            ConversationSyncProcessor conversationSyncProcessor,
            ProfileUpdatesConsumer profileUpdatesConsumer,
            ContactProfileUpdater contactProfileUpdater,
            NewContactsSaver newContactsSaver,
            ContactBookSync contactBookSync,
            DeleteConversationObserver deleteConversationObserver,
            InitKeyUploader initKeyUploader,
            PushTokenUploader pushTokenUploader,
            ProfileMetaData profileMetaData,
            ActivityStateLogout activityStateLogout
    ) {
        items = new ArrayList<>();
        items.add(updateConversationObserver);
        items.add(incomingMessageProcessor);
        items.add(profileStatusUpdatesConsumer);
        items.add(conversationReadObserver);
        items.add(contactStatusCache);
        items.add(conversationSyncProcessor);
        items.add(profileUpdatesConsumer);
        items.add(contactProfileUpdater);
        items.add(newContactsSaver);
        items.add(deleteConversationObserver);
        items.add(initKeyUploader);
        items.add(pushTokenUploader);
        // Both conditions are read only here. With a security key and the toggle on, the list
        // holds 13 items, and 14 if the profile is also not anonymous.
        if (profileMetaData.hasSecurityKey() && FeatureToggle.getInstance().isActivityStateLogoutEnabled()) {
            items.add(activityStateLogout);
        }
        if (!profileMetaData.getAnonymousProfile()) {
            items.add(contactBookSync);
        }
    }

    public void startAll() {
        Stream.of(items)
                .forEach(BackgroundItemRunner::startItem);
    }

    /**
     * Catching here keeps one failing item from breaking the forEach for the rest. The item stays
     * in the list, so stopAll still calls its stop.
     */
    private static void startItem(LifecycleObserver item) {
        try {
            item.start();
        } catch (Exception e) {
            Timber.e(e, "Cannot start processing of background item: %s", item);
        }
    }


    /**
     * Stops items in the same order as startAll, not in reverse.
     */
    public void stopAll() {
        Stream.of(items)
                .forEach(BackgroundItemRunner::stopItem);
    }

    private static void stopItem(LifecycleObserver item) {
        try {
            item.stop();
        } catch (Exception e) {
            Timber.e(e, "Cannot stop processing of background item: %s", item);
        }
    }
}
