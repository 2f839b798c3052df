/*
 * Marks the injection point that supplies dependencies to a TungstenFirebaseInstanceIDService
 * instance.
 */
package com.evnevik.data.notifications.di;

import com.evnevik.data.notifications.fcm.TungstenFirebaseInstanceIDService;

public interface FirebaseIdServiceInjector {
    void inject(TungstenFirebaseInstanceIDService instance);
}
