/*
 * Stateless predicate, shared as INSTANCE, that passes connection events that are
 * ConnectingMessagingEvent, including its subtypes, and rejects all others.
 */
package com.evnevik.domain.notifications.push;

import io.reactivex.functions.Predicate;

import com.evnevik.domain.messaging.event.ConnectingMessagingEvent;
import com.evnevik.domain.messaging.event.MessagingConnectionEvent;

final class ChatEventFilter implements Predicate<MessagingConnectionEvent> {
  static final ChatEventFilter INSTANCE = new ChatEventFilter();

  @Override
  public boolean test(MessagingConnectionEvent it) {
    return it instanceof ConnectingMessagingEvent;
  }
}
