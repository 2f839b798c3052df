package com.evnevik.util.schedulers;

import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A scheduler provider that provides an io scheduler and a main thread scheduler
 */
public final class CheckedSchedulerProvider implements SchedulerProvider {

    /**
     * Stateless; each call returns the library's own schedulers, so instances are interchangeable.
     */
    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }
}
