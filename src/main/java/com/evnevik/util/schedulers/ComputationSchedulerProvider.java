package com.evnevik.util.schedulers;

import com.evnevik.domain.scheduling.Scheduler;

import io.reactivex.schedulers.Schedulers;

/**
 * Provides a shared scheduler for injection
 */
public class ComputationSchedulerProvider implements Scheduler {

  /**
   * Holds no state, so any instance returns the same library scheduler.
   */
  @Override
  public com.evnevik.domain.scheduling.Scheduler scheduler() {
      return Schedulers.a();
  }

}
