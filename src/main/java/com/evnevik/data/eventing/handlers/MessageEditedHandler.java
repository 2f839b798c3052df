package com.evnevik.data.eventing.handlers;

import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.event.MessageEditedEvent;
import com.evnevik.domain.lookup.profile.ProfileLookup;
import com.evnevik.domain.messaging.MessageRepository;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import timber.log.Timber;

/**
 * Applies edit events to the message store, then republishes them to observers.
 */
public final class MessageEditedHandler implements ProfileLookup {
  private final MessageRepository chatMessageRepository;

  private final c.a.i.c_2<MessageEditedEvent> messageEditedEventsStream;

  public MessageEditedHandler(MessageRepository chatMessageRepository) {
    this.chatMessageRepository = chatMessageRepository;

    messageEditedEventsStream = c.a.i.c_2.j();
  }

  @Override
  public boolean hasProfile(DomainEvent event) {
    return event instanceof MessageEditedEvent;
  }

  /**
   * Only events whose repository edit completed are ever emitted here.
   */
  public Flowable<MessageEditedEvent> observeEditedEvents() {
    return messageEditedEventsStream;
  }

  @Override
  public Completable lookup(DomainEvent event) {
    Timber.d("Processing event %s", event);
    com.j.a.a.a_2.a(
        !(event instanceof MessageEditedEvent), "Unexpected event type");
    MessageEditedEvent messageEditedEvent = (MessageEditedEvent) event;
    MessageEditedEvent.EditPayload payload = messageEditedEvent.getPayloadRaw();

    // If editMessage fails, nothing is published and the error reaches the caller. This handler
    // does not swallow it.
    return chatMessageRepository.editMessage(
            payload.getOriginalMessage().getId(),
            payload.getEditedMessage().getId()
        )
        .andThen(notifyMessageEditEvent(messageEditedEvent));
  }

  private Completable notifyMessageEditEvent(MessageEditedEvent messageEditedEvent) {
    // onNext fires only when the returned Completable is subscribed, not when lookup is called.
    return Completable.fromAction(() -> messageEditedEventsStream.onNext(messageEditedEvent));
  }
}
