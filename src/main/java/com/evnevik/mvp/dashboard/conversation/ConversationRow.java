/*
 * Immutable snapshot of one Profile, taken at construction, for display as a list row; only the
 * unread count can change afterwards and notify observers.
 */
package com.evnevik.mvp.dashboard.conversation;

import androidx.databinding.BaseObservable;

import com.tungsten.app.R;
import com.tungsten.app.BR;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.model3.SimpleProfile;

import java.io.Serializable;

public class ConversationRow extends BaseObservable implements Serializable {

    private final String title;
    private final String subtitle;
    private final String chatId;
    private final boolean visible;
    private final SimpleProfile summary;

    private long unreadCount = 0;
    private boolean highlighted = false;

    /**
     * The profile must be non-null, and later changes to it do not reach this row because its
     * name, handle, id, visibility and summary are captured here.
     */
    public ConversationRow(Profile chat) {
        title = chat.getName();
        subtitle = chat.getHandle();
        chatId = chat.getId();
        // Visible is the inverse of the empty-phone-number check, matching the hidden rule
        // ConversationItem applies to a bound profile.
        visible = !chat.isPhoneNumberEmpty();
        summary = new SimpleProfile(chat.getId(), chat.getName(), chat.getAvatarUrl(), chat.isDeleted());
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getChatId() {
        return chatId;
    }

    public SimpleProfile getSummary() {
        return summary;
    }

    public long getUnreadCount() { return unreadCount; }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
        this.notifyPropertyChanged(BR.unreadMessages);
    }

    public boolean isHighlighted() { return highlighted; }

    /**
     * Returns a color resource id, not a resolved color value, so the caller has to resolve it
     * against a Context.
     */
    public int getIndicatorColor() {
        return R.color.drawer_profile_item_unread_indicator;
    }
}
