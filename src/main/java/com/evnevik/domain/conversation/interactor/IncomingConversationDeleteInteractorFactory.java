/*
 * Dagger factory that supplies IncomingConversationDeleteInteractor, resolving the scheduler
 * provider and the delete-event observer provider each time an interactor is built. get forwards
 * its stored providers to provideInstance, and create only stores them.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.conversation.observer.DeleteConversationObserver;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class IncomingConversationDeleteInteractorFactory implements Factory<IncomingConversationDeleteInteractor> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DeleteConversationObserver> incomingConversationDeleteConsumerProvider;

  public IncomingConversationDeleteInteractorFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DeleteConversationObserver> incomingConversationDeleteConsumerProvider) {
    this.schedulerProvider = schedulerProvider;
    this.incomingConversationDeleteConsumerProvider = incomingConversationDeleteConsumerProvider;
  }

  @Override
  public IncomingConversationDeleteInteractor get() {
    // Shares provideInstance with static callers, so both paths construct the interactor
    // identically.
    return provideInstance(schedulerProvider, incomingConversationDeleteConsumerProvider);
  }

  public static IncomingConversationDeleteInteractor provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DeleteConversationObserver> incomingConversationDeleteConsumerProvider) {
    // If either provider returns null, the interactor constructor's Intrinsics checks throw here,
    // at construction, rather than later at subscription.
    return new IncomingConversationDeleteInteractor(
        schedulerProvider.get(),
        incomingConversationDeleteConsumerProvider.get());
  }

  /**
   * Wraps the providers without calling them; nothing is resolved until get.
   */
  public static IncomingConversationDeleteInteractorFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DeleteConversationObserver> incomingConversationDeleteConsumerProvider) {
    return new IncomingConversationDeleteInteractorFactory(schedulerProvider, incomingConversationDeleteConsumerProvider);
  }
}
