/*
 * Supplies AwaitConversationEventUseCase instances for dependency injection. get() passes both
 * providers to provideInstance, which resolves a scheduler provider and an event source from them
 * and calls the constructor. Each get() therefore builds a new use case, and nothing is cached
 * here. create only wraps the two providers in a factory and does not resolve them.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.conversation.observer.ConversationReadObserver;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AwaitConversationEventUseCaseFactory implements Factory<AwaitConversationEventUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ConversationReadObserver> chatEventSourceProvider;

  public AwaitConversationEventUseCaseFactory(
      Provider<SchedulerProvider> schedulerProvider, Provider<ConversationReadObserver> chatEventSourceProvider) {
    this.schedulerProvider = schedulerProvider;
    this.chatEventSourceProvider = chatEventSourceProvider;
  }

  @Override
  public AwaitConversationEventUseCase get() {
    return provideInstance(schedulerProvider, chatEventSourceProvider);
  }

  public static AwaitConversationEventUseCase provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationReadObserver> chatEventSourceProvider) {
    // Both providers are resolved here, on each call and in argument order, not when the factory
    // is created.
    return new AwaitConversationEventUseCase(schedulerProvider.get(), chatEventSourceProvider.get());
  }

  public static AwaitConversationEventUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationReadObserver> chatEventSourceProvider) {
    return new AwaitConversationEventUseCaseFactory(schedulerProvider, chatEventSourceProvider);
  }
}
