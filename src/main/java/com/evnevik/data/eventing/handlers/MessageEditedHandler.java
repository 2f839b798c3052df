/*
 * Applies message-edit events to stored messages and then announces each applied edit on a stream.
 * lookup writes the edited text over the original message's content through the repository. Only
 * after that completes does it push the event to a PublishProcessor, which observeEditedEvents
 * exposes.
 */
package com.evnevik.data.eventing.handlers;

import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.event.MessageEditedEvent;
import com.evnevik.domain.lookup.profile.ProfileLookup;
import com.evnevik.domain.messaging.MessageRepository;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import timber.log.Timber;
import com.j.core.report.CrashReporter;
import io.reactivex.processors.PublishProcessor;

public final class MessageEditedHandler implements ProfileLookup {
  private final MessageRepository chatMessageRepository;

  /**
   * A PublishProcessor keeps no history, so subscribers see only the events published after they
   * subscribe.
   */
  private final PublishProcessor<MessageEditedEvent> messageEditedEventsStream;

  public MessageEditedHandler(MessageRepository chatMessageRepository) {
    this.chatMessageRepository = chatMessageRepository;

    messageEditedEventsStream = PublishProcessor.create();
  }

  @Override
  public boolean hasProfile(DomainEvent event) {
    return event instanceof MessageEditedEvent;
  }

  public Flowable<MessageEditedEvent> observeEditedEvents() {
    return messageEditedEventsStream;
  }

  @Override
  public Completable lookup(DomainEvent event) {
    Timber.d("Processing event %s", event);
    CrashReporter.report(
        !(event instanceof MessageEditedEvent), "Unexpected event type");
    MessageEditedEvent messageEditedEvent = (MessageEditedEvent) event;
    // The payload is read as soon as lookup is called, before the returned Completable is
    // subscribed, so anything getDecryptedPayload throws goes straight to the caller.
    MessageEditedEvent.EditPayload payload = messageEditedEvent.getDecryptedPayload();

    // If editContent fails, nothing is published and the error reaches the caller. This handler
    // does not swallow it.
    return chatMessageRepository.editContent(
            payload.getOriginalMessage().getId(),
            payload.getEditedMessage().getText()
        )
        .andThen(notifyMessageEditEvent(messageEditedEvent));
  }

  private Completable notifyMessageEditEvent(MessageEditedEvent messageEditedEvent) {
    // onNext runs only when the chain reaches it after a successful edit, so the stream never
    // reports an edit whose save failed.
    return Completable.fromAction(() -> messageEditedEventsStream.onNext(messageEditedEvent));
  }
}
