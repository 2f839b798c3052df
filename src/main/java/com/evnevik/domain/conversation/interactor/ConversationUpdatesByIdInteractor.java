/*
 * Narrows the shared stream of conversation update events to those whose id equals the requested
 * id. The observer's events stream is filtered and then converted to the Observable that
 * buildObservable must return.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversation.observer.UpdateConversationObserver;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

public class ConversationUpdatesByIdInteractor extends UseCase<String, Conversation> {
  private final UpdateConversationObserver incomingConversationUpdateConsumer;

  public ConversationUpdatesByIdInteractor(
      SchedulerProvider schedulerProvider,
      UpdateConversationObserver incomingConversationUpdateConsumer
  ) {
    super(schedulerProvider);
    this.incomingConversationUpdateConsumer = incomingConversationUpdateConsumer;
  }

  @Override
  protected Observable<Conversation> buildObservable(String conversationId) {
    // Each subscription filters the same events stream. Events for other conversations are
    // dropped, not held back.
    return incomingConversationUpdateConsumer.getEventsStream()
        .filter((Predicate<Conversation>) conversation -> isConversationWithId(conversationId, conversation))
        .toObservable();
  }

  /**
   * Calls equals on the event's id, so an event with a null id throws, and the error ends the
   * stream. A null conversationId simply never matches.
   */
  private static boolean isConversationWithId(String conversationId, Conversation conversation)
      throws Exception {
    return conversation.getId().equals(conversationId);
  }
}
