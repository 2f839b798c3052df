package com.evnevik.util.schedulers;

import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A background scheduler for tasks, paired with the main thread.
 */
public class MainThreadNewThreadSchedulerProvider implements SchedulerProvider {

  @Override
  public Scheduler ui() {
    // Keeps no executor, so instances are cheap and hold no threads.
    return AndroidSchedulers.mainThread();
  }

  @Override
  public Scheduler io() {
    return Schedulers.newThread();
  }
}
