/*
 * Holds a snapshot of a chat message that is being forwarded, replied to or edited, along with who
 * started the action and which of the three it is. The forForward, forReply and forEdit factories
 * all go through build, and each sets exactly one flag. build picks the content, media and
 * original sender from the message's concrete type. The class is Serializable and annotated for
 * Parceler, and originalSender is the only field that can change after construction.
 */
package com.evnevik.mvp.common

import com.evnevik.domain.conversations.models.CipherParams
import com.evnevik.domain.conversations.models.MessageContent
import com.evnevik.domain.conversations.models.MessageType
import com.evnevik.domain.conversations.models.OriginalSender
import com.evnevik.domain.messaging.attachment.EncryptedMediaContent
import com.evnevik.mvp.chat.view.bubble.ChatItem
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel
import com.evnevik.mvp.chat.view.message2.IncomingChatMessageViewModel
import com.evnevik.mvp.chat.view.message2.OutgoingChatMessageViewModel
import com.evnevik.mvp.chat.view.sticker.IncomingStickerViewModel
import com.evnevik.mvp.chat.view.sticker.OutgoingStickerViewModel
import com.evnevik.util.emoji.EmojiConverter
import org.parceler.Parcel
import java.io.Serializable

@Parcel
data class OriginalMessageParam(
    val messageId: String,
    val encryptedMediaContent: EncryptedMediaContent?,
    val decryptedThumbnailUri: String,
    val messageContent: MessageContent,
    var originalSender: OriginalSender?,
    val initiatorProfileId: String,
    val forForward: Boolean,
    val forReply: Boolean,
    val forEdit: Boolean
): Serializable {
    /**
     * Falls back to CipherParams.EMPTY when there is no encrypted media, so callers get a value
     * instead of null.
     */
    val mediaEncryptionKey: CipherParams
        get() = encryptedMediaContent?.mediaEncryptionKey ?: CipherParams.EMPTY

    /**
     * Runs the text through EmojiConverter again on every read; nothing is cached.
     */
    val content: String
        get() = EmojiConverter.convert(messageContent.text)

    /**
     * After this call the parameter carries no sender until the property is assigned again.
     */
    fun clearOriginalSender() {
        originalSender = null
    }

    companion object {
        /**
         * Has no media, no sender, empty strings and all three flags false.
         */
        @JvmStatic
        val EMPTY: OriginalMessageParam = OriginalMessageParam(
            "",
            null,
            "",
            MessageContent.EMPTY,
            null,
            "",
            false,
            false,
            false
        )

        @JvmStatic
        fun forForward(
            chatMessage: ChatMessageViewModel,
            visibleProfileId: String
        ) = build(chatMessage, visibleProfileId, true, false, false, "")

        /**
         * The handle given here is stored in OriginalSender; forward and edit pass an empty one.
         */
        @JvmStatic
        fun forReply(
            chatMessage: ChatMessageViewModel,
            visibleProfileId: String,
            senderHandle: String
        ) = build(chatMessage, visibleProfileId, false, true, false, senderHandle)

        @JvmStatic
        fun forEdit(
            chatMessage: ChatMessageViewModel,
            visibleProfileId: String
        ) = build(chatMessage, visibleProfileId, false, false, true, "")

        private fun build(
            chatMessage: ChatMessageViewModel,
            initiatorProfileId: String,
            forForward: Boolean,
            forReply: Boolean,
            forEdit: Boolean,
            senderHandle: String
        ): OriginalMessageParam {
            // Replies use their reply text as TEXT content; other messages get content by type in
            // extractContent.
            val messageContent = if (chatMessage.isReply) buildTextContent(chatMessage) else extractContent(chatMessage)
            // Only ChatItem messages carry media and a thumbnail; for every other type the media
            // is null and the thumbnail becomes an empty string.
            val mediaContent = if (chatMessage is ChatItem) chatMessage.user.toChatMessage() else null
            // Forwarding a forwarded message keeps who wrote it first. Any other message (reply,
            // edit, or a forward of one's own words) credits its sender; edit and forward pass ""
            // as the handle.
            val originalSender = if (forForward && chatMessage.isForwarded) {
                chatMessage.originalSender
            } else {
                OriginalSender(chatMessage.senderProfileId, senderHandle, chatMessage.senderName)
            }
            return OriginalMessageParam(
                chatMessage.id,
                mediaContent,
                (chatMessage as? ChatItem)?.user?.thumbnailUriString ?: "",
                messageContent,
                originalSender,
                initiatorProfileId,
                forForward,
                forReply,
                forEdit
            )
        }

        /**
         * A ChatItem keeps its user's own content, and the four message and sticker types are
         * wrapped as TEXT from their display message. Any other type gets MessageContent.EMPTY.
         */
        private fun extractContent(chatMessage: ChatMessageViewModel): MessageContent {
            return when (chatMessage) {
                is ChatItem -> chatMessage.user.content
                is IncomingChatMessageViewModel,
                is OutgoingChatMessageViewModel,
                is IncomingStickerViewModel,
                is OutgoingStickerViewModel -> {
                    MessageContent.MessageContentBuilder()
                        .setType(MessageType.TEXT)
                        .setText(chatMessage.getDisplayMessage())
                        .build()
                }
                else -> MessageContent.EMPTY
            }
        }

        private fun buildTextContent(chatMessage: ChatMessageViewModel): MessageContent {
            return MessageContent.MessageContentBuilder()
                .setType(MessageType.TEXT)
                .setText(chatMessage.getReplyText())
                .build()
        }
    }
}
