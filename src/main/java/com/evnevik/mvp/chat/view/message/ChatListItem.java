package com.evnevik.mvp.chat.view.message;

/**
 * This interface represents an item in a chat message list.
 */
public interface ChatListItem {
    /**
     * Determines if this item is a section header within a chat
     * message list.
     *
     * @return true if this is a section header, false otherwise.
     */
    boolean isHeader();

    /**
     * Determines if this and the specified {@code chatListItem} represent
     * the same chat list item with respect to content.
     *
     * @param chatListItem The chat list item to be checked for equality.
     * @return true if both ChatListItem objects represent the same chat list item, i.e. they have
     * the same content, but not necessarily the same list position.
     */
    boolean isSameAs(ChatListItem chatListItem);
}
