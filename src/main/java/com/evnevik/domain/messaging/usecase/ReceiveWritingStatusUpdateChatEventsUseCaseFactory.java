/*
 * Dagger factory for ReceiveWritingStatusUpdateChatEventsUseCase built from a scheduler provider
 * and a MessageRepository provider. Each get builds a new use case through createUseCase and
 * newInstance, so use cases it creates share no timers, map or subject.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReceiveWritingStatusUpdateChatEventsUseCaseFactory implements Factory<ReceiveWritingStatusUpdateChatEventsUseCase> {
   private final Provider<SchedulerProvider> schedulerProvider;
   private final Provider<MessageRepository> chatMessageRepositoryProvider;

   @Override
   public ReceiveWritingStatusUpdateChatEventsUseCase get() {
      return this.createUseCase();
   }

   public ReceiveWritingStatusUpdateChatEventsUseCaseFactory(
       Provider<SchedulerProvider> schedulerProvider,
       Provider<MessageRepository> chatMessageRepositoryProvider) {
      this.schedulerProvider = schedulerProvider;
      this.chatMessageRepositoryProvider = chatMessageRepositoryProvider;
   }

   public ReceiveWritingStatusUpdateChatEventsUseCase createUseCase() {
      return newInstance(this.schedulerProvider, this.chatMessageRepositoryProvider);
   }

   public static ReceiveWritingStatusUpdateChatEventsUseCase newInstance(
       Provider<SchedulerProvider> schedulerProvider,
       Provider<MessageRepository> chatMessageRepositoryProvider) {
      // This runs the use case's constructor, which creates an Android Handler on the current
      // thread, so get must be called on a thread that has a Looper.
      return new ReceiveWritingStatusUpdateChatEventsUseCase(
          schedulerProvider.get(), chatMessageRepositoryProvider.get());
   }

   public static ReceiveWritingStatusUpdateChatEventsUseCaseFactory create(
       Provider<SchedulerProvider> schedulerProvider,
       Provider<MessageRepository> chatMessageRepositoryProvider) {
      // Only stores the providers.
      return new ReceiveWritingStatusUpdateChatEventsUseCaseFactory(
          schedulerProvider, chatMessageRepositoryProvider);
   }
}
