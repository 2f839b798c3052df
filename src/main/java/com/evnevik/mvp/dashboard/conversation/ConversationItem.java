/*
 * Observable view model for one conversation header, keyed by a fixed chat id and filled later
 * with a Profile through setChat. Its text, visibility, summary and time getters derive from that
 * profile and fall back to empty or null values while none is bound, and its setters for the
 * profile and the flags fire data-binding notifications so bound views re-read them.
 */
package com.evnevik.mvp.dashboard.conversation;

import com.tungsten.app.BR;
import androidx.databinding.BaseObservable;

import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.model3.SimpleProfile;

import org.threeten.bp.LocalDateTime;

import java.io.Serializable;

public class ConversationItem extends BaseObservable implements Serializable {

    private final String chatId;

    /**
     * Null until setChat runs; the derived getters below check it before reading from it.
     */
    private Profile chat;

    private boolean expanded;
    private boolean muted = false;
    private boolean pinned = false;

    public ConversationItem(String chatId) {
        this.chatId = chatId;
    }

    public String getTitle() {
        return chat != null ? chat.getName() : "";
    }

    public String getSubtitle() {
        return chat != null ? chat.getHandle() : "";
    }

    public boolean isHidden() {
        // Hidden both when no profile is bound and when the bound profile reports an empty phone
        // number.
        return chat == null || chat.isPhoneNumberEmpty();
    }

    /**
     * Builds a new SimpleProfile on each call from the bound profile's id, name, avatar and
     * deleted flag, or returns null when no profile is bound.
     */
    public SimpleProfile getSummary() {
        if (chat != null) {
            return new SimpleProfile(chat.getId(), chat.getName(), chat.getAvatarUrl(), chat.isDeleted());
        }

        return null;
    }

    public boolean isMuted() { return muted; }

    public void setMuted(boolean muted) {
        this.muted = muted;
        this.notifyPropertyChanged(BR.muted);
    }

    public Profile getChat() { return chat; }

    public void setChat(Profile chat) {
        this.chat = chat;

        this.notifyPropertyChanged(BR.profileName);
        this.notifyPropertyChanged(BR.profileHandle);
        this.notifyPropertyChanged(BR.simpleProfile);
        this.notifyPropertyChanged(BR.anonymous);
        this.notifyPropertyChanged(BR.mutedUntil);
    }

    public boolean isExpanded() { return expanded; }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        this.notifyPropertyChanged(BR.profileListVisible);
    }

    public String getChatId() {
        return chatId;
    }

    public void toggleExpanded() {
        setExpanded(!isExpanded());
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
        this.notifyPropertyChanged(BR.mutingInProgress);
    }

    public LocalDateTime getLastActivity(){
        return chat != null ? chat.getMutedUntil() : null;
    }
}
