/*
 * Member-injection helpers for the background sync job service. Each static method writes one
 * dependency directly into the service's package-private @Inject field. The static methods take
 * resolved values rather than providers, so callers resolve dependencies first.
 */
package com.evnevik.data.backgroundfetch;

import com.evnevik.domain.messages.NotificationBatcher;
import com.evnevik.domain.sync.BackgroundSync;
import com.evnevik.domain.sync.Task;

import javax.inject.Provider;

public final class BackgroundSyncServiceInjector {
    private final Provider<BackgroundSync> notificationsUseCaseProvider;
    private final Provider<Task> syncSchedulerProvider;
    private final Provider<NotificationBatcher> notificationsHandlerProvider;

    public BackgroundSyncServiceInjector(Provider<BackgroundSync> notificationsUseCaseProvider, Provider<Task> syncSchedulerProvider, Provider<NotificationBatcher> notificationsHandlerProvider) {
        this.notificationsUseCaseProvider = notificationsUseCaseProvider;
        this.syncSchedulerProvider = syncSchedulerProvider;
        this.notificationsHandlerProvider = notificationsHandlerProvider;
    }

    public static void injectNotificationsUseCase(PerformBackgroundSyncJobIntentService instance, BackgroundSync notificationsUseCase) {
        instance.notificationsUseCase = notificationsUseCase;
    }

    /**
     * Sets the Task that the service executes after every sync attempt, whether the sync succeeded
     * or threw.
     */
    public static void injectSyncScheduler(PerformBackgroundSyncJobIntentService instance, Task syncScheduler) {
        instance.syncScheduler = syncScheduler;
    }

    public static void injectNotificationsHandler(PerformBackgroundSyncJobIntentService instance, NotificationBatcher notificationsHandler) {
        instance.notificationsHandler = notificationsHandler;
    }
}
