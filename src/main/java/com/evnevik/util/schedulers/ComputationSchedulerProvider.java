/*
 * Supplies RxJava's shared computation scheduler, which is sized to the CPU cores, through
 * SchedulerSupplier so it can be injected.
 */
package com.evnevik.util.schedulers;

import com.evnevik.domain.scheduling.SchedulerSupplier;
import io.reactivex.Scheduler;

import io.reactivex.schedulers.Schedulers;

/**
 * Provides a shared scheduler for injection
 */
public class ComputationSchedulerProvider implements SchedulerSupplier {

  @Override
  public Scheduler scheduler() {
      return Schedulers.computation();
  }

}
