/*
 * One member row in the group details list. It wraps a profile with three flags fixed at
 * construction and exposes the profile's id, name and handle for display. Equality and hash code
 * depend only on the wrapped profile, so two rows for the same profile are equal whatever their
 * flags.
 */
package com.evnevik.mvp.chatgroup.details.menu.model;

import com.evnevik.data.user.mapper.ProfileMapper;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.model3.SimpleProfile;

import java.io.Serializable;

public class GroupMemberRow implements Serializable {

    /**
     * Serializing a row also serializes this profile, so it must be serializable itself for that
     * to succeed.
     */
    private final Profile user;
    private final boolean sendMessageEnabled;
    private final boolean removable;
    private final boolean detailsVisible;

    /**
     * The flags are stored as given: isContact becomes sendMessageEnabled, isSelf becomes
     * removable and isAdmin becomes detailsVisible; DetailsPresenter reads the first two to shape
     * the member menu.
     */
    public GroupMemberRow(Profile user, boolean isContact, boolean isSelf, boolean isAdmin) {
        this.user = user;
        this.sendMessageEnabled = isContact;
        this.removable = isSelf;
        this.detailsVisible = isAdmin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GroupMemberRow that = (GroupMemberRow) o;
        // Flags are left out on purpose of comparison here, which keeps equals consistent with
        // hashCode; a null user would throw.
        return user.equals(that.user);
    }

    @Override
    public int hashCode() {
        return user.hashCode();
    }

    public String getId() {
        return user.getId();
    }

    public String getName() {
        return user.getName();
    }

    public SimpleProfile getUser() {
        // Maps the profile anew on every call, so each call returns a fresh result and nothing is
        // cached.
        return ProfileMapper.toDomainAccount(user);
    }

    public String getDisplayName() {
        return user.getHandle();
    }

    public boolean isSendMessageEnabled() {
        return sendMessageEnabled;
    }

    public boolean isRemovable() {
        return removable;
    }

    public boolean isDetailsVisible() {
        return detailsVisible;
    }
}
