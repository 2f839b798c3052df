package com.evnevik.domain.device.usecase;

import a.a.c_2;

import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.util.logs.LogFilePathProvider;

import javax.a.a_2;

/**
 * Builds a new ZipLogsUseCase per get(). The scheduler provider and log path provider are fetched
 * at that time.
 */
public final class ZipLogsUseCaseFactory implements c_2<ZipLogsUseCase> {
    private final a_2<SchedulerProvider> schedulerProvider;

    private final a_2<LogFilePathProvider> logFilePathProvider;

    public ZipLogsUseCaseFactory(a_2<SchedulerProvider> schedulerProvider, a_2<LogFilePathProvider> logFilePathProvider) {
        this.schedulerProvider = schedulerProvider;
        this.logFilePathProvider = logFilePathProvider;
    }

    @Override
    public ZipLogsUseCase get() {
        return new ZipLogsUseCase(schedulerProvider.get(), logFilePathProvider.get());
    }

    /**
     * Stores both arguments only. Nothing is fetched until get().
     */
    public static ZipLogsUseCaseFactory create(a_2<SchedulerProvider> schedulerProvider, a_2<LogFilePathProvider> logFilePathProvider) {
        return new ZipLogsUseCaseFactory(schedulerProvider, logFilePathProvider);
    }

    /** Proxies {@link ZipLogsUseCase#ZipLogsUseCase(SchedulerProvider, LogFilePathProvider)}. */
    public static ZipLogsUseCase newInstance(a_2<SchedulerProvider> schedulerProvider, a_2<LogFilePathProvider> logFilePathProvider) {
        // Fetches both dependencies immediately and returns one instance.
        return new ZipLogsUseCase(schedulerProvider.get(), logFilePathProvider.get());
    }
}
