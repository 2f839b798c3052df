/*
 * Dagger factory for RemindUpdateUseCase that holds a scheduler provider and a repository provider
 * and resolves them lazily.
 */
package com.evnevik.domain.update.usecase;

import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.update.UpdateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemindUpdateUseCaseFactory implements Factory<RemindUpdateUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UpdateRepository> updateRepository;

  public RemindUpdateUseCaseFactory(Provider<SchedulerProvider> schedulerProvider,
      Provider<UpdateRepository> updateRepository) {
    this.schedulerProvider = schedulerProvider;
    this.updateRepository = updateRepository;
  }

  /**
   * Every call builds a separate use case, so callers do not share one instance through this
   * factory.
   */
  @Override
  public RemindUpdateUseCase get() {
    return newInstance(schedulerProvider, updateRepository);
  }

  public static RemindUpdateUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UpdateRepository> updateRepository) {
    return new RemindUpdateUseCaseFactory(schedulerProvider, updateRepository);
  }

  /**
   * Resolves both providers at call time and hands the results to the constructor positionally, so
   * the argument order must track the constructor's.
   */
  public static RemindUpdateUseCase newInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UpdateRepository> updateRepository) {
    return new RemindUpdateUseCase(schedulerProvider.get(), updateRepository.get());
  }
}
