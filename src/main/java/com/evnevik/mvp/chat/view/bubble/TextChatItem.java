/*
 * List item that carries one piece of text; equality, hash and isSameAs all depend on that text,
 * so items with equal text count as the same entry.
 */
package com.evnevik.mvp.chat.view.bubble;

import com.evnevik.mvp.chat.view.message.ChatListItem;

public class TextChatItem implements ChatListItem {
    /**
     * Must be non-null, because equals and hashCode call methods on it. For a String, equals
     * compares contents; other CharSequence types use their own equals.
     */
    private final CharSequence text;

    public TextChatItem(CharSequence text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TextChatItem that = (TextChatItem) o;

        return text.equals(that.text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public boolean isSameAs(ChatListItem other) {
        return equals(other);
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    public CharSequence getText() {
        return text;
    }
}
