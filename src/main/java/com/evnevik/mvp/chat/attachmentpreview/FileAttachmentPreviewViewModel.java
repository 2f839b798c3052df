/*
 * Observable preview of a file attachment in a chat message. It keeps three flags and a
 * percentage, and each setter notifies one data-binding property. selected is read by isChosen and
 * notified as downloaded, focused is notified as transferring, expanded backs isSelected and is
 * notified as decrypting, and position is notified as percentage. Equality takes all of that state
 * plus the attachment and the message header id.
 */
package com.evnevik.mvp.chat.attachmentpreview;

import com.tungsten.app.BR;
import androidx.databinding.BaseObservable;

import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.messaging.attachment.DocumentKind;
import com.evnevik.mvp.chat.view.message.file.SelectableFileItem;

public class FileAttachmentPreviewViewModel extends BaseObservable implements AttachmentPreviewItemViewModel, SelectableFileItem {

    private final PlainChatMessage message;
    private final DocumentKind attachment;
    /**
     * Only selected can be set through the constructor; focused and expanded always start false.
     */
    private boolean selected = false, focused = false, expanded = false;
    /**
     * Percentage written by setPosition; it starts at 0.
     */
    private int position;

    public FileAttachmentPreviewViewModel(PlainChatMessage message, DocumentKind attachment, boolean chosen) {
        this.message = message;
        this.attachment = attachment;
        selected = chosen;
    }

    @Override
    public String getId() {
        // Taken from the message header, so two previews of the same message share an id.
        return message.getHeader().getId();
    }

    @Override
    public boolean isChosen() {
        return selected;
    }

    @Override
    public void setChosen(boolean chosen) {
        selected = chosen;
        notifyPropertyChanged(BR.downloaded);
    }

    @Override
    public PlainChatMessage getMessage() {
        return message;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        // Notifies on every call, even when the value is unchanged.
        notifyPropertyChanged(BR.percentage);
    }

    @Override
    public boolean isSelected() {
        return expanded;
    }

    @Override
    public void setSelected(boolean selected) {
        this.expanded = selected;
        // The flag is read through isSelected but announced to bindings as decrypting.
        notifyPropertyChanged(BR.decrypting);
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
        notifyPropertyChanged(BR.transferring);
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FileAttachmentPreviewViewModel that = (FileAttachmentPreviewViewModel) o;

        if (selected != that.selected) return false;
        if (focused != that.focused) return false;
        if (expanded != that.expanded) return false;
        if (position != that.position) return false;
        // The attachment is compared by identity. The message is compared only by its header id,
        // not as a whole object.
        if (attachment != that.attachment) return false;
        return this.message.getHeader().getId().equals(that.message.getHeader().getId());
    }

    @Override
    public int hashCode() {
        // A null attachment hashes as 0. Every field that equals compares is folded in with the
        // multiplier 31.
        int result = attachment != null ? attachment.hashCode() : 0;
        result = 31 * result + message.getHeader().getId().hashCode();
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + (focused ? 1 : 0);
        result = 31 * result + (expanded ? 1 : 0);
        result = 31 * result + position;
        return result;
    }

    public String getFileName() {
        // The file name shown is the message's content text.
        return message.getContent().getText();
    }

    public DocumentKind getAttachment() {
        return attachment;
    }

    public boolean isIdle() {
        // Idle only when neither downloaded nor transferring. For example, selected=false and
        // focused=false give true, while a finished download with selected=true gives false.
        return !selected && !focused;
    }
}
