package com.evnevik.domain.device.usecase;

import c.a.n;
import c.a.s;
import c.a.w;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.device.DeviceRepository;
import com.evnevik.domain.device2.Device;
import com.evnevik.domain.scheduling.SchedulerProvider;

import e.e.b.j;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Emits (state, devices) pairs. START_LOADING carries a null list, LOADED_LOCAL the local list,
 * and LOADED_REMOTE the remote list, or the local list again if the remote fetch fails.
 */
public class LoadDevicesUseCase extends SingleUseCase<e.f_2<? extends LoadDevicesUseCase.LoadState, ? extends List<? extends Device>>> {

    private c.a.k.b_2<e.f_2<LoadState, List<Device>>> subject;
    private final DeviceRepository deviceRepository;

    public LoadDevicesUseCase(SchedulerProvider schedulerProvider,
                              DeviceRepository deviceRepository) {
        super(schedulerProvider);
        j.b(schedulerProvider, "schedulerProvider");
        j.b(deviceRepository, "deviceRepository");

        this.deviceRepository = deviceRepository;
        c.a.k.b_2<e.f_2<LoadState, List<Device>>> publishSubject = c.a.k.b_2.a();
        j.a(publishSubject, "PublishSubject.create()");
        this.subject = publishSubject;
    }

    @Override
    protected n<e.f_2<? extends LoadState, ? extends List<? extends Device>>> buildObservable() {
        // Replaces the subject from the constructor or from any previous call with a new one on
        // every call.
        c.a.k.b_2<e.f_2<LoadState, List<Device>>> publishSubject = c.a.k.b_2.a();
        j.a(publishSubject, "PublishSubject.create()");
        this.subject = publishSubject;

        subject.onNext(e.g_2.a(LoadState.START_LOADING, null));

        // States reach callers through subject. The second source only runs the loading steps that
        // push into it.
        n observable = n.merge((s) this.subject, (s) loadLocalAndRemote().f());
        j.a(observable, "Observable.merge(\n      \u2026.toObservable()\n        )");
        return observable;
    }

    /**
     * Local devices are published as LOADED_LOCAL before the remote step, and the remote result as
     * LOADED_REMOTE after it.
     */
    private c.a.b_2 loadLocalAndRemote() {
        c.a.b_2 completable = this.deviceRepository.getLocalDevices().d(new c.a.d.g_2<List<Device>, c.a.b_2>() {
            @Override
            public final c.a.b_2 apply(final List<Device> devices) {
                // The captured devices list is the one published when the Callable runs.
                j.b(devices, "devices");

                return c.a.b_2.b(new Callable<Object>() {

                    @Override
                    public Object call() {
                        this.publish();
                        // The returned value is ignored. The publish call is what matters.
                        return e.j.a;
                    }

                    private void publish() {
                        subject.onNext(e.g_2.a(LoadState.LOADED_LOCAL, devices));
                    }
                });
            }
        }).a(fetchRemoteDevices()).d(new c.a.d.g_2<List<Device>, c.a.b_2>() {
            @Override
            public final c.a.b_2 apply(final List<Device> devices) {
                j.b(devices, "devices");

                return c.a.b_2.b(new Callable<Object>() {

                    @Override
                    public Object call() {
                        this.publish();
                        return e.j.a;
                    }

                    private void publish() {
                        subject.onNext(e.g_2.a(LoadState.LOADED_REMOTE, devices));
                    }
                });
            }
        });
        j.a(completable, "deviceRepository.getLoca\u2026          }\n            }");

        return completable;
    }

    /**
     * Any Throwable from the remote fetch is swapped for a second local read. This keeps
     * LOADED_REMOTE sent even when the remote fetch fails.
     */
    private w<List<Device>> fetchRemoteDevices() {
        w<List<Device>> remoteDevices = this.deviceRepository.getRemoteDevices().g(new c.a.d.g_2<Throwable, w<List<Device>>>() {
            @Override
            public final w<List<Device>> apply(Throwable it) {
                j.b(it, "it");

                return deviceRepository.getLocalDevices();
            }
        });
        j.a(remoteDevices, "deviceRepository.getRemo\u2026tLocalDevices()\n        }");
        return remoteDevices;
    }


    /**
     * Order of emission within one load: START_LOADING, then LOADED_LOCAL, then LOADED_REMOTE.
     */
    public enum LoadState {
        START_LOADING,
        LOADED_LOCAL,
        LOADED_REMOTE

    }
}
