/*
 * Dagger factory that builds a new ProfileRepository on every get, reading the ProfileService and
 * SchedulerSupplier providers at that moment rather than at factory creation.
 */
package com.evnevik.data.user;

import com.evnevik.domain.scheduling.SchedulerSupplier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final Provider<ProfileService> localProvider;

  private final Provider<SchedulerSupplier> schedulersProvider;

  public ProfileRepositoryFactory(Provider<ProfileService> localProvider,
      Provider<SchedulerSupplier> schedulersProvider) {
    this.localProvider = localProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ProfileRepository get() {
    return provideInstance(localProvider, schedulersProvider);
  }

  /**
   * Each provider is read once per call, the local store first and then the schedulers; create
   * only wraps the providers and builds nothing.
   */
  public static ProfileRepository provideInstance(Provider<ProfileService> localProvider,
      Provider<SchedulerSupplier> schedulersProvider) {
    return new ProfileRepository(localProvider.get(), schedulersProvider.get());
  }

  public static ProfileRepositoryFactory create(Provider<ProfileService> localProvider,
      Provider<SchedulerSupplier> schedulersProvider) {
    return new ProfileRepositoryFactory(localProvider, schedulersProvider);
  }
}
