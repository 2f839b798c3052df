/*
 * Ties contact-book syncing to the app coming to the foreground. start() registers this object
 * with the ForegroundTracker, and each foreground callback then logs and runs
 * ContactSyncer.sync(). stop() unregisters it, so no further syncs fire.
 */
package com.evnevik.domain.contactsync;

import com.evnevik.domain.conversation.observer.LifecycleObserver;
import com.evnevik.util.android.ForegroundTracker;
import com.evnevik.util.contacts.ContactSyncer;
import timber.log.Timber;

public class ContactBookSync implements LifecycleObserver, ForegroundTracker.Listener {

    private final ForegroundTracker listenerRegistry;
    private final ContactSyncer contactBookSyncer;

    public ContactBookSync(ForegroundTracker listenerRegistry, ContactSyncer contactBookSyncer) {
        this.listenerRegistry = listenerRegistry;
        this.contactBookSyncer = contactBookSyncer;
    }

    @Override
    public void start() {
        listenerRegistry.addListener(this);
    }

    @Override
    public void stop() {
        listenerRegistry.removeListener(this);
    }

    @Override
    public void onAppForeground() {
        Timber.d("Triggering contact book sync");
        contactBookSyncer.sync();
    }

    /**
     * Going to the background starts or stops nothing.
     */
    @Override
    public void onAppBackground() {
    }

}
