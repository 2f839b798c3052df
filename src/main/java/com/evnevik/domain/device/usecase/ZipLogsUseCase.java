/*
 * Zips the log files through LogFilePathProvider and emits the resulting Uri once, through the
 * SingleUseCase base that also receives the scheduler provider.
 */
package com.evnevik.domain.device.usecase;

import android.net.Uri;

import io.reactivex.Observable;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.util.logging.LogFilePathProvider;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class ZipLogsUseCase extends SingleUseCase<Uri> {

    private final LogFilePathProvider logFilePathProvider;

    public ZipLogsUseCase(SchedulerProvider schedulerProvider, LogFilePathProvider logFilePathProvider) {
        super(schedulerProvider);
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(logFilePathProvider, "logFilePathProvider");

        this.logFilePathProvider = logFilePathProvider;
    }

    @Override
    protected Observable<Uri> buildObservable() {
        // fromCallable defers the zipping until subscription and repeats it on each new
        // subscription. A thrown exception becomes the stream's error, and because RxJava 2
        // streams carry no nulls, a null Uri also ends as an error.
        Observable<Uri> observable = Observable.fromCallable(new Callable<Uri>() {
            @Override
            public final Uri call() {
                return logFilePathProvider.zipLogsAndGetZipUri();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.fromCallable \u2026r.zipLogsAndGetZipUri() }");
        return observable;
    }
}
