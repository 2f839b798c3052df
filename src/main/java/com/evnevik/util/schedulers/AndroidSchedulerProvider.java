/*
 * Returns RxAndroid's main-thread scheduler for ui work and RxJava's shared io scheduler for
 * background work. Neither call builds a new scheduler.
 */
package com.evnevik.util.schedulers;

import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A scheduler provider that uses RxAndroid schedulers
 */
public class AndroidSchedulerProvider implements SchedulerProvider {

  @Override
  public Scheduler ui() {
    return AndroidSchedulers.mainThread();
  }

  @Override
  public Scheduler io() {
    return Schedulers.io();
  }
}
