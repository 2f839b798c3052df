/*
 * Dagger factory for ReceiveConversationReadChatEventsUseCase that stores a scheduler provider and
 * a ConversationReadObserver provider. get goes through createUseCase to the static newInstance,
 * which resolves both providers and builds a new use case on every call.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.conversation.observer.ConversationReadObserver;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectionUseCaseFactory implements Factory<ReceiveConversationReadChatEventsUseCase> {
   private final Provider<SchedulerProvider> schedulerProvider;
   private final Provider<ConversationReadObserver> chatProvider;

   @Override
   public ReceiveConversationReadChatEventsUseCase get() {
      return this.createUseCase();
   }

   public ConnectionUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationReadObserver> chatProvider) {
      this.schedulerProvider = schedulerProvider;
      this.chatProvider = chatProvider;
   }

   public ReceiveConversationReadChatEventsUseCase createUseCase() {
      return newInstance(this.schedulerProvider, this.chatProvider);
   }

   /**
    * The scheduler provider is resolved before the observer provider, following Java's
    * left-to-right argument order, and both values are passed to the constructor by position.
    */
   public static ReceiveConversationReadChatEventsUseCase newInstance(
       Provider<SchedulerProvider> schedulerProvider, Provider<ConversationReadObserver> chatProvider) {
      return new ReceiveConversationReadChatEventsUseCase(schedulerProvider.get(), chatProvider.get());
   }

   /**
    * Only wraps the providers; nothing is resolved until get is called.
    */
   public static ConnectionUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationReadObserver> chatProvider) {
      return new ConnectionUseCaseFactory(schedulerProvider, chatProvider);
   }
}
