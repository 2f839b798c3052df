/*
 * Supplies LoadMessagesUseCase instances for dependency injection. get() delegates to
 * provideInstance, which resolves a scheduler provider and a message repository and constructs a
 * new use case on every call. create only stores the two providers in a new factory.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoadMessagesUseCaseFactory implements Factory<LoadMessagesUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageRepository> repositoryProvider;

  public LoadMessagesUseCaseFactory(
      Provider<SchedulerProvider> schedulerProvider, Provider<MessageRepository> repositoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadMessagesUseCase get() {
    return provideInstance(schedulerProvider, repositoryProvider);
  }

  public static LoadMessagesUseCase provideInstance(
      Provider<SchedulerProvider> schedulerProvider, Provider<MessageRepository> repositoryProvider) {
    // Both providers are resolved at this call, not when the factory was built.
    return new LoadMessagesUseCase(schedulerProvider.get(), repositoryProvider.get());
  }

  public static LoadMessagesUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProvider, Provider<MessageRepository> repositoryProvider) {
    return new LoadMessagesUseCaseFactory(schedulerProvider, repositoryProvider);
  }
}
