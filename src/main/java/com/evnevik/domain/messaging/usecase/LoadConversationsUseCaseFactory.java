/*
 * Dagger factory for LoadConversationsUseCase that holds providers for the scheduler, the
 * IncomingMessageProcessor (chatListProvider) and the ConversationRepository
 * (conversationProvider). Construction is deferred: the constructor and create only store the
 * providers. Each get goes through createUseCase to newInstance, which resolves all three and
 * builds a new use case.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversation.observer.IncomingMessageProcessor;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoadConversationsUseCaseFactory implements Factory<LoadConversationsUseCase> {
   private final Provider<SchedulerProvider> schedulerProvider;
   private final Provider<IncomingMessageProcessor> chatListProvider;
   private final Provider<ConversationRepository> conversationProvider;

   @Override
   public LoadConversationsUseCase get() {
      return this.createUseCase();
   }

   public LoadConversationsUseCaseFactory(
       Provider<SchedulerProvider> schedulerProvider,
       Provider<IncomingMessageProcessor> chatListProvider,
       Provider<ConversationRepository> conversationProvider) {
      this.schedulerProvider = schedulerProvider;
      this.chatListProvider = chatListProvider;
      this.conversationProvider = conversationProvider;
   }

   public LoadConversationsUseCase createUseCase() {
      return newInstance(this.schedulerProvider, this.chatListProvider, this.conversationProvider);
   }

   public static LoadConversationsUseCase newInstance(
       Provider<SchedulerProvider> schedulerProvider,
       Provider<IncomingMessageProcessor> chatListProvider,
       Provider<ConversationRepository> conversationProvider) {
      // Providers are resolved left to right and passed by position, so their order must match the
      // LoadConversationsUseCase constructor; a null provider fails here with a
      // NullPointerException.
      return new LoadConversationsUseCase(
          schedulerProvider.get(), chatListProvider.get(), conversationProvider.get());
   }

   public static LoadConversationsUseCaseFactory create(
       Provider<SchedulerProvider> schedulerProvider,
       Provider<IncomingMessageProcessor> chatListProvider,
       Provider<ConversationRepository> conversationProvider) {
      // Static entry point that resolves nothing.
      return new LoadConversationsUseCaseFactory(
          schedulerProvider, chatListProvider, conversationProvider);
   }
}
