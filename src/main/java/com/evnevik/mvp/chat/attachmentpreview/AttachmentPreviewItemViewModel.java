package com.evnevik.mvp.chat.attachmentpreview;

import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.mvp.chat.view.message.file.FileItemView;

/**
 * Common type of AttachmentPreviewList items. The previews keep their transfer state under their
 * own names (chosen = downloaded, focused = transferring, position = percentage); the ChatItem
 * members the transfer handlers call are routed to them here.
 */
public interface AttachmentPreviewItemViewModel extends FileItemView {

    PlainChatMessage getMessage();

    boolean isChosen();

    void setChosen(boolean chosen);

    boolean isFocused();

    void setFocused(boolean focused);

    void setPosition(int position);

    @Override
    default PlainChatMessage getUser() {
        return getMessage();
    }

    @Override
    default boolean isOwner() {
        return isFocused();
    }

    @Override
    default void setRead(boolean transferring) {
        setFocused(transferring);
    }

    @Override
    default boolean isSent() {
        return isChosen();
    }

    @Override
    default void setMuted(boolean downloaded) {
        setChosen(downloaded);
    }

    @Override
    default void setProgress(int percentage) {
        setPosition(percentage);
    }
}
