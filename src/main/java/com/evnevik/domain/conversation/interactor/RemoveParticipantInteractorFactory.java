/*
 * Dagger factory for RemoveParticipantInteractor. It holds providers for the scheduler, the
 * conversation repository and the MessageCommands used to announce removals. get and the static
 * provideInstance resolve all three on every call and build a new interactor. create wraps the
 * providers without resolving them.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.message.serialization.MessageCommands;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoveParticipantInteractorFactory implements Factory<RemoveParticipantInteractor> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  private final Provider<MessageCommands> participantRemovalNotifierProvider;

  public RemoveParticipantInteractorFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<MessageCommands> participantRemovalNotifierProvider) {
    this.schedulerProvider = schedulerProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.participantRemovalNotifierProvider = participantRemovalNotifierProvider;
  }

  @Override
  public RemoveParticipantInteractor get() {
    // Delegates to the static method so argument order is defined once.
    return provideInstance(schedulerProvider, conversationRepositoryProvider, participantRemovalNotifierProvider);
  }

  public static RemoveParticipantInteractor provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<MessageCommands> participantRemovalNotifierProvider) {
    // Order is scheduler, then repository, then the MessageCommands value that the interactor uses
    // to notify members after the remote conversation is recreated.
    return new RemoveParticipantInteractor(
        schedulerProvider.get(),
        conversationRepositoryProvider.get(),
        participantRemovalNotifierProvider.get());
  }

  /**
   * Only captures the providers; no dependency is created until get is invoked.
   */
  public static RemoveParticipantInteractorFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<MessageCommands> participantRemovalNotifierProvider) {
    return new RemoveParticipantInteractorFactory(schedulerProvider, conversationRepositoryProvider, participantRemovalNotifierProvider);
  }
}
