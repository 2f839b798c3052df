/*
 * Hands a conversation id straight to the repository's observeConversation and returns its stream
 * of PlainChatMessage values unchanged. The class adds only the scheduler provider passed to
 * UseCase.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Observable;

public class GetConversationInteractor extends UseCase<String, PlainChatMessage> {
  private final ConversationRepository conversationRepository;

  public GetConversationInteractor(
      SchedulerProvider schedulerProvider, ConversationRepository conversationRepository
  ) {
    super(schedulerProvider);
    this.conversationRepository = conversationRepository;
  }

  @Override
  protected Observable<PlainChatMessage> buildObservable(String conversationId) {
    // There is no filtering or mapping, so what the repository emits, and when it completes or
    // fails, is exactly what subscribers see.
    return conversationRepository.observeConversation(conversationId);
  }
}
