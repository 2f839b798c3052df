package com.evnevik.util.schedulers;

import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A scheduler provider pairing the main thread with a background scheduler
 */
public class NewThreadSchedulerProvider implements SchedulerProvider {

  @Override
  public Scheduler ui() {
    // Keeps no executor of its own, so creating providers starts no threads.
    return AndroidSchedulers.mainThread();
  }

  @Override
  public Scheduler io() {
    return Schedulers.newThread();
  }
}
