package com.evnevik.mvp.contacts.sync;

import android.content.Context;
import android.content.Intent;

import com.evnevik.util.contacts.ContactSyncer;

/**
 * Hands each contact-book sync over to SyncContactBookJobIntentService, which skips it without
 * the contacts permission.
 */
public class ContactSyncerImpl implements ContactSyncer {

    private final Context context;

    public ContactSyncerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void sync() {
        // The use case takes no parameter, so the intent carries no extras.
        SyncContactBookJobIntentService.enqueue(context, new Intent());
    }
}
