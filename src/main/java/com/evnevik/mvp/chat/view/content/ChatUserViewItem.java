package com.evnevik.mvp.chat.view.content;

import com.evnevik.domain.profile.model3.SimpleProfile;

/**
 * Read indicator for one reader: the reader's avatar shows in place of the status icon, so the
 * indicator itself reports hidden. Two items are equal when they wrap equal profiles.
 */
public class ChatUserViewItem implements StatusIndicator {
    private final SimpleProfile profile;

    public ChatUserViewItem(SimpleProfile profile) {
        this.profile = profile;
    }

    public SimpleProfile getProfile() {
        return profile;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatUserViewItem that = (ChatUserViewItem) o;
        return profile != null ? profile.equals(that.profile) : that.profile == null;
    }

    @Override
    public int hashCode() {
        return profile != null ? profile.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ChatUserViewItem{" +
                "profile=" + profile +
                '}';
    }
}
