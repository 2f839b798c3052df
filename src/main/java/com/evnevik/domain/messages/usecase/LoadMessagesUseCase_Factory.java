/*
 * Dagger factory for LoadMessagesUseCase: it keeps providers for the scheduler provider and both
 * repositories, and get delegates to newInstance, which resolves all three and constructs a new
 * use case on every call.
 */
package com.evnevik.domain.messages.usecase;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.messages.MessageRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class LoadMessagesUseCase_Factory implements Factory<LoadMessagesUseCase> {
  /**
   * A Provider wrapping the SchedulerProvider; newInstance calls get on it to obtain the instance
   * handed to the use case.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  public LoadMessagesUseCase_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<ConversationRepository> conversationRepositoryProvider) {

    this.schedulerProvider = schedulerProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
  }

  @Override
  public LoadMessagesUseCase get() {
    return newInstance(
        schedulerProvider, messageRepositoryProvider, conversationRepositoryProvider);
  }

  /**
   * create only stores the providers; none of them is resolved until get or newInstance runs.
   */
  public static LoadMessagesUseCase_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<ConversationRepository> conversationRepositoryProvider) {
    return new LoadMessagesUseCase_Factory(
        schedulerProvider, messageRepositoryProvider, conversationRepositoryProvider);
  }

  /**
   * Resolves each provider once per call, left to right as scheduler, message repository,
   * conversation repository, and passes the results positionally to the LoadMessagesUseCase
   * constructor.
   */
  public static LoadMessagesUseCase newInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<ConversationRepository> conversationRepositoryProvider) {
    return new LoadMessagesUseCase(
        schedulerProvider.get(), messageRepositoryProvider.get(), conversationRepositoryProvider.get());
  }
}
