/*
 * Deletes a conversation through the repository, then emits a copy of the given conversation with
 * its deleted-on-backend flag set to true. The emitted value is rebuilt from the input through
 * toBuilder.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Observable;

public class MarkConversationReadInteractor extends UseCase<Conversation, Conversation> {
  private final ConversationRepository conversationRepository;

  public MarkConversationReadInteractor(
      SchedulerProvider schedulerProvider, ConversationRepository conversationRepository
  ) {
    super(schedulerProvider);
    this.conversationRepository = conversationRepository;
  }

  @Override
  protected Observable<Conversation> buildObservable(Conversation params) {
    // andThen subscribes to the single emission only after deleteConversation completes. If the
    // delete fails, the error passes through and no conversation is emitted. The copy itself is
    // built when the Observable is assembled, not after the delete.
    return conversationRepository.deleteConversation(params.getId())
        .andThen(Observable.just(params.toBuilder()
            .setDeletedOnBackend(true)
            .build()));
  }
}
