/*
 * Implements the message repository over three sources: a local store for saved messages and read
 * times, a socket session for live traffic, and a REST API used to fetch single messages. Each
 * observe method takes the session's incoming responses, keeps those with one command name,
 * decodes their params through the serializer and maps them to domain models. Outgoing commands
 * take a fresh id from the label generator. A message send checks recipient rules, then waits for
 * a server reply that becomes a confirmation, while a read update stores the read time locally
 * before queueing its command. Read times are stored as seconds in a Double.
 */
package com.evnevik.data.messaging.repository;

import io.reactivex.Completable;
import io.reactivex.functions.Predicate;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import com.evnevik.data.conversation.mapper.ConversationEntityMapper;
import com.evnevik.data.diffsync.model.MessageSyncResponse;
import com.evnevik.data.messaging.MessageSession;
import com.evnevik.data.messaging.MessagesApi;
import com.evnevik.data.messaging.mapping.MessageEntityMapper;
import com.evnevik.data.messaging.mapping.ReceiptMapper;
import com.evnevik.data.messaging.protocol.response.WebSocketResponse;
import com.evnevik.data.messaging.events.ConversationPayload;
import com.evnevik.data.messaging.events.ConversationReadCommand;
import com.evnevik.data.messaging.events.ConversationReadEvent;
import com.evnevik.data.messaging.events.ConversationReadParams;
import com.evnevik.data.messaging.events.MessageData;
import com.evnevik.data.messaging.events.MessageReference;
import com.evnevik.data.messaging.events.SendMessageCommand;
import com.evnevik.data.messaging.events.SendMessageParams;
import com.evnevik.data.messaging.api.events.WritingStatusUpdateEvent;
import com.evnevik.data.messaging.typing.WritingStatusCommand;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.data.user.ProfileService;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.conversations.mappers.ConversationMapper;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.EncryptedMessage;
import com.evnevik.domain.conversations.models.MessageSentConfirmation;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.conversations.models.WritingStatusUpdateChatEvent;
import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.messaging.event.MessagingConnectionEvent;
import com.evnevik.util.DateTimesKt;
import com.evnevik.util.exceptions.StateException;

import timber.log.Timber;

import java.util.List;

import org.threeten.bp.LocalDateTime;

public class MessageRepositoryImpl implements MessageRepository {
    /**
     * Socket session: the source of every incoming response stream and the target of every
     * outgoing command.
     */
    private final MessageSession messagingDataSource;
    /**
     * Backs every local query and write in this class.
     */
    private final ProfileService localStore;
    private final Serializer paramsConverter;
    /**
     * Source of a fresh id for every outgoing command: read, writing status and message sends.
     */
    private final Labeled idGenerator;
    /**
     * Supplies the read time in updateContent and the send timestamp in enqueueSendMessage.
     */
    private final UpdateClock clock;
    /**
     * Compared in updateContentAt to decide where a read time is stored.
     */
    private final String selfProfileId;
    /**
     * Used only by fetchMessage.
     */
    private final MessagesApi messagesApi;

    public MessageRepositoryImpl(MessageSession messagingDataSource,
                                 ProfileService localStore,
                                 Serializer paramsConverter,
                                 Labeled idGenerator,
                                 UpdateClock clock,
                                 String selfProfileId,
                                 MessagesApi messagesApi) {
        this.messagingDataSource = messagingDataSource;
        this.localStore = localStore;
        this.paramsConverter = paramsConverter;
        this.idGenerator = idGenerator;
        this.clock = clock;
        this.selfProfileId = selfProfileId;
        this.messagesApi = messagesApi;
    }

    @Override
    public Single<List<PlainChatMessage>> loadMessagesPage(String conversationId, int page, int pageSize) {
        // Arguments pass through unchanged; the store interprets page and pageSize.
        return localStore.getMessagesPage(conversationId, page, pageSize);
    }

    @Override
    public Single<List<PlainChatMessage>> loadMessagesSince(String conversationId, LocalDateTime since) {
        // Only the conversation and the time narrow the query here; anything else is selected by
        // the store's getMediaMessagesSince.
        return localStore.getMediaMessagesSince(conversationId, since);
    }

    @Override
    public Single<List<PlainChatMessage>> loadAllMessages() {
        // Both unsent-message queries use MessageStatus.NOT_SENT; only loadMessagesFor narrows the
        // result to one conversation.
        return localStore.getMessagesByStatus(MessageStatus.NOT_SENT);
    }

    @Override
    public Single<List<PlainChatMessage>> loadMessagesFor(String conversationId) {
        return localStore.getMessagesByStatusInConversation(MessageStatus.NOT_SENT, conversationId);
    }

    @Override
    public Single<PlainChatMessage> findLatestMessage() {
        // The store's first unsent message is returned, whatever its conversation.
        return localStore.getFirstUnsentMessage();
    }

    @Override
    public Flowable<EncryptedMessage> observeMessages() {
        // Every observe method subscribes to the same incoming stream and selects by command name.
        // Mapping runs in map, so a decode or mapping exception ends the returned Flowable with an
        // error instead of skipping that response.
        return messagingDataSource.incomingMessages()
                .filter((Predicate<WebSocketResponse>) MessageRepositoryImpl::isMessageCommand)
                .map(this::parseNewMessageCommand)
                .map(MessageRepositoryImpl::extractMessage);
    }

    private static boolean isMessageCommand(WebSocketResponse command) throws Exception {
        // A "message" response with a null command id is dropped, as is any response with another
        // name.
        return command.commandId != null && "message".equals(command.commandName);
    }

    private SendMessageParams parseNewMessageCommand(WebSocketResponse command) throws Exception {
        // The serializer converts command.params into SendMessageParams, which nests the
        // MessageData.
        return paramsConverter.fromNode(command.params, SendMessageParams.class);
    }

    private static EncryptedMessage extractMessage(SendMessageParams paramsNode) throws Exception {
        return MessageEntityMapper.toEncryptedMessage(paramsNode.message);
    }

    @Override
    public Flowable<ConversationReadEvent> observeReadEvents() {
        // isValid is not applied here, so events with blank ids or no time reach subscribers
        // unchanged.
        return messagingDataSource.incomingMessages()
                .filter((Predicate<WebSocketResponse>) MessageRepositoryImpl::isReadCommand)
                .map(this::parseReadCommand);
    }

    private static boolean isReadCommand(WebSocketResponse command) throws Exception {
        return "conversation_read".equals(command.commandName);
    }

    /**
     * Decoded straight into ConversationReadEvent; its Jackson annotation ignores unknown keys.
     */
    private ConversationReadEvent parseReadCommand(WebSocketResponse command) throws Exception {
        return paramsConverter.fromNode(command.params, ConversationReadEvent.class);
    }

    @Override
    public Flowable<Conversation> observeConversationUpdates() {
        // Identical to observeConversationDeletes except for the matched name. Both map through
        // fromDto, so subscribers tell an update from a delete only by which stream emitted it.
        return messagingDataSource.incomingMessages()
                .filter((Predicate<WebSocketResponse>) MessageRepositoryImpl::isConversationUpdateCommand)
                .map(this::parseConversationUpdateCommand)
                .map(MessageRepositoryImpl::toConversation);
    }

    private static boolean isConversationUpdateCommand(WebSocketResponse command) throws Exception {
        return "conversation_update".equals(command.commandName);
    }

    private ConversationPayload parseConversationUpdateCommand(WebSocketResponse command) throws Exception {
        return paramsConverter.fromNode(command.params, ConversationPayload.class);
    }

    private static Conversation toConversation(ConversationPayload response) throws Exception {
        return ConversationEntityMapper.fromDto(response.conversationResponseJson);
    }

    @Override
    public Flowable<Conversation> observeConversationDeletes() {
        return messagingDataSource.incomingMessages()
                .filter((Predicate<WebSocketResponse>) MessageRepositoryImpl::isConversationDeleteCommand)
                .map(this::parseConversationDeleteCommand)
                .map(MessageRepositoryImpl::toDeletedConversation);
    }

    private static boolean isConversationDeleteCommand(WebSocketResponse command) throws Exception {
        return "conversation_delete".equals(command.commandName);
    }

    private ConversationPayload parseConversationDeleteCommand(WebSocketResponse command) throws Exception {
        return paramsConverter.fromNode(command.params, ConversationPayload.class);
    }

    private static Conversation toDeletedConversation(ConversationPayload response) throws Exception {
        return ConversationEntityMapper.fromDto(response.conversationResponseJson);
    }

    @Override
    public Flowable<WritingStatusUpdateChatEvent> observeStatuses() {
        // doOnNext logs each invalid event before the filter drops it, so bad events are reported
        // but do not end the stream; swapping the two steps would drop them without a log.
        return messagingDataSource.incomingMessages()
                .filter((Predicate<WebSocketResponse>) MessageRepositoryImpl::isWritingStatusCommand)
                .map(this::parseWritingStatusCommand)
                .doOnNext(MessageRepositoryImpl::validateWritingStatus)
                .filter((Predicate<WritingStatusUpdateEvent>) WritingStatusUpdateEvent::isValid)
                .map(ConversationMapper::fromWritingStatusUpdateEvent);
    }

    private static boolean isWritingStatusCommand(WebSocketResponse command) throws Exception {
        return "update_writing_status".equals(command.commandName);
    }

    private WritingStatusUpdateEvent parseWritingStatusCommand(WebSocketResponse command) throws Exception {
        return paramsConverter.fromNode(command.params, WritingStatusUpdateEvent.class);
    }

    private static void validateWritingStatus(WritingStatusUpdateEvent event) throws Exception {
        if (!event.isValid()) {
            Timber.e("Writing status update event is invalid %s", event);
        }
    }

    @Override
    public Single<MessageSentConfirmation> sendEncryptedMessage(EncryptedMessage encrypted) {
        // Both header values are read before the switch, and a null conversation type makes the
        // switch throw at call time rather than return an error Single.
        Conversation.ConversationType conversationType = encrypted.getHeader().getConversationType();
        int recipientProfilesSize = encrypted.getHeader().getRecipientProfileIds().size();
        switch (conversationType) {
            case ONE_TO_ONE:
                // A one-to-one message needs exactly one recipient: with two, the result is an
                // error Single whose message ends "got 2", and nothing is sent.
                if (recipientProfilesSize != 1) {
                    return Single.error(new StateException(
                            "only one recipient profile is allowed in one to one message, got " + recipientProfilesSize));
                }
                break;
            // Group messages pass with any recipient count, zero included.
            case GROUP:
                break;
            // Any other type yields an error Single naming the type.
            default:
                return Single.error(new IllegalArgumentException("Unhandled conversation type: " + conversationType));
        }
        return enqueueSendMessage(encrypted);
    }

    @Override
    public Completable saveMessage(PlainChatMessage message) {
        Timber.d("Save message: %s", message);
        // ignoreElement drops the value the store emits, keeping only completion or error.
        return localStore.saveMessageWithRecipients(message).ignoreElement();
    }

    @Override
    public Single<PlainChatMessage> findMessage(String replyToMessageId) {
        return localStore.getMessage(replyToMessageId);
    }

    @Override
    public Completable deleteMessage(String messageId) {
        return localStore.deleteMessage(messageId);
    }

    @Override
    public Completable updateMediaProgress(String messageId, MessageStatus status, Double progress) {
        return localStore.setMessageStatus(messageId, status, progress);
    }

    @Override
    public Completable updateContent(String conversationId, String lastReadMessageId) {
        // The params, the command and its id are made eagerly when this method is called, even if
        // the returned Completable is never subscribed.
        ConversationReadParams params = new ConversationReadParams(conversationId, lastReadMessageId);
        String lastCommandId = idGenerator.getLabel();
        ConversationReadCommand command = new ConversationReadCommand.ConversationReadCommandBuilder()
                .setCommandId(lastCommandId)
                .setParams(params)
                .build();
        // The local read time is the clock's current time in seconds, not a time taken from the
        // message. andThen sends the queued command only after that write completes, and a failed
        // write means no command is sent.
        return localStore.setConversationLastReadAt(conversationId, Double.valueOf(DateTimesKt.toSeconds(clock.currentDateTime())))
                .andThen(messagingDataSource.sendQueuedCommand(command));
    }

    @Override
    public Completable editContent(String messageId, String content) {
        return localStore.editMessage(messageId, content);
    }

    @Override
    public Completable updateContentAt(String conversationId, String profileId, LocalDateTime readAt) {
        // A read by the own profile is stored on the conversation alone. A read by any other
        // profile is stored under the conversation and profile pair. Both store the time in seconds.
        if (selfProfileId.equals(profileId)) {
            return localStore.setConversationLastReadAt(conversationId, Double.valueOf(DateTimesKt.toSeconds(readAt)));
        }
        return localStore.setProfileLastReadAt(conversationId, profileId, Double.valueOf(DateTimesKt.toSeconds(readAt)));
    }

    @Override
    public Observable<MessagingConnectionEvent> observeChanges() {
        return messagingDataSource.connectionState().toObservable();
    }

    @Override
    public boolean isConnected() {
        return messagingDataSource.isConnected();
    }

    @Override
    public Completable sendWritingStatus(String conversationId, boolean writing) {
        // The writing flag travels in a WritingStatusCommand with a fresh label as its id. It is
        // sent directly, not through the queued path used for read commands.
        WritingStatusCommand starCommand = new WritingStatusCommand(idGenerator.getLabel(), conversationId, writing);
        return messagingDataSource.sendCommand(starCommand);
    }

    @Override
    public Completable linkAttachment(String messageId, String newContent) {
        // Shares the store call with editContent: newContent replaces the message content.
        return localStore.editMessage(messageId, newContent);
    }

    @Override
    public Completable removeAttachment(String conversationId) {
        // Calls the store's markRead for the whole conversation; no message is named.
        return localStore.markRead(conversationId);
    }

    @Override
    public Single<EncryptedMessage> fetchMessage(String messageId) {
        // Only the first response from the API is mapped into the result; if the source completes
        // with none, firstOrError signals NoSuchElementException.
        return messagesApi.getMessage(messageId)
                .map(MessageRepositoryImpl::toMessageFromDiff)
                .firstOrError();
    }

    private static EncryptedMessage toMessageFromDiff(MessageSyncResponse response) throws Exception {
        // Uses the same mapper as live messages in observeMessages, applied to the message held in
        // the response params.
        return MessageEntityMapper.toEncryptedMessage(response.params.message);
    }

    @Override
    public Single<PlainChatMessage> findMessageAt(String messageId, LocalDateTime expirationTime) {
        // Writes the expiration time through the store and returns the message the store emits for
        // that write.
        return localStore.setMessageExpirationTime(messageId, expirationTime);
    }

    private Single<MessageSentConfirmation> enqueueSendMessage(EncryptedMessage encryptedMessage) {
        // The timestamp is in milliseconds, while read times elsewhere in this class are stored in
        // seconds.
        MessageData messageData = MessageEntityMapper.toMessageData(encryptedMessage);
        String commandId = idGenerator.getLabel();
        SendMessageCommand command = new SendMessageCommand.SendMessageCommandBuilder()
                .setCommandId(commandId)
                .setParams(new SendMessageParams(messageData))
                .setTimestamp(clock.currentMillis())
                .build();
        // The reply is requested as a MessageReference and turned into a confirmation by
        // toSentConfirmation.
        return messagingDataSource.sendAndAwaitResponse(command, MessageReference.class)
                .map(MessageRepositoryImpl::toSentConfirmation);
    }

    private static MessageSentConfirmation toSentConfirmation(MessageReference params)
            throws Exception {
        // validate runs before mapping; if it throws, map turns the exception into the Single's
        // error and no confirmation is emitted.
        params.validate();
        return ReceiptMapper.toConfirmation(params);
    }
}
