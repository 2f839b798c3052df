/*
 * Contract for outgoing chat items: read state with its setter, plus a view refresh.
 */
package com.evnevik.mvp.chat.view.message.model;

import com.evnevik.mvp.chat.view.bubble.ChatItem;

public interface OutgoingMessageView extends ChatItem {
    boolean isRead();

    void markRead(boolean read);

    void refreshView();
}
