package com.evnevik.domain.attachment.transfer;

import a.a.c_2;
import javax.a.a_2;

import com.evnevik.domain.messaging.attachment.transfer.TransferStateStore;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Builds a new TransferStatusUseCase on every get(); nothing is cached.
 */
public final class TransferStatusUseCaseFactory implements c_2<TransferStatusUseCase> {
  private final a_2<SchedulerProvider> schedulerProvider;

  private final a_2<TransferStateStore> repositoryProvider;

  @Override
  public TransferStatusUseCase get() {
    return createUseCase();
  }

  public TransferStatusUseCaseFactory(
      a_2<SchedulerProvider> schedulerProvider,
      a_2<TransferStateStore> repositoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public TransferStatusUseCase createUseCase() {
    return newInstance(schedulerProvider, repositoryProvider);
  }

  public static TransferStatusUseCase newInstance(
      a_2<SchedulerProvider> schedulerProvider,
      a_2<TransferStateStore> repositoryProvider) {
    // Both dependencies are fetched from their holders at build time, not when the factory is
    // created.
    return
        new TransferStatusUseCase(schedulerProvider.get(), repositoryProvider.get());
  }

  public static TransferStatusUseCaseFactory create(
      a_2<SchedulerProvider> schedulerProvider,
      a_2<TransferStateStore> repositoryProvider) {
    return new TransferStatusUseCaseFactory(schedulerProvider, repositoryProvider);
  }
}
