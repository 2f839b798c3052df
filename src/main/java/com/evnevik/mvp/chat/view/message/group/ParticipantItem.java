/*
 * Observable list row for a person or group on the chat details screen. Setters store name, photo,
 * members, selection or highlighted text and raise a data-binding notification. Whether a Profile
 * was given, fixed at construction as hasContact, chooses the strings and dimensions used for
 * display. equals compares content for list diffing through isSameAs, while hashCode uses userId
 * alone. copyFrom refreshes the mutable fields from a newer item.
 */
package com.evnevik.mvp.chat.view.message.group;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;

import com.tungsten.app.R;
import com.tungsten.app.BR;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.mvp.chat.view.message.ChatListItem;

import java.util.List;

public class ParticipantItem extends BaseObservable implements ChatListItem {
    private List<SimpleProfile> members;
    private String name;
    private String photoUrl;
    private String handle;
    private final Profile contact;
    private final String userId;
    private final boolean hasContact;
    private boolean selected;

    private CharSequence highlightedText;

    public ParticipantItem(String name, String photoUrl, String handle, Profile profile,
            String userId, List<SimpleProfile> members, boolean selected) {
        this.name = name;
        this.photoUrl = photoUrl;
        this.handle = handle;
        this.contact = profile;
        this.userId = userId;
        this.members = members;
        this.selected = selected;
        // The contact field is final, so an item built without a profile can never gain contact
        // info later.
        this.hasContact = profile != null;
    }

    @Override
    public boolean isSameAs(@NonNull ChatListItem chatListItem) {
        // Delegates to the argument's equals, so the argument's runtime class governs the
        // comparison.
        return chatListItem.equals(this);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        final ParticipantItem that = (ParticipantItem) obj;

        // Selection is not compared, while name, photoUrl, handle, userId and members are
        // dereferenced directly and must be non-null on this item.
        if (!name.equals(that.name)) return false;
        if (!photoUrl.equals(that.photoUrl)) return false;
        if (!handle.equals(that.handle)) return false;
        if (contact != null ? !contact.equals(that.contact) : that.contact != null) return false;
        if (!userId.equals(that.userId)) return false;
        if (!members.equals(that.members)) return false;
        return highlightedText != null ? highlightedText.equals(that.highlightedText)
                : that.highlightedText == null;
    }

    @Override
    public int hashCode() {
        // Items that are equal share a userId, so hashing on it alone stays consistent with
        // equals.
        return userId.hashCode();
    }

    public CharSequence getHighlightedText() {
        return highlightedText;
    }

    /**
     * Returns this for chaining; the highlighted text takes part in equals, so changing it makes
     * otherwise identical items compare as different.
     */
    public ParticipantItem setHighlightedText(CharSequence highlightedText) {
        this.highlightedText = highlightedText;
        notifyPropertyChanged(BR.activeText);
        return this;
    }

    public String getDisplayName(Context context) {
        // Without a profile the display name is an empty string.
        if (!hasContact || (contact == null)) return "";

        // When the profile id equals userId, the localized "you" string is shown instead of the
        // contact's name.
        String contactName = contact.getId()
          .equals(userId) ? context.getString(R.string.generic__you) : contact.getName();
        return contactName;
    }

    public List<SimpleProfile> getMembers() {
        return members;
    }

    public void setMembers(List<SimpleProfile> members) {
        this.members = members;
        notifyPropertyChanged(BR.simpleProfiles);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.avatarUrl);
    }

    public String getPhotoUrl() { return this.photoUrl; }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        notifyPropertyChanged(BR.firstRow);
    }

    public String getHandleText(Context context) {
        // The chosen resource is used as a format string with handle as its only argument, for
        // example a member count from MemberCountItem.
        String cancel = context.getString(hasContact ? R.string.group_details__members_count__highlightable : R.string.generic__handle_format);

        return String.format(cancel, handle);
    }

    public boolean hasContactInfo() {
        return hasContact;
    }

    public float getAvatarSize(Context context) {
        int dimenRes = hasContact ? R.dimen.group_details_avatar_size : R.dimen.item_profile_info_avatar_size;
        return context.getResources().getDimension(dimenRes);
    }

    public float getHeaderTopPadding(Context context) {
        int dimenRes = hasContact ? R.dimen.item_chat_group_header_top_padding : R.dimen.item_chat_one_to_one_header_top_padding;
        return context.getResources().getDimension(dimenRes);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.thirdRowVisible);
    }

    /**
     * Each value goes through its setter so the matching notification fires; handle, contact,
     * userId and highlightedText are left unchanged.
     */
    public void copyFrom(ParticipantItem item) {
        this.setMembers(item.members);
        this.setName(item.name);
        this.setPhotoUrl(item.photoUrl);
        this.setSelected(item.selected);
    }

    @Override
    public boolean isHeader() {
        return false;
    }
}
