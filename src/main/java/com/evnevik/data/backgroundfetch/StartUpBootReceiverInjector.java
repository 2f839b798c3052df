/*
 * Member-injection helper that writes a resolved Task into a StartUpBootReceiver's package-private
 * syncScheduler field.
 */
package com.evnevik.data.backgroundfetch;

import com.evnevik.domain.sync.Task;

import javax.inject.Provider;

public final class StartUpBootReceiverInjector {
    private final Provider<Task> syncSchedulerProvider;

    public StartUpBootReceiverInjector(Provider<Task> syncSchedulerProvider) {
        this.syncSchedulerProvider = syncSchedulerProvider;
    }

    public static void injectSyncScheduler(StartUpBootReceiver instance, Task syncScheduler) {
        instance.syncScheduler = syncScheduler;
    }
}
