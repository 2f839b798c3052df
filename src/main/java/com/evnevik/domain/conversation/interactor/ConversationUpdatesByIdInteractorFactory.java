/*
 * Dagger factory that constructs ConversationUpdatesByIdInteractor instances from a scheduler
 * provider and an update observer provider. Both get and the static provideInstance resolve the
 * providers at the moment of construction, so each call produces a separate interactor. create
 * just wraps the providers.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.conversation.observer.UpdateConversationObserver;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConversationUpdatesByIdInteractorFactory implements Factory<ConversationUpdatesByIdInteractor> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UpdateConversationObserver> incomingConversationUpdateConsumerProvider;

  public ConversationUpdatesByIdInteractorFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UpdateConversationObserver> incomingConversationUpdateConsumerProvider) {
    this.schedulerProvider = schedulerProvider;
    this.incomingConversationUpdateConsumerProvider = incomingConversationUpdateConsumerProvider;
  }

  @Override
  public ConversationUpdatesByIdInteractor get() {
    // Delegates to provideInstance, so the instance path and the static path build the interactor
    // the same way.
    return provideInstance(schedulerProvider, incomingConversationUpdateConsumerProvider);
  }

  public static ConversationUpdatesByIdInteractor provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UpdateConversationObserver> incomingConversationUpdateConsumerProvider) {
    // Each call asks both providers again. Whether they return shared or fresh objects depends on
    // how they are bound, not on this factory.
    return new ConversationUpdatesByIdInteractor(
        schedulerProvider.get(),
        incomingConversationUpdateConsumerProvider.get());
  }

  /**
   * Stores the providers without calling them; resolution waits until get.
   */
  public static ConversationUpdatesByIdInteractorFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UpdateConversationObserver> incomingConversationUpdateConsumerProvider) {
    return new ConversationUpdatesByIdInteractorFactory(schedulerProvider, incomingConversationUpdateConsumerProvider);
  }
}
