/*
 * Builds outgoing PlainChatMessage objects for a conversation, filling each header from the
 * conversation and from the profile id, label source, key generator and clock held in the fields.
 * Every public overload ends in the six-argument createMessage. That method works out the
 * recipients, fills in defaults for a null sender and a null time, and wraps the header and
 * content with status NOT_SENT through buildMessage. The shorter overloads supply generated keys
 * and a label as the message id. The status, attachment and thumbnail variants change the built
 * message afterwards.
 */
package com.evnevik.domain.message.factory;

import com.annimon.stream.Stream;
import com.evnevik.data.messaging.session.SodiumKeyGenerator;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageHeader;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.label.Labeled;

import java.util.List;
import java.util.Objects;
import org.threeten.bp.LocalDateTime;

public final class MessageFactory {

    /**
     * The current profile, which is left out of the recipients and becomes the sender whenever
     * sendPerformer is null.
     */
    private final String profileId;

    private final Labeled uuidProvider;

    private final SodiumKeyGenerator randomCryptoDataProvider;

    private final UpdateClock currentTimeProvider;

    public MessageFactory(
            String currentProfileId,
            Labeled uuidProvider,
            SodiumKeyGenerator randomCryptoDataProvider,
            UpdateClock currentTimeProvider) {
        this.profileId = currentProfileId;
        this.uuidProvider = uuidProvider;
        this.randomCryptoDataProvider = randomCryptoDataProvider;
        this.currentTimeProvider = currentTimeProvider;
    }

    /**
     * @param messageContent
     *         message content of created message
     * @param conversation
     *         where message should be send
     * @param sendPerformer
     *         optional parameter, if absent: profile's id becomes sendPerformer
     * @param sentAt
     *         time, when message was sent first
     * @param key
     *         encryption key
     * @param id
     *         message id
     * @return message, which should be send
     */
    public PlainChatMessage createMessage(
            Conversation conversation,
            MessageContent messageContent,
            CipherParams key,
            String id,
            String sendPerformer,
            LocalDateTime sentAt) {
        // Recipients are all conversation members except this profile: members [a, b, me] with
        // profileId me give [a, b]. If the profile is not a member, every member stays, and
        // duplicate ids are kept. Objects.equals compares null ids without throwing.
        List<String> recipientIds = Stream.of(conversation.getProfileIds())
                .filter(profileId -> !Objects.equals(this.profileId, profileId))
                .toList();
        // A null sendPerformer falls back to profileId, and a null sentAt falls back to the
        // clock's time at this call. TECHNICAL content is marked silent and loses the burn-on-read
        // time through nullIfTechnical. Other content takes the conversation's value, which may
        // itself be null.
        MessageHeader messageHeader = new MessageHeader.MessageHeaderBuilder()
                .setConversationId(conversation.getId())
                .setConversationName(conversation.getName())
                .setConversationType(conversation.getType())
                .setId(id)
                .setSenderProfileId(sendPerformer == null ? profileId : sendPerformer)
                .setRecipientProfileIds(recipientIds)
                .setSentAt(sentAt == null ? currentTimeProvider.currentDateTime() : sentAt)
                .setEncryptionKey(key)
                .setSilent(messageContent.getType() == MessageType.TECHNICAL)
                .setBurnOnReadTime(nullIfTechnical(messageContent, conversation.getBurnOnReadTime()))
                .build();
        // A new message starts as NOT_SENT; callers that need another status replace it
        // afterwards, as createMessageWithStatus does.
        return buildMessage(messageHeader, messageContent, MessageStatus.NOT_SENT);
    }

    public PlainChatMessage createMessage(
            Conversation conversation,
            MessageContent messageContent) {
        // Keys are generated on each call and the id is taken from uuidProvider. Sender and time
        // are passed as null, so the full overload defaults them to the profile and the clock.
        CipherParams keys = randomCryptoDataProvider.generateKeys();

        return createMessage(conversation, messageContent, keys, uuidProvider.getLabel(), null, null);
    }

    /**
     * Like createMessage(conversation, content) but with the given encryption key, for media whose
     * key was chosen when the file was encrypted.
     */
    public PlainChatMessage createMessage(
            Conversation conversation,
            MessageContent messageContent,
            CipherParams key) {
        return createMessage(conversation, messageContent, key, uuidProvider.getLabel(), null, null);
    }

    /**
     * @return message, which should be send
     */
    public PlainChatMessage createMessageWithStatus(
            Conversation conversation,
            MessageContent messageContent,
            String sendPerformer,
            MessageStatus status,
            LocalDateTime sentAt) {
        // Builds the NOT_SENT message first, then copies it through toBuilder to change only the
        // status. Null sendPerformer or sentAt are defaulted as in the full overload.
        return createMessage(conversation, messageContent, randomCryptoDataProvider.generateKeys(),
                uuidProvider.getLabel(), sendPerformer, sentAt)
                .toBuilder()
                .setStatus(status)
                .build();
    }

    public PlainChatMessage createAttachmentMessage(
            Conversation conversation,
            MessageContent messageContent,
            String attachmentUriString) {
        // The attachment URI is set on the already built message and lives outside its header and
        // content.
        PlainChatMessage message = createMessage(conversation, messageContent);
        message.setAttachmentUriString(attachmentUriString);
        return message;
    }

    public PlainChatMessage createThumbnailMessage(
            Conversation conversation,
            MessageContent messageContent,
            String attachmentUriString,
            String attachmentThumbnailUriString) {
        // Goes through createAttachmentMessage, so the result carries both URIs plus a generated
        // key and id.
        PlainChatMessage message = createAttachmentMessage(conversation, messageContent, attachmentUriString);
        message.setThumbnailUriString(attachmentThumbnailUriString);
        return message;
    }

    private PlainChatMessage buildMessage(
            MessageHeader messageHeader,
            MessageContent messageContent,
            MessageStatus status) {
        return new PlainChatMessage.PlainChatMessageBuilder()
                .setHeader(messageHeader)
                .setContent(messageContent)
                .setStatus(status)
                .build();
    }

    /**
     * Returns null for TECHNICAL content whatever burnOnReadTime holds; for any other type it
     * passes the value through unchanged, including null.
     */
    private Integer nullIfTechnical(
            MessageContent messageContent,
            Integer burnOnReadTime) {
        return messageContent.getType() == MessageType.TECHNICAL
                ? null
                : burnOnReadTime;
    }
}
