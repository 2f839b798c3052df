/*
 * Describes a chat row that gives its id, a user message, whether it is owned and whether it was
 * sent, and takes read, progress and muted updates.
 */
package com.evnevik.mvp.chat.view.bubble;

import com.evnevik.domain.conversations.models.PlainChatMessage;

public interface ChatItem {
    String getId();

    PlainChatMessage getUser();

    boolean isOwner();

    void setRead(boolean read);

    boolean isSent();

    void setProgress(int progress);

    void setMuted(boolean isMuted);
}
