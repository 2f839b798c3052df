/*
 * Dagger Factory that builds a new ZipLogsUseCase on each get() or newInstance call. It uses the
 * scheduler provider and log file path provider taken from their providers at that call.
 */
package com.evnevik.domain.device.usecase;

import dagger.internal.Factory;

import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.util.logging.LogFilePathProvider;

import javax.inject.Provider;

public final class ZipLogsUseCaseFactory implements Factory<ZipLogsUseCase> {
    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<LogFilePathProvider> logFilePathProvider;

    /**
     * Only stores the providers; nothing is resolved until an instance is requested.
     */
    public ZipLogsUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<LogFilePathProvider> logFilePathProvider) {
        this.schedulerProvider = schedulerProvider;
        this.logFilePathProvider = logFilePathProvider;
    }

    @Override
    public ZipLogsUseCase get() {
        return new ZipLogsUseCase(schedulerProvider.get(), logFilePathProvider.get());
    }

    /**
     * Static shortcut for wrapping the two providers in a new factory.
     */
    public static ZipLogsUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<LogFilePathProvider> logFilePathProvider) {
        return new ZipLogsUseCaseFactory(schedulerProvider, logFilePathProvider);
    }

    /** Proxies {@link ZipLogsUseCase#ZipLogsUseCase(SchedulerProvider, LogFilePathProvider)}. */
    public static ZipLogsUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<LogFilePathProvider> logFilePathProvider) {
        return new ZipLogsUseCase(schedulerProvider.get(), logFilePathProvider.get());
    }
}
