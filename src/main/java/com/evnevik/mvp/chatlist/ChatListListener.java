package com.evnevik.mvp.chatlist;

/**
 * Told when the user picks a conversation in a list, so the host can open that chat.
 */
public interface ChatListListener {

    void onChatSelected(String conversationId);
}
