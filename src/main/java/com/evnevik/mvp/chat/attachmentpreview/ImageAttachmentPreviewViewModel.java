/*
 * Observable preview of an image attachment. It tracks downloaded, transferring and percentage
 * state like the file preview, but has no expanded flag. It exposes the message header's
 * encryption key to the layout. Changing the chosen flag notifies three binding properties, and
 * setFocused notifies only when the value actually changes. refreshView re-announces the
 * encryption key.
 */
package com.evnevik.mvp.chat.attachmentpreview;

import com.tungsten.app.BR;
import androidx.databinding.BaseObservable;

import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.mvp.chat.view.message.ChatMessageView;

public class ImageAttachmentPreviewViewModel extends BaseObservable implements AttachmentPreviewItemViewModel, ChatMessageView {

    private final PlainChatMessage message;
    /**
     * Read by isChosen and announced to bindings as downloaded.
     */
    private boolean selected = false;
    private boolean focused = false;

    @Override public void markRead(boolean read) {

    }
    private int position;

    public ImageAttachmentPreviewViewModel(PlainChatMessage message, boolean selected) {
        this.message = message;
        this.selected = selected;
    }

    @Override
    public String getId() {
        return message.getHeader().getId();
    }

    /**
     * Read from the header on every call, so a notify of encryptionKey makes the layout fetch the
     * header's current value.
     */
    public CipherParams getEncryptionKey() {
        return message.getHeader().getEncryptionKey();
    }

    @Override
    public boolean isChosen() {
        return selected;
    }

    @Override
    public void setChosen(boolean chosen) {
        this.selected = chosen;
        // One flag change announces three properties, so bindings on downloadEnabled and
        // encryptionKey re-evaluate along with downloaded.
        notifyPropertyChanged(BR.downloadEnabled);
        notifyPropertyChanged(BR.downloaded);
        notifyPropertyChanged(BR.encryptionKey);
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
        notifyPropertyChanged(BR.percentage);
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    @Override
    public void setFocused(boolean focused) {
        // Guarded on change: calling setFocused(true) twice notifies transferring and
        // downloadEnabled only once.
        if (focused != this.focused) {
            this.focused = focused;
            notifyPropertyChanged(BR.transferring);
            notifyPropertyChanged(BR.downloadEnabled);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageAttachmentPreviewViewModel that = (ImageAttachmentPreviewViewModel) o;

        // Compares chosen, focused, position and header id; the encryption key plays no part.
        if (selected != that.selected) return false;
        if (focused != that.focused) return false;
        if (position != that.position) return false;
        return this.message.getHeader().getId().equals(that.message.getHeader().getId());
    }

    @Override
    public int hashCode() {
        int result;
        // Hashes the same four values that equals compares, in the same order, with the multiplier
        // 31.
        result = message.getHeader().getId().hashCode();
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + (focused ? 1 : 0);
        result = 31 * result + position;
        return result;
    }

    @Override
    public void refreshView() {
        notifyPropertyChanged(BR.encryptionKey);
    }

    public boolean isIdle() {
        // True only when neither downloaded nor transferring.
        return !selected && !focused;
    }
}
