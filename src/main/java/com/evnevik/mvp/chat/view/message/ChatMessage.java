/*
 * Wraps a PlainChatMessage as a chat view-model and tracks decryption progress against the
 * content's media size. updateProgress turns bytes read into a whole percent and fires the
 * decryptionProgress binding only when that percent changes; getPercent returns the stored value.
 * canOpen combines the burn-on-read, direction, expiration and selection flags from the inherited
 * model.
 */
package com.evnevik.mvp.chat.view.message;

import com.tungsten.app.BR;
import androidx.annotation.NonNull;

import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.mvp.chat.view.message.file.SelectableFileItem;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;

public abstract class ChatMessage extends ChatMessageViewModel
    implements ChatMessageView, SelectableFileItem {
    private final PlainChatMessage plainMessage;
    private int percent;
    private long bytesDone;

    public ChatMessage(@NonNull PlainChatMessage plainChatMessageArgument,
        @NonNull Builder builder) {
        super(builder);
        this.plainMessage = plainChatMessageArgument;
    }

    public void updateProgress(final long bytesRead) {
        int oldPercent = percent;
        // The long multiply avoids int overflow, and the result truncates: 512 of 2048 bytes gives
        // 25. A zero content size (an empty file) counts as complete.
        int newPercent = getContentSize() == 0 ? 100 : (int) (bytesRead * 100 / getContentSize());
        // Both bytesDone and percent are stored only when the whole percent moves, so 520 of 2048
        // bytes (still 25) keeps the earlier bytesDone.
        if (newPercent != oldPercent) {
            bytesDone = bytesRead;
            percent = newPercent;
            notifyPropertyChanged(BR.decryptionProgress);
        }
    }

    public int getPercent() {
        return percent;
    }

    public int getContentSize() {
        MessageContent messageContent = getPlainChatMessage().getContent();
        return messageContent.getMediaSize();
    }

    public boolean canOpen() {
        // && binds tighter than ||, so a selected message is always openable; otherwise it needs a
        // burn-on-read time, must be incoming and must have no expiration time.
        return getBurnOnReadTime() != null && !isOutgoing() && !hasExpirationTime() || isSelected();
    }

    public PlainChatMessage getPlainChatMessage() {
        return plainMessage;
    }

    @Override
    public PlainChatMessage getUser() {
        return plainMessage;
    }
}
