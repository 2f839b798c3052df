package com.evnevik.data.messaging.repository;

import c.a.b_2;
import c.a.d.p;
import c.a.f_2;
import c.a.n;
import c.a.w;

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
import com.evnevik.data.messaging.repository.events.WritingStatusEvent;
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

import h.a.a_2;

import java.util.List;

import org.c.a.g_2;

/**
 * Implements MessageRepository over three sources: the live messaging session (incoming commands,
 * sends, connection state), the local ProfileService store, and MessagesApi. Many repository
 * methods delegate one to one to store methods with different names.
 */
public class MessageRepositoryImpl implements MessageRepository {
    private final MessageSession messagingDataSource;
    private final ProfileService localStore;
    private final Serializer paramsConverter;
    private final Labeled idGenerator;
    private final UpdateClock clock;
    /**
     * Compared with conversation ids in updateContentAt to tell the self conversation apart from
     * all others.
     */
    private final String selfProfileId;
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
    public w<List<PlainChatMessage>> loadMessagesPage(String accountId, int limit, int startDelta) {
        // Arguments pass through unchanged; the store interprets limit and startDelta.
        return localStore.searchUsers(accountId, limit, startDelta);
    }

    @Override
    public w<List<PlainChatMessage>> loadMessagesSince(String accountId, g_2 timeout) {
        return localStore.listUsersSince(accountId, timeout);
    }

    @Override
    public w<List<PlainChatMessage>> loadAllMessages() {
        // Both unsent-message queries use MessageStatus.NOT_SENT; only loadMessagesFor narrows the
        // result to one profile.
        return localStore.listContacts(MessageStatus.NOT_SENT);
    }

    @Override
    public w<List<PlainChatMessage>> loadMessagesFor(String profileId) {
        return localStore.searchContacts(MessageStatus.NOT_SENT, profileId);
    }

    @Override
    public w<PlainChatMessage> findLatestMessage() {
        return localStore.getCurrentContact();
    }

    @Override
    public f_2<EncryptedMessage> observeConversations() {
        // Each observe method starts from the same incoming command stream and keeps only commands
        // whose name it matches.
        return messagingDataSource.incomingMessages()
                .a((p<WebSocketResponse>) MessageRepositoryImpl::isMessageCommand)
                .e(this::parseNewMessageCommand)
                .e(MessageRepositoryImpl::extractMessage);
    }

    /**
     * A "message" command also needs a non-null commandId; a command without one is not treated as
     * an incoming message.
     */
    private static boolean isMessageCommand(WebSocketResponse command) throws Exception {
        return command.commandId != null && command.commandName.equals("message");
    }

    private SendMessageParams parseNewMessageCommand(WebSocketResponse command) throws Exception {
        // Parses into the same SendMessageParams shape used for sending, so incoming and outgoing
        // messages share MessageData.
        return paramsConverter.fromNode(command.params, SendMessageParams.class);
    }

    private static EncryptedMessage extractMessage(SendMessageParams paramsNode) throws Exception {
        return MessageEntityMapper.toEncryptedMessage(paramsNode.message);
    }

    @Override
    public f_2<ConversationReadEvent> observeMediaEvents() {
        return messagingDataSource.incomingMessages()
                .a((p<WebSocketResponse>) MessageRepositoryImpl::isReadCommand)
                .e(this::parseReadCommand);
    }

    private static boolean isReadCommand(WebSocketResponse command) throws Exception {
        // equals is called on the literal, so a null commandName fails the match instead of
        // throwing.
        return "conversation_read".equals(command.commandName);
    }

    private ConversationReadEvent parseReadCommand(WebSocketResponse command) throws Exception {
        return paramsConverter.fromNode(command.params, ConversationReadEvent.class);
    }

    @Override
    public f_2<Conversation> observeIncoming() {
        return messagingDataSource.incomingMessages()
                .a((p<WebSocketResponse>) MessageRepositoryImpl::isConversationUpdateCommand)
                .e(this::parseConversationUpdateCommand)
                .e(MessageRepositoryImpl::toConversation);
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

    /**
     * Deletions arrive as conversation_delete but are parsed and mapped exactly like updates.
     * Subscribers can tell them apart only by the stream they subscribed to.
     */
    @Override
    public f_2<Conversation> observeTransfers() {
        return messagingDataSource.incomingMessages()
                .a((p<WebSocketResponse>) MessageRepositoryImpl::isConversationDeleteCommand)
                .e(this::parseConversationDeleteCommand)
                .e(MessageRepositoryImpl::toDeletedConversation);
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
    public f_2<WritingStatusUpdateChatEvent> observeStatuses() {
        return messagingDataSource.incomingMessages()
                .a((p<WebSocketResponse>) MessageRepositoryImpl::isWritingStatusCommand)
                .e(this::parseWritingStatusCommand)
                .b(MessageRepositoryImpl::validateWritingStatus)
                .a((p<WritingStatusEvent>) WritingStatusEvent::isValid)
                .e(ConversationMapper::toContact);
    }

    private static boolean isWritingStatusCommand(WebSocketResponse command) throws Exception {
        return "update_writing_status".equals(command.commandName);
    }

    private WritingStatusEvent parseWritingStatusCommand(WebSocketResponse command) throws Exception {
        return paramsConverter.fromNode(command.params, WritingStatusEvent.class);
    }

    /**
     * Leaves the event unchanged; its only effect is the report for an invalid event.
     */
    private static void validateWritingStatus(WritingStatusEvent event) throws Exception {
        if (!event.isValid()) {
            a_2.e("Writing status update event is invalid %s", event);
        }
    }

    /**
     * Checks the recipient count before sending. One-to-one needs exactly one recipient profile,
     * group accepts any count, and any other type is rejected. Failures come back as an error
     * result rather than a thrown exception.
     */
    @Override
    public w<MessageSentConfirmation> loadConversation(EncryptedMessage encrypted) {
        Conversation.ConversationType conversationType = encrypted.getHeader().getConversationType();
        int recipientProfilesSize = encrypted.getHeader().getRecipientProfiles().size();
        switch (conversationType) {
            case ONE_TO_ONE:
                if (recipientProfilesSize != 1) {
                    return w.a(new StateException(
                            "only one recipient profile is allowed in one to one message, got " + recipientProfilesSize));
                }
                break;
            case GROUP:
                break;
            default:
                // Rejected types never reach the session.
                return w.a(new IllegalArgumentException("Unhandled conversation type: " + conversationType));
        }
        return enqueueSendMessage(encrypted);
    }

    @Override
    public b_2 saveMessage(PlainChatMessage message) {
        a_2.b("Save message: %s", message);
        return localStore.saveContactInfo(message).c();
    }

    @Override
    public w<PlainChatMessage> findMessage(String replyToMessageId) {
        return localStore.getContact(replyToMessageId);
    }

    @Override
    public b_2 deleteMessage(String messageId) {
        return localStore.deleteAccount(messageId);
    }

    @Override
    public b_2 updateMediaProgress(String messageId, MessageStatus status, Double progress) {
        return localStore.setProfileNumber(messageId, status, progress);
    }

    @Override
    public b_2 updateContent(String profileId, String conversationId) {
        ConversationReadParams params = new ConversationReadParams(profileId, conversationId);
        // A fresh label on each call gives every read command its own command id.
        String lastCommandId = idGenerator.getLabel();
        ConversationReadCommand command = new ConversationReadCommand.ConversationReadCommandBuilder()
                .setCommandId(lastCommandId)
                .setParams(params)
                .build();
        // The read time comes from the clock at call time and is stored in seconds, together with
        // the command queued on the session.
        return localStore.setDouble(profileId, Double.valueOf(DateTimesKt.toSeconds(clock.currentDateTime())))
                .b(messagingDataSource.sendQueuedCommand(command));
    }

    @Override
    public b_2 updateContentAt(String profileId, String conversationId, g_2 timeout) {
        // The self conversation is stored under profileId alone. Any other conversation is stored
        // under the profile and conversation pair. Both store the given time in seconds.
        if (selfProfileId.equals(conversationId)) {
            return localStore.setDouble(profileId, Double.valueOf(DateTimesKt.toSeconds(timeout)));
        }
        return localStore.updateStringDouble(profileId, conversationId, Double.valueOf(DateTimesKt.toSeconds(timeout)));
    }

    @Override
    public n<MessagingConnectionEvent> observeChanges() {
        return messagingDataSource.connectionState().i();
    }

    @Override
    public boolean hasUnread() {
        // Reports the session's connection state, not a count of unread messages.
        return messagingDataSource.isConnected();
    }

    @Override
    public b_2 setStarred(String profileId, boolean starred) {
        // The starred flag travels in a WritingStatusCommand with a fresh label as its id. It is
        // sent directly, not through the queued path used for read commands.
        WritingStatusCommand starCommand = new WritingStatusCommand(idGenerator.getLabel(), profileId, starred);
        return messagingDataSource.sendCommand(starCommand);
    }

    @Override
    public b_2 linkAttachment(String serverProfileId, String currentProfileId) {
        return localStore.removeKey(serverProfileId, currentProfileId);
    }

    @Override
    public b_2 removeAttachment(String messageId) {
        return localStore.markRead(messageId);
    }

    @Override
    public w<EncryptedMessage> findContact(String messageId) {
        // Only the first response is mapped to a result; a source that ends without any response
        // yields an error.
        return messagesApi.getMessage(messageId)
                .map(MessageRepositoryImpl::toMessageFromDiff)
                .firstOrError();
    }

    private static EncryptedMessage toMessageFromDiff(MessageSyncResponse response) throws Exception {
        return MessageEntityMapper.toEncryptedMessage(response.params.message);
    }

    @Override
    public w<PlainChatMessage> findMessageAt(String containingText, g_2 at) {
        return localStore.findContact(containingText, at);
    }

    /**
     * Builds a "message" command and waits for the session's MessageReference reply, which is
     * validated before becoming a sent confirmation.
     */
    private w<MessageSentConfirmation> enqueueSendMessage(EncryptedMessage encryptedMessage) {
        MessageData messageData = MessageEntityMapper.toMessageData(encryptedMessage);
        String commandId = encryptedMessage.getHeader().getConversationId();
        SendMessageCommand command = new SendMessageCommand.SendMessageCommandBuilder()
                .setCommandId(commandId)
                .setParams(new SendMessageParams(messageData))
                .build();
        return messagingDataSource.sendAndAwaitResponse(command, MessageReference.class)
                .e(MessageRepositoryImpl::toSentConfirmation);
    }

    private static MessageSentConfirmation toSentConfirmation(MessageReference params)
            throws Exception {
        // validate runs first, so a malformed reply fails the result instead of reaching
        // ReceiptMapper.
        params.validate();
        return ReceiptMapper.toSentConfirmation(params);
    }
}
