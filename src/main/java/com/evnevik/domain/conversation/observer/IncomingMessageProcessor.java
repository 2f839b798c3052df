/*
 * Turns encrypted messages from two sources, the message repository and the sync controller's
 * state stream, into stored chat messages, and republishes each result on a stream for the UI.
 * start sets up the protocol and one subscription that handles messages strictly one after
 * another: it ensures the conversation is known locally, decrypts, sends an ack, and marks the
 * local copy SENT for for-sender errors. It then drops dismissable messages and media with
 * disallowed URLs, swaps failed messages for placeholder content, and saves. Decryption failures
 * become error messages instead of ending the stream, and any other error restarts the
 * subscription through retry. stop disposes the subscriptions, and a later start builds them
 * again.
 */
package com.evnevik.domain.conversation.observer;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.EncryptedMessage;
import com.evnevik.domain.conversations.models.IncomingMessage;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageError;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.messaging.AttachmentDownloader;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.messaging.attachment.transfer.AutoDownloadPolicy;
import com.evnevik.domain.error2.ErrorMapper;
import com.evnevik.domain.message.serialization.MessageContentMapper;
import com.evnevik.domain.scheduling.SchedulerSupplier;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.sync2.SyncController;
import com.evnevik.domain.validation.AttachmentNameValidator;
import com.evnevik.domain.validation.ServerUrlValidator;
import com.evnevik.util.DateTimesKt;

import java.util.Collections;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableSource;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import timber.log.Timber;

/**
 * Helps to return the processed and decrypted incoming message as well as its actual content.
 * Messages that cannot be decrypted are stored with placeholder content describing the error.
 */
public class IncomingMessageProcessor implements ConversationEventObserver<IncomingMessage> {
    private final ConversationRepository conversationRepository;
    private final MessageRepository messageRepository;
    /**
     * Hot stream: subscribers of getMessageStream receive only messages published after they
     * subscribe, and nothing is replayed to late subscribers.
     */
    private final PublishProcessor<IncomingMessage> messageSubject = PublishProcessor.create();
    private final com.evnevik.domain.conversations.ConversationRepository messageDecryptor;
    /**
     * Its observeState stream is the second message source merged in start.
     */
    private final SyncController wsMessageSource;

    private final ConversationMatcher conversationMatcher;
    /**
     * Holds the protocol setup and the pipeline subscription. Its size also serves as the started
     * flag checked by start.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final AutoDownloadPolicy autoDownloadPolicy;
    private final AttachmentDownloader ackSender;
    private final ErrorMessageMapper errorHandler;
    private final SchedulerProvider scheduler;
    private final SchedulerSupplier mainScheduler;
    private final ServerUrlValidator mediaUrlValidator;
    private final AttachmentNameValidator attachmentNameValidator;
    private final MessageContentMapper messageFactory;

    /**
     * Package-private, so instances come from IncomingMessageProcessorFactory. Several field names
     * differ from their types (messageDecryptor is a ConversationRepository, ackSender an
     * AttachmentDownloader), so match by type when wiring.
     */
    IncomingMessageProcessor(MessageRepository messageRepository, SyncController wsMessageSource, com.evnevik.domain.conversations.ConversationRepository messageDecryptor, ConversationRepository conversationRepository, ConversationMatcher conversationMatcher, AutoDownloadPolicy autoDownloadPolicy, AttachmentDownloader ackSender, ErrorMessageMapper errorHandler, SchedulerProvider scheduler, SchedulerSupplier mainScheduler, ServerUrlValidator mediaUrlValidator, AttachmentNameValidator attachmentNameValidator, MessageContentMapper messageFactory) {
        this.conversationRepository = conversationRepository;
        this.messageDecryptor = messageDecryptor;
        this.messageRepository = messageRepository;
        this.wsMessageSource = wsMessageSource;
        this.conversationMatcher = conversationMatcher;
        this.autoDownloadPolicy = autoDownloadPolicy;
        this.ackSender = ackSender;
        this.errorHandler = errorHandler;
        this.scheduler = scheduler;
        this.mainScheduler = mainScheduler;
        this.mediaUrlValidator = mediaUrlValidator;
        this.attachmentNameValidator = attachmentNameValidator;
        this.messageFactory = messageFactory;
    }

    @Override
    public void start() {
        // A second start without a stop in between would add a second pipeline, and every message
        // would then be handled twice. It returns early while any subscription is held.
        if (disposables.size() > 0) {
            return;
        }
        // The device's identity key is made on the first start: its key bundles and sessions
        // need it before any message is sent or decrypted.
        disposables.add(messageDecryptor.initiateProtocol().subscribe(
                () -> Timber.d("Protocol initiated"), e -> Timber.e(e, "Cannot initiate the protocol")));
        // Merge subscribes to both sources at once and interleaves their items as they arrive. An
        // error from either source ends the merged stream and reaches the retry in
        // observeMessages.
        Flowable combinedMessages = Flowable.merge(
                messageRepository.observeMessages().doOnNext((EncryptedMessage it) -> Timber.d("Processing DiffSync message: %s", it.getHeader().getId())),
                wsMessageSource.observeState().doOnNext((EncryptedMessage it) -> Timber.d("Processing WS message: %s", it.getHeader().getId()))
        );
        // The pipeline is subscribed right after protocol setup, not chained after it, so it does
        // not wait for initiateProtocol to complete.
        disposables.add(observeMessages(combinedMessages));
    }

    @Override
    public void stop() {
        // clear disposes both subscriptions and empties the set, so the size check in start lets
        // the next start run again.
        disposables.clear();
    }

    /**
     * Subscribers get messages on the main scheduler, although the pipeline calls onMessage on the
     * io scheduler.
     */
    public Flowable<IncomingMessage> getMessageStream() {
        return messageSubject.observeOn(mainScheduler.scheduler());
    }

    /**
     * Public, so code outside the pipeline can also push a message to every current subscriber.
     */
    public void onMessage(IncomingMessage message) {
        messageSubject.onNext(message);
    }

    private Disposable observeMessages(Flowable<EncryptedMessage> messages) {
        Timber.d("Starting observing messages...");
        // Each concat stage finishes one message before starting the next, so messages keep their
        // arrival order. Acks are sent before the filters, so a dismissed message or one with
        // rejected media is still acknowledged. A message dropped by updateConversationIfNeeded
        // gets no ack at all. retry resubscribes the whole chain after any error that reaches it,
        // such as a failed ack or save. Without it, the first such error would end processing, and
        // because the dead subscription stays in disposables, start would not rebuild the pipeline
        // until stop is called.
        return messages
                .doOnNext((EncryptedMessage m) -> Timber.d("Processing message: %s", m.getHeader().getId()))
                .doOnError((Throwable e) -> Timber.e(e, "Incoming message subscription error"))
                .concatMap((EncryptedMessage message) -> updateConversationIfNeeded(message))
                .concatMap((EncryptedMessage message) -> fetchMessageForItem(message))
                .concatMap((IncomingMessage message) -> handleMessageStatus(message))
                .doOnNext((IncomingMessage message) -> logReceivedMessage(message))
                .concatMap(this::handleErrorForSender)
                .filter(this::needsProcessing)
                .filter(this::isMediaValid)
                .map((IncomingMessage message) -> normalizeMediaUrl(message))
                .map((IncomingMessage message) -> withEmptyContent(message))
                .concatMapSingle((IncomingMessage message) -> processIncoming(message))
                .concatMapSingle((IncomingMessage message) -> saveIncomingMessage(message))
                .doOnError((Throwable e) -> Timber.e(e, "Cannot decrypt message"))
                .retry()
                .doOnNext((IncomingMessage message) -> Timber.i("Message processed: %s", message.getMessage().getHeader().getId()))
                .observeOn(scheduler.io())
                .subscribe(this::onMessage);
    }

    /**
     * Only logs: dismissable errors at debug level, and other errors at error level together with
     * the full encrypted message.
     */
    private void logReceivedMessage(IncomingMessage message) throws Exception {
        if (message.isSuccess()) {
            Timber.v("Decrypted message %s, content %s", message.getMessage().getHeader().getId(), message.getContent());
        } else {
            MessageError error = message.getError();
            if (hasErrorToDismiss(error)) {
                Timber.d("dismissing message %s as it doesn't have to be processed", message.getMessage().getHeader().getId());
            } else {
                Timber.e("Received message with error %s, %s", message.getMessage(), error);
            }
        }
    }

    /**
     * Only non-TEXT content whose text attachmentNameValidator.isUnsafe reports is changed. In that case
     * every "/" becomes ":", so "a/b/c" turns into "a:b:c". The header and encrypted message are
     * kept.
     */
    private IncomingMessage normalizeMediaUrl(IncomingMessage message) throws Exception {
        if (message.getContent().getType() != MessageType.TEXT && attachmentNameValidator.isUnsafe(message.getContent().getText())) {
            String url = message.getContent().getText();
            MessageContent updated = message.getContent().toBuilder()
                    .setText(url.replace("/", ":"))
                    .build();
            return IncomingMessage.of(message.getMessage(), updated);
        }
        return message;
    }

    /**
     * Queues the auto-download as soon as this method runs, before the save is subscribed. It then
     * emits the same message once saveMessage completes, and a save error goes to the pipeline's
     * retry.
     */
    private SingleSource<IncomingMessage> processIncoming(IncomingMessage message) throws Exception {
        Timber.d("Processing incoming message: %s", message);
        PlainChatMessage syncMessage = buildSyncMessage(message);
        autoDownloadPolicy.queueAutoDownload(syncMessage);
        return messageRepository.saveMessage(syncMessage)
                .toSingleDefault(message);
    }

    /**
     * Runs after processIncoming, so the conversation is updated only after the message itself has
     * been saved.
     */
    private SingleSource<IncomingMessage> saveIncomingMessage(IncomingMessage message) throws Exception {
        return saveMessageLocally(message)
                .toSingle(() -> message);
    }

    /**
     * For a for-sender error, it looks up the local message with the same header id and, unless
     * that message is already SENT, marks it SENT with the header's sentAt. The message is emitted
     * after that update, and needsProcessing later drops it, so it is never saved as a received
     * message.
     */
    private Flowable<IncomingMessage> handleErrorForSender(IncomingMessage message) {
        MessageError error = message.getError();
        boolean hasErrorForSender = error != null && error.getCode() == MessageError.ErrorCode.ERROR_MESSAGE_FOR_SENDER;
        if (hasErrorForSender) {
            return messageRepository.findMessage(message.getMessage().getHeader().getId())
                    .map(this::isSentMessage)
                    .flatMapCompletable((Boolean isSent) -> updateSentStatus(message, isSent))
                    .andThen(Flowable.just(message));
        }
        return Flowable.just(message);
    }

    /**
     * Compares against SENT only, so any other status leads to an update.
     */
    private Boolean isSentMessage(PlainChatMessage m) throws Exception {
        return m.getStatus() == MessageStatus.SENT;
    }

    private CompletableSource updateSentStatus(IncomingMessage msg, Boolean isSent) throws Exception {
        return buildSentUpdate(msg, isSent);
    }

    /**
     * Example: a local message in any status other than SENT gets status SENT and the header's
     * sentAt converted to seconds. An already SENT message causes no write.
     */
    private Completable buildSentUpdate(IncomingMessage msg, boolean isSent) {
        if (isSent) {
            return Completable.complete();
        }
        return messageRepository.updateMediaProgress(
                msg.getMessage().getHeader().getId(),
                MessageStatus.SENT,
                DateTimesKt.toSeconds(msg.getMessage().getHeader().getSentAt())
        );
    }

    /**
     * Successful and dismissable messages pass through unchanged. Any other message keeps its
     * header but gets an empty payload and no keys, with content chosen by contentForError, so the
     * stored copy holds a placeholder instead of the undecryptable data.
     */
    private IncomingMessage withEmptyContent(IncomingMessage message) {
        if (message.isSuccess() || hasErrorToDismiss(message.getError())) {
            return message;
        }
        MessageContent content = contentForError(message.getError().getCode());
        return IncomingMessage.of(
                new EncryptedMessage.EncryptedMessageBuilder()
                        .setHeader(message.getMessage().getHeader())
                        .setPayload("")
                        .setKeys(Collections.emptyList())
                        .build(),
                content
        );
    }

    /**
     * ERROR_DECODE maps to the decoding placeholder, and every other code falls back to the
     * decryption placeholder.
     */
    private MessageContent contentForError(MessageError.ErrorCode code) {
        switch (code) {
            case ERROR_DECODE:
                return messageFactory.decodingErrorContent();
            default:
                return messageFactory.decryptionErrorContent();
        }
    }

    /**
     * Only PHOTO, VIDEO and DOCUMENT are checked, and both URLs must be allowed. Both are checked
     * before combining the results, so each bad URL gets its own log line. Example: a PHOTO with
     * an allowed download URL and a disallowed thumbnail is dropped from the pipeline after it has
     * been acked.
     */
    private boolean isMediaValid(IncomingMessage message) {
        MessageType type = message.getContent().getType();
        if (type == MessageType.PHOTO || type == MessageType.VIDEO || type == MessageType.DOCUMENT) {
            String downloadUrl = message.getContent().getMediaDownloadUrl();
            String thumbnailUrl = message.getContent().getMediaThumbnailUrl();

            boolean downloadValid = mediaUrlValidator.isAllowedBaseUrl(downloadUrl);
            boolean thumbnailValid = mediaUrlValidator.isAllowedBaseUrl(thumbnailUrl);
            if (!downloadValid) {
                Timber.w("Media download url is invalid! %s", downloadUrl);
            }
            if (!thumbnailValid) {
                Timber.w("Media thumbnail download url is invalid! %s", thumbnailUrl);
            }
            return downloadValid && thumbnailValid && true;
        }
        return true;
    }

    /**
     * Keeps successful messages and every error other than for-sender and duplicated, so failed
     * decryptions still go on to be stored.
     */
    private boolean needsProcessing(IncomingMessage message) {
        if (message.isSuccess()) {
            return true;
        }
        return !hasErrorToDismiss(message.getError());
    }

    /**
     * A null error means there is nothing to dismiss.
     */
    private boolean hasErrorToDismiss(MessageError error) {
        if (error == null) {
            return false;
        }
        return error.getCode() == MessageError.ErrorCode.ERROR_MESSAGE_FOR_SENDER
                || error.getCode() == MessageError.ErrorCode.ERROR_MESSAGE_DUPLICATED;
    }

    /**
     * Header and content are taken as they stand after normalizeMediaUrl and withEmptyContent, and
     * the status is always RECEIVED.
     */
    private PlainChatMessage buildSyncMessage(IncomingMessage message) {
        return new PlainChatMessage.PlainChatMessageBuilder()
                .setHeader(message.getMessage().getHeader())
                .setContent(message.getContent())
                .setStatus(MessageStatus.RECEIVED)
                .build();
    }

    /**
     * Decrypted messages and for-sender errors use sendSuccessAck. Any other error uses
     * sendErrorAck with the error message text. The message itself is passed on
     * unchanged.
     */
    private Flowable<IncomingMessage> handleMessageStatus(IncomingMessage message) {
        MessageError error = message.getError();
        boolean errorForSender = error != null && error.getCode() == MessageError.ErrorCode.ERROR_MESSAGE_FOR_SENDER;
        Completable task = message.isSuccess() || errorForSender
                ? ackSender.sendSuccessAck(message.getMessage().getHeader())
                : ackSender.sendErrorAck(message.getMessage().getHeader(), message.getErrorMessage());
        // The message is emitted only after the ack completes. An ack error skips the message and
        // reaches the pipeline's retry.
        return task
                .<IncomingMessage>toFlowable()
                .concatWith(Flowable.just(message));
    }

    /**
     * Any decryption error becomes an error IncomingMessage through recoverFromError, so one bad
     * message does not end the stream.
     */
    private Flowable<IncomingMessage> fetchMessageForItem(EncryptedMessage it) {
        return messageDecryptor.decrypt(it)
                .map((MessageContent content) -> IncomingMessage.of(it, content))
                .onErrorReturn((Throwable e) -> recoverFromError(it, e))
                .toFlowable();
    }

    /**
     * The error text from errorHandler is kept with the message, and handleMessageStatus sends it
     * in the error ack.
     */
    private IncomingMessage recoverFromError(EncryptedMessage message, Throwable e) throws Exception {
        MessageError error = ErrorMapper.toErrorInfo(e);
        return IncomingMessage.ofError(
                message,
                error,
                errorHandler.getErrorMessage(error)
        );
    }

    /**
     * Ensures the message's conversation exists locally before decrypting. A matching local copy
     * is used as is, a mismatched one is refreshed from the backend, and a failed lookup triggers
     * a fetch. The error handler after checkConversation also catches a failed refresh, so that
     * case fetches a second time. Any error still left is logged, and the message is dropped
     * through an empty stream, leaving the pipeline running.
     */
    private Flowable<EncryptedMessage> updateConversationIfNeeded(EncryptedMessage message) {
        String conversationId = message.getHeader().getConversationId();
        return conversationRepository.findConversation(conversationId)
                .flatMap((Conversation conv) -> checkConversation(message, conversationId, conv))
                .onErrorResumeNext((Throwable error) -> fetchIfMissing(conversationId, error))
                .flatMap((Conversation conv) -> passThrough(message, conv))
                .toFlowable()
                .doOnError((Throwable e) -> logConversationUpdateError(e))
                .onErrorResumeNext(Flowable.empty());
    }

    private SingleSource<Conversation> checkConversation(EncryptedMessage message, String conversationId, Conversation conv) throws Exception {
        if (conversationMatcher.matchesConversation(message.getHeader(), conv)) {
            Timber.d("Local conversation is up to date %s", conv);
            return Single.just(conv);
        }
        Timber.i("Local conversation is not up to date, fetching from backend %s", conv.getId());
        return fetchConversation(conversationId);
    }

    private SingleSource<Conversation> fetchIfMissing(String conversationId, Throwable error) throws Exception {
        Timber.i("Local conversation does not exist, fetching from backend %s", conversationId);
        return fetchConversation(conversationId);
    }

    private static SingleSource<EncryptedMessage> passThrough(EncryptedMessage message, Conversation conv) throws Exception {
        return Single.just(message);
    }

    /**
     * Network errors are logged at debug level as a conversation missing on the backend, and any
     * other error at error level.
     */
    private void logConversationUpdateError(Throwable e) {
        if (errorHandler.isNetworkError(e)) {
            Timber.d("Conversation no longer exists on backend");
        } else {
            Timber.e(e, "Error in updateConversationIfNeeded chain");
        }
    }

    /**
     * The fetch must complete before the local read so that the read sees the stored result. A
     * fetch error skips the read.
     */
    private Single<Conversation> fetchConversation(String conversationId) {
        return conversationRepository.fetchConversation(conversationId)
                .andThen(conversationRepository.findConversation(conversationId));
    }

    /**
     * Passes only the header's conversation id, sender profile id and sent time to
     * updateContentAt; the content itself was already saved in processIncoming.
     */
    private Completable saveMessageLocally(IncomingMessage message) {
        return messageRepository.updateContentAt(
                message.getMessage().getHeader().getConversationId(),
                message.getMessage().getHeader().getSenderProfileId(),
                message.getMessage().getHeader().getSentAt()
        );
    }
}
