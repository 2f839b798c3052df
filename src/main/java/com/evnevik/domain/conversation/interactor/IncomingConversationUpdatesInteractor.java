/*
 * Exposes every conversation update event, unfiltered, as an Observable. The class extends
 * SingleUseCase, so buildObservable takes no parameters. Both constructor arguments are checked
 * with Kotlin's Intrinsics helpers, which throw on a null argument.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversation.observer.UpdateConversationObserver;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public class IncomingConversationUpdatesInteractor extends SingleUseCase<Conversation> {
  private final UpdateConversationObserver incomingConversationUpdateConsumer;

  public IncomingConversationUpdatesInteractor(
      SchedulerProvider schedulerProvider,
      UpdateConversationObserver incomingConversationUpdateConsumer
  ) {
    super(schedulerProvider);
    // These checks run after super, since Java requires the superclass call first.
    Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
    Intrinsics.checkParameterIsNotNull(
        incomingConversationUpdateConsumer, "incomingConversationUpdateConsumer");
    this.incomingConversationUpdateConsumer = incomingConversationUpdateConsumer;
  }

  @Override
  protected Observable<Conversation> buildObservable() {
    // Unlike the by-id interactor, there is no filter, so subscribers see updates for every
    // conversation.
    Observable<Conversation> observable = this.incomingConversationUpdateConsumer.getEventsStream().toObservable();
    // Throws if the converted stream is null, using the fixed message given as the second
    // argument.
    Intrinsics.checkExpressionValueIsNotNull(
        observable, "incomingConversationUpda\u2026          .toObservable()");
    return observable;
  }
}
