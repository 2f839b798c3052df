/*
 * Dagger factory that builds an IgnoreUpdateUseCase from a scheduler provider and a repository
 * provider, resolving both only when get() or newInstance runs.
 */
package com.evnevik.domain.update.usecase;

import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.update.UpdateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IgnoreUpdateUseCaseFactory implements Factory<IgnoreUpdateUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UpdateRepository> updateRepository;

  public IgnoreUpdateUseCaseFactory(Provider<SchedulerProvider> schedulerProvider,
      Provider<UpdateRepository> updateRepository) {
    this.schedulerProvider = schedulerProvider;
    this.updateRepository = updateRepository;
  }

  /**
   * Returns a new use case on every call, with no caching in this factory.
   */
  @Override
  public IgnoreUpdateUseCase get() {
    return newInstance(schedulerProvider, updateRepository);
  }

  public static IgnoreUpdateUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProvider, Provider<UpdateRepository> updateRepository) {
    return new IgnoreUpdateUseCaseFactory(schedulerProvider, updateRepository);
  }

  /**
   * Calls get() on each provider and passes the results to the constructor in its parameter order,
   * scheduler first.
   */
  public static IgnoreUpdateUseCase newInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UpdateRepository> updateRepository) {
    return new IgnoreUpdateUseCase(schedulerProvider.get(), updateRepository.get());
  }
}
