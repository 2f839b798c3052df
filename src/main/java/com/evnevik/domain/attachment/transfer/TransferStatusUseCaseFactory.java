/*
 * Dagger Factory that builds a new TransferStatusUseCase on each get call by resolving the
 * scheduler and state store providers inside newInstance. create wraps the two providers. The use
 * case reads the UI scheduler from the resolved scheduler provider once, at construction.
 */
package com.evnevik.domain.attachment.transfer;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.evnevik.domain.messaging.attachment.transfer.TransferStateStore;
import com.evnevik.domain.scheduling.SchedulerProvider;

public final class TransferStatusUseCaseFactory implements Factory<TransferStatusUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<TransferStateStore> repositoryProvider;

  @Override
  public TransferStatusUseCase get() {
    return createUseCase();
  }

  public TransferStatusUseCaseFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<TransferStateStore> repositoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public TransferStatusUseCase createUseCase() {
    return newInstance(schedulerProvider, repositoryProvider);
  }

  public static TransferStatusUseCase newInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<TransferStateStore> repositoryProvider) {
    // The scheduler provider is resolved first, matching the constructor's parameter order.
    return
        new TransferStatusUseCase(schedulerProvider.get(), repositoryProvider.get());
  }

  public static TransferStatusUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<TransferStateStore> repositoryProvider) {
    return new TransferStatusUseCaseFactory(schedulerProvider, repositoryProvider);
  }
}
