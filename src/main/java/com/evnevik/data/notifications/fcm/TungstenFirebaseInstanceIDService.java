/*
 * Android service that reacts to Firebase instance-ID token refreshes by running the injected
 * LoadProfileUseCase and logging any failure. The use case is injected in onCreate and disposed in
 * onDestroy, so onTokenRefresh depends on onCreate having run first.
 */
package com.evnevik.data.notifications.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import kotlin.Unit;
import com.evnevik.TungstenApplication;
import com.evnevik.domain.messages.usecase.LoadProfileUseCase;
import com.evnevik.mvp.common.di.DomainServicesModule;
import com.evnevik.util.schedulers.CallbackSubscriber;

import timber.log.Timber;

/**
 * FCM token updater
 */
public class TungstenFirebaseInstanceIDService extends FirebaseInstanceIdService {

    /**
     * Package-private so the members injector in this package can assign it; it stays null until
     * onCreate injects it.
     */
    LoadProfileUseCase pushTokenUseCase;

    @Override
    public void onCreate() {
        super.onCreate();
        TungstenApplication.get(this).getAppComponent()
                .plus(new DomainServicesModule())
                .inject(this);
    }

    @Override
    public void onDestroy() {
        pushTokenUseCase.dispose();
        super.onDestroy();
    }

    @Override
    public void onTokenRefresh() {
        Timber.d("FCM token refreshed %s", FirebaseInstanceId.getInstance().getToken());
        pushTokenUseCase.execute(new TokenUpdateSubscriber());
    }

    /**
     * Overrides only the error path, which logs the failure and does not rethrow it.
     */
    private static class TokenUpdateSubscriber extends CallbackSubscriber<Unit> {
        @Override
        public void handleError(Throwable th) {
            Timber.e(th, "Error while updating push token");
        }
    }
}
