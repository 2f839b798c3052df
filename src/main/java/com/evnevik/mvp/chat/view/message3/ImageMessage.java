/*
 * Base for image chat messages built from a Builder that carries the cipher params, the plain
 * message, an initial sending flag, the image size and a label. After construction, setProgress,
 * setRead, setMuted and setSelected each update one field and notify data binding with a separate
 * BR id, while refreshView forces the encryptionKey notification. isOwner reports the read field
 * and isSent reports the sending field.
 */
package com.evnevik.mvp.chat.view.message3;

import com.tungsten.app.BR;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.messaging.attachment.metadata.ImageSize;
import com.evnevik.mvp.chat.view.message.ChatMessage;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.util.exceptions.Preconditions;

/**
 * Image chat message. Each state setter calls notifyPropertyChanged only when its value actually
 * changes, so repeating the same value does nothing.
 */
public abstract class ImageMessage extends ChatMessage implements MessageView {

    private final CipherParams content;
    private ImageSize attachment;
    private final String text;
    /**
     * All three flags start false, and only sending is then overwritten from the builder.
     */
    private boolean read = false;
    private boolean sending = false;
    private boolean selected = false;
    private int position;

    /**
     * Content and plain message are checked with checkNotEmpty before anything is stored.
     * Attachment and label have no check and stay null when the builder never set them.
     */
    ImageMessage(Builder builder) {
        super(builder.plainMessage, builder);
        Preconditions.checkNotEmpty(builder.content);
        Preconditions.checkNotEmpty(builder.plainMessage);
        this.content = builder.content;
        this.sending = builder.sending;
        this.attachment = builder.attachment;
        this.text = builder.label;
    }

    public CipherParams getContent() {
        return content;
    }

    @Override
    public void markRead(boolean read) {

    }

    /**
     * Holds the last value passed to setProgress, or 0 before the first call.
     */
    public int getPosition() {
        return position;
    }

    @Override
    public void setProgress(int position) {
        // A repeated call with the same position neither stores anything nor notifies.
        if (position != this.position) {
            this.position = position;
            notifyPropertyChanged(BR.percentage);
        }
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setRead(boolean read) {
        if (read != this.read) {
            this.read = read;
            notifyPropertyChanged(BR.transferring);
        }
    }

    @Override
    public boolean isSent() {
        return sending;
    }

    @Override
    public void setMuted(boolean sending) {
        if (sending != this.sending) {
            this.sending = sending;
            notifyPropertyChanged(BR.downloaded);
        }
    }

    @Override
    public boolean isOwner() {
        // Returns the read field, the same one that setRead changes.
        return read;
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected != this.selected) {
            this.selected = selected;
            notifyPropertyChanged(BR.decrypting);
        }
    }

    @Override
    public void refreshView() {
        // Unlike the setters, this calls notifyPropertyChanged every time, with no change check.
        notifyPropertyChanged(BR.encryptionKey);
        timber.log.Timber.d("Image refreshed");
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
     * Returns the image size from the builder, or null when setAttachment was never called.
     */
    public ImageSize getAttachment() {
        return attachment;
    }

    /**
     * Subclasses supply buildImageMessage, and build returns its result.
     */
    public abstract static class Builder extends ChatMessageViewModel.Builder {

        /**
         * The ImageMessage constructor copies these values into the message. sending defaults to
         * false and the others default to null.
         */
        private CipherParams content;
        private PlainChatMessage plainMessage;
        private boolean sending;
        private ImageSize attachment;
        private String label;

        @Override
        public ChatMessageViewModel build() {
            return buildImageMessage();
        }

        public abstract ImageMessage buildImageMessage();
        /**
         * Setters return this for chaining. Call setContent and setPlainMessage before build,
         * because the constructor checks both.
         */
        public Builder setContent(CipherParams content) {
            this.content = content;
            return this;
        }

        public Builder setPlainMessage(PlainChatMessage plainMessage) {
            this.plainMessage = plainMessage;
            return this;
        }

        public Builder setSending(boolean sending) {
            this.sending = sending;
            return this;
        }

        public Builder setAttachment(ImageSize attachment) {
            this.attachment = attachment;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }
    }
}
