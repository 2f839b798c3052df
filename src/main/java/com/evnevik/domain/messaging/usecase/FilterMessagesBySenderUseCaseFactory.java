/*
 * Supplies FilterMessagesBySenderUseCase instances for dependency injection. get() delegates to
 * provideInstance, which resolves a scheduler provider and a message sender from the providers and
 * builds a new use case on every call. create wraps the providers in a factory without resolving
 * them. Because the factory shares the use case's package, it can reach the package-private
 * constructor.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FilterMessagesBySenderUseCaseFactory
    implements Factory<FilterMessagesBySenderUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageSender> outgoingMessageQueueProvider;

  public FilterMessagesBySenderUseCaseFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageSender> outgoingMessageQueueProvider) {
    this.schedulerProvider = schedulerProvider;
    this.outgoingMessageQueueProvider = outgoingMessageQueueProvider;
  }

  @Override
  public FilterMessagesBySenderUseCase get() {
    return provideInstance(schedulerProvider, outgoingMessageQueueProvider);
  }

  public static FilterMessagesBySenderUseCase provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageSender> outgoingMessageQueueProvider) {
    // Providers are resolved on each call, so every instance may receive whatever objects the
    // providers hand out at that moment.
    return new FilterMessagesBySenderUseCase(
        schedulerProvider.get(),
        outgoingMessageQueueProvider.get());
  }

  public static FilterMessagesBySenderUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageSender> outgoingMessageQueueProvider) {
    return new FilterMessagesBySenderUseCaseFactory(
        schedulerProvider, outgoingMessageQueueProvider);
  }
}
