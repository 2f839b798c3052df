/*
 * Builds BackgroundSyncScheduler instances for Dagger from five providers. Both get and provide go
 * through newInstance, which pulls a value from every provider and constructs a new scheduler.
 * Each call therefore yields a separate scheduler, and each one registers its own foreground
 * listener in its constructor. The static create method builds the factory itself; it only stores
 * the providers, and nothing is resolved until get is called.
 */
package com.evnevik.data.backgroundfetch;

import android.app.AlarmManager;
import android.content.Context;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.util.android.ForegroundTracker;
import com.evnevik.util.android.PlayServicesChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackgroundSyncSchedulerFactory implements Factory<BackgroundSyncScheduler> {
    private final Provider<Context> contextProvider;
    private final Provider<ForegroundTracker> foregroundTrackerProvider;
    private final Provider<AlarmManager> alarmManagerProvider;
    /**
     * Yields the AccountRepository that the scheduler checks for login state.
     */
    private final Provider<AccountRepository> syncPolicyProvider;
    private final Provider<PlayServicesChecker> connectivityProvider;

    @Override
    public BackgroundSyncScheduler get() {
        return provide();
    }

    public BackgroundSyncSchedulerFactory(Provider<Context> contextProvider, Provider<ForegroundTracker> foregroundTrackerProvider,
                                          Provider<AlarmManager> alarmManagerProvider, Provider<AccountRepository> syncPolicyProvider, Provider<PlayServicesChecker> connectivityProvider) {
        this.contextProvider = contextProvider;
        this.foregroundTrackerProvider = foregroundTrackerProvider;
        this.alarmManagerProvider = alarmManagerProvider;
        this.syncPolicyProvider = syncPolicyProvider;
        this.connectivityProvider = connectivityProvider;
    }

    public BackgroundSyncScheduler provide() {
        return newInstance(contextProvider, foregroundTrackerProvider, alarmManagerProvider, syncPolicyProvider, connectivityProvider);
    }

    /**
     * Static, so a scheduler can be built without a factory instance. Arguments go to the
     * constructor in its order: context, foreground tracker, alarm manager, account repository,
     * services checker.
     */
    public static BackgroundSyncScheduler newInstance(Provider<Context> contextProvider, Provider<ForegroundTracker> foregroundTrackerProvider,
                                                      Provider<AlarmManager> alarmManagerProvider, Provider<AccountRepository> syncPolicyProvider,
                                                      Provider<PlayServicesChecker> connectivityProvider) {
        // The provider get calls happen here at each construction, so a provider that creates new
        // objects gives each scheduler its own.
        return new BackgroundSyncScheduler(
                contextProvider.get(),
                foregroundTrackerProvider.get(),
                alarmManagerProvider.get(),
                syncPolicyProvider.get(),
                connectivityProvider.get());
    }

    public static BackgroundSyncSchedulerFactory create(Provider<Context> contextProvider, Provider<ForegroundTracker> foregroundTrackerProvider,
                                                        Provider<AlarmManager> alarmManagerProvider, Provider<AccountRepository> syncPolicyProvider,
                                                        Provider<PlayServicesChecker> connectivityProvider) {
        return new BackgroundSyncSchedulerFactory(contextProvider, foregroundTrackerProvider, alarmManagerProvider, syncPolicyProvider, connectivityProvider);
    }
}
