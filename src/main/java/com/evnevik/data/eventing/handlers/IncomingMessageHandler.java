/*
 * Handles InvalidEventWithFallback events by storing a placeholder chat message in their place and
 * forwarding it to the incoming-message processor. lookup validates the event and reads the
 * conversation only to get its type. It then builds the message from the event's id, conversation
 * id and generation time, with content from the MessageContentMapper, saves it through
 * persistMessage and calls the processor. Each step runs only when the returned Completable is
 * subscribed, and only if the step before it succeeded.
 */
package com.evnevik.data.eventing.handlers;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.EncryptedMessage;
import com.evnevik.domain.conversations.models.IncomingMessage;
import com.evnevik.domain.conversations.models.MessageHeader;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.event.InvalidEventWithFallback;
import com.evnevik.domain.lookup.profile.ProfileLookup;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.conversation.observer.IncomingMessageProcessor;
import com.evnevik.domain.message.serialization.MessageContentMapper;
import io.reactivex.Completable;
import io.reactivex.Single;
import org.threeten.bp.LocalDateTime;
import timber.log.Timber;
import com.j.core.report.CrashReporter;
import kotlin.collections.CollectionsKt;

public final class IncomingMessageHandler implements ProfileLookup {

  private final MessageRepository chatMessageRepository;
  private final ConversationRepository conversationRepository;
  private final IncomingMessageProcessor incomingMessageConsumer;
  private final MessageContentMapper technicalMessageFactory;

  public IncomingMessageHandler(
      MessageRepository chatMessageRepository,
      ConversationRepository conversationRepository,
      IncomingMessageProcessor incomingMessageConsumer,
      MessageContentMapper technicalMessageFactory) {
    this.chatMessageRepository = chatMessageRepository;
    this.conversationRepository = conversationRepository;
    this.incomingMessageConsumer = incomingMessageConsumer;
    this.technicalMessageFactory = technicalMessageFactory;
  }

  @Override
  public boolean hasProfile(DomainEvent event) {
    // Only InvalidEventWithFallback events are routed to lookup, and every other event type
    // returns false.
    return event instanceof InvalidEventWithFallback;
  }

  @Override
  public Completable lookup(DomainEvent event) {
    Timber.d("Processing event %s", event);
    CrashReporter.report(
        !(event instanceof InvalidEventWithFallback), "Unexpected event type");
    // This cast runs before any Completable exists, so a wrong event type throws
    // ClassCastException straight to the caller rather than being caught by onErrorComplete below.
    InvalidEventWithFallback invalidEvent = (InvalidEventWithFallback) event;

    // Replaces the event with a technical message, stores it and forwards it to the consumer;
    // failures are logged and swallowed.
    return Completable.fromAction(
        () -> event.validate()
    )
        .andThen(conversationRepository.findConversation(invalidEvent.getConversationId()))
        .map(Conversation::getType)
        .map(conversationType -> {
          // Only the conversation's type reaches this point, and it is copied into the header
          // built below.
          PlainChatMessage message = buildPlainMessage(invalidEvent, conversationType);
          return message;
        })
        .flatMap(this::persistMessage)
        .flatMapCompletable(this::sendMessageToConsumer)
        .doOnError(error -> Timber.e(error, "Could not process event %s", event))
        .onErrorComplete();
  }

  private Single<PlainChatMessage> persistMessage(
      PlainChatMessage message) {
    // The same message instance is re-emitted once saveMessage completes, so the processor sees
    // only messages that were stored. A save error skips the processor call.
    return chatMessageRepository.saveMessage(message)
        .andThen(Single.just(message));
  }

  private PlainChatMessage buildPlainMessage(
      InvalidEventWithFallback invalidEvent, Conversation.ConversationType conversationType) {
    // The message takes the event's id as its own id and the event's generation time as sentAt. It
    // is marked RECEIVED and carries the mapper's unsupported-event content.
    return new PlainChatMessage.PlainChatMessageBuilder()
        .setHeader(buildMessageHeader(
            invalidEvent.getIdCopy(),
            invalidEvent.getConversationIdCopy(),
            invalidEvent.getGeneratedAtCopy(),
            conversationType
        ))
        .setContent(technicalMessageFactory.unsupportedEventContent())
        .setStatus(MessageStatus.RECEIVED)
        .build();
  }

  private MessageHeader buildMessageHeader(
      String messageId,
      String conversationId,
      LocalDateTime sentAt,
      Conversation.ConversationType conversationType) {
    // The header has no sender id, no recipients and CipherParams.EMPTY. Only the id, conversation
    // id, sentAt and conversation type come from the event and the conversation.
    return new MessageHeader.MessageHeaderBuilder()
        .setId(messageId)
        .setConversationId(conversationId)
        .setSenderProfileId("")
        .setRecipientProfileIds(CollectionsKt.emptyList())
        .setSentAt(sentAt)
        .setEncryptionKey(CipherParams.EMPTY)
        .setConversationType(conversationType)
        .build();
  }

  private Completable sendMessageToConsumer(PlainChatMessage message) {
    // fromAction defers the processor call to subscription, and an exception from onMessage
    // becomes an error that lookup logs and then drops.
    return Completable.fromAction(() -> incomingMessageConsumer.onMessage(
        createIncomingMessage(message)));
  }

  private IncomingMessage createIncomingMessage(PlainChatMessage message) {
    // Same wrapping as in AbstractMessageSaver: the stored header with no keys, plus the content
    // as a separate argument.
    return IncomingMessage.of(new EncryptedMessage.EncryptedMessageBuilder()
        .setHeader(message.getHeader())
        .setPayload("")
        .setKeys(CollectionsKt.emptyList())
        .build(),
        message.getContent()
    );
  }
}
