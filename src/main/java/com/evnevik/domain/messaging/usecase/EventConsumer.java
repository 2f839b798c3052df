/*
 * Shared stateless RxJava consumer that logs each WritingStatusUpdateChatEvent at debug level
 * through Timber, formatting it with %s. The writing-status use case attaches it with doOnNext
 * before its filter, so every repository event is logged, including those the filter later drops.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.conversations.models.WritingStatusUpdateChatEvent;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class EventConsumer<T> implements Consumer<WritingStatusUpdateChatEvent> {
   public static final EventConsumer INSTANCE = new EventConsumer();

   @Override
   public final void accept(WritingStatusUpdateChatEvent event) {
      this.logEvent(event);
   }

   public final void logEvent(WritingStatusUpdateChatEvent event) {
      Timber.d("Received writing status update event - %s", event);
   }
}
