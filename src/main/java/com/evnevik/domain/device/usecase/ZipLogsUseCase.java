package com.evnevik.domain.device.usecase;

import android.net.Uri;

import c.a.n;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.util.logs.LogFilePathProvider;

import e.e.b.j;

import java.util.concurrent.Callable;

/**
 * Yields the Uri of a zip made from the log files named by logFilePathProvider.
 */
public final class ZipLogsUseCase extends SingleUseCase<Uri> {

    private final LogFilePathProvider logFilePathProvider;

    public ZipLogsUseCase(SchedulerProvider schedulerProvider, LogFilePathProvider logFilePathProvider) {
        super(schedulerProvider);
        j.b(schedulerProvider, "schedulerProvider");
        j.b(logFilePathProvider, "logFilePathProvider");

        this.logFilePathProvider = logFilePathProvider;
    }

    @Override
    protected n<Uri> buildObservable() {
        // zipLogsAndGetZipUri runs inside the Callable, not in buildObservable itself, so building
        // the stream does no file work.
        n<Uri> observable = n.fromCallable(new Callable<Uri>() {
            @Override
            public final Uri call() {
                return logFilePathProvider.zipLogsAndGetZipUri();
            }
        });
        j.a(observable, "Observable.fromCallable \u2026r.zipLogsAndGetZipUri() }");
        return observable;
    }
}
