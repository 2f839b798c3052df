/*
 * List item that carries no data: every instance equals every other, the hash comes from the
 * class, and isSameAs reduces to equals, so any two empty items match.
 */
package com.evnevik.mvp.chat.view.bubble;

import com.evnevik.mvp.chat.view.message.ChatListItem;

public class EmptyChatItem implements ChatListItem {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return EmptyChatItem.class.hashCode();
    }

    @Override
    public boolean isSameAs(ChatListItem other) {
        return equals(other);
    }

    @Override
    public boolean isHeader() {
        return false;
    }
}
