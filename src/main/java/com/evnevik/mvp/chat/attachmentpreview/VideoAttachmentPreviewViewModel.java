/*
 * Observable preview of a video attachment. It combines the file preview's expanded selection,
 * notified as decrypting, with the image preview's encryption key and refreshView. Each setter
 * stores its value and notifies one binding property without checking for a change. Equality and
 * hash use the chosen and focused flags, the position and the header id, and leave expanded out.
 */
package com.evnevik.mvp.chat.attachmentpreview;

import com.tungsten.app.BR;
import androidx.databinding.BaseObservable;

import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.conversations.models.MessageHeader;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.mvp.chat.view.message.ChatMessageView;
import com.evnevik.mvp.chat.view.message.file.SelectableFileItem;

import java.util.Objects;

public final class VideoAttachmentPreviewViewModel extends BaseObservable implements AttachmentPreviewItemViewModel, SelectableFileItem, ChatMessageView {

    private final PlainChatMessage message;
    /**
     * Read by isChosen and announced as downloaded; set from the constructor's chosen argument.
     */
    private boolean selected;
    /**
     * Read by isFocused and announced as transferring; starts false.
     */
    private boolean focused;
    /**
     * Backs isSelected and setSelected, announced as decrypting; not part of equals or hashCode.
     */
    private boolean expanded;
    /**
     * Percentage written through setPosition; starts at 0.
     */
    private int position;

    public VideoAttachmentPreviewViewModel(PlainChatMessage plainChatMessage, boolean chosen) {
        this.message = plainChatMessage;
        this.selected = chosen;
    }

    @Override
    public String getId() {
        MessageHeader messageHeader = this.message.getHeader();
        return messageHeader.getId();
    }

    @Override
    public PlainChatMessage getMessage() {
        return this.message;
    }

    public int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        this.notifyPropertyChanged(BR.percentage);
    }

    @Override
    public boolean isChosen() {
        return selected;
    }

    @Override
    public void setChosen(boolean chosen) {
        this.selected = chosen;
        this.notifyPropertyChanged(BR.downloaded);
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    @Override
    public void setFocused(boolean focused) {
        // Unlike the image preview, there is no change guard, so each call notifies transferring.
        this.focused = focused;
        this.notifyPropertyChanged(BR.transferring);
    }

    @Override public void markRead(boolean read) {

    }


    /**
     * Read from the header each call; refreshView's encryptionKey notify makes bindings fetch it
     * again.
     */
    public CipherParams getEncryptionKey() {
        MessageHeader messageHeader = this.message.getHeader();
        return messageHeader.getEncryptionKey();
    }

    @Override
    public boolean isSelected() {
        return expanded;
    }

    @Override
    public void setSelected(boolean selected) {
        this.expanded = selected;
        this.notifyPropertyChanged(BR.decrypting);
    }

    @Override
    public void refreshView() {
        this.notifyPropertyChanged(BR.encryptionKey);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            VideoAttachmentPreviewViewModel that = (VideoAttachmentPreviewViewModel)other;
            // that.isChosen() returns the other object's selected field, so this is a
            // field-to-field comparison.
            if (this.selected != that.isChosen()) {
                return false;
            } else if (this.focused != that.isFocused()) {
                return false;
            } else if (this.position != that.position) {
                return false;
            } else {
                // Only after both flags and the position match do the header ids decide.
                MessageHeader messageHeader = this.message.getHeader();
                String str = messageHeader.getId();
                messageHeader = that.message.getHeader();
                return Objects.equals(str, messageHeader.getId());
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        MessageHeader messageHeader = this.message.getHeader();
        // Folds the id, chosen, focused and position in the order equals checks them, with the
        // multiplier 31. For example, two previews differing only in position 10 versus 11 get
        // hashes one apart.
        int result = messageHeader.getId().hashCode();
        result = 31 * result + (this.selected ? 1 : 0);
        result = 31 * result + (this.focused ? 1 : 0);
        result = 31 * result + this.position;
        return result;
    }

}
