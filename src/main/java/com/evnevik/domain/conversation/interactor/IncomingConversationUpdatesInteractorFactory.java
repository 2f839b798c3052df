/*
 * Dagger factory for IncomingConversationUpdatesInteractor. It keeps a scheduler provider and an
 * update-observer provider, and both get and the static provideInstance resolve them each time, so
 * every call builds a new interactor. create only wraps the two providers.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.conversation.observer.UpdateConversationObserver;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class IncomingConversationUpdatesInteractorFactory implements Factory<IncomingConversationUpdatesInteractor> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UpdateConversationObserver> incomingConversationUpdateConsumerProvider;

  public IncomingConversationUpdatesInteractorFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UpdateConversationObserver> incomingConversationUpdateConsumerProvider) {
    this.schedulerProvider = schedulerProvider;
    this.incomingConversationUpdateConsumerProvider = incomingConversationUpdateConsumerProvider;
  }

  @Override
  public IncomingConversationUpdatesInteractor get() {
    // Routes through provideInstance so the instance and static paths cannot drift apart.
    return provideInstance(schedulerProvider, incomingConversationUpdateConsumerProvider);
  }

  public static IncomingConversationUpdatesInteractor provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UpdateConversationObserver> incomingConversationUpdateConsumerProvider) {
    // A null from either provider makes the interactor constructor's Intrinsics checks throw at
    // this point.
    return new IncomingConversationUpdatesInteractor(
        schedulerProvider.get(),
        incomingConversationUpdateConsumerProvider.get());
  }

  /**
   * Stores the providers unresolved; they are first called when get runs.
   */
  public static IncomingConversationUpdatesInteractorFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UpdateConversationObserver> incomingConversationUpdateConsumerProvider) {
    return new IncomingConversationUpdatesInteractorFactory(schedulerProvider, incomingConversationUpdateConsumerProvider);
  }
}
