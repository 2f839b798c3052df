/*
 * Dagger factory that supplies a SchedulerProvider from
 * DomainServicesModule.provideCachedProfileRepository. get, provide and provideStatic all lead to
 * provideChecked, which calls the module and rejects null. Because that module method builds a new
 * FiveThreadSchedulerProvider, each get returns a fresh instance.
 */
package com.evnevik.mvp.common.di;

import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CachedProfileRepositoryFactory implements Factory<SchedulerProvider> {

  private final DomainServicesModule module;

  @Override
  public SchedulerProvider get() {
    return provide();
  }

  public CachedProfileRepositoryFactory(final DomainServicesModule module) {
    this.module = module;
  }

  public SchedulerProvider provide() {
    return provideStatic(module);
  }

  public static SchedulerProvider provideStatic(final DomainServicesModule module) {
    return provideChecked(module);
  }

  public static CachedProfileRepositoryFactory create(final DomainServicesModule module) {
    return new CachedProfileRepositoryFactory(module);
  }

  public static SchedulerProvider provideChecked(final DomainServicesModule module) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideCachedProfileRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
