/*
 * Supplies MarkConversationReadUseCase instances for dependency injection. get() delegates to
 * provideInstance, which resolves a scheduler provider and a message repository and constructs a
 * new use case on every call. create only stores the two providers in a new factory.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MarkConversationReadUseCaseFactory implements Factory<MarkConversationReadUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageRepository> repositoryProvider;

  public MarkConversationReadUseCaseFactory(
      Provider<SchedulerProvider> schedulerProvider, Provider<MessageRepository> repositoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MarkConversationReadUseCase get() {
    return provideInstance(schedulerProvider, repositoryProvider);
  }

  public static MarkConversationReadUseCase provideInstance(
      Provider<SchedulerProvider> schedulerProvider, Provider<MessageRepository> repositoryProvider) {
    // Providers are resolved here on each call, so no instance is shared between calls by this
    // factory.
    return new MarkConversationReadUseCase(schedulerProvider.get(), repositoryProvider.get());
  }

  public static MarkConversationReadUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProvider, Provider<MessageRepository> repositoryProvider) {
    return new MarkConversationReadUseCaseFactory(schedulerProvider, repositoryProvider);
  }
}
