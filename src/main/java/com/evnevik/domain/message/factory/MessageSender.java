package com.evnevik.domain.message.factory;

import android.net.Uri;

import c.a.b_2;
import c.a.n;
import c.a.w;

import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.conversations.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageHeader;
import com.evnevik.domain.conversations.models.MessageSentConfirmation;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.messaging.AttachmentDownloader;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.message.upload.MessageUploadRepository;
import com.evnevik.domain.message.upload.UriMediaRepository;
import com.evnevik.domain.messaging.exception.InvalidMessageKeysException;
import com.evnevik.domain.messaging.exception.MessagingException;
import com.evnevik.domain.messaging.exception.MessagingFailureException;
import com.evnevik.domain.messaging.exception.MessagingInterruptedException;
import com.evnevik.domain.scheduling.SchedulerProvider;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Queues outgoing chat messages and sends them one at a time when a flush is requested. Connection
 * errors are retried within a time window. Any other failure marks every unsent message as failed.
 * Status changes are published on messageSubject.
 */
public class MessageSender {

  private final SchedulerProvider schedulerProvider;
  private final ConversationRepository conversationRepository;
  private final MessageRepository messageRepository;
  private final UpdateClock clock;
  private final MessageUploadRepository attachmentStore;
  private final RetryPolicy retryPolicy;
  private final UriMediaRepository mediaEncryptor;
  private final MessageFactory messageFactory;
  private final AttachmentDownloader keyFetcher;

  /**
   * Carries every status change, both SENT and SENDING_ERROR. observeMessageUpdates hands out this
   * same instance.
   */
  private final c.a.k.b_2<PlainChatMessage> messageSubject = c.a.k.b_2.a();
  // Triggered when user wants to flush unsent messages
  private final c.a.k.b_2<Boolean> flushSubject = c.a.k.b_2.a();

  private final c.a.b.a_2 disposables = new c.a.b.a_2();

  /**
   * Filled only after a message has been saved, and polled by flushPending. failAllUnsent and
   * failUnsentMessages empty it completely.
   */
  private final Queue<PlainChatMessage> pendingMessages = new LinkedList<>();
  /**
   * While true, flush requests are dropped rather than queued, so only one flush runs at a time.
   */
  private boolean isFlushing = false;

  public MessageSender(SchedulerProvider schedulerProvider,
      ConversationRepository conversationRepository, MessageRepository messageRepository,
      UpdateClock clock, MessageUploadRepository attachmentStore, RetryPolicy retryPolicy,
      UriMediaRepository mediaEncryptor, MessageFactory messageFactory,
      AttachmentDownloader keyFetcher) {
    this.schedulerProvider = schedulerProvider;
    this.conversationRepository = conversationRepository;
    this.messageRepository = messageRepository;
    this.clock = clock;
    this.attachmentStore = attachmentStore;
    this.retryPolicy = retryPolicy;
    this.mediaEncryptor = mediaEncryptor;
    this.messageFactory = messageFactory;
    this.keyFetcher = keyFetcher;

    // Will be triggered each time flush flow needs to be started, but it will also
    // fetch new sending items when finished sending previous queue.
    disposables.a(subscribeToFlushRequests());
  }

  public void flushUnsentMessages() {
    h.a.a_2.c("Flushing unsent messages");
    flushSubject.onNext(true);
  }

  /**
   * The message is queued only after the save. An offline sender's message waits in the queue
   * until some later flushUnsentMessages. Both branches emit the original message.
   */
  public w<PlainChatMessage> addMessage(PlainChatMessage message,
      boolean isSenderOnline) {
    h.a.a_2.a("addMessageToQueue %s", message);

    // Add to DB
    b_2 saveMessage = messageRepository.saveMessage(message)
      .b(() -> {
        h.a.a_2.c("Saved message %s", message.getHeader().getId());
      });

    // Triggers sending messages, if sender is online
    if (isSenderOnline) {
      return saveMessage
        .b(b_2.a(() -> {
          pendingMessages.add(message);
        }))
        .a(w.a(message))
        .a((PlainChatMessage savedMessage) -> flushUnsentMessages());
    }

    return saveMessage
      .b(b_2.a(() -> {
        pendingMessages.add(message);
      }))
      .a(w.a(message));
  }

  /*
   * Sends a message. After message is sent, an update will be emitted on {@link this#observeMessageUpdates} Handles chat errors and
   * retries.
   */
  public w<PlainChatMessage> sendNewMessage(Conversation model, MessageContent messageContent) {
    PlainChatMessage message = messageFactory.createMessage(model, messageContent);
    boolean isSenderOnline = model.isSentToBackend();

    // isSentToBackend alone decides whether sending starts now.
    return addMessage(message, isSenderOnline);
  }

  public n<PlainChatMessage> observeMessageUpdates() {
    return messageSubject;
  }

  /**
   * Cleans up subscriptions related to message sending
   */
  public void dispose() {
    disposables.dispose();
  }

  //region sendNewMessage helpers

  /**
   * Saves the message and sends it right away.
   */
  public w<PlainChatMessage> sendAndDispatch(Conversation model, MessageContent messageContent) {

    PlainChatMessage message = messageFactory.createMessage(model, messageContent);

    b_2 prepareAndSaveMessage = messageRepository.saveMessage(message);

    w<OutgoingMessage> processMessage =
      w.a(new OutgoingMessage(message.getHeader(), message.getContent(),
          clock.currentDateTime(), message.getAttachmentUri(), message.getThumbnailUri()))
        .a(this::processValidMessage);

    return prepareAndSaveMessage.a(processMessage)
      .e(outgoingMessage -> message);
  }

  /**
   * Marks all messages not sent to backend as failed.
   */
  public b_2 failUnsentMessages(String conversationId) {

    n<List<PlainChatMessage>> loadUnsentMessages = messageRepository.loadMessagesFor(conversationId)
      .e()
      .doOnNext(unsentMessages -> {
        h.a.a_2.b("Marking all unsent messages as failed for conversation %s", conversationId);
      });

    n<PlainChatMessage> dispatchMessages = loadUnsentMessages.flatMapIterable(unsentMessages -> unsentMessages)
      .map(this::markSendingError)
      .doOnNext(this::dispatchMessage);

    b_2 persistMessages = dispatchMessages.flatMapCompletable(messageRepository::saveMessage);

    return persistMessages.b(b_2.a(pendingMessages::clear));
  }

  //endregion

  //region flushUnsendMessages helpers

  /**
   * Handles flush requests one at a time and starts a new flush when the previous one asks for it.
   */
  private c.a.b.b_2 subscribeToFlushRequests() {
    return flushSubject
      .observeOn(schedulerProvider.io())
      .doOnNext(shouldFlush -> {
        h.a.a_2.b("Trying to flush unsent messages. Is currently sending: %b", isFlushing);
      })
      .filter(__ -> !isFlushing)  // Flush only when not processing
      .doOnNext(__ -> isFlushing = true)
      .flatMapSingle(__ -> flushPending())
      .doOnNext(__ -> isFlushing = false)
      .subscribe(shouldTriggerStorageFlush -> {
        // The new request is made after isFlushing was reset above, so it passes the filter and
        // sends the next message.
        if (shouldTriggerStorageFlush) {
          h.a.a_2.b("Will trigger flushing of unsent messages again");
          flushUnsentMessages();
        } else {
          h.a.a_2.b("Sending finished, it will not be triggered again");
        }
      });
  }

  /**
   * Sends the next pending message.
   *
   * Emissions: true - indicates that flushing messages will be triggered again. false - indicates that there is nothing left to send
   */
  private w<Boolean> flushPending() {
    return pollNextMessage()
      .e(this::wrapMessage)
      .a(this::sendWithRetry)
      .b(__ -> h.a.a_2.b("No more unsent messages"))
      .g(__ -> w.a(false));
  }

  private OutgoingMessage wrapMessage(PlainChatMessage message) {
    return new OutgoingMessage(message.getHeader(), message.getContent(),
        clock.currentDateTime(), message.getAttachmentUri(), message.getThumbnailUri());
  }

  //endregion

  //region flushPending helpers

  private w<PlainChatMessage> pollNextMessage() {
    PlainChatMessage messageFromQueue = pendingMessages.poll();
    if (messageFromQueue == null) {
      h.a.a_2.b("No messages in queue to send, checking DB");
      // With an empty queue, the latest stored message is the only candidate.
      return loadUnsentFromDb();
    }
    return w.a(messageFromQueue);
  }

  private w<PlainChatMessage> loadUnsentFromDb() {
    return messageRepository.findLatestMessage().a(this::checkUnsentMessage);
  }

  /**
   * An expired candidate fails every unsent message and yields NoSuchElementException instead of a
   * message.
   */
  private w<PlainChatMessage> checkUnsentMessage(PlainChatMessage message) {
    if (isMessageExpired(message)) {
      return failAllUnsent().a(w.a(new NoSuchElementException()));
    } else {
      return w.a(message);
    }
  }

  /**
   * Offsets the header timestamp by the policy's max attempt count and compares it with the
   * current time.
   */
  private boolean isMessageExpired(PlainChatMessage message) {
    return message.getHeader().getTimestamp()
      .d(retryPolicy.getMaxAttempts())
      .c(clock.currentDateTime());
  }

  /**
   * Only retryable errors reach scheduleRetry. For any other error, processValidMessage has
   * already failed all unsent messages and emits the message as if it were done, which yields
   * true.
   */
  private w<Boolean> sendWithRetry(OutgoingMessage msg) {
    return processValidMessage(msg)
      .e(__ -> true)
      .g(__ -> scheduleRetry(msg));
  }

  /**
   * Waits getRetryDelayMs (3000 ms by default) on the ui scheduler before the next attempt. When
   * the window is over, everything unsent is failed, but true is still emitted so the flush
   * continues.
   */
  private w<Boolean> scheduleRetry(OutgoingMessage msg) {
    if (shouldRetrySending(msg)) {
      return w.a(true)
        .a(retryPolicy.getRetryDelayMs(), TimeUnit.MILLISECONDS, schedulerProvider.ui())
        .a((Boolean __) -> sendWithRetry(msg));
    }
    return failAllUnsent().a(w.a(true));
  }

  /**
   * Attempts are bounded by time, not by counting. With DefaultRetryPolicy the message timestamp
   * is shifted by 10 seconds and the current time by 3000 ms before the two are compared.
   */
  private boolean shouldRetrySending(OutgoingMessage msg) {
    org.c.a.g_2 now = clock.currentDateTime();
    org.c.a.g_2 msgTimestamp = msg.getTimestamp().a(retryPolicy.getMaxAttempts(), org.c.a.d.b_2.SECONDS);
    org.c.a.g_2 nowWithRetryDelay = now.a(retryPolicy.getRetryDelayMs(), org.c.a.d.b_2.MILLIS);
    boolean shouldRetry = msgTimestamp.b(nowWithRetryDelay);
    h.a.a_2.b("shouldRetryMessageSending? %s %s %b", msgTimestamp, nowWithRetryDelay, shouldRetry);
    return shouldRetry;
  }

  private w<OutgoingMessage> processValidMessage(OutgoingMessage outgoingMessage) {
    h.a.a_2.c("processValidMessage %s, %s", outgoingMessage.getHeader().getId(),
        outgoingMessage.getHeader().getTimestamp());
    // Encrypt and upload attachments, send the message and persist its sent status

    String messageId = outgoingMessage.getHeader().getId();
    // Order matters: encryption precedes upload, upload precedes sending, and the SENT status is
    // saved only after the backend confirms.
    return w.a(outgoingMessage)
      .a(this::encryptAttachmentIfNeeded)
      .a(this::uploadAttachment)
      .a(this::sendAndConfirm)
      .a(this::updateSentStatus)
      .a(sent -> {
        h.a.a_2.a("Message sent %s - [%s]",
            messageId,
            outgoingMessage.getContent().getText());
        dispatchSentConfirmation(sent);
        return w.a(outgoingMessage);
      })
      .g(err -> {
        // Retryable errors pass through to sendWithRetry. Any other error fails all unsent
        // messages and ends the chain with the message.
        if (isRetryableError(err)) {
          h.a.a_2.c("Connection problem, message %s will be retried. Exception: %s", messageId,
              err.getClass());
          return w.a(err);
        } else {
          h.a.a_2.d(err, "Could not send message %s", messageId);
          // Not retryable: mark all unsent messages as failed
          return failAllUnsent().a(w.a(outgoingMessage));
        }
      });
  }

  /**
   * Covers messages of every conversation. Each is marked SENDING_ERROR, published and saved, then
   * the queue is cleared.
   */
  private b_2 failAllUnsent() {
    return messageRepository.loadAllMessages()
      .e()
      .doOnNext(unsentMessages -> {
        h.a.a_2.b("Marking all unsent messages as failed");
      })
      .flatMapIterable(unsentMessages -> unsentMessages)
      .map(this::markSendingError)
      .doOnNext(this::dispatchMessage)
      .flatMapCompletable(messageRepository::saveMessage)
      .b(b_2.a(this::clearQueue));
  }

  private void clearQueue() {
    pendingMessages.clear();
  }

  private void dispatchSentConfirmation(OutgoingMessage sent) {
    h.a.a_2.b("dispatchMessageSentConfirmation %s %s", sent.getContent().getText(),
        sent.getHeader().getExpiresAt());
    PlainChatMessage updatedMessage = buildSentMessage(sent.getHeader(), sent.getContent(), MessageStatus.SENT);

    messageSubject.onNext(updatedMessage);
  }

  //endregion

  //region sendNewMessage/flushPending helpers

  private void dispatchMessage(PlainChatMessage message) {
    h.a.a_2.a("Message dispatched as %s, %s - [%s]", message.getStatus(), message.getHeader().getId(),
        message.getContent().getText());
    messageSubject.onNext(message);
  }

  private PlainChatMessage markSendingError(PlainChatMessage message) {
    return buildSentMessage(message.getHeader(), message.getContent(), MessageStatus.SENDING_ERROR);
  }

  /**
   * Only the exception itself is checked, not its cause. Everything else counts as final.
   */
  private boolean isRetryableError(Throwable exception) {
    return exception instanceof MessagingInterruptedException
      || exception instanceof UnknownHostException
      || exception instanceof TimeoutException;
  }

  /**
   * Recovery runs in this order. After invalid keys or a MessagingException, the message is resent
   * once; a second failure is not retried within this step. A timeout is checked via REST instead.
   * All remaining failures go through handleDuplicateId.
   */
  private w<OutgoingMessage> sendAndConfirm(OutgoingMessage outgoingMessage) {
    MessageHeader header = outgoingMessage.getHeader();
    MessageContent content = outgoingMessage.getContent();

    return prepareKeysForSend(header, content)
      .g(throwable -> {
        if (throwable instanceof InvalidMessageKeysException) {
          return handleInvalidKeys(header, content, throwable);
        }
        if (throwable instanceof TimeoutException) {
          h.a.a_2.e("Got timeout while sending message %s via WS, will check delivery via REST",
              header.getId());
          return checkDeliveryViaRest(throwable, header);
        }
        if (throwable instanceof MessagingException) {
          h.a.a_2.d("Cannot send message, trying to enforce InitKey fetch. Error: %s",
              throwable.getMessage());
          // retry with the new init keys.
          return prepareKeysForSend(header, content);
        }
        h.a.a_2.e("Unknown error while sending a message: %s", throwable.getMessage());
        return w.a(throwable);
      })
      .e(sentMessage -> onSentConfirmation(header, content, outgoingMessage, sentMessage))
      .g(error -> handleFailedSend(outgoingMessage, error))
      .b(err -> h.a.a_2.d("Cannot send message %s", header.getId()));
  }

  /**
   * Mutates the header in place, so updateSentStatus later saves the backend timestamp and
   * conversation id.
   */
  private OutgoingMessage onSentConfirmation(MessageHeader header, MessageContent content, OutgoingMessage outgoingMessage,
      MessageSentConfirmation sentMessageContent) {
    h.a.a_2.b("messageSentConfirmation %s", sentMessageContent);

    updateMessageTime(header, content, sentMessageContent);
    updateConversationId(header, sentMessageContent);
    return outgoingMessage;
  }

  private w<OutgoingMessage> handleFailedSend(OutgoingMessage outgoingMessage, Throwable throwable) {
    return handleDuplicateId(outgoingMessage, throwable);
  }

  /**
   * After a timeout on the WS, checks via REST whether the backend received the message.
   *
   * @param exception exception that caused flow to attempt redelivery check
   */
  private w<MessageSentConfirmation> checkDeliveryViaRest(Throwable exception,
      MessageHeader header) {
    return messageRepository.findContact(header.getId())
      .d(msg -> keyFetcher.fetchAttachment(header))
      .a((Throwable throwable) -> checkDeliveryByConversation(exception, header.getId()))
      .a(w.a(new MessageSentConfirmation(header.getId(), header.getConversationId(), header.getTimestamp())));
  }

  private b_2 checkDeliveryByConversation(Throwable exception, String messageId) {
    return messageRepository.findMessage(messageId)
      .e(status -> status.getStatus() == MessageStatus.SENT)
      .d(sent -> sent ? b_2.a() : b_2.a(exception));
  }

  //endregion

  //region sendAndConfirm helpers

  private void updateConversationId(MessageHeader header, MessageSentConfirmation messageSentResponse) {
    // When the backend reports another conversation id, the header takes it over so the saved
    // message follows it.
    if (!header.getConversationId().equals(messageSentResponse.getConversationId())) {
      h.a.a_2.b("need to update conversation id for message %s from %s to %s", header.getId(),
          header.getConversationId(), messageSentResponse.getConversationId());
      header.setConversationId(messageSentResponse.getConversationId());
    }
  }

  private w<OutgoingMessage> handleDuplicateId(OutgoingMessage outgoingMessage, Throwable throwable) {
    // Every MessagingFailureException counts as a duplicate id. The message then continues to
    // updateSentStatus as sent.
    if (throwable instanceof MessagingFailureException) {
      h.a.a_2.c("Received Duplicated Message ID error for %s. Assuming the message was already sent",
          outgoingMessage.getHeader().getId());
      return w.a(outgoingMessage);
    }
    return w.a(throwable);
  }

  private void updateMessageTime(MessageHeader header, MessageContent content, MessageSentConfirmation messageSentResponse) {
    h.a.a_2.b("Updating message time %s, [%s], %s to %s", header.getId(),
        content.getText(),
        header.getTimestamp(),
        messageSentResponse.getTimestamp());
    header.setTimestamp(messageSentResponse.getTimestamp());
  }

  private w<MessageSentConfirmation> handleInvalidKeys(MessageHeader header,
      MessageContent content, Throwable throwable) {

    InvalidMessageKeysException exception = (InvalidMessageKeysException) throwable;

    h.a.a_2.c("Didn't send message, some message keys are invalid: %s", throwable.toString());
    List<b_2> tasks = new ArrayList<>();

    // Archive and delete run only for non-empty lists, and both finish before the single resend.
    if (!exception.getConversationsToArchive().isEmpty()) {
      tasks.add(conversationRepository.archiveConversations(exception.getConversationsToArchive()));
    }

    if (!exception.getConversationsToDelete().isEmpty()) {
      tasks.add(conversationRepository.deleteConversations(exception.getConversationsToDelete()));
    }

    return b_2.a(tasks)
      .a(prepareKeysForSend(header, content));
  }

  /**
   * Every call sends the message again through conversationRepository.sendChatMessage; callers
   * rely on this as the resend.
   */
  private w<MessageSentConfirmation> prepareKeysForSend(MessageHeader header, MessageContent content) {
    return conversationRepository.sendChatMessage(header, content)
      .a(messageRepository::loadConversation);
  }

  private w<OutgoingMessage> encryptAttachmentIfNeeded(OutgoingMessage outgoingMessage) {
    h.a.a_2.b("encryptAttachmentIfNeeded %s", outgoingMessage);

    MessageType contentType = outgoingMessage.getContent().getType();
    if (!isAttachmentType(contentType)) {
      return w.a(outgoingMessage);
    }

    // Runs for every attachment type, even when the message carries no attachment.
    attachmentStore.updateStatus(outgoingMessage.getHeader().getId(), toAttachmentType(contentType));

    if (!outgoingMessage.hasAttachment()) {
      return w.a(outgoingMessage);
    }

    Uri attachmentUri = Uri.parse(outgoingMessage.getAttachmentUri());

    b_2 b = b_2.a();
    // No default is needed: isAttachmentType above admits only these three types. VIDEO
    // additionally needs a thumbnail URI.
    switch (contentType) {
      case PHOTO:
        b = mediaEncryptor.sendMedia(attachmentUri, outgoingMessage.getHeader());
        break;
      case DOCUMENT:
        b = mediaEncryptor.saveMedia(attachmentUri, outgoingMessage.getHeader());
        break;
      case VIDEO:
        Uri thumbnailUri = Uri.parse(outgoingMessage.getThumbnailUri());
        b = mediaEncryptor.sendMediaWithThumbnail(attachmentUri, thumbnailUri, outgoingMessage.getHeader());
    }
    return b.a(w.a(outgoingMessage));
  }

  private boolean isAttachmentType(MessageType contentType) {
    return contentType == MessageType.PHOTO
      || contentType == MessageType.VIDEO
      || contentType == MessageType.DOCUMENT;
  }

  private AttachmentType toAttachmentType(MessageType contentType) {
    switch (contentType) {
      case PHOTO:
        return AttachmentType.PHOTO;
      case DOCUMENT:
        return AttachmentType.DOCUMENT;
      case VIDEO:
        return AttachmentType.VIDEO;
      default:
        throw new IllegalArgumentException(
          "cannot map given messageContentType to attachment type" + contentType);
    }
  }

  /**
   * Uploads for every attachment type, including messages whose encryption was skipped for lack of
   * an attachment.
   */
  private w<OutgoingMessage> uploadAttachment(OutgoingMessage outgoingMessage) {
    MessageType contentType = outgoingMessage.getContent().getType();
    switch (contentType) {
      case PHOTO:
      case DOCUMENT:
      case VIDEO:
        return uploadDocument(outgoingMessage);
      default:
        return w.a(outgoingMessage);
    }
  }

  private w<OutgoingMessage> updateSentStatus(OutgoingMessage outgoingMessage) {

    // expiresAt counts from the moment of sending, not from creation. A null expiresIn leaves
    // expiresAt as it was.
    if (outgoingMessage.getHeader().getExpiresIn() != null) {
      outgoingMessage.getHeader()
        .setExpiresAt(clock.currentDateTime().d(outgoingMessage.getHeader().getExpiresIn()));
    }

    PlainChatMessage newMsg = buildSentMessage(outgoingMessage.getHeader(), outgoingMessage.getContent(), MessageStatus.SENT);

    return messageRepository.saveMessage(newMsg)
      .b(() -> {
        h.a.a_2.b("Updating message sent status %s, %s, %s, %s", outgoingMessage.getHeader().getId(),
            outgoingMessage.getContent().getText(), outgoingMessage.getHeader().getTimestamp(),
            outgoingMessage.getHeader().getExpiresAt());
      })
      .a(w.a(outgoingMessage));
  }

  private w<OutgoingMessage> uploadDocument(OutgoingMessage outgoingMessage) {
    h.a.a_2.b("Sending document: %s", outgoingMessage.getContent());
    return attachmentStore.sendMessage(outgoingMessage.getHeader(), outgoingMessage.getContent())
      .a(w.a(outgoingMessage));
  }

  /**
   * Despite the name, the status argument decides. It builds both SENT and SENDING_ERROR messages.
   */
  private PlainChatMessage buildSentMessage(MessageHeader header, MessageContent content, MessageStatus sent) {
    return new PlainChatMessage.PlainChatMessageBuilder()
      .setHeader(header)
      .setContent(content)
      .setStatus(sent)
      .build();
  }

  //endregion
}
