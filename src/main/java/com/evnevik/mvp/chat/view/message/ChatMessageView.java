package com.evnevik.mvp.chat.view.message;

import com.evnevik.mvp.chat.view.bubble.ChatItem;

/**
 * This interface declares properties and methods needed for {@link ChatMessage} views.
 */
public interface ChatMessageView extends ChatItem {
    /**
     * FileMessage implements both this and refreshView as empty methods.
     */
    void markRead(boolean read);

    void refreshView();
}
