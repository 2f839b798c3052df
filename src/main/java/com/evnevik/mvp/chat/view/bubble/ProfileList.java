package com.evnevik.mvp.chat.view.bubble;

import com.tungsten.app.BR;
import androidx.databinding.BaseObservable;

import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.mvp.chat.view.message.ChatListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ProfileList extends BaseObservable implements ChatListItem {
    private final ArrayList<SimpleProfile> profiles = new ArrayList<>();

    /**
     * Ignores the profiles, so all instances are equal; isSameAs adds the list comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return (o != null && getClass() == o.getClass());
    }

    @Override
    public boolean isSameAs(ChatListItem other) {
        return this.equals(other) && Objects.equals(profiles, ((ProfileList)other).profiles);
    }

    // All instances are equal to each other, so they share one hash code
    @Override
    public int hashCode() {
        return 529865282;
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    /**
     * Returns the live list; changes made through it skip the duplicate check and the change
     * notification.
     */
    public final List<SimpleProfile> getProfiles()
    {
        return profiles;
    }

    /**
     * Adds the profile to the end of the list unless it is already there.
     * @param simpleProfile which should be added to list.
     */
    public final void addProfile(SimpleProfile simpleProfile)
    {
        // Duplicates are found with SimpleProfile.equals; the notification fires only when a
        // profile was added.
        if (!profiles.contains(simpleProfile))
        {
            profiles.add(simpleProfile);
            notifyPropertyChanged(BR.profiles);
        }
    }

    /**
     * Removes profile from the list
     * @param simpleProfile which should be removed from list. Nothing is removed if it is not in the list.
     */
    public final void removeProfile(SimpleProfile simpleProfile)
    {
        // Notifies even when the profile was not in the list.
        profiles.remove(simpleProfile);
        notifyPropertyChanged(BR.profiles);
    }
}
