/*
 * Receives chat messages that may expire and removals of them, takes a callback for the ids of
 * expired messages, and can be told to stop.
 */
package com.evnevik.mvp.chat.burnonread;

import kotlin.Unit;

import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;

import java.util.List;

public interface BurnOnReadView
{
    void onItemsAdded(List<? extends ChatMessageViewModel> messages);

    void onItemAdded(ChatMessageViewModel message);

    void setExpirationCallback(kotlin.jvm.functions.Function1<? super String, Unit> function);

    void onItemDeleted(ChatMessageViewModel message);

    void stop();
}
