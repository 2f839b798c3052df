/*
 * Loads the device list in stages and reports each stage as a pair of LoadState and device list.
 * buildObservable merges a fresh PublishSubject, seeded with START_LOADING, with a Completable
 * chain. The chain reads local devices and publishes them as LOADED_LOCAL, then fetches remote
 * devices and publishes them as LOADED_REMOTE. The chain's results reach subscribers only through
 * the shared subject field, and each stage writes to whatever subject that field holds when it
 * fires.
 */
package com.evnevik.domain.device.usecase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.device.DeviceRepository;
import com.evnevik.domain.device2.Device;
import com.evnevik.domain.scheduling.SchedulerProvider;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.functions.Function;
import io.reactivex.Completable;
import kotlin.Unit;
import kotlin.TuplesKt;
import kotlin.Pair;

public class LoadDevicesUseCase extends SingleUseCase<Pair<? extends LoadDevicesUseCase.LoadState, ? extends List<? extends Device>>> {

    /**
     * The constructor sets one so the field is never null, and every buildObservable call replaces
     * it.
     */
    private PublishSubject<Pair<LoadState, List<Device>>> subject;
    private final DeviceRepository deviceRepository;

    public LoadDevicesUseCase(SchedulerProvider schedulerProvider,
                              DeviceRepository deviceRepository) {
        super(schedulerProvider);
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(deviceRepository, "deviceRepository");

        this.deviceRepository = deviceRepository;
        PublishSubject<Pair<LoadState, List<Device>>> publishSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(publishSubject, "PublishSubject.create()");
        this.subject = publishSubject;
    }

    @Override
    protected Observable<Pair<? extends LoadState, ? extends List<? extends Device>>> buildObservable() {
        PublishSubject<Pair<LoadState, List<Device>>> publishSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(publishSubject, "PublishSubject.create()");
        this.subject = publishSubject;

        // merge subscribes its sources in order, so the subject is observed before the load chain
        // starts. A PublishSubject drops items sent before anyone subscribes, so swapping the
        // order could lose the LOADED_LOCAL event. The chain's own Observable emits no items, only
        // completion or error, and an error in either source ends the merged stream. A run where
        // both loads work emits START_LOADING with a null list, then LOADED_LOCAL with the local
        // list, then LOADED_REMOTE with the remote list.
        Observable observable = Observable.merge((ObservableSource) this.subject.startWith(TuplesKt.<LoadState, List<Device>>to(LoadState.START_LOADING, null)), (ObservableSource) loadLocalAndRemote().toObservable());
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.merge(\n      \u2026.toObservable()\n        )");
        return observable;
    }

    private Completable loadLocalAndRemote() {
        // Publishing happens inside Completable.fromCallable, so the subject is fed when the chain
        // runs, not when it is assembled; the Unit return is ignored. Local devices are published
        // before andThen starts the remote fetch, so LOADED_LOCAL comes before LOADED_REMOTE.
        Completable completable = this.deviceRepository.getLocalDevices().flatMapCompletable(new Function<List<Device>, Completable>() {
            @Override
            public final Completable apply(final List<Device> devices) {
                Intrinsics.checkParameterIsNotNull(devices, "devices");

                return Completable.fromCallable(new Callable<Object>() {

                    @Override
                    public Object call() {
                        this.publish();
                        return Unit.INSTANCE;
                    }

                    private void publish() {
                        // The pair carries the list exactly as the repository returned it.
                        subject.onNext(TuplesKt.to(LoadState.LOADED_LOCAL, devices));
                    }
                });
            }
        }).andThen(fetchRemoteDevices()).flatMapCompletable(new Function<List<Device>, Completable>() {
            @Override
            public final Completable apply(final List<Device> devices) {
                Intrinsics.checkParameterIsNotNull(devices, "devices");

                return Completable.fromCallable(new Callable<Object>() {

                    @Override
                    public Object call() {
                        this.publish();
                        return Unit.INSTANCE;
                    }

                    private void publish() {
                        // When the remote fetch failed, this list is the local list from the
                        // fallback, so LOADED_REMOTE does not guarantee remote data.
                        subject.onNext(TuplesKt.to(LoadState.LOADED_REMOTE, devices));
                    }
                });
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "deviceRepository.getLoca\u2026          }\n            }");

        return completable;
    }

    private Single<List<Device>> fetchRemoteDevices() {
        // Any remote error is swallowed and replaced by a second read of local devices; if that
        // read also fails, the error reaches the merged stream.
        Single<List<Device>> remoteDevices = this.deviceRepository.getRemoteDevices().onErrorResumeNext(new Function<Throwable, Single<List<Device>>>() {
            @Override
            public final Single<List<Device>> apply(Throwable it) {
                Intrinsics.checkParameterIsNotNull(it, "it");

                return deviceRepository.getLocalDevices();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(remoteDevices, "deviceRepository.getRemo\u2026tLocalDevices()\n        }");
        return remoteDevices;
    }


    /**
     * START_LOADING is paired with a null list; the other two carry the list from their stage.
     */
    public enum LoadState {
        START_LOADING,
        LOADED_LOCAL,
        LOADED_REMOTE

    }
}
