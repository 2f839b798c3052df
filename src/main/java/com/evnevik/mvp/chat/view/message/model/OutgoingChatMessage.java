package com.evnevik.mvp.chat.view.message.model;

import com.tungsten.app.BR;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.messaging.attachment.metadata.ImageSize;
import com.evnevik.mvp.chat.view.content.MessageStatusIndicator;
import com.evnevik.mvp.chat.view.content.StatusIndicator;
import com.evnevik.mvp.chat.view.message.ChatMessage;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.util.exceptions.Preconditions;

/**
 * This is a message view-model class that represents an outgoing message on the chat screen.
 *
 *  <p>
 *      This class implements the {@link OutgoingMessageView} interface.
 *  </p>
 */
public abstract class OutgoingChatMessage extends ChatMessage implements OutgoingMessageView {

    /**
     * getContentInfo reads media dimensions from this field rather than through
     * getPlainChatMessage.
     */
    private final PlainChatMessage plainMessage;
    /**
     * This flag backs both isRead and isSent. It is written by markRead and, through it, by
     * setMuted.
     */
    private boolean read;
    private final CipherParams attachment;
    /**
     * The value is fixed at build time and has no setter.
     */
    private final boolean retryable;
    private int progress;
    /**
     * This flag backs isOwner and is written by setRead. It is also used by isIdle and isUnsent.
     */
    private boolean sending = false;
    private boolean selected = false;

    /**
     * Start a fluent request to build an {@link OutgoingChatMessage}.
     * <p>
     * The builder only builds {@link OutgoingChatMessage} instances.
     * </p>
     */
    public abstract static class Builder extends ChatMessageViewModel.Builder {

        private PlainChatMessage plainMessage;
        private CipherParams attachment;
        private boolean retryable;
        private boolean read;

        public Builder() {
            super();
        }

        /**
         * Starts a request to build an {@link OutgoingChatMessage} with the properties
         * of this builder.
         * <p>
         *     The caller must ensure all the fields required in this builder are
         *     set correctly.
         * </p>
         *
         * @return A new outgoing message instance.
         */
        @Override
        public ChatMessageViewModel build() {
            // Delegating lets each concrete builder choose the subclass it returns.
            return buildOutgoingMessage();
        }

        /**
         * Sets the attachment of the outgoing message.
         *
         * @param cipherParams The attachment of this outgoing message.
         * @return A reference to this builder, to chain with other calls during the fluent request.
         */
        public Builder setAttachment(CipherParams cipherParams) {
            attachment = cipherParams;
            return this;
        }

        /**
         * Sets whether the outgoing message is retryable or not.
         *
         * @param retryable If true, this outgoing message is retryable.
         *                  If false, this outgoing message is not retryable.
         * @return A reference to this builder, to chain with other calls during the fluent request.
         */
        public Builder setRetryable(boolean retryable) {
            this.retryable = retryable;
            return this;
        }

        /**
         * Sets whether the outgoing message is read or not.
         *
         * @param read If true, this outgoing message is read.
         *             If false, this outgoing message is unread.
         * @return A reference to this builder, to chain with other calls during the fluent request.
         */
        public Builder setRead(boolean read) {
            this.read = read;
            return this;
        }

        /**
         * Sets the plain message of the outgoing message.
         *
         * @param plainChatMessage The plain message of this outgoing message.
         * @return A reference to this builder, to chain with other calls during the fluent request.
         */
        public Builder setPlainMessage(PlainChatMessage plainChatMessage) {
            plainMessage = plainChatMessage;
            return this;
        }

        public abstract OutgoingChatMessage buildOutgoingMessage();
    }

    OutgoingChatMessage(Builder builder) {
        // The superclass receives plainMessage before the checks below run, so builders must set
        // both plainMessage and attachment.
        super(builder.plainMessage, builder);

        Preconditions.checkNotEmpty(builder.attachment);
        Preconditions.checkNotEmpty(builder.plainMessage);

        attachment = builder.attachment;
        retryable = builder.retryable;
        // If the builder never set read, it stays false.
        read = builder.read;
        plainMessage = builder.plainMessage;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Returns the attachment of the outgoing message.
     *
     * @return The attachment of the outgoing message.
     */
    public CipherParams getAttachment() {
        return attachment;
    }

    /**
     * Determines whether this outgoing message is retryable or not.
     *
     * @return true if this outgoing message is retryable, false otherwise.
     */
    public boolean isRetryable() {
        return retryable;
    }

    /**
     * Determines whether this outgoing message is read or unread.
     *
     * @return true if this outgoing message is read, false otherwise.
     */
    @Override
    public boolean isRead() {
        return read;
    }

    /**
     * Sets whether this outgoing message is read or unread.
     *
     * @param read If true, this outgoing message is read.
     *             If false, this outgoing message is unread.
     */
    @Override
    public void markRead(boolean read) {
        // Observers are notified only on change. transferEnabled is also notified by setRead.
        if (read != this.read) {
            this.read = read;
            notifyPropertyChanged(BR.fullResolutionAvailable);
            notifyPropertyChanged(BR.transferEnabled);
        }
    }

    @Override
    public void refreshView() {
        // This notifies unconditionally, even when no state changed.
        notifyPropertyChanged(BR.encryptionKey);
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void setProgress(final int status) {
        // Observers are notified only on change. FileMessage notifies percentage for progress
        // too.
        if (status != progress) {
            progress = status;
            notifyPropertyChanged(BR.percentage);
        }
    }

    @Override
    public boolean isOwner() {
        return sending;
    }

    @Override
    public void setRead(boolean sent) {
        // This setter writes the sending flag, not the read flag, and notifies only on change.
        if (sent != this.sending) {
            sending = sent;
            notifyPropertyChanged(BR.transferring);
            notifyPropertyChanged(BR.transferEnabled);
        }
    }

    @Override
    public boolean isSent() {
        // This returns the read flag, so it always equals isRead.
        return read;
    }

    @Override
    public void setMuted(boolean failed) {
        // This forwards to markRead, so the argument ends up in the read flag.
        this.markRead(failed);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(final boolean selected) {
        if (selected != this.selected) {
            this.selected = selected;
            notifyPropertyChanged(BR.decrypting);
        }
    }

    public boolean isIdle() {
        // The message is idle only when it is neither read nor sending.
        return !isRead() && !isOwner();
    }

    public ImageSize getContentInfo() {
        MessageContent messageContent = plainMessage.getContent();
        return messageContent.getMediaDimensions();
    }

    public boolean isUnsent() {
        // The status indicator is consulted only when isSingleReadOrStatus holds. If it reports
        // NOT_SENT the result is true; otherwise it falls back to the sending flag.
        if (isSingleReadOrStatus()) {
            StatusIndicator statusIndicator = getReadIndicatorItem();
            if (statusIndicator instanceof MessageStatusIndicator &&
                    ((MessageStatusIndicator) statusIndicator).getMessageStatus() == MessageStatus.NOT_SENT)
                return true;
        }
        return isOwner();
    }
}
