/*
 * Pairs the Android main thread for ui work with a five-thread LoggingExecutor for io work. Each
 * io call wraps the executor in a new Scheduler, but all of them share that one pool.
 */
package com.evnevik.util.schedulers;

import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A scheduler provider that has five threads.
 */
public class FiveThreadSchedulerProvider implements SchedulerProvider {

  private final LoggingExecutor executor = new LoggingExecutor(5);

  @Override
  public Scheduler ui() {
    return AndroidSchedulers.mainThread();
  }

  @Override
  public Scheduler io() {
    return Schedulers.from(executor);
  }
}
