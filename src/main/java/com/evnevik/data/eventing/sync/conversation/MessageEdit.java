/*
 * Jackson model for a message edit, with the message before the edit and its new content held in
 * two nested types. OriginalMessage keeps the full record (id, conversation, sender, times, text,
 * recipients), while EditedMessageContent carries only the new text, so any other detail of the
 * edited message is found through the original. Each nested type maps its own snake_case keys.
 */
package com.evnevik.data.eventing.sync.conversation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

import java.util.List;

/**
 * Represents an edited message along with its original.
 */
public final class MessageEdit implements Observer {

    public final MessageEdit.OriginalMessage getOriginalMessage() {
        return this.originalMessage;
    }

    public final void setOriginalMessage(OriginalMessage originalMessage) {
        this.originalMessage = originalMessage;
    }

    public final void setEditedMessage(EditedMessageContent editedMessage) {
        this.editedMessage = editedMessage;
    }

    public final MessageEdit.EditedMessageContent getEditedMessage() {
        return this.editedMessage;
    }

    @JsonProperty(
            value = "original_message"
    )
    private MessageEdit.OriginalMessage originalMessage;

    @JsonProperty(
            value = "edited_message"
    )
    private MessageEdit.EditedMessageContent editedMessage;

    /**
     * Holds only the replacement text; id, sender and conversation are not repeated here.
     */
    public static final class EditedMessageContent implements Observer {

        public final String getText() {
            return this.text;
        }

        public final void setText(String text) {
            this.text = text;
        }

        @JsonProperty(
                value = "text"
        )
        private String text;
    }

    /**
     * Full record of the message before the edit, addressed by id and conversation_id.
     */
    public static final class OriginalMessage implements Observer {

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getConversationId() {
            return this.conversationId;
        }

        public final void setConversationId(String conversationId) {
            this.conversationId = conversationId;
        }

        public final String getSenderId() {
            return this.senderId;
        }

        public final void setSenderId(String senderId) {
            this.senderId = senderId;
        }

        /**
         * sentAt and createdAt are primitive doubles, so a missing key leaves 0.0 and the getters
         * never return null.
         */
        public final void setSentAt(double sentAt) {
            this.sentAt = sentAt;
        }

        public final double getSentAt() {
            return this.sentAt;
        }

        public final void setCreatedAt(double createdAt) {
            this.createdAt = createdAt;
        }

        public final double getCreatedAt() {
            return this.createdAt;
        }

        public final void setText(String text) {
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }

        /**
         * Stores the given list reference without copying, so later changes to that list show
         * through getRecipientIds.
         */
        public final void setRecipientIds(List<String> recipientIds) {
            this.recipientIds = recipientIds;
        }

        public final List<String> getRecipientIds() {
            return this.recipientIds;
        }

        @JsonProperty(
                value = "id"
        )
        private String id;

        @JsonProperty(
                value = "conversation_id"
        )
        private String conversationId;

        @JsonProperty(
                value = "sender_id"
        )
        private String senderId;

        @JsonProperty(
                value = "sent_at"
        )
        private double sentAt;

        @JsonProperty(
                value = "created_at"
        )
        private double createdAt;

        @JsonProperty(
                value = "text"
        )
        private String text;

        @JsonProperty(
                value = "recipient_ids"
        )
        private List<String> recipientIds;
    }
}
