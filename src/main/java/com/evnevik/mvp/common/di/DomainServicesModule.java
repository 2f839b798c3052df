/*
 * Supplies the three SchedulerProvider variants used by the profile repository factories, and
 * builds a new instance on every call.
 */
package com.evnevik.mvp.common.di;

import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.util.schedulers.AndroidSchedulerProvider;
import com.evnevik.util.schedulers.FiveThreadSchedulerProvider;
import com.evnevik.util.schedulers.NewThreadSchedulerProvider;

public class DomainServicesModule {

  public SchedulerProvider provideCachedProfileRepository() {
    // Read by CachedProfileRepositoryFactory.
    return new FiveThreadSchedulerProvider();
  }

  public SchedulerProvider provideRemoteProfileRepository() {
    return new NewThreadSchedulerProvider();
  }

  public SchedulerProvider provideLocalProfileRepository() {
    return new AndroidSchedulerProvider();
  }
}
