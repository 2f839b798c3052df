package com.evnevik.domain.conversation.observer;

import c.a.w;
import c.a.y;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.MessageDecryptor;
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
import com.evnevik.domain.scheduling.Scheduler;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.sync2.SyncController;
import com.evnevik.domain.validation.AttachmentNameValidator;
import com.evnevik.domain.validation.ServerUrlValidator;
import com.evnevik.util.DateTimesKt;

import java.util.Collections;

/**
 * Helps to return the processed and decrypted incoming message as well as its actual content.
 * Messages that cannot be decrypted are stored with placeholder content describing the error.
 */
public class IncomingMessageProcessor implements ConversationEventObserver<IncomingMessage> {
    private final ConversationRepository conversationRepository;
    private final MessageRepository messageSender;
    private final c.a.i.c_2<IncomingMessage> messageSubject = c.a.i.c_2.j();
    private final MessageDecryptor messageDecryptor;
    private final SyncController wsMessageSource;

    private final ConversationMatcher conversationCache;
    private final c.a.b.a_2 disposables = new c.a.b.a_2();
    private final AutoDownloadPolicy messageValidator;
    private final AttachmentDownloader errorMapper;
    private final ErrorMessageMapper errorHandler;
    private final SchedulerProvider scheduler;
    private final Scheduler mainScheduler;
    private final ServerUrlValidator mediaUrlValidator;
    private final AttachmentNameValidator encryptionChecker;
    private final MessageContentMapper messageFactory;

    /**
     * Package-private, so instances come from IncomingMessageProcessorFactory. The field names
     * differ from their types (messageSender is a MessageRepository, errorMapper an
     * AttachmentDownloader), so match by type when wiring.
     */
    IncomingMessageProcessor(MessageRepository messageSender, SyncController wsMessageSource, MessageDecryptor messageDecryptor, ConversationRepository conversationRepository, ConversationMatcher conversationCache, AutoDownloadPolicy messageValidator, AttachmentDownloader errorMapper, ErrorMessageMapper errorHandler, SchedulerProvider scheduler, Scheduler mainScheduler, ServerUrlValidator mediaUrlValidator, AttachmentNameValidator encryptionChecker, MessageContentMapper messageFactory) {
        this.conversationRepository = conversationRepository;
        this.messageDecryptor = messageDecryptor;
        this.messageSender = messageSender;
        this.wsMessageSource = wsMessageSource;
        this.conversationCache = conversationCache;
        this.messageValidator = messageValidator;
        this.errorMapper = errorMapper;
        this.errorHandler = errorHandler;
        this.scheduler = scheduler;
        this.mainScheduler = mainScheduler;
        this.mediaUrlValidator = mediaUrlValidator;
        this.encryptionChecker = encryptionChecker;
        this.messageFactory = messageFactory;
    }

    @Override
    public void start() {
        if (disposables.b() > 0) {
            return;
        }
        // Messages from the DiffSync and WS sources are combined, so both pass through the same
        // observeMessages pipeline.
        c.a.f_2 combinedMessages = c.a.f_2.a(
                messageSender.observeConversations().b((EncryptedMessage it) -> h.a.a_2.b("Processing DiffSync message: %s", it.getHeader().getId())),
                wsMessageSource.observeState().b((EncryptedMessage it) -> h.a.a_2.b("Processing WS message: %s", it.getHeader().getId()))
        );
        disposables.a(observeMessages(combinedMessages));
    }

    @Override
    public void stop() {
        disposables.dispose();
    }

    public c.a.f_2<IncomingMessage> getMessageStream() {
        return messageSubject.a(mainScheduler.scheduler());
    }

    public void onMessage(IncomingMessage message) {
        messageSubject.onNext(message);
    }

    /**
     * Stage order matters. The conversation is updated before decryption. handleMessageStatus and
     * handleErrorForSender run before needsProcessing, so sender and duplicate errors still get
     * their side effects before being dismissed. Placeholder content is applied only after the
     * media URL check, and the message is stored in processIncoming before saveIncomingMessage
     * runs.
     */
    private c.a.b.b_2 observeMessages(c.a.f_2<EncryptedMessage> messages) {
        h.a.a_2.b("Starting observing messages...");
        return messages
                .b((EncryptedMessage m) -> h.a.a_2.b("Processing message: %s", m.getHeader().getId()))
                .a((Throwable e) -> h.a.a_2.e(e, "Incoming message subscription error"))
                .b((EncryptedMessage message) -> updateConversationIfNeeded(message))
                .b((EncryptedMessage message) -> fetchMessageForItem(message))
                .b((IncomingMessage message) -> handleMessageStatus(message))
                .b((IncomingMessage message) -> logReceivedMessage(message))
                .b(this::handleErrorForSender)
                .a(this::needsProcessing)
                .a(this::isMediaValid)
                .e((IncomingMessage message) -> normalizeMediaUrl(message))
                .e((IncomingMessage message) -> withEmptyContent(message))
                .d((IncomingMessage message) -> processIncoming(message))
                .d((IncomingMessage message) -> saveIncomingMessage(message))
                .a((Throwable e) -> h.a.a_2.e(e, "Cannot decrypt message"))
                .h()
                .b((IncomingMessage message) -> h.a.a_2.c("Message processed: %s", message.getMessage().getHeader().getId()))
                .b(scheduler.ui())
                .c(this::onMessage);
    }

    /**
     * There are three outcomes: decrypted, an error to dismiss (for sender or duplicated), or any
     * other error.
     */
    private void logReceivedMessage(IncomingMessage message) throws Exception {
        if (message.isSuccess()) {
            h.a.a_2.a("Decrypted message %s, content %s", message.getMessage().getHeader().getId(), message.getContent());
        } else {
            MessageError error = message.getError();
            if (hasErrorToDismiss(error)) {
                h.a.a_2.b("dismissing message %s as it doesn't have to be processed", message.getMessage().getHeader().getId());
            } else {
                h.a.a_2.e("Received message with error %s, %s", message.getMessage(), error);
            }
        }
    }

    /**
     * Only non-TEXT content whose text passes encryptionChecker.isValid is changed. In that case
     * every "/" becomes ":", so "a/b/c" turns into "a:b:c". The header and encrypted message are
     * kept.
     */
    private IncomingMessage normalizeMediaUrl(IncomingMessage message) throws Exception {
        if (message.getContent().getType() != MessageType.TEXT && encryptionChecker.isValid(message.getContent().getText())) {
            String url = message.getContent().getText();
            MessageContent updated = message.getContent().toBuilder()
                    .setText(url.replace("/", ":"))
                    .build();
            return IncomingMessage.of(message.getMessage(), updated);
        }
        return message;
    }

    /**
     * The message is stored with status RECEIVED. Auto-download is queued before the save is
     * issued.
     */
    private y processIncoming(IncomingMessage message) throws Exception {
        h.a.a_2.b("Processing incoming message: %s", message);
        PlainChatMessage syncMessage = buildSyncMessage(message);
        messageValidator.queueAutoDownload(syncMessage);
        return messageSender.saveMessage(syncMessage)
                .a(message);
    }

    /**
     * The conversation update uses the conversation id, sender id and timestamp from the header,
     * not from the content.
     */
    private y saveIncomingMessage(IncomingMessage message) throws Exception {
        return saveMessageLocally(message)
                .c(() -> message);
    }

    /**
     * Only ERROR_MESSAGE_FOR_SENDER triggers a lookup of the stored message by header id. Every
     * other message is passed on unchanged.
     */
    private c.a.f_2<IncomingMessage> handleErrorForSender(IncomingMessage message) {
        MessageError error = message.getError();
        boolean hasErrorForSender = error != null && error.getCode() == MessageError.ErrorCode.ERROR_MESSAGE_FOR_SENDER;
        if (hasErrorForSender) {
            return messageSender.findMessage(message.getMessage().getHeader().getId())
                    .e(this::isSentMessage)
                    .d((Boolean isSent) -> updateSentStatus(message, isSent))
                    .a(c.a.f_2.a(message));
        }
        return c.a.f_2.a(message);
    }

    private Boolean isSentMessage(PlainChatMessage m) throws Exception {
        return m.getStatus() == MessageStatus.SENT;
    }

    private c.a.d_2 updateSentStatus(IncomingMessage msg, Boolean isSent) throws Exception {
        return buildSentUpdate(msg, isSent);
    }

    /**
     * A message already SENT gets no update. Otherwise its status becomes SENT, with the header
     * timestamp converted to seconds.
     */
    private c.a.b_2 buildSentUpdate(IncomingMessage msg, boolean isSent) {
        if (isSent) {
            return c.a.b_2.a();
        }
        return messageSender.updateMediaProgress(
                msg.getMessage().getHeader().getId(),
                MessageStatus.SENT,
                DateTimesKt.toSeconds(msg.getMessage().getHeader().getTimestamp())
        );
    }

    /**
     * Decrypted messages and dismissed errors pass unchanged. For other errors only the header is
     * kept: the payload and keys are dropped and the content becomes an error placeholder, as the
     * class comment describes.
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
     * ERROR_DECODE gets decoding placeholder content. Any other code, including codes added later,
     * gets the decryption placeholder.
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
     * Only PHOTO, VIDEO and DOCUMENT are checked, and both the download URL and the thumbnail URL
     * must pass isAllowedBaseUrl. Each failing URL is logged separately. All other types always
     * pass.
     */
    private boolean isMediaValid(IncomingMessage message) {
        MessageType type = message.getContent().getType();
        if (type == MessageType.PHOTO || type == MessageType.VIDEO || type == MessageType.DOCUMENT) {
            String downloadUrl = message.getContent().getMediaDownloadUrl();
            String thumbnailUrl = message.getContent().getMediaThumbnailUrl();

            boolean downloadValid = mediaUrlValidator.isAllowedBaseUrl(downloadUrl);
            boolean thumbnailValid = mediaUrlValidator.isAllowedBaseUrl(thumbnailUrl);
            if (!downloadValid) {
                h.a.a_2.d("Media download url is invalid! %s", downloadUrl);
            }
            if (!thumbnailValid) {
                h.a.a_2.d("Media thumbnail download url is invalid! %s", thumbnailUrl);
            }
            return downloadValid && thumbnailValid && true;
        }
        return true;
    }

    /**
     * Decrypted messages always need processing. Failed ones need it unless their error is one to
     * dismiss.
     */
    private boolean needsProcessing(IncomingMessage message) {
        if (message.isSuccess()) {
            return true;
        }
        return !hasErrorToDismiss(message.getError());
    }

    /**
     * A null error is never dismissed.
     */
    private boolean hasErrorToDismiss(MessageError error) {
        if (error == null) {
            return false;
        }
        return error.getCode() == MessageError.ErrorCode.ERROR_MESSAGE_FOR_SENDER
                || error.getCode() == MessageError.ErrorCode.ERROR_MESSAGE_DUPLICATED;
    }

    private PlainChatMessage buildSyncMessage(IncomingMessage message) {
        return new PlainChatMessage.PlainChatMessageBuilder()
                .setHeader(message.getMessage().getHeader())
                .setContent(message.getContent())
                .setStatus(MessageStatus.RECEIVED)
                .build();
    }

    /**
     * Decrypted messages and for-sender errors use fetchAttachment. Any other error uses
     * fetchAttachmentWithKey with the error message text. The message itself is passed on
     * unchanged.
     */
    private c.a.f_2<IncomingMessage> handleMessageStatus(IncomingMessage message) {
        MessageError error = message.getError();
        boolean errorForSender = error != null && error.getCode() == MessageError.ErrorCode.ERROR_MESSAGE_FOR_SENDER;
        c.a.b_2 task = message.isSuccess() || errorForSender
                ? errorMapper.fetchAttachment(message.getMessage().getHeader())
                : errorMapper.fetchAttachmentWithKey(message.getMessage().getHeader(), message.getErrorMessage());
        return task
                .<IncomingMessage>c()
                .a(c.a.f_2.a(message));
    }

    /**
     * A decryption failure becomes an IncomingMessage that carries the mapped error and its
     * description instead of content.
     */
    private c.a.f_2<IncomingMessage> fetchMessageForItem(EncryptedMessage it) {
        return messageDecryptor.decrypt(it)
                .e((MessageContent content) -> IncomingMessage.of(it, content))
                .f((Throwable e) -> recoverFromError(it, e))
                .d();
    }

    private IncomingMessage recoverFromError(EncryptedMessage message, Throwable e) throws Exception {
        MessageError error = ErrorMapper.toErrorInfo(e);
        return IncomingMessage.ofError(
                message,
                error,
                errorHandler.describeProfile(error)
        );
    }

    /**
     * The message itself is passed on unchanged. A stale or missing local conversation is fetched
     * again as a side effect.
     */
    private c.a.f_2<EncryptedMessage> updateConversationIfNeeded(EncryptedMessage message) {
        String conversationId = message.getHeader().getConversationId();
        return conversationRepository.findConversation(conversationId)
                .a((Conversation conv) -> checkConversation(message, conversationId, conv))
                .g((Throwable error) -> fetchIfMissing(conversationId, error))
                .a((Conversation conv) -> passThrough(message, conv))
                .d()
                .a((Throwable e) -> logConversationUpdateError(e))
                .a(c.a.f_2.b());
    }

    /**
     * matchesConversation compares the message header with the local conversation. On a mismatch
     * the conversation is fetched from the backend.
     */
    private y checkConversation(EncryptedMessage message, String conversationId, Conversation conv) throws Exception {
        if (conversationCache.matchesConversation(message.getHeader(), conv)) {
            h.a.a_2.b("Local conversation is up to date %s", conv);
            return w.a(conv);
        }
        h.a.a_2.c("Local conversation is not up to date, fetching from backend %s", conv.getId());
        return fetchConversation(conversationId);
    }

    /**
     * Used when the local lookup fails. This is treated as a missing conversation, and the backend
     * is asked for it.
     */
    private y fetchIfMissing(String conversationId, Throwable error) throws Exception {
        h.a.a_2.c("Local conversation does not exist, fetching from backend %s", conversationId);
        return fetchConversation(conversationId);
    }

    /**
     * The conversation is only needed for the update. The original message continues down the
     * chain.
     */
    private static y passThrough(EncryptedMessage message, Conversation conv) throws Exception {
        return w.a(message);
    }

    /**
     * Network errors here are read as the conversation no longer existing on the backend.
     */
    private void logConversationUpdateError(Throwable e) {
        if (errorHandler.isNetworkError(e)) {
            h.a.a_2.b("Conversation no longer exists on backend");
        } else {
            h.a.a_2.e(e, "Error in updateConversationIfNeeded chain");
        }
    }

    /**
     * archiveConversation comes first. The conversation returned is then read with
     * findConversation.
     */
    private w<Conversation> fetchConversation(String conversationId) {
        return conversationRepository.archiveConversation(conversationId)
                .a(conversationRepository.findConversation(conversationId));
    }

    private c.a.b_2 saveMessageLocally(IncomingMessage message) {
        return messageSender.updateContentAt(
                message.getMessage().getHeader().getConversationId(),
                message.getMessage().getHeader().getSenderId(),
                message.getMessage().getHeader().getTimestamp()
        );
    }
}
