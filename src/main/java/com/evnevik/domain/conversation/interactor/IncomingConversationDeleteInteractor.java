/*
 * Watches the stream of deleted-conversation events and passes on those for one conversation id.
 * The constructor rejects null dependencies through Kotlin's Intrinsics checks, and
 * buildObservable checks that the stream it built is non-null before returning it. Matching is
 * done by an anonymous Predicate whose test delegates to matches, which rejects a null event and
 * then calls isSameConversation.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversation.observer.DeleteConversationObserver;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public class IncomingConversationDeleteInteractor extends UseCase<String, Conversation> {
  private final DeleteConversationObserver incomingConversationDeleteConsumer;

  public IncomingConversationDeleteInteractor(
      SchedulerProvider schedulerProvider,
      DeleteConversationObserver incomingConversationDeleteConsumer
  ) {
    super(schedulerProvider);
    // These checks come after super because Java requires the superclass call first. A null
    // schedulerProvider has therefore already reached UseCase's constructor before this check
    // throws.
    Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
    Intrinsics.checkParameterIsNotNull(
        incomingConversationDeleteConsumer, "incomingConversationDeleteConsumer");
    this.incomingConversationDeleteConsumer = incomingConversationDeleteConsumer;
  }

  @Override
  protected Observable<Conversation> buildObservable(final String conversationId
  ) {
    // The anonymous predicate captures conversationId, so each built stream filters on the id it
    // was built with.
    Observable<Conversation> observable = this.incomingConversationDeleteConsumer
        .getEventsStream()
        .filter(new Predicate<Conversation>() {
          @Override public boolean test(Conversation item) {
            return matches(item);
          }

          // A null event fails this check and throws, which ends the stream with an error instead
          // of skipping the event.
          public final boolean matches(Conversation conversation) {
            Intrinsics.checkParameterIsNotNull(conversation, "conversation");
            return isSameConversation(conversationId, conversation);
          }
        })
        .toObservable();
    // Throws if toObservable returned null, using the fixed message given as the second argument.
    Intrinsics.checkExpressionValueIsNotNull(
        observable, "incomingConversationDele\u2026          .toObservable()");
    return observable;
  }

  // A null id matches every deleted conversation.
  private final boolean isSameConversation(String conversationId, Conversation conversation) {
    // areEqual compares without risk of a null dereference, so an event with a null id fails to
    // match a non-null conversationId instead of throwing. For example, id "a" passes only events
    // whose getId() returns "a".
    return conversationId == null || Intrinsics.areEqual(conversation.getId(), conversationId);
  }
}
