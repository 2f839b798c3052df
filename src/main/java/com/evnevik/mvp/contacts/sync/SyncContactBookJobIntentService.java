/*
 * Runs the profile's contact sync use case as background work, but only when the app already holds
 * the READ_CONTACTS permission.
 */
package com.evnevik.mvp.contacts.sync;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.evnevik.domain.UseCase;
import com.evnevik.profile.component.ProfileComponent;

import kotlin.Unit;

public class SyncContactBookJobIntentService extends com.evnevik.util.service.BaseJobIntentService<Void, Unit> {

    @Override
    protected UseCase<Void, Unit> createUseCase(ProfileComponent component) {
        return component.getContactSyncUseCase();
    }

    public static void enqueue(Context context, Intent work) {
        if (hasContactsPermission(context)) {
            // Without the permission the work is dropped silently. Job id 3 must stay the same for
            // every enqueue of this service.
            enqueueWork(context, SyncContactBookJobIntentService.class, 3, work);
        }
    }

    private static boolean hasContactsPermission(Context context) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }
}
