/*
 * Converts messages between the data layer and the domain: wire MessageData to and from
 * EncryptedMessage, and stored MessageData2 to and from PlainChatMessage. The methods are static
 * and keep no state. They hand conversation types to ConversationTypeMapper, content types to
 * ContentTypeMapper, device keys to DeviceKeyMapper, and times to DateTimesKt, which converts
 * between seconds and LocalDateTime. The two pairs are not exact mirrors, because some fields are
 * read from one place and written to another, so a change in one direction must be checked against
 * the other.
 */
package com.evnevik.data.messaging.mapping;

import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;
import com.evnevik.data.conversation.mapper.ConversationTypeMapper;
import com.evnevik.data.messaging.events.MessageData;
import com.evnevik.data.messaging.events.MessageData2;
import com.evnevik.data.user.entity.ProfileRecord;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.conversations.models.EncryptedMessage;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageHeader;
import com.evnevik.domain.conversations.models.OriginalSender;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.conversations.models.ReplyData;
import com.evnevik.domain.conversations.models.StickerData;
import com.evnevik.util.DateTimesKt;
import com.evnevik.util.StringsKt;

import timber.log.Timber;

public final class MessageEntityMapper {

    /**
     * Transforms MessageData
     * to an EncryptedMessage entity.
     *
     * @param messageData the MessageData object to transform, not null
     */
    public static EncryptedMessage toEncryptedMessage(MessageData messageData) {
        // The send time comes from serverTimestamp in seconds, and CipherParams is built from the
        // IV alone through fromIv.
        MessageHeader header = new MessageHeader.MessageHeaderBuilder()
                .setId(messageData.id)
                .setConversationId(messageData.conversationId)
                .setConversationName(messageData.conversationName)
                .setConversationType(ConversationTypeMapper.fromJsonField(messageData.conversationKind))
                .setSenderProfileId(messageData.senderProfileId)
                .setSentAt(DateTimesKt.fromSeconds(messageData.serverTimestamp))
                .setEncryptionKey(CipherParams.fromIv(messageData.initVector))
                .setRecipientProfileIds(messageData.recipientIds)
                .setBurnOnReadTime(messageData.burnOnReadTime)
                .build();

        return new EncryptedMessage.EncryptedMessageBuilder()
                .setHeader(header)
                .setSenderDeviceId(messageData.senderDeviceMulticastId)
                .setPayload(messageData.payload)
                .setKeys(DeviceKeyMapper.toDomainKeys(messageData.keyAttributeList))
                .build();
    }

    /**
     * Transforms EncryptedMessage
     * to an MessageData object.
     *
     * @param encryptedMessage the EncryptedMessage object to transform, not null
     */
    public static MessageData toMessageData(EncryptedMessage encryptedMessage) {
        // The send time goes out as epoch seconds in localTimestamp rather than serverTimestamp,
        // and only the header's IV is written, so toEncryptedMessage reads the time from a
        // different field. The silent flag is written here but is not read back by
        // toEncryptedMessage.
        return new MessageData.MessageDataBuilder()
                .setId(encryptedMessage.getHeader().getId())
                .setConversationId(encryptedMessage.getHeader().getConversationId())
                .setConversationName(encryptedMessage.getHeader().getConversationName())
                .setConversationKind(ConversationTypeMapper.toJsonField(encryptedMessage.getHeader().getConversationType()))
                .setSenderProfileId(encryptedMessage.getHeader().getSenderProfileId())
                .setSenderDeviceMulticastId(encryptedMessage.getSenderDeviceId())
                .setRecipientIds(encryptedMessage.getHeader().getRecipientProfileIds())
                .setLocalTimestamp(DateTimesKt.toEpochSecond(encryptedMessage.getHeader().getSentAt()))
                .setInitVector(encryptedMessage.getHeader().getEncryptionIv())
                .setPayload(encryptedMessage.getPayload())
                .setKeyAttributes(DeviceKeyMapper.toEntities(encryptedMessage.getKeys()))
                .setSilent(encryptedMessage.getHeader().isSilent())
                .setBurnOnReadTime(encryptedMessage.getHeader().getBurnOnReadTime())
                .build();
    }

    /**
     * Transforms PlainChatMessage to MessageData2
     *
     * @param src PlainChatMessage
     * @return MessageData2
     */
    public static MessageData2 toMessageData2(PlainChatMessage src) {
        // The whole content object is logged at debug level before any field is read.
        Timber.d("mapToMessageData %s", src.getContent());

        // The header must carry CipherParams, because its key and IV are read without a null
        // check; toPlainChatMessage passes CipherParams.EMPTY rather than null when the key or IV
        // is blank.
        CipherParams cipherParams = src.getHeader().getEncryptionKey();

        // The media size is widened to float and the content type is stored as its short code, for
        // example PHOTO as 1; a null expiration time stays null instead of being converted to
        // seconds.
        MessageData2.Builder builder = new MessageData2.Builder()
                .withId(src.getHeader().getId())
                .withConversationId(src.getHeader().getConversationId())
                .withSendTime(DateTimesKt.toSeconds(src.getHeader().getSentAt()))
                .withSenderId(src.getHeader().getSenderProfileId())
                .withMediaDataSize((float) src.getContent().getMediaSize())
                .withMediaDataUrl(src.getContent().getMediaDownloadUrl())
                .withThumbnailUrl(src.getContent().getMediaThumbnailUrl())
                .withText(src.getContent().getText())
                .withMessageType(ContentTypeMapper.INSTANCE.toCode(src.getContent().getType()))
                .withHeight(src.getContent().getMediaHeight())
                .withWidth(src.getContent().getMediaWidth())
                .withStatus(src.getStatus())
                .withEncryptionKey(cipherParams.getKey())
                .withEncryptionInitializationVector(cipherParams.getIv())
                .withForwarded(src.getContent().isForwarded())
                .withReply(src.getContent().isReply())
                .withBurnOnReadTime(src.getHeader().getBurnOnReadTime())
                .withExpirationTime(src.getHeader().getExpirationTime() != null
                        ? DateTimesKt.toSeconds(src.getHeader().getExpirationTime()) : null)
                .withEdited(src.getContent().isEdited());

        // Original sender, reply and sticker fields are set only when their object is present, so
        // absent parts leave those builder fields at whatever the builder starts with.
        OriginalSender originalSender = src.getContent().getOriginalSender();
        if (originalSender != null) {
            builder.withOriginalSenderId(originalSender.getId())
                    .withOriginalSenderHandle(originalSender.getHandle())
                    .withOriginalSenderName(originalSender.getName());
        }

        ReplyData replyData = src.getContent().getReplyData();
        if (replyData != null) {
            builder.withOriginalMessageId(replyData.getOriginalMessageId())
                    .withReplyText(replyData.getReplyText());
        }

        StickerData stickerData = src.getContent().getSticker();
        if (stickerData != null) {
            builder.withStickerId(stickerData.getId())
                    .withStickerPackId(stickerData.getStickerPackId());
        }

        return builder.build();
    }

    /***
     * Transforms MessageData2 to PlainChatMessage
     *
     * @param src MessageData2
     * @return PlainChatMessage
     */
    public static PlainChatMessage toPlainChatMessage(MessageData2 src) {

        // Key and IV are used only as a pair: if either is null or blank, for example a key with
        // an empty IV, the message gets CipherParams.EMPTY instead.
        CipherParams cipherParams;

        if (!StringsKt.isNullOrBlank(src.getEncryptionKey()) && !StringsKt.isNullOrBlank(src.getEncryptionInitializationVector()))
            cipherParams = new CipherParams(src.getEncryptionKey(), src.getEncryptionInitializationVector());
        else
            cipherParams = CipherParams.EMPTY;

        // Recipient ids come from getId of each ProfileRecord, each id once: every save of a
        // message (queued, then sent or failed) links its recipients again. A missing expiration
        // time stays null instead of being converted.
        MessageHeader header = new MessageHeader.MessageHeaderBuilder()
                .setId(src.getId())
                .setConversationId(src.getConversation().getId())
                .setConversationName(src.getConversation().getName())
                .setConversationType(ConversationTypeMapper.fromEntityType(src.getConversation().getConversationType()))
                .setEncryptionKey(cipherParams)
                .setSentAt(DateTimesKt.fromSeconds(src.getSendTime()))
                .setSenderProfileId(src.getSenderId())
                .setRecipientProfileIds(Stream.of(src.getRecipients())
                        .map((Function<ProfileRecord, String>) ProfileRecord::getId)
                        .distinct()
                        .toList()
                )
                .setBurnOnReadTime(src.getBurnOnReadTime())
                .setExpirationTime(src.getExpirationTime() != null
                        ? DateTimesKt.fromSeconds(src.getExpirationTime()) : null)
                .build();


        // intValue drops any fraction of the stored media size, so 1536.9 becomes 1536, and it
        // fails if the size is null; an unknown type code makes fromCode throw, which aborts the
        // whole conversion.
        MessageContent.MessageContentBuilder contentBuilder = new MessageContent.MessageContentBuilder()
                .setMediaSize(src.getMediaDataSize().intValue())
                .setMediaDownloadUrl(src.getMediaDataUrl())
                .setMediaThumbnailUrl(src.getThumbnailUrl())
                .setText(src.getText())
                .setType(ContentTypeMapper.INSTANCE.fromCode(src.getMessageType()))
                .setMediaHeight(src.getHeight())
                .setMediaWidth(src.getWidth())
                .setForwarded(src.isForwarded())
                .setReply(src.isReply())
                .setEdited(src.isEdited());

        // An original sender is rebuilt only when its id is stored; handle and name are copied as
        // they are and may be null.
        if (src.getOriginalSenderId() != null) {
            contentBuilder.setOriginalSender(new OriginalSender(
                    src.getOriginalSenderId(),
                    src.getOriginalSenderHandle(),
                    src.getOriginalSenderName()));
        }

        // ReplyData is built only when the reply flag is set and reply text exists, so a reply
        // with null text keeps isReply true but has no ReplyData; the original message id may
        // still be null.
        if (src.isReply() && src.getReplyText() != null) {
            contentBuilder.setReplyData(new ReplyData(
                    src.getOriginalMessageId(),
                    src.getReplyText()));
        }

        // Both sticker ids are needed: a sticker id without a pack id, or the reverse, yields no
        // StickerData.
        if (src.getStickerId() != null && src.getStickerPackId() != null) {
            contentBuilder.setSticker(new StickerData(
                    src.getStickerId(),
                    src.getStickerPackId()));
        }

        // The stored status is passed through unchanged.
        return new PlainChatMessage.PlainChatMessageBuilder()
                .setHeader(header)
                .setContent(contentBuilder.build())
                .setStatus(src.getStatus())
                .build();
    }
}
