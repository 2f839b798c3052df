package com.evnevik.mvp.chat.view.message.file;

import com.tungsten.app.BR;
import android.content.Context;
import android.text.format.Formatter;

import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.messaging.attachment.DocumentKind;
import com.evnevik.mvp.chat.view.message.ChatMessage;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.util.exceptions.Preconditions;

/**
 * This is a file message base class. It represents a file message in a conversation
 * on the chat screen.
 * <p>
 *     A file message is a pair of a message and the attached file metadata.
 * </p>
 */
public class FileMessage extends ChatMessage implements SelectableFileItem {

    /**
     * This field is set from the same builder value as the superclass copy, and
     * getPlainChatMessage returns it.
     */
    private final PlainChatMessage plainChatMessage;
    private final CipherParams attachment;
    private int progress;
    /**
     * This flag backs isOwner and is written by setRead. Together with failed it decides isIdle.
     */
    private boolean sending = false;
    /**
     * This flag backs isSent and is written by setMuted.
     */
    private boolean failed = false;
    private final long fileSize;
    private boolean selected = false;

    /**
     * Start a fluent request to build a {@link FileMessage}.
     * <p>
     * The builder only builds {@link FileMessage} instances.
     * </p>
     */
    public abstract static class Builder extends ChatMessageViewModel.Builder {

        private PlainChatMessage plainMessage;
        private CipherParams attachment;
        private long fileSize;
        private boolean failed;

        public Builder() {
            super();
        }

        /**
         * Delegating lets each concrete builder choose the subclass it returns.
         */
        @Override
        public ChatMessageViewModel build() {
            return buildFileMessage();
        }

        /**
         * Sets the attachment of the file message.
         *
         * @param cipherParams The attachment of this file message.
         * @return A reference to this builder, to chain with other calls during the fluent request.
         */
        public Builder setAttachment(CipherParams cipherParams) {
            attachment = cipherParams;
            return this;
        }

        /**
         * Sets the plain message of the file message.
         *
         * @param plainChatMessage The plain message of this file message.
         * @return A reference to this builder, to chain with other calls during the fluent request.
         */
        public Builder setPlainMessage(PlainChatMessage plainChatMessage) {
            plainMessage = plainChatMessage;
            return this;
        }

        /**
         * Sets the size of the file message.
         *
         * @param fileSize The size of this file message.
         * @return A reference to this builder, to chain with other calls during the fluent request.
         */
        public Builder setFileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        /**
         * Sets the failure status of the file message.
         *
         * @param failed If true, this file message is marked as failed.
         * @return A reference to this builder, to chain with other calls during the fluent request.
         */
        public Builder setFailed(boolean failed) {
            this.failed = failed;
            return this;
        }

        /**
         * Starts a request to build a {@link FileMessage} with the properties
         * of this builder.
         * <p>
         *     The caller must ensure all the fields required in this builder are
         *     set correctly.
         * </p>
         *
         * @return A new file message instance.
         */
        public abstract FileMessage buildFileMessage();
    }

    FileMessage(Builder builder) {
        // The superclass receives plainMessage before the checks below run, so builders must set
        // both plainMessage and attachment before building.
        super(builder.plainMessage, builder);

        Preconditions.checkNotEmpty(builder.attachment);
        Preconditions.checkNotEmpty(builder.plainMessage);

        attachment = builder.attachment;
        plainChatMessage = builder.plainMessage;
        // If the builder never set fileSize or failed, they stay 0 and false.
        fileSize = builder.fileSize;
        failed = builder.failed;
    }

    /**
     * Returns the plain message associated with this file message.
     *
     * @return The plain message associated with this file message.
     */
    @Override
    public PlainChatMessage getPlainChatMessage() {
        return plainChatMessage;
    }

    /**
     * Determines the human readable string that describes the size of this file.
     *
     * @param context The context needed to format the file size string.
     * @return The human readable string that describes the size of this file.
     */
    public String getFormattedSize(Context context) {
        // The output depends on the context's locale and on the platform's unit base.
        return Formatter.formatFileSize(context, fileSize);
    }

    /**
     * Returns the progress of this file message.
     *
     * @return The progress of this file message.
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Sets the progress of this file message.
     *
     * @param status The progress to be set to this file message.
     */
    @Override
    public void setProgress(final int status) {
        // Observers are notified only on change, so repeated callbacks with the same value cause
        // no rebinding. OutgoingChatMessage notifies percentage for progress too.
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
        // This setter writes the sending flag read by isOwner and isIdle. downloadButtonVisible is
        // also notified by setMuted.
        if (sent != this.sending) {
            sending = sent;
            notifyPropertyChanged(BR.transferring);
            notifyPropertyChanged(BR.downloadButtonVisible);
        }
    }

    /**
     * Determines whether this file message is marked as failed or not.
     *
     * @return true if this file message is marked as failed, false otherwise.
     */
    @Override
    public boolean isSent() {
        return failed;
    }

    /**
     * Sets whether this file message is marked as failed or not.
     *
     * @param failed If true, this file message is marked as failed.
     */
    @Override
    public void setMuted(boolean failed) {
        // This setter writes the failed flag returned by isSent, and it notifies only on change.
        if (failed != this.failed) {
            this.failed = failed;
            notifyPropertyChanged(BR.downloaded);
            notifyPropertyChanged(BR.downloadButtonVisible);
        }
    }

    /**
     * Returns the type of the file attached to this message.
     *
     * @return The type of the file attached to this message.
     */
    public DocumentKind getFileInfo() {
        MessageContent content = getPlainChatMessage().getContent();
        return content.getDocumentType();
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

    @Override
    public boolean equals(Object obj) {
        // This delegates to the superclass, so selected, progress, sending and failed play no part
        // in equality or hashing.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public boolean isIdle() {
        // A freshly built message is idle unless the builder set failed.
        return !failed && !sending;
    }

    /**
     * This class keeps no read state and does no extra refresh, so both methods do nothing.
     */
    @Override
    public void markRead(boolean read) {}

    @Override
    public void refreshView() {}
}
