/*
 * Turns decoded content into a received chat message, stores it, and then hands it to the
 * incoming-message processor. createSaveAndFlushMessage chains createPlainMessage into
 * saveAndFlushMessage. The processor is called only after the repository's save completes, so a
 * failed save reaches the caller without notifying it. Subclasses get these steps as protected
 * final helpers, and the class declares none of ProfileLookup's methods itself.
 */
package com.evnevik.data.eventing.handlers;

import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.EncryptedMessage;
import com.evnevik.domain.conversations.models.IncomingMessage;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.lookup.profile.ProfileLookup;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.message.factory.MessageFactory;
import com.evnevik.domain.conversation.observer.IncomingMessageProcessor;
import io.reactivex.Completable;
import io.reactivex.Single;
import kotlin.Unit;
import org.threeten.bp.LocalDateTime;
import kotlin.collections.CollectionsKt;

public abstract class AbstractMessageSaver implements ProfileLookup {

  private final IncomingMessageProcessor incomingMessageConsumer;
  private final MessageFactory plainChatMessageFactory;
  private final MessageRepository chatMessageRepository;

  public AbstractMessageSaver(
      IncomingMessageProcessor incommingMessageConsumer,
      MessageFactory plainChatMessageFactory,
      MessageRepository chatMessageRepository) {
    this.incomingMessageConsumer = incommingMessageConsumer;
    this.plainChatMessageFactory = plainChatMessageFactory;
    this.chatMessageRepository = chatMessageRepository;
  }

  protected final Completable createSaveAndFlushMessage(
      Conversation conversation,
      MessageContent messageContent,
      String eventId,
      LocalDateTime expiresAt) {
    // fromCallable defers building the message until subscription, so an exception from the
    // factory arrives as onError of the returned Completable instead of being thrown to the
    // caller.
    return Single.fromCallable(() -> createPlainMessage(conversation, messageContent, eventId, expiresAt))
        .flatMapCompletable(message -> saveAndFlushMessage(message));
  }

  protected final PlainChatMessage createPlainMessage(
      Conversation conversation,
      MessageContent messageContent,
      String eventId,
      LocalDateTime expiresAt) {
    // Every message made here is stamped RECEIVED, and the caller's expiry is passed straight to
    // the factory.
    return plainChatMessageFactory
        .createMessageWithStatus(conversation, messageContent, eventId,
            MessageStatus.RECEIVED, expiresAt);
  }

  protected final Completable saveAndFlushMessage(PlainChatMessage message) {
    return chatMessageRepository.saveMessage(message)
        .andThen(Completable.fromCallable(() -> {
          flushMessage(message);

          return Unit.INSTANCE;
        }));
  }

  private void flushMessage(PlainChatMessage message) {
    // The processor gets a wrapper that carries the stored message's header and no keys, while the
    // message content goes alongside as the second argument of IncomingMessage.of.
    incomingMessageConsumer.onMessage(IncomingMessage.of(
        new EncryptedMessage.EncryptedMessageBuilder()
            .setHeader(message.getHeader())
            .setPayload("")
            .setKeys(CollectionsKt.emptyList())
            .build(),
        message.getContent()));
  }
}
