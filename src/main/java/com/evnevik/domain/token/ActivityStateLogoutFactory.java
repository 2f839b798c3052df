/*
 * A Dagger factory for ActivityStateLogout that keeps four Providers and resolves them only on
 * demand. get() forwards to the static provideInstance, which reads the foreground tracker,
 * profile metadata, logout logic and account repository Providers, then calls the constructor with
 * their values in that order. create() wraps the Providers into a new factory without resolving
 * any of them. Each get() yields a fresh ActivityStateLogout, and which ProfileMetaData it holds
 * is whatever its Provider returns at that moment.
 */
package com.evnevik.domain.token;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.profile.usecase.ProfileLogoutLogic;
import com.evnevik.util.android.ForegroundTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityStateLogoutFactory implements Factory<ActivityStateLogout> {

    /**
     * Each field is an unresolved Provider; reading happens only inside provideInstance.
     */
    private final Provider<ForegroundTracker> activityStateWatcherProvider;
    private final Provider<ProfileMetaData> profileMetaDataProvider;
    private final Provider<ProfileLogoutLogic> profileLogoutLogicProvider;
    private final Provider<AccountRepository> profileMetaDataRepositoryProvider;

    public ActivityStateLogoutFactory(Provider<ForegroundTracker> activityStateWatcherProvider, Provider<ProfileMetaData> profileMetaDataProvider,
                                      Provider<ProfileLogoutLogic> profileLogoutLogicProvider, Provider<AccountRepository> profileMetaDataRepositoryProvider) {
        this.activityStateWatcherProvider = activityStateWatcherProvider;
        this.profileMetaDataProvider = profileMetaDataProvider;
        this.profileLogoutLogicProvider = profileLogoutLogicProvider;
        this.profileMetaDataRepositoryProvider = profileMetaDataRepositoryProvider;
    }

    @Override
    public ActivityStateLogout get() {
        // Passes its own stored Providers through, so get() and provideInstance always build the
        // object the same way.
        return provideInstance(activityStateWatcherProvider, profileMetaDataProvider, profileLogoutLogicProvider, profileMetaDataRepositoryProvider);
    }

    public static ActivityStateLogout provideInstance(Provider<ForegroundTracker> activityStateWatcherProvider,
                                                      Provider<ProfileMetaData> profileMetaDataProvider,
                                                      Provider<ProfileLogoutLogic> profileLogoutLogicProvider,
                                                      Provider<AccountRepository> profileMetaDataRepositoryProvider) {
        // The Providers are read in this argument order, and a null from any of them makes the
        // constructor's parameter check throw.
        return new ActivityStateLogout(activityStateWatcherProvider.get(), profileMetaDataProvider.get(), profileLogoutLogicProvider.get(), profileMetaDataRepositoryProvider.get());
    }

    public static ActivityStateLogoutFactory create(Provider<ForegroundTracker> activityStateWatcherProvider,
                                                    Provider<ProfileMetaData> profileMetaDataProvider,
                                                    Provider<ProfileLogoutLogic> profileLogoutLogicProvider, Provider<AccountRepository> profileMetaDataRepositoryProvider) {
        // Static construction path; it neither validates the Providers nor calls any of them.
        return new ActivityStateLogoutFactory(activityStateWatcherProvider, profileMetaDataProvider, profileLogoutLogicProvider, profileMetaDataRepositoryProvider);
    }
}
