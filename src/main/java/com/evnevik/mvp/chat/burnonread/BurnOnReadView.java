package com.evnevik.mvp.chat.burnonread;

import e.j;

import com.evnevik.mvp.chat.view.message.item.model.ChatMessageViewModel;

import java.util.List;

/**
 * Tracks messages that expire. The callback given to setExpirationCallback receives the id of each
 * expired message.
 */
public interface BurnOnReadView
{
    void onItemsAdded(List<? extends ChatMessageViewModel> messages);

    void onItemAdded(ChatMessageViewModel message);

    void setExpirationCallback(e.e.a.b_2<? super String, j> function);

    void onItemDeleted(ChatMessageViewModel message);

    void stop();
}
