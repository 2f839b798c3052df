/*
 * Pairs the Android main thread for ui work with a two-thread LoggingExecutor for io work. Each io
 * call wraps the executor in a new Scheduler, but they all share those two threads.
 */
package com.evnevik.util.schedulers;

import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A scheduler provider that has two threads.
 */
public class TwoThreadSchedulerProvider implements SchedulerProvider {

    private final LoggingExecutor executor = new LoggingExecutor(2);

    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler io() {
        return Schedulers.from(executor);
    }
}
