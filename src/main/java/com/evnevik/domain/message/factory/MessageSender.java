/*
 * Saves, queues and sends chat messages. addMessage and sendNewMessage save a message, queue it in
 * memory and, for an online sender, request a flush; the subscription made in the constructor runs
 * flushes one at a time, sends one message per pass and requests another pass whenever a pass ends
 * with true. Each send encrypts and uploads any attachment, sends the encrypted message, recovers
 * from key, timeout and duplicate-ID errors, then saves the message as SENT and emits it on
 * messageSubject. Retryable network errors are retried until the RetryPolicy window runs out;
 * other failures and expiry mark every message from loadAllMessages as SENDING_ERROR and clear the
 * queue.
 */
package com.evnevik.domain.message.factory;

import android.net.Uri;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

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
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import org.threeten.bp.temporal.ChronoUnit;
import io.reactivex.disposables.Disposable;
import org.threeten.bp.LocalDateTime;
import timber.log.Timber;

public class MessageSender {

  private final SchedulerProvider schedulerProvider;
  private final ConversationRepository conversationRepository;
  private final MessageRepository messageRepository;
  private final UpdateClock clock;
  private final MessageUploadRepository attachmentStore;
  private final RetryPolicy retryPolicy;
  private final UriMediaRepository mediaEncryptor;
  private final MessageFactory messageFactory;
  /**
   * Used only to acknowledge a message that the REST lookup in checkDeliveryViaRest finds on the
   * backend.
   */
  private final AttachmentDownloader ackSender;

  /**
   * Hot subject with no replay: SENDING_ERROR and SENT updates reach only the subscribers present
   * when they are emitted.
   */
  private final PublishSubject<PlainChatMessage> messageSubject = PublishSubject.create();
  // Triggered when user wants to flush unsent messages
  private final PublishSubject<Boolean> flushSubject = PublishSubject.create();

  private final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Filled only after a message has been saved, and polled by flushPending. failAllUnsent empties
   * it completely; failUnsentMessages removes the messages of its conversation.
   */
  private final Queue<PlainChatMessage> pendingMessages = new ConcurrentLinkedQueue<>();
  /**
   * True from the start of a flush pass until flushPending emits. It is volatile because the reset
   * can run off the UI thread, for example after a retry delay on the io scheduler.
   */
  private volatile boolean isFlushing = false;

  public MessageSender(SchedulerProvider schedulerProvider,
      ConversationRepository conversationRepository, MessageRepository messageRepository,
      UpdateClock clock, MessageUploadRepository attachmentStore, RetryPolicy retryPolicy,
      UriMediaRepository mediaEncryptor, MessageFactory messageFactory,
      AttachmentDownloader ackSender) {
    this.schedulerProvider = schedulerProvider;
    this.conversationRepository = conversationRepository;
    this.messageRepository = messageRepository;
    this.clock = clock;
    this.attachmentStore = attachmentStore;
    this.retryPolicy = retryPolicy;
    this.mediaEncryptor = mediaEncryptor;
    this.messageFactory = messageFactory;
    this.ackSender = ackSender;

    // Will be triggered each time flush flow needs to be started, but it will also
    // fetch new sending items when finished sending previous queue.
    disposables.add(subscribeToFlushRequests());
  }

  /**
   * A request made while a pass is running is dropped by the filter in subscribeToFlushRequests.
   * The message is not lost: a pass that handled a message ends with true and starts the next
   * pass, which polls the queue again.
   */
  public void flushUnsentMessages() {
    Timber.i("Flushing unsent messages");
    flushSubject.onNext(true);
  }

  /**
   * Lazy: nothing is saved until the returned Single is subscribed. The message joins
   * pendingMessages only after the save completes, so a failed save reaches the subscriber as an
   * error and leaves the queue unchanged. For an offline sender the message waits in the queue
   * until a later flush request.
   */
  public Single<PlainChatMessage> addMessage(PlainChatMessage message,
      boolean isSenderOnline) {
    Timber.v("addMessageToQueue %s", message);

    // Add to DB
    Completable saveMessage = messageRepository.saveMessage(message)
      .doOnComplete(() -> {
        Timber.i("Saved message %s", message.getHeader().getId());
      });

    // Triggers sending messages, if sender is online
    if (isSenderOnline) {
      // The flush is requested only once the Single succeeds, which is after the message has been
      // queued, so the following pass can poll this message.
      return saveMessage
        .andThen(Completable.fromAction(() -> {
          pendingMessages.add(message);
        }))
        .andThen(Single.just(message))
        .doOnSuccess((PlainChatMessage savedMessage) -> flushUnsentMessages());
    }

    return saveMessage
      .andThen(Completable.fromAction(() -> {
        pendingMessages.add(message);
      }))
      .andThen(Single.just(message));
  }

  /*
   * Sends a message. After message is sent, an update will be emitted on {@link this#observeMessageUpdates} Handles chat errors and
   * retries.
   */
  public Single<PlainChatMessage> sendNewMessage(Conversation model, MessageContent messageContent) {
    PlainChatMessage message = messageFactory.createMessage(model, messageContent);
    // Whether a flush is requested right away depends on the conversation's isSentToBackend flag.
    boolean isSenderOnline = model.isSentToBackend();

    return addMessage(message, isSenderOnline);
  }

  /**
   * Returns the hot subject itself, so subscribers receive only updates emitted after they
   * subscribe.
   */
  public Observable<PlainChatMessage> observeMessageUpdates() {
    return messageSubject;
  }

  /**
   * Cleans up subscriptions related to message sending
   */
  public void dispose() {
    // Ends the flush subscription, after which flushUnsentMessages has no effect. messageSubject
    // is not completed.
    disposables.dispose();
  }

  //region sendNewMessage helpers

  /**
   * Saves the message and sends it right away.
   */
  public Single<PlainChatMessage> sendAndDispatch(Conversation model, MessageContent messageContent) {

    PlainChatMessage message = messageFactory.createMessage(model, messageContent);

    Completable prepareAndSaveMessage = messageRepository.saveMessage(message);

    // The OutgoingMessage timestamp is the current clock time. No retry wraps this call: a
    // retryable error reaches the subscriber as an error, while a non-retryable one fails all
    // unsent messages and still lets the Single succeed.
    Single<OutgoingMessage> processMessage =
      Single.just(new OutgoingMessage(message.getHeader(), message.getContent(),
          clock.currentDateTime(), message.getAttachmentUriString(), message.getThumbnailUriString()))
        .flatMap(this::processValidMessage);

    // Emits the original PlainChatMessage and not the SENT copy, which goes out on messageSubject.
    // This path does not add the message to pendingMessages.
    return prepareAndSaveMessage.andThen(processMessage)
      .map(outgoingMessage -> message);
  }

  /**
   * Marks all messages not sent to backend as failed.
   */
  public Completable failUnsentMessages(String conversationId) {

    // Every message that loadMessagesFor returns for the conversation is marked, whatever its
    // current status.
    Observable<List<PlainChatMessage>> loadUnsentMessages = messageRepository.loadMessagesFor(conversationId)
      .toObservable()
      .doOnNext(unsentMessages -> {
        Timber.d("Marking all unsent messages as failed for conversation %s", conversationId);
      });

    Observable<PlainChatMessage> dispatchMessages = loadUnsentMessages.flatMapIterable(unsentMessages -> unsentMessages)
      .map(this::markSendingError)
      .doOnNext(this::dispatchMessage);

    Completable persistMessages = dispatchMessages.flatMapCompletable(messageRepository::saveMessage);

    // Queue entries are removed only after every save completes, so the next flush pass does not
    // send messages that were just marked failed. A failed save leaves the queue untouched.
    return persistMessages.andThen(Completable.fromAction(() -> removeQueued(conversationId)));
  }

  //endregion

  //region flushUnsendMessages helpers

  /**
   * Handles flush requests one at a time and starts a new flush when the previous one asks for it.
   */
  private Disposable subscribeToFlushRequests() {
    // The UI scheduler runs the filter and the flag update for each request in turn. flushPending
    // turns every error into false, so a failed pass does not end this subscription. Each true
    // starts another pass, so queued messages are sent one by one until a pass ends with false.
    return flushSubject
      .observeOn(schedulerProvider.ui())
      .doOnNext(shouldFlush -> {
        Timber.d("Trying to flush unsent messages. Is currently sending: %b", isFlushing);
      })
      .filter(__ -> !isFlushing)  // Flush only when not processing
      .doOnNext(__ -> isFlushing = true)
      .flatMapSingle(__ -> flushPending())
      .doOnNext(__ -> isFlushing = false)
      .subscribe(shouldTriggerStorageFlush -> {
        if (shouldTriggerStorageFlush) {
          Timber.d("Will trigger flushing of unsent messages again");
          flushUnsentMessages();
        } else {
          Timber.d("Sending finished, it will not be triggered again");
        }
      });
  }

  /**
   * Sends the next pending message.
   *
   * Emissions: true - indicates that flushing messages will be triggered again. false - indicates that there is nothing left to send
   */
  private Single<Boolean> flushPending() {
    // Ends with false only through an error: an empty queue together with an expired or missing
    // latest message in the repository, or a failing repository call. A message that is sent, sent
    // after retries or failed by policy ends the pass with true.
    return pollNextMessage()
      .map(this::wrapMessage)
      .flatMap(this::sendWithRetry)
      .doOnError(__ -> Timber.d("No more unsent messages"))
      .onErrorResumeNext(__ -> Single.just(false));
  }

  private OutgoingMessage wrapMessage(PlainChatMessage message) {
    // The timestamp is taken when the pass picks up the message, not from the header's sentAt, so
    // the retry window in shouldRetrySending starts at that moment.
    return new OutgoingMessage(message.getHeader(), message.getContent(),
        clock.currentDateTime(), message.getAttachmentUriString(), message.getThumbnailUriString());
  }

  //endregion

  //region flushPending helpers

  private Single<PlainChatMessage> pollNextMessage() {
    // Messages queued in memory go first. Only when the queue is empty does the pass fall back to
    // the repository's latest message.
    PlainChatMessage messageFromQueue = pendingMessages.poll();
    if (messageFromQueue == null) {
      Timber.d("No messages in queue to send, checking DB");
      return loadUnsentFromDb();
    }
    return Single.just(messageFromQueue);
  }

  private Single<PlainChatMessage> loadUnsentFromDb() {
    return messageRepository.findLatestMessage().flatMap(this::checkUnsentMessage);
  }

  private Single<PlainChatMessage> checkUnsentMessage(PlainChatMessage message) {
    if (isMessageExpired(message)) {
      // An expired latest message fails every message from loadAllMessages. The pass then ends
      // with NoSuchElementException, which flushPending turns into false.
      return failAllUnsent().andThen(Single.error(new NoSuchElementException()));
    } else {
      return Single.just(message);
    }
  }

  private boolean isMessageExpired(PlainChatMessage message) {
    // A message is expired when sentAt plus getMaxAttempts seconds lies before now. With a limit
    // of 10 and sentAt t, a pass at t+11 s fails everything, while a pass at t+9 s sends the
    // message.
    return message.getHeader().getSentAt()
      .plusSeconds(retryPolicy.getMaxAttempts())
      .isBefore(clock.currentDateTime());
  }

  private Single<Boolean> sendWithRetry(OutgoingMessage msg) {
    // processValidMessage turns non-retryable send errors into success, so this handler sees only
    // retryable errors and failures of that cleanup.
    return processValidMessage(msg)
      .map(__ -> true)
      .onErrorResumeNext(__ -> scheduleRetry(msg));
  }

  private Single<Boolean> scheduleRetry(OutgoingMessage msg) {
    if (shouldRetrySending(msg)) {
      // The wait runs on the io scheduler, so the retried send and the rest of the pass continue
      // on that thread.
      return Single.just(true)
        .delay(retryPolicy.getRetryDelayMs(), TimeUnit.MILLISECONDS, schedulerProvider.io())
        .flatMap((Boolean __) -> sendWithRetry(msg));
    }
    // Out of time: every message from loadAllMessages is marked failed and the queue is cleared.
    // True still starts a new pass, which finds the queue empty and checks the repository.
    return failAllUnsent().andThen(Single.just(true));
  }

  private boolean shouldRetrySending(OutgoingMessage msg) {
    LocalDateTime now = clock.currentDateTime();
    LocalDateTime msgTimestamp = msg.getTimestamp().plus(retryPolicy.getMaxAttempts(), ChronoUnit.SECONDS);
    LocalDateTime nowWithRetryDelay = now.plus(retryPolicy.getRetryDelayMs(), ChronoUnit.MILLIS);
    // Retries while the timestamp plus getMaxAttempts seconds is later than now plus one delay.
    // With 10 and 3000 ms, checks made at t, t+3 and t+6 s pass, and one at t+9 s fails because
    // t+10 is not after t+12. So at most three retries follow the first attempt.
    boolean shouldRetry = msgTimestamp.isAfter(nowWithRetryDelay);
    Timber.d("shouldRetryMessageSending? %s %s %b", msgTimestamp, nowWithRetryDelay, shouldRetry);
    return shouldRetry;
  }

  private Single<OutgoingMessage> processValidMessage(OutgoingMessage outgoingMessage) {
    Timber.i("processValidMessage %s, %s", outgoingMessage.getHeader().getId(),
        outgoingMessage.getHeader().getSentAt());
    // Encrypt and upload attachments, send the message and persist its sent status

    String messageId = outgoingMessage.getHeader().getId();
    // The steps run in order: the attachment is encrypted before upload, the message is sent only
    // after the upload, and SENT is saved only after the backend confirms.
    return Single.just(outgoingMessage)
      .flatMap(this::encryptAttachmentIfNeeded)
      .flatMap(this::uploadAttachment)
      .flatMap(this::sendAndConfirm)
      .flatMap(this::updateSentStatus)
      .flatMap(sent -> {
        Timber.v("Message sent %s - [%s]",
            messageId,
            outgoingMessage.getContent().getText());
        // SENT is emitted only after updateSentStatus has saved it.
        dispatchSentConfirmation(sent);
        return Single.just(outgoingMessage);
      })
      .onErrorResumeNext(err -> {
        // Retryable errors propagate so that sendWithRetry can schedule another attempt. Any other
        // error marks every message from loadAllMessages as SENDING_ERROR and then succeeds, so
        // callers see the send as finished.
        if (isRetryableError(err)) {
          Timber.i("Connection problem, message %s will be retried. Exception: %s", messageId,
              err.getClass());
          return Single.error(err);
        } else {
          Timber.w(err, "Could not send message %s", messageId);
          // Not retryable: mark all unsent messages as failed
          return failAllUnsent().andThen(Single.just(outgoingMessage));
        }
      });
  }

  private Completable failAllUnsent() {
    // Every message that loadAllMessages returns is marked SENDING_ERROR, emitted and saved,
    // whatever its status. The queue is cleared only after all saves complete.
    return messageRepository.loadAllMessages()
      .toObservable()
      .doOnNext(unsentMessages -> {
        Timber.d("Marking all unsent messages as failed");
      })
      .flatMapIterable(unsentMessages -> unsentMessages)
      .map(this::markSendingError)
      .doOnNext(this::dispatchMessage)
      .flatMapCompletable(messageRepository::saveMessage)
      .andThen(Completable.fromAction(this::clearQueue));
  }

  private void clearQueue() {
    pendingMessages.clear();
  }

  private void removeQueued(String conversationId) {
    // The ConcurrentLinkedQueue iterator supports remove and does not throw
    // ConcurrentModificationException while other threads add messages.
    Iterator<PlainChatMessage> it = pendingMessages.iterator();
    while (it.hasNext()) {
      if (conversationId.equals(it.next().getHeader().getConversationId())) {
        it.remove();
      }
    }
  }

  private void dispatchSentConfirmation(OutgoingMessage sent) {
    Timber.d("dispatchMessageSentConfirmation %s %s", sent.getContent().getText(),
        sent.getHeader().getExpirationTime());
    // Built from the header as changed by onSentConfirmation and updateSentStatus, so the emitted
    // message carries the backend's time, its conversation id and any expiration time.
    PlainChatMessage updatedMessage = buildSentMessage(sent.getHeader(), sent.getContent(), MessageStatus.SENT);

    messageSubject.onNext(updatedMessage);
  }

  //endregion

  //region sendNewMessage/flushPending helpers

  private void dispatchMessage(PlainChatMessage message) {
    Timber.v("Message dispatched as %s, %s - [%s]", message.getStatus(), message.getHeader().getId(),
        message.getContent().getText());
    messageSubject.onNext(message);
  }

  private PlainChatMessage markSendingError(PlainChatMessage message) {
    return buildSentMessage(message.getHeader(), message.getContent(), MessageStatus.SENDING_ERROR);
  }

  private boolean isRetryableError(Throwable exception) {
    // Only these three types are retried; processValidMessage treats every other error as
    // permanent.
    return exception instanceof MessagingInterruptedException
      || exception instanceof UnknownHostException
      || exception instanceof TimeoutException;
  }

  private Single<OutgoingMessage> sendAndConfirm(OutgoingMessage outgoingMessage) {
    MessageHeader header = outgoingMessage.getHeader();
    MessageContent content = outgoingMessage.getContent();

    // The checks run in order and the first match wins: invalid keys repair sessions and then
    // resend, a timeout asks the backend whether the message arrived, and any other
    // MessagingException resends once. The handleFailedSend step after the chain catches errors
    // from every step, including the resends, so a duplicate-ID failure on a resend also counts as
    // sent.
    return prepareKeysForSend(header, content)
      .onErrorResumeNext(throwable -> {
        if (throwable instanceof InvalidMessageKeysException) {
          return handleInvalidKeys(header, content, throwable);
        }
        if (throwable instanceof TimeoutException) {
          Timber.e("Got timeout while sending message %s via WS, will check delivery via REST",
              header.getId());
          return checkDeliveryViaRest(throwable, header);
        }
        if (throwable instanceof MessagingException) {
          // The message is resent once. A second failure is not handled here again; it falls to
          // handleFailedSend.
          Timber.w("Cannot send message, trying to enforce InitKey fetch. Error: %s",
              throwable.getMessage());
          // retry with the new init keys.
          return prepareKeysForSend(header, content);
        }
        Timber.e("Unknown error while sending a message: %s", throwable.getMessage());
        return Single.error(throwable);
      })
      .map(sentMessage -> onSentConfirmation(header, content, outgoingMessage, sentMessage))
      .onErrorResumeNext(error -> handleFailedSend(outgoingMessage, error))
      .doOnError(err -> Timber.w("Cannot send message %s", header.getId()));
  }

  private OutgoingMessage onSentConfirmation(MessageHeader header, MessageContent content, OutgoingMessage outgoingMessage,
      MessageSentConfirmation sentMessageContent) {
    Timber.d("messageSentConfirmation %s", sentMessageContent);

    // Both calls change the header in place. updateSentStatus and dispatchSentConfirmation read
    // the changed header later.
    updateMessageTime(header, content, sentMessageContent);
    updateConversationId(header, sentMessageContent);
    return outgoingMessage;
  }

  private Single<OutgoingMessage> handleFailedSend(OutgoingMessage outgoingMessage, Throwable throwable) {
    // handleDuplicateId is the only recovery applied here; any error it does not accept goes on to
    // processValidMessage.
    return handleDuplicateId(outgoingMessage, throwable);
  }

  /**
   * After a timeout on the WS, checks via REST whether the backend received the message.
   *
   * @param exception exception that caused flow to attempt redelivery check
   */
  private Single<MessageSentConfirmation> checkDeliveryViaRest(Throwable exception,
      MessageHeader header) {
    // If the backend returns the message, a success ack is sent; if the fetch or the ack fails,
    // the local record decides. The confirmation is built from the local header, so
    // updateMessageTime and updateConversationId leave the header as it was.
    return messageRepository.fetchMessage(header.getId())
      .flatMapCompletable(msg -> ackSender.sendSuccessAck(header))
      .onErrorResumeNext((Throwable throwable) -> checkDeliveryByConversation(exception, header.getId()))
      .andThen(Single.just(new MessageSentConfirmation(header.getId(), header.getConversationId(), header.getSentAt())));
  }

  private Completable checkDeliveryByConversation(Throwable exception, String messageId) {
    // Looks up the local record by message id and completes only if it is SENT. Otherwise it fails
    // with the exception passed in, the original timeout, which isRetryableError accepts.
    return messageRepository.findMessage(messageId)
      .map(status -> status.getStatus() == MessageStatus.SENT)
      .flatMapCompletable(sent -> sent ? Completable.complete() : Completable.error(exception));
  }

  //endregion

  //region sendAndConfirm helpers

  private void updateConversationId(MessageHeader header, MessageSentConfirmation messageSentResponse) {
    // Needs a non-null conversation id on the header. The header is changed only when the backend
    // reports a different id.
    if (!header.getConversationId().equals(messageSentResponse.getConversationId())) {
      Timber.d("need to update conversation id for message %s from %s to %s", header.getId(),
          header.getConversationId(), messageSentResponse.getConversationId());
      header.setConversationId(messageSentResponse.getConversationId());
    }
  }

  private Single<OutgoingMessage> handleDuplicateId(OutgoingMessage outgoingMessage, Throwable throwable) {
    // MessagingFailureException is taken to mean the backend already holds this message ID. The
    // send succeeds without a confirmation, so the header's time and conversation id are not
    // updated.
    if (throwable instanceof MessagingFailureException) {
      Timber.i("Received Duplicated Message ID error for %s. Assuming the message was already sent",
          outgoingMessage.getHeader().getId());
      return Single.just(outgoingMessage);
    }
    return Single.error(throwable);
  }

  private void updateMessageTime(MessageHeader header, MessageContent content, MessageSentConfirmation messageSentResponse) {
    Timber.d("Updating message time %s, [%s], %s to %s", header.getId(),
        content.getText(),
        header.getSentAt(),
        messageSentResponse.getMessageCreationTime());
    header.setSentAt(messageSentResponse.getMessageCreationTime());
  }

  private Single<MessageSentConfirmation> handleInvalidKeys(MessageHeader header,
      MessageContent content, Throwable throwable) {

    // The cast relies on the instanceof check in sendAndConfirm.
    InvalidMessageKeysException exception = (InvalidMessageKeysException) throwable;

    Timber.i("Didn't send message, some message keys are invalid: %s", throwable.toString());
    List<Completable> tasks = new ArrayList<>();

    // createSessions and archiveSessions run only for non-empty lists, and both finish before the single resend.
    if (!exception.getProfilesWithMissingDevices().isEmpty()) {
      tasks.add(conversationRepository.createSessions(exception.getProfilesWithMissingDevices()));
    }

    if (!exception.getDevicesToBeRemoved().isEmpty()) {
      tasks.add(conversationRepository.archiveSessions(exception.getDevicesToBeRemoved()));
    }

    // With both lists empty, concat of no tasks completes at once and the message is simply
    // resent.
    return Completable.concat(tasks)
      .andThen(prepareKeysForSend(header, content));
  }

  /**
   * Every call sends the message again through conversationRepository.encryptMessage; callers
   * rely on this as the resend.
   */
  private Single<MessageSentConfirmation> prepareKeysForSend(MessageHeader header, MessageContent content) {
    // Errors from encryption or sending propagate unchanged to the recovery logic in
    // sendAndConfirm.
    return conversationRepository.encryptMessage(header, content)
      .flatMap(messageRepository::sendEncryptedMessage);
  }

  private Single<OutgoingMessage> encryptAttachmentIfNeeded(OutgoingMessage outgoingMessage) {
    Timber.d("encryptAttachmentIfNeeded %s", outgoingMessage);

    MessageType contentType = outgoingMessage.getContent().getType();
    // Text and other non-attachment types pass through untouched.
    if (!isAttachmentType(contentType)) {
      return Single.just(outgoingMessage);
    }

    // The attachment status is updated for every attachment type, even when the message carries no
    // attachment URI.
    attachmentStore.updateStatus(outgoingMessage.getHeader().getId(), toAttachmentType(contentType));

    // Without an attachment URI the encryption is skipped, but uploadAttachment still calls
    // uploadDocument for this type.
    if (!outgoingMessage.hasAttachment()) {
      return Single.just(outgoingMessage);
    }

    Uri attachmentUri = Uri.parse(outgoingMessage.getAttachmentUri());

    Completable b = Completable.complete();
    // isAttachmentType lets only these three types reach the switch. b starts as a completed
    // Completable, so a type without a case would pass straight through.
    switch (contentType) {
      case PHOTO:
        b = mediaEncryptor.sendMedia(attachmentUri, outgoingMessage.getHeader());
        break;
      case DOCUMENT:
        b = mediaEncryptor.saveMedia(attachmentUri, outgoingMessage.getHeader());
        break;
      case VIDEO:
        // Only video uses the thumbnail URI, which is passed along with the main attachment.
        Uri thumbnailUri = Uri.parse(outgoingMessage.getThumbnailUri());
        b = mediaEncryptor.sendMediaWithThumbnail(attachmentUri, thumbnailUri, outgoingMessage.getHeader());
    }
    return b.andThen(Single.just(outgoingMessage));
  }

  private boolean isAttachmentType(MessageType contentType) {
    return contentType == MessageType.PHOTO
      || contentType == MessageType.VIDEO
      || contentType == MessageType.DOCUMENT;
  }

  private AttachmentType toAttachmentType(MessageType contentType) {
    // Called only after isAttachmentType has passed, so the default branch is not reached from
    // encryptAttachmentIfNeeded.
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

  private Single<OutgoingMessage> uploadAttachment(OutgoingMessage outgoingMessage) {
    MessageType contentType = outgoingMessage.getContent().getType();
    // Covers the same three types as isAttachmentType; any other content goes on unchanged.
    switch (contentType) {
      case PHOTO:
      case DOCUMENT:
      case VIDEO:
        return uploadDocument(outgoingMessage);
      default:
        return Single.just(outgoingMessage);
    }
  }

  private Single<OutgoingMessage> updateSentStatus(OutgoingMessage outgoingMessage) {

    // With a burn-on-read time of 30, the expiration becomes 30 seconds after the send is
    // confirmed. It is set before buildSentMessage so that the saved record carries it.
    if (outgoingMessage.getHeader().getBurnOnReadTime() != null) {
      outgoingMessage.getHeader()
        .setExpirationTime(clock.currentDateTime().plusSeconds(outgoingMessage.getHeader().getBurnOnReadTime()));
    }

    PlainChatMessage newMsg = buildSentMessage(outgoingMessage.getHeader(), outgoingMessage.getContent(), MessageStatus.SENT);

    // If this save fails, the error reaches the handler in processValidMessage even though the
    // backend has already accepted the message.
    return messageRepository.saveMessage(newMsg)
      .doOnComplete(() -> {
        Timber.d("Updating message sent status %s, %s, %s, %s", outgoingMessage.getHeader().getId(),
            outgoingMessage.getContent().getText(), outgoingMessage.getHeader().getSentAt(),
            outgoingMessage.getHeader().getExpirationTime());
      })
      .andThen(Single.just(outgoingMessage));
  }

  private Single<OutgoingMessage> uploadDocument(OutgoingMessage outgoingMessage) {
    Timber.d("Sending document: %s", outgoingMessage.getContent());
    return attachmentStore.sendMessage(outgoingMessage.getHeader(), outgoingMessage.getContent())
      .andThen(Single.just(outgoingMessage));
  }

  private PlainChatMessage buildSentMessage(MessageHeader header, MessageContent content, MessageStatus sent) {
    // The status comes from the caller, so this builds both the SENT and the SENDING_ERROR copies.
    return new PlainChatMessage.PlainChatMessageBuilder()
      .setHeader(header)
      .setContent(content)
      .setStatus(sent)
      .build();
  }

  //endregion
}
