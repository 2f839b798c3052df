/*
 * Starts an update download and records its reference id. The downloader enqueues the download,
 * the id is saved through the repository, and only after that save completes does the stream emit
 * a single Unit.
 */
package com.evnevik.domain.update.usecase;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.update.UpdateDownloader;
import com.evnevik.domain.update.UpdateRepository;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class DownloadUpdateUseCase extends SingleUseCase<Unit> {

    private final UpdateRepository updateRepository;
    private final UpdateDownloader updateDownloader;

    public DownloadUpdateUseCase(SchedulerProvider schedulerProvider,
                                 UpdateRepository updateRepository,
                                 UpdateDownloader updateDownloader) {
        super(schedulerProvider);

        this.updateRepository = updateRepository;
        this.updateDownloader = updateDownloader;
    }

    @Override
    protected Observable<Unit> buildObservable() {
        // fromCallable defers enqueueDownload to subscription time, so building the observable
        // starts nothing and each subscription enqueues a new download.
        Single<Long> download = Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                return enqueue();
            }

            public final long enqueue() {
                return updateDownloader.enqueueDownload();
            }
        });

        // Saves the returned id. If enqueueing throws, this step is skipped and the error reaches
        // the subscriber instead.
        Completable persisted = download.flatMapCompletable(new Function<Long, Completable>() {
            @Override
            public Completable apply(Long downloadRefId) {
                return persistDownloadRefId(downloadRefId);
            }

            public final Completable persistDownloadRefId(Long downloadRefId) {
                return updateRepository.setDownloadRefId(downloadRefId.longValue());
            }
        });

        Observable<Unit> unit = Observable.just(Unit.INSTANCE);
        // andThen emits Unit only once the save Completable finishes; a failed save yields the
        // error and no Unit.
        Observable<Unit> result = persisted.andThen(unit);
        return result;
    }
}
